/*
 * Holds one configuration parameter value: panel code, config type, parameter code and name,
 * selected value, c_PARAENT_VALUE, user code and c_SYS_MODEL, each a string with a getter and
 * setter.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class WorkSpaceConfigParam extends BasePojo {
	private static final long serialVersionUID = -2475097155611583963L;
	
	/**
	 * Every field starts null and no setter validates or trims, so callers must treat each value
	 * as possibly null or empty.
	 */
	private String c_PANEL_CODE;
	private String c_CONFIG_TYPE; 
	private String c_PARAM_CODE;
	private String c_PARAM_NAME;
	/**
	 * The selected value and c_PARAENT_VALUE are kept as raw strings; nothing here parses them or
	 * relates them to each other.
	 */
	private String c_SELECT_VALUE;
	private String c_PARAENT_VALUE;
	private String c_USER_CODE;
	private String c_SYS_MODEL;
	
	public String getC_PANEL_CODE() {
		return c_PANEL_CODE;
	}

	public void setC_PANEL_CODE(String c_PANEL_CODE) {
		this.c_PANEL_CODE = c_PANEL_CODE;
	}

	public String getC_CONFIG_TYPE() {
		return c_CONFIG_TYPE;
	}

	public void setC_CONFIG_TYPE(String c_CONFIG_TYPE) {
		this.c_CONFIG_TYPE = c_CONFIG_TYPE;
	}

	public String getC_PARAM_CODE() {
		return c_PARAM_CODE;
	}

	public void setC_PARAM_CODE(String c_PARAM_CODE) {
		this.c_PARAM_CODE = c_PARAM_CODE;
	}

	public String getC_SELECT_VALUE() {
		return c_SELECT_VALUE;
	}

	public void setC_SELECT_VALUE(String c_SELECT_VALUE) {
		this.c_SELECT_VALUE = c_SELECT_VALUE;
	}

	public String getC_PARAENT_VALUE() {
		return c_PARAENT_VALUE;
	}

	public void setC_PARAENT_VALUE(String c_PARAENT_VALUE) {
		this.c_PARAENT_VALUE = c_PARAENT_VALUE;
	}

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_PARAM_NAME() {
		return c_PARAM_NAME;
	}

	public void setC_PARAM_NAME(String c_PARAM_NAME) {
		this.c_PARAM_NAME = c_PARAM_NAME;
	}

	public String getC_SYS_MODEL() {
		return c_SYS_MODEL;
	}

	public void setC_SYS_MODEL(String c_SYS_MODEL) {
		this.c_SYS_MODEL = c_SYS_MODEL;
	}

	

	

}
