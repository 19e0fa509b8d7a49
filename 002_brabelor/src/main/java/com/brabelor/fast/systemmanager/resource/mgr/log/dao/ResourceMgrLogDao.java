/*
 * Data access for resource manager log records; it only passes the pool and SQL builder on to
 * GeneralDao.
 */
package com.brabelor.fast.systemmanager.resource.mgr.log.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ResourceMgrLogDao extends GeneralDao {

	public ResourceMgrLogDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}

}
