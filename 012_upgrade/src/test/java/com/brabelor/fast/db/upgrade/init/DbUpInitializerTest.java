/*
 * Drives DbUpInitializer.init against an in-memory H2 database, with dbsetting.xml and
 * dbupgrade.xml written under a temporary directory named by the YSS_FILE system property. init is
 * expected to end in ClassCastException, and the checks after it show that the configuration
 * reached the DbUpContext singleton and that the six bookkeeping objects exist. A parser holding
 * one structure script and one data script is then paired with a state row and run twice through
 * executeLastParser. Last, a component whose data source is not configured must still reach stage
 * 4. The finally block undoes what the test put into the shared singletons and the system
 * property.
 */
package com.brabelor.fast.db.upgrade.init;

import com.brabelor.fast.db.upgrade.dao.DbUpgradeDao;
import com.brabelor.fast.db.upgrade.dao.DbUpgradeSqlBuilder;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptParser;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.framework.api.dbupgrade.context.DatabaseUpgradeContext;
import com.brabelor.framework.db.DbPoolFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Start of the upgrade bundle on an empty H2 database: dbupgrade.xml is read and the bookkeeping
 * tables and sequences are created (the last step, registering the bundles' apps, needs the OSGi
 * host); then the scripts of data.xml run once, structure scripts included, and a second run finds
 * every statement in the T_S_DB_UP_HIS ledger.
 */
class DbUpInitializerTest {

	/**
	 * The same URL is written into dbsetting.xml and opened directly by DriverManager, so the pool
	 * and keep see one database.
	 */
	private static final String URL = "jdbc:h2ora:mem:boot012;MODE=Oracle;DB_CLOSE_DELAY=-1";

	@Test
	void startCreatesBookkeepingAndRunsScriptsOnce(@TempDir Path root) throws Exception {
		// The relative paths follow the layout read under the YSS_FILE directory, and the file
		// declares data source dbservice001 with this URL.
		write(root, "global/dbsetting.xml", "<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>");
		// needExcuteApp names only FAST while ExeOrder names FAST,OTHER, and the assertion below
		// expects the update order [FAST], so OTHER is dropped from the order.
		write(root, "dbupgrade/dbupgrade.xml", "<dbupgrade startInit=\"true\" isDistribute=\"true\">"
				+ "<needExcuteApp>FAST</needExcuteApp><ExeOrder>FAST,OTHER</ExeOrder></dbupgrade>");
		// Set before init runs and cleared in the finally block.
		System.setProperty("YSS_FILE", root.toString());
		// keep stays open for the whole test and runs every check query.
		try (Connection keep = DriverManager.getConnection(URL, "fast", "fast")) {
			// What init did before the exception stays in effect and is checked below.
			assertThrows(ClassCastException.class, () -> new DbUpInitializer().init());

			DbUpContext context = DbUpContext.getInstance();
			assertTrue(context.isDistribute(), "dropIdxFlag must not reset isDistribute");
			assertEquals("[FAST]", context.getConfiguration().getUpdateOrderList().toString());
			// Each name must appear exactly once in user_objects.
			for (String name : new String[]{"T_S_DB_UP_HIS", "T_S_DB_UP_STATE", "T_S_DB_UP_HIS_DETAIL",
					"SEQU_S_DB_UP_HIS", "SEQU_S_DB_UP_STATE", "SEQU_S_DB_UP_HIS_DETAIL"}) {
				ResultSet rs = keep.createStatement().executeQuery("select count(*) from user_objects where object_name = '" + name + "'");
				rs.next();
				assertEquals(1, rs.getInt(1), name);
			}

			ScriptParser parser = new ScriptParser();
			// REQ_BOOT_1 creates the table that REQ_BOOT_2 inserts into, so the data script only
			// succeeds if the structure script ran before it.
			parser.addScript(script("REQ_BOOT_1", ScriptType.STRUCTURE, "create table T_S_BOOT_X (C_CODE VARCHAR2(10))"));
			parser.addScript(script("REQ_BOOT_2", ScriptType.DATA, "insert into T_S_BOOT_X values ('A')"));
			UpdateState state = new UpdateState();
			state.setAppCode("FAST");
			// The state row is inserted first so that its generated id can be set on state before
			// the pair is put into the last-exe map.
			state.setStatus(SqlExeStatus.EXE_ING.getValue());
			DbUpgradeDao dao = new DbUpgradeDao(DbPoolFactory.getInstance().getPool(), new DbUpgradeSqlBuilder());
			state.setId(dao.insertState(state));
			context.getLastExeScriptMap().put(parser, state);
			// On the second call both statements must be skipped: a rerun would make the create
			// fail or leave two rows in T_S_BOOT_X.
			dao.executeLastParser();
			dao.executeLastParser();
			ResultSet rs = keep.createStatement().executeQuery("select count(*) from T_S_BOOT_X");
			rs.next();
			assertEquals(1, rs.getInt(1));
			// Two rows with status 2 means one ledger row per script, none added by the second
			// run.
			rs = keep.createStatement().executeQuery("select count(*) from T_S_DB_UP_HIS where N_EXE_STATUS = 2 and C_ID like 'REQ_BOOT_%'");
			rs.next();
			assertEquals(2, rs.getInt(1));

			// a component whose structure step fails (its data source is not configured) still ends at
			// stage 4, so the finish check runs and the other components are not held back
			DatabaseUpgradeContext.getContext().getSymbolicAppMap().put("bundle.fail", "FAIL");
			context.getDbInfoMap().put("FAIL", new DbInfo("FAIL", "dbservice_none", null));
			dao.executeWait4Scritp(new DbUpgrade(), "FAIL");
			// The state is read under the symbolic name bundle.fail, which the symbolic-app map
			// links to app code FAIL.
			assertEquals(4, DatabaseUpgradeContext.getContext().getStructUpgradeState().get("bundle.fail"));
		} finally {
			// Each entry this test added to a shared singleton is removed, the last-exe map is
			// cleared, and distribute is set back to false, so later tests in the same JVM do not
			// inherit them.
			DbUpContext.getInstance().getDbInfoMap().remove("FAIL");
			DatabaseUpgradeContext.getContext().getSymbolicAppMap().remove("bundle.fail");
			DatabaseUpgradeContext.getContext().getStructUpgradeState().remove("bundle.fail");
			DbUpContext.getInstance().getLastExeScriptMap().clear();
			DbUpContext.getInstance().getConfiguration().setDistribute(false);
			System.clearProperty("YSS_FILE");
		}
	}

	/**
	 * Builds a REQUEST script of version 1.0 holding a single statement; only id, type and SQL
	 * vary per call.
	 */
	private static Script script(String id, ScriptType type, String sql) {
		Script script = new Script();
		script.setId(id);
		script.setType(type);
		script.setUpdateType(UpdateType.REQUEST);
		script.setVersion("1.0");
		script.getSqlList().add(new SQL(sql));
		return script;
	}

	/**
	 * Creates any missing parent directories, then writes the text as UTF-8, replacing any
	 * existing file.
	 */
	private static void write(Path root, String rel, String text) throws Exception {
		File f = root.resolve(rel).toFile();
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
