/*
 * Holds the string keys used to look up runtime settings. As interface fields, they are implicitly
 * public static final constants.
 */
package com.brabelor.fast.deploy.server.config.init;

public interface RuntimePropetiesKeys {

    /**
     * This prefix is shared by the message-center keys. For example,
     * MSGCENTER_PRESIST_DATABASE_TYPE resolves to msgcenter.presist.database.type.
     */
    String MSGCENTER = "msgcenter";

    //全局消息数据存储方式
    String MSGCENTER_PRESIST_DATABASE_TYPE = MSGCENTER + ".presist.database.type";
    
    /**
     * fast授权开关
     */
    String FASTRIGHT = "fastRight";
    /**
     * fast插件开关
     */
    String FASTPLUGIN = "fastPlugin";
    
        /**
	 * sdk自动启动次数
	 */
    String CONNTIMES = "connTimes";
        
	/**
	 * sdk自动启动间隔
	 */
    String CONNINTERVAL = "connInterval";
    /**
	 * sdk自动启动开关
	 */
    String AUTOENABLE ="autoEnable";
    
     /**
	 * mq消息处理服务器地址
	 */
    String MQ_SERVER_ADDRESS = "mq_server_address";
    
    /**
	 * mq消息处理服务器地址(不在网关 内的服务器)
	 */
    String MQ_SERVER_ADDRESS_INTERNET = "mq_server_address_internet";
    
    
   
}
