/*
 * Packs the two arguments of the IResourceMgrService upload overloads that take only a virtual
 * path and a FileTrans; unlike UploadFileMgrVo it has no ResourceMgr.
 */
package com.brabelor.framework.resource.mgr.vo;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;
/** Arguments of an upload to a virtual path. */
public class UploadFileVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String virtualPath;

	public String getVirtualPath() {
		return virtualPath;
	}

	public void setVirtualPath(String virtualPath) {
		this.virtualPath = virtualPath;
	}

	private FileTrans file;

	public FileTrans getFile() {
		return file;
	}

	public void setFile(FileTrans file) {
		this.file = file;
	}
}
