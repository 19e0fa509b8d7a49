/*
 * Manages two per-application configuration tables that record which publisher and message-type
 * pairs are persisted and which are published, and implements BasePublishServiceImpl's lookup
 * hooks over them. save applies deletes and then adds for both tables in one transaction on a
 * single connection, and refreshes the cache after the commit. The lookups read the rows for an
 * app code and match them ignoring case. list only returns this function code's list-head layout
 * as JSON.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.mq.manager.cache.UpdateCache;
import com.brabelor.fast.mq.manager.service.ISysCfgPublishService;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishPresistColumnName;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishPresistDao;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.SystemPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemPublishPresistPojo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

import java.sql.Connection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SysCfgPublishServiceImpl extends BasePublishServiceImpl implements ISysCfgPublishService{
	private SystemPublishMsgTypeDao systemPublishMsgTypeDao = null;
	private SystemPublishPresistDao systemPublishPresistDao = null;

	/**
	 * Both DAOs use the same default pool. save also writes to the publish table through the
	 * presist DAO's connection.
	 */
	public SysCfgPublishServiceImpl(){
		this.systemPublishMsgTypeDao = new SystemPublishMsgTypeDao(DbPoolFactory.getInstance().getPool(), new SystemPublishMsgTypeSqlBuilder());
		this.systemPublishPresistDao = new SystemPublishPresistDao(DbPoolFactory.getInstance().getPool(), new SystemPublishPresistSqlBuilder());
	}
	
	@Override
	public ResultDto list(Parameter parameter) {
		ResultDto result = new ResultDto();
		
		try {
			List<ListHeadDtl> headKeyList = null;
			List<HeadKey> singleHeadList = null;
			String jsonSingleHeadKey = "";
			
			// The head columns for this function code are turned into JSON only when some exist;
			// otherwise singleHead stays an empty string. list_head is always put as null.
			singleHeadList = super.getListHead(this.funCode );
			if(singleHeadList != null && singleHeadList.size() > 0){
				jsonSingleHeadKey = JsonUtil.toString(singleHeadList);
			}
			result.put("list_head", headKeyList);
			result.put("singleHead", jsonSingleHeadKey);
		} catch (Exception e) {
			result.setSuccess(false);
			if(e instanceof YssRuntimeException){
			}
			
			result.setDetailMesssage(e);
		}
		
		return result;
	}

	/**
	 * Each JsonNode argument is an array of objects with publisherId, msgTypeCode and appCode, and
	 * null or empty arrays are skipped. If a field is missing, get returns null and asText throws,
	 * so the whole save fails through the catch.
	 */
	@Override
	public ResultDto save(JsonNode presist_dels, JsonNode presist_adds,
			JsonNode publish_dels, JsonNode publish_adds) {
		ResultDto result = new ResultDto();
		String strPublisherId = null;
		String strMsgTypeCode = null;
		String strAppCode = null;
		SystemPublishPresistPojo presistPojo = null;
		SystemPublishMsgTypePojo publishPojo = null;
		HashMap<String, Object> condition = new HashMap<String, Object>();
		
		Connection conn = null;
		// deleted and added hold entryKey keys for rows removed or inserted during this call, so
		// each add can be checked against this call's own changes.
		HashSet<String> deleted = new HashSet<String>();
		HashSet<String> added = new HashSet<String>();
		
		try{
			conn = systemPublishPresistDao.loadNewConnection();
			// Autocommit is off so all four batches commit together at the end. The connection
			// goes back to autocommit only after a successful commit.
			conn.setAutoCommit(false);
			
			// Deletes run before adds for each table, so a triple that is both deleted and added
			// in one call ends up present once.
			if(presist_dels != null && presist_dels.size() > 0){
				for(JsonNode item : presist_dels){
					strPublisherId = item.get("publisherId").asText();
					strMsgTypeCode = item.get("msgTypeCode").asText();
					strAppCode = item.get("appCode").asText();
					
					condition.clear();
					condition.put(SystemPublishPresistColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
					condition.put(SystemPublishPresistColumnName.c_PUBLISHER_CODE.toString(), strPublisherId);
					condition.put(SystemPublishPresistColumnName.c_APPCODE.toString(), strAppCode);
					systemPublishPresistDao.delete(condition, conn);
					deleted.add(entryKey("presist", strAppCode, strPublisherId, strMsgTypeCode));
				}
			}
			
			if(presist_adds != null && presist_adds.size() > 0){
				for(JsonNode item : presist_adds){
					strPublisherId = item.get("publisherId").asText();
					strMsgTypeCode = item.get("msgTypeCode").asText();
					strAppCode = item.get("appCode").asText();
					
					presistPojo = new SystemPublishPresistPojo();
					presistPojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
					presistPojo.setC_APPCODE(strAppCode);
					presistPojo.setC_PUBLISHER_CODE(strPublisherId);
					
					condition.clear();
					condition.put(SystemPublishPresistColumnName.c_MSG_TYPE_CODE.toString(), presistPojo.getC_MSG_TYPE_CODE());
					condition.put(SystemPublishPresistColumnName.c_PUBLISHER_CODE.toString(), presistPojo.getC_PUBLISHER_CODE());
					condition.put(SystemPublishPresistColumnName.c_APPCODE.toString(), presistPojo.getC_APPCODE());
					// A row is inserted only the first time its key appears in this call, and only
					// if it was deleted earlier in this call or no matching row exists. The count
					// query takes no connection, so the deleted set lets a just-deleted row be
					// added back without relying on the count. For example, the same triple listed
					// twice in presist_adds with no existing row is inserted once, because the
					// second added.add returns false.
					if(added.add(entryKey("presist", strAppCode, strPublisherId, strMsgTypeCode))
							&& (deleted.contains(entryKey("presist", strAppCode, strPublisherId, strMsgTypeCode))
									|| systemPublishPresistDao.queryByConditionCount(condition) < 1)){
						systemPublishPresistDao.insert(presistPojo, conn);
					}
				}
			}
			
			// Publish rows are deleted and inserted through the presist DAO's connection, so they
			// belong to the same transaction.
			if(publish_dels != null && publish_dels.size() > 0){
				for(JsonNode item : publish_dels){
					strPublisherId = item.get("publisherId").asText();
					strMsgTypeCode = item.get("msgTypeCode").asText();
					strAppCode = item.get("appCode").asText();
					
					condition.clear();
					condition.put(SystemPublishMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
					condition.put(SystemPublishMsgTypeColumnName.c_PUBLISHER_CODE.toString(), strPublisherId);
					condition.put(SystemPublishMsgTypeColumnName.c_APPCODE.toString(), strAppCode);
					systemPublishMsgTypeDao.delete(condition, conn);
					deleted.add(entryKey("publish", strAppCode, strPublisherId, strMsgTypeCode));
				}
				
			}

			if(publish_adds != null && publish_adds.size() > 0){
				for(JsonNode item : publish_adds){
					strPublisherId = item.get("publisherId").asText();
					strMsgTypeCode = item.get("msgTypeCode").asText();
					strAppCode = item.get("appCode").asText();
					
					publishPojo = new SystemPublishMsgTypePojo();
					publishPojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
					publishPojo.setC_APPCODE(strAppCode);
					publishPojo.setC_PUBLISHER_CODE(strPublisherId);
					
					condition.clear();
					condition.put(SystemPublishMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), publishPojo.getC_MSG_TYPE_CODE());
					condition.put(SystemPublishMsgTypeColumnName.c_PUBLISHER_CODE.toString(), publishPojo.getC_PUBLISHER_CODE());
					condition.put(SystemPublishMsgTypeColumnName.c_APPCODE.toString(), publishPojo.getC_APPCODE());
					if(added.add(entryKey("publish", strAppCode, strPublisherId, strMsgTypeCode))
							&& (deleted.contains(entryKey("publish", strAppCode, strPublisherId, strMsgTypeCode))
									|| systemPublishMsgTypeDao.queryByConditionCount(condition) < 1)){
						systemPublishMsgTypeDao.insert(publishPojo, conn);
					}
				}
				
			}
			
			conn.commit();
			conn.setAutoCommit(true);
			
			// The cache refresh runs only after a successful commit; an exception before this
			// point skips it.
			UpdateCache.update(null);
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("保存持久化、发布配置数据失败."); 
			result.setDetailMesssage(e);
			return result;
		} 
		finally{
			// Runs on both the success and the failure path to hand back the connection, even when
			// the method returns from the catch.
			systemPublishPresistDao.releaseConnection(conn);
		}
		
		return result;
	}

	/**
	 * Returns true when any row matches the app code, publisher and message type, ignoring case.
	 * It returns false for a null or empty list or any blank argument. Every element is cast to
	 * SystemPublishMsgTypePojo, so any other element type throws ClassCastException.
	 */
	@Override
	protected boolean isPublish(List<BasePojo> list4Publish, String appCode, String publisherId, String msgType) {
		if(null == list4Publish || list4Publish.size() < 1 || StringUtil.IsNullOrEmptyT(appCode) || StringUtil.IsNullOrEmptyT(publisherId) || StringUtil.IsNullOrEmptyT(msgType)){
			return false;
		}
		
		SystemPublishMsgTypePojo pojo = null;
		for(BasePojo item : list4Publish){
			pojo = (SystemPublishMsgTypePojo)item;
			if(appCode.equalsIgnoreCase(pojo.getC_APPCODE()) && publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) && msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())){
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same matching as isPublish, over rows cast to SystemPublishPresistPojo, the type
	 * getPresistConfig loads.
	 */
	@Override
	protected boolean isPresist(RoleType roleType, List<BasePojo> list4Presist, String appCode, String publisherId, String subscriberId,
			String msgType) {
		if(null == list4Presist || list4Presist.size() < 1 || StringUtil.IsNullOrEmptyT(appCode) || StringUtil.IsNullOrEmptyT(publisherId) || StringUtil.IsNullOrEmptyT(msgType)){
			return false;
		}
		
		SystemPublishPresistPojo pojo = null;
		for(BasePojo item : list4Presist){
			pojo = (SystemPublishPresistPojo) item;
			if(appCode.equalsIgnoreCase(pojo.getC_APPCODE()) && publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) && msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Loads every publish row whose app code equals appCode, the row type that isPublish casts to.
	 */
	@Override
	protected List<BasePojo> getPublishConfig(String appCode) {
		HashMap<String, Object> condition = new HashMap<String, Object>();
		condition.put(SystemPublishMsgTypeColumnName.c_APPCODE.toString(), appCode);
		return systemPublishMsgTypeDao.queryByCondition(condition, SystemPublishMsgTypePojo.class);
	}

	/**
	 * Loads the presist rows for appCode, the row type that isPresist casts to.
	 */
	@Override
	protected List<BasePojo> getPresistConfig(RoleType roleType, String appCode) {
		HashMap<String, Object> condition = new HashMap<String, Object>();
		condition.put(SystemPublishPresistColumnName.c_APPCODE.toString(), appCode);
		return systemPublishPresistDao.queryByCondition(condition, SystemPublishPresistPojo.class);
	}

	/**
	 * Both important-level hooks return null; this service keeps no important-level configuration.
	 */
	@Override
	protected List<BasePojo> getImportantLevelConfig(RoleType roleType, String appCode) {
		return null;
	}

	@Override
	protected String getImportantLevel(RoleType roleType, List<BasePojo> list4ImportantLevel, String appCode, String publisherId,
			String subscriberId, String msgType) {
		return null;
	}

	/**
	 * Joins the codes with a newline between them into one set key, so "presist", "A", "P", "M"
	 * give four lines. The separator keeps ("ab","c") apart from ("a","bc") as long as no code
	 * contains a newline, and the first part keeps the keys of the two tables apart.
	 */
	private static String entryKey(String... codes) {
		return String.join("\n", codes);
	}
}
