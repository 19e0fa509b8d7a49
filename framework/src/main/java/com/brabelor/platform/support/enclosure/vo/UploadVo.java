/*
 * Packs the folder and FileTrans of IDataEnclosureService.upload into one JSON body for
 * IDataEnclosureController.upload.
 */
package com.brabelor.platform.support.enclosure.vo;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** Arguments of a call (upload vo). */
public class UploadVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String folder;

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	/**
	 * The given FileTrans reference is kept as is.
	 */
	private FileTrans file;

	public FileTrans getFile() {
		return file;
	}

	public void setFile(FileTrans file) {
		this.file = file;
	}
}
