/*
 * Guards Struts2 actions by login state: a request whose session already holds "userInfo" goes
 * straight to the action, and any other request is handled as a login attempt. The attempt checks
 * the username and password parameters, the captcha when the "yzm" context parameter is "1", and
 * the stored password read through the "dataSource-system" pool; each failure returns the "login"
 * result with a message in the "err" request attribute. On success it renews the session id,
 * builds the userInfo map, writes a login log entry, records request details in FormatHTMLInfo and
 * then invokes the action.
 */
package com.zallarix.business.util;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidPooledConnection;
import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.comp.BusinessManager;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.context.ContextLoaderListener;

public class LoginInterceptor extends AbstractInterceptor {
	private static final long serialVersionUID = -601525302591233693L;

	@SuppressWarnings("unchecked")
	public String intercept(ActionInvocation invocation) throws Exception {
		String result = "";

		// 用户session
		ActionContext ac = invocation.getInvocationContext();
		HttpServletRequest request = (HttpServletRequest) ac
				.get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");
		Map<String, Object> session = (Map<String, Object>) ac.get("com.opensymphony.xwork2.ActionContext.session");
		Map<String, Object> userInfo = (Map<String, Object>) session.get("userInfo");

		// 验证码开关（为1时启用）
		String yzm = request.getSession().getServletContext()
				.getInitParameter("yzm");
		// 存储到session
		if (StringUtils.isNotEmpty(yzm) && yzm.equals("1")) {
			request.getSession().setAttribute("yzm",yzm);
		}

		if (userInfo == null) {
			String username = RequestUtils.getString(request, "loginusername");// 用户名
			String userpass = RequestUtils.getString(request, "loginuserpass");// 密码
			DruidDataSource dataSource = (DruidDataSource) ContextLoaderListener.getCurrentWebApplicationContext().getBean("dataSource-system");

			// 验证
			if (StringUtils.isEmpty(username) || StringUtils.isEmpty(userpass)) {
				result = "login";
				request.setAttribute("err", "用户名或密码不能为空!");
				return result;
			} else {

				// 启用验证码时校验
				if (StringUtils.isNotEmpty(yzm) && yzm.equals("1")) {
					// The stored code is removed before any check, so each code serves one
					// attempt, even an attempt rejected for an empty entry.
					String yzm_rand = (String) session.remove("rand");
					String loginyzm = RequestUtils.getString(request, "loginyzm");

					// The literal text "null" counts as an empty entry.
					if (loginyzm == null || loginyzm.equals("null")
							|| loginyzm.trim().length() == 0) {
						request.setAttribute("err", "验证码不能为空!");
						return "login";
					}

					// 验证登录验证码
					if (!loginyzm.equals(yzm_rand)) {
						request.setAttribute("err", "验证码错误!");
						return "login";
					}
				}

				String sql = Encipher.DecodePasswd("");
				DruidPooledConnection connection = dataSource.getConnection();
				String oldpass = "";
				try {
				PreparedStatement ps = connection.prepareStatement(sql);
				ps.setString(1, username);
				ResultSet rs = ps.executeQuery();
				// oldpass stays "" when no row matches, so an unknown user fails the check below
				// the same way as a wrong password; with several rows the last one wins.
				while (rs.next()) {
					oldpass = rs.getString("");
				}

				rs.close();
				ps.close();
				} finally {
				connection.close();
				}

				// 解密数据库中的密码
				if (StringUtils.isNotEmpty(oldpass)) {
					oldpass = Encipher.DecodePasswd(oldpass);
				}

				if (StringUtils.isEmpty(oldpass)
						|| !StringUtils.equals(oldpass, userpass)) {
					result = "login";
					request.setAttribute("err", "用户名或密码错误!");
					return result;
				} else {
					// Issues a new session id once the password matches, so the id held before
					// login is not the one of the authenticated session; SESSIONID below records
					// the new id.
					request.changeSessionId();
					Java_tool jt = new Java_tool();
					SystemOpeBusiness systemOpeBusiness = BusinessManager.getBusiness(SystemOpeBusiness.class);
					
					// 当前用户信息
					Map<String, Object> userInfoI = systemOpeBusiness.listLoginUserInfo(username, null).get(0);
					// 当前用户所属模块/栏目 CODE
					String u_all_m = systemOpeBusiness.getUserAllModule((String)userInfoI.get("CODE"));

					// 存储用户信息
					Map<String, Object> sessionUser = new HashMap<String, Object>();
					sessionUser.put("CODE", userInfoI.get("CODE"));
					sessionUser.put("EMID", userInfoI.get("EMID"));
					sessionUser.put("EMSEX", userInfoI.get("EMSEX"));
					sessionUser.put("EMDEPARTNAME", userInfoI.get("EMDEPARTNAME"));
					sessionUser.put("EMDEPART", userInfoI.get("EMDEPART"));
					sessionUser.put("EMNAME", userInfoI.get("EMNAME"));
					sessionUser.put("BEFORETIME",
							jt.date3string((Date) userInfoI.get("BEFORETIME"))); // 最后登录时间
					sessionUser.put("SESSIONID", request.getSession().getId());
					sessionUser.put("CURRENTTIME", jt.now_datetime());
					sessionUser.put("LOGINIP", SessionUtil.getClientIp());
					sessionUser.put("SERVERIP", request.getLocalAddr());
					sessionUser.put("QUANXIAN", u_all_m);
					sessionUser.put("SESSIONUSER", request.getSession());

					// 加入session
					session.put("userInfo", sessionUser);
					ac.setSession(session);

					Map<String, Object> log = new HashMap<String, Object>();
					log.put("CODE", sessionUser.get("EMID"));
					log.put("EMNAME", sessionUser.get("EMNAME"));
					log.put("EMIP", sessionUser.get("LOGINIP"));
					log.put("OPENAME", "");
					// OPETIME is parsed back from the CURRENTTIME string, so the log time equals
					// the session login time to the second.
					log.put("OPETIME", jt.String3date((String) sessionUser.get("CURRENTTIME")));
					log.put("TYPE", userInfoI.get("TYPE"));
					log.put("OPETYPE", "");
					systemOpeBusiness.insert_log(log);//记录日志

					// 记录当前用户及请求信息
					FormatHTMLInfo.setEmid(sessionUser.get("EMID").toString());
					FormatHTMLInfo.setEmname(sessionUser.get("EMNAME").toString());
					FormatHTMLInfo.setClientip(sessionUser.get("LOGINIP").toString());

					FormatHTMLInfo.setAgentInfo(request.getHeader("User-Agent"));
					FormatHTMLInfo.setProtocol(request.getProtocol());
					FormatHTMLInfo.setLocale(request.getLocale().toString());
					FormatHTMLInfo.setLocalName(request.getLocalName());
					FormatHTMLInfo.setLocalAddr(request.getLocalAddr());
					FormatHTMLInfo.setServerInfo(request.getSession()
							.getServletContext().getServerInfo());
					return invocation.invoke();
				}
			}
		} else {
			return invocation.invoke();
		}
	}
}
