/*
 * Looks up the ProcessInstanceBatch for a business date by forwarding the date string to
 * IProcessInstanceBatchService and returning its result.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceBatch;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceBatchService;
import com.brabelor.fast.task.support.automatic.service.controller.IProcessInstanceBatchServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class ProcessInstanceBatchServiceControllerImpl extends AbstractBaseServiceBusController<ProcessInstanceBatch, IProcessInstanceBatchService> implements IProcessInstanceBatchServiceController {
    @Override
    public ProcessInstanceBatch getBatchByDate(String bizDate) {
        // The date stays a String whose format is not checked here; it goes to the service as
        // given.
        return getService().getBatchByDate(bizDate);
    }
}
