package com.brabelor.framework.api.common.co.bizlog;

import java.io.Serializable;
import java.util.List;

/** A table of a business log's detail: its column heads, its rows and its overall status. */
public class BEN_RECORD_DETAIL_TABLE implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> headsList;
	private List<BEN_RECORD_DETAIL_TABLE_ROW> rows;
	private Status status;

	public List<String> getHeadsList() {
		return headsList;
	}

	public void setHeadsList(List<String> headsList) {
		this.headsList = headsList;
	}

	public List<BEN_RECORD_DETAIL_TABLE_ROW> getRows() {
		return rows;
	}

	public void setRows(List<BEN_RECORD_DETAIL_TABLE_ROW> rows) {
		this.rows = rows;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
