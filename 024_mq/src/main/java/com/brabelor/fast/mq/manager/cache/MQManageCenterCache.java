/*
 * Keeps one aggregate MQManageCenterPojo under the key MQ_MGR_CENTER_CACHE_KEY, holding seven
 * maps: publishers, subscribers, system and user publish/subscribe message-type links, and
 * message-type persistence entries. A full load clears the map, fills a fresh aggregate through
 * seven loader methods and stores it after they have all run. Each loader pulls rows by
 * updateByTimestamp from a service it creates on first use. Refresh requests enter through update
 * under the write lock and are routed by operation: DEL removes the listed entities, EDIT inserts
 * or replaces them, and any other operation reloads the sections flagged in the
 * MQCacheRefreshInfo. Every loader shares the one timestamp from BaseCache, reading it before its
 * service call and replacing it afterwards.
 */
package com.brabelor.fast.mq.manager.cache;

import com.brabelor.fast.mq.manager.cache.pojo.MQManageCenterPojo;
import com.brabelor.fast.mq.manager.cache.service.IMsgTypePresistService;
import com.brabelor.fast.mq.manager.cache.service.IPublisherService;
import com.brabelor.fast.mq.manager.cache.service.ISubscriberService;
import com.brabelor.fast.mq.manager.cache.service.ISystemPublishMsgTypeService;
import com.brabelor.fast.mq.manager.cache.service.ISystemSubscribeMsgTypeService;
import com.brabelor.fast.mq.manager.cache.service.IUserPublishMsgTypeService;
import com.brabelor.fast.mq.manager.cache.service.IUserSubscribeMsgTypeService;
import com.brabelor.fast.mq.manager.cache.service.impl.MsgTypePresistServiceImpl;
import com.brabelor.fast.mq.manager.cache.service.impl.PublisherServiceImpl;
import com.brabelor.fast.mq.manager.cache.service.impl.SubscriberServiceImpl;
import com.brabelor.fast.mq.manager.cache.service.impl.SystemPublishMsgTypeServiceImpl;
import com.brabelor.fast.mq.manager.cache.service.impl.SystemSubscribeMsgTypeServiceImpl;
import com.brabelor.fast.mq.manager.cache.service.impl.UserPublishMsgTypeServiceImpl;
import com.brabelor.fast.mq.manager.cache.service.impl.UserSubscribeMsgTypeServiceImpl;
import com.brabelor.fast.mq.support.manager.cache.MQCacheRefreshInfo;
import com.brabelor.fast.mq.support.manager.pojo.MsgTypePresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.PublisherPojo;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberPojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemSubscribeMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserUserMsgTypePojo;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息服务中心缓存类实现，包含发布者、订阅者，系统发布消息，用户订阅消息等
 */
public class MQManageCenterCache extends BaseCache<MQManageCenterPojo> {

