/*
 * Holds the logged-in user's id and name, the client IP, device, protocol and locale, and the
 * server's local name, address and info, each as a static field with a plain getter and setter.
 * Because every field is static, one set of values is shared by all callers in the class loader:
 * each setter overwrites what an earlier caller stored, and each getter returns the latest write,
 * or null before the first one.
 */
package com.zallarix.business.util;

/**
 * 登录用户、客户端及服务器信息
 *
 */
public class FormatHTMLInfo {

	/**
	 * 登录用户id
	 */
	private static String emid;
	
	public static String getEmid() {
		return emid;
	}
	
	/**
	 * Setters do no checks, so null or empty values are stored as given.
	 */
	public static void setEmid(String emid) {
		FormatHTMLInfo.emid = emid;
	}
	
	/**
	 * 登录用户名称
	 */
	private static String emname;
	
	public static String getEmname() {
		return emname;
	}
	
	public static void setEmname(String emname) {
		FormatHTMLInfo.emname = emname;
	}
	
	/**
	 * 客户端IP
	 */
	private static String clientip;
	
	public static String getClientip() {
		return clientip;
	}
	
	public static void setClientip(String clientip) {
		FormatHTMLInfo.clientip = clientip;
	}

	/**
	 * 客户端设备
	 */
	private static String agentInfo;
	
	public static String getAgentInfo() {
		return agentInfo;
	}
	
	public static void setAgentInfo(String agentInfo) {
		FormatHTMLInfo.agentInfo = agentInfo;
	}
	
	/**
	 * 网络协议
	 */
	private static String protocol;
	
	public static String getProtocol() {
		return protocol;
	}
	
	public static void setProtocol(String protocol) {
		FormatHTMLInfo.protocol = protocol;
	}
	
	/**
	 * 区域语言
	 */
	private static String locale;
	
	public static String getLocale() {
		return locale;
	}
	
	public static void setLocale(String locale) {
		FormatHTMLInfo.locale = locale;
	}
	
	/**
	 * 本地名称
	 */
	private static String localName;
	
	public static String getLocalName() {
		return localName;
	}
	
	public static void setLocalName(String localName) {
		FormatHTMLInfo.localName = localName;
	}
	
	/**
	 * 本地地址
	 */
	private static String localAddr;
	
	public static String getLocalAddr() {
		return localAddr;
	}
	
	public static void setLocalAddr(String localAddr) {
		FormatHTMLInfo.localAddr = localAddr;
	}

	/**
	 * 服务器信息
	 */
	private static String serverInfo;
	
	public static String getServerInfo() {
		return serverInfo;
	}
	
	public static void setServerInfo(String serverInfo) {
		FormatHTMLInfo.serverInfo = serverInfo;
	}
	
}
