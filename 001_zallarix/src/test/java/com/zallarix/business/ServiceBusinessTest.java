/*
 * Integration tests against the registered business beans on the in-memory database, with the
 * acting user set by login. They check that inserts write a generated UUID back into the passed
 * map, and that CREATE_USER and UPDATE_USER come from the session user at the time of each call.
 * They also check that paged counts report every match rather than the page size, that LogProxy
 * logs calls, and that the table-info cache changes only when refreshed.
 */
package com.zallarix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallarix.business.aop.LogProxy;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.scheduler.Scheduler1BusinessImpl;
import com.zallarix.business.scheduler.Scheduler2BusinessImpl;
import com.zallarix.business.util.Page;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Service info, service log, Quartz job records, reports, table standards, the registry. */
public class ServiceBusinessTest extends BusinessTestBase {

	@Test
	public void serviceInfoAndPersonInterfaces() {
		ServiceManageBusiness services = BusinessManager.getBusiness(ServiceManageBusiness.class);
		login("D001", "admin");
		Map<String, Object> info = row("NAME", "Echo", "CLASSNAME", "svc.Echo", "METHOD", "echo");
		// insert_ServiceInfo puts the generated UUID into info, which the following lines read
		// back.
		services.insert_ServiceInfo(info);
		Map<String, Object> id = row("UUID", info.get("UUID"));
		assertEquals("D001", services.getServiceInfo(id).get("CREATE_USER"));
		login("D002", "service");
		// Updating as D002 changes only UPDATE_USER; CREATE_USER stays D001, as the next assertion
		// checks.
		services.update_ServiceInfo(row("UUID", info.get("UUID"), "NAME", "Echo B"));
		Map<String, Object> stored = services.listServiceInfo(row("CLASSNAME", "svc.Echo")).get(0);
		assertEquals("Echo B|D001|D002", stored.get("NAME") + "|" + stored.get("CREATE_USER") + "|" + stored.get("UPDATE_USER"));

		services.insert_Person_I(Arrays.asList(row("P_UUID", "PI1", "I_UUID", info.get("UUID")), row("P_UUID", "PI2", "I_UUID", info.get("UUID"))));
		Map<String, Object> grant = services.listPerson_I(row("P_UUID", "PI1")).get(0);
		// The grant rows come back with METHOD from the linked service info, so the listing joins
		// the two.
		assertEquals("echo", grant.get("METHOD"));
		// Page 1 of size 1 still reports a count of 2, the number of grants for the interface.
		assertEquals(2, services.listPerson_I(1, 1, row("I_UUID", info.get("UUID"))).getCount());
		// A row returned by the listing serves as a key for batch deletion.
		services.delete_batch_Person_I(Collections.singletonList(grant));
		services.delete_Person_I(row("P_UUID", "PI2"));
		assertEquals(0, services.listPerson_I(row("I_UUID", info.get("UUID"))).size());

		services.delete_batch_ServiceInfo(Collections.singletonList(id));
		assertEquals(0, services.listServiceInfo(1, 5, row("CLASSNAME", "svc.Echo")).getCount());
	}

	@Test
	public void serviceLogAndLogProxy() {
		ServiceLogBusiness logs = BusinessManager.getBusiness(ServiceLogBusiness.class);
		// The proxy is built with an interface name, a method name, a token, a page number and a
		// page size; a call through it writes a service log row carrying these values.
		ServiceLogBusiness proxied = (ServiceLogBusiness) LogProxy.get(logs, "svc.Logged", "listLogService", "no-token", 2, 30);
		List<Map<String, Object>> rows = proxied.listLogService(row("INTERFACE", "svc.Logged"));
		// The single row found is the one the proxy wrote for this very call, so the log entry is
		// already visible to the wrapped query.
		assertEquals(1, rows.size());
		assertEquals("listLogService|2|30", rows.get(0).get("METHOD") + "|" + rows.get(0).get("PAGENO") + "|" + rows.get(0).get("PAGESIZE"));
		logs.insert_LogService(row("INTERFACE", "svc.Logged", "USERNAME", "someone"));
		// Two rows now exist, the proxy's and the direct insert; a page size of 1 does not cap the
		// count.
		assertEquals(2, logs.listLogService(1, 1, row("INTERFACE", "svc.Logged")).getCount());
		try {
			// A null list makes the business method throw, and the proxy must pass the
			// NullPointerException through unwrapped or this catch would miss it.
			proxied.delete_batch_LogService(null);
			fail("the business method's failure was swallowed");
		} catch (NullPointerException e) {
			// passed on to the caller as thrown
		}
		logs.delete_batch_LogService(logs.listLogService(row("INTERFACE", "svc.Logged")));
		assertEquals(0, logs.listLogService(row("INTERFACE", "svc.Logged")).size());
	}

