/*
 * Singleton facade for the message center's persistence calls, covering consumption offsets, retry
 * ranges and client online and offline logs. Most methods return early when Variables says the
 * message center is off, check their required arguments, obtain the needed storage service from
 * ServiceCreator under the instance lock, and then delegate to it. getPresistMsg first reconciles
 * the stored offset of a queue with the offset the caller read, creating the stored value or
 * raising it. It then fetches the persisted commit-log messages for that queue. Results are mostly
 * TRUE or FALSE strings.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import org.apache.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brabelor.fast.mq.manager.presist.service.ICommitLogService;
import com.brabelor.fast.mq.manager.presist.service.ILogOnlineOfflineService;
import com.brabelor.fast.mq.manager.presist.service.IOffsetRetryService;
import com.brabelor.fast.mq.manager.presist.service.IOffsetService;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.bo.BaseBo;
import com.brabelor.fast.mq.support.manager.bo.PresistResultBo;
import com.brabelor.fast.mq.support.manager.pojo.CommitLogPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.fast.mq.support.manager.pojo.OffsetPojo;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 持久化数据接口服务类
 */
public class PresistMsgServiceImpl implements IPresistMsgService
{
	private static Logger logger = LogManager
			.getLogger(PresistMsgServiceImpl.class);
	private static PresistMsgServiceImpl presistMsgService = null;
	private final String FALSE = "FALSE";
	private final String TRUE = "TRUE";

	/**
	 * Creates the one shared instance on first use; the check runs under the class lock, so
	 * concurrent first calls get the same object.
	 */
	public static PresistMsgServiceImpl getInstance()
	{
		synchronized (PresistMsgServiceImpl.class)
		{
			if (presistMsgService == null) presistMsgService = new PresistMsgServiceImpl();
			return presistMsgService;
		}
	}

	/*
	 * 根据主题获取消费者组未消费的持久化消息
	 * 
	 * @param brokerName 消息的分区名
	 * 
	 * @param topic 要发送的主题
	 * 
	 * @param instanceName 客户端实例名
	 * 
	 * @param queueId 队列id
	 * 
	 * @param messageModel 片区模式 CLUSTERING/BROADCASTING
	 * 
	 * @return PresistResultBo 获取的持久化信息
	 */
	public PresistResultBo getPresistMsg(String messageModel,
			String instanceName, String consumerGroup, String brokerName,
			String topic, Integer queueId, Long queueOffsetByFile,
			Long lMinOffset)
	{
		// With the message center off, the result is null rather than an empty PresistResultBo.
		if (!Variables.getUseMsgCenter()) return null;

		PresistResultBo result = new PresistResultBo();
		BaseBo offsetResultBo = null;
		OffsetPojo offsetPojo = null;
		// Starts at the caller's offset and may be raised to the stored one below; it is held as a
		// double because that is what is passed to setN_QUEUE_OFFSET.
		double currentQueueOffset = queueOffsetByFile;
		List<CommitLogPojo> commitLogPojoList = null;
		ICommitLogService commitLogService = null;
		IOffsetService offsetService = null;

		// Validation failures return the result without setting operateResult to true and without
		// a list, so callers must check operateResult rather than only checking for null.
		if (StringUtil.IsNullOrEmptyT(brokerName))
		{
			logger.error("根据主题获取消费者组未消费的持久化消息失败，参数brokerName不能为空.");

			return result;
		}
		if (StringUtil.IsNullOrEmptyT(topic))
		{
			logger.error("根据主题获取消费者组未消费的持久化消息失败，参数topic不能为空.");

			return result;
		}
		// 广播模式
		if (MessageModel.BROADCASTING.toString().equalsIgnoreCase(messageModel))
		{
			if (StringUtil.IsNullOrEmptyT(instanceName))
			{
				logger.error("根据主题获取消费者组未消费的持久化消息失败，参数instanceName不能为空.");

				return result;
			}
		} else// 群发模式
		{
			if (StringUtil.IsNullOrEmptyT(consumerGroup))
			{
				logger.error("根据主题获取消费者组未消费的持久化消息失败，参数consumerGroup不能为空.");

				return result;
			}
		}

		// Only service creation is serialised on this instance; if either service cannot be
		// created, the unfinished result is returned.
		synchronized (this)
		{
			// 创建持久化消息存取对象
			if ((commitLogService = ServiceCreator.createCommitLogService()) == null) return result;

			// 创建消费进度存取对象
			if ((offsetService = ServiceCreator.createOffsetService()) == null) return result;
		}

		// 查询当前消费进度
		offsetResultBo = offsetService.queryConsumeOffset(messageModel, //集群/群发模式
				instanceName, //客户端实例名
				consumerGroup, //群发消费组
				brokerName, //消息broker
				topic, //主题
				(long) queueId); //队列号

		// A null or unsuccessful lookup ends the call, while a successful lookup with no row goes
		// on to the insert branch.
		if (offsetResultBo == null || !offsetResultBo.getOperateResult())
		{
			logger.error("根据主题获取消费者组未消费的持久化消息时查询消费进度失败.");

			return result;
		}
		offsetPojo = (OffsetPojo) offsetResultBo.getPojo();
		// offset中已经存在，如果有大值则用大值表示
		if (offsetPojo != null)
		{
			// The larger of the two offsets wins and is written back only when it differs from the
			// stored value. Example: a file offset of 50 with 40 stored gives 50 and an update; a
			// file offset of 30 with 40 stored keeps 40 and writes nothing.
			currentQueueOffset = Math.max(queueOffsetByFile, offsetPojo
					.getN_QUEUE_OFFSET());

			if (currentQueueOffset != offsetPojo.getN_QUEUE_OFFSET())
			{
				offsetPojo.setN_QUEUE_OFFSET(currentQueueOffset);
				// The outcome of this write is not checked; the method goes on to read messages
				// either way.
				offsetService.updateLastOffset(offsetPojo);
			}
		}
		//不存在则新增，在服务端维护客户端消费进度
		else
		{
			currentQueueOffset = queueOffsetByFile;
			offsetPojo = new OffsetPojo();

			offsetPojo.setC_BROKER_NAME(brokerName);
			offsetPojo.setC_MESSAGE_MODEL(messageModel
					.toString());
			// Only one identity field is filled: the consumer group when the model is CLUSTERING
			// (ignoring case), otherwise the instance name.
			if (MessageModel.CLUSTERING.toString().equalsIgnoreCase(
					messageModel))
			{
				offsetPojo.setC_CONSUMER_GROUP(consumerGroup);
			} else
			{
				offsetPojo.setC_INSTANCE_NAME(instanceName);
			}
			offsetPojo.setC_TOPIC(topic);
			offsetPojo.setN_QUEUE_ID(queueId);
			offsetPojo.setN_QUEUE_OFFSET(currentQueueOffset);

			// The lookup above found no row, so updateLastOffset takes its insert path for this
			// key.
			offsetService.updateLastOffset(offsetPojo);
		}

		// Messages are read from the caller's file offset and lMinOffset, not from the reconciled
		// offset computed above.
		commitLogPojoList = commitLogService.query(
				brokerName,
				topic,
				queueId,
				queueOffsetByFile,
				lMinOffset);

		// Null means the query failed; an empty list is still a success, just with no messages.
		if (commitLogPojoList == null) // 查询失败
		{
			logger.error("获取未消费的持久化消息失败,brokerName:" + brokerName
					+ ",topic:" + topic + ",queueId:" + queueId
					+ ",queueOffset:" + queueOffsetByFile + ",minOffset:"
					+ lMinOffset + ".");

			return result;
		}
		// The commit-log entries are copied into a new list typed as BasePojo, which is the
		// element type the result holds.
		result.setPojoList(new ArrayList<BasePojo>(
				commitLogPojoList));
		result.setOperateResult(true);

		return result;
	}

