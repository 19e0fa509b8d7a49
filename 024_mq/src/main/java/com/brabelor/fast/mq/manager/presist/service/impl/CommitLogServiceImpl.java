/*
 * Persists published messages into a commit-log table, answers lookups over it and deletes expired
 * rows, backed by either MongoDB or a SQL connection pool. Every public method returns early when
 * the message center is switched off, and otherwise calls createNoSqlDao first so the shared
 * DbOperatorService exists before use. save decodes the hex-encoded message, skips commit-log
 * offsets already stored and inserts the rest. The two query methods read rows back by queue range
 * or by exact commit-log offset, and deleteExpire removes rows by insert date. Each filter is
 * built twice, as a SQL fragment and as Mongo Criteria, and DbOperatorService receives both forms.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.manager.presist.service.ICommitLogService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.bo.PublishPresistMessage;
import com.brabelor.fast.mq.support.manager.dao.CommitLogColumnName;
import com.brabelor.fast.mq.support.manager.dao.CommitLogDao;
import com.brabelor.fast.mq.support.manager.dao.CommitLogSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.CommitLogTableName;
import com.brabelor.fast.mq.support.manager.pojo.CommitLogPojo;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;
import com.brabelor.nosql.config.NoSqlConfig;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

/**
 * 持久化消息
 * 
 *
 */
public class CommitLogServiceImpl implements ICommitLogService {

	protected Logger logger = LogManager.getLogger(CommitLogServiceImpl.class);
	// 提交日志服务
	private DbOperatorService dbOperatorService = null;
	// 真
	private final String TRUE = "TRUE";
	// 否
	private final String FALSE = "FALSE";

	/**
	 * 初始化提交日志服务
	 */
	private void createNoSqlDao() {
		// The service is built lazily and only once, because locking on this and checking for null
		// keeps concurrent first calls from building two services. MongoDB is chosen only when
		// NoSQL is enabled and the persist type is MongoDB; otherwise a SQL DAO over the shared
		// pool is used, and the other constructor argument is passed as null.
		synchronized (this) {
			if (this.dbOperatorService == null) {
				CommitLogDao dao = null;
				INosqlService nosqlDao = null;
				if (NoSqlConfig.getInstance().isEnable() && Variables.getPresistDataBaseType() == DataBaseType.MongoDB) // mongodb
				{
					nosqlDao = NoSqlServiceFactory.createService(CommitLogTableName.tableInfo.toString());
				} else // sql
				{
					dao = new CommitLogDao(DbPoolFactory.getInstance().getPool(), new CommitLogSqlBuilder());
				}
				this.dbOperatorService = new DbOperatorService(nosqlDao, dao);
			}
		}
	}

	@Override
	public String save(String sMessageExt, PublishPresistMessage publishPresistMessage) {
		// With the message center off, nothing is written but the caller still sees success.
		if (!Variables.getUseMsgCenter()) {
			return TRUE;
		}
		// 初始化提交日志服务
		createNoSqlDao();
		long iRowsCount = -1;
		CommitLogPojo commitLogPojo = null;
		MessageExt messageExt = null;
		String strOffset = null;
		HashMap<String, Object> condition = null;

		condition = new HashMap<String, Object>();

		// An empty or null payload fails before any decoding.
		if (StringUtil.IsNullOrEmptyT(sMessageExt)) {
			return FALSE;
		}

		// sMessageExt被序列化为16进制字节数组（hexString）形式了，此处将sMessageExt对象化
		try {
			// A payload that cannot be decoded is logged and reported as FALSE rather than thrown.
			messageExt = (MessageExt) Util.hexStringToObject(sMessageExt, MessageExt.class);
		} catch (Exception e) {
			logger.log("保存持久化消息到数据库时转换MessageExt对象失败.", e);
			return FALSE;
		}
		if (sMessageExt == null) {
			return FALSE;
		}

		// 判断数据库中是否已有该记录
		strOffset = String.valueOf(messageExt.getCommitLogOffset());
		condition.put(CommitLogColumnName.n_OFFSET.toString(), strOffset);

		// The commit-log offset acts as the uniqueness key. A negative count means the query
		// failed. A positive count means the message is already stored, and saving it again counts
		// as success, so repeated saves of one message insert a single row.
		iRowsCount = this.dbOperatorService.queryCountByCondition(condition);
		if (iRowsCount < 0) {// 操作失败
			return FALSE;
		} else if (iRowsCount > 0) {
			return TRUE;
		}

		// 将数据保存到数据库
		commitLogPojo = new CommitLogPojo();
		commitLogPojo.setN_OFFSET(messageExt.getCommitLogOffset());
		commitLogPojo.setC_BROKER_NAME(publishPresistMessage.getBrokerName());
		commitLogPojo.setC_TOPIC(messageExt.getTopic());
		commitLogPojo.setN_QUEUE_ID(messageExt.getQueueId());
		commitLogPojo.setN_QUEUE_OFFSET(messageExt.getQueueOffset());
		commitLogPojo.setC_MESSAGE_EXT(Util.serializeToHexString(messageExt));
		commitLogPojo.setD_INSERT_DATE(Util.getCurrentDate());

		return this.dbOperatorService.save(commitLogPojo) ? TRUE : FALSE;
	}

