package com.brabelor.fast.runtime.sqlMonitor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.runtime.sqlMonitor.service.impl.SqlMonitorClearService;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.uco.TestRoot;

/** Job 11: the daily purge of SQL-monitor reports older than the keep period, with their task records. */
class SqlMonitorClearServiceTest {

	@Test
	void oldReportsAndTheirRecordsGo() throws Exception {
		TestRoot.create("T_S_MT_SQL");
		File dir = new File(new FileStorePathUtil("/yss_temp/").getFilePath());
		dir.mkdirs();
		File old = new File(dir, "127.0.0.1_8080_COSTTIME_20200101000000000.html");
		File recent = new File(dir, "127.0.0.1_8080_EXECOUNT_20990101000000000.html");
		File other = new File(dir, "note.html");
		for (File f : new File[] { old, recent, other }) {
			Files.write(f.toPath(), "x".getBytes());
		}
		assertTrue(old.setLastModified(System.currentTimeMillis() - 20L * 86400000L));
		assertTrue(other.setLastModified(System.currentTimeMillis() - 20L * 86400000L));
		SqlMonitorRequest request = new SqlMonitorRequest();
		request.setIp("127.0.0.1");
		request.setType(SqlMonitorType.TRANSIENT);
		String saved = SqlMonitorTool.insertRecord(request, new Date(), old.getName(), SqlMonitorState.COMPLETE.toString());
		String id = saved.substring(saved.indexOf("[\"") + 2, saved.indexOf("\"]"));
		assertNotNull(SqlMonitorTool.queryRecord(id));

		new SqlMonitorClearService().clear(15);
		assertFalse(old.exists());
		assertNull(SqlMonitorTool.queryRecord(id));
		assertTrue(recent.exists(), "a report younger than 15 days stays");
		assertTrue(other.exists(), "only report files are purged");
	}
}
