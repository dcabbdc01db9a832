/*
 * Helpers for reading request parameters. getUpdateFieldMapUtf8 collects the fields an edit form
 * submits under a shared name prefix.
 */
package com.zallarix.business.util;

import com.zallarix.business.exception.BusinessException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数工具
 */
public class RequestUtils {

	/** 修改数据字段的参数名前缀 */
	public static final String UPDATEDATAFIELDPREFIX = "upd_";

	/** 记录主键的参数名 */
	public static final String TABLEIDKEY = "ls_myzd_id";

	public static String getString(HttpServletRequest request, String name) {
		// Returns the raw parameter, or null when it is absent.
		return request.getParameter(name);
	}

	/**
	 * 取以 prefix 开头的参数，去掉前缀作为键，值按 UTF-8 解码
	 */
	public static Map<String, Object> getUpdateFieldMapUtf8(HttpServletRequest request, String prefix) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			// With prefix "upd_", upd_NAME=Upload gives the key NAME with the value Upload, and
			// parameters without the prefix are skipped.
			if (name.startsWith(prefix)) {
				try {
					// URLDecoder turns '+' into a space and throws IllegalArgumentException on a
					// malformed % escape.
					map.put(name.substring(prefix.length()), URLDecoder.decode(request.getParameter(name), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is always supported, so this branch only wraps the checked exception
					// that the decode signature requires.
					throw new BusinessException("UTF-8", e);
				}
			}
		}
		return map;
	}
}
