/*
 * Tracks logged-in users in a static list of maps by watching the "userInfo" session attribute.
 * When it is added, the user is recorded; if the same EMID is already listed and the
 * MultiUserLogin context parameter is not "1", the new login is removed instead and the earlier
 * entry is stored as "beforeUser". When it is removed, the entry with the matching SESSIONID is
 * dropped. After each change the list is put into the session as "sessionUser", which the static
 * getSessionUser methods read back.
 */
package com.zallarix.business.listener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.lang3.StringUtils;

/**
 * web容器自定义监听器，实现记录登录人员信息，并把登录人员保存在内存中，供单用户登录控制使用
 *
 */
@SuppressWarnings("all")
public class myHttpSessionAttributeListener implements HttpSessionListener,Serializable,HttpSessionAttributeListener{

	private static final long serialVersionUID = -899946666526111943L;

	// 存放登录用户session值的容器。
	private static List<Map<String,Object>> sessionUser = new CopyOnWriteArrayList<Map<String,Object>>();
    //判断的监控属性
    private String listenAttribute = "userInfo";
	/**
	 * Refreshed by attributeReplaced just before attributeAdded reads it, so it follows the
	 * current MultiUserLogin setting.
	 */
	private boolean isMultiUserLogin = false;

	// 添加session时，把登录用户信息存到容器中。
	@Override
	public void attributeAdded(HttpSessionBindingEvent event) {
		//只监听userInfo的session信息添加事件
		if(event.getName().equals(listenAttribute)){
			// The value must be a map with a non-null EMID, because stored entries are matched by
			// calling equals on their EMID.
			Map<String,Object> user = (Map<String, Object>) event.getValue();
			if(sessionUser.size()!=0){
				int is_add=0;
				for (Map<String, Object> u: sessionUser){
					if (u.get("EMID").equals((user.get("EMID")))) {
						// Called here only to reload isMultiUserLogin; it does not change the
						// list.
						attributeReplaced(event);
						if(!isMultiUserLogin){
							//不允许多账户登录：移除本次登录信息，并记录之前登录的用户
							event.getSession().removeAttribute("userInfo");
							event.getSession().setAttribute("beforeUser", u);
							// A nonzero is_add keeps the new map out of the list, so the earlier
							// login stays the recorded one.
							is_add++;
							break;
						}
					}
				}
				if(is_add==0){
					sessionUser.add(user);
				}
			}else{

				sessionUser.add(user);
			}
			// Only "userInfo" is acted on, so storing "sessionUser" or "beforeUser" here does not
			// run this logic again.
			event.getSession().setAttribute("sessionUser",sessionUser);
		}


	}

	@Override
	public void attributeRemoved(HttpSessionBindingEvent event) {
		if(event.getName().equals(listenAttribute)){
			Map<String,Object> user = (Map<String, Object>) event.getValue();
			for(Map<String, Object> u:sessionUser){
				if(u.get("SESSIONID").equals(user.get("SESSIONID"))){
					sessionUser.remove(u);
					break;
				}
			}
			// setAttribute throws IllegalStateException on an invalidated session, and the catch
			// absorbs it.
			try{
				event.getSession().setAttribute("sessionUser",sessionUser);

			}catch(Exception e){
				System.out.println("");
			}
		}
	}
	//单用户登陆的处理：根据MultiUserLogin配置判断是否允许多账户登录
	@Override
	public void attributeReplaced(HttpSessionBindingEvent event) {
		String multiUserLogin = event.getSession().getServletContext().getInitParameter("MultiUserLogin");
		if(StringUtils.isNotEmpty(multiUserLogin) && multiUserLogin.equals("1")){
			this.isMultiUserLogin = true;
		}else{
			this.isMultiUserLogin = false;
		}
	}

	// 获取当前所有登录用户信息的静态方法，包括session id，用户名
	public static List<Map<String,Object>> getSessionUser(HttpServletRequest request){
		List<Map<String,Object>> sessionUser =(List<Map<String,Object>>) request.getSession().getAttribute("sessionUser");
		return sessionUser;
	}

	/**
	 * Returns a new list of the entries whose EMID or EMNAME contains NAME, e.g. NAME "zh" keeps
	 * EMID "zh01" or EMNAME "zhang"; a null query or an empty NAME copies every entry.
	 */
	public static List<Map<String,Object>> getSessionUser(HttpServletRequest request,Map<String,Object> query){
		List<Map<String,Object>> sessionUser =(List<Map<String,Object>>) request.getSession().getAttribute("sessionUser");
		List<Map<String,Object>> mysessionUser = new ArrayList<Map<String,Object>>();
		String name = query != null ? (String) query.get("NAME") : null;
		if(query!=null && query.get("NAME")!=null && query.get("NAME").toString().length()!=0){
			for(Map<String,Object> u:sessionUser){
				String emid = (String) u.get("EMID");
				String emname = (String) u.get("EMNAME");
				if(emid.indexOf(name)>-1||emname.indexOf(name)>-1){
					mysessionUser.add(u);
				}
			}
			return mysessionUser;
		}else{
			mysessionUser.addAll(sessionUser);
			return mysessionUser;
		}

	}

	// 设置当前所有登录用户信息的静态方法，包括session id，用户名
	public static void setSessionUser(List<Map<String,Object>> sessionUser){
		// Later adds and removes go to the new list, while each session keeps the list object it
		// last stored until the attribute is set again.
		myHttpSessionAttributeListener.sessionUser = sessionUser;
	}

	@Override
	public void sessionCreated(HttpSessionEvent event) {
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent event) {
		sessionUser.remove(event.getSession().getId());
		event.getSession().setAttribute("sessionUser",sessionUser);
	}

}
