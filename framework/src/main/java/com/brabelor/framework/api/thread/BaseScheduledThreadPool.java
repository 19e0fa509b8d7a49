package com.brabelor.framework.api.thread;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
public class BaseScheduledThreadPool extends ScheduledThreadPoolExecutor {
	public BaseScheduledThreadPool(int core, ThreadFactory f) { super(core, f); }
}
