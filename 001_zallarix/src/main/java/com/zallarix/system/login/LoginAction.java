/*
 * Admits a request only when the session holds userInfo, and otherwise returns INPUT. On success
 * it copies the session's user list to the listener and drops beforeUser.
 */
package com.zallarix.system.login;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.listener.myHttpSessionAttributeListener;

import java.util.List;
import java.util.Map;

public class LoginAction extends BasicAction {
	private static final long serialVersionUID = -6074460857486096013L;

	@SuppressWarnings("unchecked")
	public String execute() throws BusinessException{
		Map<String, Object> u =(Map<String, Object>)request.getSession().getAttribute("userInfo");
		if(u == null){
			return INPUT;
		}
		
		// Hands the session's sessionUser list to myHttpSessionAttributeListener only when that
		// attribute is present.
		if(request.getSession().getAttribute("sessionUser") != null){
			List<Map<String, Object>> sessionUser = (List<Map<String, Object>>)request.getSession().getAttribute("sessionUser");
			myHttpSessionAttributeListener.setSessionUser(sessionUser);
		}
		if(request.getSession().getAttribute("beforeUser") != null){
			request.getSession().removeAttribute("beforeUser");
		}
		
		// Sets the value through BasicAction.setChkLicenseNum to 0 on each successful pass before
		// returning SUCCESS.
		BasicAction.setChkLicenseNum(0);
		return SUCCESS;
	}

}
