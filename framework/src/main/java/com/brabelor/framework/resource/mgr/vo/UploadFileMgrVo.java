/*
 * Packs the three arguments of the IResourceMgrService upload overloads that take a ResourceMgr, a
 * virtual path and a FileTrans, such as uploadWithNewPath and uploadWithOwnerPath.
 */
package com.brabelor.framework.resource.mgr.vo;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
/** Arguments of an upload of a resource to a virtual path. */
public class UploadFileMgrVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both objects are held by reference, so changes made to them after setting show through the
	 * getters.
	 */
	private ResourceMgr mgr;

	public ResourceMgr getMgr() {
		return mgr;
	}

	public void setMgr(ResourceMgr mgr) {
		this.mgr = mgr;
	}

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
