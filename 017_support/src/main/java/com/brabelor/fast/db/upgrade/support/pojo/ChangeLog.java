package com.brabelor.fast.db.upgrade.support.pojo;

import java.io.Serializable;

/**
 * One change-history entry of a table: who changed it, when, and what.
 */
public class ChangeLog implements Serializable {

	private static final long serialVersionUID = 1L;
	private String author;
	private String date;
	private String desc;

	public ChangeLog(String author, String date, String desc) {
		this.author = author;
		this.date = date;
		this.desc = desc;
	}

	public String getAuthor() {
		return author;
	}

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}
}
