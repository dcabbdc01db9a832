/*
 * Wraps a servlet request so that the remote user, the principal and the user-info map come from
 * session attributes. DefaultCASFilter.userLoginAndValidated stores those attributes once a
 * receipt is validated.
 */
package com.zallarix.tp.sso.client.filter;

import com.neusoft.education.tp.sso.client.CASReceipt;
import com.neusoft.education.tp.sso.client.filter.SimplePrincipal;

import java.security.Principal;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a convenient wrapper to extract various CAS Receipt information
 * from the session, such as getRemoteUser (which returns the Login ID).
 * 
 * @see HttpServletRequestWrapper
 */
public class CASFilterRequestW extends HttpServletRequestWrapper {
	
	public CASFilterRequestW(HttpServletRequest request) {
		super(request);
		if(log.isTraceEnabled()) {
			log.trace("wrapping an HttpServletRequest in a CASFilterRequestWrapper.");
		}
	}

	public String getRemoteUser() {
		// getSession() creates a session if none exists; the result is null until a user has been
		// stored.
		String user = (String) getSession().getAttribute("com.neusoft.education.tp.sso.client.filter.user");
		if(log.isTraceEnabled()) {
			log.trace("getRemoteUser() returning [" + user + "]");
		}
		
		
		return user;
	}

	public Principal getUserPrincipal() {
		// A principal is built on every call, even when getRemoteUser returns null.
		return new SimplePrincipal(getRemoteUser());
	}
	
	public Map<String,String> getUserInfo(){
		// This requires the receipt attribute to be present in the session.
		CASReceipt userinfo = (CASReceipt) getSession().getAttribute("com.neusoft.education.tp.sso.client.filter.receipt");
		return userinfo.getUserMap();
	}
	
	public String getUserFlag(){
		 // Looks up the "flag" entry of the receipt's user map, giving null if that key is absent.
		 String flag = getUserInfo().get("flag");
		 if(log.isTraceEnabled()) {
				log.trace("getUserFlag() returning [" + flag + "]");
			}
		return flag;
	}

	private static Log log = LogFactory
			.getLog(CASFilterRequestW.class);
}
