package com.brabelor.fast.systemmanager.support.dbcheck.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库表及其列
 */
public class DbTable extends DbObject {

	private static final long serialVersionUID = 1L;

	private List<DbColumn> columns = new ArrayList<DbColumn>();

	public List<DbColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<DbColumn> columns) {
		this.columns = columns;
	}
}
