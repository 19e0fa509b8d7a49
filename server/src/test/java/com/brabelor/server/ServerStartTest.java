package com.brabelor.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.curator.test.TestingServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The server as its start command runs it: the launcher in its own JVM (target/lib, target/bundles)
 * on a fresh YSS_FILE root made from ../conf, an H2 file database and a ZooKeeper on 127.0.0.1.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerStartTest {

	private static final String UPGRADE = "/ws/com/brabelor/fast/db/upgrade/support/controller/IDbUpgradeController/";
	private static final ObjectMapper JSON = new ObjectMapper();
	/** The apps of conf/dbupgrade/dbupgrade.xml. */
	private static final String[] APPS = { "FAST", "DATAMIG", "MONITORPLATFORM", "MONITOR", "UnifypayDbUp" };

	private TestingServer zk;
	private Path root;
	private int port;
	private int proxyPort;
	private Process server;
	private String base;

	@BeforeAll
	void start() throws Exception {
		zk = new TestingServer(true);
		// the resource store cuts its stored paths at the root folder's name, YSS_FILE
		root = Files.createDirectories(Files.createTempDirectory("server").resolve("YSS_FILE"));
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
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Path props = root.resolve("global/runtime.properties");
		try (ServerSocket s = new ServerSocket(0)) {
			proxyPort = s.getLocalPort();
		}
		Files.writeString(props, Files.readString(props).replace("server.port=8080", "server.port=" + port)
				.replace("fastmq.clientproxy.port=15560", "fastmq.clientproxy.port=" + proxyPort)
				.replace("127.0.0.1:2181", zk.getConnectString()));
		Path db = root.resolve("global/dbsetting.xml");
		Files.writeString(db, Files.readString(db).replace("file:./db/platform", "file:" + root.resolve("db/platform")));
		Path mq = root.resolve("global/mq.xml");
		Files.writeString(mq, Files.readString(mq).replace("./mqstore", root.resolve("mqstore").toString()));
		base = "http://127.0.0.1:" + port + "/YSSUCOBRIDGE";
		// a SQL-monitor report 20 days old, which the doctor client's daily clean-up removes at start
		Path oldReport = Files.createDirectories(root.resolve("yss_temp")).resolve("127.0.0.1_8080_COSTTIME_20200101000000000.html");
		Files.writeString(oldReport, "x");
		assertTrue(oldReport.toFile().setLastModified(System.currentTimeMillis() - 20L * 86400000L));
		server = launch("start1.log");
		awaitUpgrades(1);
	}

	private Process launch(String log) throws Exception {
		return new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.nio=ALL-UNNAMED", "--add-opens", "java.base/sun.nio.ch=ALL-UNNAMED",
				"--add-opens", "java.base/jdk.internal.ref=ALL-UNNAMED", "-Djava.net.preferIPv4Stack=true", "-cp",
				"target/lib/*", "com.brabelor.framework.launcher.Launcher", root.toString(), "target/bundles")
				.redirectErrorStream(true).redirectOutput(root.resolve(log).toFile()).start();
	}

	/** Waits until every app has that many finished upgrade runs. */
	private void awaitUpgrades(int runs) throws Exception {
		long end = System.currentTimeMillis() + 300_000;
		while (System.currentTimeMillis() < end) {
			int done = 0;
			for (String app : APPS) {
				try {
					List<Map<String, Object>> states = JSON.readValue(post(UPGRADE + "getUpStateByComponentCode", app),
							new TypeReference<List<Map<String, Object>>>() { });
					done += states.size() >= runs && states.get(0).get("endDate") != null ? 1 : 0;
				} catch (java.io.IOException e) {
					// not up yet
				}
			}
			if (done == APPS.length) {
				return;
			}
			Thread.sleep(1000);
		}
		throw new AssertionError("the upgrade did not finish; see " + root);
	}

	private String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private String get(String path) throws Exception {
		return new String(new URL(base + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private void stop() throws Exception {
		server.destroy();
		server.waitFor();
	}

	@AfterAll
	void close() throws Exception {
		if (server.isAlive()) {
			stop();
		}
		zk.close();
	}

	@Test
	@Order(1)
	void everyBundleStartsAndTheUpgradeIsOver() throws Exception {
		String log = Files.readString(root.resolve("start1.log"));
		for (String bundle : new String[] { "com.brabelor.fast.db.upgrade", "com.brabelor.fast.db.upgrade.platform",
				"com.brabelor.fast.db.upgrade.support", "com.brabelor.fast.servicecenter.support",
				"com.brabelor.fast.doctor.support", "com.brabelor.fast.document.support", "com.dalrevex",
				"com.brabelor.fast.document", "com.brabelor.fast.db.upgrade.unifypay",
				"com.brabelor.fast.db.upgrade.monitor.platform", "com.brabelor.fast.db.upgrade.monitor",
				"com.brabelor.fast.db.upgrade.datamig", "com.brabelor.fast.mq.support", "com.brabelor.fast.webplus.support", "com.brabelor.fast.deploy.server",
				"com.brabelor.fast.mq.manager", "com.brabelor.fast.cache", "com.brabelor.fast.right.support",
				"com.brabelor.fast.atomicdata", "com.brabelor.fast.right", "com.brabelor.fast.systemmanager",
				"com.brabelor.fast.servicecenter", "com.brabelor.fast.sso.server" }) {
			assertTrue(log.contains("插件已启动: " + bundle + "\n"), bundle);
		}
		assertEquals("false", post(UPGRADE + "queryIsUpdatingDB", "{}"));
		assertEquals("success", post(UPGRADE + "getPlatformDbUpState", "{}"));
		// the deployment center's servlet, mounted through the HttpService
		assertEquals("0", post("/webplus/admin/deploy/server/servercount", ""));
	}

	@Test
	@Order(2)
	void previewListsTheScriptsOfAnApp() throws Exception {
		Map<String, List<Map<String, Object>>> scripts = JSON.readValue(
				post(UPGRADE + "getScriptsByComponentCodes", "{\"param\":{},\"componentCodeList\":[\"FAST\",\"UnifypayDbUp\"]}"),
				new TypeReference<Map<String, List<Map<String, Object>>>>() { });
		assertFalse(scripts.get("FAST").isEmpty());
		assertFalse(scripts.get("UnifypayDbUp").isEmpty());
		assertTrue(JSON.readValue(post(UPGRADE + "getScriptsByComponentCodes",
				"{\"param\":{},\"componentCodeList\":[\"DATAMIG\",\"MONITOR\",\"MONITORPLATFORM\"]}"), Map.class).size() == 3);
	}

	@Test
	@Order(3)
	void dataDictionaryAnswersFromTheDeclarations() throws Exception {
		Map<String, Object> table = JSON.readValue(get("/dbupgrade/bundle/getTableInfo/T_S_USER"),
				new TypeReference<Map<String, Object>>() { });
		assertEquals("T_S_USER", table.get("name"));
		assertTrue(((List<?>) table.get("fieldList")).toString().contains("C_USER_CODE"));
		assertTrue(get("/dbupgrade/bundle/searchField/C_FUN_CODE").contains("T_S_FUN"));
		for (String name : new String[] { "T_C_CM_MGR", "T_TRANS_KM", "T_AU_CHECK_INDEX", "T_M_MONITOR_LOG" }) {
			assertTrue(get("/dbupgrade/bundle/getTableInfo/" + name).contains("\"name\":\"" + name + "\""), name);
		}
	}

	@Test
	@Order(4)
	void aManualScriptRunsAndStandsInTheHistory() throws Exception {
		assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"m1\",\"scriptsMap\":[{\"appCode\":\"FAST\","
				+ "\"scripts\":[{\"id\":\"MANUAL1\",\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\","
				+ "\"sqlList\":[{\"sql\":\"UPDATE T_S_FUN SET N_ORDER = N_ORDER WHERE 1 = 0\"}]}]}]}"));
		long end = System.currentTimeMillis() + 30_000;
		String history = "";
		while (!history.contains("MANUAL1") && System.currentTimeMillis() < end) {
			Thread.sleep(500);
			history = post(UPGRADE + "queryUpdateHistoryByState", "{\"N_EXE_STATUS\":\"2\"}");
		}
		assertTrue(history.contains("UPDATE T_S_FUN SET N_ORDER = N_ORDER WHERE 1 = 0"), history);
	}

	@Test
	@Order(5)
	void theConsistencyCheckReportsWhatToRepair() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/dbupgrade/bundle/check").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write("extra_search=T_S_USER,TABLE".getBytes(StandardCharsets.UTF_8));
		Map<String, List<Map<String, String>>> found = JSON.readValue(c.getInputStream(),
				new TypeReference<Map<String, List<Map<String, String>>>>() { });
		for (Map<String, String> item : found.get("data")) {
			assertEquals("T_S_USER", item.get("name"));
		}
	}

	@Test
	@Order(6)
	void aDocumentConfigIsSavedListedAndFoundByItsFunction() throws Exception {
		String docs = "/ws/com/brabelor/fast/document/support/config/controller/IDocumentConfigController/";
		String saved = post(docs + "insert", "[{\"c_Config_Level\":\"0\",\"c_Fun_Code\":\"usermanage\","
				+ "\"c_Document_Type_Code\":\"CONTRACT\",\"c_Virtual_Path\":\"/usermanage\",\"c_Default_Config\":\"true\","
				+ "\"c_File_Repeat_Name\":\"0\",\"modifier\":\"admin\"}]");
		assertTrue(saved.contains("\"operRes\":\"Success\""), saved);
		String listed = post(docs + "queryByCondition", "{\"C_FUN_CODE\":\"usermanage\"}");
		assertTrue(listed.contains("\"c_Virtual_Path\":\"/usermanage\""), listed);
	}

	@Test
	@Order(7)
	void theWebBaseShowsAStoredRichTextImageUnderItsAlias() throws Exception {
		Path image = root.resolve("resource/rt/a.png");
		Files.createDirectories(image.getParent());
		Files.write(image, new byte[] { 1, 2, 3 });
		assertEquals("\u0001\u0002\u0003", get("/webplus/richTextShow?fileName=rt/a.png"));
		assertEquals("", get("/webplus/richTextShow?fileName=../global/runtime.properties"));
	}

	@Test
	@Order(8)
	void theBusStartsWithTheServerAndReportsItself() throws Exception {
		String mq = "/ws/com/brabelor/fast/mq/support/api/controller/IFastMqController/";
		assertTrue(get(mq + "getFastMqNamesrvAddress").endsWith(":11911"));
		assertEquals("1", get(mq + "getUseFastMq"));
		assertEquals("{\"status\":\"ENABLE\",\"message\":\"\"}", get("/MQChecker/spaceCheck"));
		// a non-Java client's message through the socket proxy (a 4-byte length, then JSON) is answered
		try (java.net.Socket client = new java.net.Socket("127.0.0.1", proxyPort)) {
			byte[] msg = "{\"topic\":\"EXECUTE_LOG\",\"sendUser\":\"u1\",\"connectionType\":1,\"source\":0,\"state\":2,\"msg\":\"x\"}"
					.getBytes(StandardCharsets.UTF_8);
			java.io.DataOutputStream out = new java.io.DataOutputStream(client.getOutputStream());
			out.writeInt(msg.length);
			out.write(msg);
			client.setSoTimeout(30000);
			java.io.DataInputStream in = new java.io.DataInputStream(client.getInputStream());
			byte[] answer = new byte[in.readInt()];
			in.readFully(answer);
			assertTrue(new String(answer, StandardCharsets.UTF_8).contains("\"topic\":\"EXECUTE_LOG\""));
		}
	}

	@Test
	@Order(9)
	void aWebSessionKeepsItsUserAndPostsAndTheConsoleAnswersInIt() throws Exception {
		String session = "/ws/com/brabelor/framework/api/context/controller/IAppSessionController/";
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post(session + "setUser", "{\"loggingUserCode\":\"u1\",\"logUser\":{\"c_USER_CODE\":\"u1\",\"c_USER_NAME\":\"User One\"}}");
			post(session + "setUserPosts", "[\"P01\",\"P02\"]");
			assertTrue(post(session + "getUser", "").contains("\"c_USER_CODE\":\"u1\""));
			assertEquals("P01,P02", post(session + "getUserPost", ""));
			assertEquals("false", post(session + "checkAuth", "sysCfgPublish:ADD"), "no rights without a login");
			assertTrue(get("/webplus/sso/testConnection").startsWith("{\"success\":true"));
			// a web bundle's servlet (the bus console) answers in that session
			String apps = get("/fast/mqmgr/sysCfgPublish?operate=_getAppCodeList");
			assertTrue(apps.startsWith("{\"success\":true") && apps.contains("APPTopicConstants"), apps);
			// its page, rendered from its FreeMarker template with the session's user
			String page = get("/fast/mqmgr/searchOOL?operate=_index");
			assertTrue(page.contains("<h1>searchOOL</h1>") && page.contains("<p>u1</p>"), page);
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		assertEquals("{\"success\":false}", get("/webplus/sso/testConnection"), "no user outside the session");
		long end = System.currentTimeMillis() + 120_000;
		while (!Files.readString(root.resolve("start1.log")).contains("应用[MQM] 功能注册成功") && System.currentTimeMillis() < end) {
			Thread.sleep(1000);
		}
	}

	@Test
	@Order(10)
	void aWebPageOfTheRightsBundleSavesListsChecksExportsAndDeletesUsers() throws Exception {
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser",
					"{\"loggingUserCode\":\"u1\",\"logUser\":{\"c_USER_CODE\":\"u1\"}}");
			String page = "/right/usermanage?operate=";
			assertTrue(get(page + "addAndUpdateOrg&parameter=" + enc("{\"orgCode\":\"D01\",\"orgName\":\"Dept\",\"parentOrgCode\":\"[root]\"}"))
					.startsWith("{\"success\":true"));
			assertTrue(get(page + "save&parameter=" + enc("{\"form\":{\"c_USER_CODE\":\"zhang\",\"c_USER_NAME\":\"Zhang San\","
					+ "\"c_CORP_ORG_CODE\":\"D01\",\"c_USER_PWD\":\"x\"}}")).startsWith("{\"success\":true"));
			String firstPage = enc("{\"pageNo\":1,\"pageSize\":20}");
			Map<String, Object> list = JSON.readValue(get(page + "query&parameter=" + firstPage), Map.class);
			assertEquals(1, list.get("totalRecord"));
			Map<String, Object> user = ((List<Map<String, Object>>) list.get("datas")).get(0);
			user.put("c_USER_NAME", "Zhang Er");
			assertTrue(get(page + "update&parameter=" + enc(JSON.writeValueAsString(Map.of("form", user)))).startsWith("{\"success\":true"));
			assertTrue(get(page + "query&parameter=" + firstPage).contains("\"c_USER_NAME\":\"Zhang Er\""));
			assertTrue(get(page + "checkOrg&parameter=" + enc("{\"ids\":[\"1\"]}")).startsWith("{\"success\":true"));
			assertTrue(get(page + "list").contains("<h1>usermanage</h1>"), "the list page with its list head");
			byte[] excel = new URL(base + page + "export&type=normal&fileName=users&parameter=" + firstPage + "&coldatas="
					+ enc("[\"[{\\\"name\\\":\\\"c_USER_CODE\\\",\\\"header\\\":\\\"code\\\"}]\"]")).openStream().readAllBytes();
			assertEquals("PK", new String(excel, 0, 2, StandardCharsets.ISO_8859_1), "an xlsx workbook");
			assertTrue(get(page + "del&parameter=" + enc("{\"ids\":[\"" + user.get("id") + "\"]}")).startsWith("{\"success\":true"));
			assertTrue(get(page + "query&parameter=" + firstPage).contains("\"totalRecord\":0"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		long end = System.currentTimeMillis() + 30_000;
		while (Files.readAllLines(root.resolve("start1.log")).stream().noneMatch(l -> l.contains("operLogger")
				&& l.contains("\"c_USER_CODE\":\"u1\",\"c_FUN_CODE\":\"usermanage\"") && l.contains("\"c_METHOD_NAME\":\"save\""))
				&& System.currentTimeMillis() < end) {
			Thread.sleep(500);
		}
		assertTrue(System.currentTimeMillis() < end, "the save stands in the operation log");
	}

	@Test
	@Order(11)
	void aFileGoesIntoTheResourceStoreAndComesBackByItsVirtualCode() throws Exception {
		String store = "/ws/com/brabelor/framework/resource/mgr/controller/IResourceMgrController/";
		Map<String, Object> stored = JSON.readValue(post(store + "uploadWithNewPath",
				"{\"virtualPath\":\"/DOC/2025\",\"file\":{\"c_FileName\":\"b.txt\",\"n_Index\":0,\"n_Count\":1,\"b_FileBytes\":\"aGVsbG8=\"}}"),
				Map.class);
		assertTrue(Files.isRegularFile(Paths.get((String) stored.get("c_PHYSICAL_PATH"))), "the file under the store's folder");
		HttpURLConnection c = (HttpURLConnection) new URL(base + store + "downLoadByVirtualCode").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(("virtualCode=" + stored.get("c_VIRTUAL_CODE") + "&physicalPath=&index=0&fileCount=1").getBytes(StandardCharsets.UTF_8));
		assertEquals("aGVsbG8=", JSON.readValue(c.getInputStream(), Map.class).get("b_FileBytes"));
	}

	@Test
	@Order(11)
	void sqlMonitorTasksWriteReportsThatTheNodeServesAndCleansUp() throws Exception {
		// the task records' sequence, which no declaration of 016 creates yet
		post(UPGRADE + "executeScripts", "{\"executeID\":\"m2\",\"scriptsMap\":[{\"appCode\":\"FAST\",\"scripts\":[{\"id\":\"MANUAL2\","
				+ "\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\","
				+ "\"sqlList\":[{\"sql\":\"CREATE SEQUENCE SEQU_S_MT_SQL START WITH 1 INCREMENT BY 1\"}]}]}]}");
		Thread.sleep(3000);
		Path reports = root.resolve("yss_temp");
		assertFalse(Files.exists(reports.resolve("127.0.0.1_8080_COSTTIME_20200101000000000.html")), "the old report is cleaned up at start");
		String task = "/sqlMonitor?oper=CREATE&ip=127.0.0.1&port=" + port + "&period=1&periodUnit=MINUTE&threshold=0&thresholdUnit=MILLISECOND&top=20";
		String past = "&periodBegin=" + enc("2024-05-01 10:00:00") + "&periodEnd=" + enc("2024-05-01 11:00:00");
		assertEquals("success", get(task + "&metric=COSTTIME&type=TRANSIENT" + past));
		String html;
		try (Stream<Path> files = Files.list(reports)) {
			html = files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".html")).findFirst().get();
		}
		assertTrue(get("/sqlMonitor?oper=view&fileName=" + html).contains("<table class=\"sqlmonitor\">"));
		assertEquals("", get("/sqlMonitor?oper=downLoad&fileName=" + enc("../global/runtime.properties")), "nothing outside the report folder");
		assertEquals("failed", get(task + "&metric=NOPE&type=TRANSIENT" + past));
		assertEquals("failed", get("/sqlMonitor?oper=DELETE"));

		// a periodic task whose period is one run: its report is zipped under the task's name
		String now = enc(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		assertEquals("success", get(task + "&metric=EXECOUNT&type=PERIOD&periodBegin=" + now + "&periodEnd=" + now));
		String zip = null;
		for (int i = 0; i < 60 && zip == null; i++) {
			Thread.sleep(500);
			try (Stream<Path> files = Files.list(reports)) {
				zip = files.map(p -> p.getFileName().toString()).filter(n -> n.contains("EXECOUNT") && n.endsWith(".zip")).findFirst().orElse(null);
			}
		}
		assertTrue(zip != null, "the periodic task's zip");
		try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new URL(base + "/sqlMonitor?oper=downLoad&fileName=" + zip).openStream())) {
			assertTrue(in.getNextEntry().getName().contains("@"), "the run's report, named after the task");
		}
	}

	private static String enc(String s) {
		return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	@Test
	@Order(12)
	void aSecondStartCreatesNoTableAgain() throws Exception {
		java.util.Set<String> firstRuns = new java.util.HashSet<String>();
		for (String app : APPS) {
			for (Map<String, Object> state : JSON.readValue(post(UPGRADE + "getUpStateByComponentCode", app),
					new TypeReference<List<Map<String, Object>>>() { })) {
				firstRuns.add(String.valueOf(state.get("id")));
			}
		}
		stop();
		server = launch("start2.log");
		awaitUpgrades(2);
		stop();
		try (Connection conn = DriverManager.getConnection(
				"jdbc:h2:file:" + root.resolve("db/platform") + ";MODE=Oracle", "fast", "fast");
				Statement st = conn.createStatement()) {
			ResultSet rs = st.executeQuery("select count(*) from T_S_FUN where C_FUN_CODE_P = 'mqmgr'");
			assertTrue(rs.next());
			assertEquals(7, rs.getInt(1), "the console's menus (functions.xml) are registered");
			rs = st.executeQuery("select distinct C_IDEN_RELA from T_S_DB_UP_HIS"
					+ " where regexp_like(C_SQL, 'create\\s+table\\s+T_', 'i')");
			java.util.Set<String> creatingRuns = new java.util.HashSet<String>();
			while (rs.next()) {
				creatingRuns.add(rs.getString(1));
			}
			assertFalse(creatingRuns.isEmpty(), "the first start created the tables");
			assertTrue(firstRuns.containsAll(creatingRuns), "the second start created tables again: " + creatingRuns);
		}
	}
}
