/*
 * Runs GeneralDao against a fresh in-memory H2 database in Oracle mode, with one table T_X and one
 * sequence. XBuilder names the table, and XColumn maps XPojo's properties to columns. Each test
 * inserts rows through the DAO and reads them back by condition, page or count, checking ids,
 * column defaults, dropped properties, timestamps, ordering and audit updates. Builders that
 * return null for the table or the queries show the empty answers. The last test checks the
 * save-OK text that ReturnInfoGenerator builds.
 */
package com.brabelor.framework.api.mvc.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.returninfo.ReturnObj;

/** The DAO rules the services rest on: column mapping, generated ids, paging; and the answers they give. */
class GeneralDaoTest {

	/** A pojo of T_X with one own column. */
	public static class XPojo extends BasePojo {
		private static final long serialVersionUID = 1L;
		private String code;
		/**
		 * Has no XColumn constant, so it maps to no column and is expected back as null.
		 */
		private String notStored;
		private java.sql.Timestamp stamp;

		public java.sql.Timestamp getStamp() {
			return stamp;
		}

		public void setStamp(java.sql.Timestamp stamp) {
			this.stamp = stamp;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getNotStored() {
			return notStored;
		}

		public void setNotStored(String notStored) {
			this.notStored = notStored;
		}
	}

	/**
	 * Maps property names, including those XPojo inherits, to T_X columns. toString gives the
	 * column, and valueOf on any other name throws.
	 */
	enum XColumn {
		id("C_IDEN"), code("C_CODE"), auditState("N_CHECK_STATE"), operator("C_CHECK_BY"), auditDate("C_CHECK_TIME"),
		modifier("C_UPDATE_BY"), modifyDate("C_UPDATE_TIME"), stamp("D_STAMP");

		private final String column;

		XColumn(String column) {
			this.column = column;
		}

		@Override
		public String toString() {
			return column;
		}
	}

	/**
	 * Builds no insert, update, delete or select text itself, answering null for each.
	 */
	static class XBuilder implements SQLBuilder {
		public String buildInsertSql(DBNameResolver r) {
			return null;
		}

		public String buildUpdateSql(DBNameResolver r) {
			return null;
		}

		public String buildDeleteSql(DBNameResolver r) {
			return null;
		}

		public String buildSelectSql(DBNameResolver r) {
			return null;
		}

		public String getTableName(DBNameResolver r) {
			return "T_X";
		}

		public String getColumnNameByProperty(DBNameResolver r, String property) {
			// XColumn.valueOf throws IllegalArgumentException for a property with no constant.
			return r.getColumnName(XColumn.valueOf(property));
		}

		public String getRecycleTableName(DBNameResolver r) {
			return "R_X_R";
		}

		public String getLogSequenceName(DBNameResolver r) {
			return "SEQ_T_X";
		}

		/**
		 * Example: ["C_CODE"] gives "SELECT * FROM T_X WHERE 1=1 AND C_CODE=? ORDER BY C_CODE".
		 * The paging test depends on this order.
		 */
		public String getQueryConditionSql(List<String> paraNames) {
			StringBuilder sql = new StringBuilder("SELECT * FROM T_X WHERE 1=1");
			for (String name : paraNames) {
				sql.append(" AND ").append(name).append("=?");
			}
			return sql.append(" ORDER BY C_CODE").toString();
		}

		public String getQueryConditionCountSql(List<String> paraNames) {
			// Ignores the condition names and always counts the whole table.
			return "SELECT COUNT(*) AS CNT FROM T_X";
		}
	}

	private GeneralDao dao;


