/*
 * Holds the verification-code table's physical name as an enum whose toString yields it, for name
 * resolution in VerificationCodeSqlBuilder.
 */
package com.brabelor.fast.systemmanager.verification.dao;

/**
 * 
 * 验证码 表名
 *
 */
public enum VerificationCodeTableName {
	verification_code("T_S_VERIFICATION_CODE");
	
	private String value;
	
	private VerificationCodeTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
	
}
