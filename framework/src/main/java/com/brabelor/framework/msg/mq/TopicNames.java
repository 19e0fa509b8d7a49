/*
 * Collects the topic names used on the message bus as string constants, so publishers and
 * subscribers refer to the same name.
 */
package com.brabelor.framework.msg.mq;

/** The framework's topics on the message bus. */
public final class TopicNames {

	private TopicNames() {
	}

	public static final String ONLINE_USER = "ONLINE_USER";
	public static final String EXECUTE_LOG = "EXECUTE_LOG";
	public static final String CACHE = "CACHE";
	public static final String TEST = "TEST";
	public static final String MSGCENTER = "MSGCENTER";
	public static final String GZ_TASK_STATE = "GZ_TASK_STATE";
	public static final String CLUSTER_SYNCFILE = "CLUSTER_SYNCFILE";
}
