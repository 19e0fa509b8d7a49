/*
 * Wraps one list of ProcessInstStopVo entries. The list starts as null, and setAllProcess stores
 * the caller's list by reference rather than copying it.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;

import java.util.List;

/**
 * 用于存放接受到的停止执行流程列表
 */
public class AutomaticInstKillSyncMessage {
	private List<ProcessInstStopVo> allProcess;

	public List<ProcessInstStopVo> getAllProcess() {
		return allProcess;
	}

	public void setAllProcess(List<ProcessInstStopVo> allProcess) {
		this.allProcess = allProcess;
	}

}
