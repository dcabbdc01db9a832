/*
 * Obtains a token id from the remote authority service, reading the endpoint and client
 * credentials from quartz_service.properties on the classpath. getTokenId builds a stub for the
 * Authority endpoint, sends clientUser and clientPass, and returns the id of the returned token.
 * An Axis fault, a remote error or a service exception gives "-1" instead.
 */
package com.zallarix.service.client.remote.util;

import com.zallarix.service.client.remote.authority.Authenticate;
import com.zallarix.service.client.remote.authority.AuthenticateResponse;
import com.zallarix.service.client.remote.authority.AuthorityServiceServiceExceptionException;
import com.zallarix.service.client.remote.authority.AuthorityServiceStub;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.axis2.AxisFault;
import org.quartz.core.QuartzScheduler;

public class AuthenticateUtil {

	public static String getTokenId() {
		
		String tokenId = "-1";
		String clientUser = getEndpoint("clientUser");
		String clientPass = getEndpoint("clientPass");
		try {
			AuthorityServiceStub stub = new AuthorityServiceStub(getEndpoint("Authority"));
			Authenticate au = new Authenticate();
			au.setUserName(clientUser);
			au.setPassword(clientPass);
			AuthenticateResponse res= stub.authenticate(au);
			tokenId = res.get_return().getId();
		} catch (AxisFault e) {
			tokenId = "-1";
		} catch (RemoteException e) {
			tokenId = "-1";
		} catch (AuthorityServiceServiceExceptionException e) {
			tokenId = "-1";
		}
		
		return tokenId;
	}
	
	/**
	 * 读取配置文件信息
	 * @param target
	 * @return
	 */
	public static String getEndpoint(String target) {
		// The file is reloaded from the classpath root on every call, three times per getTokenId.
		// A missing key, or an I/O failure after the error is printed, yields the empty string.
		InputStream  in  = QuartzScheduler.class.getResourceAsStream("/quartz_service.properties");
		Properties config = new Properties();
		String targetEndpoint = "";
		try {
			config.load(in);
			in.close();
			if(config.getProperty(target)!=null){
				  targetEndpoint = config.getProperty(target);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return targetEndpoint;
	}
	
	public static void main(String[] args) {
		System.out.println(getEndpoint("Authority"));
	}
}
