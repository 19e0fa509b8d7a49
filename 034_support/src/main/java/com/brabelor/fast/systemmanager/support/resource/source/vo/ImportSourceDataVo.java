/*
 * Bundles the FileTrans and isCover string that importData takes into one bean marked
 * @ControllerMixArgu; both fields start null and the accessors read and write them unchanged.
 */
package com.brabelor.fast.systemmanager.support.resource.source.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

@ControllerMixArgu
public class ImportSourceDataVo {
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
