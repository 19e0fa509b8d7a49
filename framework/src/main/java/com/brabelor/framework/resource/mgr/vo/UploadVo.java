/*
 * Packs the three arguments of IResourceMgrService.upload: the ResourceMgr with the entry's
 * fields, the virtual code and the FileTrans to store. Unlike UploadFileMgrVo, it names the target
 * by virtual code, not by virtual path.
 */
package com.brabelor.framework.resource.mgr.vo;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
/** Arguments of an upload: resource, virtual code and file. */
public class UploadVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private ResourceMgr mgr;

	public ResourceMgr getMgr() {
		return mgr;
	}

	public void setMgr(ResourceMgr mgr) {
		this.mgr = mgr;
	}

	/**
	 * A virtual code, not a path; UploadFileMgrVo and UploadFileVo carry a virtual path instead.
	 */
	private String virtualCode;

	public String getVirtualCode() {
		return virtualCode;
	}

	public void setVirtualCode(String virtualCode) {
		this.virtualCode = virtualCode;
	}

	private FileTrans file;

	public FileTrans getFile() {
		return file;
	}

	public void setFile(FileTrans file) {
		this.file = file;
	}
}
