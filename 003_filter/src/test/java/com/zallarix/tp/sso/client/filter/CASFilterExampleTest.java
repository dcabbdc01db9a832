/*
 * Runs DefaultCASFilter in embedded Jetty before one servlet that is both the guarded page and,
 * under /cas, the CAS server. There, login redirects back to the service with a ticket, validate
 * answers a fixed user, flag and check-alive key, and other /cas paths print the static alive
 * flag. A shared cookie jar keeps the session between requests while the test walks the cycle:
 * public URL without login, redirect to login, ticket validation, reuse of the stored receipt,
 * then a fresh login once alive turns false.
 */
package com.zallarix.tp.sso.client.filter;

import static org.junit.Assert.assertEquals;

import java.net.*;
import java.util.*;
import javax.servlet.DispatcherType;
import javax.servlet.http.*;
import org.eclipse.jetty.server.*;
import org.eclipse.jetty.servlet.*;
import org.junit.Test;

/** Example: DefaultCASFilter in front of a page in Jetty; the CAS server's part is played here. */
public class CASFilterExampleTest {
	static boolean alive = true;
	String base;

	@Test
	public void run() throws Exception {
		Server server = new Server();
		ServerConnector http = new ServerConnector(server);
		http.setHost("localhost");
		// Opening the connector before start fixes its random port, so base can be built for the
		// init-params below.
		http.open();
		server.addConnector(http);
		base = "http://localhost:" + http.getLocalPort();
		ServletContextHandler app = new ServletContextHandler(ServletContextHandler.SESSIONS);
		app.addServlet(new ServletHolder(new HttpServlet() { // the page, and the CAS server's part under /cas
			protected void doGet(HttpServletRequest q, HttpServletResponse r) throws java.io.IOException {
				String p = q.getRequestURI();
				// The wrapper reads the user from the session the filter filled, so the page
				// prints null when the filter let the request through without login.
				CASFilterRequestW w = new CASFilterRequestW(q);
				if (p.equals("/cas/login")) r.sendRedirect(q.getParameter("service") + "?ticket=ST-1");
				else if (p.startsWith("/cas/")) r.getWriter().print(p.equals("/cas/validate") ? "user=alice\nflag=teacher\ncaKey=1" : alive);
				else r.getWriter().print("user " + w.getRemoteUser() + (w.getRemoteUser() == null ? "" : ", flag " + w.getUserFlag()));
			}
		}), "/*");
		FilterHolder cas = app.addFilter(DefaultCASFilter.class, "/app/*", EnumSet.of(DispatcherType.REQUEST));
		cas.setInitParameter("casLogin", base + "/cas/login");
		cas.setInitParameter("casValidate", base + "/cas/validate");
		cas.setInitParameter("casCheckAliveUrl", base + "/cas/alive");
		cas.setInitParameter("checkAlive", "true");
		// This exact URL, query included, passes without login.
		cas.setInitParameter("notForceAuthUrls", "/app/page?view=public");
		server.setHandler(app);
		server.start();
		// The cookie manager keeps the session cookie; without it each request would open a new
		// session and never carry the receipt.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		try {
			String login = "302 " + base + "/cas/login?service=" + URLEncoder.encode(base + "/app/page", "UTF-8");
			assertEquals("user null", get("/app/page?view=public", true));
			assertEquals(login, get("/app/page", false));
			// Following redirects, the client goes to /cas/login, comes back with ticket ST-1, the
			// filter validates it and the page shows alice.
			assertEquals("user alice, flag teacher", get("/app/page", true));
			// No ticket this time: the receipt stored in the session is accepted while check-alive
			// answers true.
			assertEquals("user alice, flag teacher", get("/app/page", true));
			alive = false;
			// Once check-alive answers false the stored receipt is refused and the filter sends
			// the client to login again.
			assertEquals(login, get("/app/page", false));
		} finally {
			CookieHandler.setDefault(null);
			server.stop();
		}
	}

	String get(String path, boolean follow) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(follow);
		// With redirects off, a 302 is reported by its Location; otherwise only the body's first
		// line is read.
		String got = c.getResponseCode() == 302 ? "302 " + c.getHeaderField("Location") : new Scanner(c.getInputStream()).nextLine();
		System.out.println("GET " + path + " -> " + c.getURL() + ": " + got);
		return got;
	}
}
