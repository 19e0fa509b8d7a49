/*
 * Records the result of a file scan: the scan time as text, plus four lists of file names for
 * files that exist, changed, were deleted and were created.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.base;

import java.util.ArrayList;
import java.util.List;

/**
 * All four lists start as empty ArrayLists and the scan time as an empty string. A fresh instance
 * therefore returns no null unless a setter is later passed null.
 */
public class FileMessage {	
	/**
	 * 扫描时间
	 */
	private String scanTime = "";
	/**
	 * 存在的文件
	 */
	private List<String> existFileNames = new ArrayList<String>();
	/**
	 * 变更的文件
	 */
	private List<String> changeFileNames = new ArrayList<String>();
	/**
	 * 删除的文件
	 */
	private List<String> deleteFileNames = new ArrayList<String>();
	/**
	 * 新增文件
	 */
	private List<String> createFileNames = new ArrayList<String>();
	
	public List<String> getExistFileNames() {
		return existFileNames;
	}
	/**
	 * The setter stores the given list itself, so adding to the list returned by a getter also
	 * changes the caller's original list.
	 */
	public void setExistFileNames(List<String> existFileNames) {
		this.existFileNames = existFileNames;
	}
	public List<String> getChangeFileNames() {
		return changeFileNames;
	}
	public void setChangeFileNames(List<String> changeFileNames) {
		this.changeFileNames = changeFileNames;
	}
	public List<String> getDeleteFileNames() {
		return deleteFileNames;
	}
	public void setDeleteFileNames(List<String> deleteFileNames) {
		this.deleteFileNames = deleteFileNames;
	}
	public List<String> getCreateFileNames() {
		return createFileNames;
	}
	public void setCreateFileNames(List<String> createFileNames) {
		this.createFileNames = createFileNames;
	}
	public String getScanTime() {
		return scanTime;
	}
	public void setScanTime(String scanTime) {
		this.scanTime = scanTime;
	}
	@Override
	public String toString() {
		return "FileMessage [scanTime=" + scanTime + ", existFileNames=" + existFileNames + ", changeFileNames="
				+ changeFileNames + ", deleteFileNames=" + deleteFileNames + ", createFileNames=" + createFileNames
				+ "]";
	}
	
}
