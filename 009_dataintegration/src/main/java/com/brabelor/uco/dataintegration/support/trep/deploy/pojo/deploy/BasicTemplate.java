/*
 * Groups one ExportFile with two string settings, listHead and persistence. Deploy holds one of
 * these beside its Info, so a Deploy tree reaches the ExportFile through it.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

public class BasicTemplate extends BasePojo {
	private ExportFile exportFile;

	private String listHead;

	private String persistence;

	public ExportFile getExportFile() {
		return exportFile;
	}

	public void setExportFile(ExportFile exportFile) {
		this.exportFile = exportFile;
	}

	public String getListHead() {
		return listHead;
	}

	public void setListHead(String listHead) {
		this.listHead = listHead;
	}

	public String getPersistence() {
		return persistence;
	}

	public void setPersistence(String persistence) {
		this.persistence = persistence;
	}

}
