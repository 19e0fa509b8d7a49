/*
 * Service-bus contract with two upload methods taking a CommonFileStreamParam; only FileTransport
 * also takes a storePath, and both return a String.
 */
package com.brabelor.fast.systemmanager.support.fileupload.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.runtime.pojo.fileupload.CommonFileStreamParam;

public interface ICommonFileUploadService extends IServiceBus{

	public String FileTransport(CommonFileStreamParam FileStream,String storePath);

	public String uploadLicenseFile(CommonFileStreamParam FileStream);

}
