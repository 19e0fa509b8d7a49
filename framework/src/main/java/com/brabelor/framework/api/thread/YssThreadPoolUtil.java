package com.brabelor.framework.api.thread;
import java.util.concurrent.atomic.AtomicInteger;
public final class YssThreadPoolUtil {
	public static BaseScheduledThreadPool newScheduledThreadPool(final String name, int core) {
		final AtomicInteger n = new AtomicInteger();
		return new BaseScheduledThreadPool(core, r -> { Thread t = new Thread(r, name + "-" + n.incrementAndGet()); t.setDaemon(true); return t; });
	}
}
