/*
 * Data access for app accounts on top of MQBaseDao, which gets the pool and builder; the builder
 * is also kept cast to AppSqlBuilder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * MQ 应用账号的管理操作.
 */
public class AppDao extends MQBaseDao {
	
	private AppSqlBuilder sqlBuilder;
	
	public AppDao(DbPool _pool, SQLBuilder _sqlbuilder) {
		super( _pool, _sqlbuilder);
		// Passing a builder that is not an AppSqlBuilder throws ClassCastException here.
		sqlBuilder = (AppSqlBuilder)_sqlbuilder;
	}
	
}
