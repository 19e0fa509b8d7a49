/*
 * Registers proxy rules with ProxyRegistImpl against a ZooKeeper server started once for the
 * class, then reads back what was written. The first test passes one rule with a proxy URL and one
 * without. It expects a single child under the current node's host path, named by the encoded URL
 * and holding the target URL, and expects the info to be kept in the local list. The second test
 * attaches a logback list appender to the MonitorInfoBuilder logger and expects an event that
 * names the rule's target URL.
 */
package com.brabelor.fast.servicecenter.support.proxy.service.impl;

import com.brabelor.fast.servicecenter.support.ZkTestSupport;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.proxy.ProxyInfo;
import com.brabelor.framework.api.proxy.ProxyRule;
import com.brabelor.framework.init.monitor.pojo.MonitorInfoBuilder;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProxyRegistImplTest {

	@BeforeAll
	static void start() throws Exception {
		ZkTestSupport.startZk();
	}

	@Test
	void proxyRulesAreRegisteredPerNodeAndKeptForReRegistration() {
		ProxyRule rule = new ProxyRule();
		rule.setProxyUrl("/api/x");
		rule.setTargetUrl("http://127.0.0.1:9000/x");
		rule.setNetWork("http");
		ProxyRule noUrl = new ProxyRule();
		noUrl.setTargetUrl("http://127.0.0.1:9000/y");
		ProxyInfo info = new ProxyInfo();
		info.setBundleName("b");
		info.setRules(Arrays.asList(rule, noUrl));

		ProxyRegistImpl proxyRegist = new ProxyRegistImpl();
		proxyRegist.registProxy(info);

		Node node = AppContext.getInstance().getCurrentNode();
		String hostPath = "/yss/proxy/" + node.getIp() + "_" + node.getPort();
		ZookeeperClient zk = ZookeeperRegistry.getInstance().getZkClient();
		// Only one child is expected, because the rule without a proxy URL must leave nothing
		// under the host path.
		assertEquals(Arrays.asList(ZkPathUtils.encode("/api/x")), zk.getChildren(hostPath));
		// The child name and its data both pass through ZkPathUtils, so the data is read as UTF-8
		// and then decoded.
		String data = ZkPathUtils.decode(zk.getData(hostPath + "/" + ZkPathUtils.encode("/api/x"), "utf-8"));
		assertTrue(data.contains("http://127.0.0.1:9000/x"));
		// The same info object registered above is expected in the local list.
		assertTrue(proxyRegist.getLocalProxyInfo().contains(info));
	}

	/** The monitor report carries each rule's status. */
	@Test
	void monitorReportCarriesEachRulesStatus() {
		ListAppender<ILoggingEvent> report = new ListAppender<>();
		report.start();
		Logger monitor = (Logger) LoggerFactory.getLogger(MonitorInfoBuilder.class);
		// INFO is set on the logger so that its info events reach the appender whatever level the
		// logging setup gives it.
		monitor.setLevel(Level.INFO);
		monitor.addAppender(report);
		ProxyRule rule = new ProxyRule();
		rule.setProxyUrl("/api/x");
		rule.setTargetUrl("http://127.0.0.1:9000/x");
		rule.setNetWork("http");
		ProxyInfo info = new ProxyInfo();
		info.setBundleName("b");
		info.setRules(Arrays.asList(rule));

		new ProxyRegistImpl().registProxy(info);

		// The captured list is the failure message, so a failed match shows every event that was
		// logged.
		assertTrue(report.list.stream().anyMatch(e -> e.getFormattedMessage().contains("targetUrl=http://127.0.0.1:9000/x")), report.list.toString());
	}
}
