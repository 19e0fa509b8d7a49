/*
 * Serializable bean of the licence fields this node reads: id, company, a numeric type, code and a
 * last date kept as text.
 */
package com.brabelor.framework.api.license;

/** The licence this node runs under, as the code reads it. */
public class License4Client implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String company;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * Primitive int, so 0 until set.
	 */
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Held as a String; this class checks no date format.
	 */
	private String lastDate;

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}
}
