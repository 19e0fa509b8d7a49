/*
 * Maps enum constants to the physical column names of the verification-code table; toString
 * returns the column name, which the DAO uses to read result-set columns.
 */
package com.brabelor.fast.systemmanager.verification.dao;

/**
 * 
 * 验证码 列名
 *
 */
public enum VerificationCodeColumnName {
	id("C_IDEN"),
	c_KEY("C_KEY"),
	c_VERIFI_CODE("C_VERIFI_CODE"),
	n_TIME("N_TIME");
	
	private String value;
	
	private VerificationCodeColumnName(String value){
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}

}
