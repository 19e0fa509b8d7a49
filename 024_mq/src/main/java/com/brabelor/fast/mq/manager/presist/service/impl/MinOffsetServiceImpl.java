/*
 * Keeps one minimum commit-log offset per broker name and reads it back, only while the message
 * center is enabled. Both methods call createNoSqlDao first, which lazily builds the storage
 * operator.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import com.brabelor.fast.mq.manager.presist.service.IMinOffsetService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.dao.MinOffsetColumnName;
import com.brabelor.fast.mq.support.manager.dao.MinOffsetDao;
import com.brabelor.fast.mq.support.manager.dao.MinOffsetSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.MinOffsetTableName;
import com.brabelor.fast.mq.support.manager.pojo.MinOffsetPojo;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;

import java.util.HashMap;
import java.util.List;

public class MinOffsetServiceImpl implements IMinOffsetService {

	private DbOperatorService dbOperatorService = null;

	/**
	 * Built once under a lock on this instance. It wraps a NoSQL service when NoSQL is enabled and
	 * the persist type is MongoDB, otherwise a relational DAO.
	 */
	private void createNoSqlDao() {

		synchronized (this) {
			if (this.dbOperatorService == null) {

				MinOffsetDao dao = null;
				INosqlService nosqlDao = null;

				if (NoSqlConfig.getInstance().isEnable()
						&& Variables.getPresistDataBaseType() == DataBaseType.MongoDB) {
					nosqlDao = NoSqlServiceFactory
							.createService(MinOffsetTableName.tableInfo
									.toString());
				} else {
					dao = new MinOffsetDao(DbPoolFactory.getInstance()
							.getPool(), new MinOffsetSqlBuilder());
				}

				this.dbOperatorService = new DbOperatorService(nosqlDao, dao);
			}

		}
	}

	@Override
	public boolean update(String brokerName, long minOffset) {

		if (!Variables.getUseMsgCenter()) {
			return true;
		}

		this.createNoSqlDao();

		MinOffsetPojo minOffsetPojo = null;
		HashMap<String, Object> condition = new HashMap<String, Object>();
		long lRowsCount = -1;
		boolean bResult = false;

		condition.put(MinOffsetColumnName.c_BROKER_NAME.toString(), brokerName);

		minOffsetPojo = new MinOffsetPojo();
		minOffsetPojo.setC_BROKER_NAME(brokerName);
		minOffsetPojo.setN_OFFSET(minOffset);

		// Insert-or-update by broker name: a count of zero or below saves a new row, and any
		// positive count updates the rows matching that broker with the new offset.
		lRowsCount = this.dbOperatorService.queryCountByCondition(condition);

		if (lRowsCount <= 0) {
			bResult = dbOperatorService.save(minOffsetPojo);
		} else {
			bResult = dbOperatorService.update(minOffsetPojo, condition);
		}

		return bResult;
	}

	@Override
	public long getMinOffset(String brokerName) {

		// -1 is returned both when the message center is off and when the query yields null. 0
		// means the store answered but has no usable row for this broker.
		if (!Variables.getUseMsgCenter()) {
			return -1;
		}

		this.createNoSqlDao();

		List<?> minOffsetPojoList = null;
		MinOffsetPojo minOffsetPojo = null;
		HashMap<String, Object> condition = new HashMap<String, Object>();

		condition.put(MinOffsetColumnName.c_BROKER_NAME.toString(), brokerName);

		minOffsetPojoList = this.dbOperatorService.queryByCondition(condition,
				MinOffsetPojo.class);

		if (minOffsetPojoList == null) {
			return -1;
		}

		if (minOffsetPojoList.size() < 1) {
			return 0;
		}

		minOffsetPojo = (MinOffsetPojo) minOffsetPojoList.get(0);

		if (minOffsetPojo == null) {
			return 0;
		}

		// Only the first returned row is read.
		return (long) minOffsetPojo.getN_OFFSET();
	}

}
