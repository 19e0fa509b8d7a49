/*
 * ControllerMixArgu bean pairing a CommonFileStreamParam with a storePath string, the same two
 * parameter types FileTransport in ICommonFileUploadService takes; both fields start null and the
 * accessors store and return them unchanged.
 */
package com.brabelor.fast.systemmanager.support.fileupload.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

@ControllerMixArgu
public class FileTransportVo {

	private CommonFileStreamParam fileStream;
	private String storePath;

	public CommonFileStreamParam getFileStream() {
		return fileStream;
	}

	public void setFileStream(CommonFileStreamParam fileStream) {
		this.fileStream = fileStream;
	}

	public String getStorePath() {
		return storePath;
	}

	public void setStorePath(String storePath) {
		this.storePath = storePath;
	}


}
