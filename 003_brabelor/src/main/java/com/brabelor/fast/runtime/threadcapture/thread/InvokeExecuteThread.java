/*
 * Carries one service and one capture request into a named thread, so the service's executor call
 * runs off the caller's thread once start is called.
 */
package com.brabelor.fast.runtime.threadcapture.thread;

import static com.brabelor.fast.runtime.threadcapture.util.Util.THREADNAME_PREFIX;

import com.brabelor.fast.runtime.threadcapture.pojo.ThreadCapturePojo;
import com.brabelor.fast.runtime.threadcapture.service.IThreadCaptureService;

/**
 * <p>
 * Description: 执行线程快照文件生成任务线程 <br />
 *
 */
public class InvokeExecuteThread extends Thread {

	private ThreadCapturePojo pojo = null;
	private IThreadCaptureService service = null;

	/**
	 * 
	 * 执行线程快照文件生成任务线程 .
	 * 
	 */
	public InvokeExecuteThread(IThreadCaptureService service, ThreadCapturePojo pojo) {
		this.service = service;
		this.pojo = pojo;
		this.setName(THREADNAME_PREFIX + "InvokeGenerate");
	}

	/**
	 * Makes exactly one call and ends; an exception thrown by executor is not caught here and ends
	 * only this thread.
	 */
	public void run() {
		service.executor(pojo);

	}
}
