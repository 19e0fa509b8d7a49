/*
 * Holds one portfolio row as string columns: its codes, names, data class and data type, display
 * and state codes, the D_ columns and a holiday calendar code, on top of BasePojo's key and audit
 * columns. Each accessor stores or returns its field as given, with no checks.
 */
package com.brabelor.framework.api.common.co;

/** A portfolio. */
public class Port extends BasePojo {

	private static final long serialVersionUID = 1L;
	/**
	 * c_PORT_CODE and c_PORT_CODE_P are separate codes. Nothing here checks that they differ, or
	 * that the second matches another Port's code.
	 */
	private String c_PORT_CODE;
	private String c_PORT_CODE_P;
	private String c_PORT_NAME;
	private String c_PORT_NAME_ST;
	private String c_ASS_CODE;
	private String c_DAT_CLS;
	private String dATA_TYPE;
	/**
	 * C_PORT_NAME_EN, C_DV_PORT_CODE, C_DV_PROD_STATE and the D_ fields start with a capital
	 * letter, yet their accessors follow the same getC_ and getD_ pattern as the lowercase fields.
	 */
	private String C_PORT_NAME_EN;
	private String C_DV_PORT_CODE;
	private String C_DV_PROD_STATE;
	private String D_BUILD;
	private String D_CLOSE;
	private String D_CLEAR;
	private String D_COLSE_ACC;
	private String c_DAT_CODE;


	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	public String getC_PORT_CODE_P() {
		return c_PORT_CODE_P;
	}

	public void setC_PORT_CODE_P(String c_PORT_CODE_P) {
		this.c_PORT_CODE_P = c_PORT_CODE_P;
	}

	public String getC_PORT_NAME() {
		return c_PORT_NAME;
	}

	public void setC_PORT_NAME(String c_PORT_NAME) {
		this.c_PORT_NAME = c_PORT_NAME;
	}

	public String getC_PORT_NAME_ST() {
		return c_PORT_NAME_ST;
	}

	public void setC_PORT_NAME_ST(String c_PORT_NAME_ST) {
		this.c_PORT_NAME_ST = c_PORT_NAME_ST;
	}

	public String getC_ASS_CODE() {
		return c_ASS_CODE;
	}

	public void setC_ASS_CODE(String c_ASS_CODE) {
		this.c_ASS_CODE = c_ASS_CODE;
	}

	public String getC_DAT_CLS() {
		return c_DAT_CLS;
	}

	public void setC_DAT_CLS(String c_DAT_CLS) {
		this.c_DAT_CLS = c_DAT_CLS;
	}

	public String getC_DAT_CODE() {
		return c_DAT_CODE;
	}

	public void setC_DAT_CODE(String c_DAT_CODE) {
		this.c_DAT_CODE = c_DAT_CODE;
	}

	/**
	 * The data type's accessors are getdATA_TYPE and setdATA_TYPE, which keep the field's
	 * lowercase first letter, so code that finds the property by name must use dATA_TYPE.
	 */
	public String getdATA_TYPE() {
		return dATA_TYPE;
	}

	public String getC_PORT_NAME_EN() {
		return C_PORT_NAME_EN;
	}

	public String getC_DV_PORT_CODE() {
		return C_DV_PORT_CODE;
	}

	public void setC_DV_PORT_CODE(String C_DV_PORT_CODE) {
		this.C_DV_PORT_CODE = C_DV_PORT_CODE;
	}

	public String getC_DV_PROD_STATE() {
		return C_DV_PROD_STATE;
	}

	public String getD_BUILD() {
		return D_BUILD;
	}

	public String getD_CLOSE() {
		return D_CLOSE;
	}

	public void setdATA_TYPE(String dATA_TYPE) {
		this.dATA_TYPE = dATA_TYPE;
	}

	public String getD_CLEAR() {
		return D_CLEAR;
	}

	public String getD_COLSE_ACC() {
		return D_COLSE_ACC;
	}

	/** The code of the port's holiday calendar. */
	private String c_HDAY_CODE;

	public String getC_HDAY_CODE() {
		return c_HDAY_CODE;
	}

	public void setC_HDAY_CODE(String c_HDAY_CODE) {
		this.c_HDAY_CODE = c_HDAY_CODE;
	}
}
