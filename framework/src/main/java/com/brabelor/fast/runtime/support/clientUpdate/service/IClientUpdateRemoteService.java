package com.brabelor.fast.runtime.support.clientUpdate.service;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** Client-update files of this node, served to the other nodes (whole or in chunks). */
public interface IClientUpdateRemoteService {

	String getDistrutedConfigXml(String productLine);

	FileTrans getUpdateExe();

	FileTrans getUpdateFile(String productLine,String version);

	FileTrans getUpdateFileChunck(String productLine,String version,Integer index, Integer chunckSize, Integer count);

	Integer getUpdateFileChunckSize(String productLine,String version);

	FileTrans getUpdateXml(String productLine);
}
