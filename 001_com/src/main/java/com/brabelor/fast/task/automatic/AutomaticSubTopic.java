package com.brabelor.fast.task.automatic;

/**
 * 定时调度服务订阅的subtopic
 * 
 */
public enum AutomaticSubTopic {
	/**
	 * 触发流程实例
	 */
	AutomaticTriggerTask,
	/**
	 * 流程触发信息
	 */
	ProcessTrigger,
	/**
	 * 人工任务完成信息
	 */
	AutomaticProcessComplete,
	/**
	 * 流程实例定时调度同步
	 */
	AutomaticScheduleSync,
	/**
	 * 人工任务预警定时调度同步
	 */
	AutomaticTaskEarlyWarning
}
