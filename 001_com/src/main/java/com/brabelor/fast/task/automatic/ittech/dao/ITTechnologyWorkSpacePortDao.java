/*
 * Data access for system ports on the IT support workbench. It adds no queries to GeneralDao and
 * only keeps the SQL builder under its specific type.
 */
package com.brabelor.fast.task.automatic.ittech.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * IT技术保障工作台_系统端口Dao
 */
public class ITTechnologyWorkSpacePortDao extends GeneralDao {
	
	@SuppressWarnings("unused")
	private ITTechnologyWorkSpacePortSqlBuilder technologyPortSqlBuilder;
	
	public ITTechnologyWorkSpacePortDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException when any other SQLBuilder is passed.
		this.technologyPortSqlBuilder = (ITTechnologyWorkSpacePortSqlBuilder) sqlBuilder;
	}
	
}
