package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 分页表格数据：rows 当前页数据，page 当前页，total 总页数，records 总记录数。
 */
public class GridPojo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<?> rows;
	private int page;
	private int total;
	private int records;

	public List<?> getRows() {
		return rows;
	}

	public void setRows(List<?> rows) {
		this.rows = rows;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}
}
