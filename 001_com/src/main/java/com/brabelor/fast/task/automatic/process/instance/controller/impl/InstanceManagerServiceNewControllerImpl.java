/*
 * Routes queries about process and task instances to IInstanceManagerServiceNew via getService().
 * Each method hands its argument straight to the service method of the same name. Only
 * queryByConditionAll wraps the result, using the inherited queryResToT to produce a
 * RestfulQueryResult. The class holds no state, so the calls can be made in any order.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IInstanceManagerServiceNewController;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerServiceNew;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

public class InstanceManagerServiceNewControllerImpl extends AbstractBaseServiceBusController<InstanceManager,IInstanceManagerServiceNew> implements IInstanceManagerServiceNewController{
    @Override
    public List<InstanceManager> queryMutiInstance(HashMap<String, Object> paramMap) {
        return getService().queryMutiInstance(paramMap);
    }

    @Override
    public List<InstanceManager> querySingleInstance(HashMap<String, Object> paramMap) {
       return getService().querySingleInstance(paramMap);
    }

    @Override
    public RestfulQueryResult<InstanceManager> queryByConditionAll(HashMap<String, Object> paramMap) {
        // The service result is converted by queryResToT before it is returned; this is the only
        // wrapped result in the class.
        return queryResToT(getService().queryByConditionAll(paramMap));
    }

    @Override
    public List<InstanceManager> queryProcessInstanceDataByParam(HashMap<String, Object> paramMap){
        return getService().queryProcessInstanceDataByParam(paramMap);
    }

    @Override
    public InstanceManager queryLaterstRunningTaskByProcInstId(String procInstId) {
        return getService().queryLaterstRunningTaskByProcInstId(procInstId);
    }

    @Override
    public String getServerCurrentTime() {
        // The time arrives from the service side as a String, so its format is whatever the
        // service produces.
        return getService().getServerCurrentTime();
    }

}
