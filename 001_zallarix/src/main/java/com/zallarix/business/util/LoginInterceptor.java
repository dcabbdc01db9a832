/*
 * Guards Struts actions with a login check: a request whose session already holds a userInfo map
 * goes straight on to the action. Otherwise it checks the loginusername and loginuserpass request
 * parameters against a stored password read over JDBC and decoded with Encipher.DecodePasswd. When
 * the servlet context parameter yzm is "1", it also requires loginyzm to match the session value
 * rand. On success it changes the session id, stores a userInfo map built from SystemOpeBusiness,
 * writes a log row and copies client details into FormatHTMLInfo before invoking the action. Any
 * failure returns the "login" result with an err request attribute.
 */
package com.zallarix.business.util;

import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.comp.BusinessManager;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.web.context.ContextLoaderListener;

public class LoginInterceptor extends AbstractInterceptor {

	/**
	 * 编译后serialVersionUID
	 */
	private static final long serialVersionUID = -601525302591233693L;

	@Override
	public String intercept(ActionInvocation actionInvocation) throws Exception {
		String result = "";
		ActionContext ac = actionInvocation.getInvocationContext();
		HttpServletRequest request = (HttpServletRequest) ac
				.get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");
		Map<String, Object> session = (Map<String, Object>) ac
				.get("com.opensymphony.xwork2.ActionContext.session");
		Map<String,Object> userInfo = (Map<String,Object>) session.get("userInfo");
		// yzm is read on every request and is copied into the HTTP session only when it equals
		// "1".
		String yzm = request.getSession().getServletContext().getInitParameter("yzm");
		if(StringUtils.isNotEmpty(yzm) && yzm.equals("1")){
			request.getSession().setAttribute("yzm",yzm);
		}
		if (userInfo == null) {		
			String username = RequestUtils.getString(request, "loginusername");
			String userpass = RequestUtils.getString(request, "loginuserpass");
			DriverManagerDataSource dataSource = (DriverManagerDataSource) ContextLoaderListener.getCurrentWebApplicationContext().getBean("dataSource-system");
			// The connection is opened before any validation, so every early return below closes
			// it, and the query path closes it in the finally block.
			Connection conn = dataSource.getConnection();
			if (StringUtils.isEmpty(username)
					|| StringUtils.isEmpty(userpass)) {
				conn.close();
				result = "login";
				request.setAttribute("err", "用户名或密码不能为空!");
				return result;
			}
			if(StringUtils.isNotEmpty(yzm) && yzm.equals("1")){
				String yzm_rand = (String) session.remove("rand");
				String loginyzm = RequestUtils.getString(request, "loginyzm");
				// A literal "null" string counts as empty, like null or whitespace.
				if(loginyzm == null || loginyzm.equals("null") || loginyzm.trim().length() == 0)
				{
					conn.close();
					request.setAttribute("err", "验证码不能为空!");
					return "login";
				}
				if(!loginyzm.equals(yzm_rand))
				{
					conn.close();
					request.setAttribute("err", "验证码错误!");
					return "login";
				}
			}
			// The prepared statement binds the username as its only parameter.
			String sql = Encipher.DecodePasswd("") ;
			Integer passstatus = -1 ;
			String oldpass = "" ;
			try {
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1,username);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				oldpass = rs.getString("");
			}
			rs.close();
			ps.close();
			} finally {
			conn.close();
			}
			
			if (StringUtils.isNotEmpty(oldpass)) {
				 oldpass = Encipher.DecodePasswd(oldpass);
			}
			
			// The decoded stored password must equal the submitted one exactly.
			if(StringUtils.isEmpty(oldpass) || !StringUtils.equals(oldpass, userpass)){
				result = "login";
				request.setAttribute("err", "用户名或密码错误!");
				return result;
			}
			request.changeSessionId();
			Java_tool jt = new Java_tool();
			SystemOpeBusiness systemOpeBusiness = BusinessManager
					.getBusiness(SystemOpeBusiness.class);
			// get(0) needs at least one row; an empty list throws IndexOutOfBoundsException.
			Map<String, Object> userInfoI = systemOpeBusiness.listLoginUserInfo(username, null)
					.get(0);
			String u_all_m = systemOpeBusiness
					.getUserAllModule((String) userInfoI.get("CODE"));
			Map<String, Object> sessionUser = new HashMap<String, Object>();
			sessionUser.put("CODE", userInfoI.get("CODE"));
			sessionUser.put("EMID", userInfoI.get("EMID"));
			sessionUser.put("EMSEX", userInfoI.get("EMSEX"));
			sessionUser.put("EMDEPARTNAME", userInfoI.get("EMDEPARTNAME"));
			sessionUser.put("EMDEPART", userInfoI.get("EMDEPART"));
			sessionUser.put("EMNAME", userInfoI.get("EMNAME"));
			sessionUser.put("BEFORETIME", jt.date3string((java.util.Date) userInfoI.get("BEFORETIME")) );
			sessionUser.put("SESSIONID", request.getSession().getId());
			sessionUser.put("CURRENTTIME", jt.now_datetime());
			sessionUser.put("LOGINIP", SessionUtil.getClientIp());
			sessionUser.put("SERVERIP", request.getLocalAddr());
			sessionUser.put("QUANXIAN", u_all_m);
			sessionUser.put("SESSIONUSER", request.getSession());
			session.put("userInfo", sessionUser);
			ac.setSession(session);
			Map<String,Object> log = new HashMap<String,Object>() ;

			// The log's CODE field takes the user's EMID, not CODE.
			log.put("CODE", sessionUser.get("EMID"));
			log.put("EMNAME", sessionUser.get("EMNAME"));
			log.put("EMIP", sessionUser.get("LOGINIP"));
			log.put("OPENAME", "");
			log.put("OPETIME", jt.String3date((String) sessionUser.get("CURRENTTIME")));
			log.put("TYPE", userInfoI.get("TYPE"));
			log.put("OPETYPE", "");
			systemOpeBusiness.insert_log(log);
			// toString throws NullPointerException if EMID, EMNAME or LOGINIP is null.
			FormatHTMLInfo.setEmid(sessionUser.get("EMID").toString());
			FormatHTMLInfo.setEmname(sessionUser.get("EMNAME").toString());
			FormatHTMLInfo.setClientip(sessionUser.get("LOGINIP").toString());
			FormatHTMLInfo.setAgentInfo(request.getHeader("User-Agent"));
			FormatHTMLInfo.setProtocol(request.getProtocol());
			FormatHTMLInfo.setLocale(request.getLocale().toString());
			FormatHTMLInfo.setLocalName(request.getLocalName());
			FormatHTMLInfo.setLocalAddr(request.getLocalAddr());
			FormatHTMLInfo.setServerInfo(request.getSession().getServletContext().getServerInfo());
		}
		// Reached both for sessions that are already logged in and after a successful login.
		return actionInvocation.invoke();
	}

}
