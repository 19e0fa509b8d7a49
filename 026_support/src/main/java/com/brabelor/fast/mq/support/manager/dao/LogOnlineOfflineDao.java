/*
 * Data access object for the online/offline log that passes the pool and builder to MQBaseDao. The
 * cast needs a LogOnlineOfflineSqlBuilder, or construction throws ClassCastException.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

public class LogOnlineOfflineDao extends MQBaseDao{

	private LogOnlineOfflineSqlBuilder sqlBuilder;
	
	public LogOnlineOfflineDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.sqlBuilder = (LogOnlineOfflineSqlBuilder)sqlBuilder;
	}

}
