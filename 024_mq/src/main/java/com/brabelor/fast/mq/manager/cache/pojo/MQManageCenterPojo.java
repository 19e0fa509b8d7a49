/*
 * Holds seven String-keyed maps for publishers, subscribers, system publish and system subscribe
 * message types, user publish message types, user-user message types, and message-type persistence
 * records. The constructor creates each map as a Commons Collections CaseInsensitiveMap, so keys
 * that differ only in letter case address the same entry. Getters hand out the live maps, so
 * callers fill and read them in place. Setters swap in a whole new map.
 */
package com.brabelor.fast.mq.manager.cache.pojo;

import com.brabelor.fast.mq.support.manager.pojo.MsgTypePresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.PublisherPojo;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberPojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemSubscribeMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserUserMsgTypePojo;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;

public class MQManageCenterPojo extends BasePojo{
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
	 * streams stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -1l;
	
	/**
	 * The null initializer is always replaced in the constructor, so this getter returns null only
	 * after its setter has been given null.
	 */
	private Map<String, PublisherPojo> publisherPojoMap = null;
	
	private Map<String, SubscriberPojo> subscriberPojoMap = null;
	
	private Map<String, SystemPublishMsgTypePojo> systemPublishMsgTypePojoMap = null;
	
	private Map<String, SystemSubscribeMsgTypePojo> systemSubscribeMsgTypePojoMap = null;
	
	private Map<String, UserPublishMsgTypePojo> userPublishMsgTypePojoMap = null;
	
	private Map<String, UserUserMsgTypePojo> userUserMsgTypePojoMap = null;
	
	private Map<String, MsgTypePresistPojo> msgTypePresistPojoMap = null;

	/**
	 * @Title: MQManageCenterPojo
	 * @Description: 构造函数
	 * 
	 */
	public MQManageCenterPojo() {
		super();
		
		// CaseInsensitiveMap lowercases keys on put and get, so "Topic" and "topic" hit one entry.
		// The later put replaces the earlier value, and keySet yields lowercase keys.
		publisherPojoMap = new CaseInsensitiveMap();
		subscriberPojoMap = new CaseInsensitiveMap();
		systemPublishMsgTypePojoMap = new CaseInsensitiveMap();
		systemSubscribeMsgTypePojoMap = new CaseInsensitiveMap();
		userPublishMsgTypePojoMap = new CaseInsensitiveMap();
		userUserMsgTypePojoMap = new CaseInsensitiveMap();
		// All seven maps start empty, and each instance gets its own maps, so no map is shared
		// between instances.
		msgTypePresistPojoMap = new CaseInsensitiveMap();
		
	}

	/**
	 * @return the publisherPojoMap
	 */
	public Map<String, PublisherPojo> getPublisherPojoMap() {
		// The live map is returned rather than a copy, so entries a caller adds or removes change
		// this object directly.
		return publisherPojoMap;
	}

	/**
	 * @param publisherPojoMap the publisherPojoMap to set
	 */
	public void setPublisherPojoMap(Map<String, PublisherPojo> publisherPojoMap) {
		// Replaces the whole map. If a plain HashMap is passed here, lookups in this map become
		// case sensitive.
		this.publisherPojoMap = publisherPojoMap;
	}

	/**
	 * @return the subscriberPojoMap
	 */
	public Map<String, SubscriberPojo> getSubscriberPojoMap() {
		return subscriberPojoMap;
	}

	/**
	 * @param subscriberPojoMap the subscriberPojoMap to set
	 */
	public void setSubscriberPojoMap(Map<String, SubscriberPojo> subscriberPojoMap) {
		this.subscriberPojoMap = subscriberPojoMap;
	}

	/**
	 * @return the systemPublishMsgTypePojoMap
	 */
	public Map<String, SystemPublishMsgTypePojo> getSystemPublishMsgTypePojoMap() {
		return systemPublishMsgTypePojoMap;
	}

	/**
	 * @param systemPublishMsgTypePojoMap the systemPublishMsgTypePojoMap to set
	 */
	public void setSystemPublishMsgTypePojoMap(Map<String, SystemPublishMsgTypePojo> systemPublishMsgTypePojoMap) {
		this.systemPublishMsgTypePojoMap = systemPublishMsgTypePojoMap;
	}

	/**
	 * @return the systemSubscribeMsgTypePojoMap
	 */
	public Map<String, SystemSubscribeMsgTypePojo> getSystemSubscribeMsgTypePojoMap() {
		return systemSubscribeMsgTypePojoMap;
	}

	/**
	 * @param systemSubscribeMsgTypePojoMap the systemSubscribeMsgTypePojoMap to set
	 */
	public void setSystemSubscribeMsgTypePojoMap(Map<String, SystemSubscribeMsgTypePojo> systemSubscribeMsgTypePojoMap) {
		this.systemSubscribeMsgTypePojoMap = systemSubscribeMsgTypePojoMap;
	}

	/**
	 * @return the userPublishMsgTypePojoMap
	 */
	public Map<String, UserPublishMsgTypePojo> getUserPublishMsgTypePojoMap() {
		return userPublishMsgTypePojoMap;
	}

	/**
	 * @param userPublishMsgTypePojoMap the userPublishMsgTypePojoMap to set
	 */
	public void setUserPublishMsgTypePojoMap(Map<String, UserPublishMsgTypePojo> userPublishMsgTypePojoMap) {
		this.userPublishMsgTypePojoMap = userPublishMsgTypePojoMap;
	}

	/**
	 * @return the userUserMsgTypePojoMap
	 */
	public Map<String, UserUserMsgTypePojo> getUserUserMsgTypePojoMap() {
		return userUserMsgTypePojoMap;
	}

	/**
	 * @param userUserMsgTypePojoMap the userUserMsgTypePojoMap to set
	 */
	public void setUserUserMsgTypePojoMap(Map<String, UserUserMsgTypePojo> userUserMsgTypePojoMap) {
		this.userUserMsgTypePojoMap = userUserMsgTypePojoMap;
	}

	/**
	 * @return the msgTypePresistPojoMap
	 */
	public Map<String, MsgTypePresistPojo> getMsgTypePresistPojoMap() {
		return msgTypePresistPojoMap;
	}

	/**
	 * @param msgTypePresistPojoMap the msgTypePresistPojoMap to set
	 */
	public void setMsgTypePresistPojoMap(Map<String, MsgTypePresistPojo> msgTypePresistPojoMap) {
		// Like every setter here, this stores the argument itself without copying or wrapping it,
		// so later changes the caller makes to that map show through.
		this.msgTypePresistPojoMap = msgTypePresistPojoMap;
	}

	
}
