package com.brabelor.framework.msg.cluster;

import java.io.Serializable;
import java.util.List;

/** A deploy-space operation sent to the other nodes: install (with the files) or uninstall (of the codes) of a deploy type; uuid marks the sender. */
public class DeployInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuid;
	private String oper;
	private String type;
	private String[] codes;
	private List<FileInfo> fileInfoList;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getOper() {
		return oper;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String[] getCodes() {
		return codes;
	}

	public void setCodes(String[] codes) {
		this.codes = codes;
	}

	public List<FileInfo> getFileInfoList() {
		return fileInfoList;
	}

	public void setFileInfoList(List<FileInfo> fileInfoList) {
		this.fileInfoList = fileInfoList;
	}
}
