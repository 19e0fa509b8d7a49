/*
 * Names the live organization table and its recycle table, and toString returns the physical table
 * name for each.
 */
package com.brabelor.fast.atomicdata.corporg.dao;

public enum CorpOrgTableName {
	//对象实例和查询条件对应的表名，枚举类
    corporg("T_S_CORP_ORG"), 
    recycle("R_S_CORP_ORG_R");

    private String value = null;
	
    private CorpOrgTableName(String value){
        this.value = value;
    }
	
    public String toString(){
        return this.value.toString();
    }

}
