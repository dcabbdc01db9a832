/*
 * Drives the standard-form screens. listStandardTab only returns its result name.
 * listStandardTabDetail first puts the prefixed update fields from the request into the request
 * attribute is_row, then returns listStandardTabDetail.
 */
package com.zallarix.standard.action;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.RequestUtils;

import java.util.Map;

/**
 * <p>
 * Description:界面生成器
 * </p>
 * 
 * @file viewAction.java
 */
public class viewAction extends BasicAction {

	private static final long serialVersionUID = -6317399193710083834L;
	
	
	public String listStandardTab() throws BusinessException{
		
		return "listStandardTab";
	}
	public String listStandardTabDetail() throws BusinessException{
		//根据界面的组件返回对应的默认值到界面
		Map<String, Object> query=RequestUtils.getUpdateFieldMapUtf8(request, RequestUtils.UPDATEDATAFIELDPREFIX);
		request.setAttribute("is_row", query);
		return "listStandardTabDetail";
	}
}
