/*
 * Carries the body of a monitor request: a monitor id, type, end time and frenquency held as
 * strings, plus the list of PathMessage entries to poll, each read and written through plain
 * getters and setters with no checks.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.monitor;

import com.brabelor.fast.task.support.automatic.pojo.robot.base.PathMessage;

import java.util.List;

/**
 * @reason 监控发送消息body
 */
public class MonitorRequestMess {
	/**
	 * The string fields start as empty strings rather than null, while pathMessageList starts null
	 * until setPathMessageList is called.
	 */
	private String monitorId = "";
	private String monitorType = "";
	private String endTime = "";
	private String frenquency = "";
	private List<PathMessage> pathMessageList = null;// 轮询的机器人流程

	public String getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(String monitorId) {
		this.monitorId = monitorId;
	}

	public String getMonitorType() {
		return monitorType;
	}

	public void setMonitorType(String monitorType) {
		this.monitorType = monitorType;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFrenquency() {
		return frenquency;
	}

	public void setFrenquency(String frenquency) {
		this.frenquency = frenquency;
	}

	public List<PathMessage> getPathMessageList() {
		return pathMessageList;
	}

	public void setPathMessageList(List<PathMessage> pathMessageList) {
		this.pathMessageList = pathMessageList;
	}

}
