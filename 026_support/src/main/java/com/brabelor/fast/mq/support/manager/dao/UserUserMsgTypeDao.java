/*
 * Data access object on MQBaseDao whose constructor requires a UserUserMsgTypeSqlBuilder. Passing
 * another SQLBuilder type fails at the cast with ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * 用户设置消息类型列表
 * 
 */
public class UserUserMsgTypeDao extends MQBaseDao {
	private UserUserMsgTypeSqlBuilder sqlBuilder;

	public UserUserMsgTypeDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
		this.sqlBuilder = (UserUserMsgTypeSqlBuilder) sqlBuilder;
	}
}
