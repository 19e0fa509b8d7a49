package com.brabelor.fast.doctor.support.monitor.service.pojo;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;

/** The table a table view builds: its column names and its rows (column to value), serialised as-is for the page. */
public class TableData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private List<String> columns;
	private List<Map<String, Object>> rows;

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	public List<Map<String, Object>> getRows() {
		return rows;
	}

	public void setRows(List<Map<String, Object>> rows) {
		this.rows = rows;
	}
}
