/*
 * Wraps one EarlyWarningDataWrapper, which holds the process and task identifiers and the timing
 * of a warning. The field stays null until setEarlyWarningDataWrapper is called, and no toString
 * is defined here.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

/**
 * @ClassName: AutomaticTaskEarlyWarningSyncMessage
 * @Description: task预警消息
 */
public class AutomaticTaskEarlyWarningSyncMessage {
	/**
	 * 预警数据封装对象
	 */
	private EarlyWarningDataWrapper earlyWarningDataWrapper;
	

	
	public EarlyWarningDataWrapper getEarlyWarningDataWrapper() {
		return earlyWarningDataWrapper;
	}

	public void setEarlyWarningDataWrapper(EarlyWarningDataWrapper earlyWarningDataWrapper) {
		this.earlyWarningDataWrapper = earlyWarningDataWrapper;
	}

	
}
