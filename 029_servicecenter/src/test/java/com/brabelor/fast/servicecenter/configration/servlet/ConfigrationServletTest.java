/*
 * Builds two config files under /yss/configers/global and drives the config servlet with a null
 * request and a proxy response. Each file is a node with a prop child and a data child. The tests
 * cover the folder-then-file tree and its name filter, reading and updating content, refusing
 * paths outside the config centre, single and zipped export, and properties and per-file
 * validation.
 */
package com.brabelor.fast.servicecenter.configration.servlet;

import static com.brabelor.fast.servicecenter.activator.Console.map;
import static com.brabelor.fast.servicecenter.activator.Console.request;
import static com.brabelor.fast.servicecenter.activator.Console.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.servicecenter.activator.Console;
import com.brabelor.fast.servicecenter.configration.ConfigrationService;
import com.brabelor.fast.servicecenter.support.configCenter.listener.RuntimeConfigService;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config centre's files in /yss/configers: tree, content, update, export and checks. */
class ConfigrationServletTest {

	/**
	 * Each config file is a registry node whose prop child holds JSON metadata and whose data
	 * child holds the file text.
	 */
	private static final String RUNTIME = "/yss/configers/global/runtime.properties";
	private static final String CACHE = "/yss/configers/global/cache.xml";

	private CuratorZookeeperClient zk;

	@BeforeEach
	void registry() throws Exception {
		zk = Console.zk();
		// Only runtime.properties gets metadata naming a checker class and a file path. cache.xml
		// gets empty JSON, which the validation test relies on.
		zk.create(RUNTIME + "/prop", JsonUtil.toString(map("serviceClass", RuntimeConfigService.class.getName(),
				"filePath", "global/runtime.properties", "fileDesc", "runtime")), false);
		zk.create(RUNTIME + "/data", "server.port=8080", false);
		zk.create(CACHE + "/prop", "{}", false);
		zk.create(CACHE + "/data", "<cache/>", false);
	}

	private ResultDto call(String... nameValues) {
		// Every call goes through doCustomMethod with null request and response; the operate
		// parameter picks the operation.
		return new ConfigrationServlet().doCustomMethod(null, null, request(nameValues));
	}

	@SuppressWarnings("unchecked")
	private Map<String, String> content(String path) {
		// The content map carries the data text under "data" next to prop fields such as filePath.
		return (Map<String, String>) call("operate", "queryConfigContent", "path", path).getData();
	}

	@Test
	void theTreeListsFoldersBeforeTheirFilesAndFiltersFilesByName() {
		List<Map<String, String>> rows = rows(call("operate", "queryAllConfigrationList", "fileName", ""));
		// One folder row and two file rows; the folder comes first, and the files name it as their
		// parent.
		assertEquals(3, rows.size());
		assertEquals("/yss/configers/global", rows.get(0).get("id"));
		assertEquals("false", rows.get(0).get("isLeaf"));
		assertEquals("true", rows.get(1).get("isLeaf"));
		assertEquals("/yss/configers/global", rows.get(1).get("parent"));
		// Filtering by runtime keeps the folder row plus the one matching file, so the match still
		// has its parent in the tree.
		List<Map<String, String>> runtime = rows(call("operate", "queryAllConfigrationList", "fileName", "runtime"));
		assertEquals(2, runtime.size());
		assertEquals(RUNTIME, runtime.get(1).get("id"));
	}

	@Test
	void contentIsShownAndUpdated() {
		assertEquals("server.port=8080", content(RUNTIME).get("data"));
		assertEquals("global/runtime.properties", content(RUNTIME).get("filePath"));
		call("operate", "updateConfigContent", "path", RUNTIME, "content", "server.port=9090");
		// The update lands in the data child of the given path.
		assertEquals("server.port=9090", zk.getData(RUNTIME + "/data", "utf-8"));
	}

