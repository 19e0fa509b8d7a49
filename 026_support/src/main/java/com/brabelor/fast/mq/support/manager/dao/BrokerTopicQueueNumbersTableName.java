/*
 * Holds the single physical table name, which toString returns for the name resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum BrokerTopicQueueNumbersTableName {
	tableInfo("T_S_MG_BRK_TP_QN");
	
	private String value;
	
	private BrokerTopicQueueNumbersTableName(String value) {
		this.value = value;
	}
	
	public String toString() {
		return this.value.toString();
	}
}
