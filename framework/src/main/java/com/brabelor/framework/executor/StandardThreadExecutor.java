/*
 * Runs tasks on a pool that start() builds from the configured sizes, so the setters count only
 * before start(), and execute or submit need start() to have run. A task goes to an idle thread
 * first, then to a new thread up to maxThreads, and only then waits in an unbounded queue. stop()
 * refuses new tasks but lets queued ones finish.
 */
package com.brabelor.framework.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A named thread pool: minSpareThreads kept, up to maxThreads, tasks queued beyond that. */
public class StandardThreadExecutor implements java.util.concurrent.Executor {

	private int maxThreads = 200;
	private int minSpareThreads = 25;
	private String namePrefix = "exec-";
	private ThreadPoolExecutor pool;

	public int getMaxThreads() {
		return maxThreads;
	}

	public void setMaxThreads(int maxThreads) {
		this.maxThreads = maxThreads;
	}

	public void setMinSpareThreads(int minSpareThreads) {
		this.minSpareThreads = minSpareThreads;
	}

	public void setNamePrefix(String namePrefix) {
		this.namePrefix = namePrefix;
	}

	public void start() throws LifecycleException {
		try {
			final AtomicInteger n = new AtomicInteger();
			// Core threads never exceed maxThreads: minSpareThreads 25 with maxThreads 10 gives 10
			// core threads and a maximum of 10.
			int core = Math.min(minSpareThreads, maxThreads);
			LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>() {
				@Override
				public boolean offer(Runnable r) {
					// Refusing while below maxThreads with no idle thread makes the pool add a thread.
					return pool.getPoolSize() >= pool.getMaximumPoolSize() || pool.getActiveCount() < pool.getPoolSize()
							? super.offer(r) : false;
				}
			};
			// Threads above the core count end after 60 idle seconds.
			pool = new ThreadPoolExecutor(core, Math.max(core, maxThreads), 60, TimeUnit.SECONDS, queue,
					r -> {
						// Names are the prefix plus a count from 1, e.g. exec-1, exec-2; daemon
						// threads do not keep the JVM alive.
						Thread t = new Thread(r, namePrefix + n.incrementAndGet());
						t.setDaemon(true);
						return t;
					},
					(r, ex) -> {
						if (ex.isShutdown()) {
							throw new RejectedExecutionException("executor stopped");
						}
						// A task that offer refused is handled here if the pool then could not add
						// a thread (it reached maxThreads meanwhile), so it is queued after all.
						try {
							ex.getQueue().put(r);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							throw new RejectedExecutionException(e);
						}
					});
		} catch (RuntimeException e) {
			throw new LifecycleException("线程池启动失败", e);
		}
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}

	public <T> java.util.concurrent.Future<T> submit(java.util.concurrent.Callable<T> task) {
		return pool.submit(task);
	}

	/** Stops taking tasks; those queued still run. */
	public void stop() {
		if (pool != null) {
			pool.shutdown();
		}
	}

	public String getNamePrefix() {
		return namePrefix;
	}

	/** The number of tasks waiting for a thread. */
	public int getQueueSize() {
		return pool == null ? 0 : pool.getQueue().size();
	}
}
