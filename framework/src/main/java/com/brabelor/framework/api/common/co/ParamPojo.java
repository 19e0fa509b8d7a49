/*
 * Adds a start use date and an end use date, both kept as strings, to BasePojo's key and audit
 * columns. Neither setter checks the value, or that the start comes before the end.
 */
package com.brabelor.framework.api.common.co;

/** A pojo of parameter tables. */
public class ParamPojo extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String startUseDate;
	private String endUseDate;

	public String getStartUseDate() {
		return startUseDate;
	}

	public void setStartUseDate(String startUseDate) {
		this.startUseDate = startUseDate;
	}

	public String getEndUseDate() {
		return endUseDate;
	}

	public void setEndUseDate(String endUseDate) {
		this.endUseDate = endUseDate;
	}
}
