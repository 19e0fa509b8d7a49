/*
 * Data access object for the publisher log that hands the pool and builder to MQBaseDao. It keeps
 * the builder cast to LogPublisherSqlBuilder, and any other builder type throws
 * ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class LogPublisherDao extends MQBaseDao{

	private LogPublisherSqlBuilder sqlBuilder;
	
	public LogPublisherDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.sqlBuilder = (LogPublisherSqlBuilder)sqlBuilder;
	}

}
