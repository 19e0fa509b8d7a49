package com.brabelor.framework.api.thread;

import java.util.concurrent.atomic.AtomicInteger;

/** Thread pools. */
public final class YssThreadPoolUtil {

	private YssThreadPoolUtil() {
	}

	/** A scheduled pool whose daemon threads are named name-1, name-2, … */
	public static BaseScheduledThreadPool newScheduledThreadPool(final String name, int corePoolSize) {
		final AtomicInteger count = new AtomicInteger();
		return new BaseScheduledThreadPool(corePoolSize, r -> {
			Thread t = new Thread(r, name + "-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		});
	}

	/** A pool of n daemon threads named name-1, name-2, … */
	public static java.util.concurrent.ExecutorService newFixedThreadPool(final String name, int n) {
		final AtomicInteger count = new AtomicInteger();
		return java.util.concurrent.Executors.newFixedThreadPool(n, r -> {
			Thread t = new Thread(r, name + "-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		});
	}
}
