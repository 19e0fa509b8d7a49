/*
 * Holds the view name V_S_MG_IMPT_LV, returned by toString, for the important-level builder's
 * table lookup.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum ImportantLevelTableName {
	//重要级别表
	tableInfo("V_S_MG_IMPT_LV");

    private String value;
    private ImportantLevelTableName(String value){
        this.value = value;
    }
    @Override
    public String toString() {
        return value.toString();
    }
}
