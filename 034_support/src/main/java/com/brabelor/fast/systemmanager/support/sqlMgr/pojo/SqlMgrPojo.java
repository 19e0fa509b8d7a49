/*
 * Holds one result row as a list of strings, where a value's position in the list is its column
 * position, so callers read values by index.
 */
package com.brabelor.fast.systemmanager.support.sqlMgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.List;

/**
 * SQL查询结果的一行：按列顺序的值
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
