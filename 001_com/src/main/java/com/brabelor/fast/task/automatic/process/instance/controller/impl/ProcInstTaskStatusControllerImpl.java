/*
 * Passes a task result update for one process instance to IProcInstTaskStatusService without
 * altering any argument.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.service.IProcInstTaskStatusService;
import com.brabelor.fast.task.support.automatic.service.controller.IProcInstTaskStatusController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class ProcInstTaskStatusControllerImpl extends AbstractBaseServiceBusController<AutoTaskExeResult, IProcInstTaskStatusService> implements IProcInstTaskStatusController {
    @Override
    public void changeTaskResult(String resultCode, String processInstanceId, String taskInstId, String processCode, String taskId, String resultMessage) {
        // All six strings keep their order. processInstanceId, taskInstId, processCode and taskId
        // share a type, so a swapped pair would not be caught at compile time.
        getService().changeTaskResult(resultCode, processInstanceId, taskInstId, processCode, taskId, resultMessage);
    }
}
