/*
 * Holds one ImpCfg entry as a flat bean: String settings, an int serial number and a TableList of
 * ImpTable entries. Its check type and rule are plain fields here, whereas ImpCfgGroup and
 * ImpCfgGroupFile nest them in an ImportCheckInfo. Fields are declared in two groups, the second
 * after the first group's accessors, but all behave alike.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ImpCfg extends BasePojo {
	/**
	 * ImpCfgGroup and ImportOperItem spell this name c_Cfg_Code; the case differs, so a
	 * case-sensitive name mapping treats them as different properties.
	 */
	private String c_CFG_CODE;

	private String c_CFG_NAME;

	private String c_DV_DIF_CODE;

	private String c_FN_PREFIX;

	/**
	 * ImpCfgGroup and ImpCfgGroupFile declare a field with the same name c_MATCH_REGEX.
	 */
	private String c_MATCH_REGEX;

	/**
	 * Kept flat here; ImportCheckInfo holds the same c_CHECK_RULE and c_CHECK_TYPE pair as one
	 * nested object.
	 */
	private String c_CHECK_RULE;

	private String c_CHECK_TYPE;

	private String c_CUSTOM_PROPERTY;

	/**
	 * A primitive int, so an entry that never had it set reads 0 rather than null.
	 */
	private int n_Serial_Number;

	private String c_DV_DEPLOY_MODE;

	/**
	 * A plain String, not the ProductLine enum the controllers use in their annotations.
	 */
	private String productLine;

	private String c_MODE_DESC;

	private String c_DV_FILE_TYPE;

	private String c_DV_OPER_TYPE;

	private String c_DV_CHR_CODE;

	/**
	 * Null until set; when present, its lst_Table list holds the ImpTable entries for this ImpCfg.
	 */
	private TableList tableList;

	public String getC_CFG_CODE() {
		return c_CFG_CODE;
	}

	public void setC_CFG_CODE(String c_CFG_CODE) {
		this.c_CFG_CODE = c_CFG_CODE;
	}

	public String getC_CFG_NAME() {
		return c_CFG_NAME;
	}

	public void setC_CFG_NAME(String c_CFG_NAME) {
		this.c_CFG_NAME = c_CFG_NAME;
	}

	public String getC_DV_DIF_CODE() {
		return c_DV_DIF_CODE;
	}

	public void setC_DV_DIF_CODE(String c_DV_DIF_CODE) {
		this.c_DV_DIF_CODE = c_DV_DIF_CODE;
	}

	public String getC_FN_PREFIX() {
		return c_FN_PREFIX;
	}

	public void setC_FN_PREFIX(String c_FN_PREFIX) {
		this.c_FN_PREFIX = c_FN_PREFIX;
	}

	public String getC_MATCH_REGEX() {
		return c_MATCH_REGEX;
	}

	public void setC_MATCH_REGEX(String c_MATCH_REGEX) {
		this.c_MATCH_REGEX = c_MATCH_REGEX;
	}

	public String getC_CHECK_RULE() {
		return c_CHECK_RULE;
	}

	public void setC_CHECK_RULE(String c_CHECK_RULE) {
		this.c_CHECK_RULE = c_CHECK_RULE;
	}

	public String getC_CHECK_TYPE() {
		return c_CHECK_TYPE;
	}

	public void setC_CHECK_TYPE(String c_CHECK_TYPE) {
		this.c_CHECK_TYPE = c_CHECK_TYPE;
	}

	public String getC_CUSTOM_PROPERTY() {
		return c_CUSTOM_PROPERTY;
	}

	public void setC_CUSTOM_PROPERTY(String c_CUSTOM_PROPERTY) {
		this.c_CUSTOM_PROPERTY = c_CUSTOM_PROPERTY;
	}

	public int getN_Serial_Number() {
		return n_Serial_Number;
	}

	public void setN_Serial_Number(int n_Serial_Number) {
		this.n_Serial_Number = n_Serial_Number;
	}

	public String getC_DV_DEPLOY_MODE() {
		return c_DV_DEPLOY_MODE;
	}

	public void setC_DV_DEPLOY_MODE(String c_DV_DEPLOY_MODE) {
		this.c_DV_DEPLOY_MODE = c_DV_DEPLOY_MODE;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getC_MODE_DESC() {
		return c_MODE_DESC;
	}

	public void setC_MODE_DESC(String c_MODE_DESC) {
		this.c_MODE_DESC = c_MODE_DESC;
	}

	public String getC_DV_FILE_TYPE() {
		return c_DV_FILE_TYPE;
	}

	public void setC_DV_FILE_TYPE(String c_DV_FILE_TYPE) {
		this.c_DV_FILE_TYPE = c_DV_FILE_TYPE;
	}

	public String getC_DV_OPER_TYPE() {
		return c_DV_OPER_TYPE;
	}

	public void setC_DV_OPER_TYPE(String c_DV_OPER_TYPE) {
		this.c_DV_OPER_TYPE = c_DV_OPER_TYPE;
	}

	public String getC_DV_CHR_CODE() {
		return c_DV_CHR_CODE;
	}

	public void setC_DV_CHR_CODE(String c_DV_CHR_CODE) {
		this.c_DV_CHR_CODE = c_DV_CHR_CODE;
	}

	public TableList getTableList() {
		return tableList;
	}

	public void setTableList(TableList tableList) {
		this.tableList = tableList;
	}

	/**
	 * ImpCfgGroup and ImportOperItem have a matching c_Group_Code_P field.
	 */
	private String c_CFG_CODE_P;

	private String c_DESC;

	/**
	 * ImportOperItem declares c_Data_Dimension and c_Custom_Property, which differ from this field
	 * and c_CUSTOM_PROPERTY only in letter case.
	 */
	private String c_DATA_DIMENSION;

	private String c_DESIGNATE_SOURCE;

	public String getC_CFG_CODE_P() {
		return c_CFG_CODE_P;
	}

	public void setC_CFG_CODE_P(String c_CFG_CODE_P) {
		this.c_CFG_CODE_P = c_CFG_CODE_P;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public String getC_DATA_DIMENSION() {
		return c_DATA_DIMENSION;
	}

	public void setC_DATA_DIMENSION(String c_DATA_DIMENSION) {
		this.c_DATA_DIMENSION = c_DATA_DIMENSION;
	}

	public String getC_DESIGNATE_SOURCE() {
		return c_DESIGNATE_SOURCE;
	}

	public void setC_DESIGNATE_SOURCE(String c_DESIGNATE_SOURCE) {
		this.c_DESIGNATE_SOURCE = c_DESIGNATE_SOURCE;
	}
}
