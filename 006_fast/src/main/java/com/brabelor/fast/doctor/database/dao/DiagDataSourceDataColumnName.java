/*
 * Maps property-style constants to database column names; toString returns the column and a SQL
 * builder looks constants up with valueOf.
 */
package com.brabelor.fast.doctor.database.dao;

/***
 * 数据源记录列名
 */
public enum DiagDataSourceDataColumnName {


	id("C_IDEN"),//主键
	c_PARAM_NAME("C_PARAM_NAME"),//参数名称
	c_PARAM_VALUE("C_PARAM_VALUE"),//参数值
	c_PARAM_DESC("C_PARAM_DESC"),//参数描述
	c_DIAG_IDENTITY("C_DIAG_IDENTITY");//诊断标识
	
	
	private String value;
	
	DiagDataSourceDataColumnName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return this.value.toString();
	}
}
