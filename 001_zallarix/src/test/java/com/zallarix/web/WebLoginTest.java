/*
 * Checks login behaviour through HTTP calls to the shared server and matches text in the returned
 * HTML. session() plants a user directly into a server session, which skips the password check.
 * captchaMissingOrWrong switches the "yzm" init parameter on and resets it to "0" in finally, so
 * the other tests run without a captcha.
 */
package com.zallarix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Login messages, captcha, the session guard and single login, over the running war. */
public class WebLoginTest extends WebTestBase {

	@Test
	public void emptyFieldsReturnToLoginWithMessage() throws Exception {
		Answer a = open("/login", null, "loginusername=admin&loginuserpass=");
		// The empty password sends the browser back to the login form, which shows the empty-field
		// message.
		assertTrue(a.body, a.body.contains("用户名或密码不能为空!") && a.body.contains("name=\"loginuserpass\""));
	}

	@Test
	public void captchaMissingOrWrong() throws Exception {
		webapp.setInitParameter("yzm", "1");
		try {
			Answer img = open("/image.jsp", null, null);
			assertEquals(200, img.status);
			// The image body contains "PNG" because that text is part of the PNG file signature.
			assertTrue(img.body.contains("PNG"));
			// The image's session cookie is reused so the login is checked against the captcha
			// stored in that session.
			Answer a = open("/login", img.cookie, "loginusername=admin&loginuserpass=x");
			assertTrue(a.body, a.body.contains("验证码不能为空!") && a.body.contains("name=\"loginyzm\""));
			a = open("/login", img.cookie, "loginusername=admin&loginuserpass=x&loginyzm=abcd");
			assertTrue(a.body, a.body.contains("验证码错误!"));
			// a captcha answers one login only
			open("/image.jsp", img.cookie, null);
			// The session id is whatever follows the first '=', so "JSESSIONID=abc" gives "abc".
			String id = img.cookie.substring(img.cookie.indexOf('=') + 1);
			Object rand = webapp.getSessionHandler().getSession(webapp.getSessionHandler().getSessionIdManager().getId(id)).getAttribute("rand");
			open("/login", img.cookie, "loginusername=admin&loginuserpass=x&loginyzm=" + rand);
			// The first login used the correct captcha, and reusing it here must fail, which shows
			// that the value does not survive one attempt.
			a = open("/login", img.cookie, "loginusername=admin&loginuserpass=y&loginyzm=" + rand);
			assertTrue(a.body, a.body.contains("验证码错误!"));
		} finally {
			webapp.setInitParameter("yzm", "0");
		}
	}

	@Test
	public void loginActionWithAndWithoutSessionUser() throws Exception {
		Answer a = open("/login", session("D001", "admin"), null);
		assertTrue(a.body, a.body.contains("<h3>主页</h3>") && a.body.contains("admin"));
		a = open("/login", null, null);
		// With yzm back at "0", the login page must not show the captcha field.
		assertTrue(a.body, a.body.contains("<h3>登录</h3>") && !a.body.contains("验证码"));
	}

	@Test
	public void guardRedirectsJspWithoutUser() throws Exception {
		Answer a = open("/system/pages/back/cache.jsp", null, null);
		assertEquals(302, a.status);
		// A JSP requested without a session user is redirected to the login action instead of
		// being rendered.
		assertTrue(a.location, a.location.endsWith("/zallarix/login"));
	}

	@Test
	public void secondLoginOfSameEmidTurnedBack() throws Exception {
		String first = session("W1", "twice");
		// Two sessions hold the same emid "twice", and only the later one is turned back.
		String second = session("W2", "twice");
		Answer a = open("/login", second, null);
		assertTrue(a.body, a.body.contains("twice 已登录，不能重复登录!") && a.body.contains("<h3>登录</h3>"));
		a = open("/view_onlineUserTab", first, null);
		// split with limit -1 yields occurrences + 1 pieces, so 2 means the online list shows
		// exactly one row for "twice".
		assertEquals(a.body, 2, a.body.split("<td>twice</td><td>twice</td>", -1).length);
		assertTrue(open("/login", first, null).body.contains("<h3>主页</h3>"));
	}
}
