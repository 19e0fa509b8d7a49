/*
 * Forwards instance-management requests to IInstanceManagerService, obtained through the inherited
 * getService(). Parameters pass through untouched, and results come back directly, except for the
 * multi-instance query, whose result goes through the inherited castToListT first.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstance;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerService;
import com.brabelor.fast.task.support.automatic.service.controller.IInstanceManagerServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class InstanceManagerServiceControllerImpl extends AbstractBaseServiceBusController<InstanceManager,IInstanceManagerService> implements IInstanceManagerServiceController{

    @Override
    public List<InstanceManager> queryMutiInstance(HashMap<String, Object> paraMap) {
        // Only this method routes its result through castToListT, which adapts the service's
        // return value to the List of InstanceManager declared here.
        return castToListT(getService().queryMutiInstance(paraMap));

    }

    @Override
    public String stopProcessManualValudate(List<InstanceManager> dataList) {

        return getService().stopProcessManualValudate(dataList);
    }

    @Override
    public List<String> queryPortByDateAndProcessCode(String processCode, String date) {


        // Both arguments stay strings and go to the service in the same order, process code then
        // date; no date parsing happens in this controller.
        return getService().queryPortByDateAndProcessCode(processCode, date);
    }

    @Override
    public List<TaskInstance> queryTaskInstanceByParam(TaskInstance queryParam) {

        return getService().queryTaskInstanceByParam(queryParam);
    }

}
