/*
 * Merges a product's publish and subscribe message configuration into the message-center tables,
 * then refreshes the topic cache and the broker routes. pushConfig decodes the incoming config and
 * has loadDataFromDB fill the db* lookup lists with stored rows. The append* methods then walk the
 * product, topic and message-type tree, and each adds a pojo to a dbUpdate* list only when the
 * matching exist* scan finds no case-insensitive match. save inserts every dbUpdate* list over one
 * connection in a single transaction, and pushConfig then hands selected pending lists to the
 * cache service and the new node codes to the broker. The lookup and pending lists are instance
 * fields, so loadDataFromDB must run before any append call and save after all of them.
 */
package com.brabelor.fast.mq.manager.start.service;

import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.AppTopicMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.PublisherAppDao;
import com.brabelor.fast.mq.support.manager.dao.PublisherAppSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.PublisherDao;
import com.brabelor.fast.mq.support.manager.dao.PublisherSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SubscriberAppDao;
import com.brabelor.fast.mq.support.manager.dao.SubscriberAppSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SubscriberDao;
import com.brabelor.fast.mq.support.manager.dao.SubscriberSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishPresistDao;
import com.brabelor.fast.mq.support.manager.dao.SystemPublishPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribeMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribePresistDao;
import com.brabelor.fast.mq.support.manager.dao.SystemSubscribePresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserPublishImportantLevelDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishImportantLevelSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserPublishPresistDao;
import com.brabelor.fast.mq.support.manager.dao.UserPublishPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgPresistDao;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgPresistSqlBuilder;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgTypeDao;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgTypeSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.AppTopicMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.PublisherAppPojo;
import com.brabelor.fast.mq.support.manager.pojo.PublisherPojo;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberAppPojo;
import com.brabelor.fast.mq.support.manager.pojo.SubscriberPojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemPublishPresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemSubscribeMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.SystemSubscribePresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishImportantLevelPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPublishPresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgPresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgTypePojo;
import com.brabelor.fast.mq.support.manager.start.config.MQConfigFile;
import com.brabelor.fast.mq.support.manager.start.service.IMQManagerService;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;
import com.brabelor.fast.mq.support.manager.util.ImportantLevel;
import com.brabelor.fast.mq.support.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MQManagerServiceImpl implements IMQManagerService {
	protected Logger logger = LogManager.getLogger(this.getClass());
	
	private AppTopicMsgTypeDao appTopicMsgTypeDao = null;
	private PublisherDao publisherDao = null;
	private SubscriberDao subscriberDao = null;
	
	private SystemPublishMsgTypeDao systemPublishMsgTypeDao = null;
	private SystemSubscribeMsgTypeDao systemSubscribeMsgTypeDao = null;
	
	private UserPublishImportantLevelDao userPublishImportantLevelDao = null;
	private UserPublishMsgTypeDao userPublishMsgTypeDao = null;
	private UserRoleMsgTypeDao userRoleMsgTypeDao = null;
	
	private SystemPublishPresistDao systemPublishPresistDao = null;
	private SystemSubscribePresistDao systemSubscribePresistDao = null;
	private UserPublishPresistDao userPublishPresistDao = null;
	private UserRoleMsgPresistDao userRoleMsgPresistDao = null;
	
	private PublisherAppDao publisherAppDao = null;
	private SubscriberAppDao subscriberAppDao = null;
	
	/**
	 * Lookup lists hold the rows read by loadDataFromDB plus, for most tables, rows added during
	 * the current merge. The exist* methods scan them to decide whether a new row is needed, and
	 * loadDataFromDB replaces each list with a fresh query result.
	 */
	private List<BasePojo> dbAppTopicMsgTypeList = new ArrayList<BasePojo>();
	private List<BasePojo> dbPublisherList = new ArrayList<BasePojo>();
	private List<BasePojo> dbSubscriberList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbSystemPublishMsgTypeList = new ArrayList<BasePojo>();
	private List<BasePojo> dbSystemSubscribeMsgTypeList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbUserPublishImportantLevelList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUserPublishMsgTypeList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUserRoleMsgTypeList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbSystemPublishPresistList = new ArrayList<BasePojo>();
	private List<BasePojo> dbSystemSubscribePresistList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUserPublishPresistList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUserRoleMsgPresistList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbPublisherAppList = new ArrayList<BasePojo>();
	private List<BasePojo> dbSubscriberAppList = new ArrayList<BasePojo>();
	
	/**
	 * Pending lists hold only the rows created by the append* methods. save inserts them, and
	 * pushConfig passes some of them to the cache and the broker. They start empty when the
	 * instance is built.
	 */
	private List<BasePojo> dbUpdateAppTopicMsgTypeList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdatePublisherList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateSubscriberList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbUpdateSystemPublishMsgTypeList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateSystemSubscribeMsgTypeList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbUpdateUserPublishImportantLevelList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateUserPublishMsgTypeList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateUserRoleMsgTypeList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbUpdateSystemPublishPresistList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateSystemSubscribePresistList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateUserPublishPresistList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateUserRoleMsgPresistList = new ArrayList<BasePojo>();
	
	private List<BasePojo> dbUpdatePublisherAppList = new ArrayList<BasePojo>();
	private List<BasePojo> dbUpdateSubscriberAppList = new ArrayList<BasePojo>();
	
	/**
	 * Builds one DAO per table, each on the pool from the DbPoolFactory singleton and its own SQL
	 * builder. The constructor declares throws Exception, so a failure while building any DAO
	 * propagates to whoever creates the service.
	 */
	public MQManagerServiceImpl() throws Exception {
		appTopicMsgTypeDao = new AppTopicMsgTypeDao(DbPoolFactory.getInstance().getPool(), 
				new AppTopicMsgTypeSqlBuilder());
		publisherDao = new PublisherDao(DbPoolFactory.getInstance().getPool(), 
				new PublisherSqlBuilder());
		subscriberDao = new SubscriberDao(DbPoolFactory.getInstance().getPool(), 
				new SubscriberSqlBuilder());
		
		systemPublishMsgTypeDao = new SystemPublishMsgTypeDao(DbPoolFactory.getInstance().getPool(), 
				new SystemPublishMsgTypeSqlBuilder());
		systemSubscribeMsgTypeDao = new SystemSubscribeMsgTypeDao(DbPoolFactory.getInstance().getPool(), 
				new SystemSubscribeMsgTypeSqlBuilder());
		
		userPublishImportantLevelDao = new UserPublishImportantLevelDao(DbPoolFactory.getInstance().getPool(), 
				new UserPublishImportantLevelSqlBuilder());
		userPublishMsgTypeDao = new UserPublishMsgTypeDao(DbPoolFactory.getInstance().getPool(), 
				new UserPublishMsgTypeSqlBuilder());
		userRoleMsgTypeDao = new UserRoleMsgTypeDao(DbPoolFactory.getInstance().getPool(), 
				new UserRoleMsgTypeSqlBuilder());
		
		systemPublishPresistDao = new SystemPublishPresistDao(DbPoolFactory.getInstance().getPool(), 
				new SystemPublishPresistSqlBuilder());
		systemSubscribePresistDao = new SystemSubscribePresistDao(DbPoolFactory.getInstance().getPool(), 
				new SystemSubscribePresistSqlBuilder());
		userPublishPresistDao = new UserPublishPresistDao(DbPoolFactory.getInstance().getPool(), 
				new UserPublishPresistSqlBuilder());
		userRoleMsgPresistDao = new UserRoleMsgPresistDao(DbPoolFactory.getInstance().getPool(), 
				new UserRoleMsgPresistSqlBuilder());
		
		publisherAppDao = new PublisherAppDao(DbPoolFactory.getInstance().getPool(), 
				new PublisherAppSqlBuilder());
		subscriberAppDao = new SubscriberAppDao(DbPoolFactory.getInstance().getPool(), 
				new SubscriberAppSqlBuilder());
	}

	/**
	 * Returns null on success or when the message center is switched off, and otherwise a message
	 * describing the first failing step. A broker failure after the save only logs a warning and
	 * still returns null.
	 */
	@Override
	public String pushConfig(String sConfig) {
		// With the message center disabled the call does nothing and reports success, so nothing
		// is read, merged or saved.
		if(!Variables.getUseMsgCenter()) {
			return null;
		}
		
		MQConfigFile config = null;
		String strResult = null;
		
		ITopicConfigCacheService topicConfigCacheService = null;
		// The cache service is obtained before the argument is checked, so a missing cache service
		// is reported even for an empty config string.
		topicConfigCacheService = ServiceCreator.createTopicConfigCacheService();
		if(topicConfigCacheService == null) {
			logger.error("保存发布订阅消息配置信息时创建缓存服务失败.");
			return "保存发布订阅消息配置信息时创建缓存服务失败.";
		}
		
		if(StringUtil.IsNullOrEmptyT(sConfig)) {
			logger.error("保存发布订阅消息配置信息时参数错误.");
			return "保存发布订阅消息配置信息时参数错误.";
		}
		
		try {
			// The argument is a hex string that Util restores into an MQConfigFile. A decoding
			// failure is logged with its exception and returned as a message before any database
			// access.
			config = (MQConfigFile)Util.hexStringToObject(sConfig, MQConfigFile.class);
		} catch (Exception e) {
			logger.log("保存发布订阅消息配置信息时还原MQConfigFile对象失败.", e);
			return "保存发布订阅消息配置信息时还原MQConfigFile对象失败.";
		}
		
		//获取数据库中已有的配置
		loadDataFromDB(config);
		
		// loadDataFromDB must run first so the exist* scans see the stored rows. The product root
		// node is added next, then the topic trees.
		appendProduct(config);
		
		// The two flags pick the branch taken in appendTopic and appendMsgType. appendTopic reads
		// the system message's publish list for (true, true) and its subscribe list for (true,
		// false).
		appendTopic(config, true, true);
		appendTopic(config, true, false);
		appendTopic(config, false, true);
		appendTopic(config, false, false);
		
		//保存数据库
		strResult = save(config.getProductCode());
		// A non-null result from save means no connection was available or the transaction was
		// rolled back, so the cache and broker are not touched.
		if(strResult != null) {
			return strResult;
		}
		
		// Only the new rows committed by save reach the cache, and only these four kinds. Role,
		// important-level, persistence and app-link rows are written to the database but not
		// pushed to the cache here.
		topicConfigCacheService.updateCache(this.dbUpdatePublisherList);
		topicConfigCacheService.updateCache(this.dbUpdateSubscriberList);
		topicConfigCacheService.updateCache(this.dbUpdateSystemPublishMsgTypeList);
		topicConfigCacheService.updateCache(this.dbUpdateSystemSubscribeMsgTypeList);
		
		//调用消息服务中间件
		if(this.dbUpdateAppTopicMsgTypeList == null || this.dbUpdateAppTopicMsgTypeList.size() <= 0) {
		}
		else {
			// Broker routes are loaded only when this call created new product, topic or
			// message-type nodes; with none pending, the broker is not contacted.
			IBrokerService brokerService = ServiceCreator.createBrokerService();
			if(brokerService == null) {
				logger.warn("加载消息类型到系统主题路由时获取服务对象失败.");
			}
			else {
				// The codes collected here include the product root and every new topic and
				// message-type node, in the order they were appended. For example, a new product
				// P1 with topic T1 and message type M1 gives [P1, T1, M1].
				List<String> topicList = new ArrayList<String>();
				for(BasePojo item : this.dbUpdateAppTopicMsgTypeList) {
					AppTopicMsgTypePojo pojo = (AppTopicMsgTypePojo)item;
					topicList.add(pojo.getC_CODE());
				}
				
				brokerService.loadSystemTopics(topicList);
			}
		}

		return null;
	}
	
	/**
	 * Inserts every pending list in one transaction on a single connection taken from
	 * appTopicMsgTypeDao and passed to each DAO's insert. Returns null when the commit succeeds,
	 * and a message naming productCode when no connection is available or any step throws.
	 */
	private String save(String productCode) {
		String strResult = null;
		
		Connection conn = null;
		
		HashMap<String, Object> conditionMap = new HashMap<String, Object>();
		try {
			// A null connection is reported as a failure before any insert, and the finally block
			// still runs releaseConnection with that value.
			conn = appTopicMsgTypeDao.loadNewConnection();
			if(conn == null) {
				strResult = String.format("保存应用系统[%s]配置信息时获取数据联接对象失败.", productCode);
				logger.log(strResult);
				
				return String.format(strResult);
			}
			// Auto-commit is turned off so that all fourteen inserts commit together or are rolled
			// back together. If one table's insert fails, the rows already sent for earlier tables
			// on this connection are undone.
			conn.setAutoCommit(false);
			
			appTopicMsgTypeDao.insert(this.dbUpdateAppTopicMsgTypeList, conn);
			publisherDao.insert(this.dbUpdatePublisherList, conn);
			subscriberDao.insert(this.dbUpdateSubscriberList, conn);
			
			systemPublishMsgTypeDao.insert(this.dbUpdateSystemPublishMsgTypeList, conn);
			systemSubscribeMsgTypeDao.insert(this.dbUpdateSystemSubscribeMsgTypeList, conn);
			
			userPublishImportantLevelDao.insert(this.dbUpdateUserPublishImportantLevelList, conn);
			userPublishMsgTypeDao.insert(this.dbUpdateUserPublishMsgTypeList, conn);
			userRoleMsgTypeDao.insert(this.dbUpdateUserRoleMsgTypeList, conn);
			
			systemPublishPresistDao.insert(this.dbUpdateSystemPublishPresistList, conn);
			systemSubscribePresistDao.insert(this.dbUpdateSystemSubscribePresistList, conn);
			userPublishPresistDao.insert(this.dbUpdateUserPublishPresistList, conn);
			userRoleMsgPresistDao.insert(this.dbUpdateUserRoleMsgPresistList, conn);
			
			publisherAppDao.insert(this.dbUpdatePublisherAppList, conn);
			subscriberAppDao.insert(this.dbUpdateSubscriberAppList, conn);
			
			// Auto-commit is set back to true after the commit, before the connection is released.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			strResult = String.format("保存应用系统[%s]配置信息时出现异常.", productCode);
			if(conn != null) {
				try {
					// A failure in the rollback or in the auto-commit reset is only logged, with
					// the same message. The caller still receives the message for the original
					// exception.
					conn.rollback();
					conn.setAutoCommit(true);
				} catch (Exception ex) {
					logger.log(strResult, ex);
				}
			}
			logger.log(strResult, e);
			return strResult;
		}
		finally {
			// Runs on every exit path, including the early return for a null connection and the
			// error return, so the connection taken at the start goes back through the same DAO.
			appTopicMsgTypeDao.releaseConnection(conn);
		}
		
		return strResult;
	}
	
	/**
	 * Refreshes the lookup lists from the database. Publishers and subscribers are read with an
	 * empty condition map, that is, for all products, while every other table is read after
	 * C_AppCode is set to this product's code. Publisher and subscriber codes are therefore
	 * matched globally, whereas nodes, links and relation rows are matched only within the
	 * product.
	 */
	private void loadDataFromDB(MQConfigFile config) {
		String strExtendCondition4Publisher = "EXISTS(SELECT 1 FROM T_S_MG_PUBAPP B WHERE A.C_CODE = B.C_CODE AND B.C_APPCODE = '" + config.getProductCode() + "')";
		String strExtendCondition4Subscriber = "EXISTS(SELECT 1 FROM T_S_MG_SUBAPP B WHERE A.C_CODE = B.C_CODE AND B.C_APPCODE = '" + config.getProductCode() + "')";
		
		HashMap<String, Object> conditionMap = new HashMap<String, Object>();
		
		// These two queries run before the condition map gets any entry. Moving them below the put
		// would make existPublisherId and existSubscriberId miss codes stored for other products,
		// so those codes would be queued for insert again.
		this.dbPublisherList = this.publisherDao.queryByCondition(conditionMap, PublisherPojo.class);
		this.dbSubscriberList = this.subscriberDao.queryByCondition(conditionMap, SubscriberPojo.class);
		
		// The same map, now holding C_AppCode, is reused for all remaining queries.
		conditionMap.put("C_AppCode", config.getProductCode());
		this.dbAppTopicMsgTypeList = this.appTopicMsgTypeDao.queryByCondition(conditionMap, AppTopicMsgTypePojo.class);
		
		this.dbSystemPublishMsgTypeList = this.systemPublishMsgTypeDao.queryByCondition(conditionMap, SystemPublishMsgTypePojo.class);
		this.dbSystemSubscribeMsgTypeList = this.systemSubscribeMsgTypeDao.queryByCondition(conditionMap, SystemSubscribeMsgTypePojo.class);
		
		this.dbUserPublishImportantLevelList = this.userPublishImportantLevelDao.queryByCondition(conditionMap, UserPublishImportantLevelPojo.class);
		this.dbUserPublishMsgTypeList = this.userPublishMsgTypeDao.queryByCondition(conditionMap, UserPublishMsgTypePojo.class);
		this.dbUserRoleMsgTypeList = this.userRoleMsgTypeDao.queryByCondition(conditionMap, UserRoleMsgTypePojo.class);
		
		this.dbSystemPublishPresistList = this.systemPublishPresistDao.queryByCondition(conditionMap, SystemPublishPresistPojo.class);
		this.dbSystemSubscribePresistList = this.systemSubscribePresistDao.queryByCondition(conditionMap, SystemSubscribePresistPojo.class);
		this.dbUserPublishPresistList = this.userPublishPresistDao.queryByCondition(conditionMap, UserPublishPresistPojo.class);
		this.dbUserRoleMsgPresistList = this.userRoleMsgPresistDao.queryByCondition(conditionMap, UserRoleMsgPresistPojo.class);
		
		// App-link rows are also filtered by product, which fits existPublisherAppId and
		// existSubscriberAppId only being called with this product's code.
		this.dbPublisherAppList = this.publisherAppDao.queryByCondition(conditionMap, PublisherAppPojo.class);
		this.dbSubscriberAppList = this.subscriberAppDao.queryByCondition(conditionMap, SubscriberAppPojo.class);
	}
	
	/**
	 * Adds the root node of the product's tree, typed AppSystem, whose parent code and name are
	 * its own. For example, product code P1 named Orders gives C_CODE P1, C_PARENT_CODE P1 and
	 * C_TYPE AppSystem.
	 */
	private void appendProduct(MQConfigFile config) {
		if(existAppTopicMsgTypeCode(config.getProductCode())) { //若存在相同产品代码则返回
			return;
		}
		
		AppTopicMsgTypePojo appTopicMsgTypePojo = new AppTopicMsgTypePojo();
		appTopicMsgTypePojo.setC_APPCODE(config.getProductCode());
		appTopicMsgTypePojo.setC_TYPE("AppSystem");
		appTopicMsgTypePojo.setC_PARENT_CODE(config.getProductCode());
		appTopicMsgTypePojo.setC_PARENT_NAME(config.getProductName());
		appTopicMsgTypePojo.setC_CODE(config.getProductCode());
		appTopicMsgTypePojo.setC_NAME(config.getProductName());
		appTopicMsgTypePojo.setD_UPDATE(Util.getCurrentDate());
		// The node goes to both lists: the pending list so that save inserts it, and the lookup
		// list so that a topic or message type with the same code later in this merge is not added
		// again.
		this.dbUpdateAppTopicMsgTypeList.add(appTopicMsgTypePojo);
		this.dbAppTopicMsgTypeList.add(appTopicMsgTypePojo);
	}
	
	/**
	 * Reads the topic list chosen by the flags and adds each topic as a Topic node under the
	 * product. It then descends into the topic's message types with the topic as their parent.
	 */
	private void appendTopic(MQConfigFile config, boolean isSystem, boolean isPublish) {
		List<com.brabelor.fast.mq.support.manager.start.config.MQConfigFile.Topic> topicList = null;
		if(isSystem) {
			if(isPublish) {
				topicList = config.getSystemMessage().getPublishTopic();
			}
			else {
				topicList = config.getSystemMessage().getSubscribeTopic();
			}
		}
		else {
			return;
		}
		
		// An absent or empty topic list adds nothing, and the product node added earlier is still
		// saved.
		if(topicList == null || topicList.size() < 1) {
			return;
		}
		
		// A topic whose code already exists is not added again, but its message types are still
		// processed. New message types and subscriptions under an existing topic are therefore
		// merged in.
		for(com.brabelor.fast.mq.support.manager.start.config.MQConfigFile.Topic topic : topicList) {
			//是否已经存在相同Topic
			if(! existAppTopicMsgTypeCode(topic.getCode())) {
				AppTopicMsgTypePojo topicPojo = new AppTopicMsgTypePojo();
				topicPojo.setC_APPCODE(config.getProductCode());
				topicPojo.setC_TYPE("Topic");
				topicPojo.setC_PARENT_CODE(config.getProductCode());
				topicPojo.setC_PARENT_NAME(config.getProductName());
				topicPojo.setC_CODE(topic.getCode());
				topicPojo.setC_NAME(topic.getName());
				topicPojo.setD_UPDATE(Util.getCurrentDate());
				this.dbUpdateAppTopicMsgTypeList.add(topicPojo);
				this.dbAppTopicMsgTypeList.add(topicPojo);
			}
			
			// The topic's code and name become the parent of its first-level message types.
			appendMsgType(config, topic.getMsgType(), topic.getCode(), topic.getName(), isSystem, isPublish);
		}
	}
	
	/**
	 * Recursively walks a message-type subtree. Each message type becomes a MsgType node under
	 * parentCode, its comma-separated ids are registered as publishers, subscribers or roles
	 * according to the flags, and its child message types are then visited with it as parent. The
	 * recursion depth equals the nesting depth in the config.
	 */
	private void appendMsgType(MQConfigFile config, List<MQConfigFile.MsgType> msgTypeList, String parentCode, String parentName, boolean isSystem, boolean isPublish) {
		if(msgTypeList == null || msgTypeList.size() < 1) { //递归终止
			return;
		}
		
		// Codes are matched across the whole product tree, ignoring case. A message type whose
		// code matches the product, a topic or any earlier message type is skipped as a node, but
		// its ids and children are still processed.
		for(MQConfigFile.MsgType msgType : msgTypeList) {
			//是否已经存在相同MsgType
			if(! existAppTopicMsgTypeCode(msgType.getCode())) {
				AppTopicMsgTypePojo msgTypePojo = new AppTopicMsgTypePojo();
				msgTypePojo.setC_APPCODE(config.getProductCode());
				msgTypePojo.setC_TYPE("MsgType");
				msgTypePojo.setC_PARENT_CODE(parentCode);
				msgTypePojo.setC_PARENT_NAME(parentName);
				msgTypePojo.setC_CODE(msgType.getCode());
				msgTypePojo.setC_NAME(msgType.getName());
				msgTypePojo.setD_UPDATE(Util.getCurrentDate());
				this.dbUpdateAppTopicMsgTypeList.add(msgTypePojo);
				this.dbAppTopicMsgTypeList.add(msgTypePojo);
			}
			
			// The ids string is split on commas without trimming, so "a,b" yields a and b while
			// "a, b" yields a and " b". Each id is then compared case-insensitively by the exist*
			// scans.
			if(isSystem) {
				if(isPublish) { //系统发布
					// Publisher rows are queued before the relation rows, but the order of the
					// inserts is fixed by save, not by this call order.
					appendPublisher(msgType.getIds().split(","), config.getProductCode());
					appendSystemPublishMsgType(config.getProductCode(), msgType.getCode(), msgType.isDurability(), msgType.getIds().split(","));
				}
				else { //系统订阅
					appendSubscriber(msgType.getIds().split(","), config.getProductCode());
					appendSystemSubscribeMsgType(config.getProductCode(), msgType.getCode(), msgType.isDurability(), msgType.getIds().split(","));
				}
			}
			else {
				if(isPublish) { //用户发布
					appendPublisher(msgType.getIds().split(","), config.getProductCode());
					appendUserPublishMsgType(config.getProductCode(), msgType.getCode(), msgType.isDurability(), msgType.getIds().split(","));
					// Only the user-publish branch records an important level, which is taken from
					// msgType.getImportantLevel().
					appendPublishImportantLevel(config.getProductCode(), msgType.getCode(), msgType.getIds().split(","), msgType.getImportantLevel());
				}
				else {
					// The user-subscribe branch treats the ids as role codes and registers no
					// subscriber or subscriber-app rows.
					appendUserRoleMsgType(config.getProductCode(), msgType.getCode(), msgType.isDurability(), msgType.getIds().split(","));
				}
			}
			
			// The recursion ends when a message type has no child list or an empty one, which the
			// check at the top of this method handles.
			appendMsgType(config, msgType.getMsgType(), msgType.getCode(), msgType.getName(), isSystem, isPublish);
		}
	}

	/**
	 * For each role code, queues a role-to-message-type row unless a loaded row has the same role
	 * and message-type code. For durable message types it also queues a matching persistence row
	 * under the same rule.
	 */
	private void appendUserRoleMsgType(String productCode, String msgTypeCode, boolean isDurability, String[] roleCodes) {
		if(roleCodes == null || roleCodes.length < 1) {
			return;
		}
		
		for(String roleCode : roleCodes) {
			if(!existUserRoleMsgType(roleCode, msgTypeCode)) {
				UserRoleMsgTypePojo userRoleMsgTypePojo = new UserRoleMsgTypePojo();
				userRoleMsgTypePojo.setC_APPCODE(productCode);
				userRoleMsgTypePojo.setC_ROLE_CODE(roleCode);
				userRoleMsgTypePojo.setC_MSG_TYPE_CODE(msgTypeCode);
				this.dbUpdateUserRoleMsgTypeList.add(userRoleMsgTypePojo);
			}
			
			// Persistence rows are added only for durable message types; a non-durable type still
			// gets its relation row.
			if(isDurability) {
				if(! existUserRoleMsgPresist(roleCode, msgTypeCode)) {
					UserRoleMsgPresistPojo userRoleMsgPresistPojo = new UserRoleMsgPresistPojo();
					userRoleMsgPresistPojo.setC_APPCODE(productCode);
					userRoleMsgPresistPojo.setC_ROLE_CODE(roleCode);
					userRoleMsgPresistPojo.setC_MSG_TYPE_CODE(msgTypeCode);
					this.dbUpdateUserRoleMsgPresistList.add(userRoleMsgPresistPojo);
				}
			}
		}
	}

	/**
	 * For each subscriber id, queues a subscription row and, when the type is durable, a
	 * persistence row, each only when no row with the same subscriber and message-type code
	 * exists. Both rows are also appended to the lookup lists, so the same pair appearing again in
	 * the tree is queued only once.
	 */
	private void appendSystemSubscribeMsgType(String productCode, String msgTypeCode, boolean isDurability, String[] subscriberIds) {
		if(subscriberIds == null || subscriberIds.length < 1) {
			return;
		}
		
		for(String subscriberId : subscriberIds) {
			if(!existSystemSubscribeMsgType(subscriberId, msgTypeCode)) {
				SystemSubscribeMsgTypePojo systemSubscribeMsgTypePojo = new SystemSubscribeMsgTypePojo();
				systemSubscribeMsgTypePojo.setC_APPCODE(productCode);
				systemSubscribeMsgTypePojo.setC_SUBSCRIBER_CODE(subscriberId);
				systemSubscribeMsgTypePojo.setC_MSG_TYPE_CODE(msgTypeCode);
				this.dbUpdateSystemSubscribeMsgTypeList.add(systemSubscribeMsgTypePojo);
				this.dbSystemSubscribeMsgTypeList.add(systemSubscribeMsgTypePojo);
			}
			
			if(isDurability) {
				if(! existSubscribeSystemPresist(subscriberId, msgTypeCode)) {
					SystemSubscribePresistPojo  systemSubscribePresistPojo = new SystemSubscribePresistPojo();
					systemSubscribePresistPojo.setC_APPCODE(productCode);
					systemSubscribePresistPojo.setC_SUBSCRIBER_CODE(subscriberId);
					systemSubscribePresistPojo.setC_MSG_TYPE_CODE(msgTypeCode);
					this.dbUpdateSystemSubscribePresistList.add(systemSubscribePresistPojo);
					this.dbSystemSubscribePresistList.add(systemSubscribePresistPojo);
				}
			}
		}
	}

	/**
	 * Queues one important-level row per publisher and message type that has none yet, storing
	 * importantLevel.Value(). A pair that already exists keeps its stored level, since only
	 * inserts are issued.
	 */
	private void appendPublishImportantLevel(String productCode, String msgTypeCode, String[] publisherIds, ImportantLevel importantLevel) {
		if(publisherIds == null || publisherIds.length < 1) {
			return;
		}
		
		for(String publisherId : publisherIds) {
			if(!existUserPublishImportantLevel(publisherId, msgTypeCode)) {
				UserPublishImportantLevelPojo userPublishImportantLevelPojo = new UserPublishImportantLevelPojo();
				
				userPublishImportantLevelPojo.setC_APPCODE(productCode);
				userPublishImportantLevelPojo.setC_PUBLISHER_CODE(publisherId);
				userPublishImportantLevelPojo.setC_MSG_TYPE_CODE(msgTypeCode);
				userPublishImportantLevelPojo.setC_IMPORTANT_LEVEL(importantLevel.Value());
				
				this.dbUpdateUserPublishImportantLevelList.add(userPublishImportantLevelPojo);
			}
		}
	}
	
	/**
	 * For each publisher id, queues a user-publish row and, when the type is durable, a
	 * persistence row. Each is queued only if the loaded rows have no entry with the same
	 * publisher and message-type code.
	 */
	private void appendUserPublishMsgType(String productCode, String msgTypeCode, boolean isDurability, String[] publisherIds) {
		if(publisherIds == null || publisherIds.length < 1) {
			return;
		}
		
		for(String publisherId : publisherIds) {
			if(!existUserPublishMsgType(publisherId, msgTypeCode)) {
				UserPublishMsgTypePojo userPublishMsgTypePojo = new UserPublishMsgTypePojo();
				
				userPublishMsgTypePojo.setC_APPCODE(productCode);
				userPublishMsgTypePojo.setC_PUBLISHER_CODE(publisherId);
				userPublishMsgTypePojo.setC_MSG_TYPE_CODE(msgTypeCode);
				
				this.dbUpdateUserPublishMsgTypeList.add(userPublishMsgTypePojo);
			}
			
			if(isDurability) {
				if(! existUserPublishPresist(publisherId, msgTypeCode)) {
					UserPublishPresistPojo userPublishPresistPojo = new UserPublishPresistPojo();
					userPublishPresistPojo.setC_APPCODE(productCode);
					userPublishPresistPojo.setC_PUBLISHER_CODE(publisherId);
					userPublishPresistPojo.setC_MSG_TYPE_CODE(msgTypeCode);
					
					this.dbUpdateUserPublishPresistList.add(userPublishPresistPojo);
				}
			}
		}
	}

	/**
	 * Queues publisher-to-message-type rows and, for durable types, persistence rows. Each new row
	 * goes into both the pending and the lookup list, so a repeat of the same pair within the tree
	 * is not queued twice.
	 */
	private void appendSystemPublishMsgType(String productCode, String msgTypeCode, boolean isDurability, String[] publisherIds) {
		if(publisherIds == null || publisherIds.length < 1) {
			return;
		}
		
		for(String publisherId : publisherIds) {
			if(!existPublishSystemMsgType(publisherId, msgTypeCode)) {
				SystemPublishMsgTypePojo systemPublishMsgTypePojo = new SystemPublishMsgTypePojo();
				
				systemPublishMsgTypePojo.setC_APPCODE(productCode);
				systemPublishMsgTypePojo.setC_PUBLISHER_CODE(publisherId);
				systemPublishMsgTypePojo.setC_MSG_TYPE_CODE(msgTypeCode);
				
				this.dbUpdateSystemPublishMsgTypeList.add(systemPublishMsgTypePojo);
				this.dbSystemPublishMsgTypeList.add(systemPublishMsgTypePojo);
			}
			
			if(isDurability) {
				if(! existPublishSystemPresist(publisherId, msgTypeCode)) {
					SystemPublishPresistPojo systemPublishPresistPojo = new SystemPublishPresistPojo();
					systemPublishPresistPojo.setC_APPCODE(productCode);
					systemPublishPresistPojo.setC_PUBLISHER_CODE(publisherId);
					systemPublishPresistPojo.setC_MSG_TYPE_CODE(msgTypeCode);
					
					this.dbUpdateSystemPublishPresistList.add(systemPublishPresistPojo);
					this.dbSystemPublishPresistList.add(systemPublishPresistPojo);
				}
			}
		}
	}
	
	/**
	 * Registers each publisher id in two steps. It first adds a global publisher row if the code
	 * is unknown across all products, then a publisher-app link if this product has none for it.
	 */
	private void appendPublisher(String[] publisherIds, String appCode) {
		if(publisherIds == null || publisherIds.length < 1) {
			return;
		}
		
		for(String publisherId : publisherIds) {
			if(! existPublisherId(publisherId)) {
				PublisherPojo publisherPojo = new PublisherPojo();
				publisherPojo.setC_CODE(publisherId);
				this.dbPublisherList.add(publisherPojo);
				this.dbUpdatePublisherList.add(publisherPojo);
			}
			
			// For example, a publisher a already registered by another product and loaded by
			// loadDataFromDB gets no new publisher row, but it does get the link row (a, this
			// product).
			if(! existPublisherAppId(publisherId, appCode)) {
				PublisherAppPojo publisherAppPojo = new PublisherAppPojo();
				publisherAppPojo.setC_CODE(publisherId);
				publisherAppPojo.setC_APPCODE(appCode);
				this.dbPublisherAppList.add(publisherAppPojo);
				this.dbUpdatePublisherAppList.add(publisherAppPojo);
			}
		}
	}
	
	/**
	 * Adds a global subscriber row when the code is unknown, then a subscriber-app link for this
	 * product when one is missing. Both are added to the lookup lists too, so an id listed under
	 * several message types is queued once.
	 */
	private void appendSubscriber(String[] subscriberIds, String appCode) {
		if(subscriberIds == null || subscriberIds.length < 1) {
			return;
		}
		
		for(String subscriberId : subscriberIds) {
			if(! existSubscriberId(subscriberId)) {
				SubscriberPojo subscriberPojo = new SubscriberPojo();
				subscriberPojo.setC_CODE(subscriberId);
				this.dbSubscriberList.add(subscriberPojo);
				this.dbUpdateSubscriberList.add(subscriberPojo);
			}
			
			if(! existSubscriberAppId(subscriberId, appCode)) {
				SubscriberAppPojo subscriberAppPojo = new SubscriberAppPojo();
				subscriberAppPojo.setC_CODE(subscriberId);
				subscriberAppPojo.setC_APPCODE(appCode);
				this.dbSubscriberAppList.add(subscriberAppPojo);
				this.dbUpdateSubscriberAppList.add(subscriberAppPojo);
			}
		}
	}
	
	/**
	 * Linear, case-insensitive scan of the loaded role-to-message-type rows, in which the first
	 * parameter is matched against the role code. An absent or empty list means no match.
	 */
	private boolean existUserRoleMsgType(String subscriberId, String msgTypeCode) {
		if(this.dbUserRoleMsgTypeList == null || this.dbUserRoleMsgTypeList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbUserRoleMsgTypeList.iterator(); iter.hasNext();) {
			UserRoleMsgTypePojo pojo = (UserRoleMsgTypePojo)iter.next();
			if(subscriberId.equalsIgnoreCase(pojo.getC_ROLE_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns true when any loaded or newly queued system-subscribe row has the same subscriber
	 * code and message-type code, ignoring case.
	 */
	private boolean existSystemSubscribeMsgType(String subscriberId, String msgTypeCode) {
		if(this.dbSystemSubscribeMsgTypeList == null || this.dbSystemSubscribeMsgTypeList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbSystemSubscribeMsgTypeList.iterator(); iter.hasNext();) {
			SystemSubscribeMsgTypePojo pojo = (SystemSubscribeMsgTypePojo)iter.next();
			if(subscriberId.equalsIgnoreCase(pojo.getC_SUBSCRIBER_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Matches the publisher and message-type codes, ignoring case, against the important-level
	 * rows read from the database for this product.
	 */
	private boolean existUserPublishImportantLevel(String publisherId, String msgTypeCode) {
		if(this.dbUserPublishImportantLevelList == null || this.dbUserPublishImportantLevelList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbUserPublishImportantLevelList.iterator(); iter.hasNext();) {
			UserPublishImportantLevelPojo pojo = (UserPublishImportantLevelPojo)iter.next();
			if(publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same case-insensitive pair match, over the user-publish rows loaded for this product.
	 */
	private boolean existUserPublishMsgType(String publisherId, String msgTypeCode) {
		if(this.dbUserPublishMsgTypeList == null || this.dbUserPublishMsgTypeList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbUserPublishMsgTypeList.iterator(); iter.hasNext();) {
			UserPublishMsgTypePojo pojo = (UserPublishMsgTypePojo)iter.next();
			if(publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Matches the subscriber code alone, ignoring case, across the subscribers of every product
	 * plus those queued in this merge.
	 */
	private boolean existSubscriberId(String subscriberId) {
		if(this.dbSubscriberList == null || this.dbSubscriberList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbSubscriberList.iterator(); iter.hasNext();) {
			SubscriberPojo pojo = (SubscriberPojo)iter.next();
			if(subscriberId.equalsIgnoreCase(pojo.getC_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Both the subscriber code and the app code must match, so the same subscriber linked to
	 * another product does not count.
	 */
	private boolean existSubscriberAppId(String subscriberId, String appCode) {
		if(this.dbSubscriberAppList == null || this.dbSubscriberAppList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbSubscriberAppList.iterator(); iter.hasNext();) {
			SubscriberAppPojo pojo = (SubscriberAppPojo)iter.next();
			if(subscriberId.equalsIgnoreCase(pojo.getC_CODE()) && appCode.equalsIgnoreCase(pojo.getC_APPCODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Publisher-code match over all products' publishers plus those queued now; for example, a
	 * stored PUB1 makes pub1 count as existing.
	 */
	private boolean existPublisherId(String publisherId) {
		if(this.dbPublisherList == null || this.dbPublisherList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbPublisherList.iterator(); iter.hasNext();) {
			PublisherPojo pojo = (PublisherPojo)iter.next();
			if(publisherId.equalsIgnoreCase(pojo.getC_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Both the publisher code and the app code must match, ignoring case.
	 */
	private boolean existPublisherAppId(String publisherId, String appCode) {
		if(this.dbPublisherAppList == null || this.dbPublisherAppList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbPublisherAppList.iterator(); iter.hasNext();) {
			PublisherAppPojo pojo = (PublisherAppPojo)iter.next();
			if(publisherId.equalsIgnoreCase(pojo.getC_CODE()) && appCode.equalsIgnoreCase(pojo.getC_APPCODE())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Pair match of publisher and message-type codes over the system-publish rows, including those
	 * queued earlier in this merge.
	 */
	private boolean existPublishSystemMsgType(String publisherId, String msgTypeCode) {
		if(this.dbSystemPublishMsgTypeList == null || this.dbSystemPublishMsgTypeList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbSystemPublishMsgTypeList.iterator(); iter.hasNext();) {
			SystemPublishMsgTypePojo pojo = (SystemPublishMsgTypePojo)iter.next();
			if(publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Code-only match over the product, topic and message-type nodes of this product, ignoring
	 * both case and node type, so a topic and a message type cannot share a code.
	 */
	private boolean existAppTopicMsgTypeCode(String code) {
		if(this.dbAppTopicMsgTypeList == null || this.dbAppTopicMsgTypeList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbAppTopicMsgTypeList.iterator(); iter.hasNext();) {
			AppTopicMsgTypePojo pojo = (AppTopicMsgTypePojo)iter.next();
			if(code.equalsIgnoreCase(pojo.getC_CODE())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Pair match over the system-publish persistence rows, whether loaded or queued in this merge.
	 */
	private boolean existPublishSystemPresist(String publisherId, String msgTypeCode) {
		if(this.dbSystemPublishPresistList == null || this.dbSystemPublishPresistList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbSystemPublishPresistList.iterator(); iter.hasNext();) {
			SystemPublishPresistPojo pojo = (SystemPublishPresistPojo)iter.next();
			if(publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Pair match over the system-subscribe persistence rows, whether loaded or queued in this
	 * merge.
	 */
	private boolean existSubscribeSystemPresist(String subscriberId, String msgTypeCode) {
		if(this.dbSystemSubscribePresistList == null || this.dbSystemSubscribePresistList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbSystemSubscribePresistList.iterator(); iter.hasNext();) {
			SystemSubscribePresistPojo pojo = (SystemSubscribePresistPojo)iter.next();
			if(subscriberId.equalsIgnoreCase(pojo.getC_SUBSCRIBER_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Pair match over the user-publish persistence rows read for this product.
	 */
	private boolean existUserPublishPresist(String publisherId, String msgTypeCode) {
		if(this.dbUserPublishPresistList == null || this.dbUserPublishPresistList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbUserPublishPresistList.iterator(); iter.hasNext();) {
			UserPublishPresistPojo pojo = (UserPublishPresistPojo)iter.next();
			if(publisherId.equalsIgnoreCase(pojo.getC_PUBLISHER_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Pair match over the role persistence rows, in which the first parameter is compared with the
	 * role code.
	 */
	private boolean existUserRoleMsgPresist(String subscriberId, String msgTypeCode) {
		if(this.dbUserRoleMsgPresistList == null || this.dbUserRoleMsgPresistList.size() < 1) {
			return false;
		}
		
		for(Iterator<BasePojo> iter = this.dbUserRoleMsgPresistList.iterator(); iter.hasNext();) {
			UserRoleMsgPresistPojo pojo = (UserRoleMsgPresistPojo)iter.next();
			if(subscriberId.equalsIgnoreCase(pojo.getC_ROLE_CODE()) && msgTypeCode.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
				return true;
			}
		}
		
		return false;
	}
}
