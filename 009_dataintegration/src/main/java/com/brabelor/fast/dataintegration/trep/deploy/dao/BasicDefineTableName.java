/*
 * Enum whose constants each carry a physical table name, returned by toString for the resolver
 * lookups in BasicDefineSqlBuilder.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

/**
 * 报表模板基础配置表明
 * 
 *
 */
public enum BasicDefineTableName {
	
	/** 报表基础配置表 */
	BasicDefine("T_R_TREP_DEF_BASIC"),
	
	/** 回收表 */
	recycle("R_T_R_TREP_DEF_BASIC_R");
	
	private String value;
	
	private BasicDefineTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
