/*
 * Extends CacheRefreshInfo with a list of BasePojo items and seven reload flags, covering
 * publishers, subscribers, system and user message types, and message type persistence. A caller
 * sets the flags for the parts to reload and attaches the affected items. Each flag is an
 * independent boolean with its own getter and setter.
 */
package com.brabelor.fast.mq.support.manager.cache;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class MQCacheRefreshInfo extends CacheRefreshInfo {
	/**
	 * Stays null until setBasePojoList is called, so readers must allow for a missing list.
	 */
	private List<BasePojo> basePojoList;
	public MQCacheRefreshInfo() {
		super();
	}
	
	public List<BasePojo> getBasePojoList() {
		return basePojoList;
	}
	public boolean isReLoadPublisher() {
		return reLoadPublisher;
	}
	public boolean isReLoadSubscriber() {
		return reLoadSubscriber;
	}
	public boolean isReLoadSystemPublishMsgType() {
		return reLoadSystemPublishMsgType;
	}
	public boolean isReLoadSystemSubscribeMsgType() {
		return reLoadSystemSubscribeMsgType;
	}
	public boolean isReLoadUserPublishMsgType() {
		return reLoadUserPublishMsgType;
	}
	public boolean isReLoadUserUserMsgType() {
		return reLoadUserUserMsgType;
	}
	
	public boolean isReLoadMsgTypePresist() {
		return this.reLoadMsgTypePresist;
	}
	
	public void setBasePojoList(List<BasePojo> basePojoList) {
		this.basePojoList = basePojoList;
	}
	public void setReLoadPublisher(boolean reLoadPublisher) {
		this.reLoadPublisher = reLoadPublisher;
	}
	public void setReLoadSubscriber(boolean reLoadSubscriber) {
		this.reLoadSubscriber = reLoadSubscriber;
	}
	public void setReLoadSystemPublishMsgType(boolean reLoadSystemPublishMsgType) {
		this.reLoadSystemPublishMsgType = reLoadSystemPublishMsgType;
	}
	public void setReLoadSystemSubscribeMsgType(boolean reLoadSystemSubscribeMsgType) {
		this.reLoadSystemSubscribeMsgType = reLoadSystemSubscribeMsgType;
	}
	public void setReLoadUserPublishMsgType(boolean reLoadUserPublishMsgType) {
		this.reLoadUserPublishMsgType = reLoadUserPublishMsgType;
	}
	public void setReLoadUserUserMsgType(boolean reLoadUserUserMsgType) {
		this.reLoadUserUserMsgType = reLoadUserUserMsgType;
	}
	
	public void setReLoadMsgTypePresist(boolean reLoadMsgTypePresist) {
		this.reLoadMsgTypePresist=reLoadMsgTypePresist;
	}
	
	
	/**
	 * Every flag starts false, so a freshly built instance asks for no reload until a setter turns
	 * one on.
	 */
	private boolean reLoadPublisher=false;
	private boolean reLoadSubscriber=false;
	private boolean reLoadSystemPublishMsgType=false;
	private boolean reLoadSystemSubscribeMsgType=false;
	private boolean reLoadUserPublishMsgType=false;
	private boolean reLoadUserUserMsgType=false;
	private boolean reLoadMsgTypePresist=false;
}
