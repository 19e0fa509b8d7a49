package com.brabelor.fast.doctor.database.dao;

/***
 * SQL记录列名
 */
public enum DiagSQLScriptDataColumnName {
	
	
	/**
	 * Column names mix cases as stored, e.g. C_IDEN and n_EXEC_COUNT. Lookup goes through the
	 * constant name, and toString supplies the column.
	 */
	id("C_IDEN"),//主键
	c_DIAG_TIME("c_DIAG_TIME"),//诊断时间
	c_IS_STANDARD("c_IS_STANDARD"),//是否基准数据
	c_SQL_SCRIPT("C_SQL_SCRIPT"),//SQL语句
	n_EXEC_COUNT("n_EXEC_COUNT"),//执行次数
	n_COST_TIME("n_COST_TIME"),//总执行时间
	n_SLOWEST_TIME("n_SLOWEST_TIME"),//最慢执行时间
	n_IN_TRANSACTION("n_IN_TRANSACTION"),//是否处于事务中
	n_ERROR_COUNT("n_ERROR_COUNT"),//错误次数
	n_UPDATED_ROWS("n_UPDATED_ROWS"),//更新数据的记录
	n_READ_ROWS("n_READ_ROWS"),//读取数据的记录
	n_EXECUTING_COUNT("n_EXECUTING_COUNT"),//并发执行数
	n_MAX_CONCURRENT("n_MAX_CONCURRENT"),//最大并发执行数
	c_EXEC_TIME_RANGE("c_EXEC_TIME_RANGE"),//执行情况范围
	c_EXEC_RS_RANGE("c_EXEC_RS_RANGE"),//执行结果范围
	c_READ_ROW_RANGE("c_READ_ROW_RANGE"),//读取数据范围
	c_UPDATE_ROW_RANGE("c_UPDATE_ROW_RANGE");//更新数据范围
	
	
	private String value;
	
	DiagSQLScriptDataColumnName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return this.value.toString();
	}
}
