/*
 * Loads and saves which users a chosen manager oversees for one permission type. Both execute and
 * save end in reflush, which finds the manager from the table-id request parameter. It then loads
 * all departments and login users, and the manager's existing rows for that type as oldPP, with
 * their BEIGUANLI ids in oldPPStr. save replaces those rows: it deletes every row for the QXLX and
 * GUANLI pair, then inserts one row per comma-separated id in touu. getScope supplies a default
 * two-entry scope list when none was set.
 */
package com.zallarix.system.back;

import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.action.BasicAction;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class userScopeAction extends BasicAction {
	private static final long serialVersionUID = -1494875526896488279L;
	
	private List<Map<String,Object>> scope;
	private String u_name;
	private String u_emid;
	private List<Map<String,Object>> department;
	private List<Map<String,Object>> loginuser;
	private List<Map<String, Object>> oldPP;//之前勾选	

	/**
	 * Holds the BEIGUANLI id of each row in oldPP, appended by reflush, so the page can mark users
	 * already selected.
	 */
	private List<String> oldPPStr = new ArrayList<String>();
	
	/**
	 * Builds the default only while scope is null; a list given through setScope, even an empty
	 * one, is returned unchanged.
	 */
	public List<Map<String, Object>> getScope() {
		if(null == scope){
			scope = new ArrayList<Map<String,Object>>();
			
			Map<String, Object> ls_m = new HashMap<String, Object>();
			ls_m.put("SCOPECODE", "YBYW");
			ls_m.put("SCOPENAME", "一般业务");
			scope.add(ls_m);
			ls_m = null;
			
			ls_m = new HashMap<String, Object>();
			ls_m.put("SCOPECODE", "SPGL");
			ls_m.put("SCOPENAME", "审批管理");
			scope.add(ls_m);
		}
		return scope;
	}

	public void setScope(List<Map<String, Object>> scope) {
		this.scope = scope;
	}
	
	public List<Map<String, Object>> getLoginuser() {
		return loginuser;
	}

	public void setLoginuser(List<Map<String, Object>> loginuser) {
		this.loginuser = loginuser;
	}

	public List<Map<String, Object>> getOldPP() {
		return oldPP;
	}

	public void setOldPP(List<Map<String, Object>> oldPP) {
		this.oldPP = oldPP;
	}
	
	public List<Map<String, Object>> getDepartment() {
		return department;
	}

	public void setDepartment(List<Map<String, Object>> department) {
		this.department = department;
	}
	
	public List<String> getOldPPStr() {
		return oldPPStr;
	}

	public void setOldPPStr(List<String> oldPPStr) {
		this.oldPPStr = oldPPStr;
	}
	
	public String getU_name() {
		return u_name;
	}

	public void setU_name(String u_name) {
		this.u_name = u_name;
	}

	public String getU_emid() {
		return u_emid;
	}

	public void setU_emid(String u_emid) {
		this.u_emid = u_emid;
	}

	/**
	 * Only loads the page data; nothing is written.
	 */
	public String execute() throws BusinessException{
		reflush();
		return SUCCESS;
	}
	

	public String save() throws BusinessException{

		String touu = RequestUtils.getString(request, "touu");//被管理人
		String ls_qx = RequestUtils.getString(request, "qxlx");//权限类型
		String emid = RequestUtils.getString(request, "emid");//管理人

		// Needs a logged-in session; that user's EMID is stored as SETTING on every inserted row.
		Map<String,Object> u = (Map<String,Object>)request.getSession().getAttribute("userInfo");
		String curr = (String) u.get("EMID");
		
		SystemOpeBusiness systemOpeBusiness = BusinessManager.getBusiness(SystemOpeBusiness.class);
		// With no emid nothing is changed, but the page data is still reloaded.
		if(StringUtils.isNotEmpty(emid)){
			String[] uuids = touu.split(",");
			// One map is reused for all inserts; only BEIGUANLI is overwritten on each pass.
			Map<String,Object> uu = new HashMap<String, Object>();
			uu.put("QXLX", ls_qx);		
			uu.put("GUANLI", emid);
			uu.put("SETTING", curr);
			
			Map<String,Object> uuDel = new HashMap<String, Object>();
			uuDel.put("QXLX", ls_qx);		
			uuDel.put("GUANLI", emid);
					
			// Replace semantics: for touu "a,b" all rows for this qxlx and emid are deleted, then
			// two rows with BEIGUANLI a and b are inserted; an empty touu just clears the rows.
			if(StringUtils.isNotEmpty(touu)){
				systemOpeBusiness.delete_person_p(uuDel);
				for(int i = 0; i < uuids.length; i++) {
					uu.put("BEIGUANLI", uuids[i]);
					systemOpeBusiness.insert_person_p(uu);
				}
			}else{
				systemOpeBusiness.delete_person_p(uuDel);
			}
		}
		// Reloads so the "save" view shows the state just written.
		this.reflush();
		return "save";
	}
	
    public void reflush() throws BusinessException{
		
		String ls_myzd_id = RequestUtils.getString(request, RequestUtils.TABLEIDKEY);
		String ls_qx = RequestUtils.getString(request, "qxlx");
		
		SystemOpeBusiness systemOpeBusiness = BusinessManager.getBusiness(SystemOpeBusiness.class);
		Map<String,Object> query= new HashMap<String, Object>();
		// Both the table id and qxlx are required; otherwise no field is loaded and the lists stay
		// as they were.
		if(StringUtils.isNotEmpty(ls_myzd_id) && StringUtils.isNotEmpty(ls_qx)){
			Map<String,Object> queryUser= new HashMap<String, Object>();
			queryUser.put("CODE", ls_myzd_id);
			// The first user matching CODE is the manager, and its EMID, not the emid request
			// parameter, keys the lookup of existing rows.
			Map<String,Object> guanli=systemOpeBusiness.listLoginUserInfo(queryUser).get(0);
			String u_name = (String)guanli.get("EMNAME");
			String u_emid = (String)guanli.get("EMID");
			this.u_name = u_name;
			this.u_emid = u_emid;

			// The query map is still empty here, so both lists come back unfiltered; QXLX and
			// GUANLI are added only afterwards.
			department = systemOpeBusiness.listDepartmentInfo(query);
			loginuser = systemOpeBusiness.listLoginUserInfo(query);
			
			query.put("QXLX", ls_qx);
			query.put("GUANLI", u_emid);
			List<Map<String,Object>> oldP = systemOpeBusiness.listPerson_from_P(query);
			oldPP = oldP;
			
			String str = "";
			Map<String,Object> u;
			for (int k = 0; k < oldP.size(); k++) {
				u = oldP.get(k);
				str = (String)u.get("BEIGUANLI");
				oldPPStr.add(str);
			}
		}
	}
}
