/*
 * Creates a T_CPU table in the shared H2 database. It then asks
 * MonitorIndexViewDataService.getData to run a descriptor's SQL datasource with a host parameter
 * and a time span. The result is keyed by datasource code, and each entry is a list of rows given
 * as column maps. The second test narrows the span to part of a day and uses each time name twice,
 * so the bound values must keep their time of day and fill every placeholder of that name.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.fast.monitor.service.view.data.MonitorIndexViewDataService;

/** An index view's SQL datasource runs on its named pool with the time span and view parameters bound. */
class MonitorIndexViewDataTest {

	@BeforeAll
	static void data() throws Exception {
		MonitorSchema.create();
		try (java.sql.Connection conn = MonitorSchema.connect()) {
			// With if not exists, the class-wide setup does not fail when the long-lived in-memory
			// database already has the table.
			conn.createStatement().execute("create table if not exists T_CPU (C_HOST varchar(20), D_TIME date, N_USE number(5))");
			// Hosts a and b share one day, and a has a second row a month later, so a span around
			// that first day with host a picks only the row with 20.
			conn.createStatement().execute("insert into T_CPU values ('a', date '2024-05-01', 20), ('b', date '2024-05-01', 30), ('a', date '2024-06-01', 90)");
		}
	}

	@Test
	void sqlDatasourceRowsOfTheSpanAndHost() {
		// :host, :startTime and :endTime are named placeholders, filled from the parameter list
		// and the two Date arguments.
		String xml = "<monitor><desc><code>CPU</code><name>CPU</name><appName>FAST</appName></desc>"
				+ "<dataSources><dataSource code=\"ds1\" type=\"SQL\" dbSetting=\"dbservice001\">"
				+ "select N_USE from T_CPU where C_HOST = :host and D_TIME between :startTime and :endTime</dataSource></dataSources></monitor>";
		MonitorIndexConfigWrapper cfg = MonitorIndexConfigUtil.getConfig(xml.getBytes(StandardCharsets.UTF_8), "cpu.jar");
		MonitorIndexConfig4ParamValue host = new MonitorIndexConfig4ParamValue();
		host.setIndexCode("CPU");
		host.setKey("host");
		// The value is a list; a single element gives a single host.
		host.setValue(Arrays.asList("a"));
		Map<String, List<Map<String, Object>>> data = new MonitorIndexViewDataService().getData(cfg, Collections.singletonList(host),
				new Date(java.sql.Date.valueOf("2024-04-30").getTime()), new Date(java.sql.Date.valueOf("2024-05-02").getTime()));
		assertEquals(1, data.get("ds1").size());
		// The value is compared as text, so the test does not depend on the numeric type the
		// driver returns.
		assertEquals("20", String.valueOf(data.get("ds1").get(0).get("N_USE")));
	}

	@Test
	void aTimeUsedTwiceIsBoundTwiceWithItsTimeOfDay() throws Exception {
		try (java.sql.Connection conn = MonitorSchema.connect()) {
			// Host c gets two rows on one day, at 10:00 and at 14:00.
			conn.createStatement().execute("insert into T_CPU values ('c', timestamp '2024-05-01 10:00:00', 40), ('c', timestamp '2024-05-01 14:00:00', 50)");
		}
		// Inside the XML, the comparisons are written as &gt;= and &lt;; the extra condition
		// :startTime &lt; :endTime uses each time name a second time.
		String xml = "<monitor><desc><code>CPU</code><name>CPU</name><appName>FAST</appName></desc>"
				+ "<dataSources><dataSource code=\"ds1\" type=\"SQL\" dbSetting=\"dbservice001\">"
				+ "select N_USE from T_CPU where C_HOST = :host and D_TIME &gt;= :startTime and D_TIME &lt; :endTime and :startTime &lt; :endTime</dataSource></dataSources></monitor>";
		MonitorIndexConfigWrapper cfg = MonitorIndexConfigUtil.getConfig(xml.getBytes(StandardCharsets.UTF_8), "cpu.jar");
		MonitorIndexConfig4ParamValue host = new MonitorIndexConfig4ParamValue();
		host.setIndexCode("CPU");
		host.setKey("host");
		host.setValue(Arrays.asList("c"));
		// The span starts at noon, so the 10:00 row must be excluded; if the time of day were
		// lost, the start would fall at midnight and both rows would match.
		Map<String, List<Map<String, Object>>> data = new MonitorIndexViewDataService().getData(cfg, Collections.singletonList(host),
				new Date(java.sql.Timestamp.valueOf("2024-05-01 12:00:00").getTime()), new Date(java.sql.Timestamp.valueOf("2024-05-02 00:00:00").getTime()));
		assertEquals(1, data.get("ds1").size());
		// Only the 14:00 row, value 50, lies inside the span.
		assertEquals("50", String.valueOf(data.get("ds1").get(0).get("N_USE")));
	}
}
