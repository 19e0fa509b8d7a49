package com.brabelor.fast.mq.manager.util;

/**
 * Values here are matched as exact strings, so changing any text, including the "presist" spelling
 * in the keys, changes what is matched.
 */
public class Constants {
	//////////////////////////////APP_MQ_CONFIG表相关常量定义开始///////////////////////////
	//MQ消息中心配置类型("AppSystem"-消息系统，"Topic"-主题，"MsgType"-消息类型.)
	public static final String APP_MQ_CONFIG_TYPE_APPSYSTEM = "AppSystem";
	public static final String APP_MQ_CONFIG_TYPE_TOPIC = "Topic";
	public static final String APP_MQ_CONFIG_TYPE_MSGTYPE = "MsgType";
	
	//消息发布或订阅("Publish"-消息发布，"Subscribe"-消息订阅)
	public static final String APP_MQ_CONFIG_DIRECTION_PUBLISH = "Publish";
	public static final String APP_MQ_CONFIG_DIRECTION_SUBSCRIBE = "Subscribe";
	
	//角色类型("System"-系统内对接，"User"-用户操作)
	public static final String APP_MQ_CONFIG_ACCESS_ROLE_SYSTEM = "System";
	public static final String APP_MQ_CONFIG_ACCESS_ROLE_USER = "User";
	//////////////////////////////APP_MQ_CONFIG表相关常量定义结束///////////////////////////
	
	//////////////////////////////消息相关常量定义开始///////////////////////////
	//关键字定义 - Offset文件、Consumer文件共用的连接字符串，必须保持完全一致，故定义为公共常量
	public static final String CONNECT_STRING = "||";
	//////////////////////////////消息相关常量定义结束///////////////////////////
	
	//集群模式MQMgrCenter存放在ICache适配器中的Key(Value为MQMgrCenter)
	public static final String MQ_MGR_CENTER_CACHE_KEY = "MQ_MGR_CENTER_CACHE_KEY";
	//运行环境相关配置项
	public static final String RUNTIME_PROPERTIES_FILE_NAME = "runtime.properties";
	
	//消息中心配置文件存放参数	
	public static final String MQ_MSG_CENTER_CFG_PARAM_MSGCENTER = "msgcenter";
	/**
	 * Keys under the "msgcenter" prefix for the persistence database type, months of retention and
	 * the hour of the expiry cleanup.
	 */
	public static final String MQ_MSG_CENTER_CFG_PARAM_MSGCENTER_PRESIST_DATABASE_TYPE = "msgcenter.presist.database.type";
	public static final String MQ_MSG_CENTER_CFG_PARAM_MSGCENTER_PRESIST_KEEP_MONTHS = "msgcenter.presist.keep.months";
	public static final String MQ_MSG_CENTER_CFG_PARAM_MSGCENTER_PRESIST_DEL_HOUR = "msgcenter.presist.expire.del.hour";
	/**
	 * Bundle name of the cache module, kept next to the cache key above.
	 */
	public static final String BUNDLE_COM_YSS_FAST_CACHE="com.brabelor.fast.cache";
}
