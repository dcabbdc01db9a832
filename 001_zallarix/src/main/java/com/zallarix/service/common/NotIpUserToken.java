/*
 * Package-private singleton token whose getId returns a fixed notice that the remote IP is
 * unavailable, ignoring its generated id.
 */
package com.zallarix.service.common;

/**
 * @Description IP鉴定失败TOKEN
 */

class NotIpUserToken extends UserToken {

	private static final NotIpUserToken INSTANCE = new NotIpUserToken();

	private NotIpUserToken() {
		super("");
	}

	public static final UserToken getInstance() {
		return INSTANCE;
	}

	@Override
	public String getId() {

		return "remote ip is not available";
	}

}
