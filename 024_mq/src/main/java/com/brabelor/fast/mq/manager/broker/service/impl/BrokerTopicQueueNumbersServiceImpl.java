/*
 * Returns every row of T_S_MG_BRK_TP_QN whose topic column holds the given topic. It builds a
 * one-entry condition map, passes it to the DAO and copies the returned rows into a typed list.
 */
package com.brabelor.fast.mq.manager.broker.service.impl;

import com.brabelor.fast.mq.manager.broker.service.IBrokerTopicQueueNumbersService;
import com.brabelor.fast.mq.support.manager.dao.BrokerTopicQueueNumbersColumnName;
import com.brabelor.fast.mq.support.manager.dao.BrokerTopicQueueNumbersDao;
import com.brabelor.fast.mq.support.manager.dao.BrokerTopicQueueNumbersSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.BrokerTopicQueueNumbersPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the queue count of a topic on each broker from T_S_MG_BRK_TP_QN.
 */
public class BrokerTopicQueueNumbersServiceImpl implements IBrokerTopicQueueNumbersService {

	/**
	 * The DAO is built when the service is constructed, on the pool taken from DbPoolFactory, so
	 * that pool must be available by then.
	 */
	private BrokerTopicQueueNumbersDao dao = new BrokerTopicQueueNumbersDao(DbPoolFactory.getInstance().getPool(), new BrokerTopicQueueNumbersSqlBuilder());

	@Override
	public List<BrokerTopicQueueNumbersPojo> getBrokerTopicQueueCount(String topic) {
		HashMap<String, Object> condition = new HashMap<>();
		// The key is the column enum's string form, and the topic is stored as given, including
		// null.
		condition.put(BrokerTopicQueueNumbersColumnName.c_TOPIC.toString(), topic);
		List<BrokerTopicQueueNumbersPojo> list = new ArrayList<>();
		// The DAO returns BasePojo, so each element is cast to the class passed to the query. An
		// empty result gives an empty list.
		for (BasePojo pojo : dao.queryByCondition(condition, BrokerTopicQueueNumbersPojo.class)) {
			list.add((BrokerTopicQueueNumbersPojo) pojo);
		}
		return list;
	}
}