	/**
	 * Each service field starts null and is created by its loader method on first use; if
	 * construction throws, the field stays null, that section is skipped without touching the
	 * timestamp, and the next load tries again.
	 */
	private IMsgTypePresistService msgTypePresistService = null;// 消息持久化服务对象
	private IPublisherService publisherService = null;// 发布者处理服务对象
	private ISubscriberService subscriberService = null;// 订阅者处理服务对象
	private ISystemPublishMsgTypeService systemPublishMsgTypeService = null;// 系统发布消息处理服务对象
	private ISystemSubscribeMsgTypeService systemSubscribeMsgTypeService = null;// 系统订阅消息处理服务对象
	private IUserPublishMsgTypeService userPublishMsgTypeService = null;// 用户发布消息处理服务对象
	private IUserSubscribeMsgTypeService userSubscribeMsgTypeService = null;// 用户订阅消息类型服务对象

	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.MQ_MGR_CT;
	}

	/**
	 * Returns the simple interface names of the seven services, e.g. "IPublisherService", in the
	 * same order as the fields; a new list is built on each call.
	 */
	@Override
	public List<String> bindServiceNames() {
		List<String> list = new ArrayList<String>();
		// 添加消息持久化服务对象
		list.add(IMsgTypePresistService.class.getSimpleName());
		// 添加发布者处理服务对象
		list.add(IPublisherService.class.getSimpleName());
		// 添加订阅者处理服务对象
		list.add(ISubscriberService.class.getSimpleName());
		// 添加系统发布消息处理服务对象
		list.add(ISystemPublishMsgTypeService.class.getSimpleName());
		// 添加系统订阅消息处理服务对象
		list.add(ISystemSubscribeMsgTypeService.class.getSimpleName());
		// 添加用户发布消息处理服务对象
		list.add(IUserPublishMsgTypeService.class.getSimpleName());
		// 添加用户订阅消息类型服务对象
		list.add(IUserSubscribeMsgTypeService.class.getSimpleName());
		return list;
	}
	
	/**
	 * Delegates the initial build to reloadDataNoLock, which catches exceptions from the loaders
	 * itself, so a failed load leaves the map without the aggregate instead of propagating.
	 */
	@Override
	protected void loadData() {
		this.rwl.readLock();
		this.reloadDataNoLock();// 缓存初始加载数据
		this.rwl.readUnLock();
	}

	@Override
	public List<MQManageCenterPojo> getCacheList() {
		List<MQManageCenterPojo> list = new ArrayList<MQManageCenterPojo>();
		this.rwl.readLock();
		try {
			// In this class the map only ever receives the single aggregate key, so after a
			// successful load the list holds one element.
			list = this.mapT.getAllValues();
		} finally {
			this.rwl.readUnLock();
		}
		return list;
	}
	
	/**
	 * Returns null for every key; the aggregate is reached through getPojoFromCache or
	 * getCacheList instead.
	 */
	@Override
	public MQManageCenterPojo getCacheByKey(String key) {
		// 不支持该方法
		return null;
	}

	@Override
	protected void loadDataByIds(String ids) {
		// 不支持该方法
	}

	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return null;
	}

	@Override
	public void update(CacheRefreshInfo info) {
		// The write lock covers the whole routed update, and the finally releases it even when a
		// loader or map call throws.
		this.rwl.writeLock();
		try {
			this.updateCache(info);
		} finally {
			this.rwl.writeUnLock();
		}
	}

	/**
	 * 更新消息服务中心缓存对象<br>
	 * 1.判断更新缓存对象参数是否为null，且为MQCacheRefreshInfo类型；<br>
	 * 2.如果为编辑类型，则更新包含的实体对象到缓存中，如果实体对象列表为null，则重新加载全部缓存数据；<br>
	 * 3.如果为删除类型，则将包含的实体对象从缓存中删除；<br>
	 * 4.其他类型则将指定的数据从DB中重新加载到缓存中。<br>
	 *
	 * @param info void 返回类型
	 */
	private void updateCache(CacheRefreshInfo info) {
		// Anything other than an MQCacheRefreshInfo, including null, is logged and leaves the
		// cache unchanged, because every branch needs that type's pojo list or reload flags.
		if (info != null && info instanceof MQCacheRefreshInfo) {
			switch (info.getOper()) {
			case DEL:// 删除
				// 从缓存中删除实体对象
				this.deleteCache(((MQCacheRefreshInfo) info).getBasePojoList());
				break;
			case EDIT:// 编辑更新缓存
				// 提取实体对象更新到缓存中
				this.udpateCache(((MQCacheRefreshInfo) info).getBasePojoList());
				break;
			// Any operation other than DEL and EDIT lands here and reloads only the sections whose
			// flags are set.
			default:// 重新加载指定数据到缓存中
				this.reloadCache(info);
				break;
			}
		} else {
			logger.error("更新缓存失败，传递参数必须是MQCacheRefreshInfo类型。");
		}
	}

	/**
	 * 重新加载指定数据更新到缓存中<br>
	 *
	 * @param info void 返回类型
	 */
	private void reloadCache(CacheRefreshInfo info) {
		// The cast relies on updateCache having checked the type already; that is the only caller
		// of this method.
		MQCacheRefreshInfo infoEx = (MQCacheRefreshInfo) info;
		MQManageCenterPojo mqManageCenterPojo = null;
		// Partial reloads write into the existing aggregate, so they need a completed full load
		// first; without it the request is logged and nothing changes.
		mqManageCenterPojo = this.mapT.get("MQ_MGR_CENTER_CACHE_KEY");
		if (mqManageCenterPojo == null) {
			logger.log("重新加载缓存记录失败，{}缓存尚未创建。", "MQ_MGR_CENTER_CACHE_KEY");
			return;
		}
		// Sections are reloaded in a fixed order with persistence last, and each reads the
		// timestamp the previous one stored. Loaders only put entries, so rows absent from a reply
		// stay in the maps.
		if(infoEx.isReLoadPublisher()){
			this.reLoadPublisher(mqManageCenterPojo);
		}
		if(infoEx.isReLoadSubscriber()){
			this.reLoadSubscriber(mqManageCenterPojo);
		}
		if(infoEx.isReLoadSystemPublishMsgType()){
			this.reLoadSystemPublishMsgType(mqManageCenterPojo);
		}
		if(infoEx.isReLoadSystemSubscribeMsgType()){
			this.reLoadSystemSubscribeMsgType(mqManageCenterPojo);
		}
		if(infoEx.isReLoadUserPublishMsgType()){
			this.reLoadUserPublishMsgType(mqManageCenterPojo);
		}
		if(infoEx.isReLoadUserUserMsgType()){
			this.reLoadUserUserMsgType(mqManageCenterPojo);
		}
		if(infoEx.isReLoadMsgTypePresist()){
			this.reLoadMsgTypePresist(mqManageCenterPojo);
		}
	}

	/**
	 * 重新加载消息持久化方案数据<br>
	 *
	 * @param mqManageCenterPojo
	 *            void 返回类型
	 */
	private void reLoadMsgTypePresist(MQManageCenterPojo mqManageCenterPojo) {
		if (msgTypePresistService == null) {
			try {
				msgTypePresistService = new MsgTypePresistServiceImpl();
			} catch (Exception e) {
				logger.log("创建消息持久化对象服务对象异常", e);
				return;
			}
		}
		// The returned CacheData carries both the rows and the timestamp that is stored once the
		// rows are merged.
		CacheData data4MsgTypePresist = msgTypePresistService
				.updateByTimestamp(this.getTimestamp());
		List<MsgTypePresistPojo> list4MsgTypePresist = this.cacheData2List(data4MsgTypePresist.getDataList(),
				MsgTypePresistPojo.class);
		// Entries are keyed by C_CODE, so a returned row replaces any cached row with the same
		// code.
		for (MsgTypePresistPojo pojo : list4MsgTypePresist) {
			mqManageCenterPojo.getMsgTypePresistPojoMap().put(pojo.getC_CODE(), pojo);
		}
		// 更新时间戳
		this.setTimestamp(data4MsgTypePresist.getTimestamp());
	}

	/**
	 * 重新加载发布者列表<br>
	 *
	 * @param mqManageCenterPojo
	 *            void 返回类型
	 */
	private void reLoadPublisher(MQManageCenterPojo mqManageCenterPojo) {
		if (publisherService == null) {
			try {
				publisherService = new PublisherServiceImpl();
			} catch (Exception e) {
				logger.log("创建发布者对象服务对象异常", e);
				return;
			}
		}
		// Passes the shared timestamp as it stands now, which in a full load is the value left by
		// the persistence loader.
		CacheData data4Publisher = publisherService
				.updateByTimestamp(this.getTimestamp());
		List<PublisherPojo> list4Publisher = this.cacheData2List(data4Publisher.getDataList(),
				PublisherPojo.class);
		for (PublisherPojo pojo : list4Publisher) {
			mqManageCenterPojo.getPublisherPojoMap().put(pojo.getC_CODE(), pojo);
		}
		// Replaces the shared timestamp, so whichever loader runs next passes this value rather
		// than the one this loader started from.
		this.setTimestamp(data4Publisher.getTimestamp());
	}
	
	/**
	 * 重新加载订阅者列表<br>
	 *
	 * @param mqManageCenterPojo
	 *            void 返回类型
	 */
	private void reLoadSubscriber(MQManageCenterPojo mqManageCenterPojo) {
		if (subscriberService == null) {
			try {
				subscriberService = new SubscriberServiceImpl();
			} catch (Exception e) {
				logger.log("创建订阅者服务对象异常", e);
				return;
			}
		}
		CacheData data4Subscriber = subscriberService
				.updateByTimestamp(this.getTimestamp());
		List<SubscriberPojo> list4Subscriber = this.cacheData2List(data4Subscriber.getDataList(),
				SubscriberPojo.class);
		for (SubscriberPojo pojo : list4Subscriber) {
			// Keyed by C_CODE, the same key deleteCache and udpateCache use for SubscriberPojo.
			mqManageCenterPojo.getSubscriberPojoMap().put(pojo.getC_CODE(), pojo);
		}
		this.setTimestamp(data4Subscriber.getTimestamp());
	}
	
	/**
	 * 重新加载系统发布消息类型列表<br>
	 *
	 * @param mqManageCenterPojo
	 *            void 返回类型
	 */
	private void reLoadSystemPublishMsgType(MQManageCenterPojo mqManageCenterPojo) {
		if (systemPublishMsgTypeService == null) {
			try {
				systemPublishMsgTypeService = new SystemPublishMsgTypeServiceImpl();
			} catch (Exception e) {
				logger.log("创建系统消息发布对象服务对象异常", e);
				return;
			}
		}
		CacheData data4SystemPublishMsgType = systemPublishMsgTypeService
				.updateByTimestamp(this.getTimestamp());
		List<SystemPublishMsgTypePojo> list4SystemPublishMsgType = this.cacheData2List(data4SystemPublishMsgType.getDataList(),
				SystemPublishMsgTypePojo.class);
		for (SystemPublishMsgTypePojo pojo : list4SystemPublishMsgType) {
			// The key joins publisher code and message-type code with "||", e.g. publisher "P1"
			// and type "T1" give "P1||T1"; deleteCache and udpateCache build the same string, so
			// all three must change together.
			mqManageCenterPojo.getSystemPublishMsgTypePojoMap().put(pojo.getC_PUBLISHER_CODE()+"||"+pojo.getC_MSG_TYPE_CODE(), pojo);
		}
		this.setTimestamp(data4SystemPublishMsgType.getTimestamp());
	}
	
	/**
	 * 重新加载系统订阅消息类型列表<br>
	 *
	 * @param mqManageCenterPojo
	 *            void 返回类型
	 */
	private void reLoadSystemSubscribeMsgType(MQManageCenterPojo mqManageCenterPojo) {
		if (systemSubscribeMsgTypeService == null) {
			try {
				systemSubscribeMsgTypeService = new SystemSubscribeMsgTypeServiceImpl();
			} catch (Exception e) {
				logger.log("创建系统消息订阅对象服务对象异常", e);
				return;
			}
		}
		CacheData data4SystemSubscribeMsgType = systemSubscribeMsgTypeService
				.updateByTimestamp(this.getTimestamp());
		List<SystemSubscribeMsgTypePojo> list4SystemSubscribeMsgType = this.cacheData2List(data4SystemSubscribeMsgType.getDataList(),
				SystemSubscribeMsgTypePojo.class);
		for (SystemSubscribeMsgTypePojo pojo : list4SystemSubscribeMsgType) {
			// Same "||" key form but with the subscriber code first, e.g. subscriber "S1" and type
			// "T1" give "S1||T1".
			mqManageCenterPojo.getSystemSubscribeMsgTypePojoMap().put(pojo.getC_SUBSCRIBER_CODE()+"||"+pojo.getC_MSG_TYPE_CODE(), pojo);
		}
		this.setTimestamp(data4SystemSubscribeMsgType.getTimestamp());
	}
	
	/**
	 * 重新加载用户发布消息类型列表<br>
	 *
	 * @param mqManageCenterPojo
	 *            void 返回类型
	 */
	private void reLoadUserPublishMsgType(MQManageCenterPojo mqManageCenterPojo) {
		if (userPublishMsgTypeService == null) {
			try {
				userPublishMsgTypeService = new UserPublishMsgTypeServiceImpl();
			} catch (Exception e) {
				logger.log("创建用户消息发布对象服务对象异常", e);
				return;
			}
		}
		CacheData data4UserPublishMsgType = userPublishMsgTypeService
				.updateByTimestamp(this.getTimestamp());
		List<UserPublishMsgTypePojo> list4UserPublishMsgType = this.cacheData2List(data4UserPublishMsgType.getDataList(),
				UserPublishMsgTypePojo.class);
		for (UserPublishMsgTypePojo pojo : list4UserPublishMsgType) {
			// Uses the same publisher||type key form as the system publish map, but in a separate
			// map, so equal keys in the two maps do not collide.
			mqManageCenterPojo.getUserPublishMsgTypePojoMap().put(pojo.getC_PUBLISHER_CODE()+"||"+pojo.getC_MSG_TYPE_CODE(), pojo);
		}
		this.setTimestamp(data4UserPublishMsgType.getTimestamp());
	}
	
	/**
	 * 重新加载用户订阅消息类型列表<br>
	 *
	 * @param mqManageCenterPojo
	 *            void 返回类型
	 */
	private void reLoadUserUserMsgType(MQManageCenterPojo mqManageCenterPojo) {
		if (userSubscribeMsgTypeService == null) {
			try {
				userSubscribeMsgTypeService = new UserSubscribeMsgTypeServiceImpl();
			} catch (Exception e) {
				logger.log("创建用户消息订阅对象服务对象异常", e);
				return;
			}
		}
		CacheData data4UserSubscribeMsgType = userSubscribeMsgTypeService
				.updateByTimestamp(this.getTimestamp());
		List<UserUserMsgTypePojo> list4UserUserMsgType = this.cacheData2List(data4UserSubscribeMsgType.getDataList(),
				UserUserMsgTypePojo.class);
		for (UserUserMsgTypePojo pojo : list4UserUserMsgType) {
			// Keyed by user code and message-type code, e.g. user "U1" and type "T1" give
			// "U1||T1".
			mqManageCenterPojo.getUserUserMsgTypePojoMap().put(pojo.getC_USER_CODE()+"||"+pojo.getC_MSG_TYPE_CODE(), pojo);
		}
		this.setTimestamp(data4UserSubscribeMsgType.getTimestamp());
	}
	
	/**
	 * 从缓存删除实体对象<br>
	 *
	 * @param list
	 *            void 返回类型
	 */
	private void deleteCache(List<BasePojo> list) {
		MQManageCenterPojo mqManageCenterPojo = null;
		// An empty list removes nothing, while a null list discards the current aggregate and
		// rebuilds it from the services under the write lock already held by update.
		if (list == null) {// 只有list为null的情况下才会走这个分支
			this.reloadDataNoLock();
			return;
		}
		mqManageCenterPojo = this.mapT.get("MQ_MGR_CENTER_CACHE_KEY");
		if (mqManageCenterPojo == null) {
			logger.log("删除缓存记录失败，{}缓存尚未创建。", "MQ_MGR_CENTER_CACHE_KEY");
			return;
		}
		// Each pojo is matched by concrete type and removed with the same key its loader uses;
		// pojos of any other type are ignored, and removing an absent key changes nothing.
		for (BasePojo pojo:list) {
			if (pojo instanceof PublisherPojo) {
				mqManageCenterPojo.getPublisherPojoMap().remove(((PublisherPojo)pojo).getC_CODE());
			} else if (pojo instanceof SubscriberPojo) {
				mqManageCenterPojo.getSubscriberPojoMap().remove(((SubscriberPojo)pojo).getC_CODE());
			} else if (pojo instanceof SystemPublishMsgTypePojo) {
				mqManageCenterPojo.getSystemPublishMsgTypePojoMap().remove(((SystemPublishMsgTypePojo)pojo).getC_PUBLISHER_CODE()+"||"+((SystemPublishMsgTypePojo)pojo).getC_MSG_TYPE_CODE());
			} else if (pojo instanceof SystemSubscribeMsgTypePojo) {
				mqManageCenterPojo.getSystemSubscribeMsgTypePojoMap().remove(((SystemSubscribeMsgTypePojo)pojo).getC_SUBSCRIBER_CODE()+"||"+((SystemSubscribeMsgTypePojo)pojo).getC_MSG_TYPE_CODE());
			} else if (pojo instanceof UserPublishMsgTypePojo) {
				mqManageCenterPojo.getUserPublishMsgTypePojoMap().remove(((UserPublishMsgTypePojo)pojo).getC_PUBLISHER_CODE()+"||"+((UserPublishMsgTypePojo)pojo).getC_MSG_TYPE_CODE());
			} else if (pojo instanceof UserUserMsgTypePojo) {
				mqManageCenterPojo.getUserUserMsgTypePojoMap().remove(((UserUserMsgTypePojo)pojo).getC_USER_CODE()+"||"+((UserUserMsgTypePojo)pojo).getC_MSG_TYPE_CODE());
			} else if (pojo instanceof MsgTypePresistPojo) {
				mqManageCenterPojo.getMsgTypePresistPojoMap().remove(((MsgTypePresistPojo)pojo).getC_CODE());
			}
		}
	}
	
	/**
	 * 更新缓存，实体对象存在则更新，不存在则新增<br>
	 *
	 * @param list
	 *            void 返回类型
	 */
	@SuppressWarnings("rawtypes")
	private void udpateCache(List<BasePojo> list) {
		MQManageCenterPojo mqManageCenterPojo = null;
		// As in deleteCache, a null list triggers the full rebuild rather than an edit.
		if (list == null) {// 只有list为null的情况下才会走这个分支
			this.reloadDataNoLock();
			return;
		}
		mqManageCenterPojo = this.mapT.get("MQ_MGR_CENTER_CACHE_KEY");
		if (mqManageCenterPojo == null) {
			logger.log("更新缓存失败，{}缓存尚未创建。", "MQ_MGR_CENTER_CACHE_KEY");
			return;
		}
		// Map put replaces the entry with the same key or adds a new one, which gives the
		// insert-or-update behaviour; unmatched pojo types are skipped.
		for (BasePojo pojo:list) {
			if (pojo instanceof PublisherPojo) {
				mqManageCenterPojo.getPublisherPojoMap().put(((PublisherPojo)pojo).getC_CODE(), (PublisherPojo)pojo);
			} else if (pojo instanceof SubscriberPojo) {
				mqManageCenterPojo.getSubscriberPojoMap().put(((SubscriberPojo)pojo).getC_CODE(), (SubscriberPojo)pojo);
			} else if (pojo instanceof SystemPublishMsgTypePojo) {
				mqManageCenterPojo.getSystemPublishMsgTypePojoMap().put(((SystemPublishMsgTypePojo)pojo).getC_PUBLISHER_CODE()+"||"+((SystemPublishMsgTypePojo)pojo).getC_MSG_TYPE_CODE(), (SystemPublishMsgTypePojo)pojo);
			} else if (pojo instanceof SystemSubscribeMsgTypePojo) {
				mqManageCenterPojo.getSystemSubscribeMsgTypePojoMap().put(((SystemSubscribeMsgTypePojo)pojo).getC_SUBSCRIBER_CODE()+"||"+((SystemSubscribeMsgTypePojo)pojo).getC_MSG_TYPE_CODE(), (SystemSubscribeMsgTypePojo)pojo);
			} else if (pojo instanceof UserPublishMsgTypePojo) {
				mqManageCenterPojo.getUserPublishMsgTypePojoMap().put(((UserPublishMsgTypePojo)pojo).getC_PUBLISHER_CODE()+"||"+((UserPublishMsgTypePojo)pojo).getC_MSG_TYPE_CODE(), (UserPublishMsgTypePojo)pojo);
			} else if (pojo instanceof UserUserMsgTypePojo) {
				mqManageCenterPojo.getUserUserMsgTypePojoMap().put(((UserUserMsgTypePojo)pojo).getC_USER_CODE()+"||"+((UserUserMsgTypePojo)pojo).getC_MSG_TYPE_CODE(), (UserUserMsgTypePojo)pojo);
			} else if (pojo instanceof MsgTypePresistPojo) {
				mqManageCenterPojo.getMsgTypePresistPojoMap().put(((MsgTypePresistPojo)pojo).getC_CODE(), (MsgTypePresistPojo)pojo);
			}
		}
	}

	/**
	 * 放所所有数据到缓存中<br>
	 *
	 * void 返回类型
	 */
	private void reloadDataNoLock() {
		try {
			// The map is emptied before loading and the aggregate is stored only after every
			// loader returns, so if one throws, the catch leaves the map without the aggregate and
			// later edit, delete and partial reload requests only log until the next full load.
			this.mapT.clear();
			// A fresh aggregate is filled with persistence first and then the other six sections,
			// each loader reading the timestamp its predecessor stored.
			MQManageCenterPojo mqManageCenterPojo = new MQManageCenterPojo();
			// 加载消息持久化方案数据
			this.reLoadMsgTypePresist(mqManageCenterPojo);
			// 加载发布者数据
			this.reLoadPublisher(mqManageCenterPojo);
			// 加载订阅者
			this.reLoadSubscriber(mqManageCenterPojo);
			// 加载系统消息发布数据
			this.reLoadSystemPublishMsgType(mqManageCenterPojo);
			// 加载系统消息 订阅数据
			this.reLoadSystemSubscribeMsgType(mqManageCenterPojo);
			// 加载用户消息发布数据
			this.reLoadUserPublishMsgType(mqManageCenterPojo);
			// 加载用户消息订阅数据
			this.reLoadUserUserMsgType(mqManageCenterPojo);
			this.mapT.put("MQ_MGR_CENTER_CACHE_KEY", mqManageCenterPojo);
		} catch (Exception e) {
			logger.log("加载消息总线发布者集合到缓存异常。", e);
		}
	}

	/**
	 * Returns the aggregate, or null when the map is absent or no full load has stored it yet, so
	 * callers must handle null.
	 */
	public MQManageCenterPojo getPojoFromCache(){
		if(this.mapT != null &&  this.mapT.containsKey("MQ_MGR_CENTER_CACHE_KEY")){
			return this.mapT.get("MQ_MGR_CENTER_CACHE_KEY");
		}
		return null;
	}

}
