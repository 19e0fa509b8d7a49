/*
 * Records each published message as a row in the publisher log and purges old rows, both only
 * while the message center is enabled. save finds the message type code, walks the type table up
 * its parent links to find the owning topic, then fills a LogPublisherPojo from the RocketMQ
 * message and the broker's persist data. deleteExpire removes rows whose publish begin date is
 * before a cutoff. Both methods first call createNoSqlDao, which lazily builds the type DAO and
 * the storage operator they share.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.manager.presist.service.ILogPublisherService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.bo.PublishPresistMessage;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherColumnName;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherDao;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherTableName;
import com.brabelor.fast.mq.support.manager.pojo.AppTopicMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.LogPublisherPojo;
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

public class LogPublisherServiceImpl implements ILogPublisherService {

	protected Logger logger = LogManager.getLogger(LogPublisherServiceImpl.class);

	private AppTopicMsgTypeDao appTopicMsgTypeDao = null;

	private DbOperatorService dbOperatorService = null;

	/**
	 * Both fields are set lazily under a lock on this instance, so concurrent first calls create
	 * one of each. The operator gets one backend: a NoSQL service when NoSQL is enabled and the
	 * persist type is MongoDB, otherwise a relational DAO, with the other argument null. The type
	 * DAO is relational whichever backend is chosen.
	 */
	private void createNoSqlDao() {

		synchronized (this) {

			if (this.appTopicMsgTypeDao == null) {
				this.appTopicMsgTypeDao = new AppTopicMsgTypeDao(
						DbPoolFactory.getInstance().getPool(),
						new AppTopicMsgTypeSqlBuilder());
			}

			if (this.dbOperatorService == null) {

				LogPublisherDao dao = null;
				INosqlService nosqlDao = null;

				if (NoSqlConfig.getInstance().isEnable()
						&& Variables.getPresistDataBaseType() == DataBaseType.MongoDB) {
					nosqlDao = NoSqlServiceFactory
							.createService(LogPublisherTableName.tableInfo
									.toString());
				} else {
					dao = new LogPublisherDao(DbPoolFactory.getInstance()
							.getPool(), new LogPublisherSqlBuilder());
				}

				this.dbOperatorService = new DbOperatorService(nosqlDao, dao);
			}
		}
	}

	@Override
	public boolean save(MessageExt messageExt,
			PublishPresistMessage publishPresistMessage) {

		// With the message center off, nothing is stored but success is still reported.
		if (!Variables.getUseMsgCenter()) {
			return true;
		}

		this.createNoSqlDao();

		List<BasePojo> basePojoList = null;

		LogPublisherPojo logPublisherPojo = null;
		AppTopicMsgTypePojo appTopicMsgTypePojo = null;
		int iIterateIndex = 0;
		String strSystemCode = "";
		String strMsgTypeCode = "";
		String strMsgTypeName = "";
		String strTopicCode = "";
		HashMap<String, Object> conditions = new HashMap<String, Object>();

		if (Util.isSystemMessage(messageExt.getTopic())) {
			strMsgTypeCode = messageExt.getTopic();
			conditions.put(AppTopicMsgTypeColumnName.c_CODE.toString(),
					strMsgTypeCode);
		} else {
			String strMessageContent = null;

			try {
				// Any failure here falls back to the topic as the type code, so a row is still
				// written. This includes a body that is not valid JSON, or a parse that yields
				// null, since the getMsgType call then throws.
				strMessageContent = new String(messageExt.getBody(), "UTF-8");
				UserMessage userMessage = null;
				userMessage = (UserMessage) JsonUtil.toBean(strMessageContent,
						UserMessageImpl.class);
				strMsgTypeCode = userMessage.getMsgType();
			} catch (Exception e) {
				strMsgTypeCode = messageExt.getTopic();
				this.logger.warn("保存发布者发布的历史消息记录服务解码异常.", e);
			}
			conditions.put(AppTopicMsgTypeColumnName.c_CODE.toString(),
					strMsgTypeCode);
		}
		// Only the first query filters on type MsgType. Later iterations replace the conditions
		// with parent code plus app code and no type filter.
		conditions.put(AppTopicMsgTypeColumnName.c_TYPE.toString(),
				MsgCodeType.MsgType.toString());

		// Walk up the parent chain until a topic entry is found
		do {
			// The loop stops at the first empty result, a row with empty C_TYPE, a Topic row, or
			// MAX_LOOP_COUNT queries. For example, row A (MsgType, parent T) followed by row T
			// (Topic) gives topic T after two queries. If no Topic is reached, the topic stays
			// empty and the record is still saved.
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

			// Name and system code come from the message type row itself, never from an ancestor.
			if (iIterateIndex == 0) {
				strMsgTypeName = appTopicMsgTypePojo.getC_NAME();
				strSystemCode = appTopicMsgTypePojo.getC_APPCODE();
			}

			if (appTopicMsgTypePojo.getC_TYPE().equalsIgnoreCase(
					MsgCodeType.Topic.toString())) {
				strTopicCode = appTopicMsgTypePojo.getC_CODE();
				break;
			}
			// A parent is looked up only within the child's app code.
			conditions.clear();
			conditions.put(AppTopicMsgTypeColumnName.c_CODE.toString(),
					appTopicMsgTypePojo.getC_PARENT_CODE());
			conditions.put(AppTopicMsgTypeColumnName.c_APPCODE.toString(),
					appTopicMsgTypePojo.getC_APPCODE());
		} while (++iIterateIndex < DbOperatorService.MAX_LOOP_COUNT);
		Timestamp publishEndDate = null;
		if (publishPresistMessage.getEndTime() != null) {
			publishEndDate = new Timestamp(publishPresistMessage.getEndTime()
					.getTime());
		}

		logPublisherPojo = new LogPublisherPojo();
		// Publisher identity comes from the publisherId and sendUser properties and the producer's
		// born host.
		logPublisherPojo.setC_PUBLISHER(messageExt.getProperty("publisherId"));
		logPublisherPojo.setC_PUBLISH_CODE(messageExt.getProperty("sendUser"));
		logPublisherPojo.setC_PUBLISH_IP_PORT(messageExt.getBornHost()
				.toString());
		logPublisherPojo.setC_APP_SYSTEM(strSystemCode);
		logPublisherPojo.setC_TOPIC(strTopicCode);
		logPublisherPojo.setC_MSG_TYPE(strMsgTypeCode);
		logPublisherPojo.setC_MSG_TYPE_NAME(strMsgTypeName);
		// The begin date is the producer-side born timestamp, which is also the column
		// deleteExpire compares against.
		logPublisherPojo.setD_PUBLISH_BEGIN_DATE(new Timestamp(messageExt
				.getBornTimestamp()));
		logPublisherPojo.setD_PUBLISH_END_DATE(publishEndDate);
		logPublisherPojo.setC_CONTENT(Util.getMessageContent(messageExt));

		// The commit-log offset comes from the broker persist data, while queue id and queue
		// offset come from the message.
		logPublisherPojo.setC_BROKER_NAME(publishPresistMessage.getBrokerName());
		logPublisherPojo.setN_OFFSET(publishPresistMessage.getCommitLogOffset());
		logPublisherPojo.setN_QUEUE_ID(messageExt.getQueueId());
		logPublisherPojo.setN_QUEUE_OFFSET(messageExt.getQueueOffset());

		return this.dbOperatorService.save(logPublisherPojo);
	}

	@Override
	public void deleteExpire(Timestamp expireTimestamp) {
		if (!Variables.getUseMsgCenter()) {
			return;
		}

		this.createNoSqlDao();

		// Formatting to whole seconds drops milliseconds, so a cutoff at x.750 s acts as x.000 s.
		// Rows in that last partial second are kept.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String onlineBeginTime = sdf.format(new Date(expireTimestamp.getTime()));
		// The same cutoff is given twice: as an SQL fragment on alias A and as a Mongo Criteria.
		// The operator may be built over either backend.
		String strExtendCondition = " And A.D_PUBLISH_BEGIN_DATE < "
				+ Util.getOracleSqlQueryDateTime(onlineBeginTime);

		Criteria noSqlExtendCondition = Criteria
				.where(LogPublisherColumnName.d_PUBLISH_BEGIN_DATE.toString())
				.lt(Util.convertToDateTime(onlineBeginTime));

		List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
		noSqlExtendConditionList.add(noSqlExtendCondition);

		this.dbOperatorService.delete(null, strExtendCondition,
				noSqlExtendConditionList);
	}
}
