/*
 * Records client online and offline events in one log table, backed by MongoDB or a SQL pool, and
 * purges old entries. saveClientOnlineLog inserts a row and returns its id. saveClientOfflineLog
 * looks up an id, then fills in the offline time and online duration, or inserts an offline-only
 * row when nothing matches. Each public method returns early when the message center is off, and
 * otherwise calls createNoSqlDao first so the shared DbOperatorService exists.
 */
package com.brabelor.fast.mq.manager.presist.service.impl;

import com.brabelor.fast.mq.manager.presist.service.ILogOnlineOfflineService;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.dao.LogOnlineOfflineColumnName;
import com.brabelor.fast.mq.support.manager.dao.LogOnlineOfflineDao;
import com.brabelor.fast.mq.support.manager.dao.LogOnlineOfflineSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.LogOnlineOfflineTableName;
import com.brabelor.fast.mq.support.manager.pojo.LogOnlineOfflinePojo;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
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

/**
 * 
 * 保存客户端上线和下线
 * 
 */
public class LogOnlineOfflineServiceImpl implements ILogOnlineOfflineService {

	// 实例化数据库操作服务
	private DbOperatorService dbOperatorService = null;
	private Logger logger = LogManager.getLogger(LogOnlineOfflineServiceImpl.class);
	private final String TRUE = "TRUE";
	private final String FALSE = "FALSE";

	/**
	 * 初始化LogOnlineOffline服务
	 */
	private void createNoSqlDao() {

		// The service is built once under a lock on this. The backend type comes from the
		// persist-message service and is compared to MongoDB ignoring case.
		synchronized (this) {
			if (this.dbOperatorService == null) {
				INosqlService nosqlDao = null;
				LogOnlineOfflineDao sqlDao = null;
				IPresistMsgService presistMsgService = ServiceCreator.createPresistMsgService();
				if (NoSqlConfig.getInstance().isEnable() && DataBaseType.MongoDB.toString().equalsIgnoreCase(presistMsgService.getPresistDataBaseType())) // mongodb
				{
					nosqlDao = NoSqlServiceFactory.createService(LogOnlineOfflineTableName.tableInfo.toString());
				} else // sql
				{
					sqlDao = new LogOnlineOfflineDao(DbPoolFactory.getInstance().getPool(), new LogOnlineOfflineSqlBuilder());
				}

				this.dbOperatorService = new DbOperatorService(nosqlDao, sqlDao);
			}
		}
	}

	@Override
	public String saveClientOnlineLog(String clientId, String instanceName, String type, Long onlineTime) {
		// A disabled message center returns null here, whereas saveClientOfflineLog returns TRUE
		// when disabled.
		if (!Variables.getUseMsgCenter()) {
			return null;
		}
		// 请求创建
		createNoSqlDao();
		LogOnlineOfflinePojo pojo = new LogOnlineOfflinePojo();
		pojo.setC_CODE(clientId);
		pojo.setC_REALCODE(instanceName);
		pojo.setC_TYPE(type);
		pojo.setD_ONLINE(new Timestamp(onlineTime));
		// 非Oracle数据库先写入下线时间，保存后再清空
		if (!this.dbOperatorService.isOracle()) {
			pojo.setD_OFFLINE(new Timestamp(onlineTime));
		}
		// When the insert fails, no id exists, so null is returned and the clearing update never
		// runs.
		if (!this.dbOperatorService.save(pojo)) {
			logger.error("保存客户端下线日志失败");
			return null;
		}
		// The clearing update is keyed by the id that the save assigned. Its result is not
		// checked, so the id is returned even if the offline time stays set.
		if (!this.dbOperatorService.isOracle()) {
			HashMap<String, Object> condition = new HashMap<String, Object>();
			condition.put("_id", pojo.getId());
			// 把offline 设置回原
			pojo.setD_OFFLINE(null);
			this.dbOperatorService.update(pojo, condition);
		}
		return pojo.getId();
	}

	@Override
	public String saveClientOfflineLog(String id, String clientId, String instanceName, String type, Long offlineTime) {
		if (!Variables.getUseMsgCenter()) {
			return TRUE;
		}
		// 请求创建
		createNoSqlDao();
		LogOnlineOfflinePojo pojo;
		List<?> list = null;
		HashMap<String, Object> condition = new HashMap<String, Object>();
		// Oracle按id列查询，其他按_id查询
		if (this.dbOperatorService.isOracle()) {
			condition.put(LogOnlineOfflineColumnName.id.toString(), id);
		} else {
			condition.put("_id", id);
		}
		list = this.dbOperatorService.queryByCondition(condition, LogOnlineOfflinePojo.class);

		// When no online row matches, a fresh row is inserted with only the offline time, so it
		// carries no online time or duration.
		if (list == null || list.size() < 1) {
			pojo = new LogOnlineOfflinePojo();
			pojo.setC_CODE(clientId);
			pojo.setC_REALCODE(instanceName);
			pojo.setC_TYPE(type);
			pojo.setD_OFFLINE(new Timestamp(offlineTime));
			return this.dbOperatorService.save(pojo) ? TRUE : FALSE;

		} else {
			pojo = (LogOnlineOfflinePojo) list.get(0);
			pojo.setD_OFFLINE(new Timestamp(offlineTime));
			if (pojo.getD_ONLINE() != null) {
				// The online duration is stored in whole seconds and truncated. For example,
				// online 10:00:00.000 and offline 10:01:30.900 give 90900 / 1000 = 90.
				pojo.setN_ONLINE_TIME((pojo.getD_OFFLINE().getTime() - pojo.getD_ONLINE().getTime()) / 1000);
			}

			// The condition map used for the lookup also aims the update at that same row.
			return this.dbOperatorService.update(pojo, condition) ? TRUE : FALSE;
		}
	}

	@Override
	public void deleteExpire(Timestamp expireTimestamp) {
		if (!Variables.getUseMsgCenter()) {
			return;
		}
		// 请求创建
		createNoSqlDao();
		// The cutoff is cut to whole seconds in the default time zone. Because the condition map
		// is null, rows whose online time is before the cutoff are deleted across all clients.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = new Date(expireTimestamp.getTime());
		String onlineBeginTime = sdf.format(d);

		String strExtendCondition = " And A.D_ONLINE < " + Util.getOracleSqlQueryDateTime(onlineBeginTime);

		Criteria noSqlExtendCondition = Criteria.where(LogOnlineOfflineColumnName.d_ONLINE.toString()).lt(Util.convertToDateTime(onlineBeginTime));

		List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
		noSqlExtendConditionList.add(noSqlExtendCondition);
		this.dbOperatorService.delete(null, strExtendCondition, noSqlExtendConditionList);
	}
}
