/*
 * Keeps a per-queue record of an offset range whose messages are to be pushed again, through a
 * DbOperatorService that is built on first use and backed either by a MongoDB collection or by a
 * pooled relational DAO. save builds a lookup condition from message model, either instance name
 * or consumer group, broker, topic, queue id and end offset, then deletes, inserts or updates the
 * matching record. When Variables says the message center is not in use, nothing is stored and
 * TRUE is reported.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brabelor.fast.mq.manager.presist.service.IOffsetRetryService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.dao.OffsetRetryColumnName;
import com.brabelor.fast.mq.support.manager.dao.OffsetRetryDao;
import com.brabelor.fast.mq.support.manager.dao.OffsetRetrySqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.OffsetRetryTableName;
import com.brabelor.fast.mq.support.manager.pojo.OffsetRetryPojo;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;

import java.util.HashMap;
import java.util.List;

public class OffsetRetryServiceImpl implements IOffsetRetryService
{
	private Logger logger = LogManager
			.getLogger(OffsetRetryServiceImpl.class);

	private DbOperatorService dbOperatorService = null;
	/**
	 * Results are reported as these string codes rather than as booleans.
	 */
	private final String TRUE = "TRUE";
	private final String FALSE = "FALSE";

	/**
	 * 作用：dbOperatorService 的延时初始化功能
	 */
	private void createNoSqlDao()
	{
		// The null check and the assignment both happen under the instance lock, so concurrent
		// first calls build a single DbOperatorService; later calls take the lock only to see that
		// it is already set.
		synchronized (this)
		{
			if (this.dbOperatorService == null)
			{
				// 创建Dao
				OffsetRetryDao dao = null;
				INosqlService nosqlDao = null;
				// Only one of the two back ends is created, and the other argument passed to
				// DbOperatorService stays null.
				if (NoSqlConfig.getInstance().isEnable()
						&& Variables.getPresistDataBaseType() == DataBaseType.MongoDB)
					nosqlDao = NoSqlServiceFactory.createService(OffsetRetryTableName.tableInfo
							.toString());
				else
					dao = new OffsetRetryDao(
							DbPoolFactory.getInstance()
									.getPool(), new OffsetRetrySqlBuilder());

				this.dbOperatorService = new DbOperatorService(nosqlDao, dao);
			}
		}
	}

	/*
	 * 作用：保存下次重新推送的未消费消息进度区间，开始偏移量不小于结束偏移量时删除该记录
	 * 
	 * @return String 操作结果 :成功返回状态代码TRUE，失败返回状态代码FALSE 返回类型
	 */
	@Override
	public String save(String messageModel, String instanceName,
			String consumerGroup, String brokerName, String topic,
			Integer queueId, Long beginOffset, Long endOffset)
	{
		// With the message center off, nothing is written, yet the caller still sees success.
		if (!Variables.getUseMsgCenter()) return TRUE;

		createNoSqlDao();

		OffsetRetryPojo offsetRetryPojo = null;
		List<?> list = null;
		HashMap<String, Object> condition = new HashMap<String, Object>();
		condition.put(
				OffsetRetryColumnName.c_MESSAGE_MODEL.toString(),
				messageModel.toString());

		// 广播模式按客户端实例名，群发模式按消费组
		if (MessageModel.BROADCASTING.toString().equalsIgnoreCase(messageModel))
		{
			condition.put(
					OffsetRetryColumnName.c_INSTANCE_NAME.toString(),
					instanceName);
		} else
		{
			condition.put(
					OffsetRetryColumnName.c_CONSUMER_GROUP.toString(),
					consumerGroup);
		}

		condition.put(
				OffsetRetryColumnName.c_BROKER_NAME.toString(),
				brokerName);
		condition.put(
				OffsetRetryColumnName.c_TOPIC.toString(),
				topic);
		condition.put(
				OffsetRetryColumnName.n_QUEUE_ID.toString(),
				queueId);
		// The end offset is part of the key, so ranges with different ends are separate records,
		// while the begin offset is the value that changes.
		condition.put(
				OffsetRetryColumnName.n_QUEUE_OFFSET_END.toString(),
				endOffset);

		//删除
		if (beginOffset >= endOffset)
		{
			return dbOperatorService.delete(condition) ? TRUE : FALSE;

		} else
		//更新或新增
		{
			list = dbOperatorService.queryByCondition(condition, OffsetRetryPojo.class);
			// A null list means the query failed, while an empty list means there is no record
			// yet.
			if (list == null)
			{
				logger.log("保存下次重新推送的未消费消息进度前查询数据失败[messageModel={},instanceName={},consumerGroup={},brokerName={},topic={},queueId={},beginOffset={},endOffset={}].",
						messageModel, instanceName, consumerGroup, brokerName,
						topic, queueId, beginOffset, endOffset);
				return FALSE;
			}

			if (list.size() < 1)//新增
			{
				offsetRetryPojo = new OffsetRetryPojo();
				offsetRetryPojo.setC_BROKER_NAME(brokerName);
				offsetRetryPojo.setC_CONSUMER_GROUP(consumerGroup);
				offsetRetryPojo.setC_INSTANCE_NAME(instanceName);
				offsetRetryPojo.setC_MESSAGE_MODEL(messageModel
						.toString());
				offsetRetryPojo.setC_TOPIC(topic);
				offsetRetryPojo.setN_QUEUE_ID(queueId);
				offsetRetryPojo.setN_QUEUE_OFFSET_BEGIN(beginOffset);
				offsetRetryPojo.setN_QUEUE_OFFSET_END(endOffset);

				return dbOperatorService.save(offsetRetryPojo) ? TRUE : FALSE;
			}
			// 更新
			else
			{
				// Only the first match is changed, and only its begin offset; the same condition
				// selects the row to update.
				offsetRetryPojo = (OffsetRetryPojo) list.get(0);
				offsetRetryPojo.setN_QUEUE_OFFSET_BEGIN(beginOffset);
				return dbOperatorService.update(offsetRetryPojo, condition) ? TRUE
						: FALSE;
			}
		}
	}

}
