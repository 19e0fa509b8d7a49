/*
 * Exercises the ZooKeeper registry singleton against a server started once for the class. The
 * first test registers a node and checks its provider and config paths. It reads the session that
 * owns the ephemeral provider node through the Curator handle, which it reaches by reflection,
 * then kills that session and waits until a new session owns a re-created provider node. The
 * second test subscribes a node listener at the root and checks that the application context's
 * node map drops other nodes whose provider entry is deleted but keeps the current node. The third
 * checks which registry the factory picks from the register-to-ZooKeeper flag.
 */
package com.brabelor.fast.servicecenter.support.registry.zookeeper;

import com.brabelor.fast.servicecenter.support.ZkTestSupport;
import com.brabelor.fast.servicecenter.support.registry.common.NoneRegistry;
import com.brabelor.fast.servicecenter.support.registry.common.RegistryFactory;
import com.brabelor.fast.servicecenter.support.registry.common.ZkStateListenerImpl;
import com.brabelor.fast.servicecenter.support.registry.common.listener.NodeNotifyListener;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.RpcConstants;

import java.lang.reflect.Field;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.test.KillSession;
import org.apache.zookeeper.data.Stat;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.brabelor.fast.servicecenter.support.ZkTestSupport.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ZookeeperRegistryTest {

	private static ZookeeperRegistry registry;

	@BeforeAll
	static void start() throws Exception {
		ZkTestSupport.startZk();
		registry = ZookeeperRegistry.getInstance();
	}

	@Test
	void registeredNodeIsEphemeralAndComesBackAfterSessionLoss() throws Exception {
		// The listener is added before registering, so it is in place when the session is killed
		// below.
		registry.addSessionStateListener(new ZkStateListenerImpl());
		Node node = new Node("10.0.0.5", "8081");
		assertTrue(registry.register(node));

		ZookeeperClient zk = registry.getZkClient();
		String providerPath = ZkPathUtils.getNodeTempPath(node);
		// The provider path is the providers folder plus the path-encoded static string of the
		// node.
		assertEquals("/yss/nodes/providers/" + ZkPathUtils.encode(node.toStaticString()), providerPath);
		assertTrue(zk.isExists(providerPath));
		assertTrue(zk.isExists(ZkPathUtils.getNodeConfigPath(node)));

		CuratorFramework curator = curatorOf(zk);
		long oldSession = curator.getZookeeperClient().getZooKeeper().getSessionId();
		// In ZooKeeper an ephemeral node's owner is the id of the session that created it, so this
		// equality proves the provider node is ephemeral and tied to the current session.
		assertEquals(oldSession, curator.checkExists().forPath(providerPath).getEphemeralOwner());

		// Expires the session on the server, as a network loss long enough to time it out would;
		// ZooKeeper then deletes that session's ephemeral nodes.
		KillSession.kill(curator.getZookeeperClient().getZooKeeper());

		// Passes only when all three hold together: a new session id, a provider node, and that
		// node owned by the new session, so the old session's node never counts.
		await(() -> {
			long session = curator.getZookeeperClient().getZooKeeper().getSessionId();
			Stat stat = curator.checkExists().forPath(providerPath);
			return session != oldSession && stat != null && stat.getEphemeralOwner() == session;
		});
	}

	@Test
	void nodeListenerTracksOtherNodesAndKeepsTheCurrentOne() throws Exception {
		registry.subscribe(RpcConstants.ROOT_NODE, new NodeNotifyListener());
		Node other = new Node("10.0.0.6", "8080");
		Node current = AppContext.getInstance().getCurrentNode();
		registry.register(other);
		registry.register(current);
		await(() -> AppContext.getInstance().getAllNodes().containsKey(other)
				&& AppContext.getInstance().getAllNodes().containsKey(current));

		// the provider entries vanish, as when those nodes' sessions end
		registry.getZkClient().delete(ZkPathUtils.getNodeTempPath(other));
		registry.getZkClient().delete(ZkPathUtils.getNodeTempPath(current));
		// await covers the other node's removal, and the sleep gives the listener time to handle
		// the current node's deletion before the check that the current node stayed.
		await(() -> !AppContext.getInstance().getAllNodes().containsKey(other));
		Thread.sleep(500);
		assertTrue(AppContext.getInstance().getAllNodes().containsKey(current));
	}

	@Test
	void registryFactoryFallsBackToNoneRegistryWithoutZookeeper() {
		assertSame(registry, RegistryFactory.getInstance().getRegistry());
		// RPC_CONFIG is static and shared by every test, so the finally block restores true for
		// the tests that follow.
		RpcConstants.RPC_CONFIG.setRegisterToZk(false);
		try {
			assertSame(NoneRegistry.getInstance(), RegistryFactory.getInstance().getRegistry());
		} finally {
			RpcConstants.RPC_CONFIG.setRegisterToZk(true);
		}
	}

	/** The Curator handle behind the client, to expire its session as a network loss would. */
	private static CuratorFramework curatorOf(ZookeeperClient zk) throws Exception {
		// getDeclaredField looks only at the runtime class's own fields, so this needs a field
		// named client declared directly on the client's concrete class, or it throws
		// NoSuchFieldException.
		Field field = zk.getClass().getDeclaredField("client");
		field.setAccessible(true);
		return (CuratorFramework) field.get(zk);
	}
}
