/*
 * Maps seal relation properties to t_s_elecseal_base column names; toString returns the column
 * name, and the audit entries match the columns that insert2SealReal fills.
 */
package com.brabelor.fast.systemmanager.seal.dao;

public enum SealRelaInfoColumnName {

	c_SEAL_CODE("C_SEAL_CODE"),
	c_FUN_CODE("C_FUN_CODE"),
	c_RELA_CLASS("C_RELA_CLASS"),
	c_Dis_Page("C_DIS_PAGE"),
	c_Position("C_POSITION"),
	n_MarginX("N_MARGINX"),
	n_MarginY("N_MARGINY"),
	n_Width("N_WIDTH"),
	n_Height("N_HEIGHT"),
	id("C_IDEN"),
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	auditState("N_CHECK_STATE")
	;
	String value;
	
	SealRelaInfoColumnName(String value) {
		this.value = value;
	}
	public String toString() {
		return value.toString();
	}
}
