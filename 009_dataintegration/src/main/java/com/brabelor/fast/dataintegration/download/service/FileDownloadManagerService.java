/*
 * Exposes file-download-manager queries as a service. The constructor creates one DAO from the
 * shared connection pool and its SQL builder. Each query method passes its argument straight to
 * that DAO and returns the result unchanged.
 */
package com.brabelor.fast.dataintegration.download.service;

import com.brabelor.fast.dataintegration.download.dao.FileDownloadManagerDao;
import com.brabelor.fast.dataintegration.download.dao.FileDownloadManagerSqlBuilder;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.api.download.pojo.FileDownloadManagerPojo;
import com.brabelor.uco.dataintegration.support.api.download.services.IFileDownloadManagerService;

import java.util.List;

public class FileDownloadManagerService extends ServiceBus<FileDownloadManagerService> implements IFileDownloadManagerService{

    protected Logger logger = LogManager.getLogger(this.getClass());
    private FileDownloadManagerDao fileDownloadManagerDao = null;

    public FileDownloadManagerService() {
        super();
        // The DAO is created before any query can run. It is also stored in the inherited dao
        // field, so operations inherited from ServiceBus use this same instance.
        this.fileDownloadManagerDao = new FileDownloadManagerDao(DbPoolFactory.getInstance().getPool(),new FileDownloadManagerSqlBuilder());
        this.dao = fileDownloadManagerDao;
    }

    /**
     * 查询所有文件下载管理数据
     * @return
     */
    @Override
    public List<FileDownloadManagerPojo> queryAll() {
        return this.fileDownloadManagerDao.queryAll();
    }

    /**
     * 根据cfgCode 查询文件下载管理数据
     * @return
     */
    @Override
    public FileDownloadManagerPojo queryByCode(FileDownloadManagerPojo objQuery) {
        // Whatever fields of objQuery the DAO reads serve as the lookup; this method adds no
        // checks of its own.
        return this.fileDownloadManagerDao.queryByCode(objQuery);
    }

    /**
     * 根据编码查询使用情况
     * @param code
     * @return
     */
    @Override
    public String queryUsedByCode(String code) {
        return fileDownloadManagerDao.queryUsedByCode(code);
    }

    /**
     * 获取所有的group
     * @return
     */
    @Override
    public List<String> queryGroups() {
        return this.fileDownloadManagerDao.queryGroups();
    }
}
