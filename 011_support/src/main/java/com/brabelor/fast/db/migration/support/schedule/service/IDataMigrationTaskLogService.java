package com.brabelor.fast.db.migration.support.schedule.service;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationResultStat;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;

/**
 * 方案日志查询
 */
@RestfulSupported
public interface IDataMigrationTaskLogService extends IServiceBus {

	/**
	 * 查询指定方案指定日期的执行情况统计信息
	 * 
	 * @param planCode
	 * @param bizDate
	 * @return
	 */
	public DataMigrationResultStat queryPlanExecuteStat(String planCode, String bizDate);

	/**
	 * 查询指定方案、指定分支链接的状态
	 * 
	 * @param planCode
	 * @param portCode
	 * @return
	 */
	public HashMap<String, String> getTaskStatus(String planCode, String portCode);
}
