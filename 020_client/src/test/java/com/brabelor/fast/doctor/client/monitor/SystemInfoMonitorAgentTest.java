/*
 * Starts a real SystemInfoMonitorAgent against an in-process ZooKeeper that holds two node
 * entries, and waits until the entry for this node's address gains load figures. It then stops the
 * probe through a second instance and checks three things: the entry keeps its earlier name, the
 * other node's entry is untouched, and no writes follow the stop. The settings must be in the
 * runtime properties before the agent's config is fetched.
 */
package com.brabelor.fast.doctor.client.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;

import org.apache.curator.test.TestingServer;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.agent.SystemInfoMonitorAgent;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/** The node's side: the host probe, started as the activator starts it, writes this node's load into ZooKeeper. */
class SystemInfoMonitorAgentTest {

	@Test
	void theProbeWritesThisNodesLoadAndAFreshInstanceStopsIt() throws Exception {
		// Starts the test server at once; try-with-resources closes it when the test ends.
		try (TestingServer zk = new TestingServer(true)) {
			// the settings as runtime.properties holds them (read once per JVM, so set where it keeps them)
			String agent = "doctor.agent." + SystemInfoMonitorAgent.class.getName();
			Properties settings = PropertiesUtil.getRuntimeProperties();
			settings.setProperty("server.ip", "127.0.0.1");
			settings.setProperty("server.port", "8080");
			settings.setProperty("rpc.registry.address", zk.getConnectString());
			settings.setProperty(agent + ".enable", "true");
			settings.setProperty(agent + ".period", "1");
			// the nodes as the registry writes them (its client clears a /yss tree that others made)
			ZookeeperClient client = ZookeeperRegistry.getInstance().getZkClient();
			// Node entries are keyed by the URL-encoded JSON of ip and port; self matches
			// server.ip and server.port above, and other differs only by port 8081.
			String self = "/yss/nodes/configers/" + URLEncoder.encode("{\"ip\":\"127.0.0.1\",\"port\":\"8080\"}", "UTF-8");
			String other = "/yss/nodes/configers/" + URLEncoder.encode("{\"ip\":\"127.0.0.1\",\"port\":\"8081\"}", "UTF-8");
			client.create(self, false);
			client.update(self, "{\"name\":\"n1\"}");
			client.create(other, false);
			client.update(other, "{\"name\":\"n2\"}");

			DoctorConfig.AgentConfig config = DoctorConfig.getInstance().getAgentConfig().get(SystemInfoMonitorAgent.class.getName());
			assertTrue(config.enable);
			new SystemInfoMonitorAgent(config).start();
			Map<String, Object> data = null;
			// Polls every 200 ms, for up to 20 s, until the self entry carries cpuUse.
			for (int i = 0; i < 100 && (data == null || !data.containsKey("cpuUse")); i++) {
				Thread.sleep(200);
				data = JsonUtil.toMap(client.getData(self, "UTF-8"), Object.class);
			}
			new SystemInfoMonitorAgent(config).stop();

			// The name written before start is still present, so the probe adds its figures to the
			// entry rather than replacing it.
			assertEquals("n1", data.get("name"));
			assertTrue(data.containsKey("cpuUse"));
			assertTrue(((Number) data.get("threadCurrentCount")).intValue() > 0);
			// Memory use arrives here as a ratio from 0 to 1, not as a percent.
			double memory = ((Number) data.get("avgMemUse")).doubleValue();
			assertTrue(memory >= 0 && memory <= 1);
			assertEquals("{\"name\":\"n2\"}", client.getData(other, "UTF-8"), "another node's load stays");
			// The first wait lets any write already under way land before the reference read; the
			// second gives a probe that is still running time to change the entry.
			Thread.sleep(1500);
			String stopped = client.getData(self, "UTF-8");
			Thread.sleep(1500);
			assertEquals(stopped, client.getData(self, "UTF-8"),
					"the stopped probe writes no more");
		}
	}
}
