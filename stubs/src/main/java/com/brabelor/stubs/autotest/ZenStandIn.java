package com.brabelor.stubs.autotest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the bug tracker that the automated test (005) uploads its report zip to
 * (runtime.properties autoTest.zenUrl): a plain HTTP server on 127.0.0.1 that keeps what it
 * receives. Each request's body is kept as &lt;folder&gt;/&lt;n&gt;.bin and its method and URI as a line
 * of &lt;folder&gt;/requests.log; it answers {"status":"success"}.
 */
public class ZenStandIn {

	public static HttpServer start(int port, final File folder) throws IOException {
		folder.mkdirs();
		final AtomicInteger count = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			int n = count.incrementAndGet();
			try (InputStream in = exchange.getRequestBody()) {
				Files.copy(in, new File(folder, n + ".bin").toPath());
			}
			Files.write(new File(folder, "requests.log").toPath(),
					(n + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			byte[] answer = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		return server;
	}
}
