package com.zallarix.business;

import com.opensymphony.xwork2.ActionContext;
import com.zallarix.business.comp.BusinessContextLoaderListener;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContextEvent;

import org.apache.struts2.ServletActionContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

/**
 * Starts applicationContext.xml as web.xml does (the context listener on a servlet context, which
 * fills BusinessManager), once, on an in-memory database; the session user is the seeded one.
 */
public abstract class BusinessTestBase {

	static {
		System.setProperty("jdbc.url", "jdbc:h2:mem:zallarix;DB_CLOSE_DELAY=-1");
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter("contextConfigLocation", "classpath:applicationContext.xml");
		new BusinessContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
	}

	/** Puts a request whose session holds userInfo into the Struts action context. */
	protected static MockHttpServletRequest login(String code, String emid) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("CODE", code);
		user.put("EMID", emid);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("userInfo", user);
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(request);
		return request;
	}

	/** A row from key, value pairs. */
	protected static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}
}
