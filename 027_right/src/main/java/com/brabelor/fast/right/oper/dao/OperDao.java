/*
 * Data access class with no logic of its own; its constructor hands the pool and SQL builder to
 * GeneralDao.
 */
package com.brabelor.fast.right.oper.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class OperDao extends GeneralDao{

	public OperDao(DbPool dbPool, SQLBuilder sqlbuilder) {
		super(dbPool, sqlbuilder);
	}
}
