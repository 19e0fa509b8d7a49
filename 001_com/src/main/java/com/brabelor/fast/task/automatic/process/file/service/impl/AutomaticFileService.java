/*
 * Serves the automatic-process file records by passing each query, update, delete and
 * insert-or-update call straight to one AutoFileDao, adding no checks or logic of its own. The
 * constructor builds that DAO, and a second DAO for matched interfaces, over the pool from
 * DbPoolFactory. It also stores the file DAO in the inherited dao field, so this class and its
 * ServiceBus base work through the same instance.
 */
package com.brabelor.fast.task.automatic.process.file.service.impl;

import com.brabelor.fast.task.automatic.process.file.dao.AutoFileDao;
import com.brabelor.fast.task.automatic.process.file.dao.AutoFileSqlBuilder;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoMatchInterfaceDao;
import com.brabelor.fast.task.automatic.process.interFace.dao.AutoMatchInterfaceSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.Date;
import java.util.List;

/**
 * 自动结算流程文件件列表服务实现
 */
public class AutomaticFileService extends ServiceBus<AutomaticFileService> implements
        IAutomaticFileService {

    /**
     * Built once in the constructor and used by every method below; none of them reassign it.
     */
    private AutoFileDao serviceDao = null;

    private AutoMatchInterfaceDao autoMatchInterfaceDao = null;

    public AutomaticFileService() {
        // Both DAOs are built over the pool that DbPoolFactory returns, each with its own SQL
        // builder.
        this.serviceDao = new AutoFileDao(DbPoolFactory.getInstance().getPool(), new AutoFileSqlBuilder());
        this.autoMatchInterfaceDao = new AutoMatchInterfaceDao(DbPoolFactory.getInstance().getPool(), new AutoMatchInterfaceSqlBuilder());
        // The inherited dao field must point at the same AutoFileDao, or work done through the
        // base class would go through a different DAO.
        this.dao = this.serviceDao;
    }

    @Override
    public List<AutoFile> queryByProcessCodeAndTaskIdAndDate(String processCode, String taskId, Date date) {
        // Process code, task ID and date are forwarded unchanged, so any filtering and any
        // handling of null or empty arguments is left to the DAO.
        return this.serviceDao.queryByProcessCodeAndTaskIdAndDate(processCode, taskId, date);
    }

    @Override
    public void updateFileByProcessCodeAndTaskIdAndDateAndFilename(String interfaceName, String interfaceGroup,
                                                                   String processCode, String taskId, Date date, String fileName) {
        // The arguments reach the DAO in the order they arrive, and no validation happens here.
        this.serviceDao.updateFileByProcessCodeAndTaskIdAndDateAndFilename(interfaceName, interfaceGroup, processCode, taskId, date, fileName);
    }

    @Override
    public List<AutoFile> queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(String processCode, String taskId,
                                                                                    String processInstantId, String taskInstantId,
                                                                                    Date date) {
        // This is the same lookup as the one above, with the process instance ID and the task
        // instance ID added as further arguments.
        return this.serviceDao.queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(processCode, taskId, processInstantId, taskInstantId, date);
    }

    @Override
    public void updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(String interfaceName, String interfaceGroup,
                                                                                         String processCode, String taskId, String c_INSTANCE_ID,
                                                                                         String c_TASK_INSTANCE_ID, Date date, String fileName) {
        // The instance ID arguments are passed in the positions the DAO method declares, between
        // the task ID and the date.
        this.serviceDao.updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(interfaceName, interfaceGroup, processCode, taskId, c_INSTANCE_ID, c_TASK_INSTANCE_ID, date, fileName);

    }

    @Override
    public void deleteAutoFile(List<AutoFile> lstDeleteFile) {
        // Whatever the DAO does for an empty or null list applies unchanged, because this method
        // adds no guard.
        this.serviceDao.deleteAutoFile(lstDeleteFile);
    }

    @Override
    public void insertOrUpdate(List<AutoFile> lstAutoFile) {
        // Whether each record is inserted or updated is decided by the DAO.
        this.serviceDao.insertOrUpdate(lstAutoFile);
    }

    @Override
    public void insertOrUpdateWithProcessCodeAndTaskId(List<AutoFile> lstAutoFile) {
        // This variant hands the list to a DAO method whose name ties the insert-or-update to the
        // process code and task ID.
        this.serviceDao.insertOrUpdateWithProcessCodeAndTaskId(lstAutoFile);
    }
}
