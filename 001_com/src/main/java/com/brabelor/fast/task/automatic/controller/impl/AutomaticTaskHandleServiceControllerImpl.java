/*
 * Forwards task handling, result recording and execution calls to the IAutomaticTaskHandleService
 * from the inherited getService(). Each method returns void, so the caller learns of a failure
 * only through an exception thrown by the service, which is not caught here.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskHandleVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskHandleService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticTaskHandleServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class AutomaticTaskHandleServiceControllerImpl extends AbstractBaseController<IAutomaticTaskHandleService> implements IAutomaticTaskHandleServiceController {
    @Override
    public void handTask(AutoTaskHandleVo automaticTaskHandleVo) {
        getService().handTask(automaticTaskHandleVo);
    }

    @Override
    public void recodeTaskResult(AutoTaskHandleVo automaticTaskHandleVo) {
        getService().recodeTaskResult(automaticTaskHandleVo);
    }

    @Override
    public void executeTask(String processInstanceId, String taskInstanceId) {
        // Arguments go to the service in this order: process instance id first, then task instance
        // id.
        getService().executeTask(processInstanceId, taskInstanceId);
    }


}
