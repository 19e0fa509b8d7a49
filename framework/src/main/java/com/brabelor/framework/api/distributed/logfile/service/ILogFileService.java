/*
 * Lists log files under a node name path, zips chosen files into a named archive returned as a
 * FileTrans, and deletes that temporary zip by the same name.
 */
package com.brabelor.framework.api.distributed.logfile.service;

import com.brabelor.framework.api.distributed.logfile.pojo.LogFile;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import java.util.List;
/** The log file service. */
public interface ILogFileService {

	List<LogFile> queryAllProductLinesLog(String nodeNamePath);

	FileTrans downProductLinesLog(List<String> fileList, String zipFileName);

	void deleteTempZipFile(String zipFileName);
}
