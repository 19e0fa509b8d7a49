package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 表格数据，序列化为 {"data":[...]}。
 */
public class TablePojo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<?> data;

	public List<?> getData() {
		return data;
	}

	public void setData(List<?> data) {
		this.data = data;
	}
}
