/*
 * Runnable carrying one robot monitor message: run hands it to RobotTriggerFileScanService.execute
 * and logs any exception, so nothing escapes to the thread or executor that runs it.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * 机器人触发消息处理线程
 */
public class RobotTriggerHandleThread implements Runnable {
	private static final Logger LOGGER = LogManager.getLogger(RobotTriggerHandleThread.class);

	MonitorResponseMess msg;

	public RobotTriggerHandleThread(MonitorResponseMess msg) {
		this.msg = msg;
	}

	@Override
	public void run() {
		try {
			RobotTriggerFileScanService.execute(msg);
		} catch (Exception e) {
			LOGGER.log("Exception",e);
		}
	}
}
