/*
 * A data holder extending AuditableParamPojo that carries one port's export settings for a report.
 * It holds codes, names, paths, date and holiday settings and many option fields, each with a
 * getter and a setter that do no checks. Most fields are Strings, so flag-like options and code
 * lists take any text or null. The five int fields default to 0, so unset and zero look the same.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

public class InterfacePort extends AuditableParamPojo {
	/**
	 * An int, so it may be negative and reads as 0 when never set.
	 */
	private int expDateOffset;

	private String reportSameSetCode;

	/**
	 * Nothing here checks it against c_PARENT_PORT_CODE, so a port may name itself as its parent.
	 */
	private String portCode;

	private String transportSeatCode;

	/**
	 * A String; any text or null is accepted as the state.
	 */
	private String state;

	private String portName;

	private String portType;

	private String actualFileName;

	public int getExpDateOffset() {
		return expDateOffset;
	}

	/**
	 * Accepts any int without range checks.
	 */
	public void setExpDateOffset(int expDateOffset) {
		this.expDateOffset = expDateOffset;
	}

	public String getReportSameSetCode() {
		return reportSameSetCode;
	}

	public void setReportSameSetCode(String reportSameSetCode) {
		this.reportSameSetCode = reportSameSetCode;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getTransportSeatCode() {
		return transportSeatCode;
	}

	public void setTransportSeatCode(String transportSeatCode) {
		this.transportSeatCode = transportSeatCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public String getActualFileName() {
		return actualFileName;
	}

	public void setActualFileName(String actualFileName) {
		this.actualFileName = actualFileName;
	}

	/**
	 * Declared after the first accessor group but handled like the other fields, through a plain
	 * getter and setter.
	 */
	private String reportCode;

	private String c_GROUP_TYPE;

	private String expStyleConfig;

	/**
	 * Several codes held in one String; the delimiter is not fixed by this class.
	 */
	private String expPortCodes;

	/**
	 * Like expPortCodes, a single String for several codes.
	 */
	private String expPortClsCodes;

	private String c_EXP_PATH;

	private String c_PATH_TYPE;

	private String c_KM_CODE;

	private String hbSpecialConfig;

	/**
	 * Free text; nothing here checks it against a known set of date types.
	 */
	private String c_DV_DATE_TYPE;

	private String c_HDAY_CODE;

	/**
	 * The name stands as spelled, and its accessors carry the same spelling.
	 */
	private String repeatStragety;

	/**
	 * A String flag, so the text meaning yes is left to callers.
	 */
	private String isValueConfirmed;

	private String isMerge;

	private String holidayDataExport;

	private String isPositiveDataExport;

	private String c_EXPORT_BASE_DAY;

	private String c_POINTKEEP_MODEL;

	private String c_CAPITAL_TYPE;

	private String c_MUL_PORT_EXP;

	private String c_GLRQS_TYPE;

	private String c_CHECK_XJCE;

	/**
	 * An int that defaults to 0 when unset; any value, including negatives, is stored.
	 */
	private int n_REPEAT_FREQUENCY;

	/**
	 * Several codes in one String, like c_CA_CODES, which is kept as a separate field.
	 */
	private String expCaCodes;

	private String c_TA_SOURCE;

	private String c_Catalog_Code;

	private String c_Page_Name;

	private String c_DV_PORT_CLS;

	private String c_MAIN_TITLE;

	private String c_TAB_DATE_TYPE;

	/**
	 * A format string kept as given; nothing here checks that it parses.
	 */
	private String c_TAB_DATE_FORMAT;

	private String isMustDataExport;

	private String c_CONFIRM_NAV;

	private String c_IF_TYPE;

	/**
	 * A date held as a String, so no parsing or ordering happens here.
	 */
	private String c_LAST_EXP_DATE;

	private String c_CURRENCY_PAIR;

	/**
	 * Separate from portCode and stored without any check.
	 */
	private String c_PARENT_PORT_CODE;

	/**
	 * An int that defaults to 0 and is held apart from expDateOffset; nothing keeps the two in
	 * step.
	 */
	private int expDateOffsetExt;

	private String c_FINAREPORT_TYPE;

	/**
	 * BasicDefine has a field with the same name; the two objects keep their own values.
	 */
	private String c_EXP_MD5_FILE;

	/**
	 * An int that defaults to 0 when unset.
	 */
	private int n_APPEND_SHEET;

	private String c_KM_CODE_NOTPOINT;

	/**
	 * Several codes in one String.
	 */
	private String c_DC_CODES;

	private String c_CA_CODES;

	/**
	 * An int that reads as 0 until set; any value is accepted.
	 */
	private int n_HALFYEAR_YEAR_END_MUSTEXP;

	private String c_BASE_CLS_DAY_SETT;

	private String expKMLevel;

	private String tcModel;

	/**
	 * A String flag like the other is-prefixed fields, so any text or null is accepted.
	 */
	private String isTcHoliday;

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getC_GROUP_TYPE() {
		return c_GROUP_TYPE;
	}

	public void setC_GROUP_TYPE(String c_GROUP_TYPE) {
		this.c_GROUP_TYPE = c_GROUP_TYPE;
	}

	public String getExpStyleConfig() {
		return expStyleConfig;
	}

	public void setExpStyleConfig(String expStyleConfig) {
		this.expStyleConfig = expStyleConfig;
	}

	public String getExpPortCodes() {
		return expPortCodes;
	}

	public void setExpPortCodes(String expPortCodes) {
		this.expPortCodes = expPortCodes;
	}

	public String getExpPortClsCodes() {
		return expPortClsCodes;
	}

	public void setExpPortClsCodes(String expPortClsCodes) {
		this.expPortClsCodes = expPortClsCodes;
	}

	public String getC_EXP_PATH() {
		return c_EXP_PATH;
	}

	public void setC_EXP_PATH(String c_EXP_PATH) {
		this.c_EXP_PATH = c_EXP_PATH;
	}

	public String getC_PATH_TYPE() {
		return c_PATH_TYPE;
	}

	public void setC_PATH_TYPE(String c_PATH_TYPE) {
		this.c_PATH_TYPE = c_PATH_TYPE;
	}

	public String getC_KM_CODE() {
		return c_KM_CODE;
	}

	public void setC_KM_CODE(String c_KM_CODE) {
		this.c_KM_CODE = c_KM_CODE;
	}

	public String getHbSpecialConfig() {
		return hbSpecialConfig;
	}

	public void setHbSpecialConfig(String hbSpecialConfig) {
		this.hbSpecialConfig = hbSpecialConfig;
	}

	public String getC_DV_DATE_TYPE() {
		return c_DV_DATE_TYPE;
	}

	public void setC_DV_DATE_TYPE(String c_DV_DATE_TYPE) {
		this.c_DV_DATE_TYPE = c_DV_DATE_TYPE;
	}

	public String getC_HDAY_CODE() {
		return c_HDAY_CODE;
	}

	public void setC_HDAY_CODE(String c_HDAY_CODE) {
		this.c_HDAY_CODE = c_HDAY_CODE;
	}

	public String getRepeatStragety() {
		return repeatStragety;
	}

	public void setRepeatStragety(String repeatStragety) {
		this.repeatStragety = repeatStragety;
	}

	public String getIsValueConfirmed() {
		return isValueConfirmed;
	}

	public void setIsValueConfirmed(String isValueConfirmed) {
		this.isValueConfirmed = isValueConfirmed;
	}

	public String getIsMerge() {
		return isMerge;
	}

	public void setIsMerge(String isMerge) {
		this.isMerge = isMerge;
	}

	public String getHolidayDataExport() {
		return holidayDataExport;
	}

	public void setHolidayDataExport(String holidayDataExport) {
		this.holidayDataExport = holidayDataExport;
	}

	public String getIsPositiveDataExport() {
		return isPositiveDataExport;
	}

	public void setIsPositiveDataExport(String isPositiveDataExport) {
		this.isPositiveDataExport = isPositiveDataExport;
	}

	public String getC_EXPORT_BASE_DAY() {
		return c_EXPORT_BASE_DAY;
	}

	public void setC_EXPORT_BASE_DAY(String c_EXPORT_BASE_DAY) {
		this.c_EXPORT_BASE_DAY = c_EXPORT_BASE_DAY;
	}

	public String getC_POINTKEEP_MODEL() {
		return c_POINTKEEP_MODEL;
	}

	public void setC_POINTKEEP_MODEL(String c_POINTKEEP_MODEL) {
		this.c_POINTKEEP_MODEL = c_POINTKEEP_MODEL;
	}

	public String getC_CAPITAL_TYPE() {
		return c_CAPITAL_TYPE;
	}

	public void setC_CAPITAL_TYPE(String c_CAPITAL_TYPE) {
		this.c_CAPITAL_TYPE = c_CAPITAL_TYPE;
	}

	public String getC_MUL_PORT_EXP() {
		return c_MUL_PORT_EXP;
	}

	public void setC_MUL_PORT_EXP(String c_MUL_PORT_EXP) {
		this.c_MUL_PORT_EXP = c_MUL_PORT_EXP;
	}

	public String getC_GLRQS_TYPE() {
		return c_GLRQS_TYPE;
	}

	public void setC_GLRQS_TYPE(String c_GLRQS_TYPE) {
		this.c_GLRQS_TYPE = c_GLRQS_TYPE;
	}

	public String getC_CHECK_XJCE() {
		return c_CHECK_XJCE;
	}

	public void setC_CHECK_XJCE(String c_CHECK_XJCE) {
		this.c_CHECK_XJCE = c_CHECK_XJCE;
	}

	public int getN_REPEAT_FREQUENCY() {
		return n_REPEAT_FREQUENCY;
	}

	public void setN_REPEAT_FREQUENCY(int n_REPEAT_FREQUENCY) {
		this.n_REPEAT_FREQUENCY = n_REPEAT_FREQUENCY;
	}

	public String getExpCaCodes() {
		return expCaCodes;
	}

	public void setExpCaCodes(String expCaCodes) {
		this.expCaCodes = expCaCodes;
	}

	public String getC_TA_SOURCE() {
		return c_TA_SOURCE;
	}

	public void setC_TA_SOURCE(String c_TA_SOURCE) {
		this.c_TA_SOURCE = c_TA_SOURCE;
	}

	public String getC_Catalog_Code() {
		return c_Catalog_Code;
	}

	public void setC_Catalog_Code(String c_Catalog_Code) {
		this.c_Catalog_Code = c_Catalog_Code;
	}

	public String getC_Page_Name() {
		return c_Page_Name;
	}

	public void setC_Page_Name(String c_Page_Name) {
		this.c_Page_Name = c_Page_Name;
	}

	public String getC_DV_PORT_CLS() {
		return c_DV_PORT_CLS;
	}

	public void setC_DV_PORT_CLS(String c_DV_PORT_CLS) {
		this.c_DV_PORT_CLS = c_DV_PORT_CLS;
	}

	public String getC_MAIN_TITLE() {
		return c_MAIN_TITLE;
	}

	public void setC_MAIN_TITLE(String c_MAIN_TITLE) {
		this.c_MAIN_TITLE = c_MAIN_TITLE;
	}

	public String getC_TAB_DATE_TYPE() {
		return c_TAB_DATE_TYPE;
	}

	public void setC_TAB_DATE_TYPE(String c_TAB_DATE_TYPE) {
		this.c_TAB_DATE_TYPE = c_TAB_DATE_TYPE;
	}

	public String getC_TAB_DATE_FORMAT() {
		return c_TAB_DATE_FORMAT;
	}

	public void setC_TAB_DATE_FORMAT(String c_TAB_DATE_FORMAT) {
		this.c_TAB_DATE_FORMAT = c_TAB_DATE_FORMAT;
	}

	public String getIsMustDataExport() {
		return isMustDataExport;
	}

	public void setIsMustDataExport(String isMustDataExport) {
		this.isMustDataExport = isMustDataExport;
	}

	public String getC_CONFIRM_NAV() {
		return c_CONFIRM_NAV;
	}

	public void setC_CONFIRM_NAV(String c_CONFIRM_NAV) {
		this.c_CONFIRM_NAV = c_CONFIRM_NAV;
	}

	public String getC_IF_TYPE() {
		return c_IF_TYPE;
	}

	public void setC_IF_TYPE(String c_IF_TYPE) {
		this.c_IF_TYPE = c_IF_TYPE;
	}

	public String getC_LAST_EXP_DATE() {
		return c_LAST_EXP_DATE;
	}

	public void setC_LAST_EXP_DATE(String c_LAST_EXP_DATE) {
		this.c_LAST_EXP_DATE = c_LAST_EXP_DATE;
	}

	public String getC_CURRENCY_PAIR() {
		return c_CURRENCY_PAIR;
	}

	public void setC_CURRENCY_PAIR(String c_CURRENCY_PAIR) {
		this.c_CURRENCY_PAIR = c_CURRENCY_PAIR;
	}

	public String getC_PARENT_PORT_CODE() {
		return c_PARENT_PORT_CODE;
	}

	public void setC_PARENT_PORT_CODE(String c_PARENT_PORT_CODE) {
		this.c_PARENT_PORT_CODE = c_PARENT_PORT_CODE;
	}

	public int getExpDateOffsetExt() {
		return expDateOffsetExt;
	}

	/**
	 * Stores any int, with no link to setExpDateOffset.
	 */
	public void setExpDateOffsetExt(int expDateOffsetExt) {
		this.expDateOffsetExt = expDateOffsetExt;
	}

	public String getC_FINAREPORT_TYPE() {
		return c_FINAREPORT_TYPE;
	}

	public void setC_FINAREPORT_TYPE(String c_FINAREPORT_TYPE) {
		this.c_FINAREPORT_TYPE = c_FINAREPORT_TYPE;
	}

	public String getC_EXP_MD5_FILE() {
		return c_EXP_MD5_FILE;
	}

	public void setC_EXP_MD5_FILE(String c_EXP_MD5_FILE) {
		this.c_EXP_MD5_FILE = c_EXP_MD5_FILE;
	}

	public int getN_APPEND_SHEET() {
		return n_APPEND_SHEET;
	}

	public void setN_APPEND_SHEET(int n_APPEND_SHEET) {
		this.n_APPEND_SHEET = n_APPEND_SHEET;
	}

	public String getC_KM_CODE_NOTPOINT() {
		return c_KM_CODE_NOTPOINT;
	}

	public void setC_KM_CODE_NOTPOINT(String c_KM_CODE_NOTPOINT) {
		this.c_KM_CODE_NOTPOINT = c_KM_CODE_NOTPOINT;
	}

	public String getC_DC_CODES() {
		return c_DC_CODES;
	}

	public void setC_DC_CODES(String c_DC_CODES) {
		this.c_DC_CODES = c_DC_CODES;
	}

	public String getC_CA_CODES() {
		return c_CA_CODES;
	}

	public void setC_CA_CODES(String c_CA_CODES) {
		this.c_CA_CODES = c_CA_CODES;
	}

	public int getN_HALFYEAR_YEAR_END_MUSTEXP() {
		return n_HALFYEAR_YEAR_END_MUSTEXP;
	}

	/**
	 * Stores any int; 0 is indistinguishable from unset.
	 */
	public void setN_HALFYEAR_YEAR_END_MUSTEXP(int n_HALFYEAR_YEAR_END_MUSTEXP) {
		this.n_HALFYEAR_YEAR_END_MUSTEXP = n_HALFYEAR_YEAR_END_MUSTEXP;
	}

	public String getC_BASE_CLS_DAY_SETT() {
		return c_BASE_CLS_DAY_SETT;
	}

	public void setC_BASE_CLS_DAY_SETT(String c_BASE_CLS_DAY_SETT) {
		this.c_BASE_CLS_DAY_SETT = c_BASE_CLS_DAY_SETT;
	}

	public String getExpKMLevel() {
		return expKMLevel;
	}

	public void setExpKMLevel(String expKMLevel) {
		this.expKMLevel = expKMLevel;
	}

	public String getTcModel() {
		return tcModel;
	}

	public void setTcModel(String tcModel) {
		this.tcModel = tcModel;
	}

	public String getIsTcHoliday() {
		return isTcHoliday;
	}

	public void setIsTcHoliday(String isTcHoliday) {
		this.isTcHoliday = isTcHoliday;
	}
}
