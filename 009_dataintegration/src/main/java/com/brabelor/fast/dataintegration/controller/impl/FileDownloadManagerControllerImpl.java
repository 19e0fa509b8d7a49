/*
 * Queries the file download registry: all entries, code groups, one entry by code, and where a
 * code is used. Each call goes unchanged to the IFileDownloadManagerService from getService(), and
 * its result is returned as is, with no state kept here.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.api.download.pojo.FileDownloadManagerPojo;
import com.brabelor.uco.dataintegration.support.api.download.services.IFileDownloadManagerService;
import com.brabelor.uco.dataintegration.support.controller.IFileDownloadManagerController;

import java.util.List;

public class FileDownloadManagerControllerImpl extends AbstractBaseServiceBusController<FileDownloadManagerPojo, IFileDownloadManagerService> implements IFileDownloadManagerController {
    /**
     * 查询所有的文件信息
     */
    public List<FileDownloadManagerPojo> queryAll() {
        return this.getService().queryAll();
    }

    /**
     * 根据文件编码查询文件的使用情况
     */
    public String queryUsedByCode(String code) {
        return this.getService().queryUsedByCode(code);
    }

    /**
     * 查询文件编码组
     */
    public List<String> queryGroups(){
        return this.getService().queryGroups();
    }

    /**
     * 根据编码查询一条数据
     */
    public FileDownloadManagerPojo queryByCode(FileDownloadManagerPojo objQuery){
        // The query pojo is handed over whole, so the service decides which of its fields select
        // the entry.
        return this.getService().queryByCode(objQuery);
    }
}
