package com.zallarix.service;

import com.zallarix.service.common.ServiceException;
import com.zallarix.service.common.UserToken;

/**
 * @Description 安全认证接口
 */
public interface AuthorityService {

	/**
	 * @Description 认证
	 * @param userName
	 * @param password
	 * @throws ServiceException
	 */
	public UserToken authenticate(String userName, String password)
			throws ServiceException;

}
