/*
 * Four command type names, each field's value equal to its own name: start once, start persistent,
 * stop and query.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.constant;

public class MonitorTypeCons {

	public static String START_ONCE_MONITOR="START_ONCE_MONITOR";
	public static String START_PERSIST_MONITOR="START_PERSIST_MONITOR";
	public static String STOP_MONITOR="STOP_MONITOR";
	public static String QUERY_MONITOR="QUERY_MONITOR";
}
