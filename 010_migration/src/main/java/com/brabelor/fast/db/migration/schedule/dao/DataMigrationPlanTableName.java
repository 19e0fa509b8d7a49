/*
 * Names the plan definition and run history tables, which the builders pass to
 * DBNameResolver.getTableName. toString returns the stored name.
 */
package com.brabelor.fast.db.migration.schedule.dao;

public enum DataMigrationPlanTableName {

	/** 用于记录执行计划 */
	T_S_DM_SCHEME("T_S_DM_SCHEME"),

	/** 用于记录执行计划历史 */
	T_S_DM_SCHEME_HIS("T_S_DM_SCHEME_HIS");

	/** 表名 */
	private String value;
	
	DataMigrationPlanTableName(String val){
		this.value = val;
	}
	
	@Override
	public String toString(){
		return this.value.toString();
	}
}
