/*
 * Column constants for the user table. Each holds its column name and returns it from toString, so
 * converting a constant to a string gives the column, not the constant name.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 
 * 功能: 用户表 <br/>
 * 
 */
public enum UserColumnName {
	/**
	 * Only id differs from its column string: a lookup by the property name id yields C_IDEN.
	 * Lookups through valueOf are case-sensitive.
	 */
	id("C_IDEN"),
	c_USER_CODE("c_USER_CODE"),
	c_USER_NAME("c_USER_NAME"),
	c_USER_PWD("c_USER_PWD"),
	c_PASS_MARK("c_PASS_MARK"),
	c_DV_STATE("c_DV_STATE"),
	c_CORP_ORG_CODE("c_CORP_ORG_CODE"),
	c_IP("c_IP"),
	c_MAC("c_MAC"),
	c_DV_JOB_TITLE("c_DV_JOB_TITLE"),
	c_DV_CARD_TYPE("c_DV_CARD_TYPE"),
	c_CARD_NO("c_CARD_NO"),
	d_BIRTH("d_BIRTH"),
	d_ON_JOB("d_ON_JOB"),
	c_OFFIC_TEL("c_OFFIC_TEL"),
	c_MO_TEL("c_MO_TEL"),
	c_FAX_NO("c_FAX_NO"),
	c_EMAIL("c_EMAIL"),
	c_ZIP_CODE("c_ZIP_CODE"),
	c_OFFIC_ADDR("c_OFFIC_ADDR"),
	c_EMAIL_SERVER_CODE("c_EMAIL_SERVER_CODE"),
	c_EMAIL_PWD("c_EMAIL_PWD"),
	d_EFF_DATE("d_EFF_DATE"),
	d_EFF_ENDDATE("d_EFF_ENDDATE"),
	c_UPDATE_TIME("c_UPDATE_TIME"),
	c_UPDATE_BY("c_UPDATE_BY"),
	c_SEX("c_SEX"),
	c_PASS_FAILD_COUNT("c_PASS_FAILD_COUNT"),
	c_LAST_FAILD_TIME("c_LAST_FAILD_TIME"),
	c_ENCRYPT("c_ENCRYPT");
	private String value;

	private UserColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
