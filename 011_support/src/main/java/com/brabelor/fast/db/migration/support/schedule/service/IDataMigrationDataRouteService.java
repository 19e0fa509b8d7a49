package com.brabelor.fast.db.migration.support.schedule.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.sql.Connection;

/**
 * Route lookups are keyed by plan code and port code together. Getting the history connection also
 * needs the task code.
 */
@RestfulSupported
public interface IDataMigrationDataRouteService extends IServiceBus {

	/**
	 * 根据方案代码查询最后指向信息
	 * 
	 * @param planCode
	 * @param portCode
	 * @return
	 */
	public BasePojo queryLatestDataRoute(String planCode, String portCode);

	/**
	 * 查询指定方案的数据路由信息
	 * 
	 * @param planCode
	 * @param portCode
	 * @return
	 */
	public QueryRes queryDataRouteByTaskCodeAndPortCode(String planCode, String portCode);

	/**
	 * 获取数据指向指定的链接对象
	 * 
	 * @param planCode
	 * @param taskCode
	 * @param portCode
	 * @return
	 */
	public Connection getHisDataDataSourceConnection(String planCode, String taskCode, String portCode);
}
