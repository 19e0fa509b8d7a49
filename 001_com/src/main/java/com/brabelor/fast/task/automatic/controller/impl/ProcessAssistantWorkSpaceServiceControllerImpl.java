/*
 * Answers process-assistant queries by passing the operation type, handle result, current user and
 * execution date to IProcessAssistantWorkSpaceService. The service's result is then converted by
 * the inherited queryResToT into a RestfulQueryResult of ProcessAssistant.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IProcessAssistantWorkSpaceServiceController;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessAssistant;
import com.brabelor.fast.task.support.automatic.panel.service.IProcessAssistantWorkSpaceService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

public class ProcessAssistantWorkSpaceServiceControllerImpl extends AbstractBaseServiceBusController<ProcessAssistant, IProcessAssistantWorkSpaceService> implements IProcessAssistantWorkSpaceServiceController {
    @Override
    public RestfulQueryResult<ProcessAssistant> queryProcessAssistantData(String operType, String handleResult, String currentUser, String exeDate) {
        // The four strings are forwarded in their declared order, with no checks on any of them.
        return this.queryResToT(this.getService().queryProcessAssistantData(operType,handleResult,currentUser,exeDate));
    }
}
