/*
 * Maps a short page code from the url request parameter to a JSP path under system/pages and
 * exposes it through getGwjURL, along with the paging, record and operation parameters it read.
 * execute() first copies page_num, ls_myzd_id, operate and splx into fields, then walks an if-else
 * chain on the trimmed code. List pages add page_num only when it is non-blank; edit pages always
 * append page_num, ls_myzd_id and operate. It returns success whatever the code was.
 */
package com.zallarix.system.back;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;

public class interimAction extends BasicAction{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Target path chosen by execute(). An unrecognised url value leaves it at its previous value,
	 * which is null on a fresh instance.
	 */
	private String gwjURL;
	private String page_num;
	private String ls_myzd_id;
	private String ls_operate;
	private String ls_splx;
	
	public String execute() throws BusinessException {
		String tempURL=request.getParameter("url");
		this.page_num = request.getParameter("page_num");
		this.ls_myzd_id = request.getParameter("ls_myzd_id");
		// Request names differ from field names: operate fills ls_operate, and splx fills ls_splx.
		this.ls_operate = request.getParameter("operate");
		this.ls_splx = request.getParameter("splx");
		
		// A missing or blank url selects the main frame page. Later matching uses the trimmed
		// text, so " user " selects user.jsp.
		if(tempURL==null || tempURL.trim().length()==0){
			//如果为空进入的页面
			gwjURL="system/pages/frameEasyui/main.jsp";
		}else if(tempURL!=null && tempURL.trim().equals("tempjsp")){					
			gwjURL="system/pages/frame/tempJsp.jsp";
		}else if(tempURL!=null && tempURL.trim().equals("moduleType")){					
			gwjURL="system/pages/frame/moduletype.jsp";
			// For url=moduleType with page_num=3 the path is
			// system/pages/frame/moduletype.jsp?page_num=3; a blank page_num keeps the bare path.
			if(this.page_num!=null && this.page_num.trim().length()>0)
				gwjURL="system/pages/frame/moduletype.jsp?page_num="+this.page_num;
		}else if(tempURL!=null && tempURL.trim().equals("moduleTypeEdit")){					
			// Edit pages append all three values unconditionally, so a parameter missing from the
			// request appears as the text null, for example ?page_num=null.
			gwjURL="system/pages/frame/moduletypeEDIT.jsp?page_num="+this.page_num+"&ls_myzd_id="+this.ls_myzd_id+"&operate="+ls_operate;
		}else if(tempURL!=null && tempURL.trim().equals("module")){					
			gwjURL="system/pages/frame/module.jsp";
			if(this.page_num!=null && this.page_num.trim().length()>0)
				gwjURL="system/pages/frame/module.jsp?page_num="+this.page_num;
		}else if(tempURL!=null && tempURL.trim().equals("moduleEdit")){					
			gwjURL="system/pages/frame/moduleEDIT.jsp?page_num="+this.page_num+"&ls_myzd_id="+this.ls_myzd_id+"&operate="+ls_operate;
		}else if(tempURL!=null && tempURL.trim().equals("group")){					
			gwjURL="system/pages/frame/group.jsp";
			if(this.page_num!=null && this.page_num.trim().length()>0)
				gwjURL="system/pages/frame/group.jsp?page_num="+this.page_num;
		}else if(tempURL!=null && tempURL.trim().equals("groupEdit")){					
			gwjURL="system/pages/frame/groupEDIT.jsp?page_num="+this.page_num+"&ls_myzd_id="+this.ls_myzd_id+"&operate="+ls_operate;			
		}else if(tempURL!=null && tempURL.trim().equals("depart")){					
			gwjURL="system/pages/frame/depart.jsp";
			if(this.page_num!=null && this.page_num.trim().length()>0)
				gwjURL="system/pages/frame/depart.jsp?page_num="+this.page_num;
		}else if(tempURL!=null && tempURL.trim().equals("departEdit")){					
			gwjURL="system/pages/frame/departEDIT.jsp?page_num="+this.page_num+"&ls_myzd_id="+this.ls_myzd_id+"&operate="+ls_operate;
		}else if(tempURL!=null && tempURL.trim().equals("user")){	
			gwjURL="system/pages/frame/user.jsp";
			if(this.page_num!=null && this.page_num.trim().length()>0)
				gwjURL="system/pages/frame/user.jsp?page_num="+this.page_num;
		}else if(tempURL!=null && tempURL.trim().equals("userEdit")){					
			// ls_depart_id is read only for userEdit and is appended last, only when non-blank:
			// ls_depart_id=7 gives ...&operate=edit&ls_depart_id=7.
			String ls_depart_id=request.getParameter("ls_depart_id");
			gwjURL="system/pages/frame/userEDIT.jsp?page_num="+this.page_num+"&ls_myzd_id="+this.ls_myzd_id+"&operate="+ls_operate;
			if(ls_depart_id!=null && ls_depart_id.trim().length()>0)
				gwjURL="system/pages/frame/userEDIT.jsp?page_num="+this.page_num+"&ls_myzd_id="+this.ls_myzd_id+"&operate="+ls_operate+"&ls_depart_id="+ls_depart_id;
		}else if(tempURL!=null && tempURL.trim().equals("log")){	
			gwjURL="system/pages/frame/log.jsp";
			if(this.page_num!=null && this.page_num.trim().length()>0)
				gwjURL="system/pages/frame/log.jsp?page_num="+this.page_num;
		}else if(tempURL!=null && tempURL.trim().equals("modipass")){					
			gwjURL="system/pages/frame/modiPass.jsp";
		}else if(tempURL!=null && tempURL.trim().equals("gcm")){					
			// The choice and scope pages (gcm, gcu, qxuu) pass only ls_myzd_id, not page_num.
			gwjURL="system/pages/frame/groupChoiceModule.jsp?ls_myzd_id="+this.ls_myzd_id;
		}else if(tempURL!=null && tempURL.trim().equals("gcu")){					
			gwjURL="system/pages/frame/groupChoiceUser.jsp?ls_myzd_id="+this.ls_myzd_id;
		}else if(tempURL!=null && tempURL.trim().equals("qxuu")){					
			gwjURL="system/pages/frame/userScope.jsp?ls_myzd_id="+this.ls_myzd_id;
		}else if(tempURL!=null && tempURL.trim().equals("sobj")){					
			// sobj puts ls_myzd_id first and adds page_num second only when page_num is non-blank.
			gwjURL="system/pages/frame/objStatus.jsp?ls_myzd_id="+this.ls_myzd_id;
			if(this.page_num!=null && this.page_num.trim().length()>0)
				gwjURL="system/pages/frame/objStatus.jsp?ls_myzd_id="+this.ls_myzd_id+"&page_num="+this.page_num;
		}else if(tempURL!=null && tempURL.trim().equals("sobjEdit")){					
			gwjURL="system/pages/frame/objStatusEDIT.jsp?page_num="+this.page_num+"&ls_myzd_id="+this.ls_myzd_id+"&operate="+ls_operate;
		}
		
		
		// The result is success even when no code matched and gwjURL was not set here.
		return "success";
	}
	public String getGwjURL() {
		return gwjURL;
	}
	public void setGwjURL(String gwjURL) {
		this.gwjURL = gwjURL;
	}
	public String getPage_num() {
		return page_num;
	}
	public void setPage_num(String pageNum) {
		page_num = pageNum;
	}
	public String getLs_myzd_id() {
		return ls_myzd_id;
	}
	public void setLs_myzd_id(String lsObjectId) {
		ls_myzd_id = lsObjectId;
	}
	public String getLs_operate() {
		return ls_operate;
	}
	public void setLs_operate(String lsOperate) {
		ls_operate = lsOperate;
	}
	public String getLs_splx() {
		return ls_splx;
	}
	public void setLs_splx(String lsSplx) {
		ls_splx = lsSplx;
	}
	
}
