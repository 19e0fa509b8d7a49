/*
 * Data access object for T_S_MG_USR_USR_IL rows on MQBaseDao. Its constructor casts the given
 * SQLBuilder to UserUserImportantLevelSqlBuilder, so any other builder type fails with
 * ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * 按用户消息优先级设置
 *
 */
public class UserUserImportantLevelDao extends MQBaseDao {
  private UserUserImportantLevelSqlBuilder sqlBuilder;

  public UserUserImportantLevelDao(DbPool dbPool,SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
     this.sqlBuilder = (UserUserImportantLevelSqlBuilder)sqlBuilder;
	}
}
