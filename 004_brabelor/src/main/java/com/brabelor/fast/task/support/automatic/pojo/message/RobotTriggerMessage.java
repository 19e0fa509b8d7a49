/*
 * Describes a trigger with a process code, a task instance id, a task id, two string lists and an
 * int message type. The type defaults to TASK_TYPE (1), so a message whose type is never set reads
 * as a task message. PROCESS_TYPE (2) marks the other kind.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

import java.util.List;

public class RobotTriggerMessage {
	public static final int TASK_TYPE=1;
	public static final int PROCESS_TYPE=2;
		
	private String processCode;
	
	private String taskInstId;
	
	private String taskId;
	
	/**
	 * Both lists start as null, and their setters keep the caller's list instance instead of a
	 * copy.
	 */
	private List<String> bindDatas;
	
	private List<String> fileList;
	
	private int nMessageType=TASK_TYPE;

	
	
	public String getTaskInstId() {
		return taskInstId;
	}

	public void setTaskInstId(String taskInstId) {
		this.taskInstId = taskInstId;
	}

	public List<String> getFileList() {
		return fileList;
	}

	public void setFileList(List<String> fileList) {
		this.fileList = fileList;
	}

	public List<String> getBindDatas() {
		return bindDatas;
	}

	public void setBindDatas(List<String> bindDatas) {
		this.bindDatas = bindDatas;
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

	public int getnMessageType() {
		return nMessageType;
	}

	/**
	 * Any int is accepted here; nothing limits the value to TASK_TYPE or PROCESS_TYPE.
	 */
	public void setnMessageType(int nMessageType) {
		this.nMessageType = nMessageType;
	}

	@Override
	public String toString() {
		return "RobotTriggerMessage [processCode=" + processCode + ", taskInstId=" + taskInstId + ", taskId=" + taskId
				+ ", bindDatas=" + bindDatas + ", fileList=" + fileList + ", nMessageType=" + nMessageType + "]";
	}
	
	
	
	
	
	
	

}
