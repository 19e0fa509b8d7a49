/*
 * Holds the single table name T_S_MG_IL_SH_SUB, returned by toString, for the show-subscriber
 * builder's resolver lookup.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum ImportantLevelShowSubscriberTableName {
	//消息窗口订阅
	tableInfo("T_S_MG_IL_SH_SUB");

    private String value;
    private ImportantLevelShowSubscriberTableName(String value){
        this.value = value;
    }
    @Override
    public String toString() {
        return value.toString();
    }
}
