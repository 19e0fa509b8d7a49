/*
 * Registers nodes in the test registry and starts a Jetty server that publishes the log REST
 * controller over CXF, so LogService reaches a node's log folder over real HTTP. The tests check
 * the folder-and-file tree for nodes that are on, reading and downloading a log, and skipping
 * nodes that are off. They also check that unknown nodes and paths with parent-folder segments are
 * refused.
 */
package com.brabelor.fast.servicecenter.log;

import static com.brabelor.fast.servicecenter.activator.Console.STARTED;
import static com.brabelor.fast.servicecenter.activator.Console.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.servicecenter.activator.Console;
import com.brabelor.fast.servicecenter.activator.ServiceCenterActivator;
import com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService;
import com.brabelor.fast.servicecenter.support.remote.log.controller.IServiceCenterLogController;
import com.brabelor.fast.servicecenter.support.remote.log.controller.impl.ServiceCenterLogControllerImpl;
import com.brabelor.fast.servicecenter.support.remote.log.impl.ServiceCenterLogServiceImpl;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.lifecycle.SingletonResourceProvider;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The log folders of the nodes that are on, read and downloaded through each node's log REST controller. */
class LogServiceTest {

	/**
	 * Registry client, reset before each test by Console.zk().
	 */
	private CuratorZookeeperClient zk;

	@BeforeEach
	void registry() throws Exception {
		zk = Console.zk();
		// node-A has no provider entry, so it counts as off. The refusal test still uses its
		// address as a registered node.
		Console.node(zk, "10.0.0.5", "8080", "node-A", STARTED, false);
	}

	/** A node serving 030's log controller as the launcher publishes it; returns its port. */
	private static int logNode() throws Exception {
		// Port 0 lets the system pick a free port, which is read back after start.
		Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler web = new ServletContextHandler();
		web.setContextPath("/" + YssConstant.YSSUCOBRIDGE_MARK);
		CXFNonSpringServlet cxf = new CXFNonSpringServlet();
		web.addServlet(new ServletHolder(cxf), "/ws/*");
		jetty.setHandler(web);
		// The CXF servlet creates its bus when Jetty starts it, so start must come before getBus
		// below.
		jetty.start();
		JAXRSServerFactoryBean bean = new JAXRSServerFactoryBean();
		bean.setBus(cxf.getBus());
		// The address is the controller interface name with dots turned to slashes, under
		// /<mark>/ws. For example, a.b.IServiceCenterLogController becomes
		// /a/b/IServiceCenterLogController.
		bean.setAddress("/" + IServiceCenterLogController.class.getName().replace('.', '/'));
		bean.setResourceClasses(ServiceCenterLogControllerImpl.class);
		// A single shared controller instance serves every request.
		bean.setResourceProvider(ServiceCenterLogControllerImpl.class, new SingletonResourceProvider(new ServiceCenterLogControllerImpl()));
		// Serializes with the framework's own Jackson mapper.
		bean.setProvider(new JacksonJsonProvider(JsonUtil.getMapper()));
		bean.create();
		// Registers the log service implementation as a local service under its interface name.
		YssServiceFactory.getInstance().registLocalService(IServiceCenterLogService.class.getName(), ServiceCenterLogServiceImpl.class.getName(),
				null, null, false, ServiceCenterActivator.class.getName());
		return jetty.getURI().getPort();
	}

	@Test
	void logsOfANodeAreListedReadAndDownloaded(@TempDir Path root) throws Exception {
		// The log root comes from the YSS_FILE property. Folders under its logs directory show in
		// the tree without the logs prefix, so logs/fast appears as fast.
		System.setProperty("YSS_FILE", root.toString());
		Files.createDirectories(root.resolve("logs/fast"));
		Files.write(root.resolve("logs/fast/app.log"), "line1\nline2".getBytes("UTF-8"));
		// A file that does not end in .log is left out of the tree, which is why the tree holds
		// three rows.
		Files.write(root.resolve("logs/fast/notes.txt"), "x".getBytes("UTF-8"));
		String node = "127.0.0.1:" + logNode();
		Console.node(zk, "127.0.0.1", node.substring(10), "node-L", STARTED, true);

		// The tree lists the ip:port node first, then its folders and files, with ids joined by
		// backslashes.
		List<Map<String, String>> tree = rows(new LogService(null).getLogTree(""));
		assertEquals(3, tree.size());
		assertEquals(node, tree.get(0).get("id"));
		assertEquals(node + "\\fast", tree.get(1).get("id"));
		assertEquals("false", tree.get(1).get("isLeaf"));
		assertEquals(node + "\\fast\\app.log", tree.get(2).get("id"));
		assertEquals("true", tree.get(2).get("isLeaf"));
		// The same backslash id reads the file text back through the node's REST controller.
		assertEquals("line1\nline2", new LogService(null).getLogContentByPath(node + "\\fast\\app.log").getData());

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// exportLogById streams the file bytes into the response body.
		new LogService(null).exportLogById(response(body), node + "\\fast\\app.log");
		assertEquals("line1\nline2", body.toString("UTF-8"));
	}

	@Test
	void theLogTreeSkipsNodesThatAreOff() {
		// The only node, node-A, is off, so the tree is empty.
		assertTrue(rows(new LogService(null).getLogTree("")).isEmpty());
	}

	@Test
	void onlyRegisteredNodesAreAskedAndParentFoldersAreRefused() {
		IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
				() -> new LogService(null).getLogContentByPath("10.9.9.9:8080\\logs\\a.log"));
		assertEquals("Unknown log node: 10.9.9.9:8080", unknown.getMessage());
		// A .. segment is refused even on a registered node.
		assertThrows(IllegalArgumentException.class, () -> new LogService(null).getLogContentByPath("10.0.0.5:8080\\..\\conf\\a.xml"));
		// A path mixing separators with .. is refused while the response is null, so the check
		// must come before any write.
		assertThrows(IllegalArgumentException.class, () -> new LogService(null).exportLogByPath(null, "10.0.0.5:8080\\logs/../../conf"));
	}

	/**
	 * Proxy response whose only working method is getOutputStream; headers are dropped and every
	 * other call returns null.
	 */
	private static HttpServletResponse response(ByteArrayOutputStream body) {
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) {
				body.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		return (HttpServletResponse) Proxy.newProxyInstance(LogServiceTest.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class },
				(p, m, a) -> "getOutputStream".equals(m.getName()) ? out : null);
	}
}
