/*
 * Maps SafeData fields to their database column names. toString yields the column name, so a
 * constant can be concatenated into SQL directly; id maps to C_IDEN.
 */
package com.brabelor.fast.systemmanager.safedata.dao;

/**  
* 数据安全数据关联字段枚举
*/ 
public enum SafeDataColumnName {
  
  c_FUN_CODE("C_FUN_CODE"),		//功能代码
  c_FUN_CODE_P("C_FUN_CODE_P"),	//功能代码父代码
  n_CHECK("N_CHECK"),			//是否启用复核
  n_RECYCLE("N_RECYCLE"),		//是否启用回收站
  n_USER("N_USER"),				//是否启用个人功能
  n_VERIFY("N_VERIFY"),			//是否验证用户信息
  n_ORDER("N_ORDER"),			//排序
  n_AUTHORG("N_AUTHORG"),		//是否客户端上报机构权限控制	
  id("C_IDEN"),					//ID
  n_COPY_CHECK("N_COPY_CHECK");  //是否拷贝复核
  ;
  private String value;
 
  SafeDataColumnName(String value){ 
    this.value=value;
  } 
  
  @Override
  public String toString() { 
    return value.toString(); 
  } 

}
