/*
 * Checks whether a publisher or subscriber may use a topic and whether that topic is persisted,
 * and returns both answers as one string. Each public check first looks at the global
 * message-center switch. It then takes a one-permit semaphore, so checks on this instance run one
 * at a time, and hands off to a private overload that fills a ValidResult. That overload reads the
 * maps of the MQ_MGR_CT cache when the cache yields a pojo, and otherwise counts matching rows
 * through the DAOs. updateCache and removeCache push edited or deleted records into that same
 * cache as EDIT or DEL refresh requests.
 */
package com.brabelor.fast.mq.manager.cache.service.impl;

import com.brabelor.fast.mq.manager.cache.MQManageCenterCache;
import com.brabelor.fast.mq.manager.cache.pojo.MQManageCenterPojo;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.bo.ValidResult;
import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.cache.MQCacheRefreshInfo;
import com.brabelor.fast.mq.support.manager.dao.MsgTypePresistColumnName;
import com.brabelor.fast.mq.support.manager.dao.MsgTypePresistDao;
import com.brabelor.fast.mq.support.manager.dao.MsgTypePresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.PublisherColumnName;
import com.brabelor.fast.mq.support.manager.dao.PublisherDao;
import com.brabelor.fast.mq.support.manager.dao.PublisherSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SubscriberColumnName;
import com.brabelor.fast.mq.support.manager.dao.SubscriberDao;
import com.brabelor.fast.mq.support.manager.dao.SubscriberSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.MsgTypePresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.PublisherPojo;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberPojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemSubscribeMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserUserMsgTypePojo;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no configuration of its own beyond the semaphore; every check reads the shared cache group
 * or the database on each call.
 */
public class TopicConfigCacheServiceImpl implements ITopicConfigCacheService{
	static final Logger logger = LoggerFactory.getLogger(TopicConfigCacheServiceImpl.class);
	
	private Semaphore semaphore = new Semaphore(1);	//mq管理中心缓存Semaphore,控制校验操作的互斥;
	/**
	 * Serves two purposes: it is compared, ignoring case, against the isSystemMessage flag, and it
	 * forms each half of the "TRUE|TRUE" answer given when the message center is off.
	 */
	private final String TRUE = "TRUE";
	
	/**
	 * 校验发布者及消息类型
	 * 
	 * 逻辑：
	 * 1、是否启用了消息配置中心，未启用则直接返回校验通过；
	 * 2、获取信号量
	 * 3、初始化返回类
	 * 4、缓存存在时按缓存中的配置信息校验，否则查询数据库校验；
	 * 5、是否包含发布者code
	 * 	5.1、包含:包含的话，进行下一步；
	 * 	5.2、不包含:不包含，则校验失败；
	 * 6、是否是系统消息
	 * 	6.1、是：按照系统消息规则校验；
	 * 	6.2、否：按照用户消息规则校验；
	 * 7、发布者有发布该消息类型权限，则idState为true;
	 * 8、消息类型持久化集合中存在该消息类型，则durability为true;
	 * 9、释放信号量，返回结果类；
	 * 
	 */
	public String validPublisherIdAndTopic(String publisherId, String topic, String isSystemMessage) {
		// With the message center switched off, every id and topic passes, so the answer is
		// "TRUE|TRUE" without touching the semaphore, cache or database.
		if(!Variables.getUseMsgCenter()){
			return TRUE+"|"+TRUE;
		}
		ValidResult result = new ValidResult();
		// If the wait for the permit is interrupted, acquire returns false and the still-unfilled
		// ValidResult is returned. Release is skipped here because no permit was taken; releasing
		// anyway would add a second permit and let two checks overlap.
		if(!acquire()){
			return result.toString();
		}
		try {
			// TRUE.equalsIgnoreCase treats "true" or "TRUE" as a system message; null or any other
			// text selects the user message rules.
			result = validPublisherIdAndTopic(publisherId, topic, TRUE.equalsIgnoreCase(isSystemMessage), result);
		} finally {
			// Released in finally so that a DAO or cache exception cannot leave the only permit
			// held and block every later check.
			release();
		}
        return result.toString();
	}
	
	/**
	 * Follows the same flow as the publisher check, but against subscriber records and subscribe
	 * permissions.
	 */
	public String validSubscriberIdAndTopic(String subscriberId, String topic,
			String isSystemMessage) {
		if(!Variables.getUseMsgCenter()){
			return TRUE+"|"+TRUE;
		}
		ValidResult result = new ValidResult();
		if(!acquire()){
			return result.toString();
		}
		
		try {
			result = validSubscriberIdAndTopic(subscriberId, topic, TRUE.equalsIgnoreCase(isSystemMessage), result);
		} finally {
			release();
		}
        return result.toString();
	}
	
