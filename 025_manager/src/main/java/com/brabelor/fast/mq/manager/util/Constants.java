package com.brabelor.fast.mq.manager.util;

/**
 * Shared paths and request keys. The three paths hold the same value but are separate constants,
 * so changing one leaves the others as they are.
 */
public class Constants {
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
	 * Request parameter names. Each value is the exact key read from incoming requests, so
	 * changing a value changes what clients must send.
	 */
	public static final String RequestParam_Changed="changed";
	/**
	 * "presist" is part of the key as written and must stay spelled this way to match requests.
	 */
	public static final String RequestParam_presist_dels="presist_dels";
	public static final String RequestParam_presist_adds="presist_adds";
	public static final String RequestParam_publish_dels="publish_dels";
	public static final String RequestParam_publish_adds="publish_adds";
	public static final String RequestParam_subscribe_dels="subscribe_dels";
	public static final String RequestParam_subscribe_adds="subscribe_adds";
	public static final String RequestParam_ImportantLevel_chgs="importantLevel_chgs";
	
	/**
	 * Keys for role and application identity in requests. roleType values are presumably the
	 * RoleType strings.
	 */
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
	/**
	 * Begin/end pairs bound a time range for publish and subscribe queries.
	 */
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
	
	/**
	 * Key for a list of items sent in one request.
	 */
	public static final String RequestParam_Items="items";
}
