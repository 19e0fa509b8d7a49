package com.brabelor.fast.servicecenter.srv.servlet;

import static com.brabelor.fast.servicecenter.activator.Console.STARTED;
import static com.brabelor.fast.servicecenter.activator.Console.request;
import static com.brabelor.fast.servicecenter.activator.Console.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.servicecenter.activator.Console;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The registered services as a host, application, service tree. */
class SrvServletTest {

	private CuratorZookeeperClient zk;
	/**
	 * The FAST app's registry path, which the tree rows use as the app's id and as the parent of
	 * its services.
	 */
	private String fast;

	@BeforeEach
	void registry() throws Exception {
		zk = Console.zk();
		Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, true);
		Console.node(zk, "10.0.0.6", "8080", "node-B", STARTED, true);
		fast = Console.app(zk, "10.0.0.5", "8080", "FAST", "fast", true);
		Console.app(zk, "10.0.0.6", "8080", "MQM", "mq", true);
		Console.service(zk, "10.0.0.5", "8080", "FAST", "com.x.IUserService");
		Console.service(zk, "10.0.0.5", "8080", "FAST", "com.x.IRoleService");
	}

	private List<Map<String, String>> query(String ip, String port, String appPath, String srvCode) {
		return rows(new SrvServlet().doCustomMethod(null, null,
				request("operate", "queryAllSrv", "ip", ip, "port", port, "appPath", appPath, "srvCode", srvCode)));
	}

	@Test
	void queryAllSrvBuildsTheTreeAndDropsHostsWithoutServices() {
		List<Map<String, String>> rows = query("", "", "", "");
		assertEquals(4, rows.size());
		assertEquals("10.0.0.5:8080", rows.get(0).get("id"));
		assertEquals(fast, rows.get(1).get("id"));
		assertEquals("3", rows.get(2).get("level"));
		assertEquals(fast, rows.get(2).get("parent"));
		assertTrue(rows.get(2).get("ImplClass").endsWith("ServiceImpl"));
		assertEquals("HTTP", rows.get(2).get("ProtocolType"));
	}

	@Test
	void srvCodeMatchesAPartOfTheShortInterfaceNameInAnyCase() {
		// "user" matches part of IUserService regardless of case, leaving host, app and one
		// service; a code that matches nothing removes the host and app rows too.
		List<Map<String, String>> rows = query("10.0.0.5", "8080", fast, "user");
		assertEquals(3, rows.size());
		assertEquals("IUserService", rows.get(2).get("ServiceCode"));
		assertEquals("com.x.IUserService", rows.get(2).get("ServiceName"));
		assertEquals(0, query("10.0.0.5", "8080", fast, "order").size());
	}

	@Test
	void lookupByNameWantsTheExactShortName() {
		// The exact short name IUserService yields four rows, while the same name in lower case
		// yields none.
		assertEquals(4, rows(new SrvServlet().doCustomMethod(null, null, request("operate", "queryInterSrvByNameLeft",
				"ip", "10.0.0.5", "port", "8080", "appCode", "FAST", "srvName", "IUserService"))).size());
		assertEquals(0, rows(new SrvServlet().doCustomMethod(null, null, request("operate", "queryInterSrvByNameRight",
				"ip", "10.0.0.5", "port", "8080", "appCode", "FAST", "srvName", "iuserservice"))).size());
	}
}
