/*
 * Creates a DAO over a pool and a builder. The constructor casts the builder to
 * CloseModelSqlBuilder, so any other builder type throws ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class CloseModelDao extends MQBaseDao{
	private CloseModelSqlBuilder sqlBuilder;
	
	public CloseModelDao(DbPool pool,SQLBuilder sqlBuilder){
		super(pool,sqlBuilder);
		this.sqlBuilder = (CloseModelSqlBuilder)sqlBuilder;
	}
}
