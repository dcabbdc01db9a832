/*
 * XWork action that holds an injectable SystemOpeBusiness through its getter and setter; its
 * execute() only returns SUCCESS.
 */
package com.zallarix.system.back;

import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.exception.BusinessException;
import com.opensymphony.xwork2.ActionSupport;

public class BackOpeAction extends ActionSupport {

	private static final long serialVersionUID = -2542515680670385490L;

	/**
	 * Set through setSystemOpeBusiness; execute() never reads it.
	 */
	private SystemOpeBusiness systemOpeBusiness;

	public SystemOpeBusiness getSystemOpeBusiness() {
		return systemOpeBusiness;
	}

	public void setSystemOpeBusiness(SystemOpeBusiness systemOpeBusiness) {
		this.systemOpeBusiness = systemOpeBusiness;
	}
	

	@Override
	public String execute() throws BusinessException {
		return SUCCESS;
	}
	
	

}
