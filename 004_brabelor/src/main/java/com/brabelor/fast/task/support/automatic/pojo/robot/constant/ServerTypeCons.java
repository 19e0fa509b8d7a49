/*
 * Two server type strings, FTP and LOCAL, as public static fields.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.constant;

/**
 * 服务范围
 */
public class ServerTypeCons {
	public static String SERVER_TYPE_FTP="FTP";
	public static String SERVER_TYPE_LOCAL="LOCAL";
}
