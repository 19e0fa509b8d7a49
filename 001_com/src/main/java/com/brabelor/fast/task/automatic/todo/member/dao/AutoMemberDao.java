/*
 * Gives access to the to-do member table through the framework's GeneralDao, keeping the SQL
 * builder it was given under its concrete type in a field.
 */
package com.brabelor.fast.task.automatic.todo.member.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 *待办成员表数据库访问接口
 */

public class AutoMemberDao extends GeneralDao {
	
	private AutoMemberSqlBuilder autoMemberSqlBuilder;

	public AutoMemberDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException unless an AutoMemberSqlBuilder is passed.
		autoMemberSqlBuilder = (AutoMemberSqlBuilder)sqlBuilder;
	}

}
