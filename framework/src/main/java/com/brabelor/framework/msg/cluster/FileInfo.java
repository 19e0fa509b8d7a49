package com.brabelor.framework.msg.cluster;

import java.io.Serializable;

/** A file sent to the cluster: its name and bytes. */
public class FileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private byte[] data;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
