/*
 * Runs paged searches over subscriber log records and inherits the application/subscriber tree
 * from BaseSubscribeServiceImpl. The store, either a NoSQL service or a SQL table, is chosen once
 * per instance by createNoSqlDao, which getBzoneGridData calls before querying. The grid method
 * maps seven optional filters to equality conditions. It then builds up to four inclusive time
 * bounds, on publish date and consume date, both as an SQL fragment and as MongoDB Criteria, and
 * passes both to the DbOperatorService holding the DAO in use. The persist, importance and
 * subscribe hooks return false or null.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.brabelor.fast.mq.manager.service.ISearchMsgSubscribeService;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberColumnName;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberDao;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.LogSubscriberTableName;
import com.brabelor.fast.mq.support.manager.pojo.LogSubscriberPojo;
import com.brabelor.fast.mq.support.manager.presist.IPresistMsgService;
import com.brabelor.fast.mq.support.manager.service.DbOperatorService;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

public class SearchMsgSubscribeServiceImpl extends BaseSubscribeServiceImpl implements ISearchMsgSubscribeService
{
	/**
	 * Built lazily and kept for all later searches; null until the first call of getBzoneGridData.
	 */
	private DbOperatorService dbOperatorService = null;

    /** 
	 * 创建查询日志数据dao类 
	 *
	 */
	private void createNoSqlDao()
	{
		// 加锁后判断，只创建一次
		synchronized (this)
		{
			// The null check runs under the lock on this instance, so concurrent first requests
			// build one service only.
			if (dbOperatorService == null)
			{
				INosqlService nosqlDao = null;
				LogSubscriberDao sqlDao = null;
				IPresistMsgService presistMsgService = ServiceCreator.createPresistMsgService();
				// 从nosql库查询
				if (NoSqlConfig.getInstance().isEnable() && DataBaseType.MongoDB.toString()
					.equalsIgnoreCase(presistMsgService.getPresistDataBaseType()))
				{
					// NoSQL is chosen only when the NoSQL config is enabled and the persist
					// service's database type matches DataBaseType.MongoDB, ignoring case.
					// Otherwise a SQL DAO on the shared pool is used.
					nosqlDao = NoSqlServiceFactory.createService(LogSubscriberTableName.tableInfo.toString());
				}
				// 从sql库查询
				else
				{
					sqlDao = new LogSubscriberDao(DbPoolFactory.getInstance().getPool(), new LogSubscriberSqlBuilder());
				}
				
				// One DAO is null and the other is set, depending on the branch taken.
				this.dbOperatorService = new DbOperatorService(nosqlDao, sqlDao);
			}
		}
	}
	
	@Override
	public ResultDto getBzoneGridData(PageInation page, String appCode, String subscriberId, String publishBeginTime, String publishEndTime,
			String subscribeBeginTime, String subscribeEndTime, String publishUserCode, String publisherId, String userCode, String rootAppCode, 
			String topicCode, String msgTypeCode)
	{
		ResultDto result = new ResultDto();
		// 查询条件
		HashMap<String, Object> condition = new HashMap<String, Object>();
		// 返回结果
		List<?> list = null;
		String strExtendCondition = "";
		long count = 0;

		// 设置查询条件
		if(!StringUtil.IsNullOrEmptyT(subscriberId))
		{
			// Each of the seven filters goes in only when StringUtil.IsNullOrEmptyT does not flag
			// it. Leaving a filter out matches every record for that column.
			condition.put(LogSubscriberColumnName.c_SUBSCRIBER.toString(), subscriberId);
		}
		if(!StringUtil.IsNullOrEmptyT(publishUserCode))
		{
			condition.put(LogSubscriberColumnName.c_PUBLISH_CODE.toString(), publishUserCode);
		}
		if(!StringUtil.IsNullOrEmptyT(publisherId))
		{
			condition.put(LogSubscriberColumnName.c_PUBLISHER.toString(), publisherId);
		}
		if(!StringUtil.IsNullOrEmptyT(userCode))
		{
			condition.put(LogSubscriberColumnName.c_SUBSCRIBER_CODE.toString(), userCode);
		}
		if(!StringUtil.IsNullOrEmptyT(rootAppCode))
		{
			condition.put(LogSubscriberColumnName.c_APP_SYSTEM.toString(), rootAppCode);
		}
		if(!StringUtil.IsNullOrEmptyT(topicCode))
		{
			condition.put(LogSubscriberColumnName.c_TOPIC.toString(), topicCode);
		}
		if(!StringUtil.IsNullOrEmptyT(msgTypeCode))
		{
			condition.put(LogSubscriberColumnName.c_MSG_TYPE.toString(), msgTypeCode);
		}
		
		
		try
		{
			this.createNoSqlDao();
			
			// The four Criteria slots start null, and only the bounds given get filled, so the
			// list holds between zero and four entries.
			List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
			Criteria noSqlExtendCondition1 = null;
			Criteria noSqlExtendCondition2 = null;
			Criteria noSqlExtendCondition3 = null;
			Criteria noSqlExtendCondition4 = null;
			
			if(!StringUtil.IsNullOrEmptyT(publishBeginTime))
			{
				// The publish bounds filter D_PUBLISH_DATE with >= and <=, so records exactly at
				// either time are included.
				strExtendCondition += (" And A.D_PUBLISH_DATE >= " + Util.getOracleSqlQueryDateTime(publishBeginTime));
				noSqlExtendCondition1 = Criteria.where(LogSubscriberColumnName.d_PUBLISH_DATE.toString()).gte(Util.convertToDateTime(publishBeginTime));
			}
			if(!StringUtil.IsNullOrEmptyT(publishEndTime))
			{
				strExtendCondition += (" And A.D_PUBLISH_DATE <= " + Util.getOracleSqlQueryDateTime(publishEndTime));
				noSqlExtendCondition2 = Criteria.where(LogSubscriberColumnName.d_PUBLISH_DATE.toString()).lte(Util.convertToDateTime(publishEndTime));
			}
			if(!StringUtil.IsNullOrEmptyT(subscribeBeginTime))
			{
				// The consume bounds filter D_CONSUME_DATE the same way and can be combined with
				// the publish bounds; e.g. both ranges set gives four clauses joined by And.
				strExtendCondition += (" And A.D_CONSUME_DATE >= " + Util.getOracleSqlQueryDateTime(subscribeBeginTime));
				noSqlExtendCondition3 = Criteria.where(LogSubscriberColumnName.d_CONSUME_DATE.toString()).gte(Util.convertToDateTime(subscribeBeginTime));
			}
			if(!StringUtil.IsNullOrEmptyT(subscribeEndTime))
			{
				strExtendCondition += (" And A.D_CONSUME_DATE <= " + Util.getOracleSqlQueryDateTime(subscribeEndTime));
				noSqlExtendCondition4 = Criteria.where(LogSubscriberColumnName.d_CONSUME_DATE.toString()).lte(Util.convertToDateTime(subscribeEndTime));
			}
			
			// Bounds are added in a fixed order: publish begin, publish end, consume begin,
			// consume end, skipping any that are unset.
			if(noSqlExtendCondition1 != null)
			{
				noSqlExtendConditionList.add(noSqlExtendCondition1);
			}
			if(noSqlExtendCondition2!= null)
			{
				noSqlExtendConditionList.add(noSqlExtendCondition2);
			}
			if(noSqlExtendCondition3 != null)
			{
				noSqlExtendConditionList.add(noSqlExtendCondition3);
			}
			if(noSqlExtendCondition4!= null)
			{
				noSqlExtendConditionList.add(noSqlExtendCondition4);
			}

			// The SQL fragment is passed as built, starting with " And " whenever any time bound
			// is set, e.g. " And A.D_CONSUME_DATE >= x".
			list = dbOperatorService.queryPageByCondition(condition, page, LogSubscriberPojo.class, strExtendCondition, noSqlExtendConditionList);
			count = dbOperatorService.queryCountByCondition(condition, strExtendCondition, noSqlExtendConditionList);
			// The count and the page use identical conditions. The count is narrowed to int, so
			// counts above Integer.MAX_VALUE would wrap.
			page.setTotalNum((int)count);
		}
		catch(Exception e)
		{
			// Any exception during DAO creation, time conversion or either query returns a failure
			// result holding the exception, with no data.
			result.setSuccess(false);
			result.setMessage("查询数据异常");
			result.setDetailMesssage(e);
			return result;
		}

		// 设置查询结果
		if (list != null && list.size() > 0)
		{
			// Rows and page go into the result only when the page is non-empty.
			result.setDatas(list);
			result.setPage(page);
		}

		return result;
	}

	@Override
	protected boolean isPresist(RoleType roleType, List<BasePojo> list4Presist, String appCode, 
			String publisherId, String subscriberId, String msgType)
	{
		return false;
	}

	@Override
	protected String getImportantLevel(RoleType roleType, List<BasePojo> list4ImportantLevel, 
			String appCode, String publisherId, String subscriberId, String msgType)
	{
		return null;
	}

	@Override
	protected List<BasePojo> getPresistConfig(RoleType roleType, String appCode)
	{
		return null;
	}

	@Override
	protected List<BasePojo> getImportantLevelConfig(RoleType roleType, String appCode)
	{
		return null;
	}

	/**
	 * The search service takes no part in subscription routing, so it reports no subscribe rule
	 * and no subscribe config.
	 */
	@Override
	protected boolean isSubscribe(RoleType roleType, List<BasePojo> list4Subscribe, String appCode, 
			String subscriberId, String msgType)
	{
		return false;
	}

	@Override
	protected List<BasePojo> getSubscribeConfig(RoleType roleType, String appCode)
	{
		return null;
	}
}
