/*
 * Holds the user name and password for one authenticate call and turns them into the SOAP request
 * body: an authenticate element in the service namespace with userName and password children,
 * built fresh on each getOMElement call.
 */
package com.zallarix.service.client.remote.authority;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;

/**
 * authenticate 请求
 */
public class Authenticate {

	private String userName;

	private String password;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	OMElement getOMElement() {
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace ns = fac.createOMNamespace("http://impl.service.zallarix.com", "ns");
		OMElement ele = fac.createOMElement("authenticate", ns);
		fac.createOMElement("userName", ns, ele).setText(userName);
		fac.createOMElement("password", ns, ele).setText(password);
		return ele;
	}
}
