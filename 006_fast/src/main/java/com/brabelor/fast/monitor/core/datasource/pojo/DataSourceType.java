package com.brabelor.fast.monitor.core.datasource.pojo;

/**
 * @className: DataSourceType
 * @description: 数据源类型  SQL 和服务
 */
public enum DataSourceType {
    /**
     * Two kinds of data source: an SQL query or a service.
     */
    SQL,SERVICE
}
