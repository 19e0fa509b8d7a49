package com.brabelor.fast.task.automatic.paramconfig.dao;

/**
 * Each constant holds a column name in the parameter config table. toString returns that column
 * name, not the constant name.
 */
public enum ParamConfigColumnName {
	id("C_PARAM_ID"),//任务参数配置ID
	item("C_ITEM_ID"),//参数关联任务ID
	code("C_CODE"),//参数代码
	type("C_TYPE"),//参数类型
	name("C_NAME"),//参数名称
	paramType("N_PARAM_TYPE"),//参数类型
	paramGroupCode("c_param_group_code"),//参数组类型代码
	paramGroupName("c_param_group_name"),//参数组类型名称
	defaultValue("c_default"),//默认值
	implClass("c_implClass"),//接口实现类
	must("N_IS_MUST"),//是否必输
	depandParam("C_DEPAND_PARAM");//依赖参数字段编码
	private String value;
	private ParamConfigColumnName(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value.toString();
	}
}