	@Override
	public List<CommitLogPojo> query(String brokerName, String topic, Integer queueId, Long queueOffset, Long offset) {
		// A disabled message center yields null, not an empty list, so callers must null-check the
		// result.
		if (!Variables.getUseMsgCenter()) {
			return null;
		}
		// 初始化提交日志服务
		createNoSqlDao();
		// Returns rows of one broker, topic and queue whose queue offset is at or past queueOffset
		// and whose commit-log offset is below offset, ordered by queue offset. For example,
		// queueOffset 5 and offset 1000 yield queue offsets 5, 6 and so on, limited to messages
		// written before commit-log position 1000.
		String strSQLExtendQueryCondition = "(A.N_OFFSET < " + offset + " AND A.N_QUEUE_OFFSET >= " + queueOffset + ") Order By A.N_QUEUE_OFFSET Asc";
		HashMap<String, Object> condition = new HashMap<String, Object>();
		List<NoSqlSort> noSqlExtendSortList = new ArrayList<NoSqlSort>();
		List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();

		condition.put(CommitLogColumnName.c_BROKER_NAME.toString(), brokerName);
		condition.put(CommitLogColumnName.c_TOPIC.toString(), topic);
		condition.put(CommitLogColumnName.n_QUEUE_ID.toString(), queueId);

		Criteria noSqlExtendCondtion1 = Criteria.where(CommitLogColumnName.n_OFFSET.toString()).lt(offset);
		Criteria noSqlExtendCondtion2 = Criteria.where(CommitLogColumnName.n_QUEUE_OFFSET.toString()).gte(queueOffset);
		NoSqlSort nosqlSort = new NoSqlSort(CommitLogColumnName.n_QUEUE_OFFSET.toString(), NOSQL_ORDER.ASC);

		noSqlExtendConditionList.add(noSqlExtendCondtion1);
		noSqlExtendConditionList.add(noSqlExtendCondtion2);
		noSqlExtendSortList.add(nosqlSort);

		return (List<CommitLogPojo>) this.dbOperatorService.queryByCondition(condition, CommitLogPojo.class, strSQLExtendQueryCondition, noSqlExtendConditionList, noSqlExtendSortList);

	}

	@Override
	public CommitLogPojo query(String brokerName, Long commitLogOffset) {

		if (!Variables.getUseMsgCenter()) {
			return null;
		}

		List<CommitLogPojo> list;
		// 初始化提交日志服务
		createNoSqlDao();

		HashMap<String, Object> condition = new HashMap<String, Object>();
		condition.put(CommitLogColumnName.c_BROKER_NAME.toString(), brokerName);
		condition.put(CommitLogColumnName.n_OFFSET.toString(), commitLogOffset);

		// Only the first match is returned, or null when none match.
		list = (List<CommitLogPojo>) this.dbOperatorService.queryByCondition(condition, CommitLogPojo.class);
		if (list == null || list.size() < 1) {
			return null;
		}
		return list.get(0);
	}

	@Override
	public void deleteExpire(Timestamp expireTimestamp) {
		if (!Variables.getUseMsgCenter()) {
			return;
		}

		// 初始化提交日志服务
		createNoSqlDao();

		// The cutoff is formatted to whole seconds in the default time zone. A timestamp of
		// 12:00:05.750 becomes 12:00:05, and that same string feeds both the SQL and the Mongo
		// comparison.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = new Date(expireTimestamp.getTime());
		String onlineBeginTime = sdf.format(d);

		String strExtendCondition = " And A.D_INSERT_DATE < " + Util.getOracleSqlQueryDateTime(onlineBeginTime);

		Criteria noSqlExtendCondition = Criteria.where(CommitLogColumnName.d_INSERT_DATE.toString()).lt(Util.convertToDateTime(onlineBeginTime));

		List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
		noSqlExtendConditionList.add(noSqlExtendCondition);

		// A null condition map leaves only the insert-date cutoff, so older rows of every broker
		// and topic are deleted.
		this.dbOperatorService.delete(null, strExtendCondition, noSqlExtendConditionList);

	}
}
