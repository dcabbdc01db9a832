// Stand-in for the CAS single sign-on client, which no registry serves: a servlet filter whose doFilter
// drives the four hooks of its subclass. Init-params: casLogin and casValidate (CAS server URLs),
// casCheckAliveUrl, checkAlive, hessian, notForceAuthUrls (comma-separated, '*' matches anything).
// The CAS server's validate URL answers "name=value" lines, "user" naming the ticket's user.
package com.neusoft.education.tp.sso.client.filter;

import com.neusoft.education.tp.sso.client.CASReceipt;
import com.neusoft.education.tp.sso.client.ValidatorFactory;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCASFilter implements Filter {
	protected Log log = LogFactory.getLog(getClass());
	protected boolean checkAlive;
	protected boolean hessian;
	protected String casCheckAliveUrl;
	protected String[] notForceAuthUrls = {};
	private String casLogin;
	private String casValidate;

	public abstract boolean isNeedCASLoginOrValidate(HttpServletRequest request, HttpServletResponse response, CASReceipt receipt);

	public abstract boolean isNeedRedirectToCAS(HttpServletRequest request, HttpServletResponse response);

	public abstract boolean isNeedValidate(HttpServletRequest request, HttpServletResponse response);

	public abstract boolean userLoginAndValidated(HttpServletRequest request, HttpServletResponse response, CASReceipt receipt);

	public void init(FilterConfig config) throws ServletException {
		casLogin = config.getInitParameter("casLogin");
		casValidate = config.getInitParameter("casValidate");
		casCheckAliveUrl = config.getInitParameter("casCheckAliveUrl");
		checkAlive = Boolean.parseBoolean(config.getInitParameter("checkAlive"));
		hessian = Boolean.parseBoolean(config.getInitParameter("hessian"));
		String urls = config.getInitParameter("notForceAuthUrls");
		if (urls != null && urls.trim().length() > 0) {
			notForceAuthUrls = urls.trim().split("\\s*,\\s*");
		}
	}

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		CASReceipt receipt = (CASReceipt) request.getSession().getAttribute("com.neusoft.education.tp.sso.client.filter.receipt");
		String ticket = request.getParameter("ticket");
		String service = request.getRequestURL().toString();
		if (!isNeedCASLoginOrValidate(request, response, receipt)) {
			chain.doFilter(request, response);
		} else if (ticket != null && isNeedValidate(request, response)) {
			receipt = validate(ticket, service);
			if (receipt == null) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN, "ticket not valid");
			} else if (userLoginAndValidated(request, response, receipt)) {
				chain.doFilter(request, response);
			}
		} else if (isNeedRedirectToCAS(request, response)) {
			response.sendRedirect(casLogin + "?service=" + URLEncoder.encode(service, "UTF-8"));
		} else {
			chain.doFilter(request, response);
		}
	}

	private CASReceipt validate(String ticket, String service) throws IOException {
		Properties answer = new Properties();
		answer.load(new StringReader(ValidatorFactory.get(casValidate + "?ticket=" + URLEncoder.encode(ticket, "UTF-8")
				+ "&service=" + URLEncoder.encode(service, "UTF-8"))));
		Map<String, String> userMap = new HashMap<String, String>();
		for (String name : answer.stringPropertyNames()) {
			userMap.put(name, answer.getProperty(name));
		}
		return userMap.get("user") == null ? null : new CASReceipt(userMap);
	}

	protected boolean isReceiptAcceptable(CASReceipt receipt) {
		return receipt.getUserName() != null;
	}

	protected boolean isUrlMatch(String url, String[] patterns) {
		for (String pattern : patterns) {
			if (url.matches("\\Q" + pattern.replace("*", "\\E.*\\Q") + "\\E")) {
				return true;
			}
		}
		return false;
	}

	public void destroy() {
	}
}
