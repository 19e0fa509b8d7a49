package com.brabelor.fast.runtime.support.clientUpdate.service;

/** Throttles concurrent client-update downloads by MAC address. */
public interface IClientDownloadControlService {

	String canDownLoadUpdateFile(String mac);

	String finishDownLoadUpdateFile(String mac);
}
