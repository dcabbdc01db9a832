// Stand-in for the CAS single sign-on client, which no registry serves: the receipt of a validated
// ticket, holding what the CAS server's validate answer named (user, caKey and the rest as the user map).
package com.neusoft.education.tp.sso.client;

import java.util.Map;

public class CASReceipt {
	private final Map<String, String> userMap;

	public CASReceipt(Map<String, String> userMap) {
		this.userMap = userMap;
	}

	public String getUserName() {
		return userMap.get("user");
	}

	public String getCheckAliveKey() {
		return userMap.get("caKey");
	}

	public Map<String, String> getUserMap() {
		return userMap;
	}
}
