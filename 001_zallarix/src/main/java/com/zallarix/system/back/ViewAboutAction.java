/*
 * Fills the edit data with the licence fields for the about page. license() reads the current
 * licence through getLicense() and turns its expiry and issue dates into strings with
 * Java_tool.date2string. It copies the other eight fields unchanged under their own upper-case
 * names and returns the result name license.
 */
package com.zallarix.system.back;

import com.zallarix.business.action.BasicAction;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.Java_tool;

/** 关于低代码 */
public class ViewAboutAction extends BasicAction {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -4816134935367878078L;

	public String license() throws BusinessException {
		Java_tool tool = new Java_tool();
		getEditdata().put("EXPIREDATE", tool.date2string(getLicense().getEXPIREDATE()));
		getEditdata().put("ISSUEDATE", tool.date2string(getLicense().getISSUEDATE()));
		getEditdata().put("LICENSEDSOFTWARE", getLicense().getLICENSEDSOFTWARE());
		getEditdata().put("LICENSINGCOMPANIES", getLicense().getLICENSINGCOMPANIES());
		getEditdata().put("LICENSENUMBER", getLicense().getLICENSENUMBER());
		getEditdata().put("MACADDRESS", getLicense().getMACADDRESS());
		getEditdata().put("IPADDRESS", getLicense().getIPADDRESS());
		getEditdata().put("STATE", getLicense().getSTATE());
		getEditdata().put("TYPE", getLicense().getTYPE());
		getEditdata().put("USERNUMBER", getLicense().getUSERNUMBER());
		return "license";
	}

}