	/*
	 * 在数据库保存校验异常时的消费进度区间 方便校验错误时下次扫描持久化消息重新推送给客户端消费
	 * 
	 * @param messageModel 消费模式 广播/群发
	 * 
	 * @param instanceName 客户端实例名
	 * 
	 * @param consumerGroup 消费组
	 * 
	 * @param brokerName 消息所在的broker
	 * 
	 * @param topic 主题
	 * 
	 * @param queueId 队列号 从0开始
	 * 
	 * @param beginOffset 错误消息的开始偏移量
	 * 
	 * @param endOffset 错误消息的结束偏移量
	 */
	public String saveRetryOffsetRange(String messageModel,
			String instanceName, String consumerGroup, String brokerName,
			String topic, Integer queueId, Long beginOffset, Long endOffset)
	{

		// With the message center off, retry ranges are not stored, but success is reported.
		if (!Variables.getUseMsgCenter()) return this.TRUE;

		IOffsetRetryService offsetRetryService = null;

		// Only the creation step is locked, and the save runs outside the lock; a service that
		// cannot be created yields FALSE.
		synchronized (this)
		{
			// 创建消费重试进度存取对象
			if ((offsetRetryService = ServiceCreator.createOffsetRetryService()) == null) return this.FALSE;
		}

		// No argument is checked here; the retry service decides from the begin and end offsets
		// whether to delete, insert or update.
		return offsetRetryService.save(
				messageModel,
				instanceName,
				consumerGroup,
				brokerName,
				topic,
				queueId,
				beginOffset,
				endOffset);
	}

