/*
 * Runs paged searches over publisher log records, read either from a NoSQL service or from a SQL
 * table chosen once per instance. getBzoneGridData turns each non-empty filter into an equality
 * condition. It then writes the publish-time range twice, as an SQL fragment and as MongoDB
 * Criteria, and hands both to a DbOperatorService that holds the one DAO in use. createNoSqlDao
 * must run before that service is touched, so the grid method calls it first on every request. The
 * remaining configuration hooks return false or null.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.brabelor.fast.mq.manager.service.ISearchMsgPublishService;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherColumnName;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherDao;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.LogPublisherTableName;
import com.brabelor.fast.mq.support.manager.pojo.LogPublisherPojo;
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

public class SearchMsgPublishServiceImpl extends BasePublishServiceImpl implements ISearchMsgPublishService
{
	/**
	 * Built lazily by createNoSqlDao and reused for every later search on this instance.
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
			// Checked under the lock on this instance, so concurrent first requests build one
			// service only; later calls still take the lock briefly.
			if (dbOperatorService == null)
			{
				LogPublisherDao sqlDao = null;
				INosqlService nosqlDao = null;
				IPresistMsgService presistMsgService = ServiceCreator.createPresistMsgService();
				// 从nosql库查询
				if (NoSqlConfig.getInstance().isEnable() && DataBaseType.MongoDB.toString()
					.equalsIgnoreCase(presistMsgService.getPresistDataBaseType()))
				{
					// NoSQL is used only when the NoSQL config is enabled and the persist service
					// reports a database type matching DataBaseType.MongoDB, ignoring case.
					// Otherwise the SQL DAO is built on the shared pool.
					nosqlDao = NoSqlServiceFactory.createService(LogPublisherTableName.tableInfo.toString());
				}
				// 从sql库查询
				else
				{
					sqlDao = new LogPublisherDao(DbPoolFactory.getInstance().getPool(), new LogPublisherSqlBuilder());
				}
				
				// Only one of the two DAOs is non-null when passed in.
				this.dbOperatorService = new DbOperatorService(nosqlDao, sqlDao);
			}
		}
	}
	
	@Override
	public ResultDto getBzoneGridData(PageInation page, String appCode, String publisherId, String beginTime, String endTime, String userCode, String rootAppCode, String topicCode, String msgTypeCode)
	{
		ResultDto result = new ResultDto();
		// 查询条件
		HashMap<String, Object> condition = new HashMap<String, Object>();
		// 返回结果
		List<?> list = null;
		String strExtendCondition = "";
		long count = 0;
		
		// 设置查询条件
		if(!StringUtil.IsNullOrEmptyT(publisherId))
		{
			// Filters that StringUtil.IsNullOrEmptyT flags are left out, so they match every
			// record instead of an empty value.
			condition.put(LogPublisherColumnName.c_PUBLISHER.toString(), publisherId);
		}
		if(!StringUtil.IsNullOrEmptyT(userCode))
		{
			condition.put(LogPublisherColumnName.c_PUBLISH_CODE.toString(), userCode);
		}
		if(!StringUtil.IsNullOrEmptyT(rootAppCode))
		{
			condition.put(LogPublisherColumnName.c_APP_SYSTEM.toString(), rootAppCode);
		}
		if(!StringUtil.IsNullOrEmptyT(topicCode))
		{
			condition.put(LogPublisherColumnName.c_TOPIC.toString(), topicCode);
		}
		if(!StringUtil.IsNullOrEmptyT(msgTypeCode))
		{
			condition.put(LogPublisherColumnName.c_MSG_TYPE.toString(), msgTypeCode);
		}
		
		try
		{
			this.createNoSqlDao();
			
			// 日志发布开始时间和结束时间条件
			List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
			Criteria noSqlExtendCondition1 = null;
			Criteria noSqlExtendCondition2 = null;
			
			if(!StringUtil.IsNullOrEmptyT(beginTime))
			{
				// Both bounds are inclusive. The SQL side formats the time with
				// Util.getOracleSqlQueryDateTime, and the NoSQL side compares against
				// Util.convertToDateTime of the same string.
				strExtendCondition += (" And A.D_PUBLISH_BEGIN_DATE >= " + Util.getOracleSqlQueryDateTime(beginTime));
				noSqlExtendCondition1 = Criteria.where(LogPublisherColumnName.d_PUBLISH_BEGIN_DATE.toString()).gte(Util.convertToDateTime(beginTime));
			}
			if(!StringUtil.IsNullOrEmptyT(endTime))
			{
				strExtendCondition += (" And A.D_PUBLISH_BEGIN_DATE <= " + Util.getOracleSqlQueryDateTime(endTime));
				noSqlExtendCondition2 = Criteria.where(LogPublisherColumnName.d_PUBLISH_BEGIN_DATE.toString()).lte(Util.convertToDateTime(endTime));
			}
			if (strExtendCondition.length() > 0)
			{
				// Each fragment starts with the five characters " And ", so cutting five leaves a
				// valid expression; e.g. both bounds give A.D_PUBLISH_BEGIN_DATE >= x And
				// A.D_PUBLISH_BEGIN_DATE <= y.
				strExtendCondition = strExtendCondition.substring(5); // 去掉开头的" And "
			}
			
			// Only bounds that were set go into the list, so with no times given it stays empty.
			if(noSqlExtendCondition1 != null)
			{
				noSqlExtendConditionList.add(noSqlExtendCondition1);
			}
			if(noSqlExtendCondition2!= null)
			{
				noSqlExtendConditionList.add(noSqlExtendCondition2);
			}

			// The page query and the count take the same conditions, so the total matches the rows
			// being paged.
			list = dbOperatorService.queryPageByCondition(condition, page, LogPublisherPojo.class, strExtendCondition, noSqlExtendConditionList);
			count = dbOperatorService.queryCountByCondition(condition, strExtendCondition, noSqlExtendConditionList);
			// The count is narrowed to int; a count above Integer.MAX_VALUE would wrap.
			page.setTotalNum((int)count);
		}
		catch(Exception e)
		{
			// Any exception from building the DAO, converting times or querying gives a failure
			// result that carries the exception; the page total may not have been set.
			result.setSuccess(false);
			result.setMessage("查询数据异常");
			result.setDetailMesssage(e);
			return result;
		}

		// 设置查询结果
		if (list != null && list.size() > 0)
		{
			// Data and page are attached only when the page has rows; an empty search returns the
			// result without either.
			result.setDatas(list);
			result.setPage(page);
		}

		return result;
	}

	/**
	 * A search-only service, so the publish, persist and importance hooks report nothing.
	 */
	@Override
	protected boolean isPublish(List<BasePojo> list4Publish, String appCode, 
			String publisherId, String msgType)
	{
		return false;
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
	protected List<BasePojo> getPublishConfig(String appCode)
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
}
