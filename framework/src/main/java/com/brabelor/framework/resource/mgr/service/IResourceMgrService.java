package com.brabelor.framework.resource.mgr.service;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** The resource store: files kept under the store folder (implemented by the system manager bundle). */
public interface IResourceMgrService {

	Object uploadWithNewPath(String folder, FileTrans file) throws Exception;

	FileTrans downLoad(String fileName, String flag) throws Exception;
}
