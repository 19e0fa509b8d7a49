/*
 * Exposes the download-control service's two calls as a controller, passing each MAC unchanged to
 * the service from getService and returning that service's string reply.
 */
package com.brabelor.fast.runtime.clientUpdate.control.impl;

import com.brabelor.fast.runtime.support.clientUpdate.controller.IClientDownloadControlServiceController;
import com.brabelor.fast.runtime.support.clientUpdate.service.IClientDownloadControlService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class ClientDownloadControlServiceControllerImpl extends AbstractBaseController<IClientDownloadControlService> implements IClientDownloadControlServiceController {

    /**
     * 判断客户端是否可以下载更新程序
     */
    @Override
    public String canDownLoadUpdateFile(String mac) {
        // The MAC is not checked here, so handling of null or malformed values is left entirely to
        // the service.
        return getService().canDownLoadUpdateFile(mac);
    }

    /**
     * 客户端下载更新文件结束
     */
    @Override
    public String finishDownLoadUpdateFile(String mac) {
        return getService().finishDownLoadUpdateFile(mac);
    }
}
