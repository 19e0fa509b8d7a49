/*
 * Records each consumed message as a subscriber-log row and purges old rows, both only while the
 * message center is enabled. save resolves the message type code from the topic or the JSON body
 * and walks the type table up parent links to find its topic. It then fills one LogSubscriberPojo
 * from the consumer's persist data and from the original message's publisher fields. deleteExpire
 * removes rows whose consume date is before a cutoff. Each method first calls createNoSqlDao,
 * which lazily builds the type DAO and storage operator shared by both.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.manager.presist.service.ILogSubscriberService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.bo.ConsumerPresistMessage;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberColumnName;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberDao;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberTableName;
import com.brabelor.fast.mq.support.manager.pojo.AppTopicMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.LogSubscriberPojo;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

public class LogSubscriberServiceImpl implements ILogSubscriberService {

	protected Logger logger = LogManager
			.getLogger(LogSubscriberServiceImpl.class);

	private AppTopicMsgTypeDao appTopicMsgTypeDao = null;

	private DbOperatorService dbOperatorService = null;

	/**
	 * Runs under a lock on this instance, so concurrent first calls build each field once. The
	 * operator wraps a NoSQL service when NoSQL is enabled and the persist type is MongoDB;
	 * otherwise it wraps a relational DAO. The argument not chosen stays null. The type DAO is
	 * always relational.
	 */
	private void createNoSqlDao() {

		synchronized (this) {

			if (this.appTopicMsgTypeDao == null) {
				this.appTopicMsgTypeDao = new AppTopicMsgTypeDao(
						DbPoolFactory.getInstance().getPool(),
						new AppTopicMsgTypeSqlBuilder());
			}

			if (this.dbOperatorService == null) {

				LogSubscriberDao dao = null;
				INosqlService nosqlDao = null;

				if (NoSqlConfig.getInstance().isEnable()
						&& Variables.getPresistDataBaseType() == DataBaseType.MongoDB) {
					nosqlDao = NoSqlServiceFactory
							.createService(LogSubscriberTableName.tableInfo
									.toString());
				} else {
					dao = new LogSubscriberDao(DbPoolFactory.getInstance()
							.getPool(), new LogSubscriberSqlBuilder());
				}

				this.dbOperatorService = new DbOperatorService(nosqlDao, dao);
			}

		}

	}

	@Override
	public boolean save(MessageExt orignalMessageExt,
			ConsumerPresistMessage consumerPresistMessage) {

		// A disabled message center skips storage but still reports success to the caller.
		if (!Variables.getUseMsgCenter()) {
			return true;
		}

		this.createNoSqlDao();

		List<BasePojo> basePojoList = null;
		AppTopicMsgTypePojo appTopicMsgTypePojo = null;
		LogSubscriberPojo logSubscriberPojo = new LogSubscriberPojo();
		HashMap<String, Object> conditions = new HashMap<String, Object>();
		int iIterateIndex = 0;
		String strSystemCode = "";
		String strMsgTypeCode = "";
		String strMsgTypeName = "";
		String strTopicCode = "";

		// System-message topics serve directly as the type code; other messages carry their type
		// inside the body.
		if (Util.isSystemMessage(orignalMessageExt.getTopic())) {
			strMsgTypeCode = orignalMessageExt.getTopic();
			conditions.put(AppTopicMsgTypeColumnName.c_CODE.toString(),
					strMsgTypeCode);
		} else {
			String strMessageContent = null;

			try {
				// If decoding or parsing fails, or the parse yields null so getMsgType throws, the
				// topic becomes the type code and the save goes on.
				strMessageContent = new String(orignalMessageExt.getBody(),
						"UTF-8");
				UserMessage userMessage = null;
				userMessage = (UserMessage) JsonUtil.toBean(strMessageContent,
						UserMessageImpl.class);
				strMsgTypeCode = userMessage.getMsgType();
			} catch (Exception e) {
				strMsgTypeCode = orignalMessageExt.getTopic();
				this.logger.warn("保存发布者发布的历史消息记录服务解码异常.", e);
			}
			conditions.put(AppTopicMsgTypeColumnName.c_CODE.toString(),
					strMsgTypeCode);
		}
		// The MsgType filter applies only to the first lookup. Each later pass searches by parent
		// code and app code alone.
		conditions.put(AppTopicMsgTypeColumnName.c_TYPE.toString(),
				MsgCodeType.MsgType.toString());

		// Walk up the parent chain until a topic entry is found
		do {
			// Exits on an empty result, an empty C_TYPE, a Topic row, or after MAX_LOOP_COUNT
			// queries. For example, type row M whose parent P is a Topic ends on the second query
			// with topic P. A chain with no Topic leaves the topic empty, and the row is still
			// written.
			basePojoList = this.appTopicMsgTypeDao.queryByCondition(conditions,
					AppTopicMsgTypePojo.class);
			if (basePojoList == null || basePojoList.size() < 1) {
				break;
			}

			appTopicMsgTypePojo = (AppTopicMsgTypePojo) basePojoList.get(0);

			if (StringUtil.IsNullOrEmptyT(appTopicMsgTypePojo.getC_TYPE())) {
				logger.error("C_CODE=" + appTopicMsgTypePojo.getC_CODE()
						+ "数据错误，C_TYPE字段的值不能为空.");
				break;
			}

			// Type name and app system are taken only from the first row found, the message type
			// itself.
			if (iIterateIndex == 0) {
				strMsgTypeName = appTopicMsgTypePojo.getC_NAME();
				strSystemCode = appTopicMsgTypePojo.getC_APPCODE();
			}

			if (appTopicMsgTypePojo.getC_TYPE().equalsIgnoreCase(
					MsgCodeType.Topic.toString())) {

				strTopicCode = appTopicMsgTypePojo.getC_CODE();
				break;
			}
			conditions.clear();
			// The parent must share the child's app code to match.
			conditions.put(AppTopicMsgTypeColumnName.c_CODE.toString(),
					appTopicMsgTypePojo.getC_PARENT_CODE());
			conditions.put(AppTopicMsgTypeColumnName.c_APPCODE.toString(),
					appTopicMsgTypePojo.getC_APPCODE());
		} while (++iIterateIndex < DbOperatorService.MAX_LOOP_COUNT);
		// A missing consume time leaves the consume date null rather than failing the save.
		Timestamp consumeDate = null;
		if (consumerPresistMessage.getConsumeTime() != null) {
			consumeDate = new Timestamp(consumerPresistMessage.getConsumeTime()
					.getTime());
		}

		// Subscriber fields come from the consumer persist data, while the publisher fields below
		// come from the original message. One row therefore links consumer and producer.
		logSubscriberPojo.setC_SUBSCRIBER(consumerPresistMessage
				.getSubscriberId());
		logSubscriberPojo.setC_SUBSCRIBER_CODE(consumerPresistMessage
				.getUserCode());
		logSubscriberPojo.setC_SUBSCRIBER_IP_PORT(consumerPresistMessage
				.getSubscriberHostIPPort());
		logSubscriberPojo.setD_CONSUME_DATE(consumeDate);
		logSubscriberPojo.setC_APP_SYSTEM(strSystemCode);
		logSubscriberPojo.setC_TOPIC(strTopicCode);
		logSubscriberPojo.setC_MSG_TYPE(strMsgTypeCode);
		logSubscriberPojo.setC_MSG_TYPE_NAME(strMsgTypeName);
		logSubscriberPojo.setC_PUBLISHER(orignalMessageExt
				.getProperty("publisherId"));
		logSubscriberPojo.setC_PUBLISH_CODE(orignalMessageExt
				.getProperty("sendUser"));
		logSubscriberPojo.setC_PUBLISH_IP_PORT(orignalMessageExt.getBornHost()
				.toString());
		// Publish date is the producer's born timestamp, taken from the original message rather
		// than the consumer data.
		logSubscriberPojo
				.setD_PUBLISH_DATE(new Timestamp(orignalMessageExt
						.getBornTimestamp()));
		logSubscriberPojo.setC_CONTENT(Util
				.getMessageContent(orignalMessageExt));

		// Broker name and commit-log offset come from the persist data; queue id and offset come
		// from the message.
		logSubscriberPojo.setC_BROKER_NAME(consumerPresistMessage
				.getBrokerName());
		logSubscriberPojo.setN_OFFSET(consumerPresistMessage
				.getCommitLogOffset());
		logSubscriberPojo.setN_QUEUE_ID(orignalMessageExt.getQueueId());
		logSubscriberPojo.setN_QUEUE_OFFSET(orignalMessageExt.getQueueOffset());
		return this.dbOperatorService.save(logSubscriberPojo);
	}

	@Override
	public void deleteExpire(Timestamp expireTimestamp) {
		if (!Variables.getUseMsgCenter()) {
			return;
		}

		this.createNoSqlDao();
		// Seconds-only formatting truncates milliseconds. For example, a cutoff at x.400 s
		// compares as x.000 s, so rows in that partial second survive.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String onlineBeginTime = sdf.format(new Date(expireTimestamp.getTime()));
		// The cutoff is passed both as an SQL fragment on alias A and as a Mongo Criteria on the
		// consume-date column, since the operator may use either backend.
		String strExtendCondition = " And A.D_CONSUME_DATE < "
				+ Util.getOracleSqlQueryDateTime(onlineBeginTime);

		Criteria noSqlExtendCondition = Criteria
				.where(LogSubscriberColumnName.d_CONSUME_DATE.toString()).lt(
						Util.convertToDateTime(onlineBeginTime));

		List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
		noSqlExtendConditionList.add(noSqlExtendCondition);
		this.dbOperatorService.delete(null, strExtendCondition,
				noSqlExtendConditionList);
	}
}
