/*
 * A ScheduledThreadPoolExecutor subclass that adds no behaviour; its threads come from the factory
 * passed in.
 */
package com.brabelor.framework.api.thread;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/** A scheduled pool of named threads. */
public class BaseScheduledThreadPool extends ScheduledThreadPoolExecutor {

	public BaseScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
		super(corePoolSize, threadFactory);
	}
}
