/*
 * Data access object for role message importance levels; the constructor cast throws
 * ClassCastException unless a UserRoleMsgImportantLevelSqlBuilder is supplied.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class UserRoleMsgImportantLevelDao extends MQBaseDao {

	private UserRoleMsgImportantLevelSqlBuilder sqlBuilder;
	
	public UserRoleMsgImportantLevelDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.sqlBuilder = (UserRoleMsgImportantLevelSqlBuilder)sqlBuilder;
	}

}
