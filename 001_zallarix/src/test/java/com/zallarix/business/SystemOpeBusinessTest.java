/*
 * Integration tests for SystemOpeBusiness on the seeded in-memory database. They cover user codes
 * and passwords, departments, module types, modules, groups and the menus a group grants, the
 * login, log4j and business logs, and person scope rows. Several checks page with size 1 to show
 * that counts cover every match and that rows come back in a fixed order.
 */
package com.zallarix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.util.Encipher;
import com.zallarix.business.util.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Users, departments, groups, modules, menus, logs, person scope. */
public class SystemOpeBusinessTest extends BusinessTestBase {

	/**
	 * Looked up from BusinessManager, which the base class fills when it loads; JUnit builds a new
	 * test instance for each test method, so each test repeats this lookup.
	 */
	private final SystemOpeBusiness ope = BusinessManager.getBusiness(SystemOpeBusiness.class);

	@Test
	public void users() throws Exception {
		// With EMPASS "y" the stored password decodes to 0000, as checked below, not to y.
		ope.insert_user(row("CODE", "D007", "EMID", "u007", "EMDEPART", "UB", "EMPASS", "y"));
		// A second user in department UB with no EMID or password, used for paging and deletion
		// below.
		ope.insert_user(row("CODE", "UB2", "EMDEPART", "UB"));
		Map<String, Object> user = ope.listLoginUserInfo(row("CODE", "D007")).get(0);
		assertEquals("0000", Encipher.DecodePasswd((String) user.get("EMPASS")));
		// a department code of two letters: its own next code, and none of D's
		ope.insert_user(row("CODE", "DA001", "EMID", "uda1", "EMDEPART", "DA"));
		// The department is matched regardless of case, and the next code follows DA001.
		assertEquals("DA002", ope.getMaxLoginUserCode(row("EMDEPART", "da")).get("MAXCODE"));
		// Department D gives D008, one past D007; DA001 is not counted as one of D's codes.
		assertEquals("D008", ope.getMaxLoginUserCode(row("EMDEPART", "d")).get("MAXCODE"));
		// A department with no users starts at Q001.
		assertEquals("Q001", ope.getMaxLoginUserEmid(row("EMDEPART", "q")).get("MAXEMID"));
		// without EMPASS "Y" the stored password stays
		ope.update_user(row("CODE", "D007", "EMNAME", "Seven"));
		// The login lookup takes the stored, encoded password as it is.
		assertEquals("Seven", ope.listLoginUserInfo("u007", (String) user.get("EMPASS")).get(0).get("EMNAME"));
		ope.modifyPass(row("CODE", "D007", "EMPASS", "p2"));
		// After modifyPass the service login matches the plain new password p2.
		assertEquals(1, ope.listLoginServiceUserInfo("u007", "p2").size());
		Page<Map<String, Object>> page = ope.listLoginUserInfo(2, 1, row("EMDEPART", "UB"));
		// Page 2 of size 1 in department UB holds UB2, behind D007, and the count is 2.
		assertEquals("UB2 2", page.getItems().get(0).get("CODE") + " " + page.getCount());
		ope.delete_user(row("CODE", "UB2"));
		ope.delete_batch_user(Arrays.asList(row("CODE", "D007"), row("CODE", "DA001")));
		// With one UB user deleted singly and the other in the batch, the department is left
		// empty.
		assertEquals(0, ope.listLoginUserInfoCount(row("EMDEPART", "UB")));
	}

	@Test
	public void departments() {
		Map<String, Object> id = row("DEPARTID", "DPT1");
		ope.insert_depart(row("DEPARTID", "DPT1", "DEPARTNAME", "Sales"));
		ope.update_depart(row("DEPARTID", "DPT1", "DEPARTNAME", "Sales B"));
		assertEquals("Sales B", ope.listDepartmentInfo(id).get(0).get("DEPARTNAME"));
		assertEquals(1, ope.listDepartmentInfo(1, 5, id).getCount());
		assertEquals("Sales B", ope.listDepartmentSericeInfo(1, 5, id).getItems().get(0).get("DEPARTNAME"));
		ope.delete_depart(id);
		// After deletion neither the count nor the service listing finds DPT1.
		assertEquals(0, ope.listDepartmentInfoCount(id) + ope.listDepartmentSericeInfo(id).size());
	}

