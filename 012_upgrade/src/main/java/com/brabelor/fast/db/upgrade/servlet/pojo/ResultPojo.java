package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;
import java.util.List;
import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;

/**
 * 数据字典中一张表或视图的详细信息。
 */
public class ResultPojo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String tableOrView;
	private String desc;
	private String viewSQL;
	private List<ColHeader> headers;
	private List<TableField> fieldList;
	private List<Index> indexList;
	private List<ChangeLog> recordList;
	private List<FieldBorrow> borrowList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTableOrView() {
		return tableOrView;
	}

	public void setTableOrView(String tableOrView) {
		this.tableOrView = tableOrView;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getViewSQL() {
		return viewSQL;
	}

	public void setViewSQL(String viewSQL) {
		this.viewSQL = viewSQL;
	}

	public List<ColHeader> getHeaders() {
		return headers;
	}

	public void setHeaders(List<ColHeader> headers) {
		this.headers = headers;
	}

	public List<TableField> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<TableField> fieldList) {
		this.fieldList = fieldList;
	}

	public List<Index> getIndexList() {
		return indexList;
	}

	public void setIndexList(List<Index> indexList) {
		this.indexList = indexList;
	}

	public List<ChangeLog> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ChangeLog> recordList) {
		this.recordList = recordList;
	}

	public List<FieldBorrow> getBorrowList() {
		return borrowList;
	}

	public void setBorrowList(List<FieldBorrow> borrowList) {
		this.borrowList = borrowList;
	}
}
