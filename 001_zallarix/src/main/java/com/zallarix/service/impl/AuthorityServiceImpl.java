/*
 * Authenticates a web-service caller and returns a session token keyed by user name and client IP.
 * authenticate takes the servlet request from the current Axis2 message context and may decode the
 * credentials first. It then asks ServiceManager for an active token. When that token's id is
 * "-1", it checks the password, the registered IPs and the enable flag on the user record before
 * ServiceManager issues a token carrying the user's interface list and page size. Three settings
 * come from WEB-INF/conf/service/service.properties, which each helper reloads on every call and
 * writes back with a default when the file or key is missing.
 */
package com.zallarix.service.impl;

import com.zallarix.business.ServiceManageBusiness;
import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.util.Encipher;
import com.zallarix.service.AuthorityService;
import com.zallarix.service.common.ServiceException;
import com.zallarix.service.common.UserToken;
import com.zallarix.service.security.ServiceManager;
import com.zallarix.service.util.ServiceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis2.context.MessageContext;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.commons.lang3.StringUtils;

/**
 * 类功能描述：安全认证接口实现类
 */
public class AuthorityServiceImpl implements AuthorityService {

	@Override
	public UserToken authenticate(String userName, String password)
			throws ServiceException {
		// The servlet request comes from the Axis2 message context of the current call; it
		// supplies both the config file location and the client IP.
		MessageContext context = MessageContext.getCurrentMessageContext();
		HttpServletRequest request = (HttpServletRequest) context
				.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
		
		// 是否加密
		if (isEncipher(request)) {
			// Both values are decoded before any other use, so the token key and the database
			// lookup work on the decoded user name.
			userName = Encipher.DecodePasswd(userName);
			password = Encipher.DecodePasswd(password);
		}

		// Read before the token check because it forms the second half of the comma-joined token
		// key and is later matched against REMOTE_IP.
		String remoteIp = ServiceUtil.getClientIp(request);
		// 是否打印客户端信息
		if(isPrintClientInfo(request)){
			System.out.println("调用ID：" + userName);
			System.out.println("调用密码：" + "******");
		}
		// 是否需要重新生成
		if (ServiceManager.getInstance()
				.getActiveToken(userName + "," + remoteIp).getId().equals("-1")) {
			// Reached when ServiceManager has no live token for the key built from user name,
			// comma and client IP; the full checks below decide whether to issue one.
			SystemOpeBusiness systemOpeBusiness = BusinessManager
					.getBusiness(SystemOpeBusiness.class);
			ServiceManageBusiness serviceManageBusiness = BusinessManager
					.getBusiness(ServiceManageBusiness.class);

			// 判断用户名和密码的值
			Map<String, Object> query = new HashMap<String, Object>();
			query.put("EMID", userName);
			List<Map<String, Object>> oldUser = systemOpeBusiness
					.listLoginServiceUserInfo(query);
			// A mismatch ends in error -2; a match means oldUser has at least one row, so get(0)
			// below has a record to read.
			boolean passwordMatches = ckOldpass(userName, password, oldUser);

			if (passwordMatches) {
				Map<String, Object> userInfo = oldUser.get(0);
				Map<String, Object> query_person_i = new HashMap<String, Object>();
				query_person_i.put("P_UUID", userInfo.get("CODE"));
				List<Map<String, Object>> person_i = serviceManageBusiness
						.listPerson_I(query_person_i);
				List<String> person_interfases = new ArrayList<String>();
				// Each permission becomes CLASSNAME_METHOD, so class X with method y gives "X_y";
				// the issued token carries this list.
				for (Map<String, Object> m : person_i) {
					person_interfases.add(m.get("CLASSNAME") + "_"
							+ m.get("METHOD"));
				}
				String pageSize = (String) userInfo.get("PAGESIZE");
				//如果本用户未设置pageSize，取默认值
				if(StringUtils.isEmpty(pageSize) || StringUtils.isBlank(pageSize)){
					pageSize = getDefaultPageSize(request);
				}
				System.out.println("注册IP：" + userInfo.get("REMOTE_IP"));
				System.out.println("调用客户IP：" + remoteIp);
				// 判断IP值
				if (userInfo.get("REMOTE_IP") != null
						&& isRegisteredIp(userInfo.get("REMOTE_IP").toString().trim(),
								remoteIp)) {
					// Getting here means REMOTE_IP was present and one of its entries equals the
					// client IP; otherwise the else branch throws error -1.
					System.out.println("调用客户IP验证通过...");
					// Only an O_ENABLE value of exactly "Y" issues a token; null or any other
					// value gives error -3.
					if (userInfo.get("O_ENABLE") != null
							&& userInfo.get("O_ENABLE").toString().equals("Y")) {
						return ServiceManager.getInstance().getToken(
								userName + "," + remoteIp, person_interfases,
								pageSize);
					} else {
						System.out.println("用户接口调用未开通");
						throw new ServiceException(-3, "用户接口调用未开通");
					}
				} else {
					System.out.println("客户端ip[" + remoteIp + "]认证不通过");
					throw new ServiceException(-1, "客户端ip[" + remoteIp
							+ "]认证不通过");
				}

			} else {
				System.out.println("用户名或密码错误");
				throw new ServiceException(-2, "用户名或密码错误");
			}
		}
		// 已有token时同样比对密码
		Map<String, Object> query = new HashMap<String, Object>();
		// With a live token the password is still checked, giving -2 on mismatch, but the IP and
		// enable checks are not repeated.
		query.put("EMID", userName);
		if (!ckOldpass(userName, password, BusinessManager.getBusiness(SystemOpeBusiness.class)
				.listLoginServiceUserInfo(query))) {
			throw new ServiceException(-2, "用户名或密码错误");
		}
		// Returns the token already stored under the same key instead of issuing a new one.
		return ServiceManager.getInstance().getActiveToken(
				userName + "," + remoteIp);
	}

