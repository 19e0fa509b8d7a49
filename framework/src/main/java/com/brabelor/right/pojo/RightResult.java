/*
 * Wraps the answer of a right query: a status string, a detail string and a typed list of data
 * items, serialisable through java.io.Serializable.
 */
package com.brabelor.right.pojo;

/** The answer of a right query. */
public class RightResult<T> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private String status;
	private String detail;
	/**
	 * datas is null until set, and setDatas keeps the caller's list by reference.
	 */
	private java.util.List<T> datas;


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public java.util.List<T> getDatas() {
		return datas;
	}

	public void setDatas(java.util.List<T> datas) {
		this.datas = datas;
	}
}
