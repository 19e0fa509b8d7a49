package com.brabelor.fast.monitor.core.datasource.pojo;

/**
 * 
 * @className: ViewDataSourceSqlParam
 * @description: 仪表盘sql数据源字段
 */
public class ViewDataSourceSqlParam {
	// 名称
	private String label;
	// 编码
	private String codeCol;
	// 值
	private String valueCol;
	//sql的key
	private String sql;
	// 是否多选
	private boolean isMulti;
	// 数据源key
	private String key;
}
