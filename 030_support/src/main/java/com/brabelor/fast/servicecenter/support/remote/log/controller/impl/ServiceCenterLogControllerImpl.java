/*
 * Controller for service-center logs that adds no logic of its own. Each method passes its
 * arguments unchanged to the service returned by getService() from AbstractBaseController and
 * returns that service's result as is. Its behavior on missing files, null paths or unusual start
 * lines is therefore whatever the service does.
 */
package com.brabelor.fast.servicecenter.support.remote.log.controller.impl;

import com.brabelor.fast.servicecenter.support.remote.log.IServiceCenterLogService;
import com.brabelor.fast.servicecenter.support.remote.log.controller.IServiceCenterLogController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/**
 * 服务中心日志 Controller类
 *
 */
public class ServiceCenterLogControllerImpl extends AbstractBaseController<IServiceCenterLogService> implements IServiceCenterLogController {
    @Override
    public String getLogTree(String folderPath) {
        return getService().getLogTree(folderPath);
    }

    @Override
    public String getLogContentByPath(String filePath) {
        return getService().getLogContentByPath(filePath);
    }

    @Override
    public FileTrans getLogFileByPath(String filePath, int startLine) {
        // startLine is forwarded as given, with no range check at this layer.
        return getService().getLogFileByPath(filePath, startLine);
    }

    @Override
    public int getLogFileLengthByPath(String filePath) {
        return getService().getLogFileLengthByPath(filePath);
    }

    @Override
    public String compressFolder(String filePath) {
        return getService().compressFolder(filePath);
    }

    @Override
    public String deleteFileAbs(String filePath) {
        return getService().deleteFileAbs(filePath);
    }
}
