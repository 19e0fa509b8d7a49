package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * DAO of the seal rights (T_S_ELECSEAL_BASE): the generic GeneralDao operations over ElecSealRightSqlBuilder.
 */
public class ElecSealRightDao extends GeneralDao {

	public ElecSealRightDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
}
