/*
 * Answers the dynamic parameter data request for automatic tasks by having the automatic process
 * service query all processes. getParamDynamicData returns null whatever the query finds.
 */
package com.brabelor.fast.task.task.taskregister.impl;

import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.List;

public class ProcessDataService implements IAutomaticTaskDynamicService {

    @Override
    public List<TaskDynamicData> getParamDynamicData() {
        IAutomaticProcessService processService=YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
        processService.queryAllProcess();
        return null;
    }

}
