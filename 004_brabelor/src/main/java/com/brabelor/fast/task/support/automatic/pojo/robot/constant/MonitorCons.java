/*
 * Holds the path pieces for a monitor config file, plus a load flag and a topic name, all as
 * public static fields.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.constant;

public class MonitorCons {

	/**
	 * $IFA_HOME/
	 */
	public static String IFA_HOME_PATH="IFA_HOME/";
	public static String MONITOR_CONFIG_PATH="config/filemonitor/";
	public static String MONITOR_CONFIG_NAME="monitor.xml";
	
	public static Boolean loadFlag=false;
	public static String topicName="";
	
	
	
}
