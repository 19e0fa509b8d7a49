/*
 * Data access object that passes its pool and SQL builder to MQBaseDao and keeps the builder as
 * its concrete UserSqlBuilder type.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class UserDao extends MQBaseDao {

	private UserSqlBuilder sqlBuilder;
	public UserDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.sqlBuilder=(UserSqlBuilder)sqlBuilder;
	}
}
