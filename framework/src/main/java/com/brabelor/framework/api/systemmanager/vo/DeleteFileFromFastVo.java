/*
 * A serializable request body that pairs a path with a list of file names; both are null until
 * set, and the list is stored as given.
 */
package com.brabelor.framework.api.systemmanager.vo;

/** Arguments of a call (delete file from fast vo). */
public class DeleteFileFromFastVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	private java.util.List<String> fileNames;

	public java.util.List<String> getFileNames() {
		return fileNames;
	}

	public void setFileNames(java.util.List<String> fileNames) {
		this.fileNames = fileNames;
	}
}
