/*
 * Enumerates the operation log columns, each constant holding its database column name, which
 * toString returns. OperLogSqlBuilder looks a constant up by its exact name.
 */
package com.brabelor.fast.systemmanager.operLog.dao;

/**
 * 文件说明:操作日志表字段名
 */
public enum OperLogColumnName {

		c_FUN_CODE("C_FUN_CODE"),
		c_FUN_CODE_P("C_FUN_CODE_P"),
		c_CONTENT("C_CONTENT"),
		c_LOG_TIME("C_LOG_TIME"),//操作时间
		d_LOG_DATE("D_LOG_DATE"),
		/**
		 * This constant maps to C_OPER_TYPE, the column that the builder filters by operation
		 * type.
		 */
		c_DV_CODE("C_OPER_TYPE"),
		c_USER_CODE("C_USER_CODE"),
		c_CLIENT_NAME("C_CLIENT_NAME"),
		c_IP("C_IP"),
		c_MAC("C_MAC"),
		c_DETAIL("C_DETAIL"),
		c_RESULT("C_RESULT"),
		id("ID_S_OPER_LOG"),
		c_Strart_Time("C_STRART_TIME"),
		c_End_Time("C_END_TIME"),
		c_CLASS_NAME("C_CLASS_NAME"),
		c_METHOD_NAME("C_METHOD_NAME"),
		c_OPER_DATA_ID("C_OPER_DATA_ID"),
		c_SHOW_FUN_CODE("C_SHOW_FUN_CODE"),
		c_OPER_DATA_CLASS("C_OPER_DATA_CLASS");
	
	private String value;
	OperLogColumnName(String	value){
		this.value=value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}
	

}
