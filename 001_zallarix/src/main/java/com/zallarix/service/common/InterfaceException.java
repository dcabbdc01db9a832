/*
 * Checked exception that pairs an integer error code with a message meant for the user, kept apart
 * from the technical message passed to Exception. The two-argument constructor uses the user
 * message for both. ServiceException copies the code and user message from it.
 */
package com.zallarix.service.common;

/**
 * @Description 接口错误异常类
 */

public class InterfaceException extends Exception {

	private int errcode;
	private String usermsg;

	public InterfaceException(int aErrcode, String aUserMsg) {
		super(aUserMsg);
		errcode = aErrcode;
		usermsg = aUserMsg;
	}

	public InterfaceException(int aErrcode, String aUserMsg, String message) {
		super(message);
		errcode = aErrcode;
		usermsg = aUserMsg;
	}

	public InterfaceException(int aErrcode, String aUserMsg, String message,
			Throwable cause) {
		super(message, cause);
		errcode = aErrcode;
		usermsg = aUserMsg;
	}

	public InterfaceException(int aErrcode, String aUserMsg, Throwable cause) {
		super(cause);
		errcode = aErrcode;
		usermsg = aUserMsg;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getUserMsg() {
		return usermsg;
	}

}
