/*
 * Checks NodeInfoRestfulServiceImpl's node and application queries against two nodes and two apps
 * written before each test, one of each started and one stopped; rows are read back from the JSON
 * result.
 */
package com.brabelor.fast.servicecenter.restful.service.impl;

import static com.brabelor.fast.servicecenter.activator.Console.STARTED;
import static com.brabelor.fast.servicecenter.activator.Console.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brabelor.fast.servicecenter.activator.Console;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Node and application state for other systems (ws/…/INodeInfoRestfulService/node/…). */
class NodeInfoRestfulServiceImplTest {

	private final NodeInfoRestfulServiceImpl service = new NodeInfoRestfulServiceImpl();

	@BeforeEach
	void registry() throws Exception {
		CuratorZookeeperClient zk = Console.zk();
		Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		Console.node(zk, "10.0.0.6", "8080", "node-B", STARTED, false);
		Console.app(zk, "10.0.0.5", "8080", "FAST", null, true);
		Console.app(zk, "10.0.0.6", "8080", "MQM", "mq", false);
	}

	@Test
	void queryAllNodeByAddressGivesItsStateAndLoginTime() {
		List<Map<String, String>> rows = rows(service.queryAllNode(null, "10.0.0.6:8080"));
		assertEquals(1, rows.size());
		assertEquals("off", rows.get(0).get("State"));
		assertEquals(STARTED, rows.get(0).get("LoginTime"));
		assertEquals("10.0.0.6", rows.get(0).get("ip"));
	}

	@Test
	void theNodeNameMustMatchWhollyIgnoringCase() {
		// Unlike the servlet's partial match, the name here must equal the whole node name,
		// ignoring case; empty or null filters keep both nodes.
		assertEquals(1, rows(service.queryAllNode("NODE-A", "")).size());
		assertEquals(0, rows(service.queryAllNode("node", null)).size());
		assertEquals(2, rows(service.queryAllNode(null, null)).size());
	}

	@Test
	void queryAllApplicationFiltersByAddressAndAppCode() {
		// The lower-case code "fast" still finds FAST, so the app code comparison ignores case.
		List<Map<String, String>> rows = rows(service.queryAllApplication("10.0.0.5", null, "fast"));
		assertEquals(1, rows.size());
		assertEquals("FAST", rows.get(0).get("appCode"));
		// The app was written with a null name, which comes back as the text "null".
		assertEquals("null", rows.get(0).get("appName"));
		assertEquals("started", rows.get(0).get("AppState"));
		// Filtering by port alone plus the code finds MQM, whose app was written with a false flag
		// and so reports "stoped".
		assertEquals("stoped", rows(service.queryAllApplication(null, "8080", "MQM")).get(0).get("AppState"));
	}
}
