/*
 * Data access object for role message types; the constructor cast throws ClassCastException unless
 * a UserRoleMsgTypeSqlBuilder is supplied.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class UserRoleMsgTypeDao extends MQBaseDao {

	private UserRoleMsgTypeSqlBuilder sqlBuilder;
	
	public UserRoleMsgTypeDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.sqlBuilder = (UserRoleMsgTypeSqlBuilder)sqlBuilder;
	}

}
