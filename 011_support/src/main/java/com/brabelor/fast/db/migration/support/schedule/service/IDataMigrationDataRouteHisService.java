/*
 * Declares service calls for data route history: setting a history record's clean status either by
 * execute id, port code, last date and table name or by an identifier on a given connection,
 * finding the last routed history for a table and port, and listing routes not yet cleaned. Both
 * update calls carry LinkControllerMethod annotations that name a VO argument type and give each
 * parameter an explicit name; the two queries are plain methods.
 */
package com.brabelor.fast.db.migration.support.schedule.service;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataRouteUnCleanWrapper;
import com.brabelor.fast.db.migration.support.schedule.vo.UpdateDateRouteHisCleanStatusByIDVo;
import com.brabelor.fast.db.migration.support.schedule.vo.UpdateDateRouteHisCleanStatusVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.sql.Connection;
import java.util.Date;
import java.util.List;

@RestfulSupported
public interface IDataMigrationDataRouteHisService extends IServiceBus {

	/**
	 * Linked as updateDateRouteHisCleanStatus with UpdateDateRouteHisCleanStatusVo as its argument
	 * type; lastDate arrives as a java.util.Date, not a string.
	 */
	@LinkControllerMethod(value = "updateDateRouteHisCleanStatus", arguTypes = { UpdateDateRouteHisCleanStatusVo.class })
	public String updateDateRouteHisCleanStatus(@LinkControllerMethodArgu("executeId") String executeId,
			@LinkControllerMethodArgu("portCode") String portCode, @LinkControllerMethodArgu("lastDate") Date lastDate,
			@LinkControllerMethodArgu("tableName") String tableName);

	/**
	 * 根据表名和链接查询最后成功路由的历史表信息
	 * 
	 * @param tableName
	 * @param portCode
	 * @return
	 */
	public QueryRes queryRouteHisByTableNameAndPort(String tableName, String portCode);
	
	/**
	 * 查询所有还未清理结束的作业路由信息
	 * 
	 * @return
	 */
	public List<DataRouteUnCleanWrapper> queryAllUnNormalDataRoute();

	/**
	 * The JDBC connection is an argument, bound under the name coon, so the update can run on the
	 * caller's own connection.
	 */
	@LinkControllerMethod(value = "updateDateRouteHisCleanStatusByID", arguTypes = { UpdateDateRouteHisCleanStatusByIDVo.class })
	public String updateDateRouteHisCleanStatusByID(@LinkControllerMethodArgu("cIDEN") String cIDEN,
			@LinkControllerMethodArgu("coon") Connection coon);
}
