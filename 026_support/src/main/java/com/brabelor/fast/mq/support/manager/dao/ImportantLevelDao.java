/*
 * Creates a DAO on MQBaseDao from a pool and a SQL builder, and also keeps the builder typed as
 * ImportantLevelSqlBuilder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ImportantLevelDao extends MQBaseDao {
	
	private ImportantLevelSqlBuilder sqlBuilder;
	
	public ImportantLevelDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// This cast throws ClassCastException unless the builder passed is an
		// ImportantLevelSqlBuilder or null.
		this.sqlBuilder = (ImportantLevelSqlBuilder) sqlBuilder;
	}

}
