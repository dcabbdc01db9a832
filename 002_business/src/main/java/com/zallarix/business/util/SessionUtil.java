/*
 * Gives Struts2 code static access to the current request and response, and to the logged-in
 * user's data. That data is a Map stored under the session attribute userInfo, with upper-case
 * keys such as CODE or EMNAME. Each user-field getter first calls getSession, which refreshes the
 * shared static request, response and sessionUser fields from ServletActionContext, and then reads
 * one key. Because these fields are shared by all threads, the getters are synchronized on the
 * class, so the refresh and the read happen as one step.
 */
package com.zallarix.business.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

public class SessionUtil {
	private static HttpServletRequest request;
	private static HttpServletResponse response;
	private static Map<String,Object> sessionUser;

	/**
	 * Must run before sessionUser is read. A missing userInfo is replaced by an empty map, so the
	 * field getters return null instead of throwing. request.getSession() creates a session when
	 * none exists.
	 */
	private static void getSession() {
		request = ServletActionContext.getRequest();
	    response = ServletActionContext.getResponse();
		sessionUser=(Map<String, Object>)request.getSession().getAttribute("userInfo");
		if(sessionUser==null){
		 	sessionUser=new HashMap<String,Object>();
		}
	}
	public static synchronized HttpServletRequest getRequest() {
		request = ServletActionContext.getRequest();
		return request;
	}
	public static synchronized HttpServletResponse getResponse() {
		response = ServletActionContext.getResponse();
		return response;
	}
	public static synchronized Map<String,Object> getSessionUser() {
		request = ServletActionContext.getRequest();
		// Unlike getSession, this returns null when no user is stored.
		sessionUser=(Map<String, Object>)request.getSession().getAttribute("userInfo");
		return sessionUser;
	}
	
	public static synchronized String getCode(){
		getSession();
		return (String)sessionUser.get("CODE");
	}
	public static synchronized String getEmid(){
		getSession();
		return (String)sessionUser.get("EMID");
	}
	public static synchronized String getEmsex(){
		getSession();
		return (String)sessionUser.get("EMSEX");
	}
	public static synchronized String getEmdepart(){
		getSession();
		return (String)sessionUser.get("EMDEPART");
	}
	public static synchronized String getEmdepartname(){
		getSession();
		return (String)sessionUser.get("EMDEPARTNAME");
	}
	public static synchronized String getEmname(){
		getSession();
		return (String)sessionUser.get("EMNAME");
	}
	public static synchronized String getSessionid(){
		getSession();
		return (String)sessionUser.get("SESSIONID");
	}
	public static synchronized String getLoginip(){
		getSession();
		return (String)sessionUser.get("LOGINIP");		  	
	}
	public static synchronized String getCurrenttime(){
		getSession();
		return (String)sessionUser.get("CURRENTTIME");
	}
	public static synchronized String getBeforetime(){
		getSession();
		return (String)sessionUser.get("BEFORETIME");
	}
	public static synchronized String getQuanxian(){
		getSession();
		return (String)sessionUser.get("QUANXIAN");
	}
	public static synchronized String getClientIp() {
        getSession();
        return getClientIp(request);
    }
	// 获取给定请求的客户端真实IP
	public static String getClientIp(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        // Only the first entry of the header is used, so "A, B" yields "A". The placeholder
        // unknown is matched ignoring case and skipped.
        if(StringUtils.isNotEmpty(ip) && !"unKnown".equalsIgnoreCase(ip)){
            //多次反向代理后会有多个ip值，第一个ip才是真实ip
            int index = ip.indexOf(",");
            if(index != -1){
                return ip.substring(0,index);
            }else{
                return ip;
            }
        }
        ip = request.getHeader("X-Real-IP");
        if(StringUtils.isNotEmpty(ip) && !"unKnown".equalsIgnoreCase(ip)){
            return ip;
        }
        // Falls back to the direct peer address when neither proxy header is usable.
        return request.getRemoteAddr();
    }
	
	public static void removeSession(HttpServletRequest request){
		HttpSession httpsession=request.getSession();
		httpsession.removeAttribute("userInfo");
		Vector vector=new Vector();
		for(int i=0;i<vector.size();i++){
			httpsession.removeAttribute(vector.elementAt(i).toString());
		}
		// Invalidation discards every remaining attribute. Servlet containers throw
		// IllegalStateException for most calls on an invalidated session.
		httpsession.invalidate();
	}

}
