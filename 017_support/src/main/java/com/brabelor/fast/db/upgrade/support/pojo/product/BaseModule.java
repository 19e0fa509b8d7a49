/*
 * Holds the four per-module buckets of table and view descriptors that every level of the product
 * tree inherits. It routes each incoming descriptor into one bucket by its DbObjectType code. The
 * module classes expose this routing through addTableInfo and empty the buckets in clearTableInfo.
 */
package com.brabelor.fast.db.upgrade.support.pojo.product;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;
import java.util.List;

public class BaseModule extends BasePojo {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty so adds work at once; the setters swap in the caller's list by reference rather
	 * than copying it, so the four lists must be non-null when clearTableInfo runs.
	 */
	protected List<SimpleTableInfo> tableList = new ArrayList<SimpleTableInfo>();

	protected List<SimpleTableInfo> tempTableList = new ArrayList<SimpleTableInfo>();

	protected List<SimpleTableInfo> partTableList = new ArrayList<SimpleTableInfo>();

	protected List<SimpleTableInfo> viewList = new ArrayList<SimpleTableInfo>();

	public List<SimpleTableInfo> getTableList() {
		return tableList;
	}

	public void setTableList(List<SimpleTableInfo> tableList) {
		this.tableList = tableList;
	}

	public List<SimpleTableInfo> getTempTableList() {
		return tempTableList;
	}

	public void setTempTableList(List<SimpleTableInfo> tempTableList) {
		this.tempTableList = tempTableList;
	}

	public List<SimpleTableInfo> getPartTableList() {
		return partTableList;
	}

	public void setPartTableList(List<SimpleTableInfo> partTableList) {
		this.partTableList = partTableList;
	}

	public List<SimpleTableInfo> getViewList() {
		return viewList;
	}

	public void setViewList(List<SimpleTableInfo> viewList) {
		this.viewList = viewList;
	}

	/**
	 * Codes other than 1 to 4 match no case, and the descriptor is dropped without error; a
	 * descriptor passed twice is appended twice.
	 */
	protected void addTableInfoInner(SimpleTableInfo tableInfo, int type) {
		switch (type) {
		case DbObjectType.COMM_TABLE:
			this.tableList.add(tableInfo);
			break;
		case DbObjectType.TEMP_TABLE:
			this.tempTableList.add(tableInfo);
			break;
		case DbObjectType.PART_TABLE:
			this.partTableList.add(tableInfo);
			break;
		case DbObjectType.VIEW:
			this.viewList.add(tableInfo);
			break;
		}
	}

}
