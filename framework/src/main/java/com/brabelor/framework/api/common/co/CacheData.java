package com.brabelor.framework.api.common.co;

/** A cache's data as a data service answers it: the newest timestamp and the rows as JSON. */
public class CacheData {

	private String timestamp;
	private String dataList;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getDataList() {
		return dataList;
	}

	public void setDataList(String dataList) {
		this.dataList = dataList;
	}
}