	@Override
	public void updateCache(List<BasePojo> list) {
		//是否启用了消息配置中心
		if(!Variables.getUseMsgCenter()){
			return;
		}
		// Looked up on each call rather than kept in a field, so whatever cache is registered for
		// MQ_MGR_CT at call time receives the refresh.
		MQManageCenterCache mqManageCenterCache =  (MQManageCenterCache)CacheManager.getInstance().getCache(CacheGroup.MQ_MGR_CT);
		MQCacheRefreshInfo info = new MQCacheRefreshInfo();
		// EDIT marks the listed records as changed rather than removed; removeCache builds the
		// same request with DEL.
		info.setOper(CacheOper.EDIT);
		info.setGroups(new CacheGroup[]{CacheGroup.MQ_MGR_CT});
		info.setBasePojoList(list);
		// no cache registered: the checks read the tables
		if (mqManageCenterCache != null)
			mqManageCenterCache.update(info);
	}

	public void removeCache(List<BasePojo> list) {
		//是否启用了消息配置中心
		if(!Variables.getUseMsgCenter()){
			return;
		}
		MQManageCenterCache mqManageCenterCache =  (MQManageCenterCache)CacheManager.getInstance().getCache(CacheGroup.MQ_MGR_CT);
		MQCacheRefreshInfo info = new MQCacheRefreshInfo();
		// DEL in place of EDIT is the only difference from updateCache.
		info.setOper(CacheOper.DEL);
		info.setGroups(new CacheGroup[]{CacheGroup.MQ_MGR_CT});
		info.setBasePojoList(list);
		// no cache registered: the checks read the tables
		if (mqManageCenterCache != null)
			mqManageCenterCache.update(info); 
	}
	
