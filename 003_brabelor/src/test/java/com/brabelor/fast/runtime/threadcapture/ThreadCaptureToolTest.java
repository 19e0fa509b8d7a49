/*
 * Exercises thread capture: the tool names a dump after host, port and time and writes it; the
 * servlet relays a download of another node's dump only for a node listed in AppContext; and the
 * capture service rejects an empty parameter list. download drives the servlet through reflective
 * proxies, so the status and body can be read back with no servlet container. The node registry is
 * shared static state, so the relay test empties it in finally.
 */
package com.brabelor.fast.runtime.threadcapture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.runtime.threadcapture.service.impl.ThreadCaptureServiceImpl;
import com.brabelor.fast.runtime.threadcapture.servlet.ThreadCaptureServlet;
import com.brabelor.fast.runtime.threadcapture.util.ThreadCaptureTool;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.uco.TestRoot;
import com.sun.net.httpserver.HttpServer;

/** A jstack-like dump of this JVM's threads, named after the node and the time. */
class ThreadCaptureToolTest {

	@Test
	void dumpsTheThreads() throws Exception {
		Path dir = Files.createTempDirectory("capture");
		Date now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2024-01-02 03:04:05.006");
		ThreadCaptureTool tool = new ThreadCaptureTool();
		String name = tool.getCaptureFilename("127.0.0.1", 8080, now);
		// The name is host, port, yyyyMMdd, HHmmss and three millisecond digits joined by
		// underscores, with no extension; the dump below is written under exactly this name.
		assertEquals("127.0.0.1_8080_20240102_030405_006", name);

		tool.captureThreadDump(dir.toString() + "/", name, now);
		String dump = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
		// The capture time to the second comes first on its own line, then the jstack header.
		assertTrue(dump.startsWith("2024-01-02 03:04:05\nFull thread dump "), dump);
		assertTrue(dump.contains("\"" + Thread.currentThread().getName() + "\""));
	}

	/** Another node's dump is asked of that node only when the registry knows it as a node. */
	@Test
	void anotherNodesDumpIsAskedOnlyOfARegisteredNode() throws Exception {
		Files.write(TestRoot.init().resolve("global/mq.xml"), "<ysstech><channel address=\"127.0.0.1:8080\"/></ysstech>".getBytes(StandardCharsets.UTF_8));
		// Copy-on-write, because the handler runs on the server's threads while the test thread
		// reads the list.
		List<String> asked = new CopyOnWriteArrayList<String>();
		HttpServer node = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The fake node records each query string and answers with a fixed body, so the test can
		// see whether it was asked and with what.
		node.createContext("/YSSUCOBRIDGE/threadcapture", exchange -> {
			asked.add(exchange.getRequestURI().getQuery());
			byte[] dump = "Full thread dump of node 2".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream;charset=UTF-8");
			exchange.sendResponseHeaders(200, dump.length);
			exchange.getResponseBody().write(dump);
			exchange.close();
		});
		node.start();
		String port = String.valueOf(node.getAddress().getPort());
		String file = "127.0.0.1_" + port + "_20240102_030405_006.txt";
		try {
			// Before registration the servlet answers 404 and must not contact the address at all.
			assertEquals(404, download("127.0.0.1", port, file, new ByteArrayOutputStream()));
			assertEquals(List.of(), asked, "an address that is no node of the cluster is not asked");

			Node registered = new Node("127.0.0.1", port);
			AppContext.getInstance().getAllNodes().put(registered, registered);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			assertEquals(200, download("127.0.0.1", port, file, body));
			assertEquals("Full thread dump of node 2", body.toString("UTF-8"));
			// The node is asked exactly once, with ip, port and file forwarded as query
			// parameters, and its body is relayed unchanged.
			assertEquals(List.of("ip=127.0.0.1&port=" + port + "&file=" + file), asked);
		} finally {
			// The registry outlives this test, so it is emptied even when an assertion fails;
			// stop(0) closes the server without waiting.
			AppContext.getInstance().getAllNodes().clear();
			node.stop(0);
		}
	}

	/** A capture request refused for want of parameters is answered as a failure. */
	@Test
	void aRefusedCaptureRequestIsAFailure() {
		// An empty list carries no parameters; the reply is JSON text whose operRes is Fault.
		String ret = new ThreadCaptureServiceImpl().insert(new ArrayList<BasePojo>());
		assertTrue(ret.contains("\"operRes\":\"Fault\""), ret);
	}

	/** The status the thread-capture servlet answers a download with; its body goes to out. */
	private static int download(String ip, String port, String file, ByteArrayOutputStream out) throws Exception {
		Map<String, String> params = Map.of("ip", ip, "port", port, "file", file);
		// getParameter is answered from params and getMethod with GET; every other call returns
		// null, so the servlet sees a bare GET with no headers or session.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ThreadCaptureToolTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (p, m, a) -> "getParameter".equals(m.getName()) ? params.get(a[0]) : "getMethod".equals(m.getName()) ? "GET" : null);
		ServletOutputStream stream = new ServletOutputStream() {
			public void write(int b) {
				out.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		// A one-element array lets the lambda record the status; starting at 200 means a reply
		// that never calls setStatus counts as success.
		int[] status = { 200 };
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ThreadCaptureToolTest.class.getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "setStatus":
						status[0] = (Integer) a[0];
						return null;
					case "getOutputStream":
						return stream;
					case "getWriter":
						return new PrintWriter(out, true);
					default:
						return null;
					}
				});
		new ThreadCaptureServlet().service(request, response);
		return status[0];
	}
}
