/*
 * Exercises the two plan services against tables created once before all tests and reads results
 * back with plain SQL; it also checks that a SQL-monitor task is refused when its target is an
 * unknown node.
 */
package com.brabelor.fast.doctor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.sqlMonitor.service.impl.SqlMonitorClientService;
import com.brabelor.fast.doctor.sqlMonitor.service.impl.SqlMonitorPlanService;
import com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorPlan;
import com.brabelor.fast.doctor.support.threadcapture.pojo.ThreadCaptureMgr;
import com.brabelor.fast.doctor.threadcapture.service.impl.ThreadCaptureMgrService;
import com.brabelor.fast.monitor.MonitorSchema;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.sun.net.httpserver.HttpServer;

/** SQL-monitor plans (T_S_MT_SQL_PLAN) and thread-capture plans (T_S_MT_THREAD_PLAN). */
class SqlMonitorPlanServiceTest {

	@BeforeAll
	static void schema() throws Exception {
		// Only the two plan tables are created, since these tests touch nothing else.
		MonitorSchema.create("T_S_MT_SQL_PLAN", "T_S_MT_THREAD_PLAN");
	}

	@Test
	void sqlMonitorPlanIsStored() throws Exception {
		SqlMonitorPlan plan = new SqlMonitorPlan();
		plan.setC_PLAN_NAME("slow sql");
		plan.setC_IP("127.0.0.1");
		plan.setN_PORT(8080);
		plan.setC_TYPE("PERIOD");
		plan.setC_METRIC("ELAPSED");
		plan.setN_THRESHOLD(500);
		plan.setC_THRESHOLD_UNIT("ms");
		plan.setN_TOPN(10);
		plan.setD_BEGIN(new Date(0));
		plan.setD_END(new Date());
		plan.setN_PERIOD(5);
		plan.setC_PERIOD_UNIT("MINUTE");
		new SqlMonitorPlanService().insert(plan);
		assertEquals("127.0.0.1:8080:500", MonitorSchema.column("select C_IP || ':' || N_PORT || ':' || N_THRESHOLD from T_S_MT_SQL_PLAN where C_PLAN_NAME = 'slow sql'"));
	}

	@Test
	void threadCapturePlanIsStored() throws Exception {
		ThreadCaptureMgr plan = new ThreadCaptureMgr();
		plan.setC_TEMPLATE_NAME("busy");
		plan.setC_SERVER_IP("127.0.0.1");
		plan.setC_SERVER_IP_PORT("8080");
		plan.setC_GENERATE_TYPE("CPU");
		plan.setD_BEGIN_TIME(new Date(0));
		plan.setD_END_TIME(new Date());
		plan.setN_GENERATE_GAP(1);
		plan.setN_GENERATE_GAP_UNIT(1);
		plan.setN_CPU_OCCUPY(80);
		plan.setN_ROM_OCCUPY(70);
		new ThreadCaptureMgrService().insert(plan);
		// IP and CPU occupancy are joined the same way, and the row is found through its port,
		// stored as the text 8080.
		assertEquals("127.0.0.1:80", MonitorSchema.column("select C_SERVER_IP || ':' || N_CPU_OCCUPY from T_S_MT_THREAD_PLAN where C_SERVER_IP_PORT = '8080'"));
	}

	@Test
	void aSqlMonitorTaskGoesOnlyToThisNodeOrARegisteredOne() throws Exception {
		// Copy-on-write because the handler runs on the server's own thread while the test thread
		// reads the list.
		List<String> asked = new CopyOnWriteArrayList<String>();
		// Port 0 lets the system pick a free port, giving a live server that the test owns and
		// that the registry does not know.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		other.start();
		try {
			SqlMonitorRequest request = new SqlMonitorRequest();
			request.setIp("127.0.0.1");
			request.setPort(other.getAddress().getPort());
			// create must throw without contacting the target; an empty list of asked paths shows
			// that no request reached it.
			assertThrows(YssRuntimeException.class, () -> new SqlMonitorClientService().create(request));
			assertEquals(List.of(), asked, "neither this node nor one the registry knows");
		} finally {
			// Stopped in finally with no delay, so the port is freed even when an assertion fails.
			other.stop(0);
		}
	}
}
