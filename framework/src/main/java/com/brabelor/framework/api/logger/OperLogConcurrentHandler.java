/*
 * Singleton that queues operation-log tasks on one daemon thread, so they run in submission order
 * off the caller's thread.
 */
package com.brabelor.framework.api.logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the operation-log writers one after another on one worker. */
public final class OperLogConcurrentHandler {

	private static final OperLogConcurrentHandler INSTANCE = new OperLogConcurrentHandler();

	/**
	 * Daemon thread, so queued log writes don't hold the JVM open and may not finish at exit; the
	 * single-thread executor's queue is unbounded.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "OperLogHandler");
		t.setDaemon(true);
		return t;
	});

	public static OperLogConcurrentHandler getInstance() {
		return INSTANCE;
	}

	public void process(HandleOperLogThread task) {
		worker.execute(task);
	}
}
