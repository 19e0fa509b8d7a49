/*
 * One query result row as strings in column-header order; data stays null until set and is not an
 * empty list.
 */
package com.brabelor.fast.db.upgrade.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * 执行查询语句返回的一行数据，按列头顺序存放各列的值。
 */
public class SqlMgrPojo extends BasePojo {
	private static final long serialVersionUID = 1L;
	private List<String> data;

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}
}
