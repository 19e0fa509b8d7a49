/*
 * Runs the capture service's generator every ten seconds on its own named thread until Stop clears
 * the running flag, with at least one pass because the loop is a do-while.
 */
package com.brabelor.fast.runtime.threadcapture.thread;

import static com.brabelor.fast.runtime.threadcapture.util.Util.THREADNAME_PREFIX;

import com.brabelor.fast.runtime.threadcapture.service.IThreadCaptureService;
import com.brabelor.fast.runtime.threadcapture.service.impl.ThreadCaptureServiceImpl;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * <p>
 * Description:    执行线程快照生成任务线程  <br />
 *  
 */
public class GenerateCaptureThread extends Thread {
	private volatile boolean running = true;

	/**
	 * 
	 * 执行线程快照生成任务线程 .
	 * 
	 */
	public GenerateCaptureThread() {
		this.setName(THREADNAME_PREFIX + "Generate");
	}

	/**
	 * The flag is checked only after each sleep, so the thread exits within about ten seconds of
	 * this call.
	 */
	public void Stop() {
		running = false;
	}
	private Logger logger = LogManager.getLogger(DeleteExpireCaptureThread.class);
	private IThreadCaptureService threadCaptureService = null;

	public void run() {
		threadCaptureService = new ThreadCaptureServiceImpl();
		// A failing generator call or an interrupted sleep is only logged, so neither ends the
		// loop; only the running flag does.
		do {
			try {
				threadCaptureService.generator();
			} catch (Exception ex) {
				logger.warn("执行线程快照捕获任务异常.", ex);
			}
			try {
				Thread.sleep(10000);
			} catch (Exception ex) {
				logger.warn("执行线程快照捕获任务异常.", ex);
			}
		} while (running);

	}
}
