/*
 * Holds one ImpCfgGroupFile entry, identified by group and configuration codes. It keeps its name
 * settings as single Strings alongside c_MATCH_REGEX, a sort type and a nested ImportCheckInfo
 * that stays null until set.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ImpCfgGroupFile extends BasePojo {
	private String c_Group_Code;

	private String c_Cfg_Code;

	private String c_FN_PREFIX;

	/**
	 * A single String, whereas ImpCfgGroup keeps listCfgNameList as a list.
	 */
	private String c_FN_LIST;

	/**
	 * Held by reference: setCheckInfo stores the given object, so later edits to that object show
	 * here.
	 */
	private ImportCheckInfo checkInfo;

	private String c_MATCH_REGEX;

	private String c_FILE_SORT_TYPE;

	public String getC_Group_Code() {
		return c_Group_Code;
	}

	public void setC_Group_Code(String c_Group_Code) {
		this.c_Group_Code = c_Group_Code;
	}

	public String getC_Cfg_Code() {
		return c_Cfg_Code;
	}

	public void setC_Cfg_Code(String c_Cfg_Code) {
		this.c_Cfg_Code = c_Cfg_Code;
	}

	public String getC_FN_PREFIX() {
		return c_FN_PREFIX;
	}

	public void setC_FN_PREFIX(String c_FN_PREFIX) {
		this.c_FN_PREFIX = c_FN_PREFIX;
	}

	public String getC_FN_LIST() {
		return c_FN_LIST;
	}

	public void setC_FN_LIST(String c_FN_LIST) {
		this.c_FN_LIST = c_FN_LIST;
	}

	public ImportCheckInfo getCheckInfo() {
		return checkInfo;
	}

	public void setCheckInfo(ImportCheckInfo checkInfo) {
		this.checkInfo = checkInfo;
	}

	public String getC_MATCH_REGEX() {
		return c_MATCH_REGEX;
	}

	public void setC_MATCH_REGEX(String c_MATCH_REGEX) {
		this.c_MATCH_REGEX = c_MATCH_REGEX;
	}

	public String getC_FILE_SORT_TYPE() {
		return c_FILE_SORT_TYPE;
	}

	public void setC_FILE_SORT_TYPE(String c_FILE_SORT_TYPE) {
		this.c_FILE_SORT_TYPE = c_FILE_SORT_TYPE;
	}

}
