/*
 * Serves the automatic-task panel by handing each query to AutoBusiDecoupleDao, which the
 * constructor binds to the default database pool, and by fetching two lookups from other services.
 * The three date-keyed queries return a new empty list at once when exeDate is null or empty, so
 * the DAO is never called with a blank date. The task-item and process services are obtained from
 * the service factory on first use and cached in static fields, so every instance of this class
 * shares them.
 */
package com.brabelor.fast.task.automatic.panel.service.impl;

import com.brabelor.fast.task.automatic.panel.dao.AutoBusiDecoupleDao;
import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutoBusiDecoupleService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 业务线解耦方法实现类
 */
public class AutoBusiDecoupleService extends ServiceBus<AutoBusiDecoupleService> implements IAutoBusiDecoupleService {
    /**
     * Built once per instance and also assigned to the inherited dao field, so this class and the
     * base class use the same DAO object.
     */
    private AutoBusiDecoupleDao serviceDao = null;
    /**
     * Static, so it is shared by all instances; it stays null until the first queryRetTaskKeyMap
     * call, and stays null if the factory returns null, so the next call asks the factory again.
     */
    private static ITaskItemService itemService = null;
    private static IAutomaticProcessService procService = null;
    public AutoBusiDecoupleService() {
        // Connections for every DAO query come from the default pool held by DbPoolFactory.
        serviceDao = new AutoBusiDecoupleDao(DbPoolFactory.getInstance().getPool(), null);
        this.dao = serviceDao;

    }

    @Override
    public Map<String, String> querySYSModelMapByYwx(String c_Paraent_Value,String Ywx) {
        return serviceDao.querySYSModelMapByYwx(c_Paraent_Value,Ywx);
    }

    @Override
    public List<CustomerParamPojo> queryCustomMonitorParam() {
        return serviceDao.queryCustomMonitorParam();
    }

    @Override
    public List<BEN_RECORD> querySpecificalFieldsById(String processInstId, String taskInstId, String c_Item_code,String exeDate) {
        return serviceDao.querySpecificalFieldsById(processInstId,taskInstId,c_Item_code,exeDate);
    }

    @Override
    public HashMap<String, List<String>> queryEnableProcessDimension() {

        return serviceDao.queryEnableProcessDimension();
    }

    @Override
    public List<AutoTaskConfigParam> queryEnableProcessTaskConfig() {
        return serviceDao.queryEnableProcessTaskConfig();
    }

    @Override
    public HashMap<String, String> queryImportGroupData() {
        return serviceDao.queryImportGroupData();
    }

    @Override
    public List<ProcessInstance> queryLatestProcInstByExeDate(String exeDate) {
        // A null or empty date returns a fresh mutable empty list without touching the database;
        // for example "" gives [] and the DAO is never reached.
        if (StringUtil.IsNullOrEmpty(exeDate))
        {
            return  new ArrayList<>();
        }
        return serviceDao.queryLatestProcInstByExeDate(exeDate);
    }

    @Override
    public List<BEN_RECORD> queryBusiExeResultByExeDate(String exeDate) {
        if (StringUtil.IsNullOrEmpty(exeDate))
        {
            return  new ArrayList<>();
        }
        return serviceDao.queryBusiExeResultByExeDate(exeDate);
    }

    @Override
    public List<TaskInstant> queryTaskInstByExeDate(String exeDate) {
        if (StringUtil.IsNullOrEmpty(exeDate))
        {
            return  new ArrayList<>();
        }
        return serviceDao.queryTaskInstByExeDate(exeDate);
    }

    @Override
    public List<AutoProcessTask> queryEnableProcessTaskBase() {
        return serviceDao.queryEnableProcessTaskBase();
    }

    @Override
    public HashMap<String, String> queryRetTaskKeyMap() {
        // Lazy creation: the first call asks the factory, and later calls reuse the cached static
        // reference.
        if (itemService == null) {
            itemService = YssServiceFactory.getInstance().createService(ITaskItemService.class);
        }

        // If the factory could not supply the service, an empty map is returned so callers can
        // iterate the result without a null check.
        if (itemService == null)
        {
            return new HashMap<>();
        }

        return itemService.getKeyConvertMap();
    }

    @Override
    public List<AutoProcess> queryEffetProcess() {
        // Same lazy, static caching as itemService; the first call creates the service and later
        // calls on any instance reuse it.
        if (procService == null) {
            procService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
        }
        return procService.queryAllEffectProcess();
    }
}
