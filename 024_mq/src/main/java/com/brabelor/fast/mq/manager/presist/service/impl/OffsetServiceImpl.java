/*
 * Reads and advances the stored consumption offset of one queue for a client, through a
 * DbOperatorService that is built on first use over either MongoDB or a pooled relational DAO.
 * queryConsumeOffset looks up the row by message model, instance name or consumer group, broker,
 * topic and queue id. updateLastOffset calls it first. It then inserts a new row when none exists,
 * or updates the found row by its id, but only where the stored offset is lower than the new one.
 * With the message center off, the query returns null and the update reports TRUE without touching
 * storage.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brabelor.fast.mq.manager.presist.service.IOffsetService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.bo.BaseBo;
import com.brabelor.fast.mq.support.manager.dao.OffsetColumnName;
import com.brabelor.fast.mq.support.manager.dao.OffsetDao;
import com.brabelor.fast.mq.support.manager.dao.OffsetSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.OffsetTableName;
import com.brabelor.fast.mq.support.manager.pojo.OffsetPojo;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

/**
 * 作用： 消费进度操作类
 */
public class OffsetServiceImpl implements IOffsetService
{
	/**
	 * 创建日志对象
	 */
	protected Logger logger = LogManager
			.getLogger(OffsetServiceImpl.class);

	// 数据库操作类
	private DbOperatorService dbOperatorService = null;
	private final String TRUE = "TRUE";
	private final String FALSE = "FALSE";

	/**
	 * 作用：dbOperatorService 的延时初始化功能
	 */
	private void createNoSqlDao()
	{
		// The check and the assignment share the instance lock, so concurrent first calls create a
		// single DbOperatorService.
		synchronized (this)
		{
			if (this.dbOperatorService == null)
			{
				// 创建Dao
				OffsetDao dao = null;
				INosqlService nosqlDao = null;

				// MongoDB is used only when NoSQL is enabled and the persistence type is MongoDB;
				// otherwise a relational DAO is used, and the unused back end is passed to
				// DbOperatorService as null.
				if (NoSqlConfig.getInstance().isEnable()
						&& Variables.getPresistDataBaseType() == DataBaseType.MongoDB)
					// 创建服务类
					nosqlDao = NoSqlServiceFactory.createService(OffsetTableName.tableInfo
							.toString());
				else
					dao = new OffsetDao(DbPoolFactory.getInstance()
							.getPool(), new OffsetSqlBuilder());

				this.dbOperatorService = new DbOperatorService(nosqlDao, dao);
			}
		}
	}

	/*
	 * 作用：查询客户端消费进度
	 * 
	 * @param messageMode 消息模式 群发/广播
	 * 
	 * @param instanceName 客户端实例名
	 * 
	 * @param consumerGroup 消费者组名
	 * 
	 * @param brokerName 分区
	 * 
	 * @param topic 主题
	 * 
	 * @param queueId 队列号
	 * 
	 * @return BaseBo 操作结果,异常时返回null
	 */
	@Override
	public BaseBo queryConsumeOffset(String messageMode,
			String instanceName, String consumerGroup,
			String brokerName, String topic, Long queueId)
	{
		// A failed query also returns null, so callers cannot tell these two cases apart by the
		// return value alone.
		if (!Variables.getUseMsgCenter()) return null;

		createNoSqlDao();
		HashMap<String, Object> condition = new HashMap<String, Object>();
		List<?> offsetPojoList = null;
		BaseBo result = new BaseBo();
		condition.put(
				OffsetColumnName.c_MESSAGE_MODEL.toString(),
				messageMode);
		// 广播模式按客户端实例名，群发模式按消费组
		if (messageMode.equals(MessageModel.BROADCASTING.toString()))
			condition.put(
					OffsetColumnName.c_INSTANCE_NAME.toString(),
					instanceName);
		else
			condition.put(
					OffsetColumnName.c_CONSUMER_GROUP.toString(),
					consumerGroup);

		condition.put(
				OffsetColumnName.c_BROKER_NAME.toString(),
				brokerName);

		condition.put(OffsetColumnName.c_TOPIC.toString(), topic);

		condition.put(
				OffsetColumnName.n_QUEUE_ID.toString(),
				queueId);
		offsetPojoList = dbOperatorService.queryByCondition(condition, OffsetPojo.class);

		// Success with no row is reported as operateResult true with a null pojo, and
		// updateLastOffset relies on this to choose an insert.
		if (offsetPojoList == null) return null;

		result.setOperateResult(true);
		// 如果不是空，获取第1个（一般只有1个）
		if (offsetPojoList.size() > 0)
			result.setPojo((OffsetPojo) offsetPojoList.get(0));

		return result;
	}

	/*
	 * 作用：更新当前消费进度,保存offset
	 * 
	 * @param offsetPojo 消费进度结构体
	 * 
	 * @return String 操作结果 :成功返回状态代码TRUE，失败返回状态代码FALSE 返回类型
	 */
	@Override
	public String updateLastOffset(OffsetPojo offsetPojo)
	{
		if (!Variables.getUseMsgCenter()) return TRUE;

		createNoSqlDao();
		BaseBo queryResult = null;
		HashMap<String, Object> condition = new HashMap<String, Object>();

		// The same rule is given twice: as a raw SQL fragment on alias A for the relational back
		// end, and as a Criteria for MongoDB. Either way, the update touches the row only while
		// its stored offset is lower than the new one. Example: with 100 stored, a new value of
		// 120 updates the row, while 90 leaves it at 100.
		String strSqlCondtionExtends = "A.N_QUEUE_OFFSET < " + offsetPojo.getN_QUEUE_OFFSET(); // 附加的where条件
		// 添加额外的where条件
		List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();

		Criteria noSqlExtendCondition1 = Criteria.where(
				OffsetColumnName.n_QUEUE_OFFSET.toString())
				.lt(offsetPojo.getN_QUEUE_OFFSET());

		noSqlExtendConditionList.add(noSqlExtendCondition1);

		MessageModel messageMode;
		// The model string is normalised to the enum ignoring case, so queryConsumeOffset receives
		// the exact spelling that its case-sensitive comparison expects.
		if (offsetPojo.getC_MESSAGE_MODEL().equalsIgnoreCase(
				MessageModel.BROADCASTING.toString()))
			messageMode = MessageModel.BROADCASTING;
		else
			messageMode = MessageModel.CLUSTERING;
		//查询是否存在
		queryResult = this.queryConsumeOffset(messageMode
				.toString(), offsetPojo.getC_INSTANCE_NAME(), offsetPojo
				.getC_CONSUMER_GROUP(), offsetPojo.getC_BROKER_NAME(), offsetPojo
				.getC_TOPIC(), (long) offsetPojo.getN_QUEUE_ID());

		// A failed lookup stops here with FALSE.
		if (queryResult == null || !queryResult.getOperateResult()) return this.FALSE;
		//新增
		if (queryResult.getPojo() == null)
		{
			// When no row is stored yet, the pojo is inserted as given, without the lower-offset
			// check.
			return (dbOperatorService.save(offsetPojo)) ? this.TRUE : this.FALSE;
		} else
		//更新
		{
			// 更新消费进度
			condition.put("C_IDEN", queryResult.getPojo().getId());
			// The row is matched by the found record's id together with the extra offset
			// condition.
			return (dbOperatorService.update(offsetPojo, 
					condition, 
					strSqlCondtionExtends, 
					noSqlExtendConditionList)) ? this.TRUE : this.FALSE;
		}
	}

}
