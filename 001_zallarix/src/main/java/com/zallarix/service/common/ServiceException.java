/*
 * Checked exception holding a numeric error code and a message. getMessage reports them as
 * "code,message", so -2 and text t give "-2,t". It is built either directly or from an
 * InterfaceException.
 */
package com.zallarix.service.common;

/**
 * @Description 接口异常类
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 6291274701334544276L;

	public ServiceException(InterfaceException e) {
		super(e);
		this.errcode = e.getErrcode();
		this.msg = e.getUserMsg();
	}

	private long errcode;
	private String msg;

	public long getErrorNumber() {
		return errcode;
	}

	@Override
	public String getMessage() {
		return errcode + "," + msg;
	}

	public ServiceException(long errorNumber, String msg) {
		this.errcode = errorNumber;
		this.msg = msg;
	}

}