	/**
	 * 判断客户端IP是否为注册IP之一
	 *
	 * @param registeredIps
	 * @param remoteIp
	 * @return
	 */
	private boolean isRegisteredIp(String registeredIps, String remoteIp) {
		// A null or empty client IP never matches, even when the registered list yields an empty
		// entry from a leading separator.
		if (StringUtils.isEmpty(remoteIp)) {
			return false;
		}
		// Entries may be separated by any run of characters other than letters, digits, dots,
		// colons and percent signs, so "a, b;c" yields a, b and c; matching is exact and
		// case-sensitive.
		for (String ip : registeredIps.split("[^0-9A-Za-z.:%]+")) {
			if (ip.equals(remoteIp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取默认每页大小
	 *
	 * @param request
	 * @return
	 */
	private String getDefaultPageSize(HttpServletRequest request) {
		// 默认值
		String pageSize = "20";
		// 找到配置文件
		String confFilePath = request.getSession().getServletContext()
				.getRealPath("WEB-INF/conf/service/service.properties");
		Properties config = new Properties();
		// 如果不存在则新建默认值写入文件
		File file = new File(confFilePath);
		try {
			// A missing file is created holding only default_PageSize=20; the other helpers add
			// their own keys on later calls.
			if (!file.exists()) {
				config.setProperty("default_PageSize", pageSize);
				try (FileOutputStream out = new FileOutputStream(confFilePath)) {
					config.store(out, "");
				}
			} else {
				// 如果配置文件存在则加载
				try (FileInputStream in = new FileInputStream(confFilePath)) {
					config.load(in);
				}
				// 如果配置文件有内如则取，否则填入默认值
				if (StringUtils.isNotEmpty(config
						.getProperty("default_PageSize"))) {
					// A non-empty stored value is returned as written, without trimming or any
					// numeric check.
					pageSize = config.getProperty("default_PageSize");
				} else {
					// Rewriting stores the loaded keys plus the default, so other settings already
					// in the file are kept.
					config.setProperty("default_PageSize", pageSize);
					try (FileOutputStream out = new FileOutputStream(confFilePath)) {
						config.store(out, "");
					}
				}
			}
		} catch (FileNotFoundException e) {
			// On any I/O failure the error is printed and the default "20" is still returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return pageSize;
	}

	/**
	 * 读取配置文件，查看登录时用户密码是否加密
	 * 
	 * @param request
	 * @return
	 */
	private boolean isEncipher(HttpServletRequest request) {
		boolean isEncipher = false;
		String confFilePath = request.getSession().getServletContext()
				.getRealPath("WEB-INF/conf/service/service.properties");
		Properties config = new Properties();
		File file = new File(confFilePath);
		try {
			// A missing file is created with isEncipher=false, so credentials are taken as plain
			// text until the file is edited.
			if (!file.exists()) {
				config.setProperty("isEncipher", "false");
				try (FileOutputStream out = new FileOutputStream(confFilePath)) {
					config.store(out, "");
				}
			} else {
				try (FileInputStream in = new FileInputStream(confFilePath)) {
					config.load(in);
				}
				if (StringUtils.isNotEmpty(config.getProperty("isEncipher"))) {
					String isEncipher_s = config.getProperty("isEncipher");
					// Only the trimmed text "true" enables decoding; "TRUE" or "yes" count as
					// false.
					if (isEncipher_s.trim().equals("true")) {
						isEncipher = true;
					}
				} else {
					config.setProperty("isEncipher", "false");
					try (FileOutputStream out = new FileOutputStream(confFilePath)) {
						config.store(out, "");
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isEncipher;
	}
	/**
	 * 读取配置文件，查看是否打印客户端信息
	 * 
	 * @param request
	 * @return
	 */
	private boolean isPrintClientInfo(HttpServletRequest request) {
		boolean isPrintClientInfo = false;
		// 找到配置文件
		String confFilePath = request.getSession().getServletContext()
				.getRealPath("WEB-INF/conf/service/service.properties");
		Properties config = new Properties();
		// 如果不存在则新建默认值写入文件
		File file = new File(confFilePath);
		try {
			if (!file.exists()) {
				config.setProperty("printClientInfo", "false");
				try (FileOutputStream out = new FileOutputStream(confFilePath)) {
					config.store(out, "");
				}
			} else {
				// 如果配置文件存在则加载
				try (FileInputStream in = new FileInputStream(confFilePath)) {
					config.load(in);
				}
				// 如果配置文件有内如则取，否则填入默认值
				if (StringUtils.isNotEmpty(config.getProperty("printClientInfo"))) {
					String printClientInfo = config.getProperty("printClientInfo");
					// As with isEncipher, only the trimmed text "true" turns printing on, and even
					// then the password is shown as asterisks.
					if (printClientInfo.trim().equals("true")) {
						isPrintClientInfo = true;
					}
				} else {
					config.setProperty("printClientInfo", "false");
					try (FileOutputStream out = new FileOutputStream(confFilePath)) {
						config.store(out, "");
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isPrintClientInfo;
	}

	
	/**
	 * 比对老用户密码是否正确
	 * 
	 * @param emid
	 * @param oldpass
	 * @param oldUserData
	 * @return
	 */
	private boolean ckOldpass(String emid, String oldpass,
			List<Map<String, Object>> oldUserData) {
		boolean matches = false;
		// An empty result list or a null EMPASS means no match; only the first row is consulted.
		if (oldUserData.size() > 0 && oldUserData.get(0).get("EMPASS") != null) {
			// The stored value is decoded with Encipher.DecodePasswd and compared exactly, case
			// included, with the supplied password.
			String dataoldpass = Encipher.DecodePasswd((String) oldUserData
					.get(0).get("EMPASS"));

			if (StringUtils.equals(dataoldpass, oldpass)) {
				matches = true;
			}
		}
		return matches;
	}
}
