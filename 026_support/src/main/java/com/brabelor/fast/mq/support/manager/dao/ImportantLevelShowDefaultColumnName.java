/*
 * Lists the T_S_MG_IL_SH_DFT columns as constants, each carrying the column text that toString
 * returns. ImportantLevelShowDefaultSqlBuilder finds a property through valueOf by constant name,
 * so 'id' finds C_IDEN, while every other name equals its text.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum ImportantLevelShowDefaultColumnName {
	id("C_IDEN")
	,c_IMPORTANT_LEVEL("c_IMPORTANT_LEVEL")
	,c_NOTICE_STYLE("c_NOTICE_STYLE")
	,c_NOTICE_POS("c_NOTICE_POS")
	,n_TRANSPARENT("n_TRANSPARENT")
	,c_FONT_FAMILY("c_FONT_FAMILY")
	,n_FONT_SIZE("n_FONT_SIZE")
	,c_FONT_TYPE("c_FONT_TYPE")
	,c_FONT_COLOR("c_FONT_COLOR")
	,c_CLOSE_MODE("c_CLOSE_MODE")
	,n_SHOW_LENGTH("n_SHOW_LENGTH")
	,n_ORDER("n_ORDER")
	;
	
	private String value = null;
	
	private ImportantLevelShowDefaultColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
