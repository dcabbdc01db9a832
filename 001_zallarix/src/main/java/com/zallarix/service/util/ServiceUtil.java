/*
 * Static helper that hands client IP lookup for service code to SessionUtil.getClientIp.
 */
package com.zallarix.service.util;

import com.zallarix.business.util.SessionUtil;

import javax.servlet.http.HttpServletRequest;

public class ServiceUtil {

	/**
	 * 获取客户端真实IP
	 */
	public static String getClientIp(HttpServletRequest request) {
		return SessionUtil.getClientIp(request);
	}
}
