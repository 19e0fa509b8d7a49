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
		Files.writeString(mq, Files.readString(mq).replace("./mqstore", root.resolve("mqstore").toString()).replace(":8080\"", ":" + port + "\""));
		// a DB link that the system manager's start moves into T_DI_DB_CFG
		Files.writeString(root.resolve("global/dblink.xml"), "<Dblinks><Dblink C_IDEN=\"L1\" C_CONN_NAME=\"link\" C_CONN_CODE=\"LINK1\""
				+ " C_DB_NAME=\"platform\" C_DB_TYPE=\"ORACLE\" C_IP=\"127.0.0.1\" C_PORT=\"1521\" C_USER=\"u\" C_PWD=\"p\" N_CHECK_STATE=\"1\""
				+ " C_UPDATE_BY=\"admin\" C_UPDATE_TIME=\"20261215\" C_DB_MARK=\"M1\" C_DV_LINK_TYPE=\"SINGTON\" C_BELONGED_DB=\"FAST\""
				+ " C_QEURY_TIME_OUT=\"30\"/></Dblinks>");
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
				"--add-opens", "java.base/jdk.internal.ref=ALL-UNNAMED", "-Djava.net.preferIPv4Stack=true",
				// the bus's broadcast consumers keep their offsets beside the broker's store, not in the home folder
				"-Drocketmq.client.localOffsetStoreDir=" + root.resolve("mqstore/offsets"), "-cp",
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
				"com.brabelor.fast.servicecenter", "com.brabelor.fast.sso.server", "com.brabelor.fast.task.support",
				"com.brabelor.fast.task.client" }) {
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
			assertEquals(3, list.get("totalRecord"), "zhang, and the seeded SYS and admin of the root department");
			Map<String, Object> user = ((List<Map<String, Object>>) list.get("datas")).get(0);
			user.put("c_USER_NAME", "Zhang Er");
			assertTrue(get(page + "update&parameter=" + enc(JSON.writeValueAsString(Map.of("form", user)))).startsWith("{\"success\":true"));
			assertTrue(get(page + "query&parameter=" + firstPage).contains("\"c_USER_NAME\":\"Zhang Er\""));
			assertTrue(get(page + "checkOrg&parameter=" + enc("{\"orgCode\":\"D01\"}")).startsWith("{\"success\":true"));
			assertTrue(get(page + "list").contains("<h1>usermanage</h1>"), "the list page with its list head");
			byte[] excel = new URL(base + page + "export&type=normal&fileName=users&parameter=" + firstPage + "&coldatas="
					+ enc("[\"[{\\\"name\\\":\\\"c_USER_CODE\\\",\\\"header\\\":\\\"code\\\"}]\"]")).openStream().readAllBytes();
			assertEquals("PK", new String(excel, 0, 2, StandardCharsets.ISO_8859_1), "an xlsx workbook");
			assertTrue(get(page + "print&fileName=users&parameter=" + firstPage + "&coldatas=" + enc("[\"[{\\\"name\\\":\\\"c_USER_CODE\\\"}]\"]"))
					.contains("\"c_FileName\":\"users.xlsx\""), "the page's rows as the file to print");
			assertTrue(get(page + "del&parameter=" + enc("{\"ids\":[\"" + user.get("id") + "\"]}")).startsWith("{\"success\":true"));
			assertTrue(get(page + "query&parameter=" + firstPage).contains("\"totalRecord\":2"));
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
	void genericFacesAndPagesReadTheirPojosAndSavesDrawTheirTablesSequences() throws Exception {
		String voc = "/ws/com/brabelor/fast/atomicdata/support/dict/controller/IVocabularyServiceController/";
		assertTrue(post(voc + "insert", "[{\"c_DV_CODE\":\"V1\",\"c_DV_NAME\":\"voc\",\"c_DV_TYPE\":\"T1\",\"n_ORDER\":\"1\"}]")
				.contains("\"operRes\":\"Success\""));
		assertTrue(post(voc + "queryByCondition", "{\"C_DV_TYPE\":\"T1\"}").contains("\"c_DV_NAME\":\"voc\""));
		String posts = "/right/PostManager?operate=";
		assertTrue(get(posts + "addAndUpdatePost&parameter=" + enc("{\"postCode\":\"P1\",\"postName\":\"post\",\"authOrgCode\":\"[root]\"}"))
				.startsWith("{\"success\":true"));
		assertTrue(get(posts + "getPostList").contains("\"c_POST_CODE\":\"P1\""));
		assertEquals("[]", post("/ws/com/brabelor/platform/support/dataservice/controller/IRightManageDataServiceController/getByUser", "u1"));
		String link = "";
		for (long end = System.currentTimeMillis() + 30_000; !link.contains("LINK1") && System.currentTimeMillis() < end; Thread.sleep(500)) {
			link = post("/ws/com/brabelor/platform/support/dblink/controller/IDbLinkController/getDbLinkByCode", "LINK1");
		}
		assertTrue(link.contains("\"c_BELONGED_DB\":\"FAST\"") && link.contains("\"c_QEURY_TIME_OUT\":\"30\""), link);
	}

	/** 009's start-up scripts, run again over REST, rename the function code ReportGroup where it stands. */
	@Test
	@Order(11)
	void theDataIntegrationScriptsRenameTheReportGroupFunction() throws Exception {
		assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"di1\",\"scriptsMap\":[{\"appCode\":\"FAST\","
				+ "\"scripts\":[{\"id\":\"DI1\",\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\","
				+ "\"sqlList\":[{\"sql\":\"INSERT INTO T_S_FUN_CUSTOM (C_IDEN, C_FUN_CODE) VALUES ('DI1', 'ReportGroup')\"}]}]}]}"));
		String query = "/ws/com/brabelor/fast/atomicdata/support/customfun/controller/ICustomFunController/queryByCondition";
		for (long end = System.currentTimeMillis() + 30_000; !post(query, "{\"C_IDEN\":\"DI1\"}").contains("DI1") && System.currentTimeMillis() < end; ) {
			Thread.sleep(500);
		}
		post("/ws/com/brabelor/fast/dataintegration/controller/IDataintegrationScriptsController/excuteScripts", "{}");
		String funs = post(query, "{\"C_IDEN\":\"DI1\"}");
		assertTrue(funs.contains("\"ExportReportGroup\"") && !funs.contains("\"ReportGroup\""), funs);
	}

	private static final String DI = "/ws/com/brabelor/uco/dataintegration/support/controller/";

	/** 009's export settings: a report's port row saved and found again over its REST service; a path's extension column kept. */
	@Test
	@Order(11)
	void aReportsPortSettingIsSavedAndFoundAndAPathExtensionIsKept() throws Exception {
		assertTrue(post(DI + "IInterfacePortController/insert", "[{\"reportCode\":\"R9\",\"portCode\":\"P9\",\"c_IF_TYPE\":\"EXP_PORT\","
				+ "\"state\":\"ENAB\",\"c_Catalog_Code\":\"C9\",\"c_Page_Name\":\"g\"}]").contains("\"operRes\":\"Success\""));
		String found = post("/ws/com/brabelor/fast/dataintegration/restservice/IDataintegrationRestfulService/queryReportInterfacePort",
				"{\"pageName\":\"g\",\"catalogCode\":\"C9\",\"reportCode\":\"R9\",\"portCodes\":\"P9\"}");
		assertTrue(found.contains("\"portCode\":\"P9\"") && found.contains("\"reportCode\":\"R9\""), found);
		assertEquals("success", post(DI + "IExportPathExtController/saveReportPathExt", "[{\"c_CODE\":\"EXT9\",\"c_NAME\":\"e\",\"n_ORDER\":1}]"));
		assertTrue(post(DI + "IExportPathExtController/queryReportPathExt", "{}").contains("\"c_CODE\":\"EXT9\""));
	}

	/**
	 * 009 deploys export templates (a DB2DB file makes its target table, then alters it): one whose template folder
	 * holds its deploy file (conf's R001) is listed as deployed, one without (R002) is not; undeployed, R001 is gone.
	 */
	@Test
	@Order(11)
	void anExportTemplateIsListedWhileItsFolderHoldsItsDeployFile() throws Exception {
		String deploy = "{\"info\":{\"code\":\"R001\",\"name\":\"r\",\"version\":\"1.0\",\"type\":\"EXP\"},\"basicTemplate\":{\"persistence\":\"false\","
				+ "\"exportFile\":{\"fileName\":\"R001.txt\",\"fileType\":\"DB2DB\",\"catalog\":{\"catalogCode\":\"C1\",\"catalogName\":\"c1\","
				+ "\"parentCatalog\":{\"catalogCode\":\"C0\",\"catalogName\":\"c0\"}},\"targetTable\":{\"name\":\"T_OUT_TEST\",\"delField\":\"C_A\","
				+ "\"columnList\":[{\"name\":\"C_A\",\"type\":\"VARCHAR2(20)\"}]},\"exportSheets\":[{\"exportReports\":[{\"reportCode\":\"R001\","
				+ "\"reportName\":\"r\",\"combinable\":\"false\"}]}]}}}";
		for (String code : new String[] { "R001", "R002" }) {
			post(DI + "IBasicDefineDataController/deploy", ("{\"dirFile\":\"%YSS_APP_PATH%/yssdataintegration/export/template/R001\","
					+ "\"deploy\":" + deploy + "}").replace("R001", code));
		}
		assertEquals("[\"R001\"]", post(DI + "IBasicDefineDataController/getDeployReport", "{}"));
		// the export rights providers' generic faces read the deployed definitions as their service does
		for (String rights : new String[] { "IExportDataRightProviderController", "IExportFunRightProviderController" }) {
			assertTrue(post(DI + rights + "/queryByCondition", "{}").contains("\"reportCode\":\"R001\""), rights);
		}
		post(DI + "IBasicDefineDataController/unDeploy", "{\"deploy\":" + deploy + ",\"reportCode\":\"R001\",\"delFlag\":\"true\"}");
		assertEquals("[]", post(DI + "IBasicDefineDataController/getDeployReport", "{}"));
	}

	/** A document template in sql mode is deployed with its SQL (inserted as EMPTY_CLOB(), its locator then written). */
	@Test
	@Order(11)
	void aDocumentTemplateInSqlModeIsDeployedWithItsSql() throws Exception {
		post(DI + "IBasicDefineDataController/deploy2", "{\"dirFile\":\"%YSS_APP_PATH%/yssdataintegration/export/template/D002\",\"readme\":{"
				+ "\"standard\":{\"c_TEMP_CODE\":\"D002\",\"c_TEMP_NAME\":\"d\",\"c_DV_TEMP_TYPE\":\"TEMP_DOC\",\"c_INS_NAME\":\"d.docx\",\"c_TEMP_VERSION\":\"1.0\"},"
				+ "\"listProperty\":{\"_DocProperty\":[{\"c_ELEMENT_CODE\":\"E2\",\"c_ELEMENT_NAME\":\"e\",\"c_ELEMENT_VALUE\":\"v\"}]},"
				+ "\"serverMode\":{\"c_Mode\":\"sql\",\"sqlConfig\":{\"c_SQL_CODE\":\"Q1\",\"c_SQL_NAME\":\"q\",\"c_SQL\":\"select 1 from dual\"}}}}");
	}

	/** 009's import groups count days on a holiday calendar (the PKG_FUN_GETDAY_HDAY stand-in): Friday + 1 is Monday. */
	@Test
	@Order(11)
	void anImportGroupsDayOffsetSkipsTheWeekend() throws Exception {
		assertEquals("2024-01-08", form(DI + "IImpCfgGroupDataController/getDay", "date=2024-01-05&offset=1&hdayCode=CN&hdayType=0"));
	}

	/** 009's settings are reread from yssdataintegration/config.properties of the file store. */
	@Test
	@Order(11)
	void theDataIntegrationSettingsComeFromTheirFile() throws Exception {
		String config = post(DI + "IDataIntegrationConfigController/readDIConfig", "{}");
		assertTrue(config.contains("\"import_thread\":4"), config);
	}

	/** 027's post rights log through 007's user service, a class of another bundle. */
	@Test
	@Order(11)
	void aPostsRightsAreDeletedThroughTheRightsBundle() throws Exception {
		assertTrue(post("/ws/com/brabelor/fast/right/support/post/controller/IPostRightController/deleteByPostList",
				"[{\"c_POST_CODE\":\"P9\"}]").contains("\"operRes\":\"Success\""));
	}

	/** A REST face whose interface is the framework's and whose implementation is 007's. */
	@Test
	@Order(11)
	void theDictionaryCountsForRemoteCachesAnswer() throws Exception {
		assertEquals("0", post("/ws/com/brabelor/fast/atomicdata/support/dict/controller/IFastVocabularyDictForRemoteCacheController/getAllDataCount", "FAST_VOC_DICT"));
	}

	@Test
	@Order(11)
	void theBundlesDeclaredCachesAreRegisteredAndAVocabularyIsReadThroughItsCache() throws Exception {
		// the cache manager listens on the bus, which is up once the bus bundle has started
		awaitStartLog("MQM 启动完成");
		String caches = "/ws/com/brabelor/framework/api/cache/controller/ICacheManagerController/";
		List<String> declared = List.of("FASTVOC", "FAST_VOC_DICT", "FAST_VOC_DICT_CUSTOM", "POSTRIGHT", "USERPOST", "SYSFUN", "SAFEDATA", "MQ_MGR_CT");
		long end = System.currentTimeMillis() + 120_000;
		while (!JSON.readValue(post(caches + "getCacheGroups", "{}"), List.class).containsAll(declared) && System.currentTimeMillis() < end) {
			Thread.sleep(1000);
		}
		assertTrue(JSON.readValue(post(caches + "getCacheGroups", "{}"), List.class).containsAll(declared));
		assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"voc1\",\"scriptsMap\":[{\"appCode\":\"FAST\",\"scripts\":[{\"id\":\"VOC1\","
				+ "\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\",\"sqlList\":[{\"sql\":\"INSERT INTO T_S_DV_VOC"
				+ " (C_DV_CODE, C_DV_NAME, C_DV_TYPE) VALUES ('CNY', 'Renminbi', 'CURRENCY')\"}]}]}]}"));
		// the script runs on its own thread: reload the cache until it holds the row
		String voc = "/ws/com/brabelor/platform/support/dataservice/controller/IVocDataServiceController/getVocDic";
		end = System.currentTimeMillis() + 30_000;
		while (!post(voc, "[\"CURRENCY\"]").contains("Renminbi") && System.currentTimeMillis() < end) {
			post(caches + "refreshAll", "[\"FASTVOC\"]");
			Thread.sleep(1000);
		}
		assertEquals(Map.of("CNY", "Renminbi"), JSON.readValue(post(voc, "[\"CURRENCY\"]"), Map.class));
	}

	@Test
	@Order(11)
	void aTemplateSavedOverItsRestFaceReadsBackWithItsContent() throws Exception {
		awaitStartLog("SystemManager 启动完成");
		String template = "/ws/com/brabelor/platform/support/resource/template/controller/ITemplateController/";
		assertEquals("true", post(template + "upload", "{\"c_FileName\":\"T01.zip\",\"b_FileBytes\":\"UEsgdGVtcGxhdGU=\"}"));
		assertTrue(post(template + "insert", "[{\"c_TEMP_CODE\":\"T01\",\"c_TEMP_NAME\":\"Report\",\"c_TEMP_VERSION\":\"1\","
				+ "\"c_DV_TEMP_TYPE\":\"OF\",\"c_TEMP_SUFFIX\":\"zip\"}]").contains("SaveOK"));
		String file = post(template + "downLoad", "{\"c_TEMP_CODE\":\"T01\",\"c_TEMP_SUFFIX\":\"zip\"}");
		assertEquals("PK template", Files.readString(Paths.get(file)));
	}

	private void awaitStartLog(String line) throws Exception {
		long end = System.currentTimeMillis() + 120_000;
		while (!Files.readString(root.resolve("start1.log")).contains(line) && System.currentTimeMillis() < end) {
			Thread.sleep(1000);
		}
	}

	@Test
	@Order(11)
	void theSignInPasswordAdministrationAndNoticeServicesAnswer() throws Exception {
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser",
					"{\"loggingUserCode\":\"u1\",\"logUser\":{\"c_USER_CODE\":\"u1\"}}");
			String page = "/right/usermanage?operate=";
			get(page + "addAndUpdateOrg&parameter=" + enc("{\"orgCode\":\"D02\",\"orgName\":\"Dept2\",\"parentOrgCode\":\"[root]\"}"));
			Map<String, Object> saved = JSON.readValue(get(page + "save&parameter=" + enc("{\"form\":{\"c_USER_CODE\":\"li4\","
					+ "\"c_USER_NAME\":\"Li Si\",\"c_CORP_ORG_CODE\":\"D02\",\"c_USER_PWD\":\"pw4\"}}")), Map.class);
			// a new user is disabled until enabled on the page
			assertTrue(get(page + "updateStatus&status=ENAB&parameter=" + enc("{\"ids\":[\"" + saved.get("id") + "\"]}"))
					.startsWith("{\"success\":true"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		// the sign-in service itself, behind the licence check of the login pages
		String login = "/ws/com/brabelor/platform/support/dataservice/controller/ILoginDataController/validate";
		Map<String, Object> user = JSON.readValue(post(login, JSON.writeValueAsString(Map.of("loginUser",
				"{\"c_USER_CODE\":\"li4\",\"c_USER_PWD\":\"pw4\"}", "session", "s1"))), Map.class);
		assertEquals("Li Si", user.get("c_USER_NAME"));
		org.junit.jupiter.api.Assertions.assertThrows(java.io.IOException.class, () -> post(login, JSON.writeValueAsString(
				Map.of("loginUser", "{\"c_USER_CODE\":\"li4\",\"c_USER_PWD\":\"bad\"}", "session", "s1"))));
		String pwd = "/ws/com/brabelor/fast/atomicdata/support/pwdadm/controller/IPwdAdminController/check";
		assertEquals("true", post(pwd, "{\"pwdAdmin\":{\"c_USER_CODE\":\"li4\",\"c_USER_PWD\":\"pw4\"},\"sType\":\"old\"}"));
		String notices = "/ws/com/brabelor/fast/systemmanager/support/workspace/controller/INoticeDataController/";
		assertEquals("[]", JSON.readValue(post(notices + "updateByTimestamp", ""), Map.class).get("dataList"));
		assertEquals("[]", post(notices + "queryByIds", "n1"));
		assertTrue(Files.readAllLines(root.resolve("start1.log")).stream().noneMatch(l -> l.contains("ClassNotFoundException")
				&& (l.contains("NoticeDataService") || l.contains("LoginDataService") || l.contains("PwdAdminService"))));
	}

	@Test
	@Order(11)
	void theWorkspacePlansAreListedInTheirOrder() throws Exception {
		assertEquals("[]", post("/ws/com/brabelor/fast/systemmanager/support/workspace/controller/IWorkSpacePlanController/queryAllWsPlanList", ""));
	}

	@Test
	@Order(11)
	void sqlMonitorTasksWriteReportsThatTheNodeServesAndCleansUp() throws Exception {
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
		org.junit.jupiter.api.Assertions.assertThrows(java.io.FileNotFoundException.class, () -> get("/sqlMonitor?oper=downLoad&fileName=" + enc("../global/runtime.properties")), "nothing outside the report folder");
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

	/** A form POST's answer. */
	private String form(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	@Order(11)
	void theExecutorNodeRunsADispatchedBatchTaskUnderItsLockAndRepliesEachTime() throws Exception {
		java.util.concurrent.BlockingQueue<String> results = new java.util.concurrent.LinkedBlockingQueue<String>();
		org.apache.rocketmq.client.consumer.DefaultMQPushConsumer consumer = new org.apache.rocketmq.client.consumer.DefaultMQPushConsumer("p004_results");
		consumer.setNamesrvAddr("127.0.0.1:11911");
		consumer.subscribe("TASKSCHEDULER", "ExecuteResult");
		consumer.registerMessageListener((org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently) (msgs, ctx) -> {
			msgs.forEach(m -> results.add(new String(m.getBody(), StandardCharsets.UTF_8)));
			return org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		});
		consumer.start();
		org.apache.rocketmq.client.producer.DefaultMQProducer producer = new org.apache.rocketmq.client.producer.DefaultMQProducer("p004_dispatch");
		producer.setNamesrvAddr("127.0.0.1:11911");
		producer.start();
		try {
			byte[] task = ("{\"type\":\"task\",\"sysId\":\"FAST\",\"productLine\":\"FAST\",\"taskItemCode\":\"valuation\","
					+ "\"dispatchCode\":\"PLAN01\",\"executeId\":\"e-1\",\"tempJobFlag\":\"0\",\"params\":{\"PLANCODE\":[\"PLAN01\"],"
					+ "\"execOperCode\":[\"e-1\"],\"Date\":[\"2024-06-28 00:00:00\"],\"ports\":[\"P001\"],\"funCode\":[\"valuation\"],\"UserId\":[\"admin\"],"
					+ "\"queryParam\":[\"FAST_valuation\"]}}").getBytes(StandardCharsets.UTF_8);
			// the bus routes the new topic to the node's broadcast consumer within its route refresh
			String first = null;
			long end = System.currentTimeMillis() + 150_000;
			while (first == null && System.currentTimeMillis() < end) {
				producer.send(new org.apache.rocketmq.common.message.Message("TASKSCHEDULER", "Execute", task));
				first = results.poll(15, java.util.concurrent.TimeUnit.SECONDS);
			}
			assertTrue(first != null && first.contains("\"executeId\":\"e-1\""), "no ExecuteResult: " + first);
			// no plan service of the task engine runs in this build, so the node reports the task as failed
			assertTrue(first.contains("\"executeResult\":\"fail\""), first);
			// the lock of plan, task and day was released: the same task runs again
			results.clear();
			producer.send(new org.apache.rocketmq.common.message.Message("TASKSCHEDULER", "Execute", task));
			String second = results.poll(60, java.util.concurrent.TimeUnit.SECONDS);
			assertTrue(second != null && second.contains("\"executeId\":\"e-1\""), "no second ExecuteResult");
		} finally {
			producer.shutdown();
			consumer.shutdown();
		}
	}

	@Test
	@Order(11)
	void theAutomationsMonitorsAndItWorkspaceViewsAnswerAndItsAlertHooksAreServed() throws Exception {
		// TASKSCHEDULER registers the services behind these views on its start thread, and its caches
		// (the processes in force, AUTOPRPCESS) once every bundle has started
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		String c = "/ws/com/brabelor/fast/task/support/automatic/controller/";
		// the host view joins its samples to every node and time (Oracle outer joins): none sampled yet
		assertEquals("[]", post(c + "IITTechnologyWorkSpaceSysteminfoServiceController/querySysteminfoByDate", "2024-06-28"));
		Map<String, Object> status = JSON.readValue(post(c + "IITTechnologyWorkSpaceTaskStatusServiceController/queryTaskStatus",
				"{\"EXE_DATE\":\"2024-06-28\"}"), new TypeReference<Map<String, Object>>() { });
		assertEquals(0, status.get("total"), String.valueOf(status));
		assertEquals("[]", form(c + "IAutomaticInstanceMonitorServiceController/queryProcessByDateAndProcessCode",
				"processCode=P1&bizDate=2024-06-28&exeDate=2024-06-28"));
		assertEquals(8, JSON.readValue(post(c + "IAutomaticProductProcessMonitorServiceController/queryProgressInfo", ""), Map.class).size());
		// the message policy's hooks are served (its class looks the instance service up as it loads):
		// an instance of a process that is not defined sends nothing
		HttpURLConnection hook = (HttpURLConnection) new URL(base + c + "IAutoMsgPolicyServiceController/instanceExecException").openConnection();
		hook.setRequestMethod("POST");
		hook.setDoOutput(true);
		hook.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		hook.getOutputStream().write("{\"c_INSTANCE_ID\":\"I1\",\"c_PROCESS_CODE\":\"NONE\"}".getBytes(StandardCharsets.UTF_8));
		assertEquals(204, hook.getResponseCode());
	}

	@Test
	@Order(11)
	void theErrorTaskMonitorListsAndNamesTheBusinessProductsItems() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		String m = "/ws/com/brabelor/fast/task/support/automatic/controller/IAutomaticErrorTaskMonitorServiceController/";
		String items = post(m + "queryItemDetilDate", "{}");
		assertTrue(((List<Map<String, Object>>) JSON.readValue(items, List.class)).stream().anyMatch(i -> "VAL_NAV".equals(i.get("c_item_code"))
				&& "Compute the net asset value".equals(i.get("c_item_name")) && "VAL_G1".equals(i.get("c_node_code"))), items);
		assertTrue(post("/ws/com/brabelor/fast/systemmanager/support/workspace/controller/IWorkSpaceConfigParamController/updateParam",
				"[{\"c_PANEL_CODE\":\"TaskStatusMonitorWorkSpace\",\"c_CONFIG_TYPE\":\"MONITOR\",\"c_PARAM_CODE\":\"VAL_NAV\",\"c_PARAENT_VALUE\":\"M1\","
						+ "\"c_USER_CODE\":\"admin\"}]").contains("UpdateOK"));
		String params = post(m + "queryCustomMonitorParam", "{}");
		assertTrue(params.contains("\"c_PARAM_CODE\":{\"VAL_NAV\":\"Compute the net asset value\"}"), params);
	}

	@Test
	@Order(11)
	void theFinancialTemplatesTreeIsTheBusinessProducts() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		String tree = post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticFinPortServiceController/queryFinTempTreeData", "{}");
		assertTrue(tree.contains("\"code\":\"FT01\"") && tree.contains("\"parentCode\":\"FIN\""), tree);
	}

	@Test
	@Order(11)
	void aTaskNodeRunsOverRestOnlyForARunningInstanceAndAFailureComesBackAsItsRecord() throws Exception {
		String execute = "/ws/com/brabelor/fast/task/support/automatic/service/controller/executor/IAutomaticTaskExecuteController/execute";
		String node = "{\"autoProcess\":{\"processCode\":\"P1\"},\"autoProcessTask\":{\"taskCode\":\"valuation\",\"taskItem\":{\"sysCode\":\"FAST\",\"code\":\"valuation\"}},"
				+ "\"newProcessInstance\":{\"c_STATUS\":\"%s\"},\"paramStr\":\"{\\\"ProcessInstanceId\\\":[\\\"pi1\\\"],\\\"TaskInstanceId\\\":[\\\"ti1\\\"],"
				+ "\\\"Date\\\":[\\\"2024-06-28\\\"],\\\"Datas\\\":[\\\"P001\\\"],\\\"ExecUser\\\":[\\\"admin\\\"]}\"}";
		Map<String, Object> stopped = JSON.readValue(post(execute, String.format(node, "STOP")), new TypeReference<Map<String, Object>>() { });
		assertEquals("0", stopped.get("busiExeResult"));
		// a running instance's node runs its plug-in (FAST_valuation); none is registered, so the run fails
		Map<String, Object> failed = JSON.readValue(post(execute, String.format(node, "EXECUTEING")), new TypeReference<Map<String, Object>>() { });
		assertEquals("100000", failed.get("busiExeResult"));
		assertTrue(String.valueOf(failed.get("busiExeMsg")).startsWith("执行器执行失败"), String.valueOf(failed));
		assertEquals(1, ((List<?>) failed.get("listRecord")).size(), String.valueOf(failed));
		// a node without a Date fails the same way, and its failure record still comes back
		String undatedNode = String.format(node, "EXECUTEING").replace(",\\\"Date\\\":[\\\"2024-06-28\\\"]", "");
		Map<String, Object> undated = JSON.readValue(post(execute, undatedNode), new TypeReference<Map<String, Object>>() { });
		assertEquals("100000", undated.get("busiExeResult"), String.valueOf(undated));
		assertEquals(1, ((List<?>) undated.get("listRecord")).size(), String.valueOf(undated));
	}

	@Test
	@Order(11)
	void aScreensQueryParamSubscriptionInZooKeeperReachesTheExecutorNode() throws Exception {
		String push = "/ws/com/brabelor/fast/task/support/automatic/controller/IAutoMsgPushTransController/getQueryPramByFuncode";
		// the registry's nodes are open to its digest credential
		try (org.apache.curator.framework.CuratorFramework client = org.apache.curator.framework.CuratorFrameworkFactory.builder()
				.connectString(zk.getConnectString()).retryPolicy(new org.apache.curator.retry.RetryOneTime(1000))
				.authorization("digest", "ZK_USER:ZK_PASSWORD".getBytes(StandardCharsets.UTF_8)).build()) {
			client.start();
			client.create().creatingParentsIfNeeded().forPath("/yss/queryParam/u1", ("{\"uniqueKey\":\"u1\",\"funCode\":\"automaticKJDP\","
					+ "\"userCode\":\"admin\",\"clientUuid\":\"c1\",\"paramMap\":{\"EXE_DATE\":\"2024-06-28\",\"PORT_CODES\":\"P001\"}}")
					.getBytes(StandardCharsets.UTF_8));
			String answer = "";
			for (int i = 0; i < 30 && !answer.contains("\"clientUuid\":\"c1\""); i++) {
				Thread.sleep(1000);
				answer = post(push, "automaticKJDP");
			}
			assertTrue(answer.contains("\"clientUuid\":\"c1\"") && answer.contains("\"PORT_CODES\":\"P001\""), answer);
			client.delete().forPath("/yss/queryParam/u1");
			for (int i = 0; i < 30 && !"[]".equals(answer); i++) {
				Thread.sleep(1000);
				answer = post(push, "automaticKJDP");
			}
			assertEquals("[]", answer);
		}
	}

	@Test
	@Order(12)
	void theBundlesListenOnTheBusOnceItIsUp() throws Exception {
		assertFalse(Files.readString(root.resolve("start1.log")).contains("消息监听失败"), "a bundle subscribed before the bus was up");
		form("/ws/com/brabelor/framework/api/msgcenter/controller/IFrameworkPublisherController/sendText", "msg=x&topic=EXECUTE_LOG");
		org.apache.rocketmq.tools.admin.DefaultMQAdminExt admin = new org.apache.rocketmq.tools.admin.DefaultMQAdminExt();
		admin.setNamesrvAddr("127.0.0.1:11911");
		admin.setInstanceName("ServerStartTest");
		admin.start();
		try {
			// 002's execution-log listener and 031's session listener, behind the framework's cluster subscriber
			for (String topic : new String[] { "EXECUTE_LOG", "ONLINE_USER" }) {
				assertFalse(admin.examineConsumerConnectionInfo(topic + "_COM_BRABELOR_FRAMEWORK_MSG_CLUSTER_CLUSTERTOPICSUBSCRIBER-DISPATCHER")
						.getConnectionSet().isEmpty(), topic);
			}
		} finally {
			admin.shutdown();
		}
	}

	@Test
	@Order(13)
	void theDbCheckOfTheSystemManagerComparesATableWithItsDeclaration() throws Exception {
		String found = post("/ws/com/brabelor/fast/systemmanager/support/dbcheck/controller/IDbCheckController/check", "{\"T_S_USER\":\"TABLE\"}");
		assertTrue(found.contains("\"menuId\":\"dbCheck\"") && found.contains("\"operRes\":\"Success\""), found);
	}

	@Test
	@Order(14)
	void theSsoServerAnswersASignOnWithoutTicketWithTheLoginPageAndValidatesTickets() throws Exception {
		assertTrue(get("/webplus/sso/signon?service=" + enc(base + "/webplus/index")).contains("<form id=\"login\">"));
		String answer = form("/webplus/sso/servicevalidate", "ssoST=ST-1&service=x&fastCallBackUrl=" + enc(base));
		assertTrue(answer.contains("<failure>"), answer);
	}

	@Test
	@Order(15)
	@SuppressWarnings("unchecked")
	void theServiceCentreListsThisNodeWithItsAppsServicesAndLog() throws Exception {
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser",
					"{\"loggingUserCode\":\"u1\",\"logUser\":{\"c_USER_CODE\":\"u1\"}}");
			// the node's gray routing, an object in its ZooKeeper data, leaves it in the list
			assertEquals("success", form("/grayRoute", "{\"nodeIp\":\"127.0.0.1\",\"nodePort\":" + port + ",\"gray\":true,\"userCodes\":[\"u1\"]}"));
			// a port that is only a part of this node's is no other node's match
			String part = form("/grayRoute", "{\"nodeIp\":\"127.0.0.1\",\"nodePort\":" + port % 10 + ",\"gray\":true,\"userCodes\":[\"u1\"]}");
			assertTrue(part.contains("127.0.0.1,port:" + port % 10 + ","), part);
			Map<String, String> node = ((List<Map<String, String>>) JSON.readValue(get("/WebConsole/node?operate=queryAllNode&nodeName="),
					Map.class).get("data")).get(0);
			assertEquals("127.0.0.1:" + port, node.get("nodeAddress"));
			assertEquals("on", node.get("State"));
			assertTrue(Integer.parseInt(node.get("AppCount")) > 0 && Integer.parseInt(node.get("ServiceCount")) > 0, node.toString());
			assertTrue(get("/WebConsole/application?operate=queryAllApplication&nodeName=&appCode=&appName=").contains("\"AppCode\":\"Right\""));
			// 027's rights data service, which looks up its rights service when created
			assertTrue(get("/WebConsole/srv?operate=queryAllSrv&ip=127.0.0.1&port=" + port + "&appPath=&srvCode=")
					.contains("\"ServiceCode\":\"IRightManageDataService\""));
			assertTrue(get("/WebConsole/log?operate=getLogTree&filter=").contains("\"LogCenter\":\"platform.log\""));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
	}

	@Test
	@Order(16)
	void theOperationLogAnswersTheGenericQueryAPageAtATime() throws Exception {
		String listed = post("/ws/com/brabelor/fast/systemmanager/support/operLog/controller/IOperLogController/queryByCondition", "{}");
		assertTrue(listed.contains("\"operRes\":\"Success\"") && listed.contains("\"pageSize\":15"), listed);
	}

	/** 007's departments are a tree walked from the root (CONNECT BY); 002's plan rights and panels answer their generic faces. */
	@Test
	@Order(16)
	void theDepartmentTreePlanRightsAndPanelsAnswerTheirGenericFaces() throws Exception {
		String org = "/ws/com/brabelor/fast/atomicdata/support/corporg/controller/ICorpOrgServiceController/";
		assertTrue(post(org + "insert", "[{\"c_CORP_ORG_CODE\":\"D21\",\"c_CORP_ORG_NAME\":\"Sub\",\"c_CORP_ORG_CODE_P\":\"D01\"}]")
				.contains("\"operRes\":\"Success\""));
		assertTrue(post(org + "queryByCondition", "{}").contains("\"c_CORP_ORG_CODE\":\"D21\""), "a child of D01 under the root");
		// the menu tree walks V_S_FUN (licensed functions only: none without a licence); a data list of none answers none
		assertEquals("[]", post("/ws/com/brabelor/platform/support/resource/sysfun/controller/ISysFunController/getWebSysMenu", "{}"));
		assertEquals("", post("/ws/com/brabelor/platform/support/dataservice/controller/IDbLinkDataController/getDataListRes", "{}"));
		String ws = "/ws/com/brabelor/fast/systemmanager/support/";
		assertTrue(post(ws + "workspace/controller/IWorkspacePlanRightController/queryByCondition", "{}").contains("\"operRes\":\"Success\""));
		String panels = ws + "workspaceselfmanager/controller/IWorkSpaceSelfManagerController/";
		post(panels + "insert", "[{\"c_WK_CODE\":\"WS01\",\"c_WK_NAME\":\"Reminders\",\"c_WK_CLASS\":\"RemindPanel\",\"c_WK_POSITION\":\"L1\"}]");
		assertTrue(post(panels + "queryByCondition", "{\"C_WK_CODE\":\"WS01\"}").contains("\"c_WK_CLASS\":\"RemindPanel\""));
	}

	/** 001's generic faces read their tables: task history and items, stop settings, exclusions (Oracle's XMLAGG), jobs. */
	@Test
	@Order(16)
	void theTaskEnginesGenericFacesReadTheirTables() throws Exception {
		for (String c : new String[] { "framework/api/task/service/controller/ITaskDescHisServiceController",
				"framework/api/task/service/controller/ITaskItemServiceController",
				"fast/task/support/automatic/service/controller/IAutomaticInstanceStopMgrServiceController",
				"fast/task/support/automatic/service/controller/IAutomaticProcessExclusiveServiceController",
				"fast/task/support/automatic/service/controller/IAutomaticOTDayServiceController",
				"framework/task/job/service/controller/ISchedulerServiceController" }) {
			assertTrue(post("/ws/com/brabelor/" + c + "/queryByCondition", "{}").contains("\"operRes\":\"Success\""), c);
		}
	}

	/** Faces without a table of their own answer no rows; a controller's own VO query does not hide the generic one; a face's menu reaches its service. */
	@Test
	@Order(16)
	void facesWithoutATableAnswerNoRowsAndTheServiceKnowsItsMenu() throws Exception {
		for (String c : new String[] { "fast/systemmanager/support/layout/controller/ILayoutController",
				"fast/task/support/automatic/controller/IAutomaticKJDPSingleServiceController",
				"fast/task/support/automatic/controller/IUserTaskHandleServiceController",
				"fast/task/support/automatic/service/controller/IProcessInstanceDimensionServiceController",
				"fast/task/support/automatic/controller/IAutomaticBatchHanderTaskServiceController" }) {
			assertTrue(post("/ws/com/brabelor/" + c + "/queryByCondition", "{}").contains("\"operRes\":\"Success\""), c);
		}
		assertTrue(post("/ws/com/brabelor/fast/systemmanager/support/system/whitename/controller/IWhiteNameController/queryByCondition", "{}")
				.contains("\"menuId\":\"whiteName\""));
		// a VO's class, named in the body, is found as the controller's bundle sees it
		assertEquals("[]", post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IProcessInstanceDimensionServiceController/queryByCondition2",
				"{\"paraMap\":{},\"clazz\":\"com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceDimension\"}"));
	}

	/** A call of the client wire format (the JSON gzipped, then Base64): the A401 header and the decoded answer. */
	private String[] wire(String path, String call) throws Exception {
		java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
		try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(zipped)) {
			gz.write(call.getBytes(StandardCharsets.UTF_8));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(java.util.Base64.getEncoder().encode(zipped.toByteArray()));
		byte[] answer = java.util.Base64.getDecoder().decode(c.getInputStream().readAllBytes());
		try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(answer))) {
			return new String[] { c.getHeaderField("A401"), new String(in.readAllBytes(), StandardCharsets.UTF_8) };
		}
	}

	@Test
	@Order(11)
	void theClientGatewayAndTheNodeEndpointRunACallOnTheServiceItNames() throws Exception {
		awaitStartLog("UCO 启动完成");
		String probe = "{\"className\":\"IConnectTest\",\"methodName\":\"connectTest\",\"paraAssemble\":[]}";
		assertTrue(wire("/clientInvoke", probe)[1].contains("\"retValue\":\"success\""));
		assertEquals("\"success\"", wire("/remoteCall", probe.replace("\"paraAssemble\"", "\"isFromServer\":\"true\",\"paraAssemble\""))[1]);
		// the application-management form
		assertEquals("\"success\"", wire("/remoteCall", "FUN=call&DATA=" + probe.replace("paraAssemble", "paraList"))[1]);
		String[] unknown = wire("/clientInvoke", "{\"className\":\"INoSuch\",\"methodName\":\"x\",\"paraAssemble\":[]}");
		assertEquals("error", unknown[0]);
		assertTrue(unknown[1].contains("未找到服务"), unknown[1]);
		// a sign-in through the gateway's login filter checks the licence first: the stand-in refuses
		HttpURLConnection login = (HttpURLConnection) new URL(base + "/clientInvoke?opertype=validate").openConnection();
		login.setRequestMethod("POST");
		login.setRequestProperty("LOGIN", "LOGIN");
		login.setDoOutput(true);
		login.getOutputStream().write("{\"C_USER_CODE\":\"admin\"}".getBytes(StandardCharsets.UTF_8));
		assertTrue(new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("LICENSE-000001"));
		assertEquals("error", login.getHeaderField("A401"));
	}

	@Test
	@Order(11)
	void theGatewayAndTheNodeEndpointsRunABusinessOperationThroughTheBizControlService() throws Exception {
		awaitStartLog("TASKSCHEDULER 启动完成");
		String call = "{\"className\":\"IMailSendTaskService\",\"methodName\":\"getRootBizItems\",\"paraAssemble\":[]}";
		String[] client = wire("/clientInvoke", call);
		assertTrue(client[0] == null && client[1].contains("\"retValue\":\"[{") && client[1].contains("邮件发送"), client[1]);
		// the item's properties come in no fixed order
		String node = wire("/remoteCall", call.replace("\"paraAssemble\"", "\"isFromServer\":\"true\",\"paraAssemble\""))[1];
		assertTrue(node.contains("\"c_BizItem_Code\":\"taskMail\"") && node.contains("\"c_BizItem_Code_P\":\"[root]\""), node);
		String busOper = wire("/fastBusOper", "FUN=call&DATA=" + call.replace("paraAssemble", "paraList"))[1];
		assertTrue(busOper.contains("\"c_BizItem_Code\":\"taskMail\"") && busOper.contains("\"c_BizItem_Code_P\":\"[root]\""), busOper);
		// and the JSON call's wire form as the gateway answers it
		String busOperJson = wire("/fastBusOper", call)[1];
		assertTrue(busOperJson.contains("\"retValue\":\"[{") && busOperJson.contains("邮件发送"), busOperJson);
	}

	@Test
	@Order(11)
	void theGatewayFindsTheStandInsServicesInTheServiceMapAsAProductsOwn() throws Exception {
		awaitStartLog("YSSUCO 启动完成");
		String[] items = wire("/clientInvoke", "{\"className\":\"IBizControlService\",\"methodName\":\"getBizAllItems\",\"paraAssemble\":"
				+ "[{\"paraType\":\"String\",\"paraValue\":\"valuation\"},{\"paraType\":\"Array\",\"paraValue\":\"[\\\"VAL_NAV\\\"]\"}]}");
		assertTrue(items[0] == null && items[1].contains("VAL_NAV") && !items[1].contains("VAL_PRICE"), items[1]);
		assertTrue(get("/contextInfo").contains("com.brabelor.framework.api.busoperservice.IBizControlService"));
		assertTrue(form("/webContainer", "FUN=loadfullservice").contains("com.brabelor.stubs.outside.MailPolicyStandIn"));
	}

	/** A multipart POST of one file. */
	private String upload(String path, String name, byte[] file) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B0");
		java.io.OutputStream out = c.getOutputStream();
		out.write(("--B0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
				+ "\"\r\nContent-Type: application/java-archive\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(file);
		out.write("\r\n--B0--\r\n".getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static byte[] bundleJar(String name, String vendor) throws Exception {
		java.util.jar.Manifest mf = new java.util.jar.Manifest();
		for (String[] h : new String[][] { { "Manifest-Version", "1.0" }, { "Bundle-ManifestVersion", "2" },
				{ "Bundle-SymbolicName", name }, { "Bundle-Vendor", vendor }, { "Bundle-AppCode", "UCO" } }) {
			mf.getMainAttributes().putValue(h[0], h[1]);
		}
		java.io.ByteArrayOutputStream jar = new java.io.ByteArrayOutputStream();
		new java.util.jar.JarOutputStream(jar, mf).close();
		return jar.toByteArray();
	}

	@Test
	@Order(11)
	void aPluginJarOfThePlatformIsInstalledStoppedAndStartedAndAnotherVendorsIsRefused() throws Exception {
		awaitStartLog("UCO 启动完成");
		assertTrue(upload("/bundleUpload", "other.jar", bundleJar("com.example.other", "ACME")).contains("文件不是估值系统的插件"));
		assertEquals("[{\"type\":\"\",\"message\":\"\"}]", upload("/bundleUpload", "p.jar", bundleJar("com.example.p003plugin", "YSSUCO")));
		assertTrue(Files.exists(root.resolve("plugins/UCO/com.example.p003plugin.jar")));
		assertEquals("[{\"type\":\"\",\"message\":\"\"}]", get("/bundleOper?methodName=stop&bundleName=com.example.p003plugin"));
		assertEquals("[{\"type\":\"\",\"message\":\"\"}]", get("/bundleOper?methodName=start&bundleName=com.example.p003plugin"));
		assertTrue(get("/bundleOper?methodName=stop&bundleName=com.none").contains("不存在"));
	}

	@Test
	@Order(11)
	void theDesktopClientReadsItsUpdateListAndTakesADownloadSlot() throws Exception {
		Path xml = Files.createDirectories(Paths.get("target/bundles/file/ClientUpdate")).resolve("update.xml");
		Files.writeString(xml, "<update version=\"YSS_1.0.3\"/>");
		assertEquals("<update version=\"YSS_1.0.3\"/>", get("/clientUpdate?oper=updateXml"));
		Files.writeString(xml.resolveSibling("YSS_1.0.3.zip"), "PK");
		assertEquals("PK", get("/clientUpdate?oper=updateFile&version=YSS_1.0.3"));
		assertEquals("true", get("/clientDownloadControl?opertype=canDownload&mac=AA-BB-CC"));
		assertEquals("true", get("/clientDownloadControl?opertype=finish&mac=AA-BB-CC"));
	}

	@Test
	@Order(11)
	void theHealthProbesAndTheContextDumpAnswer() throws Exception {
		awaitStartLog("UCO 启动完成");
		assertEquals("enable", get("/index_jndi.jsp").trim());
		assertEquals("true", form("/webContainer", "FUN=test").trim());
		assertTrue(get("/contextInfo").contains("\"port\":\"" + port + "\""));
		assertEquals("false", form("/webContainer", "FUN=dbupgradestate").trim());
		assertEquals("success", form("/ws/com/brabelor/fast/runtime/support/database/check/controller/IConnectTestController/connectTest", ""));
		Files.writeString(Files.createDirectories(root.resolve("log/html")).resolve("p1.html"), "<p>run 1</p>");
		assertTrue(get("/logView?pageId=p1&ip=127.0.0.1&port=" + port).contains("run 1"));
		HttpURLConnection capture = (HttpURLConnection) new URL(base + "/threadcapture?ip=127.0.0.1&port=" + port + "&file=x").openConnection();
		assertEquals(404, capture.getResponseCode(), "a capture file name that is no capture's");
	}

	@Test
	@Order(11)
	void theReferenceDataSourcesOfTheRuleFolderAreListed() throws Exception {
		awaitStartLog("UCO 启动完成");
		Files.writeString(Files.createDirectories(root.resolve("source")).resolve("r1.xml"),
				"<source><code>R1</code><name>Rates</name><funcode>F1</funcode><datasource>dbservice001</datasource></source>");
		String listed = post("/ws/com/brabelor/fast/runtime/support/resource/source/controller/ISourceServiceController/querySources", "{}");
		assertTrue(listed.contains("\"code\":\"R1\"") && listed.contains("\"dataSource\":\"dbservice001\""), listed);
	}

	@Test
	@Order(11)
	void theDeployAdminKeepsTheDeployTypesAndATypesGroupsTheirOrderAndRights() throws Exception {
		awaitStartLog("UCO 启动完成");
		String admin = "{\"className\":\"com.brabelor.deploy.service.IFastDeployAdmin\",\"methodName\":\"%s\",\"paraAssemble\":[%s]}";
		String type = "{\\\"doctor\\\":{\\\"typeCode\\\":\\\"doctor\\\",\\\"typeName\\\":\\\"Views\\\","
				+ "\\\"implClass\\\":\\\"com.brabelor.fast.monitor.deploy.MonitorDeploy\\\",\\\"rightCode\\\":\\\"DOCTOR\\\",\\\"rightCodeP\\\":\\\"DOCTOR_P\\\",\\\"storeRelativePath\\\":\\\"deploy/doctor\\\"}}";
		String[] init = wire("/clientInvoke", String.format(admin, "initFastDeployConfig", "{\"paraType\":\"HashMap\",\"paraValue\":\"" + type + "\"}"));
		assertTrue(init[1].contains("\"retValue\":\"success\""), init[1]);
		String configs = wire("/clientInvoke", String.format(admin, "queryAllConfigs", ""))[1];
		assertTrue(configs.contains("MonitorDeploy") && configs.contains("doctor"), configs);
		wire("/clientInvoke", String.format(admin, "initFastDeployConfig", "{\"paraType\":\"HashMap\",\"paraValue\":\"" + type.replace("doctor", "auto")
				.replace("com.brabelor.fast.monitor.deploy.MonitorDeploy", "com.brabelor.fast.task.automatic.deploy.AutomaticTaskDeploy") + "\"}"));
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser", "{\"loggingUserCode\":\"u1\",\"logUser\":{\"c_USER_CODE\":\"u1\"}}");
			for (String g : new String[] { "G1", "G2" }) {
				assertEquals("{\"success\":true,\"message\":\"分组新增成功\"}", form(DEPLOY + "group_save", "parameter="
						+ enc("{\"groupName\":\"" + g + "\",\"typeCode\":\"auto\",\"addType\":\"group\",\"siblingCode\":\"none\"}")));
			}
			String g2 = get(DEPLOY + "query_DeployGroup&type=auto").replaceAll("(?s).*\"nodid\":\"(auto_\\d+)\",\"text\":\"G2\".*", "$1");
			get(DEPLOY + "sort&type=auto&isGroup=true&opertype=up&id=" + g2);
			assertTrue(get(DEPLOY + "query_DeployGroup&type=auto").matches(".*\"text\":\"G2\".*\"text\":\"G1\".*"), "G2 moved up");
			form(DEPLOY + "save_UserDeployRight", "groupCode=" + g2 + "&dataList=" + enc("[{\"userCode\":\"u1\",\"userPostData\":[\"P01\"]}]"));
			assertTrue(get(DEPLOY + "usrPostByGroup_query&groupCode=" + g2).contains("\"c_USER_CODE\":\"u1\",\"c_POST_CODE\":\"P01\""));
			form(DEPLOY + "group_del", "parameter=" + enc("{\"typeCode\":\"auto\",\"groupCode\":\"" + g2 + "\"}"));
			assertFalse(get(DEPLOY + "query_DeployGroup&type=auto").contains("G2"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
	}

	private static final String DEPLOY = "/fast-deploy/deploy?operate=";

	/** An uninstall is broadcast on CLUSTER_SYNCFILE_FASTDEPLOY (this node skips its own), and another node's is run here. */
	@Test
	@Order(12)
	void aDeployUninstallIsBroadcastToTheOtherNodes() throws Exception {
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser", "{\"loggingUserCode\":\"u1\"}");
			assertEquals("{\"data\":true,\"success\":true}", get(DEPLOY + "uninstall&type=auto&bizids=A&myids=x"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		awaitStartLog("该消息为本机自己发送");
		form("/ws/com/brabelor/framework/api/msgcenter/controller/IFrameworkPublisherController/sendText",
				"topic=CLUSTER_SYNCFILE_FASTDEPLOY&msg=" + enc("{\"uuid\":\"node2-1\",\"oper\":\"uninstall\",\"type\":\"auto\",\"codes\":[\"A\"]}"));
		awaitStartLog("统一部署文件同步消费者auto执行uninstall操作成功");
		assertTrue(Files.readString(root.resolve("start1.log")).contains("统一部署文件同步消费者auto执行uninstall操作成功"));
	}

	/** A thread dump of this node is queued, taken, listed and downloaded. */
	@Test
	@Order(11)
	void aThreadDumpOfThisNodeIsTakenListedAndDownloaded() throws Exception {
		String tc = "/ws/com/brabelor/fast/runtime/threadcapture/controller/IThreadCaptureServiceController/";
		assertTrue(post(tc + "insert", "[{\"c_Server_IP\":\"127.0.0.1\",\"n_Server_Port\":" + port + ",\"n_Generate_Type\":1,\"d_Begin_Time\":"
				+ (System.currentTimeMillis() - 5000) + "}]").contains("\"operRes\":\"Success\""));
		String name = "";
		for (int i = 0; i < 20 && name.isEmpty(); i++, Thread.sleep(500)) {
			name = post(tc + "queryByCondition", "{\"C_Server_IP\":\"127.0.0.1\",\"N_Server_Port\":\"" + port + "\"}")
					.replaceAll("(?s)^(?:.*\"c_Capture_File_Name\":\"([^\"]+)\".*|.*)$", "$1");
		}
		assertTrue(get("/threadcapture?ip=127.0.0.1&port=" + port + "&file=" + name).contains("Full thread dump"), name);
	}

	@Test
	@Order(11)
	void anAutomationPlugInIsInstalledListedDownloadedAndUninstalledThroughTheDeployAdmin() throws Exception {
		awaitStartLog("TASKSCHEDULER_CLIENT 启动完成");
		awaitStartLog("UCO 启动完成");
		String type = "{\\\"auto\\\":{\\\"typeCode\\\":\\\"auto\\\",\\\"typeName\\\":\\\"Automation\\\",\\\"storeRelativePath\\\":\\\"deploy/auto\\\","
				+ "\\\"rightCode\\\":\\\"AUTO\\\",\\\"rightCodeP\\\":\\\"AUTO_P\\\","
				+ "\\\"implClass\\\":\\\"com.brabelor.fast.task.automatic.deploy.AutomaticTaskDeploy\\\"}}";
		wire("/clientInvoke", "{\"className\":\"com.brabelor.deploy.service.IFastDeployAdmin\",\"methodName\":\"initFastDeployConfig\","
				+ "\"paraAssemble\":[{\"paraType\":\"HashMap\",\"paraValue\":\"" + type + "\"}]}");
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser",
					"{\"loggingUserCode\":\"u1\",\"logUser\":{\"c_USER_CODE\":\"u1\"}}");
			String deploy = "/fast-deploy/deploy?type=auto&typeCode=auto&bizids=com.example.autoplugin&operate=";
			byte[] jar = bundleJar("com.example.autoplugin", "YSSUCO");
			assertEquals("{\"success\":true}", upload(deploy + "uploadFile", "auto.jar", jar));
			assertTrue(Files.exists(root.resolve("plugins/TASKSCHEDULER_CLIENT/com.example.autoplugin.jar")));
			assertEquals("{\"success\":true}", upload(deploy + "uploadFile", "auto2.jar", bundleJar("com.example.autoplugin2", "YSSUCO")));
			String listed = get(deploy + "unGroup_query");
			assertTrue(listed.contains("\"nodid\":\"com.example.autoplugin\""), listed);
			// one dragged into a group leaves the list, the other stays
			form(DEPLOY + "group_save", "parameter=" + enc("{\"groupName\":\"PG\",\"typeCode\":\"auto\",\"addType\":\"group\",\"siblingCode\":\"none\"}"));
			String group = get(DEPLOY + "query_DeployGroup&type=auto").replaceAll("(?s).*\"nodid\":\"(auto_\\d+)\",\"text\":\"PG\".*", "$1");
			assertTrue(get(deploy + "unGroup_doDrag&fromCode=com.example.autoplugin&level=1&targetCode=" + group).contains("\"code\":\"" + group + "_com.example.autoplugin\""));
			listed = get(deploy + "unGroup_query");
			assertTrue(!listed.contains("\"nodid\":\"com.example.autoplugin\"") && listed.contains("\"nodid\":\"com.example.autoplugin2\""), listed);
			assertTrue(java.util.Arrays.equals(jar, new URL(base + deploy + "download").openStream().readAllBytes()));
			assertEquals("{\"data\":true,\"success\":true}", get(deploy + "uninstall&myids=none"));
			assertTrue(get(deploy + "download").contains("未找到com.example.autoplugin对应的文件"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
	}

	private static final String DM = "/ws/com/brabelor/fast/db/migration/support/schedule/service/";
	private static final String BIZ_TASK = "com.brabelor.fast.db.migration.task.BizLogTableCleanTask";
	private static final String OPER_TASK = "com.brabelor.fast.db.migration.task.OperLogTableCleanTask";
	private static final String LOCK = "/ws/com/brabelor/framework/api/distributed/controller/IDistributedLockController/";

	/** Starts a plan now (its tasks, or all where null) and waits for the run's end (up to 15 s); its execute id. */
	private String runPlanNow(String plan, String tasks) throws Exception {
		String id = post(DM + "IDataMigrationPlanManagerService/startScheduleByManual",
				"{\"planCode\":\"" + plan + "\",\"selectedTasks\":" + tasks + ",\"bizDate\":\"2024-06-30\"}");
		for (int i = 0; i < 30 && !"true".equals(post(DM + "IDataMigrationPlanManagerHisService/isManualSchedulerCompleted", id)); i++) {
			Thread.sleep(500);
		}
		return id;
	}

	/** The results of a run's task log rows. */
	private String taskLog(String executeId) throws Exception {
		return post(DM + "IDataMigrationTaskLogService/queryByCondition", "{\"C_EXECUTE_ID\":\"" + executeId
				+ "\",\"dataClass\":\"com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskLog\"}");
	}

	@Test
	@Order(17)
	void aComponentsCleanUpTasksAreRegisteredAtItsStart() throws Exception {
		String tasks = "";
		for (int i = 0; i < 30 && !tasks.contains(OPER_TASK); i++, Thread.sleep(1000)) {
			tasks = post(DM + "IDataMigrationPlanManagerService/queryAllTaskInfo", "");
		}
		assertTrue(tasks.contains(BIZ_TASK) && tasks.contains("\"c_DM_TASK_NAME\":\"操作日志清理\""), tasks);
		assertTrue(post(DM + "IDataMigrationPlanManagerService/getSpecTaskParamDesc", BIZ_TASK).contains("\"key\":\"n_reserve_months\""));
	}

	@Test
	@Order(18)
	void aPlanIsCreatedEditedRunNowWithAnExecuteIdAndALogAndDeleted() throws Exception {
		String plans = DM + "IDataMigrationPlanManagerService/";
		assertEquals("success", post(plans + "saveDataManipuPlan", "{\"c_DM_PLAN_CODE\":\"DM_A\",\"c_DM_PLAN_NAME\":\"A\","
				+ "\"taskList\":[{\"c_DM_TASK_ID\":\"" + OPER_TASK + "\",\"n_EXE_SEQUENCE\":1}]}"));
		assertTrue(post(plans + "updateDataManipuPlan", "{\"c_DM_PLAN_CODE\":\"DM_A\",\"c_DM_PLAN_NAME\":\"A2\",\"taskList\":"
				+ "[{\"c_DM_TASK_ID\":\"" + OPER_TASK + "\",\"n_EXE_SEQUENCE\":1,\"taskParam\":{\"n_reserve_months\":\"600\"}}]}").contains("SaveOK"));
		String tasks = post(plans + "queryAllDataManipulationPlanTaskInfo", "DM_A");
		assertTrue(tasks.contains("\"c_DM_PLAN_NAME\":\"A2\"") && tasks.contains("\"n_reserve_months\":\"600\""), tasks);
		String id = runPlanNow("DM_A", "null");
		assertEquals(36, id.length(), id);
		// nothing is 50 years old: the task warns
		assertTrue(post(DM + "IDataMigrationTaskLogService/queryPlanExecuteStat", "[\"" + id + "\",null]").contains("\"success\":0,\"fail\":0,\"warn\":1"));
		assertTrue(taskLog(id).contains("\"c_DM_TASK_CODE\":\"" + OPER_TASK + "\""));
		assertTrue(post(DM + "IDataMigrationPlanManagerHisService/getLastPlanExecuteSummarizeContent", id).contains("A2[DM_A]"));
		// a method the service has not: 404
		org.junit.jupiter.api.Assertions.assertThrows(java.io.FileNotFoundException.class, () -> post(plans + "noSuchMethod", ""));
		post(plans + "deleteDataManipuPlanByPlanCode", "DM_A");
		assertFalse(post(plans + "queryAllDataManipulationPlan", "").contains("DM_A"));
	}

	@Test
	@Order(18)
	void twentyEditsAndDeletesOfPlansLeaveTheDatabasePoolFreeAndAnEditWritesItsDimensionsOnce() throws Exception {
		String plans = DM + "IDataMigrationPlanManagerService/";
		// an edit or delete that kept a connection would empty the pool (20) within a few rounds: calls then wait 30 s
		org.junit.jupiter.api.Assertions.assertTimeoutPreemptively(java.time.Duration.ofSeconds(20), () -> {
			for (int i = 0; i < 20; i++) {
				assertEquals("success", post(plans + "saveDataManipuPlan", "{\"c_DM_PLAN_CODE\":\"DM_E\",\"c_DM_PLAN_NAME\":\"E\","
						+ "\"taskList\":[{\"c_DM_TASK_ID\":\"" + BIZ_TASK + "\",\"n_EXE_SEQUENCE\":1}]}"));
				post(plans + "updateDataManipuPlan", "{\"c_DM_PLAN_CODE\":\"DM_E\",\"c_DM_PLAN_NAME\":\"E\",\"dataDimensionSet\":{\"1\":\"P1|P2\"},"
						+ "\"taskList\":[{\"c_DM_TASK_ID\":\"" + BIZ_TASK + "\",\"n_EXE_SEQUENCE\":1,\"taskParam\":{\"n_reserve_months\":\"" + i + "\"}}]}");
				if (i < 19) {
					post(plans + "deleteDataManipuPlanByPlanCode", "DM_E");
				}
			}
			assertTrue(post(plans + "queryAllTaskInfo", "").contains(BIZ_TASK));
		});
		assertTrue(post(plans + "queryAllDataManipulationPlanTaskInfo", "DM_E").contains("\"n_reserve_months\":\"19\""));
		assertEquals("{\"1\":\"P1|P2\"}", post(plans + "queryPlanDataDimSetByPlanCode", "DM_E"));
		post(plans + "deleteDataManipuPlanByPlanCode", "DM_E");
	}

	@Test
	@Order(19)
	void theLogCleanUpTasksPurgeLogsOlderThanThePlansDate() throws Exception {
		// made-up rows, one script each (a script runs a statement once)
		String[] rows = { "T_S_BIZ_LOG(C_IDEN, D_UPDATE) VALUES('DMB1', DATE '2023-11-01')", "T_S_BIZ_LOG(C_IDEN, D_UPDATE) VALUES('DMB2', DATE '2024-06-01')",
				"T_S_OPER_LOG(ID_S_OPER_LOG, D_LOG_DATE) VALUES('DMO1', DATE '2023-10-01')" };
		StringBuilder scripts = new StringBuilder();
		for (int i = 0; i < rows.length; i++) {
			scripts.append(i == 0 ? "" : ",").append("{\"id\":\"DM" + i + "\",\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\","
					+ "\"version\":\"V1\",\"sqlList\":[{\"sql\":\"INSERT INTO " + rows[i] + "\"}]}");
		}
		assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"dm\",\"scriptsMap\":[{\"appCode\":\"FAST\",\"scripts\":[" + scripts + "]}]}"));
		String param = "\"taskParam\":{\"c_refer_date\":\"2024-06-30\",\"n_reserve_months\":\"6\"}";
		post(DM + "IDataMigrationPlanManagerService/updateDataManipuPlan", "{\"c_DM_PLAN_CODE\":\"DM_LOG\",\"c_DM_PLAN_NAME\":\"logs\",\"taskList\":["
				+ "{\"c_DM_TASK_ID\":\"" + BIZ_TASK + "\",\"n_EXE_SEQUENCE\":1," + param + "},"
				+ "{\"c_DM_TASK_ID\":\"" + OPER_TASK + "\",\"n_EXE_SEQUENCE\":2," + param + "}]}");
		// before 2023-12-30 (six months before 2024-06-30): one row of each
		String stat = DM + "IDataMigrationTaskLogService/queryPlanExecuteStat";
		assertTrue(post(stat, "[\"" + runPlanNow("DM_LOG", "null") + "\",null]").contains("\"success\":2,\"fail\":0,\"warn\":0"));
		// deleted: the next run finds nothing to delete
		assertTrue(post(stat, "[\"" + runPlanNow("DM_LOG", "[\"" + BIZ_TASK + "\"]") + "\",null]").contains("\"success\":0,\"fail\":0,\"warn\":1"));
		// a run of the second task alone runs it, past the first one left out
		assertTrue(post(stat, "[\"" + runPlanNow("DM_LOG", "[\"" + OPER_TASK + "\"]") + "\",null]").contains("\"success\":0,\"fail\":0,\"warn\":1"));
	}

	@Test
	@Order(20)
	void aPlansFiringRunsOnlyOnTheNodeThatHoldsItsLock() throws Exception {
		String lock = "{\"lockType\":\"FAST\",\"lockName\":\"taskScheduler/scheduler/DM_LOG_DataMigrationScheduler_" + java.time.LocalDate.now() + "\"}";
		assertEquals("true", post(LOCK + "lockWithOutReentrantAndNoBlock", lock));
		String id = post(DM + "IDataMigrationPlanManagerService/startScheduleByManual", "{\"planCode\":\"DM_LOG\",\"bizDate\":\"2024-06-30\"}");
		Thread.sleep(3000);
		assertEquals("false", post(DM + "IDataMigrationPlanManagerHisService/isManualSchedulerCompleted", id));
		assertFalse(taskLog(id).contains("DM_LOG"));
		post(LOCK + "releaseWithOutReentrantLock", lock);
		assertTrue(taskLog(runPlanNow("DM_LOG", "null")).contains("DM_LOG"));
	}

	@Test
	@Order(21)
	void aProcessTemplateIsSavedDeployedAndStartedAndItsInstanceRunsThroughItsListenersToTheEnd() throws Exception {
		awaitStartLog("TASKSCHEDULER 启动完成");
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// its task node is an outside system's task item, run at the outside-system stand-in that runtime.properties names
		com.sun.net.httpserver.HttpServer outApp = com.brabelor.stubs.outapp.OutAppStandIn.start(18091, root.resolve("outApp").toFile());
		assertTrue(post("/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/regist", "{\"appName\":\"outApp\",\"taskItems\":[{\"taskCode\":\"wfTask\",\"name\":\"t1\",\"execUrl\":\"task/execute\",\"resultUrl\":\"task/queryTaskLog\",\"syncFlag\":\"1\",\"taskProtocol\":\"REST\"}]}").contains("000000"));
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"W1\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ String.format(l, "execution", "end", "WorkflowEnd") + "</extensionElements><startEvent id=\"s\"/><userTask id=\"task1\"><extensionElements>"
				+ String.format(l, "task", "create", "UserTaskCreate") + String.format(l, "task", "complete", "UserTaskComplete")
				+ "</extensionElements></userTask><endEvent id=\"e\"/><sequenceFlow id=\"f1\" sourceRef=\"s\" targetRef=\"task1\"/>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"task1\" targetRef=\"e\"/></process></definitions>";
		Map<String, Object> process = new java.util.HashMap<String, Object>(Map.of("processCode", "W1", "processName", "W1",
				"c_PROCESS_CODE_NOVERSION", "W1", "subProcFlag", "0", "msgTriggerFlag", "2", "updateTime", 1719532800000L, "userCode", "admin",
				"processTaskList", List.of(Map.of("taskId", "task1", "taskCode", "wfTask", "taskName", "task1", "c_IS_SET_GLOAB_PARAM", "0")),
				"processInfo", Map.of("c_PROCESS_CODE", "W1", "c_PROCESS_NAME", "W1", "c_PROCESS_FILE", file)));
		for (String user : new String[] { "view", "edit", "exe", "autoExe" }) {
			process.putAll(Map.of(user + "UserType", "USER", user + "UserListStr", "admin", user + "UserDisplay", "admin"));
		}
		String w = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/";
		assertTrue(post(w + "uploadProcess", JSON.writeValueAsString(List.of(JSON.writeValueAsString(List.of(process))))).contains("流程导入成功"));
		String enabled = post(w + "startOrStopAutoMaticProcessTemplate", "{\"pCodeList\":[\"W1\"],\"type\":1}");
		assertTrue(enabled.contains("您已成功启用1个"), enabled);
		assertEquals("SUCCESS", post(w + "startProcessManual",
				"{\"autoProcess\":{\"processCode\":\"W1\",\"dataDimensionMap\":{\"ExecUser\":[\"admin\"]}},\"bizDate\":\"2024-06-28\"}"));
		// the engine calls the listeners its file names: the instance's start, its task's creation (the outside system runs
		// the task), the task's completion and the instance's end
		awaitStartLog("流程结束监听器执行完成");
		outApp.stop(0);
		String log = Files.readString(root.resolve("start1.log"));
		assertTrue(log.contains("流程开始监听器执行开始") && log.contains("事件【complete】执行完成"));
		assertTrue(Files.readString(root.resolve("outApp/requests.log")).contains("/outApp/task/execute"));
	}

	@Test
	@Order(21)
	void aRunningInstancesNodesAreSuspendedResumedSkippedAndRedoneAndTheInstanceIsStoppedWithItsOperationLog() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		Path out = root.resolve("outAppOps");
		com.sun.net.httpserver.HttpServer outApp = com.brabelor.stubs.outapp.OutAppStandIn.start(18091, out.toFile());
		String a = "/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/";
		// an asynchronous outside task (syncFlag 0): its node runs until the outside system returns its result
		assertTrue(post(a + "regist", "{\"appName\":\"outApp\",\"taskItems\":[{\"taskCode\":\"asyncTask\",\"name\":\"t\",\"execUrl\":\"task/execute\","
				+ "\"resultUrl\":\"task/queryTaskLog\",\"syncFlag\":\"0\",\"taskProtocol\":\"REST\"}]}").contains("000000"));
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		String task = "<userTask id=\"%s\"><extensionElements>" + String.format(l, "task", "create", "UserTaskCreate")
				+ String.format(l, "task", "complete", "UserTaskComplete") + "</extensionElements></userTask>";
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"O1\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ String.format(l, "execution", "end", "WorkflowEnd") + "</extensionElements><startEvent id=\"s\"/>" + String.format(task, "task1")
				+ String.format(task, "task2") + "<endEvent id=\"e\"/><sequenceFlow id=\"f1\" sourceRef=\"s\" targetRef=\"task1\"/>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"task1\" targetRef=\"task2\"/><sequenceFlow id=\"f3\" sourceRef=\"task2\" targetRef=\"e\"/></process></definitions>";
		Map<String, Object> process = new java.util.HashMap<String, Object>(Map.of("processCode", "O1", "processName", "O1",
				"c_PROCESS_CODE_NOVERSION", "O1", "subProcFlag", "0", "msgTriggerFlag", "2", "updateTime", 1719532800000L, "userCode", "admin",
				"processTaskList", List.of(Map.of("taskId", "task1", "taskCode", "asyncTask", "taskName", "task1", "c_IS_SET_GLOAB_PARAM", "0"),
						Map.of("taskId", "task2", "taskCode", "asyncTask", "taskName", "task2", "c_IS_SET_GLOAB_PARAM", "0")),
				"processInfo", Map.of("c_PROCESS_CODE", "O1", "c_PROCESS_NAME", "O1", "c_PROCESS_FILE", file)));
		for (String user : new String[] { "view", "edit", "exe", "autoExe" }) {
			process.putAll(Map.of(user + "UserType", "USER", user + "UserListStr", "admin", user + "UserDisplay", "admin"));
		}
		String w = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/";
		assertTrue(post(w + "uploadProcess", JSON.writeValueAsString(List.of(JSON.writeValueAsString(List.of(process))))).contains("流程导入成功"));
		assertTrue(post(w + "startOrStopAutoMaticProcessTemplate", "{\"pCodeList\":[\"O1\"],\"type\":1}").contains("您已成功启用1个"));
		assertEquals("SUCCESS", post(w + "startProcessManual",
				"{\"autoProcess\":{\"processCode\":\"O1\",\"dataDimensionMap\":{\"ExecUser\":[\"admin\"]}},\"bizDate\":\"2024-06-27\"}"));
		String[] node = outsideCall(out, 1);
		String pi = node[0];
		// a node not yet run is suspended and resumed; the running one is skipped and the next one runs
		String task2 = "{\"c_PROC_INST_ID\":\"" + pi + "\",\"c_TASK_ID\":\"task2\",\"c_UPDATE_BY\":\"admin\",\"c_REASON\":\"r\"}";
		assertEquals("SUCCESS", post(w + "suspendInstanceTask", task2));
		assertEquals("任务当前为暂停状态，设置暂停失败。", post(w + "suspendInstanceTask", task2));
		String ops = post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticOperLogServiceController/queryOperLogByInstId", pi);
		assertTrue(ops.contains("\"c_TASK_ID\":\"task2\",\"c_OPER\":\"1\""), ops);
		assertEquals("SUCCESS", post(w + "continueInstanceTask", task2));
		assertEquals("1", post(w + "isTaskInstRunning", node[1]));
		assertEquals("SUCCESS", post(w + "forceCompleteInstanceTask", "{\"c_PROC_INST_ID\":\"" + pi + "\",\"c_TASK_ID\":\"task1\",\"c_TASK_INST_ID\":\""
				+ node[1] + "\",\"c_UPDATE_BY\":\"admin\",\"c_REASON\":\"skip\"}"));
		assertEquals("0", post(w + "isTaskInstRunning", node[1]));
		assertEquals("task/execute", outsideCall(out, 2)[2]);
		// redone from the first node, whose new task the outside system then completes
		assertEquals("", form(w + "validataNodeRedoFromHere", "procInstId=" + pi + "&procCode=O1&taskId=task1"));
		form(w + "redoProcessTaskFromHere", "procInstId=" + pi + "&procCode=O1&taskId=task1");
		String again = outsideCall(out, 3)[1];
		assertTrue(post(a + "returnResult/" + pi + "/" + again, "{\"busiExeResult\":\"000000\"}").contains("000000"));
		outsideCall(out, 4);
		// the day's instances of the process are stopped
		assertEquals("success", post(w + "stopProcessInstanceManual", "{\"autoProcess\":{\"processCode\":\"O1\"},\"bizBeginDate\":\"2024-06-27\"}"));
		assertTrue(get(a + "getProcessInst/" + pi).contains("\"c_STATUS\":\"STOP\""));
		outApp.stop(0);
	}

	@Test
	@Order(21)
	void aTimedProcessStartsAnInstanceAtItsRulesTime() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		Path out = root.resolve("outAppTimer");
		com.sun.net.httpserver.HttpServer outApp = com.brabelor.stubs.outapp.OutAppStandIn.start(18091, out.toFile());
		String a = "/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/";
		assertTrue(post(a + "regist", "{\"appName\":\"outApp\",\"taskItems\":[{\"taskCode\":\"timedTask\",\"name\":\"t\",\"execUrl\":\"task/timed\","
				+ "\"resultUrl\":\"task/queryTaskLog\",\"syncFlag\":\"0\",\"taskProtocol\":\"REST\"}]}").contains("000000"));
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"TM1\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ "</extensionElements><startEvent id=\"s\"/><userTask id=\"task1\"><extensionElements>" + String.format(l, "task", "create", "UserTaskCreate")
				+ "</extensionElements></userTask><endEvent id=\"e\"/><sequenceFlow id=\"f1\" sourceRef=\"s\" targetRef=\"task1\"/>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"task1\" targetRef=\"e\"/></process></definitions>";
		// a timer (msgTriggerFlag 1) whose day rule fires 2 minutes from now
		String at = java.time.LocalTime.now().plusSeconds(120).withNano(0).toString();
		Map<String, Object> process = new java.util.HashMap<String, Object>(Map.of("processCode", "TM1", "processName", "TM1",
				"c_PROCESS_CODE_NOVERSION", "TM1", "subProcFlag", "0", "msgTriggerFlag", "1", "updateTime", 1719532800000L, "userCode", "admin",
				"processTaskList", List.of(Map.of("taskId", "task1", "taskCode", "timedTask", "taskName", "task1", "c_IS_SET_GLOAB_PARAM", "0")),
				"processInfo", Map.of("c_PROCESS_CODE", "TM1", "c_PROCESS_NAME", "TM1", "c_PROCESS_FILE", file)));
		process.putAll(Map.of("c_TRIGGER_TYPE", "Day", "c_SCHEDULE_RULE", "[Day]{\"beginTime\":\"" + at + "\",\"beginDate\":\""
				+ java.time.LocalDate.now() + "\",\"disabledDate\":\"2099-12-31\",\"excutePerDay\":\"1\"}"));
		for (String user : new String[] { "view", "edit", "exe", "autoExe" }) {
			process.putAll(Map.of(user + "UserType", "USER", user + "UserListStr", "admin", user + "UserDisplay", "admin"));
		}
		String w = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/";
		assertTrue(post(w + "uploadProcess", JSON.writeValueAsString(List.of(JSON.writeValueAsString(List.of(process))))).contains("流程导入成功"));
		// the timer goes over the bus to every node's scheduler (a broadcast): on a fresh broker the first message makes
		// the topic, which the consumer sees at a later route refresh; the template is enabled again until it is received
		for (int i = 0; i < 7 && Files.readAllLines(root.resolve("start1.log")).stream()
				.noneMatch(m -> m.contains("定时器同步消费者收到消息") && m.contains("TM1")); i++) {
			assertTrue(post(w + "startOrStopAutoMaticProcessTemplate", "{\"pCodeList\":[\"TM1\"],\"type\":1}").contains("您已成功启用1个"));
			Thread.sleep(15_000);
		}
		// at its time the timer starts an instance (execution type auto), whose node calls the outside system
		Thread.sleep(Math.max(0, java.time.Duration.between(java.time.LocalTime.now(), java.time.LocalTime.parse(at)).toMillis()));
		String[] node = outsideCall(out, 1);
		assertEquals("task/timed", node[2]);
		assertTrue(get(a + "getProcessInst/" + node[0]).contains("\"c_EXEC_TYPE\":\"auto\""));
		outApp.stop(0);
	}

	/** The process instance, task instance and path of the n-th call the outside-system stand-in received. */
	private static String[] outsideCall(Path folder, int n) throws Exception {
		Path log = folder.resolve("requests.log");
		for (int i = 0; i < 180 && (!Files.exists(log) || Files.readAllLines(log).size() < n); i++) {
			Thread.sleep(500);
		}
		Map<String, List<String>> p = JSON.readValue(JSON.readTree(Files.readAllBytes(folder.resolve(n + ".json"))).path("execParam").asText(),
				new TypeReference<Map<String, List<String>>>() { });
		String line = Files.readAllLines(log).get(n - 1);
		return new String[] { p.get("ProcessInstanceId").get(0), p.get("TaskInstanceId").get(0), line.substring(line.indexOf("/outApp/") + 8) };
	}

	@Test
	@Order(21)
	void aDesktopReminderAndACleanUpPlanFireAtTheirMinute() throws Exception {
		String rule = "[Minute]{\\\"beginDate\\\":\\\"" + java.time.LocalDate.now() + "\\\",\\\"beginTime\\\":\\\"00:00:00\\\","
				+ "\\\"disabledDate\\\":\\\"2099-12-31\\\",\\\"endTime\\\":\\\"23:59:59\\\",\\\"excutsePerMinute\\\":\\\"1\\\"}";
		String ws = "/ws/com/brabelor/framework/api/task/service/controller/IWorkspaceTaskServiceController/";
		long now = System.currentTimeMillis();
		String task = "{\"name\":\"check NAV\",\"type\":\"NORMAL\",\"creator\":\"admin\",\"userId\":\"admin\","
				+ "\"state\":\"0\",\"c_USER_CODE\":\"admin\",\"n_CYCLE_TASK\":1,\"n_CYCLE_FLAG\":1,\"c_REPEAT\":\"1\",\"d_CREATE_TIME\":" + now
				+ ",\"d_RECEIVE_TIME\":" + now + ",\"d_START\":" + now + ",\"c_EXECUTE_Rule\":\"" + rule + "\"}";
		// a fresh broker makes the scheduler's topic with its first message, which its broadcast consumer, starting
		// from the topic's end once it sees the topic (route refresh, 30 s), does not get: the second task's does
		post(ws + "createTask", task);
		Thread.sleep(35_000);
		String id = post(ws + "createTask", task);
		String his = DM + "IDataMigrationPlanManagerHisService/queryDataMigrationPlanHis";
		String range = "[\"DM_LOG\",\"2020-01-01\",\"2099-01-01\"]";
		int runs = post(his, range).split("\"c_DM_PLAN_CODE\":\"DM_LOG\"").length;
		assertEquals("success", post(DM + "IDataMigrationPlanManagerService/updatePlanSchedule",
				"{\"c_DM_PLAN_CODE\":\"DM_LOG\",\"n_SCHEDULE_ENABLE\":1,\"c_SCHEDULE_TRIGGER_RULE\":\"" + rule + "\"}"));
		// the next minute: the reminder stores its task for that time (the task after the cyclic one), the plan runs
		String reminder = "";
		for (int i = 0; i < 90 && !reminder.contains("check NAV"); i++, Thread.sleep(1000)) {
			try {
				reminder = post(ws + "getWFUnifyTaskInfosById", String.valueOf(Long.parseLong(id) + 1));
			} catch (java.io.IOException notYet) {
				// not stored yet
			}
		}
		assertTrue(reminder.contains("check NAV"), reminder);
		for (int i = 0; i < 30 && post(his, range).split("\"c_DM_PLAN_CODE\":\"DM_LOG\"").length == runs; i++) {
			Thread.sleep(1000);
		}
		assertTrue(post(his, range).split("\"c_DM_PLAN_CODE\":\"DM_LOG\"").length > runs);
		post(DM + "IDataMigrationPlanManagerService/updatePlanSchedule", "{\"c_DM_PLAN_CODE\":\"DM_LOG\",\"n_SCHEDULE_ENABLE\":0}");
	}

	@Test
	@Order(22)
	void theEnabledPlansTheSchedulersRestServiceAndTheMailApiAnswer() throws Exception {
		String plans = "/ws/com/brabelor/fast/task/support/schedulingscheme/service/controller/IDispatchManagerServiceController/";
		assertTrue(post(plans + "getAllEnablePlanInfo", "{}").startsWith("["));
		String scheduler = "/ws/com/brabelor/fast/task/schedulingscheme/rest/service/ISchedulerRestService/";
		assertTrue(post(scheduler + "getDispatchers", "{}").contains("\"result\":\"Success\""));
		String mail = "/ws/com/brabelor/fast/task/support/automatic/service/IAutoMailPolicyService/automatic/mail/";
		// a body that reads as no parameters: the code's own answers
		assertTrue(post(mail + "validateJson", "null").contains("验证信息转JSON出错"));
		assertEquals("false", post(mail + "sendJson", "null"));
	}

	@Test
	@Order(21)
	void theHostIsSampledAndTheItWorkspaceShowsItsCpuAndMemory() throws Exception {
		// the task client samples this host 60 s after its start, then every 60 s
		String path = "/ws/com/brabelor/fast/task/support/automatic/controller/IITTechnologyWorkSpaceSysteminfoServiceController/querySysteminfoByDate";
		String today = java.time.LocalDate.now().toString(), info = "[]";
		for (long end = System.currentTimeMillis() + 120_000; !info.contains("c_NODE_DATA") && System.currentTimeMillis() < end; Thread.sleep(2000)) {
			info = post(path, today);
		}
		assertTrue(info.contains("\"c_NODE_IP\":\"127.0.0.1\"") && info.contains("\\\"memory\\\":"), info);
		assertEquals("[]", post(path, "2000-01-01"));
	}

	@Test
	@Order(23)
	void aDispatchPlanIsDefinedEditedDrawnAsAProcessAndDeletedOverRestAndTheSchedulerAnswersOverSoap() throws Exception {
		awaitStartLog("Task等待所有组件启动完成了");
		String plans = "/ws/com/brabelor/fast/task/support/schedulingscheme/service/controller/IDispatchManagerServiceController/";
		String row = "{\"c_PLAN_CODE\":\"DP1\",\"c_PLAN_NAME\":\"plan one\",\"c_PLAN_CODE_P\":\"[root]\",\"c_FUN_CODE\":\"outTask\","
				+ "\"c_ITEM_CODE\":\"outTask\",\"c_ITEM_NAME\":\"out task\",\"c_ITEM_CODE_P\":\"[root]\",\"c_DATA_IDF\":\"Z\",\"n_ENABLE\":1,"
				+ "\"n_Order\":1,\"modifier\":\"admin\",\"c_VIEW_USERS\":\"admin\",\"c_EXECUTE_USER\":\"admin\",\"c_DATA_DIMENSIONS\":{},\"c_PLAN_DIMENSION_DATA\":{}}";
		// the rows are the service's plan rows (DispatchManager), not the controller's items
		assertTrue(post(plans + "insert", "[" + row + "]").contains("\"operRes\":\"Success\""));
		assertTrue(post(plans + "updateById", "[" + row.replace("plan one", "plan 1") + "]").contains("\"operRes\":\"Success\""));
		assertTrue(post(plans + "getPlanInfo", "DP1").contains("\"c_PLAN_NAME\":\"plan 1\""));
		assertEquals("false", post(plans + "isAutomatedTestProcessDeployed", "DP1"));
		post(plans + "initAutomatedTestProcess", "DP1");
		assertEquals("true", post(plans + "isAutomatedTestProcessDeployed", "DP1"), "its navigation drawn and deployed");
		String ws = "/ws/com/brabelor/fast/task/webservice/schedule/service/ISchedulerWebService";
		assertTrue(get(ws + "?wsdl").contains("name=\"startSchedule\""));
		String start = soap(ws, "<s:startSchedule><arg0>NOPLAN</arg0><arg1>20240628</arg1></s:startSchedule>");
		assertTrue(start.contains("<bizDate>20240628</bizDate>") && start.contains("<planCode>NOPLAN</planCode>"), start);
		assertTrue(post(plans + "deleteById", "[" + row + "]").contains("Success"));
		assertFalse(post(plans + "getAllPlan", "{}").contains("DP1"));
	}

	@Test
	@Order(24)
	void aDispatchPlanStartedByHandRunsUnderItsLockAndItsTimerFiresAtTheMinute() throws Exception {
		awaitStartLog("Task等待所有组件启动完成了");
		// made-up data: the plan's user (its task item dispatchExecute is 001's, registered at its start)
		String seed = "{\"executeID\":\"m9\",\"scriptsMap\":[{\"appCode\":\"FAST\",\"scripts\":[{\"id\":\"DISPATCH9\",\"appCode\":\"FAST\","
				+ "\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\",\"sqlList\":[{\"sql\":\"INSERT INTO T_S_USER(C_IDEN,C_USER_CODE,"
				+ "C_USER_NAME,C_USER_PWD,C_PASS_MARK,C_DV_STATE,C_CORP_ORG_CODE,C_UPDATE_BY,C_UPDATE_TIME) SELECT 'U9','planner','planner',"
				+ "HEXTORAW('00'),'E','ENAB',' ','admin','20240628' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM T_S_USER WHERE C_USER_CODE='planner')\"}]}]}]}";
		assertEquals("success", post(UPGRADE + "executeScripts", seed));
		for (long end = System.currentTimeMillis() + 30_000; !post(UPGRADE + "queryUpdateHistoryByState", "{\"N_EXE_STATUS\":\"2\"}")
				.contains("DISPATCH9") && System.currentTimeMillis() < end;) {
			Thread.sleep(500);
		}
		String plans = "/ws/com/brabelor/fast/task/support/schedulingscheme/service/controller/IDispatchManagerServiceController/";
		String rule = "[Minute]{\\\"beginDate\\\":\\\"" + java.time.LocalDate.now() + "\\\",\\\"beginTime\\\":\\\"00:00:00\\\",\\\"disabledDate\\\":"
				+ "\\\"2099-12-31\\\",\\\"endTime\\\":\\\"23:59:59\\\",\\\"excutsePerMinute\\\":\\\"1\\\"}";
		String row = "{\"c_PLAN_CODE\":\"DP2\",\"c_PLAN_NAME\":\"plan two\",\"c_PLAN_CODE_P\":\"[root]\",\"c_FUN_CODE\":\"outTask\","
				+ "\"c_ITEM_CODE\":\"outTask\",\"c_ITEM_NAME\":\"out task\",\"c_ITEM_CODE_P\":\"[root]\",\"c_DATA_IDF\":\"Z\",\"n_ENABLE\":1,"
				+ "\"n_Order\":1,\"modifier\":\"planner\",\"c_VIEW_USERS\":\"planner\",\"c_EXECUTE_USER\":\"planner\",\"c_DATA_DIMENSIONS\":{},"
				+ "\"c_PLAN_DIMENSION_DATA\":{},\"c_AUTO_EXECUTE\":\"" + rule + "\"}";
		post(plans + "insert", "[" + row + "]");
		post(plans + "initAutomatedTestProcess", "DP2");
		assertTrue(post(plans + "getNextExecTime", "DP2").startsWith(java.time.LocalDate.now().toString()), "its timer is armed");
		String rest = "/ws/com/brabelor/fast/task/schedulingscheme/rest/service/ISchedulerRestService/";
		assertTrue(post(rest + "startSchedule", "{\"planCode\":\"DP2\",\"bizDate\":\"20240628\",\"executeId\":\"dp2-1\"}").contains("\"result\":\"Success\""));
		String result = "";
		for (long end = System.currentTimeMillis() + 30_000; !result.contains("EXECUTEING") && System.currentTimeMillis() < end; Thread.sleep(1000)) {
			result = post(rest + "queryReuslt", "{\"planCode\":\"DP2\",\"executeId\":\"dp2-1\"}");
		}
		assertTrue(result.contains("\"c_Execute_Type\":\"manual\"") && result.contains("\"c_User_Code\":\"planner\""), result);
		// the timer's run at the next minute: a second run of the plan, under an execute id of its own
		String started = "开始调度方案:plan two的调度";
		for (long end = System.currentTimeMillis() + 75_000; Files.readString(root.resolve("start1.log")).split(started).length < 3
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(1000);
		}
		assertTrue(Files.readString(root.resolve("start1.log")).split(started).length >= 3, "the timed run");
		post(plans + "deleteById", "[" + row + "]");
	}

	private String soap(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
		c.getOutputStream().write(("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:s=\"http://service.schedule."
				+ "webservice.task.fast.brabelor.com/\"><e:Body>" + body + "</e:Body></e:Envelope>").getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	@Order(9999)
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
		for (long end = System.currentTimeMillis() + 60_000; !Files.readString(root.resolve("start2.log")).contains("注册任务项")
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(1000);
		}
		assertFalse(Files.readString(root.resolve("start2.log")).contains("注册任务项失败"), "the task items registered again");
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

	@Test
	@Order(22)
	void theTaskFrameworksTaskItemsAreRegisteredAtTheStartAndItsBuiltInPlugInsRunAsProcessNodes() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		String items = "/ws/com/brabelor/framework/api/task/service/controller/ITaskItemServiceController/";
		assertTrue(post(items + "getItemCodeIdentity", "dispatchExecute").contains("\"sysCode\":\"com.brabelor.fast.task\""));
		String sql = post(items + "getTaskItemWithParamByItemCode", "customSqlQuery");
		assertTrue(sql.contains("\"appName\":\"TASKSCHEDULER\"") && sql.contains("\"code\":\"querySql\""), sql);
		// the custom SQL task runs as the executing user, whom the rights bundle's page saves
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser", "{\"loggingUserCode\":\"auto1\",\"logUser\":{\"c_USER_CODE\":\"auto1\"}}");
			get("/right/usermanage?operate=addAndUpdateOrg&parameter=" + enc("{\"orgCode\":\"D09\",\"orgName\":\"Auto\",\"parentOrgCode\":\"[root]\"}"));
			get("/right/usermanage?operate=save&parameter=" + enc("{\"form\":{\"c_USER_CODE\":\"auto1\",\"c_USER_NAME\":\"Auto\",\"c_CORP_ORG_CODE\":\"D09\",\"c_USER_PWD\":\"x\"}}"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		// B1: wait 2 s, set a global variable, start B2 (one node that waits no time); B3: a custom SQL that drops a table
		startProcess("B2", List.of(List.of("t1", "waitTimeTask", Map.of())));
		startProcess("B1", List.of(List.of("t1", "waitTimeTask", Map.of("waitTimeSec", "2")),
				List.of("t2", "SetGloabVarTask", Map.of("gloabVariableName", "V1", "gloabVariableValue", "7", "gloabVarManualEdit", "false")),
				List.of("t3", "startUpOtherProcess", Map.of("relaProcess", "B2"))));
		startProcess("B3", List.of(List.of("t1", "customSqlQuery", Map.of("dblink", "x", "querySql", "DROP TABLE T_T_ITEM", "fixFiled", "A"))));
		String b1 = "", b3 = "";
		for (long end = System.currentTimeMillis() + 60_000; !(b1.contains("B1/t3") && b3.contains("100000")) && System.currentTimeMillis() < end; Thread.sleep(2000)) {
			b1 = results("B1");
			b3 = results("B3");
		}
		assertTrue(b1.contains("\"resultMsg\":\"等待节点任务完成\"") && b1.contains("\"taskFullPath\":\"B1/t2\",\"taskId\":\"t2\"")
				&& b1.contains("\"taskFullPath\":\"B1/t3\"") && !b1.contains("100000"), b1);
		assertTrue(b3.contains("禁止使用"), b3);
		// B1 runs to its end
		String log = "";
		for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end
				&& !log.contains("开始完成流程{Datas=[null], ProcessCode=[B1]"); Thread.sleep(1000)) {
			log = Files.readString(root.resolve("start1.log"));
		}
		assertTrue(log.contains("开始完成流程{Datas=[null], ProcessCode=[B1]"), "B1 ends");
	}

	@Test
	@Order(25)
	void aNodeThatDependsOnAnotherProcessOrItsTaskGoesOnWhenTheOtherEnds() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// (as user auto1, whom #theTaskFrameworksTaskItems… saved) D2's node waits 8 s; D1 waits for D2's instance of its day,
		// D3 for D2's node t1 (for relaTask a process not yet defined counts as done): D2's node and its end trigger them
		startProcess("D2", List.of(List.of("t1", "waitTimeTask", Map.of("waitTimeSec", "8"))));
		startProcess("D1", List.of(List.of("t1", "depandOtherProcess", Map.of("relaProcess", "D2"))));
		startProcess("D3", List.of(List.of("t1", "depandOtherProcess", Map.of("dependType", "Task", "relaTask", "D2,t1"))));
		Thread.sleep(2000);
		assertFalse((results("D1") + results("D3")).contains("/t1"), "D1 and D3 wait");
		String d = "";
		for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !(d.contains("D1/t1") && d.contains("D3/t1")); Thread.sleep(2000)) {
			d = results("D1") + results("D3");
		}
		assertTrue(d.contains("等待任务条件满足") && d.contains("D1/t1") && d.contains("D3/t1"), d);
	}

	/** Saves, enables and starts by hand a process of user tasks in a row, each [id, task code, its parameters]. */
	private void startProcess(String code, List<List<Object>> tasks) throws Exception {
		startProcess(code, tasks, Map.of());
	}

	/** As above, the template's fields also those of extra (a multi-instance one's ports, its own process file). */
	private void startProcess(String code, List<List<Object>> tasks, Map<String, Object> extra) throws Exception {
		defineProcess(code, tasks, extra);
		assertEquals("SUCCESS", post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/startProcessManual",
				"{\"autoProcess\":{\"processCode\":\"" + code + "\",\"dataDimensionMap\":{\"ExecUser\":[\"auto1\"]}},\"bizDate\":\"2024-06-28\"}"));
	}

	/** Saves and enables the process of the tasks, with more of the process's properties. */
	private void defineProcess(String code, List<List<Object>> tasks, Map<String, Object> more) throws Exception {
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		StringBuilder nodes = new StringBuilder("<startEvent id=\"s\"/>"), flows = new StringBuilder();
		List<Map<String, Object>> taskList = new java.util.ArrayList<Map<String, Object>>();
		String from = "s";
		for (List<Object> t : tasks) {
			nodes.append("<userTask id=\"" + t.get(0) + "\"><extensionElements>" + String.format(l, "task", "create", "UserTaskCreate")
					+ String.format(l, "task", "complete", "UserTaskComplete") + "</extensionElements></userTask>");
			flows.append("<sequenceFlow id=\"f" + t.get(0) + "\" sourceRef=\"" + from + "\" targetRef=\"" + t.get(0) + "\"/>");
			from = (String) t.get(0);
			List<Map<String, Object>> params = new java.util.ArrayList<Map<String, Object>>();
			((Map<?, ?>) t.get(2)).forEach((k, v) -> params.add(v instanceof String[] a // [value, its parent value]
					? Map.of("paramCode", k, "paramValue", a[0], "paramValueP", a[1], "taskId", t.get(0), "processCode", code)
					: Map.of("paramCode", k, "paramValue", v, "taskId", t.get(0), "processCode", code)));
			Map<String, Object> task = new java.util.HashMap<String, Object>(Map.of("taskId", t.get(0), "taskCode", t.get(1), "taskName", t.get(0),
					"c_IS_SET_GLOAB_PARAM", "0", "paramList", params, "exeDateFrom", "0"));
			if (t.size() > 3) { // more of the task's fields
				task.putAll((Map<String, Object>) t.get(3));
			}
			taskList.add(task);
		}
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"" + code + "\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ String.format(l, "execution", "end", "WorkflowEnd") + "</extensionElements>" + nodes + "<endEvent id=\"e\"/>" + flows
				+ "<sequenceFlow id=\"fe\" sourceRef=\"" + from + "\" targetRef=\"e\"/></process></definitions>";
		Map<String, Object> process = new java.util.HashMap<String, Object>(Map.of("processCode", code, "processName", code,
				"c_PROCESS_CODE_NOVERSION", code, "subProcFlag", "0", "msgTriggerFlag", "2", "updateTime", 1719532800000L, "userCode", "auto1",
				"processTaskList", taskList, "processInfo", Map.of("c_PROCESS_CODE", code, "c_PROCESS_NAME", code, "c_PROCESS_FILE", file)));
		for (String user : new String[] { "view", "edit", "exe", "autoExe" }) {
			process.putAll(Map.of(user + "UserType", "USER", user + "UserListStr", "auto1", user + "UserDisplay", "auto1"));
		}
		process.putAll(more);
		String w = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/";
		assertTrue(post(w + "uploadProcess", JSON.writeValueAsString(List.of(JSON.writeValueAsString(List.of(process))))).contains("流程导入成功"));
		assertTrue(post(w + "startOrStopAutoMaticProcessTemplate", "{\"pCodeList\":[\"" + code + "\"],\"type\":1}").contains("您已成功启用1个"));
	}

	/** The stored node results of the process's instances (the engine ids its node runs logged). */
	private String results(String code) throws Exception {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("ProcessCode=\\[" + code + "\\][^\\n]*?ProcessInstanceId=\\[(\\d+)\\]")
				.matcher(Files.readString(root.resolve("start1.log")));
		StringBuilder all = new StringBuilder();
		for (java.util.Set<String> seen = new java.util.HashSet<String>(); m.find();) {
			if (seen.add(m.group(1))) {
				all.append(post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticMonitorServiceController/queryTaskExeResultListByProcInstId", m.group(1)));
			}
		}
		return all.toString();
	}

	@Test
	@Order(26)
	void aFailedNodeLeavesItsUsersAToDoAndAResultMailNodeMailsItsStateThroughTheMailService() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// the user of the processes' rights, with a mail address, saved and enabled through the rights bundle's page
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser", "{\"loggingUserCode\":\"alert1\",\"logUser\":{\"c_USER_CODE\":\"alert1\"}}");
			String page = "/right/usermanage?operate=";
			get(page + "addAndUpdateOrg&parameter=" + enc("{\"orgCode\":\"D11\",\"orgName\":\"Alerts\",\"parentOrgCode\":\"[root]\"}"));
			get(page + "save&parameter=" + enc("{\"form\":{\"c_USER_CODE\":\"alert1\",\"c_USER_NAME\":\"Alert\",\"c_CORP_ORG_CODE\":\"D11\",\"c_USER_PWD\":\"x\",\"c_EMAIL\":\"alert1@127.0.0.1\"}}"));
			List<Map<String, Object>> users = (List<Map<String, Object>>) JSON.readValue(get(page + "query&parameter=" + enc("{\"pageNo\":1,\"pageSize\":50}")), Map.class).get("datas");
			Object id = users.stream().filter(u -> "alert1".equals(u.get("c_USER_CODE"))).findFirst().get().get("id");
			assertTrue(get(page + "updateStatus&status=ENAB&parameter=" + enc("{\"ids\":[\"" + id + "\"]}")).startsWith("{\"success\":true"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		Path out = root.resolve("outAppAlerts");
		com.sun.net.httpserver.HttpServer outApp = com.brabelor.stubs.outapp.OutAppStandIn.start(18091, out.toFile());
		// GreenMail on runtime.properties' mail.smtp.port
		Process mail = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", "../stubs/target/stubs-1.0.0.jar:../stubs/target/lib/*",
				"com.brabelor.stubs.autotest.AutoTestStandIns", "3025", "18097", root.resolve("alertMail").toString()).redirectErrorStream(true)
				.redirectOutput(root.resolve("alertMail.log").toFile()).start();
		try {
			for (int i = 0; i < 60 && !Files.readString(root.resolve("alertMail.log")).contains("ready"); i++) {
				Thread.sleep(500);
			}
			String a = "/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/";
			assertTrue(post(a + "regist", "{\"appName\":\"outApp\",\"taskItems\":[{\"taskCode\":\"asyncTask\",\"name\":\"t\",\"execUrl\":\"task/execute\","
					+ "\"resultUrl\":\"task/queryTaskLog\",\"syncFlag\":\"0\",\"taskProtocol\":\"REST\"}]}").contains("000000"));
			alertProcess("AL1", "asyncTask", Map.of(), Map.of());
			String[] node = outsideCall(out, 1);
			// the outside system reports the node failed: the users of the process's rights get a to-do
			assertTrue(post(a + "returnResult/" + node[0] + "/" + node[1], "{\"busiExeResult\":\"100000\"}").contains("000000"));
			String todo = form("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutoTodoServiceController/queryTodoByUserCodeAndTaskInstId",
					"userCode=alert1&taskInstId=" + node[1]);
			assertTrue(todo.contains("[AL1]流程[task1]节点执行失败，请处理！"), todo);
			// a result-mail node mails AL1's node state to the user
			alertProcess("AM1", "taskExcResultMsgSendTask", Map.of("ExcResEmailSendType", "email", "ExcResEmailTitle", "AL1 state",
					"ExcResEmailFlag", "AL1/task1", "ReceiveMsgUser", "alert1"), Map.of());
			Path eml = root.resolve("alertMail/mail/1.eml");
			for (int i = 0; i < 120 && !Files.exists(eml); i++) {
				Thread.sleep(500);
			}
			String sent = Files.readString(eml);
			assertTrue(sent.contains("To: alert1@127.0.0.1") && sent.contains("Subject: AL1 state"), sent);
		} finally {
			outApp.stop(0);
			mail.destroy();
			mail.waitFor(); // its port 3025 free for the next test's GreenMail
		}
	}

	/** Saves, enables and starts by hand a process of one user task of the task item, user alert1 its rights (type 0: users), more of its fields. */
	private void alertProcess(String code, String taskCode, Map<String, String> params, Map<String, Object> more) throws Exception {
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"" + code + "\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ String.format(l, "execution", "end", "WorkflowEnd") + "</extensionElements><startEvent id=\"s\"/><userTask id=\"task1\"><extensionElements>"
				+ String.format(l, "task", "create", "UserTaskCreate") + String.format(l, "task", "complete", "UserTaskComplete")
				+ "</extensionElements></userTask><endEvent id=\"e\"/><sequenceFlow id=\"f1\" sourceRef=\"s\" targetRef=\"task1\"/>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"task1\" targetRef=\"e\"/></process></definitions>";
		List<Map<String, String>> paramList = new java.util.ArrayList<Map<String, String>>();
		params.forEach((k, v) -> paramList.add(Map.of("paramCode", k, "paramValue", v, "taskId", "task1", "processCode", code)));
		Map<String, Object> process = new java.util.HashMap<String, Object>(Map.of("processCode", code, "processName", code,
				"c_PROCESS_CODE_NOVERSION", code, "subProcFlag", "0", "msgTriggerFlag", "2", "updateTime", 1719532800000L, "userCode", "alert1",
				"processTaskList", List.of(Map.of("taskId", "task1", "taskCode", taskCode, "taskName", "task1", "c_IS_SET_GLOAB_PARAM", "0", "paramList", paramList)),
				"processInfo", Map.of("c_PROCESS_CODE", code, "c_PROCESS_NAME", code, "c_PROCESS_FILE", file)));
		for (String user : new String[] { "view", "edit", "exe", "autoExe" }) {
			process.putAll(Map.of(user + "UserType", "0", user + "UserListStr", "alert1", user + "UserDisplay", "alert1"));
		}
		process.putAll(more);
		String w = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/";
		assertTrue(post(w + "uploadProcess", JSON.writeValueAsString(List.of(JSON.writeValueAsString(List.of(process))))).contains("流程导入成功"));
		assertTrue(post(w + "startOrStopAutoMaticProcessTemplate", "{\"pCodeList\":[\"" + code + "\"],\"type\":1}").contains("您已成功启用1个"));
		assertEquals("SUCCESS", post(w + "startProcessManual",
				"{\"autoProcess\":{\"processCode\":\"" + code + "\",\"dataDimensionMap\":{\"ExecUser\":[\"alert1\"]}},\"bizDate\":\"2024-06-28\"}"));
	}

	@Test
	@Order(27)
	void aWaitingNodeIsCompletedAtItsTasksOvertime() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// a wait task set to wait (taskWaitFlag 1) runs nothing until its task's overtime, armed as a timer over the bus
		String at = java.time.LocalTime.now().plusSeconds(120).withNano(0).toString();
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"OV1\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ String.format(l, "execution", "end", "WorkflowEnd") + "</extensionElements><startEvent id=\"s\"/><userTask id=\"task1\"><extensionElements>"
				+ String.format(l, "task", "create", "UserTaskCreate") + String.format(l, "task", "complete", "UserTaskComplete")
				+ "</extensionElements></userTask><endEvent id=\"e\"/><sequenceFlow id=\"f1\" sourceRef=\"s\" targetRef=\"task1\"/>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"task1\" targetRef=\"e\"/></process></definitions>";
		Map<String, Object> process = new java.util.HashMap<String, Object>(Map.of("processCode", "OV1", "processName", "OV1",
				"c_PROCESS_CODE_NOVERSION", "OV1", "subProcFlag", "0", "msgTriggerFlag", "2", "updateTime", 1719532800000L, "userCode", "admin",
				"processTaskList", List.of(Map.of("taskId", "task1", "taskCode", "waitTimeTask", "taskName", "task1", "c_IS_SET_GLOAB_PARAM", "0",
						"taskWaitFlag", 1, "taskOverTime", at)),
				"processInfo", Map.of("c_PROCESS_CODE", "OV1", "c_PROCESS_NAME", "OV1", "c_PROCESS_FILE", file)));
		for (String user : new String[] { "view", "edit", "exe", "autoExe" }) {
			process.putAll(Map.of(user + "UserType", "USER", user + "UserListStr", "admin", user + "UserDisplay", "admin"));
		}
		String w = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/";
		assertTrue(post(w + "uploadProcess", JSON.writeValueAsString(List.of(JSON.writeValueAsString(List.of(process))))).contains("流程导入成功"));
		for (int i = 0; i < 7 && !Files.readString(root.resolve("start1.log")).contains("\"uniqueCode\":\"OV1_task1\",\"taskCode\":\"nodeOverTimeTask\""); i++) {
			assertTrue(post(w + "startOrStopAutoMaticProcessTemplate", "{\"pCodeList\":[\"OV1\"],\"type\":1}").contains("您已成功启用1个"));
			Thread.sleep(10_000);
		}
		assertEquals("SUCCESS", post(w + "startProcessManual", "{\"autoProcess\":{\"processCode\":\"OV1\",\"dataDimensionMap\":{\"ExecUser\":[\"admin\"]}},\"bizDate\":\"2024-06-28\"}"));
		String end = "开始完成流程{Datas=[null], ProcessCode=[OV1]";
		Thread.sleep(5_000);
		assertFalse(Files.readString(root.resolve("start1.log")).contains(end), "the node waits for its overtime");
		// at that time the timer runs nodeOverTimeTask, which completes the waiting node: the instance ends
		Thread.sleep(Math.max(0, java.time.Duration.between(java.time.LocalTime.now(), java.time.LocalTime.parse(at)).toMillis()));
		String log = "";
		for (long stop = System.currentTimeMillis() + 60_000; !log.contains(end) && System.currentTimeMillis() < stop; Thread.sleep(2000)) {
			log = Files.readString(root.resolve("start1.log"));
		}
		assertTrue(log.contains("开始执行普通任务。参数：TaskObject [uniqueCode=OV1_task1, taskCode=nodeOverTimeTask") && log.contains(end), "the overtime completes the node");
	}


	@Test
	@Order(28)
	void theLocalFileCheckFindsOrWaitsForItsFilesAndTheMftTaskCreatesItsDirectories() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		assertTrue(post("/ws/com/brabelor/framework/api/task/service/controller/ITaskItemServiceController/getTaskItemWithParamByItemCode",
				"XBFileCheckTask").contains("\"code\":\"checkPorts\""));
		Path dir = Files.createDirectories(root.resolve("xb/20240628"));
		Files.writeString(dir.resolve("A_P001.txt"), "a");
		Files.writeString(dir.resolve("B_P001.txt"), "b");
		Map<String, Object> xb = new java.util.HashMap<String, Object>(Map.of("checkDir", root.resolve("xb/[yyyymmdd]").toString(),
				"checkFirstFile", "A_[基金代码].txt", "checkSecondFile", "B_[基金代码].txt", "checkTotalTime", "1", "checkFrequence", "1",
				"frmCheckDType", "0", "frmCheckPortType", "2", "checkPorts", "P001"));
		startProcess("X1", List.of(List.of("t1", "XBFileCheckTask", xb), List.of("t2", "mftCreateDir",
				Map.of("website", root.resolve("mft").toString(), "serviceDir", "svc", "dateDirFormat", "YYYYMMDD", "subDir", "in,out"))));
		xb.put("checkPorts", "P002");
		startProcess("X2", List.of(List.of("t1", "XBFileCheckTask", xb)));
		String x1 = "", x2 = "";
		for (long end = System.currentTimeMillis() + 150_000; !(x1.contains("X1/t2") && x2.contains("100000")) && System.currentTimeMillis() < end; Thread.sleep(3000)) {
			x1 = results("X1");
			x2 = results("X2");
		}
		assertTrue(x1.contains("\"taskFullPath\":\"X1/t1\"") && x1.contains("\"taskFullPath\":\"X1/t2\"") && !x1.contains("100000"), x1);
		assertTrue(Files.isDirectory(root.resolve("mft/svc/20240628/out")), "the mft script made the directories");
		assertTrue(x2.contains("\"resultCode\":\"100000\"") && x2.contains("超过扫描时间"), x2);
	}

	@Test
	@Order(29)
	void aFileScanNodeIsCompletedByTheFileRobotsReportOfItsFlagFile() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		Path dir = Files.createDirectories(root.resolve("robot"));
		Files.writeString(dir.resolve("NAV_20240628.ok"), "x");
		com.brabelor.stubs.robot.FileRobotStandIn robot = com.brabelor.stubs.robot.FileRobotStandIn.start("127.0.0.1:11911");
		try {
			startProcess("R1", List.of(List.of("t1", "fileScanTask", Map.of("completFlag", "2", "completFlagFlagFileDir", dir.toString(),
					"completFlagFlagFile", "NAV_[YYYYMMDD].ok", "startTime", "00:00:00", "endTime", "23:59:59", "scanInterval", "1",
					"itemInfo", new String[] { "IF1", "G1" }))));
			String r1 = "";
			for (long end = System.currentTimeMillis() + 120_000; !r1.contains("R1/t1") && System.currentTimeMillis() < end; Thread.sleep(2000)) {
				r1 = results("R1");
			}
			assertTrue(r1.contains("\"taskFullPath\":\"R1/t1\"") && r1.contains("\"resultCode\":\"000000\""), r1);
		} finally {
			robot.stop();
		}
	}

	@Test
	@Order(30)
	void aFailedNodeAndItsInstanceMailTheUsersOfTheirMessagePolicyOnTheSeededGlobalParameterItems() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// after the alerts test (26): its user alert1 with a mail address, the outside task asyncTask. Global values of the seeded
		// items: a task's failure mails alert1 (C_VALUE1 0: users, C_VALUE2 1: mail), an instance's is off, admin the mails' sender
		String mailTo = "\"n_ENABLE\":1,\"c_VALUE\":\"alert1\",\"c_VALUE1\":\"0\",\"c_VALUE2\":\"1\"}";
		assertTrue(post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutoGloabParamValServiceController/updateById",
				"[{\"n_TYPE\":0,\"autoGloabParamMap\":{\"1\":[{\"c_PARAM_ID\":\"instanceExecException\",\"n_ENABLE\":0},{\"c_PARAM_ID\":\"taskExecExeception\","
				+ mailTo + "],\"3\":[{\"c_PARAM_ID\":\"ProcessExec\",\"n_ENABLE\":1,\"c_VALUE\":\"admin\"}]}}]").contains("\"operRes\":\"Success\""));
		Path out = root.resolve("outAppPolicy"), box = root.resolve("policyMail/mail");
		com.sun.net.httpserver.HttpServer outApp = com.brabelor.stubs.outapp.OutAppStandIn.start(18091, out.toFile());
		Process mail = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", "../stubs/target/stubs-1.0.0.jar:../stubs/target/lib/*",
				"com.brabelor.stubs.autotest.AutoTestStandIns", "3025", "18097", root.resolve("policyMail").toString()).redirectErrorStream(true)
				.redirectOutput(root.resolve("policyMail.log").toFile()).start();
		try {
			for (int i = 0; i < 60 && !Files.readString(root.resolve("policyMail.log")).contains("ready"); i++) {
				Thread.sleep(500);
			}
			// the process's own entry (uploadProcess, process level) mails its instance's failure to alert1
			alertProcess("AL2", "asyncTask", Map.of(), Map.of("c_IS_SET_GLOAB_PARAM", "1", "autoGloabParamVals", JSON.readValue(
					"{\"n_TYPE\":1,\"c_PROCESS_CODE\":\"AL2\",\"autoGloabParamMap\":{\"1\":[{\"c_PARAM_ID\":\"instanceExecException\"," + mailTo + "]}}", Map.class)));
			String[] node = outsideCall(out, 1);
			// the node's failure handed over the task handler's face (its path: the policy hooks)
			post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticTaskHandleServiceController/handTask",
					"{\"procInstId\":\"" + node[0] + "\",\"taskInstId\":\"" + node[1] + "\",\"busiExeResult\":\"100000\"}");
			String mails = "";
			for (int i = 0; i < 120 && !(mails.contains("实例异常") && mails.contains("任务执行异常")); i++) {
				Thread.sleep(500);
				mails = "";
				for (int n = 1; Files.exists(box.resolve(n + ".eml")); n++) {
					mails += new javax.mail.internet.MimeMessage(null, Files.newInputStream(box.resolve(n + ".eml"))).getSubject() + Files.readString(box.resolve(n + ".eml"));
				}
			}
			assertTrue(mails.contains("】实例异常") && mails.contains("-AL2-任务执行异常-task1") && mails.contains("To: alert1@127.0.0.1"), mails);
		} finally {
			outApp.stop(0);
			mail.destroy();
		}
	}
	/** 001's execute right on a portfolio: a user on the global process-execution list holds it for the portfolios of its post data (those its process's portfolio list reads). */
	@Test
	@Order(20)
	void aUserOnTheGlobalExecutionListHoldsTheExecuteRightOnThePortfoliosOfItsPostData() throws Exception {
		awaitStartLog("Task等待所有组件启动完成了");
		String[] sqls = { "INSERT INTO T_T_AUTO_GLOAB_PARAM_VAL (C_IDEN, C_PARAM_ID, N_TYPE, N_ENABLE, C_VALUE) SELECT 'GE31', C_IDEN, 0, 1, 'exe31' FROM T_T_AUTO_GLOAB_PARAM WHERE C_PARAM_CODE = 'ProcessExec'",
				"INSERT INTO T_S_USER_POST_DATA (C_IDEN, C_USER_CODE, C_DATA_TYPE, C_DATA_CODE, N_CHECK_STATE, N_SOURCE, N_SIGN_VAL) VALUES ('UD31', 'exe31', '1', 'P001', 1, 0, 0)",
				"DELETE FROM T_T_AUTO_GLOAB_PARAM_VAL WHERE C_IDEN = 'GE31'" };
		for (int i = 0; i < 2; i++) {
			assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"X31" + i + "\",\"scriptsMap\":[{\"appCode\":\"FAST\","
					+ "\"scripts\":[{\"id\":\"R31" + i + "\",\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\","
					+ "\"sqlList\":[{\"sql\":\"" + sqls[i] + "\"}]}]}]}"));
		}
		String rights = "/ws/com/brabelor/fast/task/support/automatic/controller/IAutomaticProcessRightServiceController/", user = session("exe31");
		HttpURLConnection c = (HttpURLConnection) new URL(base + rights + "isContainDataByProcessRight").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", user);
		c.getOutputStream().write("processCode=Q31&dataCode=P001".getBytes(StandardCharsets.UTF_8));
		String held = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// the global list as it was, for the processes of the later cases
		assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"X312\",\"scriptsMap\":[{\"appCode\":\"FAST\","
				+ "\"scripts\":[{\"id\":\"R312\",\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\","
				+ "\"sqlList\":[{\"sql\":\"" + sqls[2] + "\"}]}]}]}"));
		assertEquals("true", held);
	}

	/** 027's data rights: a user's portfolio on a post (its relation; the portfolio's product state chosen for the post), the rights by post array, the browse. */
	@Test
	@Order(1060)
	void aUsersPortfolioRightsAreBoundToItsPostsByProductState() throws Exception {
		for (String sql : new String[] { "INSERT INTO T_P_AB_PORT (C_IDEN, C_PORT_CODE, C_PORT_NAME, C_PORT_NAME_ST, C_DV_PROD_STATE) VALUES ('PT60', 'PT60', 'p', 'p', 'PS4')",
				"INSERT INTO T_S_PROD_FILTER (C_IDEN, C_POST_CODE, C_USER_CODE, C_DV_PROD_STATE) VALUES ('PF60', 'P60', 'admin', 'PS4')" }) {
			assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"" + sql.substring(12, 23) + "\",\"scriptsMap\":[{\"appCode\":\"FAST\","
					+ "\"scripts\":[{\"id\":\"R" + sql.length() + "\",\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\","
					+ "\"sqlList\":[{\"sql\":\"" + sql + "\"}]}]}]}"));
		}
		post("/ws/com/brabelor/fast/right/support/right/rightmanage/service/IRightManageService/updateUserRights", "[\"admin\",[{\"c_USER_CODE\":\"admin\","
				+ "\"c_POST_CODE\":\"P60\",\"c_PORT_CODE\":\"PT60\",\"modifier\":\"admin\",\"modifyDate\":\"20261215 12:00:00\",\"auditState\":1}]]");
		String rights = "/ws/com/brabelor/platform/support/dataservice/controller/IRightManageDataServiceController/";
		String bound = "";
		for (long end = System.currentTimeMillis() + 30_000; !bound.equals("{\"PT60\":\"P60\"}") && System.currentTimeMillis() < end; ) {
			Thread.sleep(500);
			bound = form(rights + "getBindPortAndPost", "userCode=admin&postCodes=P60");
		}
		assertEquals("{\"PT60\":\"P60\"}", bound);
		assertTrue(form(rights + "getByUserAndPost", "userCode=admin&postCode=P60,P61").contains("\"c_PORT_CODE\":\"PT60\""));
		assertTrue(post("/ws/com/brabelor/fast/right/support/right/rightmanage/controller/IRightRrowsServiceController/getRightRrowsRightInfoList",
				"{\"C_USER_CODE\":\"admin\"}").contains("\"c_POST_CODE\":\"P60\",\"c_USER_CODE\":\"admin\",\"c_PORT_CODE\":\"PT60\""));
	}

	/** 003's reference data import: a source zip put in source/download is unpacked and its rule lands where querySources reads. */
	@Test
	@Order(1061)
	void anImportedSourceRuleIsListed() throws Exception {
		Path zip = Files.createDirectories(root.resolve("source/download")).resolve("s61.zip");
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(Files.newOutputStream(zip))) {
			out.putNextEntry(new java.util.zip.ZipEntry("source_ruleR61.xml"));
			out.write("<source><code>R61</code><name>r</name><funcode>usermanage</funcode><datasource>dbservice001</datasource><imp/><exp/></source>".getBytes(StandardCharsets.UTF_8));
		}
		String source = "/ws/com/brabelor/fast/runtime/support/resource/source/controller/ISourceServiceController/";
		assertTrue(form(source + "importFile", "filePath=source/download/&fileName=s61.zip").endsWith("|source_ruleR61.xml|usermanage"));
		assertTrue(post(source + "querySources", "{}").contains("\"code\":\"R61\""));
	}

	/** 016 seeds the users the code names: SYS and admin sign in with the digest of their code. */
	@Test
	@Order(1062)
	void theSeededUsersSignIn() throws Exception {
		for (String user : new String[] { "SYS", "admin" }) {
			String pwd = com.brabelor.framework.util.EncodeUtil.digest("SHA-256", user);
			assertTrue(post("/ws/com/brabelor/platform/support/dataservice/controller/ILoginDataController/validate", "{\"loginUser\":\"{\\\"c_USER_CODE\\\":\\\""
					+ user + "\\\",\\\"c_USER_PWD\\\":\\\"" + pwd + "\\\"}\",\"session\":\"s62\"}").contains("\"c_DV_STATE\":\"ENAB\""), user);
		}
	}

	/** 009: a deployed document template (twice) is one document that getDocument finds, gone once undeployed. */
	@Test
	@Order(1063)
	void aDeployedDocumentTemplateIsFoundByGetDocument() throws Exception {
		String readme = "{\"standard\":{\"c_TEMP_CODE\":\"D63\",\"c_TEMP_NAME\":\"d\",\"c_DV_TEMP_TYPE\":\"TEMP_DOC\",\"c_INS_NAME\":\"d.docx\","
				+ "\"c_TEMP_VERSION\":\"1.0\"},\"serverMode\":{\"c_Mode\":\"Server\",\"elemServer\":{\"c_SERVER_CODE\":\"S63\",\"c_SERVER_NAME\":\"s\","
				+ "\"c_SERVER_CLASS\":\"x.Y\",\"c_SERVER_METHOD\":\"m\"}}}";
		for (int i = 0; i < 2; i++) {
			post(DI + "IBasicDefineDataController/deploy2", "{\"dirFile\":\"%YSS_APP_PATH%/yssdataintegration/export/template/D63\",\"readme\":" + readme + "}");
		}
		String document = "/ws/com/brabelor/uco/dataintegration/support/trep/docdatasource/service/IDocDataSourceDataService/getDocument";
		String found = post(document, "D63");
		assertTrue(found.contains("\"c_TEMP_CODE\":\"D63\"") && found.contains("\"c_DV_TEMP_MODE\":\"TEMP_DEPLOYED\""), found);
		post(DI + "IDocumentDataController/unDeploy", "{\"readme\":" + readme + ",\"tempCode\":\"D63\"}");
		assertFalse(post(document, "D63").contains("D63"));
	}

	@Test
	@Order(1040)
	void theProcessListShowsTheSessionUsersProcessesWithTheirInstances() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		alertProcess("PL1", "asyncTask", Map.of(), Map.of());
		String session = "/ws/com/brabelor/framework/api/context/controller/IAppSessionController/";
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post(session + "setUser", "{\"loggingUserCode\":\"alert1\",\"logUser\":{\"c_USER_CODE\":\"alert1\"}}");
			post(session + "setUserPosts", "[\"P01\"]");
			// the process (its code as the tree's id) and its instance under it, once the asynchronous start has written it
			String list = "";
			for (long end = System.currentTimeMillis() + 20_000; !list.contains("\"c_PROCESS_CODE_NOVERSION\":\"PL1\"") && System.currentTimeMillis() < end; Thread.sleep(500)) {
				list = post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticProcessServiceController/queryByCondition",
						"{\"processStatus\":1}");
			}
			assertTrue(list.contains("\"processInstId\":\"PL1\"") && list.contains("\"c_PROCESS_CODE_NOVERSION\":\"PL1\""), list);
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
	}

	@Test
	@Order(1040)
	void theListOfAllProcessesShowsTheirStoredStatus() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// a saved process is stored with status 0
		defineProcess("PS1", List.of(List.of("t1", "waitTimeTask", Map.of("waitTimeSec", "0"))), Map.of());
		List<Map<String, Object>> all = JSON.readValue(post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticProcessServiceController/queryAllProcess", "{}"),
				new TypeReference<List<Map<String, Object>>>() { });
		assertTrue(all.stream().anyMatch(p -> "PS1".equals(p.get("processCode")) && "0".equals(p.get("c_STATUS"))), all.toString());
	}

	@Test
	@Order(1041)
	void aPausedPlanDoesNotFireUntilItIsResumed() throws Exception {
		awaitStartLog("Task等待所有组件启动完成了");
		while (java.time.LocalTime.now().getSecond() > 45) {
			Thread.sleep(1000);
		}
		String plans = "/ws/com/brabelor/fast/task/support/schedulingscheme/service/controller/IDispatchManagerServiceController/";
		String rule = "[Minute]{\\\"beginDate\\\":\\\"" + java.time.LocalDate.now() + "\\\",\\\"beginTime\\\":\\\"00:00:00\\\",\\\"disabledDate\\\":"
				+ "\\\"2099-12-31\\\",\\\"endTime\\\":\\\"23:59:59\\\",\\\"excutsePerMinute\\\":\\\"1\\\"}";
		String row = "{\"c_PLAN_CODE\":\"DP3\",\"c_PLAN_NAME\":\"plan three\",\"c_PLAN_CODE_P\":\"[root]\",\"c_FUN_CODE\":\"outTask\","
				+ "\"c_ITEM_CODE\":\"outTask\",\"c_ITEM_NAME\":\"out task\",\"c_ITEM_CODE_P\":\"[root]\",\"c_DATA_IDF\":\"Z\",\"n_ENABLE\":1,"
				+ "\"n_Order\":1,\"modifier\":\"planner\",\"c_VIEW_USERS\":\"planner\",\"c_EXECUTE_USER\":\"planner\",\"c_DATA_DIMENSIONS\":{},"
				+ "\"c_PLAN_DIMENSION_DATA\":{},\"c_AUTO_EXECUTE\":\"" + rule + "\"}";
		post(plans + "insert", "[" + row + "]");
		post(plans + "initAutomatedTestProcess", "DP3");
		String id = JSON.readTree(post("/ws/com/brabelor/framework/api/task/service/controller/ITaskDescServiceController/queryTaskByCode", "DP3"))
				.path("id").asText();
		String job = "{\"id\":\"DP3\",\"tempJob\":false,\"taskDesc\":{\"id\":\"" + id + "\"}}";
		String scheduler = "/ws/com/brabelor/framework/task/job/service/controller/ISchedulerServiceController/";
		assertEquals("Success", post(scheduler + "pauseJob", job));
		String started = "开始调度方案:plan three的调度";
		Thread.sleep(70_000);
		assertFalse(Files.readString(root.resolve("start1.log")).contains(started), "a paused plan fired");
		assertEquals("Success", post(scheduler + "resumeJob", job));
		for (long end = System.currentTimeMillis() + 75_000; !Files.readString(root.resolve("start1.log")).contains(started)
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(1000);
		}
		assertTrue(Files.readString(root.resolve("start1.log")).contains(started), "the resumed plan's run");
		post(plans + "deleteById", "[" + row + "]");
	}

	@Test
	@Order(1042)
	void theInstanceListAnswersWithItsMenusListHead() throws Exception {
		String list = post("/ws/com/brabelor/fast/task/support/automatic/controller/IInstanceManagerServiceNewController/queryByCondition", "{}");
		assertTrue(list.contains("\"operRes\":\"Success\"") && list.contains("\"key\":\"c_INSTANCE_NAME\"") && list.contains("\"key\":\"CanUse\""), list);
	}

	@Test
	@Order(1043)
	void aBatchOperationsProgressReportsTheNodesItCouldNotHandle() throws Exception {
		String w = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/";
		post(w + "suspendBatchInstanceTask", "{\"operLogList\":[{\"c_PROC_INST_ID\":\"no-such\",\"c_TASK_ID\":\"task2\",\"c_UPDATE_BY\":\"admin\"}],"
				+ "\"executeId\":\"bx1\"}");
		String progress = "";
		for (int i = 0; i < 20 && !progress.contains("\"completeNum\":\"1\""); i++, Thread.sleep(500)) {
			progress = post(w + "getBatchHandleTaskProgress", "bx1");
		}
		assertTrue(progress.contains("\"failNum\":\"1\"") && progress.contains("实例状态错误"), progress);
	}

	@Test
	@Order(1044)
	void theAutomatedTestStartsItsProcessesThroughTheAutomationsRestfulService() throws Exception {
		awaitStartLog("缓存[SysFunCache]加载完成");
		String run = post("/ws/com/brabelor/fast/task/schedulingscheme/rest/service/IAutoTestSchedulerRestService/startAutoTest",
				"{\"bizDate\":\"20240628\",\"items\":\"\",\"portCodes\":\"P001\",\"userCode\":\"alert1\",\"sendTo\":\"qa@example.com\",\"copyTo\":\"\","
				+ "\"emailObject\":\"n\",\"processCode\":\"PL1\"}");
		assertTrue(run.contains("\"result\":\"Success\""), run);
	}

	@Test
	@Order(1100)
	void anOutsideSystemListsStopsAndRestartsTheInstancesOfAProcess() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// as auto1 (#theTaskFrameworksTaskItems… saved the user): the instance query outer-joins its statistics to the instances,
		// themselves outer-joined to the processes (the H2 stand-in joins each source after those its conditions name)
		startProcess("IM1", List.of(List.of("t1", "waitTimeTask", Map.of("waitTimeSec", "60"))));
		String a = "/ws/com/brabelor/fast/task/support/automatic/service/IAutomaticRestfulService/automatic/task/";
		String day = "{\"processCode\":\"IM1\",\"execUser\":\"auto1\",\"execDate\":\"2024-06-28\"}";
		// the start is asynchronous: its instance is listed once written
		awaitRunningInstance(a, day);
		// the restart stops the instance and starts a new one; the stop ends it asynchronously, so a start that still finds it
		// running is refused (正在运行中不进行处理) and the restart is asked again; where no instance runs then, the outside
		// system starts the process again first
		String restarted = "";
		for (long end = System.currentTimeMillis() + 60_000; !restarted.contains("重新创建流程实例成功") && System.currentTimeMillis() < end; Thread.sleep(500)) {
			if (restarted.contains("没有可以重新启用的流程实例")) {
				post(a + "startProcess", day);
				awaitRunningInstance(a, day);
			}
			restarted = post(a + "reStartProcess", day);
		}
		assertTrue(restarted.contains("重新创建流程实例成功"), restarted);
		// the restarted instance is stopped once it is written
		String stopped = "";
		for (long end = System.currentTimeMillis() + 20_000; !stopped.contains("\"result\":\"000000\"") && System.currentTimeMillis() < end; Thread.sleep(500)) {
			stopped = post(a + "stopProcess", day);
		}
		assertTrue(stopped.contains("\"result\":\"000000\""), stopped);
		// an instance id that names no instance is answered as such
		String unknown = post(a + "stopProcess", "{\"processCode\":\"IM1\",\"execUser\":\"auto1\",\"execDate\":\"2024-06-28\",\"processInstId\":\"no-such-inst\"}");
		assertTrue(unknown.contains("\"result\":\"100000\"") && unknown.contains("流程实例不存在"), unknown);
	}

	/** Lists the day's instances of IM1 through the outside system's face until one runs. */
	private void awaitRunningInstance(String a, String day) throws Exception {
		String listed = "";
		for (long end = System.currentTimeMillis() + 20_000; !(listed.contains("\"c_PROCESS_CODE\":\"IM1\"") && listed.contains("\"c_STATUS\":\"EXECUTEING\""))
				&& System.currentTimeMillis() < end; Thread.sleep(500)) {
			listed = post(a + "queryInstanceManager", day);
		}
		assertTrue(listed.contains("\"c_PROCESS_CODE\":\"IM1\""), listed);
	}

	@Test
	@Order(1101)
	void aBusinessProductsCleanUpTaskArchivesAPortfoliosOldRowsDeletesThemAndItsRevertBringsThemBack() throws Exception {
		String task = "com.brabelor.stubs.business.cleanup.TradeDataCleanTask";
		assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"arc1\",\"scriptsMap\":[{\"appCode\":\"FAST\",\"scripts\":[{\"id\":\"ARC1\","
				+ "\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\",\"sqlList\":[{\"sql\":\"INSERT INTO T_BIZ_TRADE_DATA"
				+ " SELECT 'A1', 'P1', DATE '2023-01-05', 10 FROM DUAL UNION ALL SELECT 'A2', 'P2', DATE '2023-01-05', 20 FROM DUAL\"}]}]}]}"));
		assertEquals("success", post(DM + "IDataMigrationPlanManagerService/saveDataManipuPlan", "{\"c_DM_PLAN_CODE\":\"DM_ARC\",\"c_DM_PLAN_NAME\":\"arc\","
				+ "\"taskList\":[{\"c_DM_TASK_ID\":\"" + task + "\",\"n_EXE_SEQUENCE\":1}]}"));
		post(DM + "IDataMigrationPlanManagerService/updateDataManipuPlan", "{\"c_DM_PLAN_CODE\":\"DM_ARC\",\"c_DM_PLAN_NAME\":\"arc\",\"taskList\":[{\"c_DM_TASK_ID\":\""
				+ task + "\",\"n_EXE_SEQUENCE\":1,\"taskParam\":{\"portCodes\":[\"P1\"],\"cycleNum\":\"1\",\"cycleValue\":\"year\"}}]}");
		// P1's row of 2023 is archived over the archive's link and deleted (success: rows moved); a second run finds none (warning)
		String log = "";
		for (int i = 0; i < 20 && !log.contains("\"c_RESULT\":\"成功\""); i++, Thread.sleep(1000)) {
			log = taskLog(runPlanNow("DM_ARC", "[\"" + task + "\"]"));
		}
		assertTrue(log.contains("\"c_PORT_CODE\":\"P1\"") && log.contains("\"c_RESULT\":\"成功\""), log);
		assertTrue(taskLog(runPlanNow("DM_ARC", "[\"" + task + "\"]")).contains("\"c_RESULT\":\"警告\""));
		// the revert of that day reads it back from the archive
		String id = post(DM + "IDataMigrationPlanManagerService/startDoRevertByManual", "{\"planCode\":\"DM_ARC\",\"selectedTask\":\"" + task
				+ "\",\"revertType\":\"revert\",\"revertDate\":\"2023-01-05\",\"portCodes\":[\"P1\"]}");
		for (int i = 0; i < 30 && !(log = taskLog(id)).contains("\"c_RESULT\""); i++) {
			Thread.sleep(500);
		}
		assertTrue(log.contains("\"c_RESULT\":\"成功\""), log);
		assertTrue(post(DM + "IDataMigrationDataRouteHisService/queryRouteHisByTableNameAndPort", "[\"T_BIZ_TRADE_DATA\",\"P1\"]").contains("\"c_Operate_Type\":\"revert\""));
	}

	@Test
	@Order(1001)
	void eachRestCallRunsAsTheUserOfItsOwnWebSessionAndAsNobodyWithoutOne() throws Exception {
		String p = "/ws/com/brabelor/fast/task/support/schedulingscheme/service/controller/IDispatchManagerServiceController/";
		// an enabled plan that only rest1 views; rest2's session, a web page in rest1's and calls without a session on the same threads
		assertTrue(post(p + "insert", "[{\"c_PLAN_CODE\":\"SPU\",\"c_PLAN_NAME\":\"u\",\"c_PLAN_CODE_P\":\"[root]\",\"c_FUN_CODE\":\"outTask\","
				+ "\"c_ITEM_CODE\":\"outTask\",\"c_ITEM_NAME\":\"o\",\"c_ITEM_CODE_P\":\"[root]\",\"c_DATA_IDF\":\"Z\",\"n_ENABLE\":1,\"n_Order\":1,"
				+ "\"modifier\":\"rest1\",\"c_VIEW_USERS\":\"rest1\",\"c_EXECUTE_USER\":\"rest1\",\"c_DATA_DIMENSIONS\":{},\"c_PLAN_DIMENSION_DATA\":{},\"c_AUTO_EXECUTE\":\"\"}]").contains("SaveOK"));
		String a = session("rest1"), b = session("rest2");
		List<java.util.concurrent.Callable<Boolean>> calls = new java.util.ArrayList<java.util.concurrent.Callable<Boolean>>();
		for (int i = 0; i < 10; i++) {
			calls.add(() -> post(a, p + "getAllEnablePlanInfo", "{}").contains("SPU"));
			calls.add(() -> !post(b, p + "getAllEnablePlanInfo", "{}").contains("SPU"));
			calls.add(() -> post(a, "/right/usermanage?operate=query", "") != null && !post(null, p + "getAllEnablePlanInfo", "{}").contains("SPU"));
		}
		java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(6);
		try {
			for (java.util.concurrent.Future<Boolean> f : pool.invokeAll(calls)) {
				assertTrue(f.get());
			}
		} finally {
			pool.shutdown();
		}
	}

	/** A new web session whose user is set through IAppSessionController/setUser: its cookie. */
	private String session(String user) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		c.getOutputStream().write(("{\"loggingUserCode\":\"" + user + "\",\"logUser\":{\"c_USER_CODE\":\"" + user + "\"}}").getBytes(StandardCharsets.UTF_8));
		c.getInputStream().readAllBytes();
		return c.getHeaderField("Set-Cookie").split(";")[0];
	}

	/** A POST in the web session of that cookie (none where null). */
	private String post(String cookie, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	@Order(1080)
	void aDispatchPlanOfTheBusinessStandInsFunctionRunsToCompleted() throws Exception {
		awaitStartLog("Task等待所有组件启动完成了");
		String plans = "/ws/com/brabelor/fast/task/support/schedulingscheme/service/controller/IDispatchManagerServiceController/";
		// 005's start seeds its plan from the stand-in's business items once 001 serves its plans
		assertTrue(post(plans + "getPlanInfo", "automateTest_SP").contains("\"c_PLAN_CODE\":\"automateTest_SP\""));
		// the plan's modifier planner (#aDispatchPlanStartedByHand…) gets data rights on P001, P002 by post, through 027's pages and faces
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			post("/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser", "{\"loggingUserCode\":\"admin\",\"logUser\":{\"c_USER_CODE\":\"admin\"}}");
			get("/right/PostManager?operate=addAndUpdatePost&parameter=" + enc("{\"postCode\":\"PL\",\"postName\":\"planning\",\"authOrgCode\":\"[root]\"}"));
			get("/right/PostManager?operate=checkPost&parameter=" + enc("{\"postCode\":\"PL\"}"));
			get("/right/UserRightsAssignment?operate=addUserPostsBatch&parameter=" + enc("{\"userCodes\":\"planner\",\"postCodes\":\"PL\"}"));
			get("/right/UserRightsAssignment?operate=check&parameter=" + enc("{\"userCode\":\"planner\"}"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		post("/ws/com/brabelor/fast/right/support/post/controller/IPostRightController/updatePostRigths", "[{\"c_POST_CODE\":\"PL\",\"c_FUN_CODE\":\"dispatchExecute\",\"n_OPER_VALUE\":2097153}]");
		String data = "/ws/com/brabelor/fast/right/support/right/controller/IUserPostDataServiceController/";
		assertEquals("Success", post(data + "insertDatas", "{\"dataType\":\"1\",\"userCodes\":[\"planner\"],\"postCodes\":[\"PL\"],\"dataCodes\":[\"P001\",\"P002\"],\"insertModel\":\"1\"}"));
		assertTrue(post(data + "auditByUserPostCodes", "{\"funCode\":\"UserPostData\",\"userPostDatas\":[{\"c_USER_CODE\":\"planner\",\"c_POST_CODE\":\"PL\",\"c_DATA_CODE\":\"P001\","
				+ "\"c_DATA_TYPE\":\"1\",\"postList\":[\"PL\"]},{\"c_USER_CODE\":\"planner\",\"c_POST_CODE\":\"PL\",\"c_DATA_CODE\":\"P002\",\"c_DATA_TYPE\":\"1\",\"postList\":[\"PL\"]}]}").contains("CheckOK"));
		String rule = "[Minute]{\\\"beginDate\\\":\\\"" + java.time.LocalDate.now() + "\\\",\\\"beginTime\\\":\\\"00:00:00\\\",\\\"disabledDate\\\":"
				+ "\\\"2099-12-31\\\",\\\"endTime\\\":\\\"23:59:59\\\",\\\"excutsePerMinute\\\":\\\"1\\\"}";
		post(plans + "insert", "[{\"c_PLAN_CODE\":\"VP1\",\"c_PLAN_NAME\":\"valuation plan\",\"c_PLAN_CODE_P\":\"[root]\",\"c_FUN_CODE\":\"valuation\","
				+ "\"c_ITEM_CODE\":\"valuation\",\"c_ITEM_NAME\":\"Valuation\",\"c_ITEM_CODE_P\":\"[root]\",\"c_DATA_IDF\":\"Z\",\"n_ENABLE\":1,\"n_Order\":1,"
				+ "\"modifier\":\"planner\",\"c_VIEW_USERS\":\"planner\",\"c_EXECUTE_USER\":\"planner\",\"c_DATA_DIMENSIONS\":{},\"c_PLAN_DIMENSION_DATA\":{\"1\":\"P001|P002\"},"
				+ "\"c_AUTO_EXECUTE\":\"" + rule + "\"}]");
		post(plans + "initAutomatedTestProcess", "VP1");
		String rest = "/ws/com/brabelor/fast/task/schedulingscheme/rest/service/ISchedulerRestService/";
		assertTrue(post(rest + "startSchedule", "{\"planCode\":\"VP1\",\"bizDate\":\"20240628\",\"executeId\":\"vp1-1\"}").contains("\"result\":\"Success\""));
		String result = "";
		for (long end = System.currentTimeMillis() + 60_000; !result.contains("COMPLETED") && System.currentTimeMillis() < end; Thread.sleep(1000)) {
			result = post(rest + "queryReuslt", "{\"planCode\":\"VP1\",\"executeId\":\"vp1-1\"}");
		}
		assertTrue(result.contains("\"c_Execute_State\":\"COMPLETED\""), result);
		// the run is VP1's alone: asked as another plan's, its execute id finds no run
		String other = post(rest + "queryReuslt", "{\"planCode\":\"VP2\",\"executeId\":\"vp1-1\"}");
		assertFalse(other.contains("COMPLETED"), other);
		String ports = post(plans + "getPlanPortsByPlanCode", "VP1");
		assertTrue(ports.contains("P001") && ports.contains("P002"), ports);
		// the plug-in's run records, one per portfolio and detail item, read back through 009's getRunLog
		String runLog = "/ws/com/brabelor/uco/dataintegration/support/controller/IImpCfgDataController/getRunLog";
		String records = post(runLog, "{\"C_DISPATCH_ID\":\"vp1-1\"}");
		assertTrue(records.contains("\\\"c_Port_Code\\\":\\\"P001\\\"") && records.contains("\\\"c_Port_Code\\\":\\\"P002\\\""), records);
		// its timer runs it too, under an execute id of its own
		String all = "";
		for (long end = System.currentTimeMillis() + 75_000; all.split("c_Dispatch_ID").length < 5 && System.currentTimeMillis() < end; Thread.sleep(2000)) {
			all = post(runLog, "{\"C_IDF_CODE\":\"VP1\",\"C_PORT_CODE\":\"P002\"}");
		}
		assertTrue(all.replace("vp1-1", "").contains("\\\"c_Dispatch_ID\\\":\\\"1"), all);
		// the client shell's reminder panel answers the stand-in's reminders
		assertTrue(form("/webContainer", "FUN=remindType").contains("\"BOND\":\"Bond events\""));
	}

	/** Once a plan has run (#aDispatchPlanOfTheBusinessStandInsFunctionRunsToCompleted), the task log's and the jobs' generic faces list its rows. */
	@Test
	@Order(1081)
	void theTaskLogAndJobFacesListTheRowsOfARunPlan() throws Exception {
		String log = post("/ws/com/brabelor/framework/api/task/service/controller/ITaskLogServiceController/queryByCondition", "{\"C_EXECUTE_OPER_CODE\":\"vp1-1\"}");
		assertTrue(log.contains("\"operRes\":\"Success\"") && log.contains("\"c_PLAN_CODE\":\"VP1\""), log);
		assertTrue(log.contains("\"c_Port_Code\":\"P002\"") && log.contains("\"c_Item_Name\":\"Price the holdings\"") && log.contains("\"c_Mes_Text\":\"Success\""), log);
		// its records grouped by result, with no condition but the pojo
		String grouped = post("/ws/com/brabelor/framework/api/task/service/controller/ITaskLogServiceController/queryTaskLogGroupResByCondition",
				"{\"paraMap\":{\"dataClass\":\"com.brabelor.framework.api.task.pojo.task.TaskLog\"},\"page\":{\"pageSize\":10}}");
		assertTrue(grouped.contains("\"operRes\":\"Success\"") && grouped.contains("\"dataList\":[{"), grouped);
		for (String c : new String[] { "framework/api/task/service/controller/IJobDescServiceController",
				"framework/task/job/service/controller/ISchedulerServiceController" }) {
			String jobs = post("/ws/com/brabelor/" + c + "/queryByCondition", "{\"C_USER_CODE\":\"planner\"}");
			assertTrue(jobs.contains("\"operRes\":\"Success\"") && jobs.contains("\"userId\":\"planner\"") && jobs.contains("\"code\":\"VP1\""), c + " " + jobs);
		}
	}

	@Test
	@Order(1120)
	void theMailApiValidatesAStandInsPolicyAndSendsItsMailWithTheZippedFiles() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		String m = "/ws/com/brabelor/fast/task/support/automatic/service/IAutoMailPolicyService/automatic/mail/";
		assertEquals("{}", post(m + "validateJson", "{\"mailPolicyCodes\":[\"MAIL_X\"],\"expInterfaceCodes\":[\"INFO_A#REP_B#默认分组\"],\"portCodes\":[\"P001\"]}"));
		String draft = post(m + "validateJson", "{\"mailPolicyCodes\":[\"MAIL_DRAFT\"],\"portCodes\":[\"P001\"]}");
		assertTrue(draft.contains("errorPolicy") && draft.contains("策略还未审核：MAIL_DRAFT"), draft);
		Path file = Files.createDirectories(root.resolve("mailApi")).resolve("nav.txt");
		Files.writeString(file, "NAV 1.01");
		int zen;
		try (ServerSocket s = new ServerSocket(0)) {
			zen = s.getLocalPort();
		}
		// GreenMail on runtime.properties' mail.smtp.port
		Process mail = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", "../stubs/target/stubs-1.0.0.jar:../stubs/target/lib/*",
				"com.brabelor.stubs.autotest.AutoTestStandIns", "3025", String.valueOf(zen), root.resolve("apiMail").toString()).redirectErrorStream(true)
				.redirectOutput(root.resolve("apiMail.log").toFile()).start();
		try {
			for (int i = 0; i < 60 && !Files.readString(root.resolve("apiMail.log")).contains("ready"); i++) {
				Thread.sleep(500);
			}
			assertEquals("true", post(m + "sendJson", "{\"policyCode\":\"MAIL_X\",\"attachPathFiles\":[\"share/report" + file.toAbsolutePath()
					+ "\"],\"zipFileName\":\"nav.zip\",\"yyyyMMdd\":\"20240628\",\"portCode\":\"P001\"}"));
			Path eml = root.resolve("apiMail/mail/1.eml");
			for (int i = 0; i < 40 && !Files.exists(eml); i++) {
				Thread.sleep(500);
			}
			String sent = Files.readString(eml);
			assertTrue(sent.contains("To: ops@127.0.0.1") && sent.contains("Subject: daily reports") && sent.contains("filename=nav.zip"), sent);
		} finally {
			mail.destroy();
			mail.waitFor();
		}
	}

	@Test
	@Order(1121)
	void theReportFunctionsAreTheReportProductsCatalogsAndReports() throws Exception {
		String funs = post("/ws/com/brabelor/platform/support/resource/sysfun/controller/ISysFunController/getReportFun", "{}");
		assertTrue(funs.contains("\"c_FUN_CODE\":\"RC_DAILY\",\"c_FUN_CODE_P\":\"[root]\",\"c_FUN_NAME\":\"Daily reports\"")
				&& funs.contains("\"c_FUN_CODE\":\"RPT_NAV\",\"c_FUN_CODE_P\":\"RC_DAILY\",\"c_FUN_NAME\":\"NAV report\""), funs);
	}

	@Test
	@Order(1122)
	void aNewImportConfigurationIsSavedAndDeployedThroughTheImportProduct() throws Exception {
		String d = "/ws/com/brabelor/uco/dataintegration/support/controller/IImpCfgDataController/";
		String res = post(d + "createNewImpCfg", "{\"impCfgList\":[{\"c_CFG_CODE\":\"IMP_T1\",\"c_CFG_NAME\":\"t1\",\"c_FN_PREFIX\":\"T1_\","
				+ "\"c_DV_DEPLOY_MODE\":\"TEMP_USABLE\",\"c_DV_FILE_TYPE\":\"TXT\"}],\"productLines\":\"FAST\"}");
		assertTrue(res.contains("\"operRes\":\"Success\"") && res.contains("\"cidenList\":[\"IMP_T1\"]"), res);
		assertTrue(Files.exists(root.resolve("outside/impcfg/IMP_T1.json")));
		assertTrue(post(d + "queryByCondition", "{\"C_CFG_CODE\":\"IMP_T1\"}").contains("\"c_CFG_CODE\":\"IMP_T1\""));
	}

	@Test
	@Order(1123)
	void aDispatchPlansEndMailsAndTextsItsResultToThePlansPolicies() throws Exception {
		// VP1 (#aDispatchPlanOfTheBusinessStandIns…) is named by the stand-in's PLAN_MAIL and SMS policies (conf/outside)
		Process mail = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", "../stubs/target/stubs-1.0.0.jar:../stubs/target/lib/*",
				"com.brabelor.stubs.autotest.AutoTestStandIns", "3025", "0", root.resolve("planMail").toString()).redirectErrorStream(true)
				.redirectOutput(root.resolve("planMail.log").toFile()).start();
		try {
			for (int i = 0; i < 60 && !Files.readString(root.resolve("planMail.log")).contains("ready"); i++) {
				Thread.sleep(500);
			}
			// first the mail API's mail to the same address: GreenMail groups its messages by recipient
			String api = "/ws/com/brabelor/fast/task/support/automatic/service/IAutoMailPolicyService/automatic/mail/sendJson";
			assertEquals("true", post(api, "{\"policyCode\":\"MAIL_X\",\"attachPathFiles\":[],\"yyyyMMdd\":\"20240627\",\"portCode\":\"P001\"}"));
			for (int i = 0; i < 40 && !Files.exists(root.resolve("planMail/mail/1.eml")); i++) {
				Thread.sleep(500);
			}
			String rest = "/ws/com/brabelor/fast/task/schedulingscheme/rest/service/ISchedulerRestService/";
			assertTrue(post(rest + "startSchedule", "{\"planCode\":\"VP1\",\"bizDate\":\"20240627\",\"executeId\":\"vp1-m\"}").contains("\"result\":\"Success\""));
			String m = "";
			for (long end = System.currentTimeMillis() + 60_000; !m.contains("dispatch plan result") && System.currentTimeMillis() < end; Thread.sleep(1000)) {
				try (java.util.stream.Stream<Path> kept = Files.list(root.resolve("planMail/mail"))) {
					m = kept.map(f -> {
						try {
							return Files.readString(f);
						} catch (java.io.IOException e) {
							return "";
						}
					}).filter(t -> t.contains("dispatch plan result")).findFirst().orElse("");
				}
			}
			assertTrue(m.contains("To: ops@127.0.0.1") && m.contains("Subject: dispatch plan result"), m);
			try (java.util.stream.Stream<Path> sms = Files.list(root.resolve("outside/sms"))) {
				assertTrue(sms.anyMatch(f -> {
					try {
						return Files.readString(f).startsWith("To: 13800000000") && Files.readString(f).contains("valuation plan[VP1]");
					} catch (java.io.IOException e) {
						return false;
					}
				}));
			}
		} finally {
			mail.destroy();
			mail.waitFor();
		}
	}

	@Test
	@Order(1124)
	void aMonitoredPlanTasksResultsComeBackFromTheSchedulersFace() throws Exception {
		// as VP1 (#aDispatchPlanOfTheBusinessStandIns…: planner's data rights on P001, P002), its monitoring on
		String plans = "/ws/com/brabelor/fast/task/support/schedulingscheme/service/controller/IDispatchManagerServiceController/";
		post(plans + "insert", "[{\"c_PLAN_CODE\":\"VP2\",\"c_PLAN_NAME\":\"monitored plan\",\"c_PLAN_CODE_P\":\"[root]\",\"c_FUN_CODE\":\"valuation\","
				+ "\"c_ITEM_CODE\":\"valuation\",\"c_ITEM_NAME\":\"Valuation\",\"c_ITEM_CODE_P\":\"[root]\",\"c_DATA_IDF\":\"Z\",\"n_ENABLE\":1,\"n_Order\":1,"
				+ "\"modifier\":\"planner\",\"c_VIEW_USERS\":\"planner\",\"c_EXECUTE_USER\":\"planner\",\"c_DATA_DIMENSIONS\":{},\"c_PLAN_DIMENSION_DATA\":{\"1\":\"P001|P002\"},"
				+ "\"c_Enable_Monitor\":\"true\"}]");
		post(plans + "initAutomatedTestProcess", "VP2");
		String rest = "/ws/com/brabelor/fast/task/schedulingscheme/rest/service/ISchedulerRestService/";
		assertTrue(post(rest + "startSchedule", "{\"planCode\":\"VP2\",\"bizDate\":\"20240628\",\"executeId\":\"vp2-1\"}").contains("\"result\":\"Success\""));
		String result = "";
		for (long end = System.currentTimeMillis() + 60_000; !result.contains("COMPLETED") && System.currentTimeMillis() < end; Thread.sleep(1000)) {
			result = post(rest + "queryReuslt", "{\"planCode\":\"VP2\",\"executeId\":\"vp2-1\"}");
		}
		assertTrue(result.contains("\"monitorResultLogs\":[{\"c_Fun_Code\":\"valuation\",\"c_Port_Code\":\"P001\"") && result.contains("\"c_Port_Code\":\"P002\""), result);
	}

	@Test
	@Order(1125)
	void aRobotMonitoredProcessStartsOnTheFileRobotsReport() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// the stand-in's interface IF1 (conf/outside/dataimp.json): its file of today, the robot-monitored process's day
		String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
		Files.writeString(Files.createDirectories(root.resolve("dataimp/in/" + today)).resolve("NAV_P001_" + today + ".txt"), "P001,1.01\n");
		com.brabelor.stubs.robot.FileRobotStandIn robot = com.brabelor.stubs.robot.FileRobotStandIn.start("127.0.0.1:11911");
		try {
			// the robot watches until the node's overtime of the day (23:00:00 where none is set)
			defineProcess("RB1", List.of(List.of("t1", "impDataTask", Map.of("impInterface", new String[] { "IF1", "G1" }), Map.of("taskOverTime", "23:59:59"))),
					Map.of("msgTriggerFlag", "3"));
			String r = "";
			for (long end = System.currentTimeMillis() + 60_000; !r.contains("RB1/t1") && System.currentTimeMillis() < end; Thread.sleep(2000)) {
				r = results("RB1");
			}
			assertTrue(r.contains("\"taskFullPath\":\"RB1/t1\"") && r.contains("\"resultCode\":\"000000\""), r);
		} finally {
			robot.stop();
		}
	}

	@Test
	@Order(1126)
	void theReportListOfASessionsUserAndPostsAnswers() throws Exception {
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			String session = "/ws/com/brabelor/framework/api/context/controller/IAppSessionController/";
			post(session + "setUser", "{\"loggingUserCode\":\"admin\",\"logUser\":{\"c_USER_CODE\":\"admin\"}}");
			post(session + "setUserPosts", "[\"PL\"]");
			// the report functions of the posts' rights (V_S_FUN: licensed functions only, none here) under the report stand-in's catalogs
			assertEquals("[]", post("/ws/com/brabelor/framework/api/dataservice/controller/IFunDataController/getReportListByUserAndPost", ""));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
	}

	@Test
	@Order(1127)
	void aPortfoliosExportFileNameIsTheExportProductsWhereItNamesOne() throws Exception {
		String d = "/ws/com/brabelor/uco/dataintegration/support/controller/IInterfacePortController/";
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		try {
			String session = "/ws/com/brabelor/framework/api/context/controller/IAppSessionController/";
			post(session + "setUser", "{\"loggingUserCode\":\"admin\",\"logUser\":{\"c_USER_CODE\":\"admin\"}}");
			post(session + "setUserPosts", "[\"PL\"]");
			String row = "{\"reportCode\":\"R127\",\"portCode\":\"%s\",\"c_IF_TYPE\":\"EXP_PORT\",\"state\":\"ENAB\",\"c_Catalog_Code\":\"C1\",\"c_Page_Name\":\"g\","
					+ "\"actualFileName\":\"NAV_[portCode]_[yyyyMMdd].txt\"}";
			assertTrue(post(d + "insert", "[" + String.format(row, "P001") + "," + String.format(row, "P002") + "]").contains("SaveOK"));
		} finally {
			java.net.CookieHandler.setDefault(null);
		}
		// P001's name is the export stand-in's (conf/outside/exportName.json), P002 keeps the row's
		assertTrue(form(d + "queryInterfacePortByReportCodePortCodeCataCode", "reportCode=R127&portCode=P001&catalogCode=C1&bizDate=20240628")
				.contains("\"actualFileName\":\"UCO_P001_20240628.xls\""));
		assertTrue(form(d + "queryInterfacePortByReportCodePortCodeCataCode", "reportCode=R127&portCode=P002&catalogCode=C1&bizDate=20240628")
				.contains("\"actualFileName\":\"NAV_P002_20240628.txt\""));
	}

	@Test
	@Order(1127)
	void aPortfoliosPlanCodeCashAccountsAndTheClearingOrganisationsComeFromTheProductCentre() throws Exception {
		String d = "/ws/com/brabelor/uco/dataintegration/support/controller/IInterfacePortController/";
		assertEquals("PL01", post(d + "queryPlanCode", "P002"));
		String accounts = form(d + "getDataListByPortCode", "portCode=P001&accType=ACC_ZDJS_SH_DB");
		assertTrue(accounts.contains("\"c_CA_CODE\":\"CA001\"") && !accounts.contains("CA002"), accounts);
		assertTrue(post(d + "getCacodes", "{}").contains("\"c_ORG_CODE\":\"CLR_SZ\""));
	}

	@Test
	@Order(1128)
	void aSourceKeyFileScanNodeCompletesAtItsEndOnceTheRobotFoundTheFilesOfItsKeys() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// made-up data: the business database's portfolio source keys (T_PORT_SOURCEKEY, the default pool where the node names no DB link)
		String[] sql = { "CREATE TABLE T_PORT_SOURCEKEY (F_SOURCEKEY VARCHAR2(50), F_PORTCODE VARCHAR2(50), F_DATETIME VARCHAR2(20))",
				"INSERT INTO T_PORT_SOURCEKEY (F_SOURCEKEY, F_PORTCODE, F_DATETIME) VALUES ('NAV', 'P001', '2024-06-28')" };
		for (int i = 0; i < sql.length; i++) {
			assertEquals("success", post(UPGRADE + "executeScripts", "{\"executeID\":\"sk" + i + "\",\"scriptsMap\":[{\"appCode\":\"FAST\",\"scripts\":[{\"id\":"
					+ "\"SOURCEKEY" + i + "\",\"appCode\":\"FAST\",\"type\":\"DATA\",\"updateType\":\"REQUEST\",\"version\":\"V1\",\"sqlList\":[{\"sql\":\"" + sql[i] + "\"}]}]}]}"));
			Thread.sleep(3000);
		}
		String keys = "/ws/com/brabelor/fast/task/support/automatic/service/controller/IPortSourceKeyController/queryKeyByDbLink";
		for (long end = System.currentTimeMillis() + 30_000; !post(keys, "").contains("NAV") && System.currentTimeMillis() < end; Thread.sleep(1000)) {
		}
		// the stand-in's interface IF1 (conf/outside/dataimp.json): its file of the date holds the key NAV
		Files.writeString(Files.createDirectories(root.resolve("dataimp/in/20240628")).resolve("NAV_P001_20240628.txt"), "P001,1.01\n");
		com.brabelor.stubs.robot.FileRobotStandIn robot = com.brabelor.stubs.robot.FileRobotStandIn.start("127.0.0.1:11911");
		try {
			String endTime = java.time.LocalTime.now().plusSeconds(60).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss"));
			startProcess("FB1", List.of(List.of("fileScanBroker1", "fileScanBroker", Map.of("completFlag", "7", "completFlagCondition", "0", "completFlagValue", "1",
					"startTime", "00:00:00", "endTime", endTime, "scanInterval", "1", "itemInfo", new String[] { "IF1", "G1" }))));
			String r = "";
			for (long end = System.currentTimeMillis() + 120_000; !r.contains("FB1/fileScanBroker1") && System.currentTimeMillis() < end; Thread.sleep(2000)) {
				r = results("FB1");
			}
			assertTrue(r.contains("\"taskFullPath\":\"FB1/fileScanBroker1\"") && r.contains("\"resultCode\":\"000000\""), r);
		} finally {
			robot.stop();
		}
	}

	@Test
	@Order(1130)
	void anImportOfTheImportStandInThatEndsStartsTheProcessWhoseNodeWaitsForItsInterface() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// the stand-in's interface IF1 (conf/outside/dataimp.json): its file of the date in its folder
		Path dir = Files.createDirectories(root.resolve("dataimp/in/20240628"));
		Files.writeString(dir.resolve("NAV_P001_20240628.txt"), "P001,1.01\nP001,1.02\n");
		// started by the DATAIMP_MONITOR message of IF1 (msgTriggerFlag 2), one instance a day (dataType 0)
		defineProcess("CLR1", List.of(List.of("t1", "impArrivedTask", Map.of("clearInterface", "IF1"))), Map.of("dataType", "0"));
		startProcess("IMP1", List.of(List.of("t1", "impDataTask", Map.of("impInterface", new String[] { "IF1", "G1" }))));
		String r = "";
		for (long end = System.currentTimeMillis() + 60_000; !r.contains("CLR1/t1") && System.currentTimeMillis() < end; Thread.sleep(2000)) {
			r = results("CLR1");
		}
		assertTrue(r.contains("\"taskFullPath\":\"CLR1/t1\"") && r.contains("\"resultCode\":\"000000\""), r);
		assertTrue(results("IMP1").contains("已导入接口[IF1]"));
	}

	/** Sessions of planner (post PL, data rights on P001, P002: #aDispatchPlanOfTheBusinessStandInsFunctionRunsToCompleted) and of rest2 (none). */
	private String[] plannerAndRest2() throws Exception {
		String[] cookies = { session("planner"), session("rest2") };
		for (String c : cookies) {
			post(c, "/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUserPosts", "[\"PL\"]");
		}
		return cookies;
	}

	@Test
	@Order(1102)
	void anExportSettingCopiedToAnotherPortfolioReadsBackAndTheSettingsListShowsTheUsersPortfolios() throws Exception {
		String d = "/ws/com/brabelor/uco/dataintegration/support/controller/";
		String[] s = plannerAndRest2();
		post(s[0], d + "IInterfacePortController/insert", "[{\"reportCode\":\"R002\",\"portCode\":\"P001\",\"c_IF_TYPE\":\"EXP_PORT\",\"state\":\"ENAB\"}]");
		post(s[0], d + "IExpSettCopyController/copy", "{\"portCode\":\"P001\",\"portCodeList\":[\"P002\"],\"dataCode\":\"R002\",\"execProcCode\":\"cp1\"}");
		assertTrue(post(s[0], d + "IInterfacePortController/queryInterfacePorts", "{\"reportCode\":\"R002\",\"portCodes\":[\"P002\"]}").contains("\"portCode\":\"P002\""));
		assertTrue(post(s[0], d + "IInterfacePortController/queryByCondition", "{}").contains("\"portCode\":\"P002\""));
		assertFalse(post(s[1], d + "IInterfacePortController/queryByCondition", "{}").contains("\"portCode\""));
	}

	@Test
	@Order(1103)
	void aUsersPostsAndTheirPortfoliosAnswerOverTheProductInformation() throws Exception {
		String bind = form("/ws/com/brabelor/platform/support/dataservice/controller/IRightManageDataServiceController/getBindPostsAndPorts", "userCode=planner&postCodes=PL");
		assertTrue(bind.contains("\"P001\":\"P001\"") && bind.contains("\"P002\":\"P002\""), bind);
		assertEquals("{}", form("/ws/com/brabelor/platform/support/dataservice/controller/IRightManageDataServiceController/getBindPostsAndPorts", "userCode=rest2&postCodes=PL"));
		String tree = form("/ws/com/brabelor/fast/right/support/right/controller/IUserPostDataServiceController/getDataRightByUserCodeAndPostCode", "C_USER_CODE=planner&C_POST_CODES=PL&C_DATA_TYPE=1");
		assertTrue(tree.contains("\"c_DATA_CODE\":\"PL\""), tree);
	}

	@Test
	@Order(1104)
	void theRemindPanelListsTheBusinessProductsRemindersOfTheSessionUsersPortfolios() throws Exception {
		String r = "/ws/com/brabelor/platform/support/workspace/panel/controller/IRemindPanelController/getReminds";
		String[] s = plannerAndRest2();
		String reminds = post(s[0], r, "WK1");
		assertTrue(reminds.contains("\"c_SEC_CODE\":\"019547\"") && reminds.contains("\"c_PORT_CODE\":\"P001\""), reminds);
		assertEquals("[]", post(s[1], r, "WK1"));
	}

	/** A multi-instance process over P001, P002 of the business stand-in (their state PS4 the one the processes run). */
	private Map<String, Object> overP001AndP002() throws Exception {
		assertTrue(post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutoGloabParamValServiceController/updateById",
				"[{\"n_TYPE\":0,\"autoGloabParamMap\":{\"0\":[{\"c_PARAM_ID\":\"productHandleState\",\"n_ENABLE\":1,\"c_VALUE\":\"PS4\"}]}}]").contains("Success"));
		return Map.of("startType", 1, "portLevel", "PORT_LAYER", "dataDimensionMap", Map.of("1", List.of("P001", "P002")));
	}

	/** The first start-log line that holds all the fragments, once one does (else fails). */
	private String awaitLine(String... fragments) throws Exception {
		for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(1000)) {
			for (String line : Files.readAllLines(root.resolve("start1.log"))) {
				if (java.util.Arrays.stream(fragments).allMatch(line::contains)) {
					return line;
				}
			}
		}
		return org.junit.jupiter.api.Assertions.fail("no start-log line holds " + List.of(fragments));
	}

	@Test
	@Order(1090)
	void aDispatchPlansRemarkCountsThePlugInsRunRecords() throws Exception {
		// VP1 of #aDispatchPlanOfTheBusinessStandInsFunctionRunsToCompleted: 2 ports x 2 detail items
		String rest = "/ws/com/brabelor/fast/task/schedulingscheme/rest/service/ISchedulerRestService/";
		assertTrue(post(rest + "startSchedule", "{\"planCode\":\"VP1\",\"bizDate\":\"20240628\",\"executeId\":\"vp1-9\"}").contains("Success"));
		String result = "";
		for (long end = System.currentTimeMillis() + 60_000; !result.contains("COMPLETED") && System.currentTimeMillis() < end; Thread.sleep(1000)) {
			result = post(rest + "queryReuslt", "{\"planCode\":\"VP1\",\"executeId\":\"vp1-9\"}");
		}
		assertTrue(result.contains("\"resultMsg\":\"成功(4)失败(0)警告(0)\""), result);
	}

	@Test
	@Order(1091)
	void aMultiInstanceProcessStartsOneInstancePerPortfolio() throws Exception {
		startProcess("MI1", List.of(List.of("t1", "waitTimeTask", Map.of("waitTimeSec", "0"))), overP001AndP002());
		awaitLine("按组合【P001】启动流程【MI1】成功");
		awaitLine("按组合【P002】启动流程【MI1】成功");
	}

	@Test
	@Order(1094)
	void theItWorkspaceCountsTheTasksPortsByTheirAssetTypesDone() throws Exception {
		// the ports of the processes that hold the task come from a hierarchical query in a WITH clause
		Map<String, Object> extra = new java.util.HashMap<String, Object>(overP001AndP002());
		extra.put("dataType", "1");
		startProcess("IW1", List.of(List.of("t1", "waitTimeTask", Map.of("waitTimeSec", "2"))), extra);
		awaitLine("开始完成流程", "Datas=[P001]", "ProcessCode=[IW1]");
		awaitLine("开始完成流程", "Datas=[P002]", "ProcessCode=[IW1]");
		assertEquals(Map.of("Fixed income", Map.of("0", 0, "1", 1), "Equity", Map.of("0", 0, "1", 1)), JSON.readValue(post(
				"/ws/com/brabelor/fast/task/support/automatic/controller/IITTechnologyWorkSpacePortServiceController/queryITTechnologyWorkSpacePortPojo",
				"{\"EXE_DATE\":\"2024-06-28\",\"taskCode\":\"waitTimeTask\"}"), Map.class));
	}

	@Test
	@Order(1092)
	void aCustomSqlNodeOfAMultiInstanceProcessAnswersItsPortfoliosRows() throws Exception {
		startProcess("CS1", List.of(List.of("t1", "customSqlQuery", Map.of("dblink", "dbservice001",
				"querySql", "SELECT ${PORT} AS A, ${assetCode} AS B FROM DUAL", "fixFiled", "B"))), overP001AndP002());
		awaitLine("开始完成流程", "Datas=[P001]", "ProcessCode=[CS1]", "t1_CustomSqlQueryResult=[A01]");
		awaitLine("开始完成流程", "Datas=[P002]", "ProcessCode=[CS1]", "t1_CustomSqlQueryResult=[A02]");
	}

	@Test
	@Order(1093)
	void aGatewayRoutesEachPortfoliosInstanceByItsProductAttributes() throws Exception {
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		String node = "<userTask id=\"%1$s\"><extensionElements>" + String.format(l, "task", "create", "UserTaskCreate")
				+ String.format(l, "task", "complete", "UserTaskComplete") + "</extensionElements></userTask>";
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"GW1\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ String.format(l, "execution", "end", "WorkflowEnd") + "</extensionElements><startEvent id=\"s\"/>" + String.format(node, "t0")
				+ "<exclusiveGateway id=\"g\" default=\"f2\"/>" + String.format(node, "t1") + String.format(node, "t2") + "<endEvent id=\"e\"/>"
				+ "<sequenceFlow id=\"fs\" sourceRef=\"s\" targetRef=\"t0\"/><sequenceFlow id=\"f0\" sourceRef=\"t0\" targetRef=\"g\"/>"
				+ "<sequenceFlow id=\"f1\" sourceRef=\"g\" targetRef=\"t1\"><conditionExpression>${cusExpFun.evaluate(execution,\"custom_product_etfType\",\"in\",\"E1\")"
				+ "&amp;&amp;cusExpFun.evaluate(execution,\"custom_prdTrustee\",\"==\",\"Bank A\")}</conditionExpression></sequenceFlow>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"g\" targetRef=\"t2\"/><sequenceFlow id=\"f3\" sourceRef=\"t1\" targetRef=\"e\"/>"
				+ "<sequenceFlow id=\"f4\" sourceRef=\"t2\" targetRef=\"e\"/></process></definitions>";
		// the designer saves the conditions' variables
		post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/saveProcessVarLine",
				JSON.writeValueAsString(Map.of("c_PROCESS_CODE", "GW1", "c_PROCESS_FILE", file)));
		Map<String, Object> extra = new java.util.HashMap<String, Object>(overP001AndP002());
		extra.put("processInfo", Map.of("c_PROCESS_CODE", "GW1", "c_PROCESS_NAME", "GW1", "c_PROCESS_FILE", file));
		List<List<Object>> tasks = new java.util.ArrayList<List<Object>>();
		for (String t : new String[] { "t0", "t1", "t2" }) {
			tasks.add(List.of(t, "waitTimeTask", Map.of("waitTimeSec", "0")));
		}
		startProcess("GW1", tasks, extra);
		// P001 (E1, Bank A) runs t1, P002 (E2, Bank B) t2
		for (String[] run : new String[][] { { "P001", "[Bank A]", "[E1]", "t1" }, { "P002", "[Bank B]", "[E2]", "t2" } }) {
			String end = awaitLine("开始完成流程", "Datas=[" + run[0] + "]", "ProcessCode=[GW1]", "custom_prdTrustee=" + run[1], "custom_product_etfType=" + run[2]);
			String instance = end.replaceAll(".*ProcessInstanceId=\\[(\\d+)\\].*", "$1");
			awaitLine("ProcessInstanceId=[" + instance + "]", "TaskName=[" + run[3] + "]");
		}
	}

	@Test
	@Order(1105)
	void aPostWithAnAuditedFunctionRightCountsAsTheUsersPostWhereTheUserpostCacheHasNone() throws Exception {
		// planner's post PL (#aDispatchPlanOfTheBusinessStandInsFunctionRunsToCompleted): the start's cache load and 027's fallback read
		String posts = "/ws/com/brabelor/fast/right/support/post/controller/IPostNewServiceController/getPostByUser";
		assertEquals("Success", post(session("admin"), "/ws/com/brabelor/fast/right/support/post/controller/IPostRightController/auditByPostAndFunCodes",
				"{\"postCode\":\"PL\",\"targetFunCodes\":[\"dispatchExecute\"],\"auditFlat\":0}"));
		assertTrue(post(posts, "planner").contains("\"c_POST_CODE\":\"PL\""));
	}

	@Test
	@Order(1106)
	void aUsersDataRightTreeNamesThePortfoliosOfItsPostThroughTheTypeOneProvider() throws Exception {
		String tree = "/ws/com/brabelor/fast/right/support/right/controller/IUserPostDataServiceController/getDataRightByUserCodeAndPostCode";
		String planner = form(tree, "C_USER_CODE=planner&C_POST_CODES=PL&C_DATA_TYPE=1");
		assertTrue(planner.contains("\"c_DATA_CODE\":\"P001\",\"c_DATA_CODE_P\":\"PL\",\"c_DATA_NAME\":\"Growth Fund\""), planner);
		assertFalse(form(tree, "C_USER_CODE=rest2&C_POST_CODES=PL&C_DATA_TYPE=1").contains("P001"));
	}

	@Test
	@Order(1097)
	void aSourceKeyNodeStartsItsMultiInstanceProcessForThePortfoliosWhoseKeysAreImported() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// the business database's source keys (the business stand-in's NAV of P001, BOND of P002, over the data source archive)
		String c = "/ws/com/brabelor/fast/task/support/automatic/service/controller/";
		String keys = post(c + "IPortSourceKeyStatusController/updateByDblinkAndDate",
				"{\"dblink\":\"archive\",\"objBizDate\":\"2024-06-28\",\"processInstanceId\":\"x\",\"taskInstId\":\"y\"}");
		assertTrue(keys.contains("\"NAV\"") && keys.contains("\"BOND\""), keys);
		// the import stand-in imports IF1's file of NAV: NAV's import is COMPLETE, BOND's is not
		Files.writeString(Files.createDirectories(root.resolve("dataimp/in/20240628")).resolve("NAV_P001_20240628.txt"), "P001,1.01\n");
		startProcess("SK1", List.of(List.of("t1", "impDataTask", Map.of("impInterface", new String[] { "IF1", "G1" }))));
		awaitLine("开始完成流程", "ProcessCode=[SK1]");
		defineProcess("SK2", List.of(List.of("t1", "waitTimeTask", Map.of("waitTimeSec", "0"))), overP001AndP002());
		startProcess("SK3", List.of(List.of("t1", "sourceKeyStartUpOtherProcTask", Map.of("relaProcess", "SK2", "dblink", "archive",
				"runDuringTime", "0", "startUpDateType", "1", "startUpDateOffset", "0"))));
		awaitLine("按组合【P001】启动流程【SK2】成功");
		assertFalse(Files.readString(root.resolve("start1.log")).contains("按组合【P002】启动流程【SK2】"));
	}

	/** The template's own file of a node t0, then a gateway to t1 where the condition holds, else to t2; the designer saves its variables. */
	private Map<String, Object> routedBy(String code, String condition) throws Exception {
		String l = "<activiti:%sListener event=\"%s\" class=\"com.brabelor.fast.task.automatic.workflow.Automatic4%sListener\"/>";
		String node = "<userTask id=\"%1$s\"><extensionElements>" + String.format(l, "task", "create", "UserTaskCreate")
				+ String.format(l, "task", "complete", "UserTaskComplete") + "</extensionElements></userTask>";
		String file = "<definitions xmlns=\"http://www.omg.org/spec/BPMN/20100524/MODEL\" xmlns:activiti=\"http://activiti.org/bpmn\" targetNamespace=\"t\">"
				+ "<process id=\"" + code + "\" isExecutable=\"true\"><extensionElements>" + String.format(l, "execution", "start", "WorkflowStart")
				+ String.format(l, "execution", "end", "WorkflowEnd") + "</extensionElements><startEvent id=\"s\"/>" + String.format(node, "t0")
				+ "<exclusiveGateway id=\"g\" default=\"f2\"/>" + String.format(node, "t1") + String.format(node, "t2") + "<endEvent id=\"e\"/>"
				+ "<sequenceFlow id=\"fs\" sourceRef=\"s\" targetRef=\"t0\"/><sequenceFlow id=\"f0\" sourceRef=\"t0\" targetRef=\"g\"/>"
				+ "<sequenceFlow id=\"f1\" sourceRef=\"g\" targetRef=\"t1\"><conditionExpression>${" + condition + "}</conditionExpression></sequenceFlow>"
				+ "<sequenceFlow id=\"f2\" sourceRef=\"g\" targetRef=\"t2\"/><sequenceFlow id=\"f3\" sourceRef=\"t1\" targetRef=\"e\"/>"
				+ "<sequenceFlow id=\"f4\" sourceRef=\"t2\" targetRef=\"e\"/></process></definitions>";
		post("/ws/com/brabelor/fast/task/support/automatic/service/controller/IAutomaticServiceController/saveProcessVarLine",
				JSON.writeValueAsString(Map.of("c_PROCESS_CODE", code, "c_PROCESS_FILE", file)));
		return Map.of("processInfo", Map.of("c_PROCESS_CODE", code, "c_PROCESS_NAME", code, "c_PROCESS_FILE", file));
	}

	@Test
	@Order(1140)
	void aRouteAndTheGlobalVariableCheckCompareNumbersByValue() throws Exception {
		awaitStartLog("缓存[AutoProcessCache]加载完成");
		// t0 sets the global variable gvCount to 10, more than 9 (as text "10" sorts before "9")
		startProcess("GV1", List.of(List.of("t0", "SetGloabVarTask", Map.of("gloabVariableName", "gvCount", "gloabVariableValue", "10",
				"gloabVarManualEdit", "false")), List.of("t1", "waitTimeTask", Map.of()), List.of("t2", "waitTimeTask", Map.of())),
				routedBy("GV1", "cusExpFun.evaluate(execution,\"gvCount\",\">\",\"9\")"));
		String instance = awaitLine("开始完成流程", "ProcessCode=[GV1]").replaceAll(".*ProcessInstanceId=\\[(\\d+)\\].*", "$1");
		awaitLine("ProcessInstanceId=[" + instance + "]", "TaskName=[t1]");
		String check = form("/ws/com/brabelor/fast/task/support/automatic/controller/IAutoGloabValCheckServiceController/check",
				"processInstId=" + instance + "&taskInstId=x&varName=gvCount&oper=" + enc("<") + "&value=9");
		assertEquals("true", check);
	}
}