	/** Modules under two types; a group holding two of them gives its user menus of those only. */
	@Test
	public void modulesGroupsAndMenus() {
		ope.insert_moduleType(row("MT_ID", "MTG", "MT_NAME", "G", "MT_SORT", 91));
		ope.insert_moduleType(row("MT_ID", "MTH", "MT_SORT", 92));
		ope.update_moduleType(row("MT_ID", "MTG", "MT_NAME", "G2"));
		ope.insert_module(row("M_ID", "MG1", "MT_ID", "MTG"));
		ope.insert_module(row("M_ID", "MG11", "MT_ID", "MTG", "M_PARENT", "MG1", "M_SORT", 2));
		ope.insert_module(row("M_ID", "MG12", "MT_ID", "MTG", "M_PARENT", "MG1", "M_SORT", 1));
		ope.insert_module(row("M_ID", "MH1", "MT_ID", "MTH"));
		ope.update_module(row("M_ID", "MG12", "M_SORT", 3));
		Page<Map<String, Object>> page = ope.listModule(2, 1, row("MT_ID", "MTG", "M_PARENT", "MG1"));
		// Page 2 of size 1 among the two children of MG1 carries the renamed type name G2, so
		// module rows are joined with their type; the count is 2.
		assertEquals("[G2]2", ids(page.getItems(), "MT_NAME") + page.getCount());
		// With MG12's sort moved to 3, the children list as MG11 then MG12.
		assertEquals("[MG11, MG12]", ids(ope.listModule(row("M_PARENT", "MG1")), "M_ID"));

		ope.insert_group(row("G_ID", "G9", "G_NAME", "Nine"));
		ope.update_group(row("G_ID", "G9", "G_TITLE", "Ninth"));
		// A null params map lists every group.
		assertTrue(ope.listGroupAll(1, 100, null).getItems().toString().contains("Ninth"));
		Map<String, Object> gm1 = row("G_ID", "G9", "M_ID", "MG1");
		Map<String, Object> gm2 = row("G_ID", "G9", "M_ID", "MG11");
		ope.insert_group_c_m(gm1);
		ope.insert_group_c_m(gm2);
		// Each group-module insert writes a GM value into its map, and the second is one more than
		// the first.
		assertEquals((Integer) gm1.get("GM") + 1, gm2.get("GM"));
		ope.insert_group_c_u(row("G_ID", "G9", "CODE", "UG1"));
		assertEquals("[MG1, MG11]", ids(ope.listGroupM_from_G(row("G_ID", "G9")), "M_ID"));
		assertEquals("[UG1]", ids(ope.listGroupU_from_G(row("G_ID", "G9")), "CODE"));

		// The user's module ids come back as one string, which the menu queries take as input.
		String mids = ope.getUserAllModule("UG1");
		// Only the type holding granted modules appears in the top menu.
		assertEquals("[MTG]", ids(ope.getTopMenu(mids), "MT_ID"));
		assertEquals("[MG1]", ids(ope.getLeftMenu1(mids, "MTG"), "M_ID"));
		// MG12 is a child of MG1 but not granted, so only MG11 appears.
		assertEquals("[MG11]", ids(ope.getLeftMenu2(mids, "MTG", "MG1"), "M_ID"));

		ope.delete_group_c_m(row("G_ID", "G9", "M_ID", "MG11"));
		ope.insert_group_c_u(row("G_ID", "G9", "CODE", "UG2"));
		ope.delete_group_c_u(row("G_ID", "G9", "CODE", "UG2"));
		// The string quotes each id: 'MG1' remains for UG1, while UG2, removed from the group,
		// gets an empty string.
		assertEquals("'MG1'|", ope.getUserAllModule("UG1") + "|" + ope.getUserAllModule("UG2"));
		// a deleted group gives its former users none of its modules
		ope.delete_group("G9");
		assertFalse(ope.listGroupAll(null).toString().contains("G9"));
		assertEquals("", ope.getUserAllModule("UG1"));
		ope.delete_module(row("M_ID", "MH1"));
		ope.delete_moduleType(row("MT_ID", "MTH"));
		// The deleted type no longer appears among all module types.
		assertFalse(ope.listModuleType(1, 100, null).getItems().toString().contains("MTH"));
	}

