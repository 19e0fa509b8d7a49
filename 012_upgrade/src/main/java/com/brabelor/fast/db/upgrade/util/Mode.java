/*
 * Holds one process-wide boolean flag, starting false, which callers read through an instance
 * getter.
 */
package com.brabelor.fast.db.upgrade.util;

/**
 * 描述：esi模式判断，true为数据库模式
 *
 */
public class Mode {
	
	public static boolean dbMode = false;	//存放模式，默认为esi
	
	/**
	 * 描述：初始化模式标识
	 */
	public static void init(){
	}
	
	public boolean isDbMode(){
		return dbMode;
	}
}
