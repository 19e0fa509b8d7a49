/*
 * Starts and stops the message-center persistence services and loads their settings from the
 * global runtime.properties file into Variables. The shared instance comes from getInstance. start
 * brings up the publisher processor, then the subscriber processor, then the expired-data cleaning
 * task, and stops at the first failure. stop shuts the same three down in the same order.
 * loadMsgCenterConfig fills in the switch, database type, retention months and cleaning hour that
 * the rest of the manager reads back through Variables.
 */
package com.brabelor.fast.mq.manager.start;

import com.brabelor.fast.mq.manager.presist.AutoCleanPresistStore;
import com.brabelor.fast.mq.manager.presist.PublisherPresistProcessor;
import com.brabelor.fast.mq.manager.presist.SubscriberPresistProcessor;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.util.Properties;

public class MQManagerMain {
	
	protected Logger logger = LogManager.getLogger(this.getClass());
	
	/**
	 * 定义变量,供静态方法调用.
	 */
	public static volatile MQManagerMain mqManagerMain =  null;
	
	/**
	 * The null check and the creation both run while holding the class lock, so concurrent first
	 * calls all get the same object.
	 */
	public static MQManagerMain getInstance(){
		synchronized( MQManagerMain.class ) {
			if (mqManagerMain == null){
				mqManagerMain =  new MQManagerMain();
			}
		}
		
		return mqManagerMain;
	}
	
	/**
	 * Each step runs only if the one before it succeeded, and the method returns false at the
	 * first failing step. Exceptions from the cleaning task's start are logged and turned into
	 * false instead of being thrown.
	 */
	public synchronized boolean start(){
		
		//先启动上报日志持久化服务
		if (!PublisherPresistProcessor.getInstance().start()){
			return false;
		}
		
		//再启动接收日志持久化服务
		
		if (!SubscriberPresistProcessor.getInstance().start()){
			return false;
		}
		
		//定时删除过期持久化数据任务
		try{
			AutoCleanPresistStore.getInstance().start();
		}catch(Exception ex){
			logger.log("启动自动删除过期持久化数据任务失败.", ex);
			return false;
		}
		
		
		return true;
	}
	
	/**
	 * Always returns true and does not check whether start ran or succeeded first.
	 */
	public synchronized boolean stop(){
		//先停止上报日志持久化服务
		PublisherPresistProcessor.getInstance().stop();
		//再停止接收日志持久化服务
		SubscriberPresistProcessor.getInstance().stop();
		//定时删除过期持久化数据任务
		AutoCleanPresistStore.getInstance().stop();
		return true;
	}
	
	
	/**
	 * If the file does not exist, nothing is set, so Variables keep whatever values they already
	 * held. A read failure is logged and returns before any setting changes. Each setting has its
	 * own try block, so one bad value does not stop the others from loading.
	 */
	public void loadMsgCenterConfig(){
		Properties properties = null;
		//读取配置文件
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		String fileName = fileUtil.getFilePath() + "runtime.properties";
		fileName = PreventInjectionUtility.pathManipulation(fileName);
		File file = new File(fileName);
		if(file.exists()) {
			try {
				properties = propertiesUtil.Properties(fileName);
			}catch (Exception e) {
				logger.log("读取{}/{}文件失败.", new Object[] { "global", "runtime.properties", e });	
				return;
			}
			
			//设置是否使用消息管理中心参数
			try {
				// A missing key counts as "disable". Any other value, such as "enable" or "yes",
				// turns the message center on.
				String strMsgCenter = properties.getProperty("msgcenter", "disable");
				if ("disable".equalsIgnoreCase(strMsgCenter)) {
					Variables.setUseMsgCenter(false);
				} else {
					Variables.setUseMsgCenter(true);
				}
			} catch (Exception e) {
				logger.log("读取{}/{}文件中消息管理中心{}参数失败.", new Object[] { "global", "runtime.properties", "msgcenter", e });				
			}

			//设置持久化数据库类型
			try {
				// A missing key defaults to oracle. Any value other than oracle or mysql
				// (case-insensitive), for example "postgres", selects MongoDB.
				String strDBType = properties.getProperty("msgcenter.presist.database.type", "oracle");
				if (DataBaseType.Oracle.toString().equalsIgnoreCase(strDBType)) {
					Variables.setPresistDataBaseType(DataBaseType.Oracle);
				} else if (DataBaseType.MySQL.toString().equalsIgnoreCase(strDBType)) {
					Variables.setPresistDataBaseType(DataBaseType.MySQL);
				} else{
					Variables.setPresistDataBaseType(DataBaseType.MongoDB);
				}
			} catch (Exception e) {
				logger.log("读取{}/{}文件中消息管理中心{}参数失败.", new Object[] { "global", "runtime.properties", "msgcenter.presist.database.type", e });				
			}
			
			//设置保留保留多少个月前的持久化数据
			try {
				String strMonths = properties.getProperty("msgcenter.presist.keep.months", "12");
				// A non-integer value leaves the retention setting unchanged. Integers below 1 are
				// raised to 1, so "0" and "-3" both become 1.
				if (StringUtil.isInteger(strMonths) == true) {
					int iMonth = Integer.valueOf( strMonths);
					Variables.setPresistKeepMonths( (iMonth < 1) ? 1 : iMonth);
				}
			} catch (Exception e) {
				logger.log("读取{}/{}文件中消息管理中心{}参数失败.", new Object[] { "global", "runtime.properties", "msgcenter.presist.keep.months", e });				
			}
			
			//设置持久化数据删除时间
			try {
				String strHour = properties.getProperty("msgcenter.presist.expire.del.hour", "4");
				if (StringUtil.isInteger(strHour) == true) {
					int iHour = Integer.valueOf( strHour);
					// Hours outside 0..23 fall back to 4: "24" becomes 4, while "0" is kept as 0.
					Variables.setPresistKeepDelHour( (iHour >= 0 && iHour <= 23) ? iHour : 4);
				}
			} catch (Exception e) {
				logger.log("读取{}/{}文件中消息管理中心{}参数失败.", new Object[] { "global", "runtime.properties", "msgcenter.presist.expire.del.hour", e });				
			}
		}
	}
	 
}
