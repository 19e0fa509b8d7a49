/*
 * Declares lookups over FileDownloadManagerPojo behind IServiceBus. queryAll returns a list,
 * queryByCode takes a pojo as its query and returns one, queryUsedByCode maps a code to a String,
 * and queryGroups returns strings.
 */
package com.brabelor.uco.dataintegration.support.api.download.services;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.api.download.pojo.FileDownloadManagerPojo;
import java.util.List;

@RestfulSupported
public interface IFileDownloadManagerService extends IServiceBus {

	List<FileDownloadManagerPojo> queryAll();

	FileDownloadManagerPojo queryByCode(FileDownloadManagerPojo objQuery);

	String queryUsedByCode(String code);

	List<String> queryGroups();
}
