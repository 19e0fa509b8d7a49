package com.brabelor.stubs.outapp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for an outside system whose tasks an automatic process runs over HTTP (001's
 * OutTaskExecuteService; runtime.properties com.brabelor.fast.task.automatic.outappname.&lt;app&gt; is its
 * base URL): a plain HTTP server on 127.0.0.1 that keeps what it receives. A POST to &lt;base&gt;&lt;task&gt;
 * ({"execParam":"&lt;the node's parameters as JSON&gt;"}) is kept as &lt;folder&gt;/&lt;n&gt;.json, with a line of
 * &lt;folder&gt;/requests.log, and answered {"busiExeResult":"000000",…} with one log record of the task for
 * the parameters' ProcessInstanceId/TaskInstanceId; a GET of &lt;base&gt;&lt;log&gt;/&lt;procInstId&gt;/&lt;taskInstId&gt;
 * answers the records kept for that node ([] for none). Arguments of main: port (18091), folder.
 */
public class OutAppStandIn {

	private static final ObjectMapper JSON = new ObjectMapper();

	public static HttpServer start(int port, final File folder) throws IOException {
		folder.mkdirs();
		final AtomicInteger count = new AtomicInteger();
		final Map<String, List<Map<String, Object>>> logs = new ConcurrentHashMap<String, List<Map<String, Object>>>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Object answer;
			if ("POST".equals(exchange.getRequestMethod())) {
				int n = count.incrementAndGet();
				byte[] body;
				try (InputStream in = exchange.getRequestBody()) {
					body = in.readAllBytes();
				}
				Files.write(new File(folder, n + ".json").toPath(), body);
				Files.write(new File(folder, "requests.log").toPath(), (n + " POST " + path + "\n").getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				Map<?, ?> params = JSON.readValue(JSON.readTree(body).path("execParam").asText("{}"), Map.class);
				String node = first(params, "ProcessInstanceId") + "/" + first(params, "TaskInstanceId");
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				Map<String, Object> record = new LinkedHashMap<String, Object>();
				record.put("c_Item_Code", path.substring(path.lastIndexOf('/') + 1));
				record.put("c_Start_Time", time);
				record.put("c_End_Time", time);
				record.put("c_Result", "成功");
				record.put("c_Mes_Detail", "received " + path + " for " + node);
				logs.computeIfAbsent(node, k -> new ArrayList<Map<String, Object>>()).add(record);
				Map<String, Object> result = new LinkedHashMap<String, Object>();
				result.put("busiExeResult", "000000");
				result.put("busiExeMsg", "received " + path);
				result.put("listRecord", logs.get(node));
				answer = result;
			} else {
				String[] parts = path.split("/");
				String node = parts.length < 2 ? "" : parts[parts.length - 2] + "/" + parts[parts.length - 1];
				answer = logs.getOrDefault(node, new ArrayList<Map<String, Object>>());
			}
			byte[] out = JSON.writeValueAsBytes(answer);
			exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream o = exchange.getResponseBody()) {
				o.write(out);
			}
		});
		server.start();
		return server;
	}

	private static String first(Map<?, ?> params, String key) {
		Object v = params.get(key);
		return v instanceof List && !((List<?>) v).isEmpty() ? String.valueOf(((List<?>) v).get(0)) : String.valueOf(v);
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18091, new File(args.length > 1 ? args[1] : "outapp-standin"));
		System.out.println("ready");
	}
}
