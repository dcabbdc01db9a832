/*
 * Routes system-management tab requests to views, each returning a result name equal to its method
 * name. Plain tab methods do no work and only select the view. Each detail method reads the
 * request fields that carry RequestUtils.UPDATEDATAFIELDPREFIX into a map through
 * getUpdateFieldMapUtf8. It then exposes that map as the request attribute "is_row", so the detail
 * page can show the row the user picked. The detail method only passes values through; nothing is
 * queried or saved.
 */
package com.zallarix.system.easyui;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.RequestUtils;

import java.util.Map;

public class viewAction extends BasicAction {
	
	private static final long serialVersionUID = 8911809224827559410L;
	
	public String roleTab()throws BusinessException{
		return "roleTab";
	}

	public String roleTabDetail()throws BusinessException{
		// The detail page reads the selected row from "is_row", so that attribute name must match
		// on both sides; the other detail methods fill it the same way.
		Map<String,Object> query = RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "roleTabDetail";	
	}

	public String userTab()throws BusinessException{
		return "userTab";
	}

	public String userTabDetail()throws BusinessException{
		Map<String,Object> query = RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "userTabDetail";	
	}
	
	
	public String groupTab()throws BusinessException{
		return "groupTab";
	}
	
	public String groupTabDetail()throws BusinessException{
		Map<String,Object> query = RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "groupTabDetail";	
	}
	
	/**
	 * The log, cache and online-user tabs offer no detail method, so no row data is passed to
	 * their views.
	 */
	public String logTab()throws BusinessException{
		return "logTab";
	}
	
	public String log4jTab()throws BusinessException{
		return "log4jTab";
	}
	
	public String logBusinessTab()throws BusinessException{
		return "logBusinessTab";
	}
	
	public String moduletypeTab()throws BusinessException{
		return "moduletypeTab";
	}
	
	public String moduletypeTabDetail()throws BusinessException{
		Map<String,Object> query = RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "moduletypeTabDetail";	
	}
	
	public String moduleTab()throws BusinessException{
		return "moduleTab";
	}
	
	public String moduleTabDetail()throws BusinessException{
		Map<String,Object> query = RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "moduleTabDetail";	
	}
	
	public String cacheTab()throws BusinessException{
		return "cacheTab";
	}
	
	public String cacheKeyTab()throws BusinessException{
		return "cacheKeyTab";
	}

	public String onlineUserTab()throws BusinessException{
		return "onlineUserTab";
	}
	
}
