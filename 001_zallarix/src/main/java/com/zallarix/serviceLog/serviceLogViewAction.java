/*
 * Serves the service-log page: its one handler does no work and only returns the result name
 * listLogServiceTab.
 */
package com.zallarix.serviceLog;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;

/**
 * <p>Description: 服务日志</p>
 * @file        serviceLogViewAction.java
 */
public class serviceLogViewAction extends BasicAction {

	private static final long serialVersionUID = 5465445906438006746L;
	
	public String listLogServiceTab() throws BusinessException{
		return "listLogServiceTab";
	}
	
	
}
