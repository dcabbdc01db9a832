/*
 * Checks MapEntityUtil's conversions between objects, maps, servlet request parameters, Properties
 * and JSON. It also checks key folding in LowerCaseKeyMap and UpperCaseKeyMap, the Status message
 * maps and Java_tool.listSort. Each test builds its input by hand, including a ServletRequest made
 * with a dynamic proxy, and asserts exact text or values.
 */
package com.zallarix.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletRequest;

import net.sf.json.JSONObject;

import org.junit.Test;

/** MapEntityUtil conversions, case-insensitive maps, Status and list sorting. */
public class ConversionsTest {

	/**
	 * Neither class has setters and age is declared in the superclass, so the round trip below
	 * passes only if fields are found up the class hierarchy.
	 */
	public static class Base { protected Integer age; public Integer getAge() { return age; } }
	public static class Person extends Base { private String name; public String getName() { return name; } }

	@Test
	public void pojoToMapAndBackThroughSuperclass() {
		Person p = new Person();
		p.name = "Ann";
		p.age = 30;
		Map<String, Object> map = MapEntityUtil.fromPOJO(p);
		// fromPOJO gives keys with a capital first letter, Name and Age.
		assertEquals("Ann 30", map.get("Name") + " " + map.get("Age"));
		// lowerFirstKey turns Name back into name so the keys match the fields the reverse
		// fromPOJO fills.
		Person back = (Person) MapEntityUtil.fromPOJO(MapEntityUtil.lowerFirstKey(map), Person.class);
		assertEquals("Ann", back.name);
		assertEquals(Integer.valueOf(30), back.age);
	}

	@Test
	public void requestPropertiesAndJson() {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("A", "1");
		// The proxy answers getParameterNames with the map's keys and every other call,
		// getParameter included, with the map value for the first argument.
		ServletRequest req = (ServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletRequest.class },
				(proxy, m, a) -> m.getName().equals("getParameterNames") ? Collections.enumeration(params.keySet()) : params.get(a[0]));
		assertEquals(params, MapEntityUtil.fromRequestParameters(req));
		// With an explicit name list, a name absent from the request, Z, still appears with a null
		// value.
		assertEquals("{A=1, Z=null}", MapEntityUtil.fromRequestParameters(req, new String[] { "A", "Z" }).toString());

		Properties defaults = new Properties();
		defaults.setProperty("k", "v");
		// The pair lives only in the defaults of the outer Properties, so fromProperties reads
		// defaults too, giving one KEY/VALUE map per property.
		assertEquals("[{VALUE=v, KEY=k}]", MapEntityUtil.fromProperties(new Properties(defaults)).toString());

		params.put("D", new Date(1000));
		// parametersDateFormat rewrites Date values in place, a Date of 1000 ms becoming
		// _DATE_1000, and fromRIAJSON turns that marker back into a Date after the JSON round
		// trip.
		MapEntityUtil.parametersDateFormat(params);
		assertEquals("_DATE_1000", params.get("D"));
		Map<String, Object> back = MapEntityUtil.fromRIAJSON(JSONObject.fromObject(MapEntityUtil.toJson(params)));
		assertEquals(new Date(1000), back.get("D"));
		assertEquals("1", back.get("A"));
	}

	@Test
	public void caseInsensitiveMapsAndStatus() {
		Map<String, Object> lower = new LowerCaseKeyMap<Object>();
		Map<String, Object> upper = new UpperCaseKeyMap<Object>();
		// Both maps fold keys on put and on lookup, so any spelling finds the entry; they differ
		// in the stored case that toString shows.
		for (Map<String, Object> m : Arrays.asList(lower, upper)) {
			m.put("Name", 1);
			assertEquals(1, m.get("nAME"));
			assertTrue(m.containsKey("NAME") && m.containsKey("name"));
		}
		assertEquals("{name=1}", lower.toString());
		assertEquals("{NAME=1}", upper.toString());
		upper.remove("name");
		assertTrue(upper.isEmpty());

		// NAME carries the status code: -999 for error, 000 for info and 999 for success, whose
		// map also holds the message as VALUE and the second argument as RETURNUUID.
		assertEquals("-999", Status.getStatusErrorMessage("e").get("NAME"));
		assertEquals("000", Status.getStatusInfoMessage("i").get("NAME"));
		Map<String, Object> ok = Status.getStatusSuccessMessage("s", "u1");
		assertEquals("999 s u1", ok.get("NAME") + " " + ok.get("VALUE") + " " + ok.get("RETURNUUID"));
	}

	@Test
	public void listSortComparesTheColumnAsText() {
		ArrayList<Object> rows = new ArrayList<Object>();
		for (Object[] r : new Object[][] { { "b", 9 }, { "a", 10 }, { "c", 100 } }) {
			rows.add(new ArrayList<Object>(Arrays.asList(r)));
		}
		// listSort sorts the list in place and returns it; column 1 holds numbers but compares as
		// text, so 10, 100, 9.
		assertSame(rows, new Java_tool().listSort(rows, 1));
		assertEquals("[[a, 10], [c, 100], [b, 9]]", rows.toString());
		// Sorting by column 0 reorders the same list by its letters.
		new Java_tool().listSort(rows, 0);
		assertEquals("[[a, 10], [b, 9], [c, 100]]", rows.toString());
	}
}
