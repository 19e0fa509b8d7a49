/*
 * Declares the operations the log controller forwards to; each takes a path string and returns a
 * string, a FileTrans or an int.
 */
package com.brabelor.fast.servicecenter.support.remote.log;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/**
 * 服务中心日志服务接口
 *
 */
public interface IServiceCenterLogService {

    String getLogTree(String rootPath);

    String getLogContentByPath(String file);

    FileTrans getLogFileByPath(String file, int startLine);

    int getLogFileLengthByPath(String file);

    String compressFolder(String folder);

    String deleteFileAbs(String file);
}
