/*
 * Quartz job that authenticates against a remote authority service with settings from its
 * JobDataMap and prints the returned token id. The keys "target", "name" and "pass" supply the
 * endpoint, user name and password. Any stub, remote or service failure is printed and rethrown as
 * JobExecutionException, so Quartz sees the run as failed.
 */
package com.zallarix.service.jobs.common;

import com.zallarix.service.client.remote.authority.Authenticate;
import com.zallarix.service.client.remote.authority.AuthenticateResponse;
import com.zallarix.service.client.remote.authority.AuthorityServiceServiceExceptionException;
import com.zallarix.service.client.remote.authority.AuthorityServiceStub;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class AuthorityJob extends MainJob {
	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {

		// 获取jobDataMap
		JobDataMap map = context.getJobDetail().getJobDataMap();
		
		try {
			// The "target" value is the endpoint address given to the generated stub.
			AuthorityServiceStub stub = new AuthorityServiceStub(map.getString("target"));
			Authenticate au = new Authenticate();
			au.setUserName(map.getString("name"));
			au.setPassword(map.getString("pass"));
			AuthenticateResponse res =  stub.authenticate(au);
			// The result is only printed; the job stores nothing.
			System.out.println(res.get_return().getId());
		} catch (AxisFault e) {
			e.printStackTrace();
			throw new JobExecutionException(e);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new JobExecutionException(e);
		} catch (AuthorityServiceServiceExceptionException e) {
			e.printStackTrace();
			throw new JobExecutionException(e);
		}

	}
}
