/*
 * Binds the base DAO to a pool and a builder. It casts the builder to CommitLogSqlBuilder, which
 * throws ClassCastException for any other type.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class CommitLogDao extends MQBaseDao{
	private CommitLogSqlBuilder sqlBuilder;
	
	public CommitLogDao(DbPool pool,SQLBuilder sqlBuilder){
		super(pool,sqlBuilder);
		this.sqlBuilder = (CommitLogSqlBuilder)sqlBuilder;
	}
}
