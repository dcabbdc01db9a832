/*
 * Sends authenticate requests to one fixed endpoint with the urn:authenticate action and turns
 * each reply into a UserToken. A fault whose detail element is named
 * AuthorityServiceServiceException becomes a checked AuthorityServiceServiceExceptionException
 * carrying the parsed ServiceException; any other fault is rethrown unchanged. The transport is
 * cleaned up after every call, on success or failure, so one stub can be reused for further calls.
 */
package com.zallarix.service.client.remote.authority;

import java.rmi.RemoteException;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;

/**
 * AuthorityService 客户端
 */
public class AuthorityServiceStub {

	private ServiceClient serviceClient;

	public AuthorityServiceStub(String targetEndpoint) throws AxisFault {
		serviceClient = new ServiceClient();
		serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
		serviceClient.getOptions().setAction("urn:authenticate");
	}

	public AuthenticateResponse authenticate(Authenticate authenticate)
			throws RemoteException, AuthorityServiceServiceExceptionException {
		try {
			OMElement res = serviceClient.sendReceive(authenticate.getOMElement());
			// The token is read from the first child element of the reply.
			return new AuthenticateResponse(UserToken.Factory.parse(res.getFirstElement().getXMLStreamReader()));
		} catch (AxisFault f) {
			OMElement detail = f.getDetail();
			if (detail == null || !"AuthorityServiceServiceException".equals(detail.getLocalName())) {
				throw f;
			}
			AuthorityServiceServiceExceptionException ex = new AuthorityServiceServiceExceptionException(f.getMessage());
			ex.setFaultMessage(new AuthorityServiceServiceException(
					ServiceException.Factory.parse(detail.getFirstElement().getXMLStreamReader())));
			throw ex;
		} finally {
			serviceClient.cleanupTransport();
		}
	}
}
