package com.brabelor.nosql;

/** A page of a NoSQL query: its size and number (from 1). */
public class NoSqlPage {

	private final int pageSize;
	private final int currPage;

	public NoSqlPage(int pageSize, int currPage) {
		this.pageSize = pageSize;
		this.currPage = currPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCurrPage() {
		return currPage;
	}
}
