/*
 * Wraps MQBaseDao for the subscriber settings, passing pool and builder to the base and keeping
 * the builder cast to ImportantLevelShowSubscriberSqlBuilder.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class ImportantLevelShowSubscriberDao extends MQBaseDao {
	
	private ImportantLevelShowSubscriberSqlBuilder sqlBuilder;
	
	public ImportantLevelShowSubscriberDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Supplying any other builder type makes construction fail here with ClassCastException;
		// null passes the cast.
		this.sqlBuilder = (ImportantLevelShowSubscriberSqlBuilder) sqlBuilder;
	}
}
