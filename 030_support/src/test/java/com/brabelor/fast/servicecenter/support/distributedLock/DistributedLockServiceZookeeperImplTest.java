/*
 * Checks the lock service against a ZooKeeper server that ZkTestSupport starts once for the class.
 * The reentrant test takes a lock on a single-thread executor, so a thread other than the test's
 * holds it. It expects the test thread's non-blocking attempt to fail and the holder's to succeed,
 * then lets the test thread take the lock once the holder has released it as often as it acquired
 * it. The non-reentrant test expects even the holding thread to fail a second take until it
 * releases.
 */
package com.brabelor.fast.servicecenter.support.distributedLock;

import com.brabelor.fast.servicecenter.support.ZkTestSupport;
import com.brabelor.framework.enums.AppLock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DistributedLockServiceZookeeperImplTest {

	private static final DistributedLockServiceZookeeperImpl service = new DistributedLockServiceZookeeperImpl();
	/** Holds the locks from a thread of its own, as a second process would. */
	private static final ExecutorService holder = Executors.newSingleThreadExecutor();

	@BeforeAll
	static void start() throws Exception {
		ZkTestSupport.startZk();
	}

	@AfterAll
	static void stop() {
		holder.shutdownNow();
	}

	@Test
	void lockAndNoBlockFailsWhileAnotherHolderHasTheLock() throws Exception {
		// get waits up to 30 seconds, so the assertions below only run once the holder thread owns
		// the lock.
		holder.submit(() -> {
			service.lock(AppLock.FAST, "job1");
			return null;
		}).get(30, TimeUnit.SECONDS);
		assertFalse(service.lockAndNoBlock(AppLock.FAST, "job1"));
		// the reentrant lock is taken again by the thread that holds it
		assertTrue(holder.submit(() -> service.lockAndNoBlock(AppLock.FAST, "job1")).get(30, TimeUnit.SECONDS));

		// Two releases match the holder's two acquisitions, one by lock and one by lockAndNoBlock.
		holder.submit(() -> {
			service.release(AppLock.FAST, "job1");
			service.release(AppLock.FAST, "job1");
			return null;
		}).get(30, TimeUnit.SECONDS);
		assertTrue(service.lockAndNoBlock(AppLock.FAST, "job1"));
		service.release(AppLock.FAST, "job1");
	}

	@Test
	void nonReentrantLockIsNotTakenTwiceEvenByItsHolder() throws Exception {
		service.lockWithOutReentrant(AppLock.UCO, "job2");
		assertFalse(service.lockWithOutReentrantAndNoBlock(AppLock.UCO, "job2"));
		service.releaseWithOutReentrantLock(AppLock.UCO, "job2");
		assertTrue(service.lockWithOutReentrantAndNoBlock(AppLock.UCO, "job2"));
		service.releaseWithOutReentrantLock(AppLock.UCO, "job2");
	}
}
