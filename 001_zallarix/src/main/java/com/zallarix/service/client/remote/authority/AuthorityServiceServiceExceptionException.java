/*
 * Checked exception thrown by the authenticate operation of the remote authority interface. It can
 * carry a fault payload of type AuthorityServiceServiceException next to the usual message and
 * cause. No constructor sets that payload, so it stays null until setFaultMessage is called.
 */
package com.zallarix.service.client.remote.authority;

/**
 * AuthorityServiceServiceExceptionException
 */

public class AuthorityServiceServiceExceptionException extends java.lang.Exception {

	private static final long serialVersionUID = 1403771099657L;

	private AuthorityServiceServiceException faultMessage;

	public AuthorityServiceServiceExceptionException() {
		super("AuthorityServiceServiceExceptionException");
	}

	public AuthorityServiceServiceExceptionException(java.lang.String s) {
		super(s);
	}

	public AuthorityServiceServiceExceptionException(java.lang.String s, java.lang.Throwable ex) {
		super(s, ex);
	}

	public AuthorityServiceServiceExceptionException(java.lang.Throwable cause) {
		super(cause);
	}

	public void setFaultMessage(AuthorityServiceServiceException msg) {
		faultMessage = msg;
	}

	public AuthorityServiceServiceException getFaultMessage() {
		return faultMessage;
	}
}