 	/*************************************校验方法************************************************************/
	@SuppressWarnings("rawtypes")
	private ValidResult validPublisherIdAndTopic(String publisherId, String topic, boolean isSystemMessage, ValidResult result){
		// Repeats the public method's switch test; with the center off, both flags are set true
		// and no lookup runs.
		if(!Variables.getUseMsgCenter()){
			result.setDurability(true);
			result.setIdState(true);
			return result;
		}
		
		MQManageCenterCache mqManageCenterCache =  null;
		MQManageCenterPojo pojo = null;
		Map<String, PublisherPojo> publisherPojoMap = null;
		Map<String, SystemPublishMsgTypePojo> systemPublishMsgTypePojoMap = null;
		Map<String, UserPublishMsgTypePojo> userPublishMsgTypePojoMap = null;
		Map<String, MsgTypePresistPojo> msgTypePresistPojoMap = null;
		
		
		// If StringUtil.IsNullOrEmptyT rejects either value, both flags stay unset, so the caller
		// reports a failed check without any cache or database lookup.
		if(StringUtil.IsNullOrEmptyT(publisherId) || StringUtil.IsNullOrEmptyT(topic)){
			return result;
		}
			
		// Trimmed so that " p1 " matches the key or column value "p1"; the trimmed values also
		// build the composite keys below.
		publisherId =publisherId.trim();
		topic = topic.trim();
		
		// When no cache is registered or it returns no pojo, pojo stays null and the database
		// branch runs instead.
		mqManageCenterCache =  (MQManageCenterCache)CacheManager.getInstance().getCache(CacheGroup.MQ_MGR_CT);
		if(mqManageCenterCache != null){
			pojo = mqManageCenterCache.getPojoFromCache();
		}
		
		//缓存是否存在
		if(pojo != null){
			/*----------------------------是否包含发布者code--------------------------------*/
			publisherPojoMap = pojo.getPublisherPojoMap();
			// A missing or empty publisher map means no publisher is known, so the check fails the
			// same way as for an unknown id.
			if(publisherPojoMap == null || publisherPojoMap.size()<1){
	        	return result;
	        }
	        if(!publisherPojoMap.containsKey(publisherId)){
	        	return result;
	        }
	        /*----------------------------发布主题权限校验--------------------------------*/
	        if(isSystemMessage){//系统消息
	        	systemPublishMsgTypePojoMap = pojo.getSystemPublishMsgTypePojoMap();
	        	if(systemPublishMsgTypePojoMap == null || systemPublishMsgTypePojoMap.size()<1){
	        		return result;
	        	}
	        	// Permissions are keyed by publisher and topic joined with "||"; for example,
	        	// publisher "p1" and topic "orders" give "p1||orders".
	        	if(!systemPublishMsgTypePojoMap.containsKey(publisherId+"||"+topic)){
	        		return result;
	        	}
	        }else{//用户消息  
	        	userPublishMsgTypePojoMap = pojo.getUserPublishMsgTypePojoMap();
	        	if(userPublishMsgTypePojoMap == null || userPublishMsgTypePojoMap.size()<1){
	        		return result;
	        	}
	        	if(!userPublishMsgTypePojoMap.containsKey(publisherId+"||"+topic)){
	        		return result;
	        	}	
	        }
	        
	        // idState is set before the persistence lookup, so a permitted topic that is not
	        // persisted returns idState true and durability false.
	        result.setIdState(true);
	        /*----------------------------消息持久化--------------------------------*/
	        msgTypePresistPojoMap = pojo.getMsgTypePresistPojoMap();
	        if(msgTypePresistPojoMap == null || msgTypePresistPojoMap.size()<1){
	        	return result;
			}
	        // Persistence is keyed by topic alone, independent of who publishes it.
	        if(!msgTypePresistPojoMap.containsKey(topic)){
	        	return result;
	        }
	        result.setDurability(true);
		}else{//缓存不可用，直接查询数据库
			
			// One condition map is reused for every query and cleared between queries, so columns
			// from an earlier query do not narrow the next one.
			HashMap<String, Object> condition = new HashMap<String, Object>();
			/*----------------------------是否包含发布者code--------------------------------*/
			PublisherDao publisherDao = new PublisherDao(DbPoolFactory.getInstance().getPool(), new PublisherSqlBuilder());
			condition.put(PublisherColumnName.c_CODE.toString(), publisherId); 
			// Only the row count matters: any count of one or more is a match, so duplicate rows
			// change nothing.
			if(publisherDao.queryByConditionCount(condition) < 1){
				return result;
			}
			condition.clear();
			/*----------------------------发布主题权限校验--------------------------------*/
			if(isSystemMessage){//系统消息
				condition.put(SystemPublishMsgTypeColumnName.c_PUBLISHER_CODE.toString(), publisherId); 
				condition.put(SystemPublishMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), topic); 
				SystemPublishMsgTypeDao systemPublishMsgTypeDao = new SystemPublishMsgTypeDao(DbPoolFactory.getInstance().getPool(), new SystemPublishMsgTypeSqlBuilder());
				if(systemPublishMsgTypeDao.queryByConditionCount(condition) < 1){
					return result;
				}
				result.setIdState(true);
			}else{//用户消息
				condition.put(UserPublishMsgTypeColumnName.c_PUBLISHER_CODE.toString(), publisherId); 
				condition.put(UserPublishMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), topic); 
				UserPublishMsgTypeDao userPublishMsgTypeDao = new UserPublishMsgTypeDao(DbPoolFactory.getInstance().getPool(), new UserPublishMsgTypeSqlBuilder());
				if(userPublishMsgTypeDao.queryByConditionCount(condition) < 1){
					return result;
				}
				result.setIdState(true);
			}
			condition.clear();
			/*----------------------------消息持久化--------------------------------*/
			condition.put(MsgTypePresistColumnName.c_CODE.toString(), topic); 
			MsgTypePresistDao msgTypePresistDao = new MsgTypePresistDao(DbPoolFactory.getInstance().getPool(), new MsgTypePresistSqlBuilder());
			if(msgTypePresistDao.queryByConditionCount(condition) < 1){
				return result;
			}
			result.setDurability(true);
		}
		return result;
	}
	
	@SuppressWarnings("rawtypes")
	private ValidResult validSubscriberIdAndTopic(String subscriberId, String topic, boolean isSystemMessage, ValidResult result){
		// Mirrors the publisher check; only the maps, DAOs and column names differ.
		if(!Variables.getUseMsgCenter()){
			result.setDurability(true);
			result.setIdState(true);
			return result;
		}
		
		MQManageCenterCache mqManageCenterCache =  null;
		MQManageCenterPojo pojo = null;
		Map<String, SubscriberPojo> subscriberPojoMap = null;
		Map<String, SystemSubscribeMsgTypePojo> systemSubscribeMsgTypePojoMap = null;
		Map<String, UserUserMsgTypePojo> userUserMsgTypePojoMap = null;
		Map<String, MsgTypePresistPojo> msgTypePresistPojoMap = null;
		
		
		if(StringUtil.IsNullOrEmptyT(subscriberId) || StringUtil.IsNullOrEmptyT(topic)){
			return result;
		}
			
		subscriberId =subscriberId.trim();
		topic = topic.trim();
		
		mqManageCenterCache =  (MQManageCenterCache)CacheManager.getInstance().getCache(CacheGroup.MQ_MGR_CT);
		if(mqManageCenterCache != null){
			pojo = mqManageCenterCache.getPojoFromCache();
		}
		
		//缓存是否存在
		if(pojo != null){
			/*----------------------------是否包含订阅者code--------------------------------*/
			subscriberPojoMap = pojo.getSubscriberPojoMap();
			if(subscriberPojoMap == null || subscriberPojoMap.size()<1){
	        	return result;
	        }
	        if(!subscriberPojoMap.containsKey(subscriberId)){
	        	return result;
	        }
	        /*----------------------------订阅主题权限校验--------------------------------*/
	        if(isSystemMessage){//系统消息
	        	systemSubscribeMsgTypePojoMap = pojo.getSystemSubscribeMsgTypePojoMap();
	        	if(systemSubscribeMsgTypePojoMap == null || systemSubscribeMsgTypePojoMap.size()<1){
	        		return result;
	        	}
	        	// Subscribe permission keys use the same "id||topic" form, for example
	        	// "s1||orders".
	        	if(!systemSubscribeMsgTypePojoMap.containsKey(subscriberId+"||"+topic)){
	        		return result;
	        	}
	        }else{//用户消息  
	        	// User subscriptions are looked up in the UserUserMsgType map.
	        	userUserMsgTypePojoMap = pojo.getUserUserMsgTypePojoMap();
	        	if(userUserMsgTypePojoMap == null || userUserMsgTypePojoMap.size()<1){
	        		return result;
	        	}
	        	if(!userUserMsgTypePojoMap.containsKey(subscriberId+"||"+topic)){
	        		return result;
	        	}	
	        }
	        
	        // As with publishers, a permitted but non-persisted topic yields idState true and
	        // durability false.
	        result.setIdState(true);
	        /*----------------------------消息持久化--------------------------------*/
	        msgTypePresistPojoMap = pojo.getMsgTypePresistPojoMap();
	        if(msgTypePresistPojoMap == null || msgTypePresistPojoMap.size()<1){
	        	return result;
			}
	        if(!msgTypePresistPojoMap.containsKey(topic)){
	        	return result;
	        }
	        result.setDurability(true);
		}else{//缓存不可用，直接查询数据库
			
			HashMap<String, Object> condition = new HashMap<String, Object>();
			/*----------------------------是否包含订阅者code--------------------------------*/
			SubscriberDao subscriberDao = new SubscriberDao(DbPoolFactory.getInstance().getPool(), new SubscriberSqlBuilder());
			condition.put(SubscriberColumnName.c_CODE.toString(), subscriberId); 
			if(subscriberDao.queryByConditionCount(condition) < 1){
				return result;
			}
			condition.clear();
			/*----------------------------订阅主题权限校验--------------------------------*/
			if(isSystemMessage){//系统消息
				condition.put(SystemSubscribeMsgTypeColumnName.c_SUBSCRIBER_CODE.toString(), subscriberId); 
				condition.put(SystemSubscribeMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), topic); 
				SystemSubscribeMsgTypeDao systemSubscribeMsgTypeDao = new SystemSubscribeMsgTypeDao(DbPoolFactory.getInstance().getPool(), new SystemSubscribeMsgTypeSqlBuilder());
				if(systemSubscribeMsgTypeDao.queryByConditionCount(condition) < 1){
					return result;
				}
				result.setIdState(true);
			}else{//用户消息
				// The user rule matches the subscriber id against the c_USER_CODE column, while
				// the system rule above uses c_SUBSCRIBER_CODE.
				condition.put(UserUserMsgTypeColumnName.c_USER_CODE.toString(), subscriberId); 
				condition.put(UserUserMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), topic); 
				UserUserMsgTypeDao userUserMsgTypeDao = new UserUserMsgTypeDao(DbPoolFactory.getInstance().getPool(), new UserUserMsgTypeSqlBuilder());
				if(userUserMsgTypeDao.queryByConditionCount(condition) < 1){
					return result;
				}
				result.setIdState(true);
			}
			condition.clear();
			/*----------------------------消息持久化--------------------------------*/
			condition.put(MsgTypePresistColumnName.c_CODE.toString(), topic); 
			MsgTypePresistDao msgTypePresistDao = new MsgTypePresistDao(DbPoolFactory.getInstance().getPool(), new MsgTypePresistSqlBuilder());
			if(msgTypePresistDao.queryByConditionCount(condition) < 1){
				return result;
			}
			result.setDurability(true);
		}
		return result;
		
	}
	
	/**
	 * 获取信号量
	 * @return boolean
	 */
	private boolean acquire(){
        try {
        	// Blocks until the single permit is free; an interruption is caught and reported as
        	// false, so the caller skips the check.
        	semaphore.acquire();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
	/**
	 * 释放信号量
	 * @return boolean
	 */
    private boolean release(){
    	try {
    		// Hands back the permit taken by acquire; both callers reach this only after acquire
    		// returned true.
    		semaphore.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
