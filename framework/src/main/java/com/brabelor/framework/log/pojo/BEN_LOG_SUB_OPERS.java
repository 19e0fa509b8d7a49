/*
 * One entry of BEN_LOG_ROOT.subOperList: an operation type of its own and, in logData, the rows it
 * touched.
 */
package com.brabelor.framework.log.pojo;

/** One kind of change within an operation. */
public class BEN_LOG_SUB_OPERS {

	private String opertype;
	private BEN_LOG_DATAS logData;

	public String getOpertype() {
		return opertype;
	}

	public void setOpertype(String opertype) {
		this.opertype = opertype;
	}

	public BEN_LOG_DATAS getLogData() {
		return logData;
	}

	public void setLogData(BEN_LOG_DATAS logData) {
		this.logData = logData;
	}
}
