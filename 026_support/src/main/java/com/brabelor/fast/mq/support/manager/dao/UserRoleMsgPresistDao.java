/*
 * Data access object for role message persistence; the constructor cast throws ClassCastException
 * unless a UserRoleMsgPresistSqlBuilder is supplied.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class UserRoleMsgPresistDao extends MQBaseDao {

	private UserRoleMsgPresistSqlBuilder sqlBuilder;
	
	public UserRoleMsgPresistDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.sqlBuilder = (UserRoleMsgPresistSqlBuilder)sqlBuilder;
	}

}
