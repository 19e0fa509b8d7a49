/*
 * Holds the table name T_S_MG_LOG_OOL, returned by toString, for the online/offline builder's
 * table lookup.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum LogOnlineOfflineTableName {
	//上下线日志表
	tableInfo("T_S_MG_LOG_OOL");

    private String value;
    private LogOnlineOfflineTableName(String value){
        this.value = value;
    }
    @Override
    public String toString() {
        return value.toString();
    }
}
