/*
 * Carries a list's paging state. setTotalNum derives the page count from the total and the current
 * page size; the other setters store values as given.
 */
package com.brabelor.framework.api.common.co;

/** Paging of a list: current page (from 1), page size, total rows, page count. */
public class PageInation implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int currPage = 1;
	private int pageSize = 20;
	private int totalNum;
	private int pageCount;
	private boolean usePage = true;

	public PageInation() {
	}

	/**
	 * Leaves totalNum and pageCount at 0 until setTotalNum runs.
	 */
	public PageInation(int currPage, int pageSize) {
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Changing the size does not recompute pageCount, so set the size before calling setTotalNum.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalNum() {
		return totalNum;
	}

	/** Also sets the page count. */
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
		// Rounds up: 45 rows at 20 a page give (45 + 19) / 20 = 3 pages, 40 rows give 2 and 0 rows
		// give 0. A size of 0 or less yields 0 pages instead of dividing by zero.
		this.pageCount = pageSize <= 0 ? 0 : (totalNum + pageSize - 1) / pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * This overwrites the derived count, and a later setTotalNum replaces it again.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public boolean isUsePage() {
		return usePage;
	}

	public void setUsePage(boolean usePage) {
		this.usePage = usePage;
	}
}
