/*
 * GeneralDao subclass whose constructor only passes the given pool and SQL builder to the parent;
 * all behaviour is inherited.
 */
package com.brabelor.fast.doctor.database.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class DiagDataSourceDataDao extends GeneralDao {

	public DiagDataSourceDataDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}


}