	/**
	 * Collects one column from each row in order, so rows can be compared as a list string such as
	 * [MG11, MG12].
	 */
	private static String ids(List<Map<String, Object>> rows, String key) {
		List<Object> ids = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			ids.add(row.get(key));
		}
		return ids.toString();
	}

	@Test
	public void logs() {
		// The IP that the business log stores is this mock request's remote address.
		String ip = login("D001", "admin").getRemoteAddr();
		ope.insert_log(row("CODE", "LOG1", "OPENAME", "login"));
		ope.insert_log(row("CODE", "LOG1", "OPENAME", "logout"));
		Page<Map<String, Object>> logins = ope.listLogInfo(1, 1, row("CODE", "LOG1"));
		// Page 1 of size 1 holds the later logout entry, so newest entries come first; the count
		// is 2.
		assertEquals("logout|2", logins.getItems().get(0).get("OPENAME") + "|" + logins.getCount());

		ope.insert_log4j(row("LOGLEVEL", "T4J", "LOGTHROWABLE", "java.lang.Exception: x", "LOGNDC", "ndc"));
		// Throwable text and NDC are stored and returned as given.
		assertEquals("java.lang.Exception: x", ope.listLog4jInfo(row("LOGLEVEL", "T4J")).get(0).get("LOGTHROWABLE"));
		assertEquals("ndc", ope.listLog4jInfo(1, 5, row("LOGLEVEL", "T4J")).getItems().get(0).get("LOGNDC"));

		ope.insert_logBusiness(row("USERID", "other", "OPE", "map form", "RECORDID", "LB1"));
		// The positional form takes USERID from the session user D001 and IP from the request,
		// while the map form keeps the USERID it is given.
		ope.insert_logBusiness("M", "positional", "desc", "LB1", "name", "T");
		Map<String, Object> log = ope.listLogBusiness(row("RECORDID", "LB1", "USERID", "D001")).get(0);
		assertEquals("positional desc " + ip, log.get("OPE") + " " + log.get("DESCRIPTION") + " " + log.get("IP"));
		assertEquals("map form", ope.listLogBusiness(row("RECORDID", "LB1", "USERID", "other")).get(0).get("OPE"));
		// Both LB1 rows are counted, whatever their user.
		assertEquals(2, ope.listLogBusiness(1, 1, row("RECORDID", "LB1")).getCount());
	}

	@Test
	public void personScope() {
		ope.insert_person_p(row("QXLX", "S1", "GUANLI", "mgrP", "BEIGUANLI", "u1"));
		ope.insert_person_p(row("QXLX", "S1", "GUANLI", "mgrP", "BEIGUANLI", "u2"));
		ope.insert_person_p(row("QXLX", "S2", "GUANLI", "mgrP", "BEIGUANLI", "u3"));
		// Two of the three rows share scope S1 under manager mgrP.
		assertEquals(2, ope.listPerson_from_P(row("QXLX", "S1", "GUANLI", "mgrP")).size());
		// Deleting by QXLX and GUANLI removes both S1 rows and keeps the S2 row.
		ope.delete_person_p(row("QXLX", "S1", "GUANLI", "mgrP"));
		assertEquals("[u3]", ids(ope.listPerson_from_P(row("GUANLI", "mgrP")), "BEIGUANLI"));
	}
}
