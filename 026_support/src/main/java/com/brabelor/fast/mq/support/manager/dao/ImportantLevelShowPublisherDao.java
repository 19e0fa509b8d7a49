/*
 * Gives MQBaseDao a publisher-table variant, passing pool and builder up and retaining the builder
 * as ImportantLevelShowPublisherSqlBuilder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ImportantLevelShowPublisherDao extends MQBaseDao {
	
	private ImportantLevelShowPublisherSqlBuilder sqlBuilder;
	
	public ImportantLevelShowPublisherDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// A builder of any other class makes this cast throw ClassCastException during
		// construction.
		this.sqlBuilder = (ImportantLevelShowPublisherSqlBuilder) sqlBuilder;
	}
}
