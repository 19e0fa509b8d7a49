/*
 * Data access for app topic groupings on top of MQBaseDao; the builder passed in must be an
 * AppTopicMsgTypeSqlBuilder or the cast throws.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * MQ APP下的TOPIC分组关联管理的操作.
 */
public class AppTopicMsgTypeDao extends MQBaseDao {
	
	private AppTopicMsgTypeSqlBuilder sqlBuilder;
	
	public AppTopicMsgTypeDao(DbPool _pool, SQLBuilder _sqlbuilder) {
		super( _pool, _sqlbuilder);
		sqlBuilder = (AppTopicMsgTypeSqlBuilder)_sqlbuilder;
	}

}
