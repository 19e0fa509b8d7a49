package com.brabelor.fast.servicecenter.support;

import com.brabelor.framework.api.distributed.RpcConstants;

import java.util.concurrent.Callable;

import org.apache.curator.test.TestingServer;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * One ZooKeeper test server per test JVM: the registry and the config centre are singletons that
 * connect once to RPC_CONFIG's registry address.
 */
public final class ZkTestSupport {

	private static TestingServer server;

	private ZkTestSupport() {
	}

	public static synchronized void startZk() throws Exception {
		if (server == null) {
			server = new TestingServer(true);
			RpcConstants.RPC_CONFIG.setRegistryAddress(server.getConnectString());
			RpcConstants.RPC_CONFIG.setSessionTimeOut(10000);
			RpcConstants.RPC_CONFIG.setRegisterToZk(true);
		}
	}

	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(100);
		}
		fail("condition not met within 60s");
	}
}
