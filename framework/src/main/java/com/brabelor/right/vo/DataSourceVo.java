package com.brabelor.right.vo;

/** Query of a data-right type restricted to some codes. */
public class DataSourceVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String[] codes;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String[] getCodes() {
		return codes;
	}

	public void setCodes(String[] codes) {
		this.codes = codes;
	}
}
