/*
 * Gathers string values shared by the message manager: codes for the type, direction and access
 * role of APP_MQ_CONFIG entries, the separator used in offset and consumer files, a cache key, a
 * properties file name and property keys, configuration paths and request parameter names. Any
 * text joined with the two-character separator must not itself contain "||", or the joined value
 * can no longer be split back into the same parts. The system, user and search path constants hold
 * the same literal but are separate constants, so changing one leaves the other two unchanged.
 */
package com.brabelor.fast.mq.manager.util;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant that Java copies into the classes that use it; after changing a value, those classes
 * must be recompiled to pick it up.
 */
public class Constants {
	//////////////////////////////APP_MQ_CONFIG表相关常量定义开始///////////////////////////
	//MQ消息中心配置类型("AppSystem"-消息系统，"Topic"-主题，"MsgType"-消息类型.)
	public static final String APP_MQ_CONFIG_TYPE_APPSYSTEM = "AppSystem";
	public static final String APP_MQ_CONFIG_TYPE_TOPIC = "Topic";
	public static final String APP_MQ_CONFIG_TYPE_MSGTYPE = "MsgType";
	
	//消息发布或订阅("Publish"-消息发布，"Subscribe"-消息订阅)
	public static final String APP_MQ_CONFIG_DIRECTION_PUBLISH = "Publish";
	/**
	 * These codes and the type codes above are not checked in this class, so their exact spelling
	 * and case are the whole contract with any code that compares against them.
	 */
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
	 * These three keys all start with the value of MQ_MSG_CENTER_CFG_PARAM_MSGCENTER followed by a
	 * dot; the hour key's value reads "expire.del.hour" although its constant name ends in
	 * DEL_HOUR, so search a properties file by the value, not by the constant name.
	 */
	public static final String MQ_MSG_CENTER_CFG_PARAM_MSGCENTER_PRESIST_DATABASE_TYPE = "msgcenter.presist.database.type";
	public static final String MQ_MSG_CENTER_CFG_PARAM_MSGCENTER_PRESIST_KEEP_MONTHS = "msgcenter.presist.keep.months";
	public static final String MQ_MSG_CENTER_CFG_PARAM_MSGCENTER_PRESIST_DEL_HOUR = "msgcenter.presist.expire.del.hour";
	public static final String BUNDLE_COM_YSS_FAST_CACHE="com.brabelor.fast.cache";

	//系统管理配置路径
	public static final String SYS_MSG_CFG_PATH ="/fast/mqmgr";
	//用户配置管理路径
	public static final String USER_MSG_CFG_PATH = "/fast/mqmgr";
    //搜索管理路径
    public static final String SEARCH_PATH = "/fast/mqmgr";
	//重要级别
	public static final String IMPORTANTLEVELS="importantLevels";
	//关闭模式
	public static final String CLOSEMODES="closemodes";
	//字体
	public static final String FONTFAMILIES="fontfamilies";
	//字形
	public static final String FONTTYPES="fonttypes";
	//消息窗口位置
	public static final String NOTICEPOSITIONS="noticepositions";
	//消息窗口样式
	public static final String NOTICESTYLES="noticestyles";
	
	/**
	 * Each value is the constant name after RequestParam_, but the case does not always match:
	 * RequestParam_presist_dels is "presist_dels", while RequestParam_Changed is "changed" and
	 * RequestParam_ImportantLevel_chgs is "importantLevel_chgs".
	 */
	public static final String RequestParam_Changed="changed";
	public static final String RequestParam_presist_dels="presist_dels";
	public static final String RequestParam_presist_adds="presist_adds";
	public static final String RequestParam_publish_dels="publish_dels";
	public static final String RequestParam_publish_adds="publish_adds";
	public static final String RequestParam_subscribe_dels="subscribe_dels";
	public static final String RequestParam_subscribe_adds="subscribe_adds";
	public static final String RequestParam_ImportantLevel_chgs="importantLevel_chgs";
	
	public static final String RequestParam_RoleType="roleType";
	public static final String RequestParam_SubscriberName="subscriberName";
	public static final String RequestParam_AppCode="appCode";
	public static final String RequestParam_RootAppCode="rootAppCode";
	public static final String RequestParam_ParentCode="parentCode";	
	public static final String RequestParam_PublisherId="publisherId";
	public static final String RequestParam_SubscriberId="subscriberId";
	public static final String RequestParam_UserCode="userCode";
	public static final String RequestParam_PublishUserCode="publishUserCode";
	
	public static final String RequestParam_RoleCode="roleCode";
	public static final String RequestParam_Level="level";
	public static final String RequestParam_RoleTypeCode="roleTypeCode";
	public static final String RequestParam_Presist="presist";
	public static final String RequestParam_Publish="publish";
	public static final String RequestParam_PublishBeginTime="publishBeginTime";
	public static final String RequestParam_PublishEndTime="publishEndTime";
	public static final String RequestParam_SubscribeBeginTime="subscribeBeginTime";
	public static final String RequestParam_SubscribeEndTime="subscribeEndTime";
	
	public static final String RequestParam_Subscribe="subscribe";
	public static final String RequestParam_ImportantLevel="importantLevel";
	public static final String RequestParam_TopicName="topicName";
	public static final String RequestParam_TopicCode="topicCode";
	public static final String RequestParam_MsgTypeName="msgTypeName";
	public static final String RequestParam_MsgTypeCode="msgTypeCode";
	
	public static final String RequestParam_Items="items";
}
