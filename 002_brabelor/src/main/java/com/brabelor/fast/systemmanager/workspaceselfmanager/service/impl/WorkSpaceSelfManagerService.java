/*
 * Builds the work-space self-manager service by wiring a DAO to a pooled database source and a SQL
 * builder, then handing it to the ServiceBus base.
 */
package com.brabelor.fast.systemmanager.workspaceselfmanager.service.impl;

import com.brabelor.fast.systemmanager.support.workspaceselfmanager.service.IWorkSpaceSelfManagerService;
import com.brabelor.fast.systemmanager.workspaceselfmanager.dao.WorkSpaceSelfManagerDao;
import com.brabelor.fast.systemmanager.workspaceselfmanager.dao.WorkSpaceSelfManagerSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class WorkSpaceSelfManagerService extends ServiceBus<WorkSpaceSelfManagerService> implements IWorkSpaceSelfManagerService {
    private WorkSpaceSelfManagerDao serviceDao = null;

    public WorkSpaceSelfManagerService() throws Exception {
        // Any exception from the pool factory or the DAO setup escapes the constructor, so no
        // service object exists without a DAO.
        serviceDao = new WorkSpaceSelfManagerDao(DbPoolFactory.getInstance().getPool(),
                new WorkSpaceSelfManagerSqlBuilder());
        // The inherited dao field gets the same instance so base-class operations can use it,
        // while serviceDao keeps the concrete type.
        dao = serviceDao;
    }
}
