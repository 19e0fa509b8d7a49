/*
 * Names six sub-topics as string constants. OPERATION and STOP_DISPATCH are upper case, unlike the
 * other four.
 */
package com.brabelor.fast.task.support.task.pojo;

public interface TaskSubTopicConstants {

	public final static String SCHEDULE_SUB_TOPIC="Schedule";
	public final static String EXECUTE_SUB_TOPIC="Execute";
	public final static String EXECUTERESULT_SUB_TOPIC="ExecuteResult";
	public final static String COMPLETE_SUB_TOPIC="Complete";
	public final static String OPERATION_SUB_TOPIC="OPERATION";
	public final static String DISPATCH_STOP_SUB_TOPIC="STOP_DISPATCH";
	
}
