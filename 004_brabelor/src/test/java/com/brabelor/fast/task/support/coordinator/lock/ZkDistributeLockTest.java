/*
 * Runs an in-process ZooKeeper server once for the whole class and points the shared RPC config at
 * it. It then registers the ZooKeeper lock service through proxied OSGi Bundle and BundleContext
 * objects before any test asks LockFactory for a lock. All tests share that server, so lock keys
 * still held when one test ends stay held for the rest of the class; the ZooKeeper tests use
 * distinct keys. Contention from another node is simulated by attempting the lock from a separate
 * thread.
 */
package com.brabelor.fast.task.support.coordinator.lock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.curator.test.TestingServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.brabelor.fast.servicecenter.support.distributedLock.DistributedLockServiceZookeeperImpl;
import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.util.DateUtil;

/**
 * The ZooKeeper task lock (schedulerDistributeLockType=ZK) over the registry's lock service on a ZooKeeper
 * test server: one holder at a time per plan, lock type and day, free again once released.
 */
class ZkDistributeLockTest {

	private static TestingServer zk;

	@BeforeAll
	static void start() throws Exception {
		// Passing true starts the server at once on a free port, so the connect string read on the
		// next line is final.
		zk = new TestingServer(true);
		RpcConstants.RPC_CONFIG.setRegistryAddress(zk.getConnectString());
		RpcConstants.RPC_CONFIG.setSessionTimeOut(10000);
		// the lock service as the registry bundle registers it (YssServiceFactory.registLocalService)
		ClassLoader loader = ZkDistributeLockTest.class.getClassLoader();
		// A one-slot array lets the Bundle proxy's handler return the context that is only created
		// afterwards, which breaks the circular reference between bundle and context.
		BundleContext[] ctx = new BundleContext[1];
		// Answers three methods: getHeaders with a one-entry Bundle-Activator map, loadClass
		// through Class.forName, and getBundleContext with the fake context. Every other method
		// returning boolean gives false, and the rest give null.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getHeaders":
				Hashtable<String, String> headers = new Hashtable<>();
				headers.put("Bundle-Activator", "test");
				return headers;
			case "loadClass":
				return Class.forName((String) a[0]);
			case "getBundleContext":
				return ctx[0];
			default:
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
		// Answers only getBundles, with the single fake bundle; every other call returns null.
		ctx[0] = (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getBundles".equals(m.getName()) ? new Bundle[] { bundle } : null);
		YssContextFactory.getInstance().setOsgiContext(ctx[0]);
		YssServiceFactory.getInstance().registLocalService(DistributedLockService.class.getName(),
				DistributedLockServiceZookeeperImpl.class.getName(), null, null, false, "test");
	}

	@AfterAll
	static void stop() throws Exception {
		zk.close();
	}

	private static TaskLock lock(String plan, String day) {
		TaskLock lock = new TaskLock();
		lock.setC_PLAN_CODE(plan);
		lock.setC_LOCK_TYPE("EXECUTE");
		lock.setD_TASK_DATE(DateUtil.stringtoDate(day, "yyyy-MM-dd HH:mm:ss"));
		lock.setC_NODE_ID("127.0.0.18080");
		return lock;
	}

	/** Takes the lock on another thread, as another executor node's consumer thread would. */
	private static boolean gainElsewhere(ILock lock, TaskLock taskLock) throws Exception {
		// A fresh single-thread executor puts the attempt on another thread. get() waits for it
		// and rethrows any failure wrapped in ExecutionException, and the finally block shuts the
		// executor down either way.
		ExecutorService other = Executors.newSingleThreadExecutor();
		try {
			return other.submit(() -> lock.gainLock(taskLock)).get();
		} finally {
			other.shutdown();
		}
	}

	@Test
	void oneHolderAtATimeUntilReleased() throws Exception {
		ILock lock = LockFactory.getLock("ZK");
		assertTrue(lock.gainLock(lock("PLAN01_PC__valuation", "2024-06-28 00:00:00")));
		assertFalse(gainElsewhere(LockFactory.getLock("zk"), lock("PLAN01_PC__valuation", "2024-06-28 00:00:00")));
		// not reentrant: the holder itself is refused too
		assertFalse(lock.gainLock(lock("PLAN01_PC__valuation", "2024-06-28 00:00:00")));
		// another day or another plan is another lock; times within one day are the same lock
		assertTrue(gainElsewhere(lock, lock("PLAN01_PC__valuation", "2024-06-29 00:00:00")));
		// 15:30 on the 28th is refused while midnight on the 28th is held, so the lock key keeps
		// only the day of D_TASK_DATE.
		assertFalse(gainElsewhere(lock, lock("PLAN01_PC__valuation", "2024-06-28 15:30:00")));
		assertTrue(gainElsewhere(lock, lock("PLAN02_PC__valuation", "2024-06-28 00:00:00")));

		// Release is given a fresh TaskLock with the same plan, type and day, so matching goes by
		// those values, not by object identity.
		lock.releaseLock(lock("PLAN01_PC__valuation", "2024-06-28 00:00:00"));
		assertTrue(gainElsewhere(lock, lock("PLAN01_PC__valuation", "2024-06-28 00:00:00")));
	}

	@Test
	void exclusiveProcessLocksStandApartFromTaskLocks() throws Exception {
		ILock lock = LockFactory.getLock("ZK");
		assertTrue(lock.gainLock("P1_EXCLUSIVE"));
		ExecutorService other = Executors.newSingleThreadExecutor();
		try {
			assertFalse(other.submit(() -> lock.gainLock("P1_EXCLUSIVE")).get());
			lock.releaseLock("P1_EXCLUSIVE");
			assertTrue(other.submit(() -> lock.gainLock("P1_EXCLUSIVE")).get());
		} finally {
			other.shutdown();
		}
	}

	@Test
	void anyOtherTypeFallsBackToTheDatabaseLock() {
		// 'DB', null and 'REDIS' all give a DatabaseLock, so a null type does not throw.
		assertTrue(LockFactory.getLock("DB") instanceof DatabaseLock);
		assertTrue(LockFactory.getLock(null) instanceof DatabaseLock);
		assertTrue(LockFactory.getLock("REDIS") instanceof DatabaseLock);
		// the database lock keeps no exclusive-process locks
		assertFalse(new DatabaseLock().gainLock("P1_EXCLUSIVE"));
	}
}