	@BeforeEach
	void database() throws Exception {
		DataSource ds = new DataSource();
		ds.setId("test");
		// The nanoTime suffix gives every test its own database. DB_CLOSE_DELAY=-1 keeps it alive
		// between connections, and MODE=Oracle accepts VARCHAR2 and NUMBER.
		for (String[] p : new String[][] { { "DRIVER_CLASS", "org.h2.Driver" },
				{ "JDBC_URL", "jdbc:h2:mem:dao" + System.nanoTime() + ";MODE=Oracle;DB_CLOSE_DELAY=-1" }, { "USER", "sa" } }) {
			Property prop = new Property();
			prop.setName(PrepName.valueOf(p[0]));
			prop.setValue(p[1]);
			ds.getProperty().add(prop);
		}
		DbPool pool = new DbPool(ds, "");
		try (Connection c = pool.getConnection(); Statement st = c.createStatement()) {
			// The defaults 'none' and 0 are the values a property left unset must fall back to.
			st.execute("CREATE TABLE T_X (C_IDEN VARCHAR2(20) PRIMARY KEY, C_CODE VARCHAR2(20) DEFAULT 'none',"
					+ " N_CHECK_STATE NUMBER(3) DEFAULT 0, C_CHECK_BY VARCHAR2(20), C_CHECK_TIME VARCHAR2(20),"
					+ " C_UPDATE_BY VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20), D_STAMP DATE)");
			// The insert test expects its ids from this sequence: 7 for the first row and 8 for
			// the next.
			st.execute("CREATE SEQUENCE SEQU_X START WITH 7");
		}
		dao = new GeneralDao(pool, new XBuilder());
	}

	private XPojo pojo(String code) {
		XPojo p = new XPojo();
		p.setCode(code);
		// Every pojo carries a value in notStored, which must not reach the table.
		p.setNotStored("x");
		return p;
	}

	@Test
	void insertTakesTheIdFromTheTablesSequenceAndMapsPropertiesToColumns() {
		XPojo p = pojo("A");
		XPojo q = new XPojo();
		// Ids come back in list order. q has no code, so its row keeps the column default.
		List<String> ids = dao.insert(Arrays.asList(p, q));
		assertEquals(Arrays.asList("7", "8"), ids);
		HashMap<String, Object> cond = new HashMap<String, Object>();
		cond.put("C_IDEN", "7");
		XPojo read = (XPojo) dao.queryByCondition(cond, XPojo.class).get(0);
		assertEquals("A", read.getCode());
		assertNull(read.getNotStored(), "a property without a column is not stored");
		cond.put("C_IDEN", "8");
		assertEquals("none", ((XPojo) dao.queryByCondition(cond, XPojo.class).get(0)).getCode(),
				"a property without a value leaves the column's default");
	}

	@Test
	void aBuilderWithNoConditionQueryReadsItsTableByTheConditionsColumns() {
		// Null condition queries make the DAO build its own query on T_X from the condition names.
		GeneralDao plain = new GeneralDao(dao.getPool(), new XBuilder() {
			public String getQueryConditionSql(List<String> paraNames) {
				return null;
			}

			public String getQueryConditionCountSql(List<String> paraNames) {
				return null;
			}
		});
		dao.insert(Arrays.asList(pojo("A"), pojo("B")));
		HashMap<String, Object> cond = new HashMap<String, Object>();
		cond.put("C_CODE", "B");
		// dataClass is not a column of T_X, yet the query still succeeds, so the DAO does not
		// treat it as a condition.
		cond.put("dataClass", "XPojo");
		assertEquals("B", ((XPojo) plain.queryByCondition(cond, XPojo.class).get(0)).getCode());
		assertEquals(1, plain.queryByConditionCount(cond));
		// A condition name carrying SQL text is refused with DataAccessException rather than
		// placed in the query.
		cond.put("C_CODE = C_CODE OR 1", "1");
		assertThrows(DataAccessException.class, () -> plain.queryByCondition(cond, XPojo.class), "a condition name is a column name");
	}

