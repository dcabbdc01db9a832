package com.zallarix.service.client.remote.authority;

import java.rmi.RemoteException;

/*
 *  AuthorityService java interface
 */

public interface AuthorityService {


	/**
	 * @param authenticate
	 * @throws RemoteException
	 *             : If a fault occurs during marshalling or unmarshalling
	 *             message.
	 * @throws AuthorityServiceServiceExceptionException
	 */
	public AuthenticateResponse authenticate(Authenticate authenticate)
			throws RemoteException,
			AuthorityServiceServiceExceptionException;

	/**
	 * Start the authenticate operation
	 */
	public void startauthenticate(Authenticate authenticate,
			final AuthorityServiceCallbackHandler callback)
			throws RemoteException;

}
