/*
 * Data-access object for log configuration that adds nothing to GeneralDao beyond passing on its
 * pool and SQL builder.
 */
package com.brabelor.fast.systemmanager.logconfig.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class LogConfigDao extends GeneralDao {

	public LogConfigDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}
}
