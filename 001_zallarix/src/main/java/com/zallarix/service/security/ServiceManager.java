/*
 * In-memory token registry guarding Axis2 service calls. getToken files a new token id in four
 * ConcurrentHashMaps: the stored user string, the allowed interface list, the maximum page size
 * and the last access time. activeToken first drops tokens idle past sessionTimeout, then
 * checkToken checks known token, client IP, interface and page size in that order. The first
 * failure's message goes to a thread-local, and success refreshes the access time. getActiveToken
 * finds a live token by its stored user string.
 */
package com.zallarix.service.security;

import com.zallarix.service.common.ServiceException;
import com.zallarix.service.common.UserToken;
import com.zallarix.service.util.ServiceUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis2.context.MessageContext;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.commons.lang.StringUtils;

/**
 * AXIS服务安全控制
 */
public  class ServiceManager {

	/*
	 * 每一个客户都赋予一个token点ID对应当前登录用户ID
	 */
	private static Map<String, String> sessionMap = new ConcurrentHashMap<String, String>();

	/*
	 * 每一个客户都赋予一个token点ID对应当前登录用户拥有权限接口列表
	 */
	private static Map<String, Object> sessionInterfaceMap = new ConcurrentHashMap<String, Object>();

	/*
	 * 每一个客户都赋予一个token点ID对应查询数据最大行数
	 */
	private static Map<String, Object> sessionPageSizeMap = new ConcurrentHashMap<String, Object>();
	
	/*
	 * 每一个客户都赋予一个token最后访问时间
	 */
	private static Map<String, Long> tokenLifeCycleMap = new ConcurrentHashMap<String, Long>();
	
	/**
	 * token超时时间
	 */
	private static long sessionTimeout = 1000 * 60 * 15;

	/**
	 * State is all static; this instance only reaches getToken, getActiveToken and the two
	 * fixed-token helpers.
	 */
	private static final ServiceManager INSTANCE = new ServiceManager();

	/*
	 * U客户端token合法性检查错误信息
	 */
	private static ThreadLocal<String> errorInfo = new ThreadLocal<String>();
	// 不允许构造实例化
	private ServiceManager() {
	}

	public static final ServiceManager getInstance() {
		return INSTANCE;
	}


