/*
 * An unchecked exception carrying a message and its cause, used to rethrow checked failures.
 */
package com.zallarix.business.exception;

/**
 * 业务异常（非受检）
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
