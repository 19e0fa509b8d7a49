package com.brabelor.fast.systemmanager.support.dbcheck.util;

/**
 * 运行环境模式
 */
public class Mode {

	/**
	 * 业务库和日志库是否同库
	 * true 业务库和日志库非同库(双库模式)  false 业务库和日志库同库(单库模式)
	 */
	public static boolean dbMode = false;
	
	public static void init(){
		
	}
	
	/**
	 * 业务库和日志库是否同库
	 * @return boolean true 业务库和日志库非同库  false 业务库和日志库同库
	 */
	public boolean isDbMode(){
		return dbMode;
	}
	
	
	
}
