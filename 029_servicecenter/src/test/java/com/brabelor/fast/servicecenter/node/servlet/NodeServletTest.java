/*
 * Exercises NodeServlet's queryAllNode, updateNodes and deleteNode operations against registry
 * entries written through the Console helpers. Each test writes its nodes, apps and services
 * first, then calls doCustomMethod with a request built from key/value pairs and reads the JSON
 * result back as rows of string maps. The asserted row counts assume the registry holds only what
 * the test itself wrote.
 */
package com.brabelor.fast.servicecenter.node.servlet;

import static com.brabelor.fast.servicecenter.activator.Console.STARTED;
import static com.brabelor.fast.servicecenter.activator.Console.request;
import static com.brabelor.fast.servicecenter.activator.Console.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.servicecenter.activator.Console;
import com.brabelor.fast.servicecenter.node.impl.ZookNode;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** List, rename and delete the cluster's nodes (NodeServlet over the registry). */
class NodeServletTest {

	private CuratorZookeeperClient zk;

	@BeforeEach
	void registry() throws Exception {
		// Fetched before every test and passed to the Console helpers that write the node, app and
		// service entries.
		zk = Console.zk();
	}

	/**
	 * Runs queryAllNode with the given name filter; the servlet is given only the built request,
	 * so the first two arguments stay null.
	 */
	private List<Map<String, String>> query(String nodeName) {
		return rows(new NodeServlet().doCustomMethod(null, null, request("operate", "queryAllNode", "nodeName", nodeName)));
	}

	@Test
	void queryAllNodeCountsAppsAndServicesAndShowsStateAndUptime() throws Exception {
		Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		Console.node(zk, "10.0.0.6", "8080", "node-B", STARTED, false);
		Console.app(zk, "10.0.0.5", "8080", "FAST", "fast", true);
		Console.service(zk, "10.0.0.5", "8080", "FAST", "com.x.IUserService");

		List<Map<String, String>> rows = query("");
		assertEquals(2, rows.size());
		Map<String, String> a = rows.stream().filter(r -> r.get("nodeName").equals("node-A")).findFirst().get();
		assertEquals("1", a.get("AppCount"));
		assertEquals("1", a.get("ServiceCount"));
		// The last Console.node flag shows up as State: true gives "on", false gives "off".
		assertEquals("on", a.get("State"));
		assertEquals("10.0.0.5:8080", a.get("nodeAddress"));
		// The uptime text is derived from the STARTED start time; the message argument prints the
		// actual value when the prefix check fails.
		assertTrue(a.get("DurationTime").startsWith("1小时2分"), a.get("DurationTime"));
		Map<String, String> b = rows.stream().filter(r -> r.get("nodeName").equals("node-B")).findFirst().get();
		assertEquals("off", b.get("State"));
		assertEquals("0", b.get("AppCount"));
	}

	@Test
	void nameFilterIsACaseInsensitivePartOfTheName() throws Exception {
		Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		Console.node(zk, "10.0.0.6", "8080", "other", STARTED, true);
		// Upper-case "NODE" still matches "node-A", while "other" holds no such part and is
		// filtered out.
		List<Map<String, String>> rows = query("NODE");
		assertEquals(1, rows.size());
		assertEquals("node-A", rows.get(0).get("nodeName"));
	}

	@Test
	void aNodeWhoseStartTimeDoesNotParseIsLeftOut() throws Exception {
		Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		// A start time that cannot be parsed drops the node from the result instead of failing the
		// whole query.
		Console.node(zk, "10.0.0.6", "8080", "node-B", "yesterday", true);
		List<Map<String, String>> rows = query(null);
		assertEquals(1, rows.size());
		assertEquals("node-A", rows.get(0).get("nodeName"));
	}

	@Test
	void updateNodesRenamesAndKeepsTheStartTime() throws Exception {
		String child = Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		// The nodes parameter is a JSON array of objects; path is the child name Console.node
		// returned, and name is the new display name.
		new NodeServlet().doCustomMethod(null, null, request("operate", "updateNodes", "nodes", "[{\"path\":\"" + child + "\",\"name\":\"node-renamed\"}]"));
		Map<String, String> node = new ZookNode().getAllNodes().get(0);
		assertEquals("node-renamed", node.get("name"));
		assertEquals(STARTED, node.get("startTime"));
		assertEquals(1, query("renamed").size());
	}

	@Test
	void deleteNodeRemovesTheNodeItsAppsAndItsServicesOnly() throws Exception {
		String a = Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		String appA = Console.app(zk, "10.0.0.5", "8080", "FAST", "fast", true);
		String srvA = Console.service(zk, "10.0.0.5", "8080", "FAST", "com.x.IUserService");
		Console.node(zk, "10.0.0.6", "8080", "node-B", STARTED, true);
		String appB = Console.app(zk, "10.0.0.6", "8080", "FAST", "fast", true);
		String srvB = Console.service(zk, "10.0.0.6", "8080", "FAST", "com.x.IUserService");

		// Only the path is given, yet the node's apps and services must go as well.
		new NodeServlet().doCustomMethod(null, null, request("operate", "deleteNode", "nodes", "[{\"path\":\"" + a + "\"}]"));

		// The node's configers and providers entries, its app's entries and the service provider
		// entry for the same address must all be gone.
		assertFalse(zk.isExists("/yss/nodes/configers/" + a));
		assertFalse(zk.isExists("/yss/nodes/providers/" + a));
		assertFalse(zk.isExists("/yss/apps/configers/" + appA));
		assertFalse(zk.isExists("/yss/apps/providers/" + appA));
		assertFalse(zk.isExists("/yss/services/com.x.IUserService/providers/" + srvA));
		// node-B shares the app code and the service interface, so these checks show that deletion
		// follows the address, not the code or the interface.
		assertTrue(zk.isExists("/yss/apps/configers/" + appB));
		assertTrue(zk.isExists("/yss/services/com.x.IUserService/providers/" + srvB));
		assertEquals(1, query("").size());
	}
}
