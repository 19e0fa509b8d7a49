package com.brabelor.framework.api.common.co.bizlog;

import java.io.Serializable;
import java.util.List;

/** A row of a detail table: its cell values, or one content text, its operation and status. */
public class BEN_RECORD_DETAIL_TABLE_ROW implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> values;
	private String content;
	private String operation;
	private Status status;

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
