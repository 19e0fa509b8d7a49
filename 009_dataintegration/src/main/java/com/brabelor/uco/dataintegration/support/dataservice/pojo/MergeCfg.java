/*
 * Holds one MergeCfg entry as four plain String fields with getters and setters; no value is
 * checked or defaulted, so each starts null.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class MergeCfg extends BasePojo {
	private String c_RELA_ID;

	/**
	 * ImpCfgGroupPath declares c_Path_Type, which is the same name in different case.
	 */
	private String c_PATH_TYPE;

	private String c_EXP_PATH;

	private String c_FILE_PREFIX;

	public String getC_RELA_ID() {
		return c_RELA_ID;
	}

	public void setC_RELA_ID(String c_RELA_ID) {
		this.c_RELA_ID = c_RELA_ID;
	}

	public String getC_PATH_TYPE() {
		return c_PATH_TYPE;
	}

	public void setC_PATH_TYPE(String c_PATH_TYPE) {
		this.c_PATH_TYPE = c_PATH_TYPE;
	}

	public String getC_EXP_PATH() {
		return c_EXP_PATH;
	}

	public void setC_EXP_PATH(String c_EXP_PATH) {
		this.c_EXP_PATH = c_EXP_PATH;
	}

	public String getC_FILE_PREFIX() {
		return c_FILE_PREFIX;
	}

	public void setC_FILE_PREFIX(String c_FILE_PREFIX) {
		this.c_FILE_PREFIX = c_FILE_PREFIX;
	}

}
