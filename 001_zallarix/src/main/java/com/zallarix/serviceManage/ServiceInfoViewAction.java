/*
 * Serves the service pages by returning one fixed result name per handler. Four handlers do no
 * work. listServiceTabDetail first copies the request's prefixed update fields into the request
 * attribute is_row, so the detail page can show them as defaults.
 */
package com.zallarix.serviceManage;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.RequestUtils;

import java.util.Map;

/**
 * <p>Description:服务界面 </p>
 * @file        ServiceInfoViewAction.java
 */
public class ServiceInfoViewAction extends BasicAction {
 
	private static final long serialVersionUID = 3138632136832006404L;
	
	public String listServiceTab() throws BusinessException{
		
		return "listServiceTab";
	}
	public String listServiceTabDetail() throws BusinessException{
		//根据界面的组件返回对应的默认值到界面
		Map<String, Object> query=RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		// The map comes from RequestUtils using the UPDATEDATAFIELDPREFIX prefix and is stored
		// under the key is_row, which the detail view must read by that name.
		request.setAttribute("is_row", query);
		return "listServiceTabDetail";
	}
	
	
	public String listUserTab() throws BusinessException{
		return "listUserTab";
	}
	
	public String listServiceChoiceTab()throws BusinessException{
		return "listServiceChoiceTab";
	}
	public String listServiceViewTab()throws BusinessException{
		return "listServiceViewTab";
	}
}
