/*
 * Three status strings, running, not existing and stopped, kept as public static fields.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.constant;

/**
 * 监控状态
 */
public class MonitorStatusCons {

	public static String IS_RUNING="running";
	public static String NOT_EXIST="notExist";
	public static String STOPED="stoped";
}
