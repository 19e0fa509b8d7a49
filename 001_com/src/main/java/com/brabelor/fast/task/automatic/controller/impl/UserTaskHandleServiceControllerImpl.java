/*
 * Serves user task-handling queries from IUserTaskHandleService: user tasks by user code and role,
 * main data by a parameter map, and process roles by user code. Only the role lookup adds error
 * handling.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.task.support.automatic.controller.IUserTaskHandleServiceController;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskDetail;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IUserTaskHandleService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class UserTaskHandleServiceControllerImpl
        extends AbstractBaseServiceBusController<UserTaskDetail, IUserTaskHandleService>
        implements IUserTaskHandleServiceController {
    public List<UserTaskPojo> queryUserTask(String userCode, String role) {
        return this.getService().queryUserTask(userCode, role);
    }

    public List<UserTaskDetail> queryMainData(HashMap<String, String> params) {
        return this.getService().queryMainData(params);
    }

    public List<AutoProcessRole> queryRolesByUserCode(String userCode) {
        // Any exception from the service is caught, logged with its stack trace, and rethrown,
        // so callers get an exception rather than null.
        try {
            return this.getService().queryRolesByUserCode(userCode);
        } catch (Exception exception) {
            this.logger.error(exception.getMessage(), exception);
            // The wrapper is unchecked and keeps the original exception as its cause. Runtime
            // exceptions are wrapped as well, so callers see IllegalStateException rather than the
            // service's own exception type.
            throw new IllegalStateException(exception.getMessage(), exception);
        }
    }
}
