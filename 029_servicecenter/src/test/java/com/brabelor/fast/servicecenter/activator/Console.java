package com.brabelor.fast.servicecenter.activator;

import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.util.JsonUtil;

import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.curator.test.TestingServer;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The console as its bundle runs it: one ZooKeeper (Curator's TestingServer) behind 030's registry
 * client, the registry views registered by ServiceCenterActivator, and registry entries laid out as
 * the nodes, applications and services of a cluster register them.
 */
public final class Console {

	/** A start time 1 hour, 2 minutes and 5 seconds ago, in the registry's form. */
	public static final String STARTED = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3725000L));

	private static TestingServer server;

	private Console() {
	}

	/** Starts ZooKeeper and the activator's service registration once, and empties /yss. */
	public static synchronized CuratorZookeeperClient zk() throws Exception {
		if (server == null) {
			server = new TestingServer(true);
			RpcConstants.RPC_CONFIG.setRegistryAddress(server.getConnectString());
			RpcConstants.RPC_CONFIG.setSessionTimeOut(10000);
			new ServiceCenterActivator().registerService(osgi());
		}
		CuratorZookeeperClient zk = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		wipe(zk, "/yss");
		for (String folder : new String[] { "/yss/nodes/configers", "/yss/nodes/providers", "/yss/apps/configers", "/yss/apps/providers", "/yss/services", "/yss/configers" }) {
			zk.create(folder, false);
		}
		return zk;
	}

	private static void wipe(CuratorZookeeperClient zk, String path) {
		if (zk.isExists(path)) {
			for (String child : zk.getChildren(path)) {
				wipe(zk, path + "/" + child);
			}
			zk.delete(path);
		}
	}

	/** A bare OSGi context holding this bundle, as the host hands it to the activator. */
	private static BundleContext osgi() {
		ClassLoader loader = Console.class.getClassLoader();
		BundleContext[] ctx = new BundleContext[1];
		Bundle bundle = (Bundle) Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getHeaders":
				Hashtable<String, String> headers = new Hashtable<>();
				headers.put("Bundle-Activator", ServiceCenterActivator.class.getName());
				return headers;
			case "loadClass":
				return Class.forName((String) a[0]);
			case "getBundleContext":
				return ctx[0];
			default:
				return null;
			}
		});
		ctx[0] = (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getBundles".equals(m.getName()) ? new Bundle[] { bundle } : "getBundle".equals(m.getName()) ? bundle : null);
		YssContextFactory.getInstance().setOsgiContext(ctx[0]);
		return ctx[0];
	}

	public static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	public static List<Map<String, String>> rows(ResultDto result) {
		return (List<Map<String, String>>) result.getData();
	}

	public static Parameter request(String... nameValues) {
		Parameter p = new Parameter();
		p.putAll(map((Object[]) nameValues));
		return p;
	}

	private static String key(Map<String, Object> m) throws Exception {
		return URLEncoder.encode(JsonUtil.toString(m), "UTF-8");
	}

	/** A node: its config (name, start time) and, while on, its provider entry; returns its child name. */
	public static String node(CuratorZookeeperClient zk, String ip, String port, String name, String startTime, boolean on) throws Exception {
		String child = key(map("ip", ip, "port", port, "name", "host-" + port, "operationSystem", "Linux"));
		zk.create("/yss/nodes/configers/" + child, JsonUtil.toString(map("name", name, "startTime", startTime)), false);
		if (on) {
			zk.create("/yss/nodes/providers/" + child, "{}", true);
		}
		return child;
	}

	/** An application of a node: its config (strategy, state) and, while started, its provider entry. */
	public static String app(CuratorZookeeperClient zk, String ip, String port, String appCode, String appName, boolean started) throws Exception {
		String child = key(appName == null ? map("appCode", appCode, "ip", ip, "port", port) : map("appCode", appCode, "appName", appName, "ip", ip, "port", port));
		zk.create("/yss/apps/configers/" + child,
				JsonUtil.toString(map("startTime", STARTED, "balance", "POLLING", "weight", "1", "state", "started", "startLevel", "4")), false);
		if (started) {
			zk.create("/yss/apps/providers/" + child, "{}", true);
		}
		return child;
	}

	/** A service provider of an application. */
	public static String service(CuratorZookeeperClient zk, String ip, String port, String appCode, String iface) throws Exception {
		String child = key(map("interfaceName", iface, "appCode", appCode, "ip", ip, "port", port, "protocol", "HTTP",
				"serviceInfo", map("className", iface + "Impl")));
		zk.create("/yss/services/" + iface + "/providers/" + child, "{}", true);
		return child;
	}
}
