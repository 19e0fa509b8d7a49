/*
 * Describes one install task: an install id, a path, a war name and the product lines taken from
 * that name, all set and read through plain accessors.
 */
package com.brabelor.fast.deploy.server.deploy.task.meta;

import com.brabelor.framework.api.distributed.ProductLine;

import java.util.List;

/**
 * DevOps安装任务：一个war及其名称中标识的产品线
 */
public class DeployTaskMeta {
	private String installId;
	private String path;
	private String warName;
	private List<ProductLine> lineList;

	public String getInstallId() {
		return installId;
	}

	public void setInstallId(String installId) {
		this.installId = installId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getWarName() {
		return warName;
	}

	public void setWarName(String warName) {
		this.warName = warName;
	}

	public List<ProductLine> getLineList() {
		return lineList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getLineList.
	 */
	public void setLineList(List<ProductLine> lineList) {
		this.lineList = lineList;
	}
}
