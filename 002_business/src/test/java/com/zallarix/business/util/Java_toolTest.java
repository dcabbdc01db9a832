/*
 * Checks Java_tool's conversions between text and dates, its date-based serial numbers, reading a
 * page between two markers, and re-decoding a Latin-1 string as GBK.
 */
package com.zallarix.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Timestamp;

import org.apache.commons.io.FileUtils;

import org.junit.Test;

/** Dates, serial numbers and charsets of Java_tool. */
public class Java_toolTest {

	private final Java_tool tool = new Java_tool();

	@Test
	public void datesParseAndFormat() {
		Timestamp t = tool.String3date("2026-12-17 08:30:05");
		assertEquals("2026-12-17 08:30:05", tool.date3string(t));
		assertEquals("2026-12-17", tool.date2string(tool.String2date("2026-12-17")));
		// A null text parses to a fixed fallback timestamp rather than failing.
		assertEquals("1900-01-01 00:00:00", tool.date3string(tool.String3date(null)));
	}

	@Test
	public void serialNumbersCarryTheDate() {
		String today = tool.now_date().replace("-", "");
		assertEquals(today, tool.date_sn());
		assertEquals(6, tool.time_sn().length());
		assertTrue(tool.getNewsn("F").startsWith("F" + today));
		// getNum_sn pads 8 with zeros to width 3 after the prefix, giving D008.
		assertEquals("D008", tool.getNum_sn("D", 3, 8));
	}

	@Test
	public void urlContentBetweenMarkers() throws Exception {
		File page = File.createTempFile("page", ".html");
		page.deleteOnExit();
		FileUtils.writeStringToFile(page, "<p>a<b>one</b>z</p>", "UTF-8");
		String url = page.toURI().toString();
		assertEquals("<b>one</b>", tool.getUrlContent(url, "<b>", "</b>"));
		// A missing start marker, or a start without its end marker, gives an empty string rather
		// than the rest of the page.
		assertEquals("", tool.getUrlContent(url, "<i>", "</i>"));
		assertEquals("", tool.getUrlContent(url, "<b>", "</i>"));
	}

	@Test
	public void gbkDecodesLatin1Bytes() throws Exception {
		// GBK bytes read as ISO-8859-1 imitate wrongly decoded input; getGBK must reverse that to
		// recover the text.
		String latin1 = new String("中文".getBytes("GBK"), "iso8859_1");
		assertEquals("中文", tool.getGBK(latin1));
	}
}
