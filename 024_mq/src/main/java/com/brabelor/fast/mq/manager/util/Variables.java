/*
 * Holds the message center settings as static fields with defaults, changed through static setters
 * that store the given value without checks; the store root is set once at class load and has no
 * setter.
 */
package com.brabelor.fast.mq.manager.util;

import com.brabelor.fast.mq.support.manager.util.DataBaseType;

import java.io.File;

//消息管理中心配置信息
public class Variables {
	
	private static String storePathRootDir = "";
	//是否开启消息管理中心
	private static boolean useMsgCenter = false;
	//持久化数据库类型，取值为DataBaseType，默认为mongodb
	private static DataBaseType presistDataBaseType = DataBaseType.MongoDB;

	//消息持久化信息保留月份.
	private static int presistKeepMonths = 12;
	//定时清理数据库中超期持久化消息的时间点("小时")
	private static int presistKeepDelHour = 4;

	static {
		// Runs after the empty-string initializer, so the root becomes user.home plus the
		// separator and store, e.g. /home/app gives /home/app/store.
		storePathRootDir = System.getProperty("user.home") + File.separator + "store";
	}


	public static String getStorePathRootDir() {
		return storePathRootDir;
	}

	public static boolean getUseMsgCenter(){
		return useMsgCenter;
	}

	public static void setUseMsgCenter(boolean useMsgCenter) {
		Variables.useMsgCenter = useMsgCenter;
	}

	public static DataBaseType getPresistDataBaseType(){
		return presistDataBaseType;
	}
	/**
	 * Stores any argument, including null, in place of the MongoDB default.
	 */
	public static void setPresistDataBaseType(DataBaseType presistDataBaseType){
		Variables.presistDataBaseType = presistDataBaseType;
	}
	public static int getPresistKeepMonths() {
		return presistKeepMonths;
	}
	public static void setPresistKeepMonths(int presistKeepMonths) {
		Variables.presistKeepMonths = presistKeepMonths;
	}

	public static int getPresistKeepDelHour() {
		return presistKeepDelHour;
	}
	public static void setPresistKeepDelHour(int presistKeepDelHour) {
		Variables.presistKeepDelHour = presistKeepDelHour;
	}

}