	@Test
	void pathsOutsideTheConfigCentreAreNeitherReadNorWritten() throws Exception {
		// A look-alike file outside /yss/configers that both updates below must leave untouched.
		zk.create("/yss/other/data", "kept", false);
		call("operate", "updateConfigContent", "path", "/yss/other", "content", "x");
		// A .. segment must not lead out of the config centre, so a matching prefix alone must not
		// be enough.
		call("operate", "updateConfigContent", "path", "/yss/configers/../other", "content", "x");
		assertEquals("kept", zk.getData("/yss/other/data", "utf-8"));
		// Reading a path outside the config centre gives an empty map rather than an exception.
		assertTrue(content("/yss/other").isEmpty());
	}

	@Test
	void oneFileIsExportedAsItselfAndSeveralAsAZip() throws Exception {
		Map<String, String> headers = new HashMap<>();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// With a response given, the operation writes straight to it and returns null instead of a
		// result.
		assertEquals(null, new ConfigrationServlet().doCustomMethod(null, response(headers, body),
				request("operate", "exportConfigs", "fileNames", "[\"" + RUNTIME + "\"]")));
		assertEquals("server.port=8080", body.toString("UTF-8"));
		// A single file is sent as its raw text and named by the last path segment.
		assertEquals("attachment; filename=runtime.properties", headers.get("Content-Disposition"));

		// The headers map is reused, so the second export overwrites Content-Disposition.
		body.reset();
		new ConfigrationServlet().doCustomMethod(null, response(headers, body),
				request("operate", "exportConfigs", "fileNames", "[\"" + RUNTIME + "\",\"" + CACHE + "\"]"));
		// Several files go out as one zip whose entries are named by their full registry paths, in
		// request order.
		assertEquals("attachment; filename=yssConfigs.zip", headers.get("Content-Disposition"));
		List<String> entries = new ArrayList<>();
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body.toByteArray()))) {
			for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
				// readAllBytes reads only the current entry, which gives name=text pairs to
				// compare.
				entries.add(e.getName() + "=" + new String(zip.readAllBytes(), "UTF-8"));
			}
		}
		assertEquals(List.of(RUNTIME + "=server.port=8080", CACHE + "=<cache/>"), entries);
	}

	@Test
	void validationReportsAnEmptyPropertyAndRunsTheFilesChecker() {
		// A key with no value gives error_code 1 and a message naming the key with a space on each
		// side, here " b ". A file with no empty value gives 0.
		Map<?, ?> bad = (Map<?, ?>) call("operate", "validateProperties", "content", "a=1\nb=").getData();
		assertEquals("1", bad.get("error_code"));
		assertTrue(bad.get("msg").toString().contains(" b "));
		assertEquals("0", ((Map<?, ?>) call("operate", "validateProperties", "content", "a=1").getData()).get("error_code"));
		// runtime.properties names a checker class in its metadata, and a=1 passes it.
		assertTrue(new ConfigrationService(null).validateConfig(RUNTIME, "a=1").isSuccess());
		// cache.xml names no checker, and validating it throws.
		assertThrows(RuntimeException.class, () -> new ConfigrationService(null).validateConfig(CACHE, "<cache/>"));
	}

	/**
	 * Proxy response that records setHeader calls into the given map and hands out a stream
	 * writing into body. Every other method returns null, so a call to one with a primitive return
	 * type, such as isCommitted, would throw.
	 */
	private static HttpServletResponse response(Map<String, String> headers, ByteArrayOutputStream body) {
		ServletOutputStream out = new ServletOutputStream() {
			// Only the single-byte write is needed, since OutputStream's array writes fall back to
			// it.
			public void write(int b) {
				body.write(b);
			}

			// Writes go to memory and never block, so the stream is always ready.
			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		return (HttpServletResponse) Proxy.newProxyInstance(ConfigrationServletTest.class.getClassLoader(), new Class<?>[] { HttpServletResponse.class },
				(p, m, a) -> {
					if ("setHeader".equals(m.getName())) {
						headers.put((String) a[0], (String) a[1]);
					}
					return "getOutputStream".equals(m.getName()) ? out : null;
				});
	}
}
