/*
 * Holds shared string constants: the classpath location of the MQ configuration file, message
 * property keys and their defaults, a database primary-key column name, and the codes and name
 * used for topic registration.
 */
package com.brabelor.fast.mq.support.manager.util;

/**
 * Contains only static final fields, so nothing here needs an instance. Property values are
 * written as literal keys, so changing one changes the key text that code using it produces.
 */
public class Constants {
	/**
	 * MQ配置文件的路径
	 */
	public final static String APP_MQ_CONFIG_FILE_PATH = "/META-INF/config/mqconfig.xml";
	/**
	 * 补发消息后缀
	 */
	public final static String TRASACTION_MSG_SUFFIX = "_Received";
	/**
	 * 消息属性中版本默认值
	 */
	public final static String SEND_MSG_PROPERTY_VALUE_VERSION = "1.0";
	/**
	 * 消息属性中版本键值
	 */
	public final static String SEND_MSG_PROPERTY_KEY_VERSION = "version";
	/**
	 * 消息属性中发布ID的键值
	 */
	public final static String SEND_MSG_PROPERTY_KEY_PUBLISHERID = "publisherId";
	/**
	 * 消息属性中发送用户的键值
	 */
	public final static String SEND_MSG_PROPERTY_KEY_SENDUSER = "sendUser";
	/**
	 * 消息属性中持久化的键值
	 */
	public final static String SEND_MSG_PROPERTY_KEY_DURABILITY = "durability";
	/**
	 * 消息属性中处理级别的键值
	 */
	public final static String SEND_MSG_PROPERTY_KEY_TRANSACTIONLEVEL = "transactionLevel";
	/**
	 * 消息属性中事务ID的键值（启用事务机制的话）
	 */
	public final static String SEND_MSG_PROPERTY_KEY_TRANSACTIONID = "transactionId";
	
	/**
	 * 数据库表主键字段名
	 */
	public final static String PRIMARY_KEY_C_IDEN="C_IDEN";
	
	/**
	 * 产品注册主题解释常量
	 */
	public static final String APP_TopicConstants_Code = "APPTopicConstants";
	/**
	 * 产品注册主题解释名称(旧系统主题)
	 */
	public static final String APP_TopicConstants_Name = "旧系统主题";
	
	/**
	 * 产品注册主题常量
	 */
	public static final String ENUM_TopicConstants = "TopicConstants";

}
