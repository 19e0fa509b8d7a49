/*
 * A pojo describing one log file by name, path, pid and type, each set and read without checks.
 */
package com.brabelor.framework.api.distributed.logfile.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The log file. */
public class LogFile extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String fileName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Kept apart from the file name; nothing here joins the two.
	 */
	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	private String pid;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
