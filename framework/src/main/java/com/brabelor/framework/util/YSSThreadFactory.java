package com.brabelor.framework.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names a pool's threads "<prefix>-<n>"; they are daemon threads, so a pool left open does not hold the JVM. */
public class YSSThreadFactory implements ThreadFactory {

	private final String prefix;
	private final AtomicInteger count = new AtomicInteger();

	public YSSThreadFactory(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
		t.setDaemon(true);
		return t;
	}
}
