/*
 * Runs a background loop that has a ThreadCaptureServiceImpl, created when run starts, delete
 * expired capture files and then sleep ten seconds, repeating until Stop clears the running flag.
 */
package com.brabelor.fast.runtime.threadcapture.thread;

import static com.brabelor.fast.runtime.threadcapture.util.Util.THREADNAME_PREFIX;

import com.brabelor.fast.runtime.threadcapture.service.IThreadCaptureService;
import com.brabelor.fast.runtime.threadcapture.service.impl.ThreadCaptureServiceImpl;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * <p>
 * Description: 执行线程快照文件删除任务线程 <br />
 *
 */
public class DeleteExpireCaptureThread extends Thread {
	/**
	 * Volatile so that a Stop call from another thread is seen by the loop in run.
	 */
	private volatile boolean running = true;

	/**
	 * 
	 * 执行线程快照文件删除任务线程 .
	 * 
	 */
	public DeleteExpireCaptureThread() {
		this.setName(THREADNAME_PREFIX + "ExpireDelete");
	}

	/**
	 * This only clears the flag, so the loop finishes its current pass and sleep first, and
	 * shutdown can lag by up to ten seconds.
	 */
	public void Stop() {
		running = false;
	}
	private Logger logger = LogManager.getLogger(DeleteExpireCaptureThread.class);
	private IThreadCaptureService threadCaptureService = null;

	public void run() {
		threadCaptureService = new ThreadCaptureServiceImpl();
		// The do-while always makes at least one delete pass, even if Stop was called before
		// start.
		do {

			try {
				threadCaptureService.deleteExpire();
			} catch (Exception ex) {
				logger.warn("执行线程快照过期文件删除异常.", ex);
			}
			try {
				Thread.sleep(10000);
			} catch (Exception ex) {
				logger.warn("执行线程快照过期文件删除等待异常.", ex);
			}
		} while (running);
	}
}
