/*
 * Drives the application servlet's custom operations against a fresh registry that holds two
 * running nodes. The tests check the node-then-application rows of the query and its filters, a
 * stopped and an unnamed application, and the strategy and online-state writes landing in each
 * application's config entry.
 */
package com.brabelor.fast.servicecenter.application.servlet;

import static com.brabelor.fast.servicecenter.activator.Console.STARTED;
import static com.brabelor.fast.servicecenter.activator.Console.request;
import static com.brabelor.fast.servicecenter.activator.Console.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.servicecenter.activator.Console;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The application tree of the nodes, and the strategy and online state written back. */
class ApplicationServletTest {

	/**
	 * Client for the registry that Console.zk() empties and rebuilds before each test, so entries
	 * never carry over between tests.
	 */
	private CuratorZookeeperClient zk;

	@BeforeEach
	void registry() throws Exception {
		zk = Console.zk();
		Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		Console.node(zk, "10.0.0.6", "8080", "node-B", STARTED, true);
	}

	private List<Map<String, String>> query(String nodeName, String appCode, String appName) {
		// Request and response are null, so each operation must work from the Parameter alone; a
		// null filter is put in as a null value.
		return rows(new ApplicationServlet().doCustomMethod(null, null,
				request("operate", "queryAllApplication", "nodeName", nodeName, "appCode", appCode, "appName", appName)));
	}

	private Map<String, String> config(String child) {
		// Reads an application's config entry back as a string map, the form that the write
		// operations are checked against.
		return JsonUtil.toMap(zk.getData("/yss/apps/configers/" + child, "utf-8"), String.class);
	}

	@Test
	void queryAllApplicationListsEachNodeFollowedByItsApplications() throws Exception {
		Console.app(zk, "10.0.0.5", "8080", "FAST", "fast", true);
		List<Map<String, String>> rows = query("node-A", null, null);
		// One node row plus one application row; the node-A filter drops node-B altogether.
		assertEquals(2, rows.size());
		// Node rows sit at level 1 with ip:port as id, and application rows point back to that id
		// as their parent.
		assertEquals("1", rows.get(0).get("level"));
		assertEquals("10.0.0.5:8080", rows.get(0).get("id"));
		Map<String, String> app = rows.get(1);
		assertEquals("10.0.0.5:8080", app.get("parent"));
		assertEquals("FAST", app.get("AppCode"));
		assertEquals("started", app.get("AppState"));
		// The stored code POLLING is shown by its label first, followed by the other strategy
		// labels, comma separated.
		assertTrue(app.get("Balance").startsWith("轮询策略,"), app.get("Balance"));
		assertTrue(app.get("Balance").contains("权重策略") && app.get("Balance").contains("IP哈希策略"));
		// STARTED lies 3,725,000 ms back, that is 1 h 2 min 5 s, so the duration begins with 1小时2分
		// even if the run is a few seconds slow.
		assertTrue(app.get("DurationTime").startsWith("1小时2分"));
	}

	@Test
	void appCodeFilterDropsNodesWithoutAMatchingApplication() throws Exception {
		Console.app(zk, "10.0.0.5", "8080", "FAST", "fast", true);
		Console.app(zk, "10.0.0.6", "8080", "MQM", "mq", true);
		// The lower-case fragment fa still selects FAST. node-B, whose only application is MQM, is
		// dropped together with it.
		List<Map<String, String>> rows = query("", "fa", "");
		assertEquals(2, rows.size());
		assertEquals("10.0.0.5:8080", rows.get(0).get("id"));
		assertEquals("FAST", rows.get(1).get("AppCode"));
	}

	@Test
	void aStoppedApplicationShowsStopedAndAnUnnamedOneIsNamedByThePlaceholder() throws Exception {
		// No provider entry is created, so the application counts as stopped even though its
		// config state says started.
		Console.app(zk, "10.0.0.5", "8080", "FAST", null, false);
		// The expected value is spelled stoped, as the servlet reports it.
		assertEquals("stoped", query("", null, null).stream().filter(r -> "FAST".equals(r.get("AppCode"))).findFirst().get().get("AppState"));
		List<Map<String, String>> apps = rows(new ApplicationServlet().doCustomMethod(null, null,
				request("operate", "queryAppByIpAndPort", "ip", "10.0.0.5", "port", "8080")));
		assertEquals(1, apps.size());
		// The config key was written without appName, so the row carries the 未命名 placeholder.
		assertEquals("未命名", apps.get(0).get("appName"));
	}

	@Test
	void updateStrategyWritesTheStrategyCodeAndWeight() throws Exception {
		String child = Console.app(zk, "10.0.0.5", "8080", "FAST", "fast", true);
		new ApplicationServlet().doCustomMethod(null, null,
				request("operate", "updateStrategy", "apps", "[{\"path\":\"" + child + "\",\"balance\":\"权重策略\",\"weight\":\"5\"}]"));
		assertEquals("WEIGHT", config(child).get("balance"));
		assertEquals("5", config(child).get("weight"));
		// The write must keep fields it was not given, such as startTime.
		assertEquals(STARTED, config(child).get("startTime"));
		assertTrue(query("node-A", null, null).get(1).get("Balance").startsWith("权重策略,"));
	}

	@Test
	void offlineAndOnlineStateSwitchTheApplicationsState() throws Exception {
		String child = Console.app(zk, "10.0.0.5", "8080", "FAST", "fast", true);
		String apps = "[{\"path\":\"" + child + "\"}]";
		// offlineState turns the row to stoped. onlineState is then checked on the stored config
		// state, which returns to started.
		new ApplicationServlet().doCustomMethod(null, null, request("operate", "offlineState", "apps", apps));
		assertEquals("stoped", query("node-A", null, null).get(1).get("AppState"));
		new ApplicationServlet().doCustomMethod(null, null, request("operate", "onlineState", "apps", apps));
		assertEquals("started", config(child).get("state"));
	}
}
