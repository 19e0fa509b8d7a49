/*
 * Serves the task status for a set of query parameters by delegating to a DAO built on the shared
 * database pool.
 */
package com.brabelor.fast.task.automatic.ittech.service;

import com.brabelor.fast.task.automatic.ittech.dao.ITTechnologyWorkSpaceTaskStatusDao;
import com.brabelor.fast.task.automatic.ittech.dao.ITTechnologyWorkSpaceTaskStatusSqlBuilder;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceTaskStatusPojo;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpaceTaskStatusService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;

public class ITTechnologyWorkSpaceTaskStatusService extends ServiceBus<ITTechnologyWorkSpaceTaskStatusService> implements IITTechnologyWorkSpaceTaskStatusService {
    private ITTechnologyWorkSpaceTaskStatusDao taskStatusDao = null;

    /**
     * The DAO is kept both in its own typed field and in the inherited dao field, so both refer to
     * the same instance.
     */
    public ITTechnologyWorkSpaceTaskStatusService() {
        this.taskStatusDao = new ITTechnologyWorkSpaceTaskStatusDao(DbPoolFactory.getInstance().getPool(), new ITTechnologyWorkSpaceTaskStatusSqlBuilder());
        this.dao = this.taskStatusDao;
    }

    @Override
    public ITTechnologyWorkSpaceTaskStatusPojo queryTaskStatus(HashMap<String, String> paramMap) {
        // The param map goes to the DAO untouched; this method adds no defaults, checks or error
        // handling.
        return this.taskStatusDao.queryTaskStatus(paramMap);
    }
}
