/*
 * Provides an MQBaseDao for the T_S_MG_IL_SH_DFT settings, handing pool and builder to the base
 * and keeping the builder cast to its concrete type.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ImportantLevelShowDefaultDao extends MQBaseDao {
	
	private ImportantLevelShowDefaultSqlBuilder sqlBuilder;
	
	public ImportantLevelShowDefaultDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Construction fails with ClassCastException if any builder other than an
		// ImportantLevelShowDefaultSqlBuilder is supplied.
		this.sqlBuilder = (ImportantLevelShowDefaultSqlBuilder) sqlBuilder;
	}
}
