/*
 * Data access object that hands its pool and builder to MQBaseDao and keeps the builder as its
 * concrete type.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class UserPublishMsgTypeDao extends MQBaseDao {

	private UserPublishMsgTypeSqlBuilder sqlBuilder;
	public UserPublishMsgTypeDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Passing any other SQLBuilder type throws ClassCastException.
		this.sqlBuilder=(UserPublishMsgTypeSqlBuilder)sqlBuilder;
	}
}
