/*
 * Runs against the started web application. It schedules a cron AuthorityJob that fetches a token
 * over SOAP from the application's own AuthorityService, and reads a token through
 * AuthenticateUtil using settings written into the test classes folder. It also pauses, resumes
 * and deletes jobs on the first scheduler, and calls a LogProxy built without a token.
 */
package com.zallarix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallarix.business.SchedulerBusiness;
import com.zallarix.business.ServiceLogBusiness;
import com.zallarix.business.aop.LogProxy;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.scheduler.Scheduler1BusinessImpl;
import com.zallarix.service.client.remote.util.AuthenticateUtil;
import com.zallarix.service.jobs.common.AuthorityJob;
import com.zallarix.service.jobs.common.MainJob;
import com.zallarix.service.jobs.common.QrtzManager;
import com.zallarix.service.security.ServiceManager;
import com.zallarix.web.WebTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.quartz.JobDataMap;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.Trigger.TriggerState;
import org.quartz.TriggerKey;

/** Scheduling, AuthorityJob, AuthenticateUtil and LogProxy without a token, in the running webapp. */
public class SchedulerTest extends WebTestBase {

	private static final SchedulerBusiness scheduler1 = QrtzManager.getSchedulerBusiness("scheduler1");
	/**
	 * Cast to the implementation to reach the underlying Quartz Scheduler, which is used to check
	 * trigger states and existence.
	 */
	private static final Scheduler quartz = ((Scheduler1BusinessImpl) scheduler1).getScheduler1();

	@Test
	public void cronAuthorityJobFetchesToken() throws Exception {
		// Emptying the session map first makes sure the value found below comes from this job's
		// run.
		ServiceManager.getSessionMap().clear();
		JobDataMap map = new JobDataMap();
		map.put("target", base + "/services/AuthorityService");
		map.put("name", "service");
		map.put("pass", "0000");
		// Fires every second; the job's target, name and pass come from the data map.
		scheduler1.schedule("authority", "tokens", new AuthorityJob(), map, "0/1 * * * * ?");
		for (int i = 0; i < 100 && !ServiceManager.getSessionMap().containsValue("service,127.0.0.1"); i++) {
			Thread.sleep(100);
		}
		// Keys are the given name and group with job_ and trigger_ prefixes; removing the job
		// before asserting stops it firing even when the check fails.
		scheduler1.deleteJob(new JobKey("job_authority", "tokens"));
		assertTrue(ServiceManager.getSessionMap().containsValue("service,127.0.0.1"));
	}

	/** quartz_service.properties as shipped, its endpoint on this port, laid over it (test classes come first). */
	@Test
	public void getTokenIdFromSettings() throws Exception {
		Properties settings = new Properties();
		settings.load(SchedulerTest.class.getResourceAsStream("/quartz_service.properties"));
		settings.setProperty("Authority", base + "/services/AuthorityService");
		// The file goes into the test classes location, which comes first on the classpath, and is
		// deleted afterwards.
		File file = new File(new File(SchedulerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "quartz_service.properties");
		OutputStream out = new FileOutputStream(file);
		settings.store(out, null);
		out.close();
		try {
			assertEquals("service,127.0.0.1", ServiceManager.getSessionMap().get(AuthenticateUtil.getTokenId()));
		} finally {
			file.delete();
		}
	}

	@Test
	public void pauseResumeDelete() throws Exception {
		// A null job and a null data map still schedule a job, of class MainJob; the cron year
		// 2099 keeps it from firing.
		scheduler1.schedule("kept", "jobs1", null, null, "0 0 0 1 1 ? 2099");
		// Date-based scheduling, with the trigger set one hour ahead.
		scheduler1.schedule("dated", "jobs2", new Date(System.currentTimeMillis() + 3600000L));
		JobKey key = new JobKey("job_kept", "jobs1");
		TriggerKey trigger = new TriggerKey("trigger_kept", "jobs1");
		assertEquals(MainJob.class, quartz.getJobDetail(key).getJobClass());
		scheduler1.pauseJob(key);
		// Pausing the job pauses its trigger, and resuming brings it back to NORMAL.
		assertEquals(TriggerState.PAUSED, quartz.getTriggerState(trigger));
		scheduler1.resumeJob(key);
		assertEquals(TriggerState.NORMAL, quartz.getTriggerState(trigger));
		scheduler1.deleteJob(key);
		assertFalse(quartz.checkExists(key) || quartz.checkExists(trigger));
		assertTrue(quartz.checkExists(new TriggerKey("trigger_dated", "jobs2")));
		// Passing null also removes the dated job in jobs2, as the next assertion shows.
		scheduler1.deleteJob(null);
		assertFalse(quartz.checkExists(new TriggerKey("trigger_dated", "jobs2")));
	}

	@Test
	public void logProxyWithoutToken() {
		ServiceLogBusiness logs = BusinessManager.getBusiness(ServiceLogBusiness.class);
		Map<String, Object> query = new HashMap<String, Object>();
		query.put("INTERFACE", "svc.NoToken");
		// A proxy given only the interface name still logs the call, with no USERNAME, and returns
		// the same rows as a direct call.
		List<Map<String, Object>> rows = ((ServiceLogBusiness) LogProxy.get(logs, "svc.NoToken")).listLogService(query);
		assertEquals(1, rows.size());
		assertNull(rows.get(0).get("USERNAME"));
		assertEquals(logs.listLogService(query), rows);
	}
}