	@Test
	public void quartzJobRecords() {
		QuartzJobBusiness jobs = BusinessManager.getBusiness(QuartzJobBusiness.class);
		login("D001", "admin");
		Map<String, Object> job = row("JOB_NAME", "nightly", "JOB_GROUP", "QJ1", "CRON", "0 0 1 * * ?", "SCHEDULER", "1");
		// Like the service-info insert, insert_QuartzJob writes the generated UUID into job.
		jobs.insert_QuartzJob(job);
		Map<String, Object> id = row("UUID", job.get("UUID"));
		assertEquals("D001", jobs.getQuartzJob(id).get("CREATE_USER"));
		login("D002", "service");
		jobs.update_QuartzJob(row("UUID", job.get("UUID"), "CRON", "0 0 2 * * ?"));
		Map<String, Object> stored = jobs.listQuartzJob(1, 5, row("JOB_GROUP", "QJ1")).getItems().get(0);
		assertEquals("0 0 2 * * ?|D001|D002", stored.get("CRON") + "|" + stored.get("CREATE_USER") + "|" + stored.get("UPDATE_USER"));
		// Unlike the other batch deletes, this one takes plain UUID strings.
		jobs.delete_batch_QuartzJob(Collections.singletonList((String) job.get("UUID")));
		assertEquals(0, jobs.listQuartzJob(row("JOB_GROUP", "QJ1")).size());
	}

	@Test
	public void reportDefinitions() {
		ReportBusiness reports = BusinessManager.getBusiness(ReportBusiness.class);
		Map<String, Object> report = row("CODE_ID", "rptK", "CODE_NAME", "K", "XML_INFO", "<jasperReport name=\"k\"/>",
				"SQL_INFO", "SELECT CODE FROM SYS_USER WHERE CODE IN ('D001', 'D002')");
		// insert puts the generated UUID into report.
		reports.insert(report);
		String uuid = (String) report.get("UUID");
		assertEquals("<jasperReport name=\"k\"/>", reports.getBase(uuid).get("XML_INFO"));
		assertEquals("<jasperReport name=\"k\"/>", reports.getBaseFromCodeId("rptK").get("XML_INFO"));
		reports.update(row("UUID", uuid, "CODE_NAME", "K2"));
		Map<String, Object> listed = reports.list(1, 5, row("CODE_ID", "rptK")).getItems().get(0);
		assertEquals("K2", listed.get("CODE_NAME"));
		// Neither the paged nor the plain listing returns XML_INFO; only getBase and
		// getBaseFromCodeId carry it.
		assertFalse(listed.containsKey("XML_INFO") || reports.list(row("CODE_ID", "rptK")).get(0).containsKey("XML_INFO"));

		// listDataInfo runs the stored SQL_INFO with paging: page 2 of size 1 over its two result
		// rows gives the second row, D002, with a count of 2.
		Page<Map<String, Object>> data = reports.listDataInfo(2, 1, reports.getBase(uuid));
		assertEquals("D002", data.getItems().get(0).get("CODE"));
		assertEquals(2, data.getCount());

		// delete is expected to return 0 here; the next line checks that the row is gone from both
		// the count and the listing.
		assertEquals(0, reports.delete(uuid));
		assertEquals(0, reports.listCount(row("CODE_ID", "rptK")) + reports.listF(row("CODE_ID", "rptK")).size());
	}

	@Test
	public void tableStandardsAndCache() {
		StandardBusiness standards = BusinessManager.getBusiness(StandardBusiness.class);
		Map<String, Object> report = row("TABLE_NAME", "RPT_REPORT");
		Map<String, Object> none = row("TABLE_NAME", "NO_SUCH_TABLE");
		// The lowercase name still finds the table, so this lookup ignores case.
		assertEquals(1, standards.list_all_tables(1, 5, row("TABLE_NAME", "rpt_report")).getCount());
		assertEquals("UUID", standards.list_all_columns(report).get(0).get("COLUMN_NAME"));
		// RPT_REPORT has eight columns, and the first is UUID.
		assertEquals(8, standards.list_all_columns(1, 100, report).getCount());

		standards.insert_tables_info(row("TABLE_NAME", "RPT_REPORT", "TABLE_TITLE", "Reports"));
		standards.insert_tables_info(row("TABLE_NAME", "NO_SUCH_TABLE", "TABLE_TITLE", "None"));
		assertEquals("Reports", standards.list_tables(1, 5, report).getItems().get(0).get("TABLE_TITLE"));
		// Info rows exist for NO_SUCH_TABLE, yet list_tables counts none for it, so it reports
		// only tables that exist in the database.
		assertEquals(0, standards.list_tables_count(none));

		standards.insert2Cache();
		standards.update_tables_info(row("TABLE_NAME", "RPT_REPORT", "TABLE_TITLE", "Reports B"));
		// The cache still holds the title loaded by insert2Cache, because the update went only to
		// the database.
		assertEquals("Reports", standards.list_tables_info_cache(report).get(0).get("TABLE_TITLE"));
		// An empty filter reloads every row, so the cached title becomes the updated one.
		standards.updateCache(row());
		assertEquals("Reports B", standards.list_tables_info_cache(report).get(0).get("TABLE_TITLE"));

		standards.delete_tables_info(none);
		standards.delete_tables_info(report);
		assertEquals(0, standards.list_tables_info_count(report) + standards.list_tables_info(none).size());
	}

	@Test
	public void registryByServiceInterface() {
		assertTrue(BusinessManager.getBusiness(Scheduler1Business.class) instanceof Scheduler1BusinessImpl);
		assertTrue(BusinessManager.getBusiness(Scheduler2Business.class) instanceof Scheduler2BusinessImpl);
		try {
			// SchedulerBusiness is not registered, so getBusiness throws a RuntimeException whose
			// message starts with the text checked below.
			BusinessManager.getBusiness(SchedulerBusiness.class);
			throw new AssertionError("an interface without @Service is not registered");
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().startsWith("Could not find business instance"));
		}
	}
}
