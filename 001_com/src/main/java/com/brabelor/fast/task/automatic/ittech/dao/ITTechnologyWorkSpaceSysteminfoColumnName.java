/*
 * Maps property-style constant names to column names. toString yields the column, so
 * rs.getString(c_NODE_IP.toString()) reads column C_NODE_IP.
 */
package com.brabelor.fast.task.automatic.ittech.dao;

/**
 * IT技术保障工作台_配置信息Dao属性映射字段
 */
public enum ITTechnologyWorkSpaceSysteminfoColumnName {
	
	id("C_IDEN"),
	c_NODE_NAME("C_NODE_NAME"),
	c_NODE_IP("C_NODE_IP"),
	c_NODE_DATE("C_NODE_DATE"),
	c_NODE_TIME("C_NODE_TIME"),
	c_NODE_DATA("C_NODE_DATA");
	
	private String value;
	
	private ITTechnologyWorkSpaceSysteminfoColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return this.value.toString();
	}
}
