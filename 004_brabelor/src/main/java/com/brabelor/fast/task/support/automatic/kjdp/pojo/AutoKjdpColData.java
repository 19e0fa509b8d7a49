/*
 * Describes one data item tied to a column, linking a column id to a data code, type, name and
 * process code, plus a second code field c_DATA_CODE_P kept as given. All six fields are plain
 * Strings with unchecked accessors.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoKjdpColData extends BasePojo{
	
	/**
	 * A fixed serialization id: changing it makes instances serialized earlier fail to deserialize
	 * into this class.
	 */
	private static final long serialVersionUID = 5607044493924038276L;
	
	private String c_COLUMN_ID;
	private String c_DATA_CODE;
	private String c_DATA_TYPE;
	private String c_DATA_CODE_P;
	private String c_DATA_NAME;
	private String c_PROCESS_CODE;
	
	public String getC_COLUMN_ID() {
		return c_COLUMN_ID;
	}
	public void setC_COLUMN_ID(String c_COLUMN_ID) {
		this.c_COLUMN_ID = c_COLUMN_ID;
	}
	public String getC_DATA_CODE() {
		return c_DATA_CODE;
	}
	public void setC_DATA_CODE(String c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}
	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}
	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}
	public String getC_DATA_CODE_P() {
		return c_DATA_CODE_P;
	}
	public void setC_DATA_CODE_P(String c_DATA_CODE_P) {
		this.c_DATA_CODE_P = c_DATA_CODE_P;
	}
	public String getC_DATA_NAME() {
		return c_DATA_NAME;
	}
	public void setC_DATA_NAME(String c_DATA_NAME) {
		this.c_DATA_NAME = c_DATA_NAME;
	}
	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}
	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}
	
}
