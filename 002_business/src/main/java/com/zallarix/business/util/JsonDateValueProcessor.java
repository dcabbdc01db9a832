/*
 * A json-lib value processor that writes java.util.Date values, including subclasses, as
 * "yyyy-MM-dd HH:mm:ss" text, both in arrays and in object fields. Any other value passes through
 * unchanged.
 */
package com.zallarix.business.util;

import java.text.SimpleDateFormat;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * JSON 日期值处理（yyyy-MM-dd HH:mm:ss）
 */
public class JsonDateValueProcessor implements JsonValueProcessor {

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return format(value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return format(value);
	}

	private Object format(Object value) {
		if (value instanceof java.util.Date) {
			// A new formatter is made for each call because SimpleDateFormat is not thread-safe.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value);
		}
		return value;
	}
}
