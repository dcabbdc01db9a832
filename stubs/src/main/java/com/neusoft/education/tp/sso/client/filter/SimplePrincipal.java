// Stand-in for the CAS single sign-on client, which no registry serves: a principal named by the user name.
package com.neusoft.education.tp.sso.client.filter;

import java.security.Principal;

public class SimplePrincipal implements Principal {
	private final String name;

	public SimplePrincipal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
