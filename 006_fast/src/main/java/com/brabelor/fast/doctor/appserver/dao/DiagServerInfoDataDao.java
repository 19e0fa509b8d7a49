/*
 * A GeneralDao subclass that only passes its connection pool and SQL builder to the parent
 * constructor and adds no behaviour of its own.
 */
package com.brabelor.fast.doctor.appserver.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class DiagServerInfoDataDao extends GeneralDao {
	public DiagServerInfoDataDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}

}
