/*
 * Holder for the rows one sub-operation touched. BEN_LOG_SUB_OPERS.logData points to it, and
 * pojoList is null until set.
 */
package com.brabelor.framework.log.pojo;

import java.util.List;

/** The rows a change touched. */
public class BEN_LOG_DATAS {

	private List<BEN_LOG_DATA_POJOS> pojoList;

	public List<BEN_LOG_DATA_POJOS> getPojoList() {
		return pojoList;
	}

	public void setPojoList(List<BEN_LOG_DATA_POJOS> pojoList) {
		this.pojoList = pojoList;
	}
}
