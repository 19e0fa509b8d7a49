package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;

/**
 * 字段借用表格的一行。
 */
public class FieldBorrow implements Serializable {
	private static final long serialVersionUID = 1L;
	private String[] data;

	public String[] getData() {
		return data;
	}

	public void setData(String[] data) {
		this.data = data;
	}
}
