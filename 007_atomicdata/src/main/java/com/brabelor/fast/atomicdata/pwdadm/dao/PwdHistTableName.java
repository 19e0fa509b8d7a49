/*
 * Names the active and recycle password history tables; toString returns the stored table name,
 * not the constant name.
 */
package com.brabelor.fast.atomicdata.pwdadm.dao;

public enum PwdHistTableName {
	/** 用户密码历史表 */
	pwdHist("T_S_PWD_HIST"),
	/** 用户密码历史回收表 */
	recycle("R_S_PWD_HIST_R");
	private String value;
	
	private PwdHistTableName(String value){
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
