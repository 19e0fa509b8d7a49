/*
 * Holds a file name and the file's content as a byte array, serialisable so both move together.
 */
package com.brabelor.runtime.pojo.fileupload;

/** A file stream handed to an upload service. */
public class CommonFileStreamParam implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * fileData is stored and returned as the same array, not a copy.
	 */
	private byte[] fileData;

	public byte[] getFileData() {
		return fileData;
	}

	public void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}
}
