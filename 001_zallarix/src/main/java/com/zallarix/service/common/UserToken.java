/*
 * Session token identified by an id string. The name constructor ignores the name and draws a
 * random UUID. The two-argument constructor keeps the given id unless told to generate one. The
 * static getters return the null and not-IP singletons.
 */
package com.zallarix.service.common;

import java.util.UUID;

/**
 * @Description TOKEN
 */
public class UserToken {

	private String sessionId;

	public UserToken(String userName) {
		// 生成ID，保验全局唯一
		sessionId = UUID.randomUUID().toString();

	}

	public UserToken(String tokenId, boolean generateNewId) {
		if (generateNewId) {

			sessionId = UUID.randomUUID().toString();

		} else {
			sessionId = tokenId;
		}

	}

	public String getId() {
		return sessionId;
	}

	public static final UserToken getNullToken() {
		return NullUserToken.getInstance();
	}

	public static final UserToken getNotIpToken() {
		return NotIpUserToken.getInstance();
	}

}
