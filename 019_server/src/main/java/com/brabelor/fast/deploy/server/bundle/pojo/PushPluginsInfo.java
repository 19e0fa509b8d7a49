/*
 * Holds the result of working out which plugins to push. success is false until set, errorString
 * carries the reason on failure, and fileMap, null until set, maps each file name to its File.
 */
package com.brabelor.fast.deploy.server.bundle.pojo;

import java.io.File;
import java.util.Map;

/**
 * 推送插件的计算结果：成功时fileMap为要推送的文件（文件名：文件）
 */
public class PushPluginsInfo {
	private boolean success;
	private String errorString;
	private Map<String, File> fileMap;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorString() {
		return errorString;
	}

	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	public Map<String, File> getFileMap() {
		return fileMap;
	}

	public void setFileMap(Map<String, File> fileMap) {
		this.fileMap = fileMap;
	}
}
