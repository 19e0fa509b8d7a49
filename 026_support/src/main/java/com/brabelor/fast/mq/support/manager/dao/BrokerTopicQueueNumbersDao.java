/*
 * Data access for default topic queue counts per broker on top of MQBaseDao; the builder must be a
 * BrokerTopicQueueNumbersSqlBuilder or the cast throws.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/**
 * MQ broker下的TOPIC 队列数 缺省值设置的操作.
 */
public class BrokerTopicQueueNumbersDao extends MQBaseDao {
	
	private BrokerTopicQueueNumbersSqlBuilder sqlBuilder;
	
	public BrokerTopicQueueNumbersDao(DbPool _pool, SQLBuilder _sqlbuilder) {
		super( _pool, _sqlbuilder);
		sqlBuilder = (BrokerTopicQueueNumbersSqlBuilder)_sqlbuilder;
	}

}
