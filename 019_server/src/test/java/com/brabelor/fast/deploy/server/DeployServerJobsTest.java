package com.brabelor.fast.deploy.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.deploy.server.activator.DeployServerActivator;
import com.brabelor.fast.deploy.server.deploy.pojo.config.DeployType;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DbInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerConfig;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.SSOInfo;
import com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl;
import com.brabelor.fast.deploy.server.util.DeployConfigUtil;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.util.config.RuntimePropertiesConfigUtil;
import com.brabelor.fast.deploy.server.web.servlet.DispatchServlet;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.sshd.server.SshServer;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.InteractiveProcessShellFactory;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The deployment centre's jobs through its own dispatch servlet (in Jetty, as the launcher mounts it)
 * on a temporary file store and SQLite file, with an in-process SSH server (Apache MINA SSHD) on
 * 127.0.0.1 in front of a copy of the Tomcat stand-in (stubs/tomcat).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class DeployServerJobsTest {

	/**
	 * Static under a per-class lifecycle, so one folder holds the file store, the database and the
	 * Tomcat copy for all tests.
	 */
	@TempDir
	static File root;

	private File tomcat;
	private SshServer sshd;
	private Server jetty;
	private String base;
	/**
	 * A port released right after being allocated, used as S1's HTTP port so that normally nothing
	 * answers on it.
	 */
	private int closedPort;

	@BeforeAll
	void start() throws Exception {
		// Set before the activator starts; assertions throughout expect the deployment centre's
		// files under root/deploy.
		System.setProperty("YSS_FILE", root.getAbsolutePath());
		tomcat = new File(root, "tomcat");
		FileUtils.copyDirectory(new File("../stubs/tomcat"), tomcat);
		// Lets the copied bin/startup.sh run through the SSH shell in the restart test.
		new File(tomcat, "bin/startup.sh").setExecutable(true);
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		// a deployment centre database of the first version: the table without the later columns
		new File(root, "deploy/db").mkdirs();
		// The table is named t_s_server_info in test1.db and lacks the later columns;
		// registerServersInSqlite expects its OLD row to still read back.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + root + "/deploy/db/test1.db")) {
			c.createStatement().execute("create table t_s_server_info (id integer primary key autoincrement, c_code varchar(50),"
					+ " c_name varchar(100), c_ip varchar(50), n_port integer, c_productlines varchar(500))");
			c.createStatement().execute("insert into t_s_server_info (c_code, c_name, c_ip, n_port) values ('OLD', 'old', '10.0.0.1', 80)");
		}
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		// Port 0 picks a free port, read back through sshd.getPort() when servers are registered.
		sshd.setPort(0);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		// Only u/p logs in, so S1 (password p) connects and S2 (password "wrong") does not.
		sshd.setPasswordAuthenticator((user, password, session) -> "u".equals(user) && "p".equals(password));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// Shell and exec requests run real local processes, which is how the copied Tomcat script
		// gets executed.
		sshd.setShellFactory(InteractiveProcessShellFactory.INSTANCE);
		sshd.setCommandFactory(ProcessShellCommandFactory.INSTANCE);
		sshd.start();

		ClassLoader cl = getClass().getClassLoader();
		// Minimal Bundle: getEntry serves resources from the test class path, and every other call
		// gets null back.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(cl, new Class<?>[] { Bundle.class },
				(p, m, a) -> "getEntry".equals(m.getName()) ? cl.getResource((String) a[0]) : null);
		// A BundleContext whose getBundle hands out that Bundle.
		BundleContext context = (BundleContext) Proxy.newProxyInstance(cl, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getBundle".equals(m.getName()) ? bundle : null);
		new DeployServerActivator().start(context);

		jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler web = new ServletContextHandler(ServletContextHandler.SESSIONS);
		// With the servlet mapping below, requests reach DispatchServlet at base + "/server/save"
		// and similar paths.
		web.setContextPath("/YSSUCOBRIDGE");
		web.addServlet(new ServletHolder(new DispatchServlet()), "/webplus/admin/deploy/*");
		// the deployment client of a node waiting to be deployed (S4 is registered at this port)
		web.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				resp.setCharacterEncoding("UTF-8");
				resp.getWriter().write("等待启动");
			}
		}), "/webplus/admin/deploy/client/*");
		jetty.setHandler(web);
		jetty.start();
		// Jetty's actual port serves both base and S4's registered port, so S4 points at the
		// node-client servlet above.
		int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
		base = "http://127.0.0.1:" + port + "/YSSUCOBRIDGE/webplus/admin/deploy";
		// S1 gets the closed port plus SSH and the Tomcat copy; S4 gets no SSH settings.
		saveServer("S1", closedPort, "p", tomcat.getAbsolutePath());
		saveServer("S4", port, null, null);
	}

	@AfterAll
	void stop() throws Exception {
		jetty.stop();
		sshd.stop();
	}

	private Map<String, Object> saveServer(String code, int port, String password, String tomcatDir) throws Exception {
		// JSON built by concatenation; the SSH port, user, password and Tomcat directory are added
		// only when a password is given.
		String form = "{\"c_CODE\":\"" + code + "\",\"c_NAME\":\"node-" + code + "\",\"c_IP\":\"127.0.0.1\",\"n_PORT\":" + port
				+ ",\"c_CONTEXT\":\"YSSUCOBRIDGE\",\"c_PRODUCTLINES\":\"FAST\""
				+ (password == null ? "" : ",\"n_SSHPORT\":" + sshd.getPort() + ",\"c_SSHUSERNAME\":\"u\",\"c_SSHPASSWORD\":\"" + password
						+ "\",\"c_TOMCATDIR\":\"" + tomcatDir + "\"")
				+ "}";
		return call("/server/save", "form", form);
	}

	private Map<String, Object> call(String path, String... params) throws Exception {
		return JsonUtil.toMap(post(path, params), Object.class);
	}

	private String post(String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		// params alternate name, value; only values are URL-encoded, and an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws IOException on an error status, so a 404 or 500 fails the
		// calling test.
		try (InputStream in = conn.getInputStream()) {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		}
	}

	private Map<String, Object> upload(File file, String productLine, String servers) throws Exception {
		PostMethod post = new PostMethod(base + "/bundle/upload");
		List<Part> parts = new ArrayList<Part>();
		parts.add(new StringPart("productLine", productLine));
		// servers is optional JSON mapping a product line to server codes; it is omitted for a
		// plain upload.
		if (servers != null) {
			parts.add(new StringPart("servers", servers));
		}
		parts.add(new FilePart("file", file));
		post.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[0]), post.getParams()));
		new HttpClient().executeMethod(post);
		// The HTTP status is not checked; only the JSON body is returned.
		return JsonUtil.toMap(post.getResponseBodyAsString(), Object.class);
	}

	private File store(String path) {
		return new File(root, "deploy/bundle/files/" + path);
	}

	@Test
	@Order(1)
	void registerServersInSqlite() throws Exception {
		// Saving S2 succeeds despite its wrong SSH password; that password matters only in
		// connectionTestOverSsh.
		assertEquals(Boolean.TRUE, saveServer("S2", closedPort + 1, "wrong", tomcat.getAbsolutePath()).get("success"));
		// Two duplicates are refused: first the same code as S1, then the same IP and port as S1.
		assertEquals("已经存在代码为S1的数据", saveServer("S1", closedPort + 2, null, null).get("message"));
		assertEquals("已经存在ip为127.0.0.1，端口为：" + closedPort + "的数据", saveServer("S9", closedPort, null, null).get("message"));
		// the first version's table got the later columns at start: old rows stay, new ones keep them
		ServerServiceImpl service = new ServerServiceImpl();
		// OLD predates the extra columns yet still reads back, while S1's Tomcat directory and SSH
		// port are kept in them.
		assertEquals("10.0.0.1", service.queryByCode("OLD").getC_IP());
		assertEquals(tomcat.getAbsolutePath(), service.queryByCode("S1").getC_TOMCATDIR());
		assertEquals(sshd.getPort(), service.queryByCode("S1").getN_SSHPORT());
		// Four rows: OLD, S1 and S4 from start, plus S2; the second S1 and S9 were refused.
		assertEquals(4, Integer.parseInt(post("/server/servercount")));
	}

	@Test
	@Order(2)
	void connectionTestOverSsh() throws Exception {
		String s = String.valueOf(closedPort);
		// S1 has working SSH and an existing Tomcat directory, so the answer is "true".
		assertEquals("true", call("/server/test", "ip", "127.0.0.1", "port", s, "context", "YSSUCOBRIDGE", "code", "S1").get("data"));
		// S2 fails the SSH login with its wrong password.
		assertEquals("ssh无法连接", call("/server/test", "ip", "127.0.0.1", "port", s, "context", "YSSUCOBRIDGE", "code", "S2").get("data"));
		// S3 has valid SSH but points at a Tomcat folder that was never created.
		saveServer("S3", closedPort + 3, "p", new File(root, "no-tomcat").getAbsolutePath());
		assertEquals("tomcat目录不存在，需要提前准备好tomcat",
				call("/server/test", "ip", "127.0.0.1", "port", s, "context", "YSSUCOBRIDGE", "code", "S3").get("data"));
		// without SSH settings only the port is tried
		assertNotEquals("true", call("/server/test", "ip", "127.0.0.1", "port", s, "context", "YSSUCOBRIDGE", "code", "NONE").get("data"));
	}

	@Test
	@Order(3)
	void bootstrapRefusedWithoutLicence() throws Exception {
		// A client war file is present, so the refusal can come only from the missing licence
		// file.
		FileUtils.writeStringToFile(new File(root, "deploy/client/emptyClient.war"), "war", "utf-8");
		String data = (String) call("/server/deployClient", "serverCode", "S1").get("data");
		assertTrue(data.startsWith("未在部署服务器找到部署客户端的通用license文件"), data);
		// The refused bootstrap left no client war on the node.
		assertFalse(new File(tomcat, "webapps/YSSUCOBRIDGE.war").exists());
	}

	@Test
	@Order(4)
	void restartStartsTheStoppedTomcatOverSsh() throws Exception {
		// Saves a singleton configuration with S1 serving FAST directly through DeployContext, in
		// the same JVM as the servlet.
		DeployServerInfo info = new DeployServerInfo(new ServerServiceImpl().queryByCode("S1"));
		info.getProductLineList().add(ProductLine.FAST);
		DeployServerConfig config = new DeployServerConfig();
		config.setDeployType(DeployType.SINGLETON);
		config.setDeployServerInfoList(new ArrayList<DeployServerInfo>(Collections.singletonList(info)));
		DeployContext.getInstance().saveConfig(config);
		// what a bootstrap leaves: the client war on the node and the server's folder in the file store
		FileUtils.writeStringToFile(new File(tomcat, "webapps/YSSUCOBRIDGE.war"), "war", "utf-8");
		new File(root, "deploy/client/S1").mkdirs();
		// (MINA's SFTP refuses mkdir of a path ending in "/", which SshUtil.upload sends and OpenSSH takes)
		new File(tomcat, "webapps/YSS_APP/deploy").mkdirs();

		assertEquals(Boolean.TRUE, call("/deploy/restart", "serverCode", "S1").get("success"));
		// The copied Tomcat's log must show it was started through the SSH shell.
		assertTrue(FileUtils.readFileToString(new File(tomcat, "logs/catalina.out"), "utf-8").contains("started"));
		Properties deploy = new Properties();
		try (InputStream in = new FileInputStream(new File(tomcat, "webapps/YSS_APP/deploy/deploy.properties"))) {
			deploy.load(in);
		}
		assertEquals(base.split("/")[2], deploy.getProperty("server"));
		// local holds S1's registered IP and HTTP port.
		assertEquals("127.0.0.1:" + closedPort, deploy.getProperty("local"));
		assertEquals("未取到服务器NONE的服务器信息", call("/deploy/restart", "serverCode", "NONE").get("message"));
	}

	@Test
	@Order(5)
	void configurationCheckAndProductLinesBeforeDeploying() throws Exception {
		// %s takes the server code of the node being checked.
		String data = "{\"deployType\":\"SINGLETON\",\"singletonConfig\":{\"c_SERVER_CODE\":\"%s\",\"c_DB_JDBC_URL\":\"jdbc:h2ora:mem:x\","
				+ "\"c_DB_USER\":\"u\",\"c_DB_PASSWORD\":\"p\",\"c_DB_POOL_SIZE\":\"5\"}}";
		// a reachable node: the local bundle store is checked first, and it holds no MQ war
		Map<String, Object> result = call("/deploy/checkConfig", "data", String.format(data, "S4"));
		// data maps "node-" plus the node name to a JSON string list of errors, parsed here to
		// read the first one.
		List<String> errors = JsonUtil.toList((String) ((Map<?, ?>) result.get("data")).get("node-S4"), String.class);
		assertTrue(errors.get(0).startsWith("产品线MQ"), errors.toString());
		// a stopped node is bootstrapped over SSH first, which the missing licence refuses
		result = call("/deploy/checkConfig", "data", String.format(data, "S1"));
		errors = JsonUtil.toList((String) ((Map<?, ?>) result.get("data")).get("node-S1"), String.class);
		assertTrue(errors.get(0).startsWith("未在部署服务器找到部署客户端的通用license文件"), errors.toString());
		// An unregistered code fails the whole call instead of reporting a per-node error.
		result = call("/deploy/checkConfig", "data", String.format(data, "SX"));
		assertEquals(Boolean.FALSE, result.get("success"));
		assertEquals("未找到SX的服务器信息", result.get("message"));
		// product lines go to a server only when the line's war is in the bundle store
		assertEquals("S1", call("/deploy/queryServersByProduct", "productLine", "FAST").get("data"));
		// Adding a line to S4 is refused while no AUTOMATIC war has been uploaded.
		String message = (String) call("/deploy/addPD", "data", "{\"c_SERVER_CODE\":\"S4\",\"c_PRODUCTLINES\":\"AUTOMATIC\"}").get("message");
		assertTrue(message.startsWith("产品线AUTOMATIC[") && message.contains("未上传对应war包"), message);
	}

	@Test
	@Order(6)
	void uploadComponentsAndGrayRelease() throws Exception {
		File dir = new File(root, "upload");
		File v10 = new File(dir, "YSSAPPFW-V1.0.jar");
		File v11 = new File(dir, "YSSAPPFW-V1.1.jar");
		File v12 = new File(dir, "YSSAPPFW-V1.2.jar");
		// Each jar holds its own file name as content; only the names and versions matter here.
		for (File f : new File[] { v10, v11, v12 }) {
			FileUtils.writeStringToFile(f, f.getName(), "utf-8");
		}
		assertEquals(Boolean.TRUE, upload(v10, "FAST", null).get("success"));
		assertEquals(Boolean.TRUE, upload(v11, "FAST", null).get("success"));
		File plugins = store("FAST/YSSUCOBRIDGE/WEB-INF/plugins");
		// After the second upload only V1.1 stays in the line's plugins folder, and V1.0 has moved
		// under backup.
		assertEquals(Collections.singletonList("YSSAPPFW-V1.1.jar"), Files.list(plugins.toPath()).map(p -> p.getFileName().toString()).toList());
		assertTrue(store("FAST/backup/YSSUCOBRIDGE/WEB-INF/plugins/YSSAPPFW-V1.0.jar").exists());
		// canary: only S1's copy of the line gets the new version
		assertEquals(Boolean.TRUE, upload(v12, "FAST", "{\"FAST\":[\"S1\"]}").get("success"));
		// S1's own copy gets V1.2 without V1.1, while the shared folder keeps V1.1.
		assertTrue(store("FAST/S1/YSSUCOBRIDGE/WEB-INF/plugins/YSSAPPFW-V1.2.jar").exists());
		assertFalse(store("FAST/S1/YSSUCOBRIDGE/WEB-INF/plugins/YSSAPPFW-V1.1.jar").exists());
		assertTrue(new File(plugins, "YSSAPPFW-V1.1.jar").exists());
		// A server code that climbs out of the store with ".." is refused.
		assertEquals("无效的服务器编码../x", upload(v12, "FAST", "{\"FAST\":[\"../x\"]}").get("message"));

		File war = new File(dir, "app.war");
		// A war that holds only WEB-INF/web.xml, so its root has no bundle.xml.
		FileUtils.writeByteArrayToFile(war, zip("WEB-INF/web.xml"));
		assertEquals("war根目录不存在bundle.xml文件", upload(war, "FAST", null).get("message"));
	}

	/**
	 * Builds a one-entry zip in memory; the entry holds "<web-app/>".
	 */
	private static byte[] zip(String entry) throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
			zip.putNextEntry(new java.util.zip.ZipEntry(entry));
			zip.write("<web-app/>".getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	@Test
	@Order(7)
	void configurationCentre() throws Exception {
		String form = "{\"c_PRODUCTLINE\":\"FAST\",\"c_RELA_PATH\":\"%s\",\"c_FILE_NAME\":\"app.properties\",\"c_TEXT\":\"%s\"}";
		call("/config/save", "form", String.format(form, "global", "a=1"));
		File file = new File(root, "deploy/config/FAST/global/app.properties");
		assertEquals("a=1", FileUtils.readFileToString(file, "utf-8"));
		call("/config/update", "form", String.format(form, "global", "a=2"));
		assertEquals("a=2", FileUtils.readFileToString(file, "utf-8"));
		List<Map<String, Object>> datas = (List<Map<String, Object>>) call("/config/query", "productLine", "FAST").get("datas");
		// The query reports the relative path with a trailing slash.
		assertEquals("global/", datas.get(0).get("c_RELA_PATH"));
		assertEquals("app.properties", datas.get(0).get("c_FILE_NAME"));
		// a path that leaves the product line's folder is not written
		call("/config/save", "form", String.format(form, "../../escaped", "x"));
		// "../../escaped" from deploy/config/FAST would resolve to deploy/escaped, which must stay
		// absent.
		assertFalse(new File(root, "deploy/escaped/app.properties").exists());
	}

	@Test
	@Order(8)
	void devOpsInstallMonitoringAndPortal() throws Exception {
		String missing = new File(root, "wars").getAbsolutePath();
		// The wars folder was never created, so install reports the path as missing.
		assertEquals("路径" + missing + "不存在或者不是目录", call("/deploy/install", "path", missing, "wars", "app_FAST.war").get("message"));
		List<Map<String, Object>> menu = JsonUtil.toList(post("/menu"), (Class<Map<String, Object>>) (Class<?>) Map.class);
		assertEquals("deployCenter", menu.get(0).get("code"));
		// The menu reply is a JSON list whose first entry is deployCenter with three children.
		assertEquals(3, ((List<?>) menu.get(0).get("children")).size());
		// Without the javamelody collector deployed, the monitor path answers with a message
		// instead of a page.
		assertEquals("部署中心未部署javamelodyCollectServer，请核对", post("/monitor/javamelody"));
		String page = post("/index");
		// The index page carries the system name and a relative link to server/index.
		assertTrue(page.contains("应用部署系统") && page.contains("href=\"server/index\""), page);
	}

	@Test
	@Order(9)
	void eachDataSourceOfTheSettingsGetsItsOwnProperties() throws Exception {
		List<DbInfo> dbs = new ArrayList<DbInfo>();
		for (String id : new String[] { "db1", "db2" }) {
			DbInfo db = new DbInfo();
			db.setId(id);
			db.setC_DB_JDBC_URL("jdbc:h2ora:mem:" + id);
			db.setC_DB_USER("u_" + id);
			db.setC_DB_PASSWORD("p");
			db.setC_DB_POOL_SIZE("5");
			dbs.add(db);
		}
		// Two data sources go in, with S1 supplying the server side of the settings.
		String xml = DeployConfigUtil.genDbSettingXml(dbs, new DeployServerInfo(new ServerServiceImpl().queryByCode("S1")));
		List<Element> sources = DocumentHelper.parseText(xml).getRootElement().elements("dataSource");
		assertEquals(2, sources.size(), xml);
		for (Element source : sources) {
			assertEquals(6, source.elements("property").size(), xml);
			// Each source must have six properties and carry its own user, u_db1 or u_db2, not
			// another source's.
			assertTrue(source.asXML().contains("value=\"u_" + source.attributeValue("id") + "\""), xml);
		}
	}

	@Test
	@Order(10)
	void aServerWithoutSsoInfoKeepsTheProjectsRuntimeValuesAfterOneWithIt() throws Exception {
		DeployServerInfo first = new DeployServerInfo(new ServerServiceImpl().queryByCode("S1"));
		first.setSsoInfo(new SSOInfo());
		first.getSsoInfo().setSsoServerUrl("10.9.9.9");
		first.getSsoInfo().setSsoClientUrl("10.9.9.8");
		// S1 is given SSO addresses, and its generated properties contain them.
		assertTrue(RuntimePropertiesConfigUtil.genRuntimeProperties(first).contains("10.9.9.9"));
		String second = RuntimePropertiesConfigUtil.genRuntimeProperties(new DeployServerInfo(new ServerServiceImpl().queryByCode("S4")));
		// S4 has no SSO info, and its text is generated right after S1's, so it must show none of
		// S1's 10.9.9.x addresses: nothing carries over between calls.
		assertFalse(second.contains("10.9.9."), second);
	}
}
