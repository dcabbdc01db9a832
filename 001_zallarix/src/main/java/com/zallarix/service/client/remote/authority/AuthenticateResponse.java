/*
 * Created within this package around the UserToken parsed from an authenticate reply.
 */
package com.zallarix.service.client.remote.authority;

/**
 * authenticate 响应
 */
public class AuthenticateResponse {

	private UserToken _return;

	AuthenticateResponse(UserToken _return) {
		this._return = _return;
	}

	public UserToken get_return() {
		return _return;
	}
}
