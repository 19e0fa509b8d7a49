/*
 * Serves the dynamic-parameter endpoint by handing each call to a
 * CustomSqlQueryDblinkDynamicService created locally and exposed as an
 * IAutomaticTaskDynamicService.
 */
package com.brabelor.fast.task.automatic.taskimp.controller.impl;

import com.brabelor.fast.task.automatic.taskimp.CustomSqlQueryDblinkDynamicService;
import com.brabelor.fast.task.automatic.taskimp.controller.ICustomSqlQueryDataTypeDynamicController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.factory.RestfulLocalServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.List;

public class CustomSqlQueryDataTypeDynamicControllerImpl extends AbstractBaseController<IAutomaticTaskDynamicService>
        implements ICustomSqlQueryDataTypeDynamicController {
    @Override
    public IAutomaticTaskDynamicService getService() {
        // Looks the service up by implementation class name through the service factory, then
        // wraps it with the local RESTful proxy factory; the lookup runs again on every call.
        return (IAutomaticTaskDynamicService) RestfulLocalServiceFactory
                .createService(IAutomaticTaskDynamicService.class, YssServiceFactory.getInstance()
                        .createServiceByImplClass(IAutomaticTaskDynamicService.class,
                                CustomSqlQueryDblinkDynamicService.class.getName()));
    }

    /**
     * Returns whatever option list the delegated service produces; nothing here filters or
     * reorders it.
     */
    public List<TaskDynamicData> getParamDynamicData() {
        return this.getService().getParamDynamicData();
    }
}
