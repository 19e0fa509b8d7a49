package com.brabelor.fast.db.migration.support.schedule.service;

/**
 * 作业容器初始化类
 */
public interface IDataMigrationJobHolder {

	/**
	 * 加载所有作业组件实例化
	 * 
	 * @throws Exception
	 */
	public void loadAllJobs() throws Exception;
}
