/*
 * Holds one constant, userpost, whose toString gives its database table name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * <p>标题:岗位用户配置数据库表名 </p> 
 */
public enum UserPostTableName { 

	userpost("T_S_USER_POST");

	private String value;
	
	UserPostTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
	 return value.toString();
	}
}
