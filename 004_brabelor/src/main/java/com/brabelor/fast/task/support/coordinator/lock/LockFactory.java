/*
 * Picks the ILock implementation from a type string. The string is either read once at class load
 * from the runtime property schedulerDistributeLockType or passed in by the caller. DB and ZK
 * match in any letter case, and anything else falls back to DatabaseLock. Each call returns a new
 * instance.
 */
package com.brabelor.fast.task.support.coordinator.lock;

import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.Properties;

public class LockFactory {
	/**
	 * This field is public and not final, so assigning it later changes what getLock() returns.
	 */
	public static String DISTRIBUTE_LOCK_TYPE = "DB";
	static{
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		// If reading the properties throws, the field keeps its initial DB value.
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			DISTRIBUTE_LOCK_TYPE = properties.getProperty("schedulerDistributeLockType", "DB");
		} catch (Exception e) {
			//DO NOTHING
		}
	}
	
	private LockFactory(){}
	
	public static ILock getLock(){
		if("DB".equalsIgnoreCase(DISTRIBUTE_LOCK_TYPE)){
			return new DatabaseLock();
		}else if("ZK".equalsIgnoreCase(DISTRIBUTE_LOCK_TYPE)){
			return new ZkDistributeLock();
		}else{
			return new DatabaseLock();//默认使用数据库的方式
		}
	}
	
	public static ILock getLock(String type){
		if("DB".equalsIgnoreCase(type)){
			return new DatabaseLock();
		}else if("ZK".equalsIgnoreCase(type)){
			return new ZkDistributeLock();
		}else{
			return new DatabaseLock();//默认使用数据库的方式
		}
	}
}
