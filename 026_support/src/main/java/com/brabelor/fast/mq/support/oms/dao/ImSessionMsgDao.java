/*
 * Data-access object for the session message table, built on MQBaseDao from a shared connection
 * pool and an SQL builder.
 */
package com.brabelor.fast.mq.support.oms.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/** 
 * 聊天表消息dao
 */
public class ImSessionMsgDao extends MQBaseDao {

	private ImSessionMsgSqlBuilder sqlBuilder;
	
	public ImSessionMsgDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
		// The cast throws ClassCastException unless the builder passed in is an
		// ImSessionMsgSqlBuilder.
		this.sqlBuilder = (ImSessionMsgSqlBuilder) sqlBuilder;
	}

}
