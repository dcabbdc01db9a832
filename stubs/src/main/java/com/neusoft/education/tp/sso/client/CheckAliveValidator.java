// Stand-in for the CAS single sign-on client, which no registry serves: asks the CAS check-alive URL
// whether the login behind a receipt's check-alive key is still alive; the server answers "true" or "false".
package com.neusoft.education.tp.sso.client;

import java.net.URLEncoder;

public class CheckAliveValidator {
	private String caKey;
	private String casCheckAliveUrl;

	public void setCaKey(String caKey) {
		this.caKey = caKey;
	}

	public void setCasCheckAliveUrl(String casCheckAliveUrl) {
		this.casCheckAliveUrl = casCheckAliveUrl;
	}

	/** @throws Exception when the CAS server does not answer */
	public boolean check() throws Exception {
		return "true".equals(ValidatorFactory.get(casCheckAliveUrl + "?caKey=" + URLEncoder.encode(caKey, "UTF-8")).trim());
	}
}
