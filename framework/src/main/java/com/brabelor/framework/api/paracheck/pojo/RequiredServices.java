/*
 * Wraps a list of RequiredService entries in one BasePojo; the list starts null and is stored and
 * returned as given.
 */
package com.brabelor.framework.api.paracheck.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The required services. */
public class RequiredServices extends BasePojo {

	private static final long serialVersionUID = 1L;

	private java.util.List<RequiredService> dataList;

	public java.util.List<RequiredService> getDataList() {
		return dataList;
	}

	public void setDataList(java.util.List<RequiredService> dataList) {
		this.dataList = dataList;
	}
}
