/*
 * Checks the login before Struts handles a request: a JSP request whose session has no userInfo
 * attribute is redirected to the context path plus /login, unless its page name ends with one of
 * four exempt names, and all other requests go on to the Struts filter.
 */
package com.zallarix.business.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.dispatcher.ng.filter.StrutsPrepareAndExecuteFilter;

public class myStrutsPrepareAndExecuteFilter extends StrutsPrepareAndExecuteFilter
{
	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException
	{
		// After a redirect the response is committed, so the request must not reach Struts.
		if (doChkSesion(req,res)) {
			return;
		}
	    super.doFilter(req, res, chain);
	}

	// Redirects JSP requests without a logged-in user to the login page; returns true when redirected
	private boolean doChkSesion(ServletRequest req, ServletResponse res) throws IOException
	{
	    HttpServletRequest request    = (HttpServletRequest)req;
	    HttpServletResponse response  = (HttpServletResponse)res;
	    HttpSession 		session   = request.getSession();
		String pageName = getPageName(request);
		// The .jsp test is case-insensitive over the URI, while exemptions compare the lower-cased
		// page name, e.g. /app/Photo.JSP gives photo.jsp and passes.
		if(request.getRequestURI().toLowerCase().indexOf(".jsp")>-1 
				&& session.getAttribute("userInfo")==null
				&& !pageName.endsWith("image.jsp")
				&& !pageName.endsWith("menumain.jsp")
				&& !pageName.endsWith("photo.jsp")
				&& !pageName.endsWith("cas.jsp"))
		{
			String web_root=request.getContextPath();
			response.sendRedirect(web_root+"/login");
			return true;
		}
		return false;
	}

	// Returns the lower-case name of the requested resource as resolved by the container
	private String getPageName(HttpServletRequest request)
	{
		String path = request.getServletPath() == null ? "" : request.getServletPath();
		if (request.getPathInfo() != null) {
			path = path + request.getPathInfo();
		}
		// Drops path parameters such as ;jsessionid=... so they do not hide the page suffix.
		int semi = path.indexOf(';');
		if (semi > -1) {
			path = path.substring(0, semi);
		}
		return path.substring(path.lastIndexOf('/') + 1).toLowerCase();
	}

}