	@Test
	void aDaoWhoseBuilderNamesNoTableNorQueryHasNoGenericRows() {
		GeneralDao none = new GeneralDao(dao.getPool(), new XBuilder() {
			public String getTableName(DBNameResolver r) {
				return null;
			}

			public String getQueryConditionSql(List<String> paraNames) {
				return null;
			}

			public String getQueryConditionCountSql(List<String> paraNames) {
				return null;
			}
		});
		dao.insert(Arrays.asList(pojo("A")));
		// With neither a table name nor a query text, a query answers no rows and a count answers
		// 0, even though T_X holds a row.
		assertTrue(none.queryByCondition(new HashMap<String, Object>(), XPojo.class).isEmpty());
		assertEquals(0, none.queryByConditionCount(new HashMap<String, Object>()));
		// A null builder also reads nothing.
		GeneralDao noBuilder = new GeneralDao(dao.getPool(), null);
		assertTrue(noBuilder.queryByCondition(new HashMap<String, Object>(), XPojo.class).isEmpty());
		assertTrue(new com.brabelor.framework.api.mvc.biz.ServiceBus<Object>().queryByCondition(new HashMap<String, Object>()).getDataList().isEmpty(),
				"a service without a DAO reads no table");
	}

	@Test
	void aTimestampPropertyKeepsItsTime() {
		XPojo p = pojo("A");
		// D_STAMP is a DATE column, so equality after the read means the time of day survives.
		p.setStamp(java.sql.Timestamp.valueOf("2026-12-15 10:20:30"));
		dao.insert(Arrays.asList(p));
		HashMap<String, Object> cond = new HashMap<String, Object>();
		cond.put("C_IDEN", p.getId());
		assertEquals(p.getStamp(), ((XPojo) dao.queryByCondition(cond, XPojo.class).get(0)).getStamp());
	}

	@Test
	void pagingReadsOnePageInOrder() {
		// Rows are inserted out of order so that only the builder's ORDER BY C_CODE gives the
		// expected page.
		for (String code : new String[] { "E", "A", "D", "B", "C" }) {
			dao.insert(Arrays.asList(pojo(code)));
		}
		// With the rows ordered A to E, pages of two put C and D on the second page.
		PageInation page = new PageInation(2, 2);
		List<BasePojo> rows = dao.queryByConditionPage(new HashMap<String, Object>(), page, XPojo.class);
		assertEquals(Arrays.asList("C", "D"), Arrays.asList(((XPojo) rows.get(0)).getCode(), ((XPojo) rows.get(1)).getCode()));
		assertEquals(5, dao.queryByConditionCount(new HashMap<String, Object>()));
	}

	@Test
	void auditSetsOnlyTheAuditColumns() {
		XPojo p = pojo("A");
		dao.insert(Arrays.asList(p));
		// The audit pojo has only id, operator and date, and the read afterwards still shows code
		// A, so audit writes just the audit columns.
		XPojo audit = new XPojo();
		audit.setId(p.getId());
		audit.setOperator("u1");
		audit.setAuditDate("2026-01-01 00:00:00");
		dao.auditById(Arrays.asList(audit), 1);
		HashMap<String, Object> cond = new HashMap<String, Object>();
		cond.put("C_IDEN", p.getId());
		XPojo read = (XPojo) dao.queryByCondition(cond, XPojo.class).get(0);
		assertEquals(1, read.getAuditState());
		assertEquals("u1", read.getOperator());
		assertEquals("A", read.getCode());
	}

	@Test
	void returnInfoCarriesTheNewIdsBehindItsTitle() {
		String info = ReturnInfoGenerator.getSaveOKStr("menu1", Arrays.asList("7"));
		assertTrue(info.startsWith(MvcConstant._JSONRetInfoTitle));
		// The text is the title followed by JSON, and the title is stripped before the JSON is
		// parsed.
		ReturnObj obj = JsonUtil.toBean(info.replaceFirst(MvcConstant._JSONRetInfoTitle, ""), ReturnObj.class);
		assertEquals("7", obj.getRET_INFO().getCidenList().get(0));
		assertEquals("Success", obj.getRET_INFO().getOperRes());
	}
}
