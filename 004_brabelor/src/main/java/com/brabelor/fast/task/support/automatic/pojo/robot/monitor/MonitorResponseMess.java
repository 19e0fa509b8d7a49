/*
 * Holds a monitor response body: the return code and message, the monitor id and type, an optional
 * FileMessage, a list of MonitorStatus entries, and process and task identifiers with three dates.
 * Apart from the accessors, parseMsg derives the process and task fields from monitorId, so it
 * must run after setMonitorId and before those getters are read if they are to hold the split
 * values.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.monitor;

import com.brabelor.fast.task.support.automatic.pojo.robot.base.FileMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.MonitorStatus;

import java.util.Date;
import java.util.List;

/**
 * @reason 监控返回消息BODY
 */
public class MonitorResponseMess {
	private String monitorId;
	private String retCode;
	private String retMsg;
	private String monitorType;
	private FileMessage fileMessage = null;
	private List<MonitorStatus> monitorStateList = null;

	/** 流程编码,作业编码 **/
	private String processCode;
	private String taskId;// 任务模板编码
	
	/** 运维平台执行信息 **/
	private  String processInstantId ;
	private  String taskInstantId ;
	private Date bizDate;
	private Date execDate;
	private Date bizStartDate;
	

	

	public Date getBizStartDate() {
		return bizStartDate;
	}

	public void setBizStartDate(Date bizStartDate) {
		this.bizStartDate = bizStartDate;
	}

	public Date getBizDate() {
		return bizDate;
	}

	public void setBizDate(Date bizDate) {
		this.bizDate = bizDate;
	}

	public String getProcessInstantId() {
		return processInstantId;
	}

	public void setProcessInstantId(String processInstantId) {
		this.processInstantId = processInstantId;
	}

	public String getTaskInstantId() {
		return taskInstantId;
	}

	public void setTaskInstantId(String taskInstantId) {
		this.taskInstantId = taskInstantId;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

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

	public List<MonitorStatus> getMonitorStateList() {
		return monitorStateList;
	}

	public void setMonitorStateList(List<MonitorStatus> monitorStateList) {
		this.monitorStateList = monitorStateList;
	}

	public FileMessage getFileMessage() {
		return fileMessage;
	}

	public void setFileMessage(FileMessage fileMessage) {
		this.fileMessage = fileMessage;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * Splits monitorId on commas. "P,T" sets processCode P and taskId T, and "P,T,PI,TI" also sets
	 * processInstantId PI and taskInstantId TI. Any other piece count leaves all four fields as
	 * they were. String.split drops trailing empty pieces, so "P,T,," counts as two pieces. A null
	 * monitorId throws NullPointerException.
	 */
	public void parseMsg() {
		String[] monitorids = monitorId.split(",");
		if(monitorids.length==2){
			this.processCode = monitorids[0];
			this.taskId = monitorids[1];
		}else if(monitorids.length==4){
			this.processCode = monitorids[0];
			this.taskId = monitorids[1];
			this.processInstantId=monitorids[2];
			this.taskInstantId=monitorids[3];
		}
	}

	/**
	 * Prints only the monitor id and type, the file message, the state list, processCode and
	 * taskId; the return code, message, instance ids and dates are left out.
	 */
	@Override
	public String toString() {
		return "MonitorResponseMess [monitorId=" + monitorId + ", monitorType=" + monitorType
				+ ", fileMessage=" + fileMessage + ", monitorStateList=" + monitorStateList + ", processCode="
				+ processCode + ", taskId=" + taskId + "]";
	}

	public Date getExecDate() {
		return execDate;
	}

	public void setExecDate(Date execDate) {
		this.execDate = execDate;
	}
	
}
