/*
 * Exercises the business library against H2 through the session that mybatisSessionFactory shares
 * across the class. The class-level setup creates an ITEM table with two rows and registers the
 * static itemsFrom as the H2 alias ITEMS_FROM, and teardown closes that session. The query tests
 * call mybatisDao.getProcedureList, which returns each row as a list of column values in select
 * order. Its third argument is false for plain SQL and true for a call to ITEMS_FROM(?) with the
 * list as its parameters. The last test registers a Spring context with BusinessManager through
 * SpringBusinessFactory and looks businesses up by interface.
 */
package com.zallarix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.stereotype.Service;

import com.zallarix.business.comp.BusinessManager;
import com.zallarix.business.comp.SpringBusinessFactory;
import com.zallarix.business.dao.mybatisDao;
import com.zallarix.business.dao.mybatisSessionFactory;
import com.zallarix.business.exception.BusinessException;
import com.zallarix.business.util.MapEntityUtil;

/** The library's example: a raw query and a procedure on H2, and the business registry. */
public class BusinessLibraryExampleTest {

	@Service
	public interface GreetBusiness { String greet(String name); }

	public interface PlainBusiness { }

	/**
	 * Implementing both interfaces offers one bean under an annotated and an unannotated
	 * interface, so only the interface decides whether the lookup succeeds.
	 */
	public static class GreetBusinessImpl implements GreetBusiness, PlainBusiness {
		public String greet(String name) { return "Hello " + name; }
	}

	/** The procedure ITEMS_FROM(minId) that H2 runs for {call ITEMS_FROM(?)}. */
	public static ResultSet itemsFrom(Connection conn, int minId) throws SQLException {
		// H2 passes the caller's connection as the first parameter, so the alias takes one SQL
		// argument, minId; the open result set becomes the procedure's rows.
		PreparedStatement ps = conn.prepareStatement("SELECT ID, NAME, CREATED FROM ITEM WHERE ID >= ? ORDER BY ID");
		ps.setInt(1, minId);
		return ps.executeQuery();
	}

	@BeforeClass
	public static void createTableAndProcedure() throws SQLException {
		// All statements run in one execute on the session's connection, so table and alias exist
		// for every dao in the class. The alias names the class and method by their qualified
		// name, which is why itemsFrom must stay public and static.
		mybatisSessionFactory.getSession().getConnection().createStatement().execute(
				"CREATE TABLE ITEM(ID INT, NAME VARCHAR(20), CREATED TIMESTAMP);"
				+ "INSERT INTO ITEM VALUES (1, 'Alpha', '2024-05-06 07:08:09'), (2, 'Beta', '2024-05-07 10:11:12');"
				+ "CREATE ALIAS ITEMS_FROM FOR \"" + BusinessLibraryExampleTest.class.getName() + ".itemsFrom\"");
	}

	@AfterClass
	public static void close() {
		mybatisSessionFactory.closeSession();
	}

	@Test
	public void rawQueryAndProcedureRowsAsJson() {
		mybatisDao dao = new mybatisDao();
		// With false and no parameters the text runs as plain SQL; each row list keeps select
		// order, so NAME comes before ID.
		ArrayList plain = dao.getProcedureList("SELECT NAME, ID FROM ITEM WHERE ID = 1", null, false);
		System.out.println("plain SQL rows: " + plain);
		assertEquals("[[Alpha, 1]]", plain.toString());

		// With true the text is called as a procedure with 2 bound to its placeholder, so only the
		// row with ID 2 returns, as ID, NAME and CREATED in the alias's select order.
		ArrayList rows = dao.getProcedureList("ITEMS_FROM(?)", new ArrayList(Arrays.asList(2)), true);
		List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
		for (Object row : rows) {
			// LinkedHashMap keeps insertion order, which lets the JSON assertion below compare
			// keys as ID, NAME, CREATED.
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("ID", ((List) row).get(0));
			map.put("NAME", ((List) row).get(1));
			map.put("CREATED", ((List) row).get(2));
			maps.add(map);
		}
		String json = MapEntityUtil.toJson(maps);
		System.out.println("{call ITEMS_FROM(2)} as JSON: " + json);
		// The expected JSON shows toJson writing the timestamp as formatted text, not as a number.
		assertEquals("[{\"ID\":2,\"NAME\":\"Beta\",\"CREATED\":\"2024-05-07 10:11:12\"}]", json);
	}

	@Test
	public void namedDaoQueriesAndFailingQueryThrows() {
		mybatisDao dao = new mybatisDao("items");
		assertEquals("[[Beta]]", dao.getProcedureList("SELECT NAME FROM ITEM WHERE ID = 2", null, false).toString());
		// A query on a missing table must surface as BusinessException, not as an empty list; fail
		// catches the case where a list comes back.
		try {
			dao.getProcedureList("SELECT NAME FROM NO_SUCH_TABLE", null, false);
			fail("a failing query gave a list");
		} catch (BusinessException e) {
			System.out.println("failing query: " + e.getMessage());
		}
	}

	@Test
	public void businessRegisteredByServiceInterface() {
		SpringBusinessFactory factory = new SpringBusinessFactory();
		factory.init(null);
		// The context is built from GreetBusinessImpl alone, and the factory is handed to
		// BusinessManager only after this context is added.
		factory.addDefaultContext(new AnnotationConfigApplicationContext(GreetBusinessImpl.class));
		BusinessManager.init(factory);
		String said = BusinessManager.getBusiness(GreetBusiness.class).greet("library");
		System.out.println("BusinessManager.getBusiness(GreetBusiness.class).greet: " + said);
		assertEquals("Hello library", said);
		// An interface without @Service throws a RuntimeException even though the registered bean
		// implements it.
		try {
			BusinessManager.getBusiness(PlainBusiness.class);
			fail("an interface without @Service is not registered");
		} catch (RuntimeException e) {
			System.out.println("without @Service: " + e.getMessage());
		}
	}
}
