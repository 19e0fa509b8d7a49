/*
 * Pairs a LoggingInfo with an operLogKey string in one serializable bean so both travel as a
 * single call argument; the setters store what they are given without checks.
 */
package com.brabelor.framework.log.vo;

import com.brabelor.framework.api.context.LoggingInfo;
/** Arguments of a call (set log info vo). */
public class SetLogInfoVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private LoggingInfo loginfo;

	public LoggingInfo getLoginfo() {
		return loginfo;
	}

	public void setLoginfo(LoggingInfo loginfo) {
		this.loginfo = loginfo;
	}

	private String operLogKey;

	public String getOperLogKey() {
		return operLogKey;
	}

	public void setOperLogKey(String operLogKey) {
		this.operLogKey = operLogKey;
	}
}
