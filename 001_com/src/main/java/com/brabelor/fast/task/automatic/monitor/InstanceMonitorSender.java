/*
 * Declares a static send hook that takes a process instance, its old and new status and an update
 * flag.
 */
package com.brabelor.fast.task.automatic.monitor;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;

public class InstanceMonitorSender {

	public static void send(ProcessInstance instInfo, String oldStatus, String newStatus,int isUpdate) {
	}
}
