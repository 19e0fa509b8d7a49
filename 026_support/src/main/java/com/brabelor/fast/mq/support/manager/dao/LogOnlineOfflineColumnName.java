/*
 * Maps online/offline log properties to column names. Builders find constants by exact name, so
 * "c_TYPE" resolves but "C_TYPE" throws.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum LogOnlineOfflineColumnName {
	//上下线列名
	id("C_IDEN"),
	c_TYPE("c_TYPE"),
	c_CODE("c_CODE"),
	c_REALCODE("c_REALCODE"),
	d_ONLINE("d_ONLINE"),
	d_OFFLINE("d_OFFLINE"),
	n_ONLINE_TIME("n_ONLINE_TIME");
	
	private String value;
    LogOnlineOfflineColumnName(String value){
        this.value = value;
    }
    @Override
    public String toString() {
        return value.toString();
    }
}
