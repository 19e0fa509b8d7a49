/*
 * Starts a full server in a child JVM against a temporary copy of ../conf and runs ordered HTTP
 * and Mongo checks on its monitoring and diagnostic features. start() brings up the DoctorStandIns
 * process with Kafka and Mongo ports and an in-process ZooKeeper, rewrites ports, paths and
 * switches in the copied config, adds two jars it builds itself to the bundles, launches the
 * Launcher with its output in start.log, and waits for a log line. All tests share this one server
 * and database, so @Order matters: later tests use dashboards, indexes and runs made by earlier
 * ones. Helpers post in four request forms, and awaitLog polls start.log.
 */
package com.brabelor.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.curator.test.TestingServer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoDatabase;

/**
 * The doctor/monitor (006, 021) as the server runs it with doctor.enable=true: stubs' DoctorStandIns
 * (a Kafka broker and the MongoDB stand-in) in its own process, a ZooKeeper (locks), and two plug-in
 * bundles made here beside the server's: a diagnostic plug-in (021's BaseDoctorPluginActivator) and
 * an indicator plug-in (006's MonitorBaseActivator, Bundle-Vendor YSS) of index CPU.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DoctorServerTest {

	/**
	 * Resource path of the plug-in classes, both under target/test-classes and inside the built
	 * jars.
	 */
	private static final String PLUGIN = "com/brabelor/server/doctor/";

	private TestingServer zk;
	private Process standIns;
	private Process server;
	private Path root;
	private String base;
	/**
	 * Free ports taken at start and written both into the DoctorStandIns command line and into
	 * runtime.properties, so server and test reach the same broker and Mongo.
	 */
	private int kafkaPort;
	private int mongoPort;

	@BeforeAll
	void start() throws Exception {
		kafkaPort = freePort();
		mongoPort = freePort();
		standIns = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				"../stubs/target/stubs-1.0.0.jar:../stubs/target/lib/*", "com.brabelor.stubs.doctor.DoctorStandIns",
				String.valueOf(kafkaPort), String.valueOf(mongoPort)).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(standIns.getInputStream(), StandardCharsets.UTF_8));
		// Reading up to the first line starting with "ready" holds start() until the child reports
		// it is listening; if the process ends first, readLine gives null and the loop stops
		// without it.
		for (String line = out.readLine(); line != null && !line.startsWith("ready"); line = out.readLine()) {
			// the broker's start lines
		}
		// The rest of the output is drained on a background thread so the child never blocks on a
		// full pipe.
		new Thread(() -> out.lines().count()).start();
		zk = new TestingServer(true);
		// A fresh temporary directory holds the root handed to the Launcher; the copy below keeps
		// ../conf's layout relative to it.
		root = Files.createDirectories(Files.createTempDirectory("doctor").resolve("YSS_FILE"));
		// Files.walk gives each directory before its contents, so the createDirectories branch
		// always runs before a file is copied into that directory.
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
		int port = freePort();
		Path props = root.resolve("global/runtime.properties");
		// Each replace swaps a default in the copied file for this run's value: the HTTP port, a
		// second free port for the MQ client proxy, the ZooKeeper address, ZooKeeper registration
		// and the doctor switched on, the Kafka address, and both Mongo lines uncommented with the
		// Mongo port. String.replace leaves the text unchanged, with no error, when a default is
		// not present.
		Files.writeString(props, Files.readString(props).replace("server.port=8080", "server.port=" + port)
				.replace("fastmq.clientproxy.port=15560", "fastmq.clientproxy.port=" + freePort())
				.replace("127.0.0.1:2181", zk.getConnectString()).replace("rpc.registerToZk=false", "rpc.registerToZk=true")
				.replace("doctor.enable=false", "doctor.enable=true").replace("127.0.0.1:9092", "127.0.0.1:" + kafkaPort)
				.replace("#mongo.host=127.0.0.1", "mongo.host=127.0.0.1").replace("#mongo.port=27017", "mongo.port=" + mongoPort));
		Path db = root.resolve("global/dbsetting.xml");
		// The embedded database URL becomes an absolute path under the root, so the server's data
		// lands in the temporary directory whatever its working directory.
		Files.writeString(db, Files.readString(db).replace("file:./db/platform", "file:" + root.resolve("db/platform")));
		Path mq = root.resolve("global/mq.xml");
		Files.writeString(mq, Files.readString(mq).replace("./mqstore", root.resolve("mqstore").toString()));
		Path bundles = Files.createDirectories(root.resolve("bundles"));
		try (Stream<Path> jars = Files.list(Paths.get("target/bundles"))) {
			for (Path jar : (Iterable<Path>) jars::iterator) {
				Files.copy(jar, bundles.resolve(jar.getFileName()));
			}
		}
		// The two generated jars join the copied bundles before launch, so the server finds them
		// at start rather than through a deploy.
		diagnosticPlugin(bundles.resolve("test.doctor.jvm.jar"));
		indicatorPlugin(bundles.resolve("test.monitor.cpu.jar"), "test.monitor.cpu", "CPU", "YSS");
		base = "http://127.0.0.1:" + port + "/YSSUCOBRIDGE";
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-opens", "java.base/java.nio=ALL-UNNAMED", "--add-opens", "java.base/sun.nio.ch=ALL-UNNAMED",
				"--add-opens", "java.base/jdk.internal.ref=ALL-UNNAMED", "--add-opens", "java.base/java.util=ALL-UNNAMED", "-Djava.net.preferIPv4Stack=true",
				"-Drocketmq.client.localOffsetStoreDir=" + root.resolve("mqstore/offsets"), "-cp",
				"target/lib/*", "com.brabelor.framework.launcher.Launcher", root.toString(), bundles.toString())
				.redirectErrorStream(true).redirectOutput(root.resolve("start.log").toFile()).start();
		// start() returns once the log line naming the test.monitor.cpu bundle appears, or fails
		// with an AssertionError after 400 s.
		awaitLog("监控指标bundle：test.monitor.cpu------>归档数据清理作业启动", 400);
	}

	@AfterAll
	void close() throws Exception {
		// The order-9999 test may already have stopped the server, so it is destroyed only while
		// still alive.
		if (server.isAlive()) {
			server.destroy();
			server.waitFor();
		}
		standIns.destroy();
		zk.close();
	}

	@Test
	@Order(1)
	void diagnosticPluginIsRegisteredAtStart() throws Exception {
		// The diagnostic jar's plugin.xml declares id jvm and name JVM; the log line naming
		// jvm(JVM) must appear within 60 s.
		awaitLog("诊断项jvm(JVM)已启动", 60);
	}

	@Test
	@Order(2)
	void probeDataIsAnalysedIntoMongo() throws Exception {
		Properties p = new Properties();
		p.put("bootstrap.servers", "127.0.0.1:" + kafkaPort);
		p.put("key.serializer", StringSerializer.class.getName());
		p.put("value.serializer", StringSerializer.class.getName());
		try (KafkaProducer<String, String> producer = new KafkaProducer<String, String>(p)) {
			// One record on FAST_SERVER_RESOURCE_INFO keyed node1, whose data field is a JSON
			// string with cpuUse 0.2; get() waits for the broker's acknowledgement, so polling
			// starts after the send.
			producer.send(new ProducerRecord<String, String>("FAST_SERVER_RESOURCE_INFO", "node1",
					"{\"messageId\":\"m1\",\"key\":\"node1\",\"topic\":\"FAST_SERVER_RESOURCE_INFO\",\"hostName\":\"node1\","
							+ "\"ip\":\"127.0.0.1\",\"port\":8080,\"size\":13,\"data\":\"{\\\"cpuUse\\\":0.2}\"}")).get();
		}
		try (MongoClient mongo = new MongoClient("127.0.0.1", mongoPort)) {
			MongoDatabase fast = mongo.getDatabase("fast");
			long end = System.currentTimeMillis() + 120_000;
			Document analysed = null;
			// Polls once a second for up to 120 s for the first document in the CPU analyzer's
			// collection; the sleep runs even after a hit, adding at most a second.
			while (analysed == null && System.currentTimeMillis() < end) {
				analysed = fast.getCollection("T_MT_ANALYZER_CPU").find().first();
				Thread.sleep(1000);
			}
			assertTrue(analysed != null && "CPU".equals(analysed.get("indexCode")), String.valueOf(analysed));
			// The raw collection for the topic must hold exactly one document, the one sent above.
			assertEquals(1, fast.getCollection("T_MT_DATA_FAST_SERVER_RESOURCE_INFO").countDocuments());
		}
	}

	@Test
	@Order(3)
	void indicatorIsBoundToADashboardAndItsViewRendered() throws Exception {
		// the caches register once every bundle has started
		awaitLog("缓存[MonitorIndexConfigCache]加载完成", 60);
		// Only the CPU indicator is installed at this point, so the list has one record; the
		// order-7 test expects 2 and then 1 again.
		String indexes = call("/admin/monitor/monitorIndex", "query", "{\"pageNo\":1,\"pageSize\":20}");
		assertTrue(indexes.contains("\"totalRecord\":1"), indexes);
		// the page's user (the creator of the dashboard): a web session's
		java.net.CookieHandler.setDefault(new java.net.CookieManager());
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/ws/com/brabelor/framework/api/context/controller/IAppSessionController/setUser").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		c.getOutputStream().write("{\"loggingUserCode\":\"u1\",\"logUser\":{\"c_USER_CODE\":\"u1\"}}".getBytes(StandardCharsets.UTF_8));
		c.getInputStream().readAllBytes();
		// Dashboard D1 is reused by the order-1023 test, which binds DISK to it.
		String saved = call("/admin/monitor/monitorDashboard", "save", "{\"data\":{\"C_CODE\":\"D1\",\"C_NAME\":\"Ops\"}}");
		assertTrue(saved.contains("\"success\":true"), saved);
		String linked = call("/admin/monitor/linkageMgr", "linkIndexData", "{\"boardCode\":\"D1\",\"dataList\":\"[{\\\"dashboardCode\\\":"
				+ "\\\"D1\\\",\\\"indexCode\\\":\\\"CPU\\\",\\\"indexAlias\\\":\\\"cpu\\\",\\\"cols\\\":6,\\\"order\\\":1,\\\"paramValues\\\":[]}]\"}");
		assertTrue(linked.contains("\"success\":true"), linked);
		String links = call("/admin/monitor/linkageMgr", "queryLinkedIndex", "{\"boardCode\":\"D1\"}");
		// The link's id is the first "id" value in the answer; saveDbIndLinkParaVal and indexQuery
		// both need it.
		java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":\"([^\"]+)\"").matcher(links);
		assertTrue(id.find(), links);
		String params = call("/admin/monitor/linkageMgr", "saveDbIndLinkParaVal", "{\"param\":{\"linkId\":\"" + id.group(1) + "\",\"indexCode\":\"CPU\","
				+ "\"viewParams\":[{\"indexCode\":\"CPU\",\"code\":\"host\",\"operation\":\"=\",\"value\":[\"node1\"]}]}}");
		assertTrue(params.contains("\"success\":true"), params);
		// indexParam is JSON, URL-encoded, inside the JSON parameter; its host filter node1
		// matches the key of the record sent in the order-2 test, and its time window is wide.
		String view = call("/admin/monitor/monitorView", "indexQuery", "{\"indexParam\":\"" + URLEncoder.encode("{\"indexCode\":\"CPU\","
				+ "\"dashboardCode\":\"D1\",\"linkId\":\"" + id.group(1) + "\",\"time\":{\"begin\":\"2024-05-01 00:00:00\",\"end\":\"2099-01-01 00:00:00\"},"
				+ "\"viewParams\":[{\"indexCode\":\"CPU\",\"key\":\"host\",\"operation\":\"=\",\"value\":[\"node1\"]}]}", "UTF-8") + "\"}");
		assertTrue(view.contains("\"view\""), view);
	}

	@Test
	@Order(4)
	void legacyDashboardIsSavedAndAnIndexBound() throws Exception {
		// Legacy board B1 is the board the order-8 view query names.
		String board = call("/fast-monitor/boardmgr", "save", "{\"form\":{\"code\":\"B1\",\"name\":\"legacy\"}}");
		assertTrue(board.contains("\"success\":true"), board);
		// configPath points to UCO_cpu.xml under MonitorView1, the file the order-8 test uploads
		// in MonitorView1.zip.
		String index = call("/fast-monitor/indexmgr", "save", "{\"form\":{\"code\":\"cpu\",\"name\":\"CPU\",\"type\":\"CHART\",\"appName\":\"UCO\","
				+ "\"creator\":\"u1\",\"creatTime\":\"2024-05-01 00:00:00\",\"configPath\":\"doctor/MonitorView1/UCO_cpu.xml\"}}");
		assertTrue(index.contains("\"success\":true"), index);
		String linked = call("/fast-monitor/boardmgr", "linkIndexData", "{\"boardCode\":\"B1\",\"dataList\":\"[{\\\"boardCode\\\":\\\"B1\\\","
				+ "\\\"indexCode\\\":\\\"cpu\\\",\\\"colOccupation\\\":\\\"6\\\",\\\"order\\\":\\\"1\\\",\\\"appName\\\":\\\"UCO\\\"}]\"}");
		assertTrue(linked.contains("\"success\":true"), linked);
		String links = call("/fast-monitor/boardmgr", "queryLinkedIndex", "{\"boardCode\":\"B1\"}");
		assertTrue(links.contains("\"cpu\""), links);
		// the board page (its template of 006)
		String page = call("/fast-monitor/boardmgr", "list", "{}");
		// The list operation answers the board page as HTML rather than JSON.
		assertTrue(page.contains("<h1>boardmgr</h1>"), page);
	}

	@Test
	@Order(5)
	void systemResourceOfANodeRaisesItsAlert() throws Exception {
		try (MongoClient mongo = new MongoClient("127.0.0.1", mongoPort)) {
			// The alert collection is dropped first, so the calls below start from no stored
			// alerts.
			mongo.getDatabase("fast").getCollection("T_S_SYSTEM_MONITOR_ALERTS").drop();
		}
		String data = call("/fast-monitor/resMonitor", "getDataById", "{\"node\":\"127.0.0.1:8080\"}");
		assertTrue(data.contains("\"success\":true"), data);
		String alerts = call("/fast-monitor/resMonitor", "getAlerts", "{}");
		assertTrue(alerts.contains("\"success\":true"), alerts);
	}

	@Test
	@Order(6)
	void cacheConsoleGathersTheCacheStatistics() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base
				+ "/ws/com/brabelor/fast/doctor/support/cachemonitor/service/ICacheMonitorRestfulService/getAllCacheStatistics").openConnection();
		// No body is written; the answer is expected to be a JSON array of statistics.
		c.setRequestMethod("POST");
		String stats = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// one entry a cache of this node (none of this build's bundles declares one)
		assertTrue(stats.startsWith("[") && stats.endsWith("]"), stats);
	}

	@Test
	@Order(7)
	void anIndicatorPlugInIsInstalledAndUninstalledThroughTheDeployAdmin() throws Exception {
		// The HashMap argument as an escaped JSON string: two deploy types, monitorIndex and
		// doctor, each with its implementing class and store path; upload's type must be one of
		// these codes.
		String types = "{\\\"monitorIndex\\\":{\\\"typeCode\\\":\\\"monitorIndex\\\",\\\"typeName\\\":\\\"Indicators\\\",\\\"implClass\\\":"
				+ "\\\"com.brabelor.fast.monitor.deploy.MonitorIndexDeploy\\\",\\\"storeRelativePath\\\":\\\"deploy/index\\\"},\\\"doctor\\\":{\\\"typeCode\\\":"
				+ "\\\"doctor\\\",\\\"typeName\\\":\\\"Views\\\",\\\"implClass\\\":\\\"com.brabelor.fast.monitor.deploy.MonitorDeploy\\\",\\\"storeRelativePath\\\":\\\"deploy/doctor\\\"}}";
		String init = wire("{\"className\":\"com.brabelor.deploy.service.IFastDeployAdmin\",\"methodName\":\"initFastDeployConfig\","
				+ "\"paraAssemble\":[{\"paraType\":\"HashMap\",\"paraValue\":\"" + types + "\"}]}");
		assertTrue(init.contains("\"retValue\":\"success\""), init);
		Path jar = root.resolve("test.monitor.mem_1.0.0.jar");
		indicatorPlugin(jar, "test.monitor.mem", "MEM", "ACME");
		// The first jar carries Bundle-Vendor ACME and its upload is refused; the same jar path is
		// then rebuilt with the vendor the server's CPU plug-in uses and accepted.
		String refused = upload("monitorIndex", jar.getFileName().toString(), Files.readAllBytes(jar));
		assertTrue(refused.contains("bundle创建者不合法"), refused);
		indicatorPlugin(jar, "test.monitor.mem", "MEM", "YSS");
		assertEquals("{\"success\":true}", upload("monitorIndex", jar.getFileName().toString(), Files.readAllBytes(jar)));
		awaitLog("监控指标bundle：test.monitor.mem------>归档数据清理作业启动", 120);
		String indexes = call("/admin/monitor/monitorIndex", "query", "{\"pageNo\":1,\"pageSize\":20}");
		// Two indicators now, CPU and MEM; uninstalling code MEM brings the count back to one.
		assertTrue(indexes.contains("\"totalRecord\":2"), indexes);
		String removed = call("/fast-deploy/deploy", "uninstall", "{\"type\":\"monitorIndex\",\"bizids\":\"MEM\",\"myids\":\"MEM\"}");
		assertTrue(removed.contains("\"success\":true"), removed);
		indexes = call("/admin/monitor/monitorIndex", "query", "{\"pageNo\":1,\"pageSize\":20}");
		assertTrue(indexes.contains("\"totalRecord\":1"), indexes);
	}

	@Test
	@Order(8)
	void aLegacyViewIsDeployedAndItsGroovyScriptRendersTheIndex() throws Exception {
		// The view package is a zip built in memory holding one file, UCO_cpu.xml: a SQL data
		// source ds1 on dbservice001 and a Groovy class that turns its rows into a table with the
		// column HOST.
		java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(zip)) {
			z.putNextEntry(new java.util.zip.ZipEntry("UCO_cpu.xml"));
			// ${CLASS_NAME} stays literal text, since Java strings do not interpolate; the key
			// UCO-cpu-ds1 joins the appName, code and dataSource id given above.
			z.write(("<monitor><desc><code>cpu</code><name>CPU</name><viewType>TABLE</viewType><appName>UCO</appName><groupName>G1</groupName></desc><dataSources>"
					+ "<dataSource id=\"ds1\" type=\"SQL\" dbsetting=\"dbservice001\">select 'node1' as HOST from dual</dataSource></dataSources>"
					+ "<calculaiton><executor type=\"GROOVY\">import com.brabelor.fast.doctor.support.monitor.service.IViewTableService\n"
					+ "import com.brabelor.fast.doctor.support.monitor.service.pojo.TableData\nclass ${CLASS_NAME} implements IViewTableService {\n"
					+ "TableData buildView(Map data) { new TableData(columns: ['HOST'], rows: data['UCO-cpu-ds1']) } }</executor></calculaiton></monitor>")
					.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals("{\"success\":true}", upload("doctor", "MonitorView1.zip", zip.toByteArray()));
		// Code UCO_cpu and board B1 are the index saved and bound in the order-4 test; node1 in
		// the answer comes from the SQL's select.
		String view = call("/fast-monitor/bizmonitor", "_index", "{\"code\":\"UCO_cpu\",\"dashBoardCode\":\"B1\","
				+ "\"startTime\":\"2024-05-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}");
		assertTrue(view.contains("\"type\":\"TABLE\"") && view.contains("node1"), view);
	}

	@Test
	@Order(9)
	void theAutomationMonitorFindsTheLatestRunOfAProcess() throws Exception {
		try (MongoClient mongo = new MongoClient("127.0.0.1", mongoPort)) {
			com.mongodb.client.MongoCollection<Document> runs = mongo.getDatabase("fast").getCollection("T_S_AUTO_PROCESS_STATISTICS");
			// Two runs of process P1: PC1 starting at the epoch and PC2 starting now, so the
			// latest by start date is PC2.
			runs.insertOne(new Document("c_PROCCESS_CODE", "P1").append("c_DISPATCH_NO", "PC1").append("d_START_DATE", new java.util.Date(0)));
			runs.insertOne(new Document("c_PROCCESS_CODE", "P1").append("c_DISPATCH_NO", "PC2").append("d_START_DATE", new java.util.Date()));
		}
		String latest = call("/fast-monitor/autoMonitor", "getLatestPc", "{\"processCode\":\"P1\"}");
		assertTrue(latest.contains("\"pc\":\"PC2\""), latest);
	}

	@Test
	@Order(10)
	void aThreadCapturePlanIsSavedThroughTheClientGateway() throws Exception {
		// A ThreadCaptureMgr argument named by its simple name; the two times are epoch
		// milliseconds an hour apart, 1714561200000 − 1714557600000 = 3600000.
		String saved = wire("{\"className\":\"IThreadCaptureMgrService\",\"methodName\":\"insert\",\"paraAssemble\":[{\"paraType\":"
				+ "\"ThreadCaptureMgr\",\"paraValue\":\"{\\\"c_TEMPLATE_NAME\\\":\\\"t1\\\",\\\"c_SERVER_IP\\\":\\\"127.0.0.1\\\",\\\"c_SERVER_IP_PORT\\\":"
				+ "\\\"8080\\\",\\\"c_GENERATE_TYPE\\\":\\\"1\\\",\\\"d_BEGIN_TIME\\\":1714557600000,\\\"d_END_TIME\\\":1714561200000}\"}]}");
		// An answer with retValue and without messagesLink counts as a saved plan.
		assertTrue(saved.contains("\"retValue\"") && !saved.contains("messagesLink"), saved);
	}

	@Test
	@Order(11)
	void theAppServerAndSqlDiagnosticsAnswerThroughTheClientGateway() throws Exception {
		// A call with no arguments: paraAssemble is an empty list.
		String server = wire("{\"className\":\"IAppServerDiagQueryService\",\"methodName\":\"queryServerInfoDiagDataList\",\"paraAssemble\":[]}");
		// JavaMelody's report of this node (/monitoring)
		assertTrue(server.contains("Java使用的内存") && server.contains("\"operRes\":\"Success\""), server);
		// a list of 021's pojo, named by its simple name
		String marked = wire("{\"className\":\"IDiagSampleQueryService\",\"methodName\":\"markSampleDataToStandard\",\"paraAssemble\":["
				+ "{\"paraType\":\"DiagSQLScriptData\",\"paraValue\":\"[{\\\"c_DIAG_TIME\\\":\\\"2024-05-01 00:00:00\\\"}]\"}]}");
		assertTrue(marked.contains("\"retValue\":\"Success\""), marked);
		// Two String arguments, the column N_EXEC_COUNT and the value 0.
		String standard = wire("{\"className\":\"IDiagSampleQueryService\",\"methodName\":\"queryStandardSQLDiagDataList\",\"paraAssemble\":["
				+ "{\"paraType\":\"String\",\"paraValue\":\"N_EXEC_COUNT\"},{\"paraType\":\"String\",\"paraValue\":\"0\"}]}");
		assertTrue(standard.contains("\"operRes\":\"Success\""), standard);
	}

	@Test
	@Order(12)
	void theDaysAnalysedDataIsArchived() throws Exception {
		try (MongoClient mongo = new MongoClient("127.0.0.1", mongoPort)) {
			com.mongodb.client.MongoCollection<Document> archive = mongo.getDatabase("fast").getCollection("T_MT_ARCHIVE_CPU");
			// the index's archive job runs 120 s after the plug-in's start
			for (long end = System.currentTimeMillis() + 150_000; archive.countDocuments() == 0 && System.currentTimeMillis() < end;) {
				Thread.sleep(1000);
			}
			Document archived = archive.find().first();
			assertTrue(archived != null && "CPU".equals(archived.get("indexCode")), String.valueOf(archived));
		}
	}

	@Test
	@Order(9999)
	void diagnosticPluginIsUnregisteredAtStop() throws Exception {
		// The highest order, so it runs after every other test; stopping the server here is why
		// close() checks isAlive.
		server.destroy();
		server.waitFor();
		awaitLog("诊断项jvm(JVM)已停止", 5);
	}

	@Test
	@Order(1020)
	void operationLogsSavedInMongoAreListed() throws Exception {
		String log = "/ws/com/brabelor/fast/systemmanager/support/operLog/controller/IOperLogController/";
		// The query is made before any log is saved and must still succeed.
		String none = rest(log + "queryByCondition", "{}");
		assertTrue(none.contains("\"operRes\":\"Success\""), none);
		assertEquals("Success", rest(log + "saveOperLog", "{\"funCode\":\"userMgr\",\"operType\":\"ADD\",\"state\":\"成功\"}"));
		// Both an empty condition and a date range from 2024-01-01 to today must list the userMgr
		// entry saved above.
		for (String query : new String[] { "{}", "{\"D_TRADE_START\":\"2024-01-01\",\"D_TRADE_END\":\"" + java.time.LocalDate.now() + "\"}" }) {
			String listed = rest(log + "queryByCondition", query);
			assertTrue(listed.contains("\"c_FUN_CODE\":\"userMgr\""), listed);
		}
	}

	@Test
	@Order(1021)
	void theAutomationMonitorsRunViewListsItsFailedItems() throws Exception {
		try (MongoClient mongo = new MongoClient("127.0.0.1", mongoPort)) {
			// A failed item for run PC2, the latest run of P1 inserted in the order-9 test.
			mongo.getDatabase("fast").getCollection("yssbizlog").insertOne(new Document("batchId", "PC2").append("c_Doing_Type", "Fail").append("c_Item_Code", "task1"));
		}
		String run = call("/fast-monitor/autoMonitor", "getDataById", "{\"processCode\":\"P1\",\"dispatchNo\":\"PC2\"}");
		assertTrue(run.contains("\"c_Item_Code\":\"task1\""), run);
		// a run that was never stored: answered, with no data
		String none = call("/fast-monitor/autoMonitor", "getDataById", "{\"processCode\":\"P1\",\"dispatchNo\":\"PC9\"}");
		// PC9 has no run stored, yet the answer still reports success with no item.
		assertTrue(none.contains("\"success\":true") && !none.contains("c_Item_Code"), none);
	}

	@Test
	@Order(1022)
	void theSystemResourcesShowThisNodesSample() throws Exception {
		String node = base.replaceAll("^http://([^/]+)/.*$", "$1");
		String data = "";
		// Polls each second for up to 90 s until the answer carries an osName, then checks it
		// names this node's address.
		for (long end = System.currentTimeMillis() + 90_000; !data.contains("\"osName\":\"") && System.currentTimeMillis() < end; Thread.sleep(1000)) {
			data = call("/fast-monitor/resMonitor", "getDataById", "{\"node\":\"" + node + "\"}");
		}
		assertTrue(data.contains("\"address\":\"" + node + "\"") && data.contains("\"osName\":\""), data);
	}

	@Test
	@Order(1023)
	void aBoundIndicatorIsNotUninstalledAndItsOldDataIsCleaned() throws Exception {
		try (MongoClient mongo = new MongoClient("127.0.0.1", mongoPort)) {
			MongoDatabase fast = mongo.getDatabase("fast");
			// Old DISK documents are inserted before the DISK plug-in exists; its start is
			// expected to remove both.
			fast.getCollection("T_MT_ANALYZER_DISK").insertOne(new Document("indexCode", "DISK").append("streamTime", 0L));
			fast.getCollection("T_MT_ARCHIVE_DISK").insertOne(new Document("indexCode", "DISK").append("archivedDate", "2000-01-01"));
			Path jar = root.resolve("test.monitor.disk_1.0.0.jar");
			indicatorPlugin(jar, "test.monitor.disk", "DISK", "YSS");
			assertEquals("{\"success\":true}", upload("monitorIndex", jar.getFileName().toString(), Files.readAllBytes(jar)));
			awaitLog("监控指标bundle：test.monitor.disk------>归档数据清理作业启动", 120);
			// Waits up to 10 s, in steps of 0.5 s, for the archive collection to empty.
			for (long end = System.currentTimeMillis() + 10_000; fast.getCollection("T_MT_ARCHIVE_DISK").countDocuments() > 0
					&& System.currentTimeMillis() < end; Thread.sleep(500)) {
				// the clean-up jobs run at the plug-in's start
			}
			assertEquals(0, fast.getCollection("T_MT_ANALYZER_DISK").countDocuments());
			assertEquals(0, fast.getCollection("T_MT_ARCHIVE_DISK").countDocuments());
		}
		// Binding DISK to dashboard D1 is what makes the uninstall below refused.
		String linked = call("/admin/monitor/linkageMgr", "linkIndexData", "{\"boardCode\":\"D1\",\"dataList\":\"[{\\\"dashboardCode\\\":"
				+ "\\\"D1\\\",\\\"indexCode\\\":\\\"DISK\\\",\\\"indexAlias\\\":\\\"disk\\\",\\\"cols\\\":6,\\\"order\\\":1,\\\"paramValues\\\":[]}]\"}");
		assertTrue(linked.contains("\"success\":true"), linked);
		String refused = call("/fast-deploy/deploy", "uninstall", "{\"type\":\"monitorIndex\",\"bizids\":\"DISK\",\"myids\":\"DISK\"}");
		assertTrue(refused.contains("不能卸载"), refused);
	}

	/** A REST call: the body as it is (JSON). */
	private String rest(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A BaseServlet call: ?operate=, the parameter as JSON. */
	private String call(String alias, String operate, String parameter) throws Exception {
		// operate goes in the query string and the JSON goes URL-encoded as the form field
		// parameter.
		HttpURLConnection c = (HttpURLConnection) new URL(base + alias + "?operate=" + operate).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		// Closing the stream ends the request body before the answer is read.
		try (OutputStream o = c.getOutputStream()) {
			o.write(("parameter=" + URLEncoder.encode(parameter, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A deploy package uploaded to 003's deploy admin (multipart, as its page posts it). */
	private String upload(String type, String name, byte[] file) throws Exception {
		// type picks the deploy type registered in the order-7 test, monitorIndex or doctor.
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/fast-deploy/deploy?operate=uploadFile&type=" + type).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
		try (OutputStream o = c.getOutputStream()) {
			// A single multipart part named file with a fixed boundary b0; the file bytes are
			// written raw between the part header and the closing boundary.
			o.write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			o.write(file);
			o.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		// Status 400 and above is read from the error stream, because getInputStream throws there;
		// a refused upload thus returns its body for the test to check.
		return new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A call through 003's client gateway (its wire form: gzip, then Base64). */
	private String wire(String call) throws Exception {
		java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
		// Closing the gzip stream writes its trailer, so the bytes are complete before they are
		// encoded.
		try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(zipped)) {
			gz.write(call.getBytes(StandardCharsets.UTF_8));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(base + "/clientInvoke").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(java.util.Base64.getEncoder().encode(zipped.toByteArray()));
		// The answer comes back in the same form: Base64 decoded first, then gunzipped.
		byte[] answer = java.util.Base64.getDecoder().decode(c.getInputStream().readAllBytes());
		return new String(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(answer)).readAllBytes(), StandardCharsets.UTF_8);
	}

	private void awaitLog(String text, int seconds) throws Exception {
		// Re-reads the whole of start.log each second; returns at the first match, else throws an
		// AssertionError once the given seconds pass.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (Files.readString(root.resolve("start.log"), StandardCharsets.UTF_8).contains(text)) {
				return;
			}
			Thread.sleep(1000);
		}
		throw new AssertionError("no \"" + text + "\" in " + root.resolve("start.log"));
	}

	private static int freePort() throws Exception {
		// Port 0 lets the OS pick a free port; the socket is closed before the caller uses the
		// number.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static void diagnosticPlugin(Path jar) throws Exception {
		// The jar's plugin.xml declares diagnostic data jvm served by JvmDiagnosticData, whose
		// compiled class is copied in from target/test-classes.
		Manifest m = manifest("test.doctor.jvm", "com.brabelor.fast.doctor.support.Util.BaseDoctorPluginActivator", "TestDoctorJvm");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), m)) {
			add(out, "plugin.xml", ("<plugin><extension point=\"com.brabelor.doctor\"><diagnostic-data id=\"jvm\" name=\"JVM\" service=\""
					+ "com.brabelor.server.doctor.JvmDiagnosticData\"/></extension></plugin>").getBytes(StandardCharsets.UTF_8));
			add(out, PLUGIN + "JvmDiagnosticData.class", Files.readAllBytes(Paths.get("target/test-classes", PLUGIN, "JvmDiagnosticData.class")));
		}
	}

	private static void indicatorPlugin(Path jar, String name, String code, String vendor) throws Exception {
		// The code names the index and prefixes its data source, analyzer and schedule codes, e.g.
		// CPU gives dsCPU, aCPU and sCPU; the same four test classes go in for every code, and
		// vendor becomes Bundle-Vendor.
		Manifest m = manifest(name, "com.brabelor.server.doctor.CpuIndexActivator", "TestMonitor" + code);
		m.getMainAttributes().putValue("Bundle-Vendor", vendor);
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar), m)) {
			add(out, "META-INF/monitor/monitor.xml", ("<monitor><desc><code>" + code + "</code><name>CPU use</name><appName>FAST</appName></desc>"
					+ "<view viewType=\"TABLE\" implClass=\"com.brabelor.server.doctor.CpuTableView\"/>"
					+ "<dataSources><dataSource code=\"ds" + code + "\" type=\"ANALYZER_DATA\" monitorType=\"FAST_SERVER_RESOURCE_INFO\"/></dataSources>"
					+ "<analyzers><analyzer code=\"a" + code + "\" name=\"same\" type=\"FAST_SERVER_RESOURCE_INFO\" apiLevel=\"LOW\" "
					+ "implClass=\"com.brabelor.server.doctor.CpuAnalyzer\"/></analyzers>"
					+ "<schedul code=\"s" + code + "\" name=\"daily\" implClass=\"com.brabelor.server.doctor.CpuArchive\" schedulCycleMs=\"600000\"/>"
					+ "<params><param key=\"host\" labelName=\"Host\" type=\"VIEW\" inputType=\"TEXT\" defaultOperation=\"=\" defaultValue=\"node1\">"
					+ "<operation key=\"=\" name=\"is\"/></param></params></monitor>").getBytes(StandardCharsets.UTF_8));
			for (String c : new String[] { "CpuIndexActivator", "CpuAnalyzer", "CpuTableView", "CpuArchive" }) {
				add(out, PLUGIN + c + ".class", Files.readAllBytes(Paths.get("target/test-classes", PLUGIN, c + ".class")));
			}
		}
	}

	private static Manifest manifest(String name, String activator, String appCode) {
		Manifest m = new Manifest();
		Attributes a = m.getMainAttributes();
		a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		a.putValue("Bundle-ManifestVersion", "2");
		a.putValue("Bundle-SymbolicName", name);
		a.putValue("Bundle-Version", "1.0.0");
		a.putValue("Bundle-Activator", activator);
		a.putValue("Bundle-AppCode", appCode);
		// DynamicImport-Package * lets the bundle's classes load any package exported at run time,
		// with no Import-Package list.
		a.putValue("DynamicImport-Package", "*");
		return m;
	}

	private static void add(JarOutputStream out, String name, byte[] bytes) throws Exception {
		// Each entry is opened, written and closed in turn; JarOutputStream holds one open entry
		// at a time.
		out.putNextEntry(new JarEntry(name));
		out.write(bytes);
		out.closeEntry();
	}
}
