/*
 * Drives DefaultCASFilter directly with Spring mock requests against a JDK HttpServer that plays
 * the CAS server. There, /validate names user alice, /none answers 404 and any other path prints
 * the static alive flag. Each test instance has one MockHttpSession that carries the receipt
 * between calls, and passes reports whether the filter handed the request down the chain. The
 * tests cover check-alive refusing a stored receipt, a failing check-alive call, a
 * notForceAuthUrls match including the query, and the receipt read back through CASFilterRequestW.
 */
package com.zallarix.tp.sso.client.filter;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Collections;
import org.junit.*;
import org.springframework.mock.web.*;

/** DefaultCASFilter through the CAS client's filter, against a CAS server played here. */
public class DefaultCASFilterTest {
	/**
	 * Prefix of the session attribute names the CAS client uses; the tests set and read such
	 * attributes directly.
	 */
	static final String P = "com.neusoft.education.tp.sso.client.filter.";
	static HttpServer cas;
	static boolean alive;
	MockHttpSession session = new MockHttpSession();
	MockHttpServletResponse res;

	@BeforeClass
	public static void startCas() throws Exception {
		// Port 0 lets the system pick a free port, read back in filter through getAddress.
		cas = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		cas.createContext("/", x -> { // validate names the ticket's user, alive answers check-alive
			String path = x.getRequestURI().getPath();
			byte[] b = (path.equals("/validate") ? "user=alice\nflag=teacher\ncaKey=1" : "" + alive).getBytes();
			// The 404 on /none makes the check-alive request fail, which
			// checkAliveWithoutAnswerFails expects to surface as an error.
			x.sendResponseHeaders(path.equals("/none") ? 404 : 200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		cas.start();
	}

	@AfterClass
	public static void stopCas() {
		cas.stop(0);
	}

	DefaultCASFilter filter(String aliveUrl) throws Exception {
		MockFilterConfig c = new MockFilterConfig();
		String url = "http://localhost:" + cas.getAddress().getPort();
		c.addInitParameter("casLogin", url + "/login");
		c.addInitParameter("casValidate", url + "/validate");
		c.addInitParameter("casCheckAliveUrl", url + aliveUrl);
		c.addInitParameter("checkAlive", "true");
		c.addInitParameter("notForceAuthUrls", "/app/view?id=5");
		DefaultCASFilter f = new DefaultCASFilter();
		f.init(c);
		return f;
	}

	boolean passes(DefaultCASFilter f, String uri, String query) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("GET", uri);
		req.setSession(session);
		req.setQueryString(query);
		// MockHttpServletRequest does not parse the query string into parameters, so the ticket is
		// set as a parameter by hand.
		if (query != null && query.startsWith("ticket=")) req.setParameter("ticket", query.substring(7));
		MockFilterChain chain = new MockFilterChain();
		f.doFilter(req, res = new MockHttpServletResponse(), chain);
		// MockFilterChain records a request only when doFilter reaches it, so non-null means the
		// filter let the call through.
		return chain.getRequest() != null;
	}

	@Test
	public void acceptedReceiptPassesUntilCheckAliveRefuses() throws Exception {
		DefaultCASFilter f = filter("/alive");
		// This call validates ticket T and stores the receipt in the shared session; its result is
		// not checked.
		passes(f, "/app/page", "ticket=T");
		alive = true;
		assertTrue(passes(f, "/app/page", null));
		alive = false;
		// Setting didGateway before the refusal shows the filter clears the session down to that
		// one attribute.
		session.setAttribute(P + "didGateway", "kept");
		assertFalse(passes(f, "/app/page", null));
		assertEquals(Collections.singletonList(P + "didGateway"), Collections.list(session.getAttributeNames()));
		// The service parameter is the encoded request URL, with the mock's default host localhost
		// and port 80 left out.
		assertTrue(res.getRedirectedUrl().endsWith("/login?service=http%3A%2F%2Flocalhost%2Fapp%2Fpage"));
	}

	@Test
	public void checkAliveWithoutAnswerFails() throws Exception {
		DefaultCASFilter f = filter("/none");
		passes(f, "/app/page", "ticket=T");
		// With check-alive unreachable the call throws a RuntimeException with this message
		// instead of redirecting.
		assertEquals("can't check alive", assertThrows(RuntimeException.class, () -> passes(f, "/app/page", null)).getMessage());
	}

	@Test
	public void notForceAuthUrlMatchesWithQuery() throws Exception {
		// The pattern includes the query, so id=5 passes without a receipt while id=6 does not.
		assertTrue(passes(filter("/alive"), "/app/view", "id=5"));
		assertFalse(passes(filter("/alive"), "/app/view", "id=6"));
	}

	@Test
	public void validatedReceiptStoredAndReadByWrapper() throws Exception {
		// A didGateway set beforehand is removed once a ticket validates.
		session.setAttribute(P + "didGateway", true);
		assertTrue(passes(filter("/alive"), "/app/page", "ticket=T"));
		assertNull(session.getAttribute(P + "didGateway"));
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setSession(session);
		// The wrapper takes user and flag from the receipt in the session, through getRemoteUser
		// as well as the user map.
		CASFilterRequestW w = new CASFilterRequestW(req);
		assertEquals("alice", w.getRemoteUser());
		assertEquals("alice", w.getUserInfo().get("user"));
		assertEquals("teacher", w.getUserFlag());
	}
}
