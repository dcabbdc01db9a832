package com.zallarix.service.client.remote.authority;

/**
 * AuthorityServiceCallbackHandler Callback class, Users can extend this class
 * and implement their own receiveResult and receiveError methods.
 */
public abstract class AuthorityServiceCallbackHandler {

	protected Object clientData;

	/**
	 * User can pass in any object that needs to be accessed once the NonBlocking
	 * Web service call is finished and appropriate method of this CallBack is
	 * called.
	 * 
	 * @param clientData
	 *            Object mechanism by which the user can pass in user data that
	 *            will be avilable at the time this callback is called.
	 */
	public AuthorityServiceCallbackHandler(Object clientData) {
		this.clientData = clientData;
	}

	/**
	 * Please use this constructor if you don't want to set any clientData
	 */
	public AuthorityServiceCallbackHandler() {
		this.clientData = null;
	}

	/**
	 * Get the client data
	 */

	public Object getClientData() {
		return clientData;
	}

	/**
	 * auto generated Axis2 call back method for authenticate method
	 * override this method for handling normal response from authenticate
	 * operation
	 */
	public void receiveResultauthenticate(
			AuthenticateResponse result) {
	}

	/**
	 * auto generated Axis2 Error handler override this method for handling error
	 * response from authenticate operation
	 */
	public void receiveErrorauthenticate(java.lang.Exception e) {
	}

}
