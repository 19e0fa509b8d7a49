/*
 * Holds files and secondFiles with their own time fields, interface code and group, process and
 * task names, and a state as a mutable bean whose getters and setters pass values through
 * unchanged. Every field is a String, so nothing here parses, orders or validates the times.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoImportInterface extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * files and secondFiles are plain Strings, each paired with its own time field; setting one
	 * pair leaves the other unchanged.
	 */
	private String files;
	private String interfaceCode;
	private String interfaceGroup;
	private String processName;
	private String secondFiles;
	private String secondFilesTime;
	private String state;
	private String taskName;
	private String time;

	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}

	public String getInterfaceCode() {
		return interfaceCode;
	}

	public void setInterfaceCode(String interfaceCode) {
		this.interfaceCode = interfaceCode;
	}

	public String getInterfaceGroup() {
		return interfaceGroup;
	}

	public void setInterfaceGroup(String interfaceGroup) {
		this.interfaceGroup = interfaceGroup;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getSecondFiles() {
		return secondFiles;
	}

	public void setSecondFiles(String secondFiles) {
		this.secondFiles = secondFiles;
	}

	public String getSecondFilesTime() {
		return secondFilesTime;
	}

	public void setSecondFilesTime(String secondFilesTime) {
		this.secondFilesTime = secondFilesTime;
	}

	public String getState() {
		return state;
	}

	/**
	 * state accepts any text; no allowed values are checked.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}


}