	/**
	 * 判断token是否在服务器上存在已经存在对应的userID 登录权限判断
	 * 
	 * @param token
	 *            当前token ID
	 * @param myInterface
	 *            调用的接口
	 * @param pageSize
	 *            查询数据行数
	 * @return true-token合法 false-token不合法
	 */
	public static boolean checkToken(String token,String myInterface, String pageSize) {
		// The later checks read the maps for this token, so an unknown token must stop here. The
		// message is kept per thread, so activeToken reads the message of this very call.
		if (StringUtils.isBlank(token) || sessionMap.get(token) == null) {
			errorInfo.set("Invalid token,please authenticate again.");
			return false;
		}
		if (!checkRemoteIp(token)) {
			errorInfo.set("Invalid remote ip,please authenticate again.");
			return false;
		} 
		if (!checkInterface(token, myInterface)) {
			errorInfo.set("Invalid Service Method("+ myInterface +"),please authenticate again.");
			return false;
		} 
		if (!checkPageSize(token, pageSize)) {
			errorInfo.set("Invalid pageSize,the scope of is 1-"+sessionPageSizeMap.get(token)+",please authenticate again.");
			return false;
		}
		if (sessionMap.get(token) != null)  {
			// Success restarts the 15-minute (900000 ms) idle window.
			tokenLifeCycleMap.put(token, System.currentTimeMillis());
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 判断token是否拥有调用该接口的权限
	 */
	public static boolean checkInterface(String token, String myInterface) {
		// Exact, case-sensitive match against the list given to getToken.
		List<String> myInterfaces = (List<String>) sessionInterfaceMap.get(token);
		if (myInterfaces.contains(myInterface))
		{
			return true;
		}
		return false;
	}
	/**
	 *  判断用户请求ip是否合法
	 */
	public static boolean checkRemoteIp(String token) {
		// 获取上下文
		MessageContext context = MessageContext.getCurrentMessageContext();
		// 获取HttpServletRequest
		HttpServletRequest request = (HttpServletRequest) context
				.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);

		String remote_ip =  ServiceUtil.getClientIp(request);
		if (null != sessionMap.get(token) && (sessionMap.get(token).split(",").length == 2)) {

			String allowIp = sessionMap.get(token).split(",")[1];
			
			if (remote_ip.equals(allowIp)) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean checkPageSize(String token,String pageSize) {
		String client_pageSize = (String) sessionPageSizeMap.get(token);
		// Only an unsigned digit string is accepted, so "-5" and "" fail. With a stored limit of
		// "100", "50" passes, "101" fails, and "0" fails at the next check.
		if (StringUtils.isEmpty(client_pageSize) || StringUtils.isEmpty(pageSize) || StringUtils.isBlank(client_pageSize) || StringUtils.isBlank(pageSize) || !StringUtils.isNumeric(pageSize)) {
			return false;
		}
		
		if (Integer.parseInt(client_pageSize) < Integer.parseInt(pageSize)) {
			return false;
		}
		
		if (Integer.parseInt(pageSize) <= 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * 判断token是否在服务器上存在已经存在对应的userID 登录权限判断
	 * 
	 * @param token
	 *            当前token ID
	 * @throws ServiceException
	 */
	public static void activeToken(String token, String myInterface, String pageSize) throws ServiceException {
		//清除过期的token
		clearTimeoutToken();
		//校验token合法性
		if (!checkToken(token, myInterface, pageSize)) {
			// Code 12005 carries the message set by the failed check on this thread.
			throw new ServiceException(12005L, errorInfo.get());
		}

	}

	/**
	 * 产生一个约定ID(token)
	 */
	public UserToken getToken(String userName, List<String> person_interfases, String pageSize) {
		
			// The token id comes from UserToken. Another call for the same user adds a further
			// token and leaves the earlier ones in place.
			UserToken token = new UserToken(userName);
			String tokenId = token.getId();
			sessionMap.put(tokenId, userName);
			tokenLifeCycleMap.put(tokenId, System.currentTimeMillis());
			sessionInterfaceMap.put(tokenId, person_interfases);
			sessionPageSizeMap.put(tokenId, pageSize);

			return token;

	}

	public UserToken getActiveToken(String userName) throws ServiceException {
		//清除超时token
		clearTimeoutToken();
		
		// Returns the first token whose stored string equals userName exactly, or id "-1" when
		// none matches. Map order is not fixed, so with several matches any one may come back.
		String tokenId= "-1";
		UserToken token = null;
		
		if (sessionMap.keySet() != null) {
			for (String s : sessionMap.keySet()) {
				
					if (userName.equals(sessionMap.get(s))) {
						tokenId = s;
						token = new UserToken(tokenId, false);
						break;
					}
			}
		}
		if (token == null) {
			token = new UserToken(tokenId, false);
		}
		
		return token;

	}
	
	/**
	 * 清除超时的token
	 */
	private static void clearTimeoutToken() {
		// ConcurrentHashMap allows removal during this loop. A token idle longer than
		// sessionTimeout is removed from all four maps, on every activeToken and getActiveToken
		// call.
		for (Map.Entry<String, Long> e : tokenLifeCycleMap.entrySet()) {
			if (System.currentTimeMillis() - (e.getValue()) > sessionTimeout) {
				sessionMap.remove(e.getKey());
				tokenLifeCycleMap.remove(e.getKey());
				sessionInterfaceMap.remove(e.getKey());
				sessionPageSizeMap.remove(e.getKey());
			}
		}
	}

	/**
	 * 获得安全对象session
	 * 
	 * @return sessionMap
	 */
	public static Map<String, String> getSessionMap() {
		// These getters return the maps themselves, so changes made through them change later
		// checks at once.
		return sessionMap;
	}

	public static Map<String, Object> getSessionInterfaceMap() {
		return sessionInterfaceMap;
	}

	public static Map<String, Object> getSessionPageSizeMap() {
		return sessionPageSizeMap;
	}
	
	public UserToken getNullToken() {
		return UserToken.getNullToken();
	}
	
	public UserToken getNotIpToken() {
		return UserToken.getNotIpToken();
	}

}
