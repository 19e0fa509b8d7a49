/*
 * Enum with one table key whose toString gives T_R_REPORT_PATH for the resolver lookup in
 * ExportPathConfigSqlBuilder.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

/**
 * 导出接口路径表
 *
 */
public enum ExportPathConfigTableName {
	/**导出接口路径表*/
	T_R_REPORT_PATH("T_R_REPORT_PATH");
	
	private String value;
	
	private ExportPathConfigTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
