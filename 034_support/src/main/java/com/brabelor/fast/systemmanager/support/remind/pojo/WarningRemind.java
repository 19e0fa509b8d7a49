/*
 * Holder for one warning message: portfolio code, business date, message text, message type, a
 * spare extra field and a DSP code. Every field starts as an empty string, so a new object returns
 * "" rather than null from each getter until a setter runs.
 */
package com.brabelor.fast.systemmanager.support.remind.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 信息提示
 * 
 */
public class WarningRemind extends BasePojo {

	private static final long serialVersionUID = 5237485379139004687L;

	/**
	 * 组合代码
	 */
	private String c_PORT_CODE = "";

	/**
	 * 业务日期
	 */
	private String d_BIZ = "";

	/**
	 * 信息提示
	 */
	private String c_MES_REMIND = "";

	/**
	 * 其他字段
	 */
	private String c_OTHER = "";
	
	/**
	 * 信息类型
	 */
	private String c_MES_TYPE = "";
	
	/**
	 * 提示分部用
	 */
	private String c_DSP_CODE = "";

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	public String getD_BIZ() {
		return d_BIZ;
	}

	/**
	 * The business date is kept as a String, so no date format is checked here. A setter given
	 * null stores null, and the matching getter then returns null instead of the empty default.
	 */
	public void setD_BIZ(String d_BIZ) {
		this.d_BIZ = d_BIZ;
	}

	public String getC_MES_REMIND() {
		return c_MES_REMIND;
	}

	public void setC_MES_REMIND(String c_MES_REMIND) {
		this.c_MES_REMIND = c_MES_REMIND;
	}

	public String getC_OTHER() {
		return c_OTHER;
	}

	public void setC_OTHER(String c_OTHER) {
		this.c_OTHER = c_OTHER;
	}

	public String getC_MES_TYPE() {
		return c_MES_TYPE;
	}

	public void setC_MES_TYPE(String c_MES_TYPE) {
		this.c_MES_TYPE = c_MES_TYPE;
	}

	public String getC_DSP_CODE() {
		return c_DSP_CODE;
	}

	public void setC_DSP_CODE(String c_DSP_CODE) {
		this.c_DSP_CODE = c_DSP_CODE;
	}
	

}
