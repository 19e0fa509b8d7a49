/*
 * JSON request body of the importData endpoint, bundling the uploaded package and the isCover text
 * that ISourceService.importData takes as two separate parameters.
 */
package com.brabelor.fast.runtime.support.resource.source.vo;

import java.io.Serializable;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** An uploaded data-resource package and whether existing rows are overwritten ("true"). */
public class SaveImportDateVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private FileTrans fileTrans;
	private String isCover;

	public FileTrans getFileTrans() {
		return fileTrans;
	}

	public void setFileTrans(FileTrans fileTrans) {
		this.fileTrans = fileTrans;
	}

	public String getIsCover() {
		return isCover;
	}

	public void setIsCover(String isCover) {
		this.isCover = isCover;
	}
}
