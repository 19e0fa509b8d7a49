package com.brabelor.fast.runtime.support.clientUpdate.service;

import java.io.File;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** Desktop-client auto-update: update.xml, version zips and the update exe for a client. */
public interface IClientUpdateService {

	FileTrans getUpdateExe();

	File getUpdateFile(String version,String clientIp);

	FileTrans getUpdateXml(String clientIp);

	void initUpdateFile();
}
