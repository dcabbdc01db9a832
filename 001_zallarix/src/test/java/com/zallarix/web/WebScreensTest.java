/*
 * Requests the back-office screens with one admin session, which page creates on first use and
 * keeps in a static field for every test in the class. page fails on any non-200 status and on any
 * body mentioning "Exception". The tests cover each screen, the detail echo of upd_ fields,
 * interim page choice, saving and showing a user scope, cache administration and the licence page.
 */
package com.zallarix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallarix.standard.utils.CacheKit;

import org.junit.Test;

/** Navigation, screens, user scope, cache administration and the licence page. */
public class WebScreensTest extends WebTestBase {

	/**
	 * The field is static because JUnit makes a new instance for each test, so the cookie carries
	 * over between test methods and the session is created once.
	 */
	private static String cookie;

	private static Answer page(String path, String form) throws Exception {
		if (cookie == null) {
			cookie = session("D001", "admin");
		}
		Answer a = open(path, cookie, form);
		assertEquals(path, 200, a.status);
		// Some error pages are rendered with status 200, so the body is checked for "Exception" as
		// well.
		assertFalse(path + a.body, a.body.contains("Exception"));
		return a;
	}

	@Test
	public void everyScreenAnswersItsPage() throws Exception {
		// The action names form one space-separated string, and each screen must render an <h3>
		// heading.
		for (String path : ("view_roleTab view_roleTabDetail view_userTab view_userTabDetail view_groupTab view_groupTabDetail"
				+ " view_logTab view_log4jTab view_logBusinessTab view_moduletypeTab view_moduletypeTabDetail view_moduleTab"
				+ " view_moduleTabDetail view_cacheTab view_cacheKeyTab view_onlineUserTab standard_listStandardTab"
				+ " standard_listStandardTabDetail quartzJob_listJobTab quartzJob_listJobTabDetail quartzJob_listQuartzJob"
				+ " quartzJob_editQuartzJob quartzJob_ManagerJob serviceLog_listLogServiceTab serviceInfo_listServiceTab"
				+ " serviceInfo_listServiceTabDetail serviceInfo_listUserTab serviceInfo_listServiceChoiceTab"
				+ " serviceInfo_listServiceViewTab preview_listReportTab preview_listReportViewTab preview_listReportTabDetail"
				+ " backOpe").split(" ")) {
			assertTrue(path, page("/" + path, null).body.contains("<h3>"));
		}
	}

	@Test
	public void detailShowsSubmittedFields() throws Exception {
		// Only parameters with the upd_ prefix are listed, with the prefix removed, so "other"
		// must not appear.
		String body = page("/serviceInfo_listServiceTabDetail", "upd_NAME=Upload&upd_METHOD=upload&other=x").body;
		assertTrue(body, body.contains("<td>NAME</td><td>Upload</td>") && body.contains("<td>METHOD</td><td>upload</td>"));
		assertFalse(body, body.contains("other"));
	}

	@Test
	public void interimPicksPage() throws Exception {
		// The url parameter picks the edit-user page, and the paging and record parameters are
		// echoed back on it.
		String body = page("/interim?url=userEdit&page_num=3&ls_myzd_id=D002&operate=edit", null).body;
		assertTrue(body, body.contains("<h3>编辑用户</h3>") && body.contains("page_num: 3 ls_myzd_id: D002 operate: edit"));
	}

	@Test
	public void userScopeSaveThenShow() throws Exception {
		// The save grants scope SPGL on D001 to user "service", and the returned page must show
		// that checkbox ticked.
		String body = page("/userScope_save", "ls_myzd_id=D001&qxlx=SPGL&emid=admin&touu=service").body;
		assertTrue(body, body.contains("Administrator (admin)") && body.contains("value=\"service\" checked"));
		body = page("/userScope_execute?ls_myzd_id=D001&qxlx=SPGL", null).body;
		assertTrue(body, body.contains("Head office") && body.contains("value=\"service\" checked")
				&& body.contains("value=\"admin\"/>") && body.contains("value=\"SPGL\" selected"));
		// A different scope type, YBYW, must show no ticked boxes, so grants are kept per type.
		assertFalse(body, page("/userScope_execute?ls_myzd_id=D001&qxlx=YBYW", null).body.contains(" checked/>"));
	}

	@Test
	public void cacheCreateKeysDeleteShutdown() throws Exception {
		assertTrue(page("/cache_cache", null).body.contains(">standardCache<"));
		assertTrue(page("/cache_create", "CACHENAME=webCache").body.contains(">webCache<"));
		// The server runs in this JVM, so entries put here through CacheKit appear in the cache
		// that the pages list.
		CacheKit.put("webCache", "k1", "one");
		CacheKit.put("webCache", "k2", "two");
		String body = page("/cache_cacheKeys?CACHENAME=webCache", null).body;
		assertTrue(body, body.contains("<td>k1</td>") && body.contains("<td>k2</td>"));
		body = page("/cache_deleteKey?CACHENAME=webCache&KEYID=k1", null).body;
		assertTrue(body, !body.contains("<td>k1</td>") && body.contains("<td>k2</td>"));
		body = page("/cache_shutdown?CACHENAME=webCache", null).body;
		// Shutting down webCache removes it from the cache list while standardCache stays.
		assertTrue(body, body.contains(">standardCache<") && !body.contains("webCache"));
	}

	@Test
	public void licencePageShowsLicenceFile() throws Exception {
		String body = page("/about_license", null).body;
		// Each licence value must appear in its own table cell, as rendered from the licence file.
		for (String v : "Test software,Test company,L-0042,trial,valid,25,2024-01-15,2030-12-31,00-11-22-33-44-55,localhost".split(",")) {
			assertTrue(v + body, body.contains("<td>" + v + "</td>"));
		}
	}
}
