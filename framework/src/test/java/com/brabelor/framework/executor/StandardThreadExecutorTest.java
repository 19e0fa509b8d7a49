/*
 * Checks that StandardThreadExecutor with no spare threads and a cap of two still runs two tasks
 * at once: each task counts down `started` and then blocks on `release`, so `started` reaches zero
 * only if both run side by side.
 */
package com.brabelor.framework.executor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class StandardThreadExecutorTest {

	@Test
	void tasksRunSideBySideUpToMaxThreadsWithNoSpareThreads() throws Exception {
		StandardThreadExecutor executor = new StandardThreadExecutor();
		executor.setMinSpareThreads(0);
		executor.setMaxThreads(2);
		executor.setNamePrefix("test-");
		executor.start();
		CountDownLatch started = new CountDownLatch(2);
		CountDownLatch release = new CountDownLatch(1);
		for (int i = 0; i < 2; i++) {
			executor.execute(() -> {
				started.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			});
		}
		try {
			assertTrue(started.await(5, TimeUnit.SECONDS));
		} finally {
			// Releasing before stop lets the blocked tasks end even when the assertion above
			// fails.
			release.countDown();
			executor.stop();
		}
	}
}