	/*
	 * 更新用户消费进度
	 * 
	 * @param messageModel 消费模式 广播/群发
	 * 
	 * @param instanceName 客户端实例名
	 * 
	 * @param consumerGroup 消费组
	 * 
	 * @param brokerName 消息所在的broker
	 * 
	 * @param topic 主题
	 * 
	 * @param queueId 队列号 从0开始
	 * 
	 * @param queueOffset 最后的消费进度
	 * 
	 * @return 操作结果 成功:TRUE 不成功:FALSE
	 */
	public String updateConsumeOffset(String messageModel,
			String instanceName, String consumerGroup, String brokerName,
			String topic, Integer queueId, Double queueOffset)
	{

		if (!Variables.getUseMsgCenter()) return this.TRUE;

		OffsetPojo offsetPojo = null;
		IOffsetService offsetService = null;

		// 广播模式
		if (MessageModel.BROADCASTING.toString().equalsIgnoreCase(
				messageModel))
		{
			if (StringUtil.IsNullOrEmptyT(brokerName))
			{
				logger.error("更新消费进度失败，参数brokerName不能为空.");

				return this.FALSE;
			}
			if (StringUtil.IsNullOrEmptyT(topic))
			{
				logger.error("更新消费进度失败，参数topic不能为空.");

				return this.FALSE;
			}
			if (StringUtil.IsNullOrEmptyT(instanceName))
			{
				logger.error("更新消费进度失败，参数instanceName不能为空.");

				return this.FALSE;
			}
		} else// 群发模式
		{
			if (StringUtil.IsNullOrEmptyT(brokerName))
			{
				logger.error("更新消费进度失败，参数brokerName不能为空.");

				return this.FALSE;
			}
			if (StringUtil.IsNullOrEmptyT(topic))
			{
				logger.error("更新消费进度失败，参数topic不能为空.");

				return this.FALSE;
			}
			if (StringUtil.IsNullOrEmptyT(consumerGroup))
			{
				logger.error("更新消费进度失败，参数consumerGroup不能为空.");

				return this.FALSE;
			}
		}

		synchronized (this)
		{
			if ((offsetService = ServiceCreator.createOffsetService()) == null) return this.FALSE;
		}
		// A new pojo without an id is passed on. updateLastOffset finds the stored row itself and
		// then either inserts this offset or raises the stored one, so a value below the stored
		// offset does not lower it.
		offsetPojo = new OffsetPojo();
		offsetPojo.setC_BROKER_NAME(brokerName);
		offsetPojo.setC_MESSAGE_MODEL(messageModel.toString());
		if (MessageModel.CLUSTERING.toString().equalsIgnoreCase(
				messageModel))
		{
			offsetPojo.setC_CONSUMER_GROUP(consumerGroup);
		} else
		{
			offsetPojo.setC_INSTANCE_NAME(instanceName);
		}
		offsetPojo.setC_TOPIC(topic);
		offsetPojo.setN_QUEUE_ID(queueId);
		offsetPojo.setN_QUEUE_OFFSET(queueOffset);

		return offsetService.updateLastOffset(offsetPojo);
	}

	/*
	 * 获取消息中心持久化数据库类型
	 */
	@Override
	public String getPresistDataBaseType()
	{
		// Returns the name of the configured persistence database type, whether or not the message
		// center is in use.
		return Variables.getPresistDataBaseType().toString();
	}

	/*
	 * 保持保存客户端上线日志
	 */
	public String saveClientOnlineLog(String clientId, String instanceName,
			String type, Long lonlineTime)
	{

		if (!Variables.getUseMsgCenter()) return this.TRUE;

		ILogOnlineOfflineService logOnlineOfflineService = null;
		// The epoch-millisecond time is wrapped in a Timestamp here and unwrapped again with
		// getTime when delegating.
		Timestamp onlineTime = new Timestamp(lonlineTime);

		// Any blank argument fails here with null rather than FALSE, and so does a service that
		// cannot be created.
		if (StringUtil.IsNullOrEmptyT(clientId)
				|| StringUtil.IsNullOrEmptyT(instanceName)
				|| StringUtil.IsNullOrEmptyT(type) || onlineTime == null)
		{
			logger.error("保持保存客户端上线日志失败，参数错误.");

			return null;
		}

		synchronized (this)
		{
			if ((logOnlineOfflineService = ServiceCreator
					.createLogOnlineOfflineService()) == null)
			{
				logger.error("保持保存客户端上线日志时创建数据库操作服务失败.");

				return null;
			}
		}

		return logOnlineOfflineService.saveClientOnlineLog(clientId, instanceName, type, onlineTime.getTime());
	}

	/*
	 * 保持保存客户端下线日志
	 */
	public String saveClientOfflineLog(String id, String clientId,
			String instanceName, String type, Long lofflineTime)
	{

		// 不使用消息中心，直接返回成功
		if (!Variables.getUseMsgCenter()) return this.TRUE;
		ILogOnlineOfflineService logOnlineOfflineService = null;
		Timestamp offlineTime = new Timestamp(lofflineTime);

		// Unlike the online log, missing arguments and a failed service creation both report
		// FALSE, and the id is required in addition to the fields the online log needs.
		if (StringUtil.IsNullOrEmptyT(id)
				|| StringUtil.IsNullOrEmptyT(clientId)
				|| StringUtil.IsNullOrEmptyT(instanceName)
				|| StringUtil.IsNullOrEmptyT(type) || offlineTime == null)
		{
			logger.error("保持保存客户端下线日志失败，参数错误.");

			return this.FALSE;
		}

		synchronized (this)
		{
			if ((logOnlineOfflineService = ServiceCreator
					.createLogOnlineOfflineService()) == null)
			{
				logger.error("保持保存客户端下线日志时创建数据库操作服务失败.");

				return this.FALSE;
			}
		}
		return logOnlineOfflineService.saveClientOfflineLog(id, clientId, instanceName, type, offlineTime.getTime());
	}

}
