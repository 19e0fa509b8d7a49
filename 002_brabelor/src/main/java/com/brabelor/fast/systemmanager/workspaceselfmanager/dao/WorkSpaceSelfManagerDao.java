/*
 * Adds nothing to GeneralDao: its inherited operations run over the given pool with the SQL of the
 * builder passed in.
 */
package com.brabelor.fast.systemmanager.workspaceselfmanager.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class WorkSpaceSelfManagerDao extends GeneralDao {

	public WorkSpaceSelfManagerDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
}
