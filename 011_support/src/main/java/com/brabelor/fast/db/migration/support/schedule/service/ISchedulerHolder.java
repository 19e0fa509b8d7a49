package com.brabelor.fast.db.migration.support.schedule.service;

/**
 * 调度任务初始化类
 */
public interface ISchedulerHolder {

	/**
	 * 重新加载所有调度任务
	 * 
	 * @throws Exception
	 */
	public void reLoadAllSchedulers() throws Exception;
}
