/*
 * Package-private singleton token whose getId always returns "-1", the same value
 * AuthorityServiceImpl compares token ids against.
 */
package com.zallarix.service.common;

/**
 * @Description 空TOKEN
 */

class NullUserToken extends UserToken {

	private static final NullUserToken INSTANCE = new NullUserToken();

	private NullUserToken() {
		super("");
	}

	public static final UserToken getInstance() {
		return INSTANCE;
	}

	@Override
	public String getId() {

		return "-1";
	}

}
