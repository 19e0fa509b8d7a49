/*
 * Serves a stub Druid endpoint on a random loopback port and points a SQL-monitor request at it.
 * It expects createSqlMonitorTask to fail with YssRuntimeException without ever calling the stub.
 */
package com.brabelor.fast.doctor.client.sqlMonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.client.sqlMonitor.service.impl.SqlMonitorServerService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorMetric;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.sun.net.httpserver.HttpServer;

/** A SQL-monitor task reads the Druid statistics of the node it names. */
class SqlMonitorServerServiceTest {

	@Test
	void aTaskForAnAddressThatIsNoNodeReadsNothing() throws Exception {
		System.setProperty("YSS_FILE", Files.createTempDirectory("sqlmonitor020").toString());
		// Copy-on-write, because the server's handler threads add to it while the test thread
		// reads it.
		List<String> asked = new CopyOnWriteArrayList<String>();
		HttpServer druid = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path under this prefix is recorded and answered with the same empty-content JSON,
		// so any request the service made would show up in asked.
		druid.createContext("/YSSUCOBRIDGE/druid/", exchange -> {
			asked.add(exchange.getRequestURI().getPath());
			byte[] json = "{\"ResultCode\":1,\"Content\":[]}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, json.length);
			exchange.getResponseBody().write(json);
			exchange.close();
		});
		druid.start();
		// The finally stops the server even when an assertion fails; stop(0) does not wait for
		// open exchanges to finish.
		try {
			SqlMonitorRequest request = new SqlMonitorRequest();
			request.setIp("127.0.0.1");
			request.setPort(druid.getAddress().getPort());
			request.setMetric(SqlMonitorMetric.COSTTIME);
			request.setType(SqlMonitorType.TRANSIENT);
			request.setTop(20);
			assertThrows(YssRuntimeException.class, () -> new SqlMonitorServerService().createSqlMonitorTask(request, ""));
			assertEquals(List.of(), asked, "neither this node nor one the registry knows");
		} finally {
			druid.stop(0);
		}
	}
}
