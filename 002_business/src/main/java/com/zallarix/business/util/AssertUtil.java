/*
 * Turns a JSON array of objects into a list of HashMaps, one map per element, in array order.
 */
package com.zallarix.business.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * JSON 转换工具
 */
public class AssertUtil {

	/**
	 * JSON 数组字符串转换为 Map 的 List
	 */
	public static List<Map<String, Object>> fromJsonString(String json) throws JSONException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			// An element that is not a JSON object makes getJSONObject throw JSONException.
			JSONObject obj = array.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();
			for (Iterator<?> it = obj.keys(); it.hasNext();) {
				String key = (String) it.next();
				// Values are kept as Jettison returns them, so nested objects or arrays are not
				// converted to maps; [{"a":1}] gives [{a=1}].
				map.put(key, obj.get(key));
			}
			list.add(map);
		}
		return list;
	}
}
