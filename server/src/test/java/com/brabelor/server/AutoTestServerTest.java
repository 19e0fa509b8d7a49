package com.brabelor.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;


import org.apache.curator.test.TestingServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The automated regression test (005) as the server runs it: stubs' AutoTestStandIns (GreenMail and
 * the bug tracker's upload) in its own process, and the business stand-in among the server's bundles (task
 * YSSUCO_valuation, its business items); and the executor node's (035) timed tasks.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AutoTestServerTest {

	private TestingServer zk;
	private Process standIns;
	private Process server;
	private Path root;
	private String base;

	@BeforeAll
	void start() throws Exception {
		zk = new TestingServer(true);
		root = Files.createDirectories(Files.createTempDirectory("autotest").resolve("YSS_FILE"));
		try (Stream<Path> files = Files.walk(Paths.get("../conf"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = root.resolve(Paths.get("../conf").relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(to);
				} else {
					Files.copy(p, to);
				}
			}
		}
		int smtp = freePort();
		int zen = freePort();
		standIns = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				"../stubs/target/stubs-1.0.0.jar:../stubs/target/lib/*", "com.brabelor.stubs.autotest.AutoTestStandIns",
				String.valueOf(smtp), String.valueOf(zen), root.resolve("standins").toString()).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(standIns.getInputStream(), StandardCharsets.UTF_8));
		for (String line = out.readLine(); line != null && !line.startsWith("ready"); line = out.readLine()) {
			// GreenMail's start lines
		}
		new Thread(() -> out.lines().count()).start();
		int port = freePort();
		Path props = root.resolve("global/runtime.properties");
		Files.writeString(props, Files.readString(props).replace("server.port=8080", "server.port=" + port)
				.replace("fastmq.clientproxy.port=15560", "fastmq.clientproxy.port=" + freePort())
				.replace("127.0.0.1:2181", zk.getConnectString()).replace("mail.smtp.port=3025", "mail.smtp.port=" + smtp)
				.replace("127.0.0.1:18090", "127.0.0.1:" + zen));
		Path db = root.resolve("global/dbsetting.xml");
		Files.writeString(db, Files.readString(db).replace("file:./db/platform", "file:" + root.resolve("db/platform")));
		Path mq = root.resolve("global/mq.xml");
		Files.writeString(mq, Files.readString(mq).replace("./mqstore", root.resolve("mqstore").toString()));
		Path bundles = Files.createDirectories(root.resolve("bundles"));
		try (Stream<Path> jars = Files.list(Paths.get("target/bundles"))) {
			for (Path jar : (Iterable<Path>) jars::iterator) {
				Files.copy(jar, bundles.resolve(jar.getFileName()));
			}
		}
		base = "http://127.0.0.1:" + port + "/YSSUCOBRIDGE";
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.nio=ALL-UNNAMED", "--add-opens", "java.base/sun.nio.ch=ALL-UNNAMED",
				"--add-opens", "java.base/jdk.internal.ref=ALL-UNNAMED", "-Djava.net.preferIPv4Stack=true",
				"-Drocketmq.client.localOffsetStoreDir=" + root.resolve("mqstore/offsets"), "-cp",
				"target/lib/*", "com.brabelor.framework.launcher.Launcher", root.toString(), bundles.toString())
				.redirectErrorStream(true).redirectOutput(root.resolve("start.log").toFile()).start();
		// the run reads the functions through the SYSFUN cache, registered once every bundle has started, and the
		// user's posts through the user-post cache (027's), each loaded on a thread of its own
		long end = System.currentTimeMillis() + 400_000;
		for (String cache : new String[] { "SysFunCache", "UserPostCache" }) {
			while (!Files.readString(root.resolve("start.log")).contains("缓存[" + cache + "]加载完成") && System.currentTimeMillis() < end) {
				Thread.sleep(2000);
			}
		}
	}

	@AfterAll
	void close() throws Exception {
		server.destroy();
		server.waitFor();
		standIns.destroy();
		zk.close();
	}

	@Test
	void runOfAPlugInTaskSucceedsAndUploads() throws Exception {
		Map<?, ?> answer = startAutoTest("{\"bizDate\":\"20240627-20240628\",\"items\":\"valuation;1\",\"portCodes\":\"P001|P002\","
				+ "\"userCode\":\"SYS\",\"sendTo\":\"qa@example.com\",\"copyTo\":\"\",\"emailObject\":\"nightly regression\"}");
		assertEquals("Success", answer.get("result"), String.valueOf(answer));
		// the tracker stand-in got the upload under the subject
		Path zen = root.resolve("standins/zen");
		assertTrue(Files.readString(zen.resolve("requests.log")).contains("POST /zen/upload?title=nightly+regression"));
		// the run records' times, collected before the upload, are in the form the report parses
		assertFalse(Files.readString(root.resolve("start.log")).contains("时间解析出错"));
		// the report itself (HTML, Excel, zip) and so the mail's attachment need the function's name from the
		// SYSFUN cache, which loads empty here (V_S_FUN lists licensed functions only, and no licence is
		// installed): the report stops at its first function row (005's DispatchResultTest builds it behind
		// the licence), and the mail is not sent for want of the zip
	}

	@Test
	void aTaskWithoutPlugInFailsTheRun() throws Exception {
		// a task item registered as a product registers it (001's ITaskItemService), whose plug-in no bundle serves
		post("/ws/com/brabelor/framework/api/task/service/controller/ITaskItemServiceController/initTaskConfig", "{\"list\":[{\"code\":\"assetclear\","
				+ "\"funCode\":\"assetclear\",\"name\":\"Asset clearing\",\"desc\":\"Asset clearing\",\"clazz\":\"com.example.AssetClearTask\",\"sysCode\":\"FAST\",\"appName\":\"FAST\"}],\"systemId\":\"FAST\"}");
		Map<?, ?> answer = startAutoTest("{\"bizDate\":\"20240628\",\"items\":\"assetclear\",\"portCodes\":\"P001\",\"userCode\":\"SYS\"}");
		assertTrue(String.valueOf(answer.get("result")).contains("FAST_assetclear:任务服务未实现或未注册"), String.valueOf(answer));
		assertEquals("任务执行失败", answer.get("resultMsg"));
	}

	@Test
	void anApplicationsTimedTaskIsRegisteredAndRemovedOnTheExecutorNode() throws Exception {
		String e = "/ws/com/brabelor/fast/task/support/automatic/service/controller/executor/IAutomaticTaskExecuteController/";
		// the task class comes from the application's bundle (001's node time-out task), the daily schedule goes to 001
		String item = "{\"sysCode\":\"APPX\",\"taskCode\":\"T1\",\"code\":\"T1\",\"name\":\"t1\",\"clazz\":\"com.brabelor.fast.task.automatic.taskimp.NodeOverTimeTask\"}";
		assertEquals("SUCCESS", post(e + "createSchedule", "{\"itemInfo\":" + item + ",\"application\":{\"appCode\":\"TASKSCHEDULER\"},\"scheduleTime\":\"23:59:59\"}"));
		assertEquals("FAIL", post(e + "createSchedule", "{\"itemInfo\":" + item + ",\"application\":{\"appCode\":\"NOAPP\"}}"));
		assertEquals("SUCCESS", post(e + "deleteSchedule", item));
	}

	private Map<?, ?> startAutoTest(String request) throws Exception {
		return new ObjectMapper().readValue(post("/ws/com/brabelor/fast/task/schedulingscheme/rest/service/IAutoTestSchedulerRestService/startAutoTest", request), Map.class);
	}

	private String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
