/*
 * Carries one probe sample from agent() to AbstractMonitorAgent.runOnce. runOnce sends strData
 * with partitionKey only when the result and strData are non-null, then always hands the result to
 * afterAgent.
 */
package com.brabelor.fast.doctor.support.monitor.pojo.agent;

/**
 * 探针一次采集的结果：采集对象、其JSON文本（发往监控主题的数据）及分区键.
 */
public class AgentResult {

	private Object dataObj;
	private String strData;
	private String partitionKey;

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}

	public String getStrData() {
		return strData;
	}

	public void setStrData(String strData) {
		this.strData = strData;
	}

	public String getPartitionKey() {
		return partitionKey;
	}

	public void setPartitionKey(String partitionKey) {
		this.partitionKey = partitionKey;
	}
}
