/*
 * Runs one manual script through DbUpgradeDao.executeScriptsNew against an in-memory H2 database
 * in Oracle mode and expects the call to throw. The database holds only a reduced T_S_DB_UP_HIS
 * table, and the pool wraps each connection with OracleConnection. The OSGi context of the
 * YssContextFactory singleton is swapped for a proxy that hands out a do-nothing logger, and the
 * finally block restores the saved context before closing the pool and the keep connection.
 */
package com.brabelor.fast.db.upgrade.dao;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.script.pojo.ScriptMap;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.stubs.h2.OracleConnection;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The manual script execution on H2 in Oracle mode, its business log going nowhere.
 */
class DbUpgradeDaoTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while no connection is open; the
	 * name dbupdao012 keeps it apart from the other test classes' databases.
	 */
	private static final String URL = "jdbc:h2:mem:dbupdao012;MODE=Oracle;DB_CLOSE_DELAY=-1";

	/** Without the upgrade state table the run cannot record itself, and the caller hears of it. */
	@Test
	void scriptsThatCannotRecordTheirStateFailTheCall() throws Exception {
		// Opened before the pool so the table created here is in place for the DAO's connections;
		// it is closed last.
		Connection keep = DriverManager.getConnection(URL, "SA", "");
		try (Statement st = keep.createStatement()) {
			st.execute("CREATE TABLE T_S_DB_UP_HIS (C_IDEN VARCHAR2(30), CRC32 VARCHAR2(30), N_EXE_STATUS NUMBER(1),"
					+ " C_ID VARCHAR2(30), C_OBJECT_TYPE VARCHAR2(30))");
		}
		DataSource ds = new DataSource();
		ds.setId("dbservice001");
		// Each row pairs a PrepName with its value; the three pairs become the DataSource
		// properties, and no password property is added.
		for (Object[] p : new Object[][] {{PrepName.DRIVER_CLASS, "org.h2.Driver"}, {PrepName.JDBC_URL, URL}, {PrepName.USER, "SA"}}) {
			Property prop = new Property();
			prop.setName((PrepName) p[0]);
			prop.setValue((String) p[1]);
			ds.getProperty().add(prop);
		}
		// Every connection the pool hands out passes through OracleConnection.wrap, so the DAO
		// never receives the raw H2 connection.
		DbPool pool = new DbPool(ds, "") {
			@Override
			public Connection getConnection() throws SQLException {
				return OracleConnection.wrap(super.getConnection());
			}
		};
		// The handler returns null for every ILogger call, so logging has no effect; a logger
		// method with a primitive return type would throw NullPointerException instead.
		Object logger = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ILogger.class}, (p, m, a) -> null);
		// getServiceReferences yields a one-element array holding null, getService yields the
		// logger proxy, and any other method yields Boolean.FALSE.
		BundleContext ctx = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {BundleContext.class},
				(p, m, a) -> "getServiceReferences".equals(m.getName()) ? new ServiceReference[1]
						: "getService".equals(m.getName()) ? logger : Boolean.FALSE);
		// Saved so the shared singleton can be put back in the finally block and later tests see
		// the original context.
		BundleContext before = YssContextFactory.getInstance().getOsgiContext();
		YssContextFactory.getInstance().setOsgiContext(ctx);
		try {
			SQL sql = new SQL();
			// WHERE 1 = 0 matches no row, so this statement changes no data itself.
			sql.setSql("UPDATE T_S_DB_UP_HIS SET N_EXE_STATUS = 2 WHERE 1 = 0");
			Script script = new Script();
			script.setId("M1");
			script.getSqlList().add(sql);
			ScriptMap map = new ScriptMap();
			map.setAppCode("FAST");
			map.setScripts(Collections.singletonList(script));
			DbUpgradeDao dao = new DbUpgradeDao(pool, new DbUpgradeSqlBuilder());
			// Any Exception passes; the exact type is not checked.
			assertThrows(Exception.class, () -> dao.executeScriptsNew("m1", Collections.singletonList(map), false));
		} finally {
			YssContextFactory.getInstance().setOsgiContext(before);
			pool.close();
			keep.close();
		}
	}
}
