/*
 * Manages system-level subscriber settings for message apps. It creates and removes subscriber
 * codes and their app links, and saves per-app subscription and persistence entries. It also
 * answers lookups against rows it has loaded. Each write method opens its own connection from a
 * DAO, turns off auto-commit, commits once after all steps, notifies UpdateCache, and releases the
 * connection in finally; an exception becomes a failed ResultDto instead of propagating.
 * getSubscribeConfig and getPresistConfig load rows for one appCode, and isSubscribe and isPresist
 * then scan those lists, so each lookup expects the list from its matching loader.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.mq.manager.cache.UpdateCache;
import com.brabelor.fast.mq.manager.service.ISysCfgSubscribeService;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.dao.SubscriberAppColumnName;
import com.brabelor.fast.mq.support.manager.dao.SubscriberColumnName;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribePresistColumnName;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberAppPojo;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberPojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemSubscribeMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemSubscribePresistPojo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * None of the overridden hooks below reads its RoleType argument; all matching is by app code,
 * subscriber code and message type.
 */
public class SysCfgSubscribeServiceImpl extends BaseSubscribeServiceImpl implements ISysCfgSubscribeService{

	/**
	 * Returns the detail header for funCode as a JSON string under singleHead, or an empty string
	 * when getListHead yields null or no rows; list_head is put as null.
	 */
	@Override
	public ResultDto list(Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			List<ListHeadDtl> headKeyList = null;
			List<HeadKey> singleHeadList = null;

			String jsonSingleHeadKey = "";
			//获取单据表头数据
			singleHeadList = getListHead(funCode);
			if(singleHeadList != null && singleHeadList.size() > 0){
				jsonSingleHeadKey = JsonUtil.toString(singleHeadList);
			}
			result.put("list_head", headKeyList);//表头
			result.put("singleHead", jsonSingleHeadKey);//详情表头
			
		} catch (Exception e) {
			result.setSuccess(false);
			if (e instanceof YssRuntimeException) {
			}
			result.setDetailMesssage(e);
		}
		return result;
	}

	/**
	 * Registers subscriberId under appCode and creates only what is missing: the subscriber row
	 * when no row has that code, and the app link when none exists for this pair. It fails only
	 * when both already exist. For example, a code linked to app A and now added to app B counts 1
	 * subscriber and 0 links, so only the link is inserted.
	 */
	@Override
	public ResultDto addSubscriberId(String appCode, String subscriberId) {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<String, Object>();
		String strId = null;
		Connection conn = null;
		List<BasePojo> updateCacheList = new ArrayList<BasePojo>();
		try {
			condition.put(SubscriberColumnName.c_CODE.toString(), subscriberId);
			int iIdCount = subscriberDao.queryByConditionCount(condition);
            condition.clear();
            condition.put(SubscriberAppColumnName.c_APPCODE.toString(), appCode);
            condition.put(SubscriberAppColumnName.c_CODE.toString(), subscriberId);
            int iRelationCount = subscriberAppDao.queryByConditionCount(condition);
            
			if(iIdCount > 0 && iRelationCount > 0){
				result.setSuccess(false);
				result.setMessage("添加失败，订阅者标识号已经存在.");
				return result;
			}
            // Both inserts share this connection, so the subscriber row and its link commit
            // together.
            conn = subscriberDao.loadNewConnection();
			conn.setAutoCommit(false);
			if(iIdCount < 1) {
				SubscriberPojo pojo = new SubscriberPojo();
				pojo.setC_CODE(subscriberId);
				
				strId = subscriberDao.insert(pojo, conn);
				
				// Only a newly created subscriber goes to the cache update; when only a link is
				// added, updateCacheList stays empty.
				updateCacheList.add(pojo);
			}
            
            if(iRelationCount < 1){
                SubscriberAppPojo subscriberAppPojo = new SubscriberAppPojo();
                subscriberAppPojo.setC_APPCODE(appCode);
                subscriberAppPojo.setC_CODE(subscriberId);
                
                subscriberAppDao.insert(subscriberAppPojo, conn);
            }
			
			conn.commit();
			conn.setAutoCommit(true);
		
			UpdateCache.update(updateCacheList);
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("添加失败.");
			result.setDetailMesssage(e);
			return result;
		}finally{
			subscriberDao.releaseConnection(conn);
		}
		// strId is set only by the subscriber insert, so the returned id is null when only the
		// link was added.
		result.setId(strId);
		return result;
	}
 
	/**
	 * Removes subscriberId from appCode: its subscriptions and persistence entries for that app,
	 * the app link, and the subscriber row itself when no other app links to it. All deletes run
	 * on one connection and commit together.
	 */
	@Override
	public ResultDto deleteSubscriberId(String appCode, String subscriberId) {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<String, Object>();
		Connection conn = null;
		try {
            conn = subscriberDao.loadNewConnection();
			conn.setAutoCommit(false);

            // The same condition map, keyed by app code and subscriber code, filters both the
            // subscription delete and the persistence delete.
            condition.put(SystemSubscribeMsgTypeColumnName.c_APPCODE.toString(), appCode);
            condition.put(SystemSubscribeMsgTypeColumnName.c_SUBSCRIBER_CODE.toString(), subscriberId);
            systemSubscribeMsgTypeDao.delete(condition, conn);
            
            systemSubscribePresistDao.delete(condition, conn);
            
			// The subscriber row is deleted by code only when no other app still links to it, while
			// the link below is deleted only for this appCode.
			condition.clear();
			condition.put(SubscriberAppColumnName.c_CODE.toString(), subscriberId);
			int iOtherCount = subscriberAppDao.queryByConditionCount(condition);
			condition.put(SubscriberAppColumnName.c_APPCODE.toString(), appCode);
			// Example: a code linked to apps A and B and removed from A counts 2 links in all
			// minus 1 for A, leaving 1, so the subscriber row stays; linked only to A it gives 1
			// minus 1, which is 0, and the row is deleted.
			iOtherCount -= subscriberAppDao.queryByConditionCount(condition);
			condition.clear();
            condition.put(SubscriberColumnName.c_CODE.toString(), subscriberId);
			if(iOtherCount < 1){
				subscriberDao.delete(condition, conn);
			}
            
			condition.clear();
			condition.put(SubscriberAppColumnName.c_CODE.toString(), subscriberId);
            condition.put(SubscriberAppColumnName.c_APPCODE.toString(), appCode);			
			subscriberAppDao.delete(condition, conn);
			
			conn.commit();
			conn.setAutoCommit(true);
		
			// Removal is signalled with a null argument, not with the deleted rows.
			UpdateCache.remove(null);//删除通知
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("删除消息类型数据失败.");
			result.setDetailMesssage(e);
			return result;
		}finally{
			subscriberDao.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * Applies four JSON arrays of entries, each with subscriberId, msgTypeCode and appCode fields,
	 * in a fixed order: persistence deletes, persistence adds, subscription deletes, subscription
	 * adds. Deletes run before adds, so an entry deleted and re-added in one call ends up present.
	 * A missing field makes get return null, and the call fails through the catch.
	 */
	@Override
	public ResultDto save(JsonNode presist_dels, JsonNode presist_adds, JsonNode subscribe_dels, JsonNode subscribe_adds) {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<String, Object>();
		Connection conn = null;
		// Holds the keys of entries deleted and added so far in this call, for both tables; the
		// "presist" or "subscribe" prefix keeps a persistence key from matching a subscription
		// key.
		HashSet<String> deleted = new HashSet<String>();
		HashSet<String> added = new HashSet<String>();
		try {
            conn = systemSubscribePresistDao.loadNewConnection();
			conn.setAutoCommit(false);
			
			//删除持久化
			if(presist_dels != null && presist_dels.size() > 0){
				for (JsonNode item : presist_dels) {
					String strSubscriberId = item.get("subscriberId").asText();
					String strMsgTypeCode = item.get("msgTypeCode").asText();
					String strAppCode = item.get("appCode").asText();
	
					condition.clear();
	            	condition.put(SystemSubscribePresistColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
	            	condition.put(SystemSubscribePresistColumnName.c_SUBSCRIBER_CODE.toString(), strSubscriberId);
	            	condition.put(SystemSubscribePresistColumnName.c_APPCODE.toString(), strAppCode);
	            	systemSubscribePresistDao.delete(condition, conn);
	            	deleted.add(entryKey("presist", strAppCode, strSubscriberId, strMsgTypeCode));
				}
			}
			//添加持久化
			if(presist_adds != null && presist_adds.size() > 0){
				for (JsonNode item : presist_adds) {
					String strSubscriberId = item.get("subscriberId").asText();
					String strMsgTypeCode = item.get("msgTypeCode").asText();
					String strAppCode = item.get("appCode").asText();
	
					SystemSubscribePresistPojo pojo = new SystemSubscribePresistPojo();
	            	pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
	            	pojo.setC_APPCODE(strAppCode);
	            	pojo.setC_SUBSCRIBER_CODE(strSubscriberId);
	            	
					condition.clear();
	            	condition.put(SystemSubscribePresistColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
	            	condition.put(SystemSubscribePresistColumnName.c_SUBSCRIBER_CODE.toString(), pojo.getC_SUBSCRIBER_CODE());
	            	condition.put(SystemSubscribePresistColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
	            	
	            	// Inserts only when no row matches all three codes (a row deleted earlier in this
	            	// call counts as gone), so repeating an add is a no-op.
	            	if(added.add(entryKey("presist", strAppCode, strSubscriberId, strMsgTypeCode))
	            			&& (deleted.contains(entryKey("presist", strAppCode, strSubscriberId, strMsgTypeCode))
	            					|| systemSubscribePresistDao.queryByConditionCount(condition) < 1)){
	                	// Example: when (A, s1, m1) is in the deletes and listed twice in the
	                	// adds, the first add finds its key in deleted and inserts without
	                	// querying; the second fails added.add and is skipped.
	                	systemSubscribePresistDao.insert(pojo, conn);
	            	}
            	
				}
			}
			//删除订阅
			if(subscribe_dels != null && subscribe_dels.size() > 0){
				for (JsonNode item : subscribe_dels) {
					String strSubscriberId = item.get("subscriberId").asText();
					String strMsgTypeCode = item.get("msgTypeCode").asText();
					String strAppCode = item.get("appCode").asText();
					
	            	condition.clear();
	            	condition.put(SystemSubscribeMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
	            	condition.put(SystemSubscribeMsgTypeColumnName.c_SUBSCRIBER_CODE.toString(), strSubscriberId);
	            	condition.put(SystemSubscribeMsgTypeColumnName.c_APPCODE.toString(), strAppCode);
	
		           	systemSubscribeMsgTypeDao.delete(condition, conn);
		           	deleted.add(entryKey("subscribe", strAppCode, strSubscriberId, strMsgTypeCode));
				}
				
			}
			//添加订阅
			if(subscribe_adds != null && subscribe_adds.size() > 0){
				for (JsonNode item : subscribe_adds) {
					String strSubscriberId = item.get("subscriberId").asText();
					String strMsgTypeCode = item.get("msgTypeCode").asText();
					String strAppCode = item.get("appCode").asText();
					
	            	SystemSubscribeMsgTypePojo pojo = new SystemSubscribeMsgTypePojo();
	            	pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
	            	pojo.setC_APPCODE(strAppCode);
	            	pojo.setC_SUBSCRIBER_CODE(strSubscriberId);
	            	
					condition.clear();
	            	condition.put(SystemSubscribeMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
	            	condition.put(SystemSubscribeMsgTypeColumnName.c_SUBSCRIBER_CODE.toString(), pojo.getC_SUBSCRIBER_CODE());
	            	condition.put(SystemSubscribeMsgTypeColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
	
	            	// Same rule as for persistence: the first occurrence of an entry inserts when
	            	// it was deleted earlier in this call or no matching row exists, and later
	            	// occurrences are skipped.
	            	if(added.add(entryKey("subscribe", strAppCode, strSubscriberId, strMsgTypeCode))
	            			&& (deleted.contains(entryKey("subscribe", strAppCode, strSubscriberId, strMsgTypeCode))
	            					|| systemSubscribeMsgTypeDao.queryByConditionCount(condition) < 1)){
	                	systemSubscribeMsgTypeDao.insert(pojo, conn);
	            	}
				}
				
			}
			conn.commit();
			conn.setAutoCommit(true);
		
			// Sends a null update rather than the changed rows.
			UpdateCache.update(null);//保存后通知
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("保存持久化、订阅配置数据失败.");
			result.setDetailMesssage(e);
			return result;
		}finally{
			// Released through the persistence DAO because the connection came from it, although
			// the writes to all four tables used it.
			systemSubscribePresistDao.releaseConnection(conn);
		}
		
		return result;
	}
	/**
	 * Reports whether any loaded subscription row matches appCode, subscriberId and msgType,
	 * compared without regard to case. A blank argument or a null or empty list gives false. Each
	 * item is cast to SystemSubscribeMsgTypePojo, so the list must come from getSubscribeConfig.
	 */
	@Override
	protected boolean isSubscribe(RoleType roleType, List<BasePojo> list4Subscribe, String appCode, String subscriberId, String msgType){
		if(list4Subscribe == null || list4Subscribe.size() < 1 || StringUtil.IsNullOrEmptyT(appCode) || StringUtil.IsNullOrEmptyT(subscriberId) || StringUtil.IsNullOrEmptyT(msgType)){
			return false;
		}

		for(BasePojo item : list4Subscribe){
			SystemSubscribeMsgTypePojo pojo = (SystemSubscribeMsgTypePojo)item;
			if(appCode.equalsIgnoreCase(pojo.getC_APPCODE()) && subscriberId.equalsIgnoreCase(pojo.getC_SUBSCRIBER_CODE()) && msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())){
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Same matching as isSubscribe, but over persistence rows from getPresistConfig; publisherId
	 * is neither checked for blankness nor compared, so a match depends only on app, subscriber
	 * and message type.
	 */
	@Override
	protected boolean isPresist(RoleType roleType, List<BasePojo> list4Presist, String appCode, String publisherId, String subscriberId, String msgType){
		if(list4Presist == null || list4Presist.size() < 1
				|| StringUtil.IsNullOrEmptyT(appCode)
				|| StringUtil.IsNullOrEmptyT(subscriberId)
				|| StringUtil.IsNullOrEmptyT(msgType)){
			return false;
		}

		for(BasePojo item : list4Presist){
			SystemSubscribePresistPojo pojo = (SystemSubscribePresistPojo)item;
			if(appCode.equalsIgnoreCase(pojo.getC_APPCODE()) && subscriberId.equalsIgnoreCase(pojo.getC_SUBSCRIBER_CODE()) && msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Loads every subscription row for appCode, whatever the subscriber or message type;
	 * isSubscribe does the remaining filtering in memory.
	 */
	@Override
	protected List<BasePojo> getSubscribeConfig(RoleType roleType, String appCode){
        HashMap<String, Object> condition = new HashMap<String, Object>();
        condition.put(SystemSubscribeMsgTypeColumnName.c_APPCODE.toString(), appCode);
        return systemSubscribeMsgTypeDao.queryByCondition(condition, SystemSubscribeMsgTypePojo.class);
	}
	
	/**
	 * Loads every persistence row for appCode, for isPresist to scan.
	 */
	@Override
	protected List<BasePojo> getPresistConfig(RoleType roleType, String appCode){
        HashMap<String, Object> condition = new HashMap<String, Object>();
        condition.put(SystemSubscribePresistColumnName.c_APPCODE.toString(), appCode);
        return systemSubscribePresistDao.queryByCondition(condition, SystemSubscribePresistPojo.class);
	}
	
	/**
	 * No importance-level configuration is loaded here; this always returns null.
	 */
	@Override
	protected List<BasePojo> getImportantLevelConfig(RoleType roleType, String appCode){
		return null;
	}
	
	
	/**
	 * Always returns null, whatever the list and codes.
	 */
	@Override
	protected String getImportantLevel(RoleType roleType, List<BasePojo> list4ImportantLevel, String appCode, String publisherId, String subscriberId, String msgType){
		return null;
	}

	/**
	 * Builds a set key by joining the codes with newlines, so ("ab", "c") and ("a", "bc") give
	 * different keys as long as no code itself contains a newline.
	 */
	private static String entryKey(String... codes) {
		return String.join("\n", codes);
	}
}
