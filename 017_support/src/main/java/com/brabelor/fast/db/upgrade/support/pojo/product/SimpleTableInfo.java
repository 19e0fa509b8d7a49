package com.brabelor.fast.db.upgrade.support.pojo.product;

import java.io.Serializable;

/**
 * A table or view listed under a product module: its name and comment.
 */
public class SimpleTableInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tbName;
	private String comment;

	public SimpleTableInfo() {
	}

	public SimpleTableInfo(String tbName, String comment) {
		this.tbName = tbName;
		this.comment = comment;
	}

	public String getTbName() {
		return tbName;
	}

	public String getComment() {
		return comment;
	}
}
