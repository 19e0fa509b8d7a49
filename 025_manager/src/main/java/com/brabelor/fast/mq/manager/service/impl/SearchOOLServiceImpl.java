/*
 * Serves a paged search over online/offline log records, filtering by code, real code, an
 * online-time comparison and online/offline date windows. Each time filter is built twice, as an
 * SQL text fragment and as a MongoDB Criteria. Both forms and an equality map go to one
 * DbOperatorService, which is created on the first query and reused after that. The result holds
 * the rows and the page, or a failure message when a time bound can't be turned into a Criteria or
 * a query throws.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.brabelor.fast.mq.manager.service.ISearchOOLService;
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
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

public class SearchOOLServiceImpl extends BaseService implements ISearchOOLService {
	/**
	 * Built once by createNoSqlDao and shared by every later call on this instance; it stays null
	 * until the first query.
	 */
	private DbOperatorService dbOperatorService = null;
	
	private void createNoSqlDao(){
        // Locking on this instance and checking for null inside the lock means concurrent first
        // calls create only one DbOperatorService.
        synchronized (this) {
            if(dbOperatorService == null){
            	INosqlService nosqlDao = null;
            	LogOnlineOfflineDao sqlDao = null;
            	
        		IPresistMsgService presistMsgService = ServiceCreator.createPresistMsgService();
        		// The NoSQL service is built only when NoSqlConfig is enabled and the persistence
        		// database type equals MongoDB, ignoring case. Otherwise a SQL DAO on the default
        		// pool is built, so exactly one of the two constructor arguments is non-null.
        		if(NoSqlConfig.getInstance().isEnable() && DataBaseType.MongoDB.toString().equalsIgnoreCase(presistMsgService.getPresistDataBaseType()) ){
        			nosqlDao = NoSqlServiceFactory.createService(LogOnlineOfflineTableName.tableInfo.toString());
        		} else {
        			sqlDao = new LogOnlineOfflineDao(DbPoolFactory.getInstance().getPool(), new LogOnlineOfflineSqlBuilder());
        		}
        		
        		dbOperatorService = new DbOperatorService(nosqlDao, sqlDao);
            }
        }
	}
	
	@Override
	public IServiceBus initService() {
		return null;
	}
	
	@Override
	public Class<?> getPojoClass() {
		return null;
	}
	
	@Override
	public ResultDto getBzoneGridData(PageInation page, String code, String realCode,
			String onlineMinTime, String onlineMaxTime, String gt, String lt, String check, String andOr,
			String onlineBeginTime, String onlineEndTime, 
			String offlineBeginTime, String offlineEndTime) {
		ResultDto result = new ResultDto();
		// Exact-match filters keyed by column name. code and realCode are added only when not
		// blank, so when both are empty only the extended conditions narrow the query.
		HashMap<String, Object> condition = new HashMap<String, Object>();
		List<?> list = null;
		// Every SQL clause below is appended with a leading " And ", and the first one is removed
		// before use.
		String strExtendCondition = "";
		long count = 0;
		
		if(!StringUtil.IsNullOrEmptyT(code)){
			condition.put(LogOnlineOfflineColumnName.c_CODE.toString(), code);
		}
		
		if(!StringUtil.IsNullOrEmptyT(realCode)){
			condition.put(LogOnlineOfflineColumnName.c_REALCODE.toString(), realCode);
		}
	
		try{
			this.createNoSqlDao();
		
			List<Criteria> noSqlExtendConditionList = new ArrayList<Criteria>();
			// The five optional MongoDB filters, in the same order as the SQL clauses: online-time
			// comparison, online begin, online end, offline begin, offline end.
			Criteria noSqlExtendCondition1 = null;
			Criteria noSqlExtendCondition2 = null;
			Criteria noSqlExtendCondition3 = null;
			Criteria noSqlExtendCondition4 = null;
			Criteria noSqlExtendCondition5 = null;
			
			// When check is set, both online-time bounds are required and joined by andOr. Any
			// value other than "and" joins them with or, in the SQL and in MongoDB alike.
			if("TRUE".equalsIgnoreCase(check) ){
				// only the keywords "and" / "or" are allowed into the SQL text
				strExtendCondition += " And (A.N_ONLINE_TIME " + Util.getOracleSqlQueryTime(gt, onlineMinTime)  + " " + ("and".equalsIgnoreCase(andOr) ? "and" : "or") + " A.N_ONLINE_TIME " + Util.getOracleSqlQueryTime(lt, onlineMaxTime) + ")" ;
				
				Criteria c1 = Util.getMogoDbSqlQueryTime(LogOnlineOfflineColumnName.n_ONLINE_TIME.toString(), gt, onlineMinTime);
				Criteria c2 = Util.getMogoDbSqlQueryTime(LogOnlineOfflineColumnName.n_ONLINE_TIME.toString(), lt, onlineMaxTime);
				// A null Criteria means a bound couldn't be converted, so the call fails before
				// any query runs.
				if(null == c1 || null == c2){
					result.setSuccess(false);
					result.setMessage("查询数据失败，参数不正确.");
					return result;
				}
				noSqlExtendCondition1 = new Criteria();
				if("and".equalsIgnoreCase(andOr)){
					noSqlExtendCondition1.andOperator(c1, c2);
				} else {
					noSqlExtendCondition1.orOperator(c1, c2);
				}
			} else { //只需要有一个条件即可
				
				// Without check, only the lower bound applies, and onlineMaxTime and lt are
				// ignored.
				if(!StringUtil.IsNullOrEmptyT(onlineMinTime)){
					strExtendCondition += " And A.N_ONLINE_TIME " + Util.getOracleSqlQueryTime(gt, onlineMinTime) ;

					Criteria c1 = Util.getMogoDbSqlQueryTime(LogOnlineOfflineColumnName.n_ONLINE_TIME.toString(), gt, onlineMinTime);
					if(null == c1){
						result.setSuccess(false);
						result.setMessage("查询数据失败，参数不正确.");
						return result;
					}
					noSqlExtendCondition1 = c1;
				}
			}
			
			// Each date window end is inclusive and optional, so a begin date on its own gives an
			// open-ended range.
			if(!StringUtil.IsNullOrEmptyT(onlineBeginTime)){
				strExtendCondition += " And A.D_ONLINE >= " + Util.getOracleSqlQueryDateTime(onlineBeginTime);
				noSqlExtendCondition2 = Criteria.where(LogOnlineOfflineColumnName.d_ONLINE.toString()).gte(Util.convertToDateTime(onlineBeginTime));
			}
			
			if(!StringUtil.IsNullOrEmptyT(onlineEndTime)){
				strExtendCondition += " And A.D_ONLINE <= " + Util.getOracleSqlQueryDateTime(onlineEndTime);
				noSqlExtendCondition3 = Criteria.where(LogOnlineOfflineColumnName.d_ONLINE.toString()).lte(Util.convertToDateTime(onlineEndTime));
			}
			
			if(!StringUtil.IsNullOrEmptyT(offlineBeginTime)){
				strExtendCondition += " And A.D_OFFLINE >= " + Util.getOracleSqlQueryDateTime(offlineBeginTime);
				noSqlExtendCondition4 = Criteria.where(LogOnlineOfflineColumnName.d_OFFLINE.toString()).gte(Util.convertToDateTime(offlineBeginTime));
			}
			
			if(!StringUtil.IsNullOrEmptyT(offlineEndTime)){
				strExtendCondition += " And A.D_OFFLINE <= " + Util.getOracleSqlQueryDateTime(offlineEndTime);
				noSqlExtendCondition5 = Criteria.where(LogOnlineOfflineColumnName.d_OFFLINE.toString()).lte(Util.convertToDateTime(offlineEndTime));
			}
			
			// Removes the five characters of the leading " And ": " And A.D_ONLINE >= X And
			// A.D_OFFLINE <= Y" becomes "A.D_ONLINE >= X And A.D_OFFLINE <= Y". An empty string
			// stays empty.
			if(strExtendCondition.length() > 0){
				strExtendCondition = strExtendCondition.substring(5);
			}
			
			// Only filters that were set are passed on, so an empty list means no extended MongoDB
			// condition.
			if(null != noSqlExtendCondition1){
				noSqlExtendConditionList.add(noSqlExtendCondition1);
			}
			
			if(null != noSqlExtendCondition2){
				noSqlExtendConditionList.add(noSqlExtendCondition2);
			}
			
			if(null != noSqlExtendCondition3){
				noSqlExtendConditionList.add(noSqlExtendCondition3);
			}
			
			if(null != noSqlExtendCondition4){
				noSqlExtendConditionList.add(noSqlExtendCondition4);
			}
			
			if(null != noSqlExtendCondition5){
				noSqlExtendConditionList.add(noSqlExtendCondition5);
			}
			
			// The page query and the count use the same three filter inputs, so the total
			// describes the same rows that are paged.
			list = dbOperatorService.queryPageByCondition(condition, page, LogOnlineOfflinePojo.class, strExtendCondition, noSqlExtendConditionList);
		
			count = dbOperatorService.queryCountByCondition(condition, strExtendCondition, noSqlExtendConditionList);
			// The count is narrowed to int for the page. A null page throws here and is reported
			// through the catch below.
			page.setTotalNum((int)count);
		}catch(Exception e){
			result.setSuccess(false);
			result.setMessage("查询数据异常");
			result.setDetailMesssage(e);
			return result;
		}

		// Rows and page are attached only when at least one row came back; with no rows the result
		// carries neither.
		if(list != null && list.size() > 0){
			result.setDatas(list);
			result.setPage(page);
		}
		
		return result;
	}

}
