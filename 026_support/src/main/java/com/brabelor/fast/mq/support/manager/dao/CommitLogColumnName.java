/*
 * Maps eight property names to column names. Only id differs from its column, C_IDEN; the rest
 * keep their own spelling.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum CommitLogColumnName {
	id("C_IDEN"),
	n_OFFSET("n_OFFSET"),
	c_BROKER_NAME("c_BROKER_NAME"),
	c_TOPIC("c_TOPIC"),
	n_QUEUE_ID("n_QUEUE_ID"),
	n_QUEUE_OFFSET("n_QUEUE_OFFSET"),
	c_MESSAGE_EXT("c_MESSAGE_EXT"),
	d_INSERT_DATE("d_INSERT_DATE");
	
	private String value;
	
	private CommitLogColumnName(String value) {
		this.value = value;
	}
	
	public String toString() {
		return this.value.toString();
	}
}
