/*
 * Data access object that adds nothing to GeneralDao, only passing its connection pool and SQL
 * builder up to it.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class RelevancyFunDao extends GeneralDao {

	public RelevancyFunDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}

}
