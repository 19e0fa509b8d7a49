package com.brabelor.fast.monitor.core.datasource;

import com.brabelor.fast.monitor.core.datasource.pojo.ViewDataSourceSqlParam;

import java.util.List;
import java.util.Map;

/**
 * 获取视图数据源的查询SQL语句
 * 
 *
 */
public interface IViewDataSourceSql {

	/**
	 * 获取导入临时视图表的表名字段
	 */
	String getTempTableName();

	/**
	 * 获取可配置参数
	 */
	List<ViewDataSourceSqlParam> getParams(String dataSourceId, String queryKey);

	/**
	 * 获取查询数据的SQL语句
	 */
	String getDataQuerySql(String dataSourceId, String queryKey, Map<String, String> sqlParamValue);
}
