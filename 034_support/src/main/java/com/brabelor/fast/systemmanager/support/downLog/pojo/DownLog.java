/*
 * Holds one downloadable application log entry as plain String fields: the application's code and
 * name, the host ip and port, the file's name and path, a type and a pid. It adds only getters and
 * setters to BasePojo, so any field left unset reads back as null.
 */
package com.brabelor.fast.systemmanager.support.downLog.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 可下载的应用日志文件
 */
public class DownLog extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String pid;
	private String appCode;
	private String appName;
	private String ip;
	/**
	 * Port is kept as a String, not a number, so no range or parse check happens here.
	 */
	private String port;
	private String fileName;
	private String filePath;
	private String type;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
