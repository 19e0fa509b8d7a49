/*
 * Holds the table names for import-configuration groups, the live table and its recycle table,
 * returned by toString.
 */
package com.brabelor.fast.dataintegration.imp.impgroup.dao;

/**
 * 导入配置分类表名称
 */
public enum CfgGroupTableName{
	 CFG_GROUP("T_V_IMP_GROUP"),//导入配置分类表
	 recycle("R_V_IMP_GROUP_R");//导入配置回收表

    private String value;
    CfgGroupTableName(String value) {
       this.value = value;
       
    }
    
    @Override
    public String toString() {
        return value;
    }
}
