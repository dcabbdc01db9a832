/*
 * Carries the ServiceException parsed from an authenticate fault detail; it is attached to the
 * thrown exception as its fault message.
 */
package com.zallarix.service.client.remote.authority;

/**
 * authenticate 的 fault 明细
 */
public class AuthorityServiceServiceException {

	private ServiceException serviceException;

	AuthorityServiceServiceException(ServiceException serviceException) {
		this.serviceException = serviceException;
	}

	public ServiceException getServiceException() {
		return serviceException;
	}
}
