/*
 * Holds one business record that documents belong to: its record id, port code, market code, DT
 * code and data time. All values are strings, and the getters and setters store and return them
 * with no checks, so null or empty values pass through as given. IDocumentDynamicCheckService
 * returns lists of these records.
 */
package com.brabelor.framework.resource.mgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A business record that documents belong to. */
public class BusinessData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String portCode;

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	private String c_DT_CODE;

	public String getC_DT_CODE() {
		return c_DT_CODE;
	}

	public void setC_DT_CODE(String c_DT_CODE) {
		this.c_DT_CODE = c_DT_CODE;
	}

	private String c_MKT_CODE;

	public String getC_MKT_CODE() {
		return c_MKT_CODE;
	}

	public void setC_MKT_CODE(String c_MKT_CODE) {
		this.c_MKT_CODE = c_MKT_CODE;
	}

	/**
	 * The time is text; nothing here enforces a format or a range.
	 */
	private String dataTime;

	public String getDataTime() {
		return dataTime;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}

	private String dataId;

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
}
