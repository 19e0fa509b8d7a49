/*
 * Declares InstanceManager queries driven by String-to-Object parameter maps, a paged-style
 * QueryRes lookup, a latest-running-task lookup and the server's current time.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * 自动化调度平台-节点实例信息表
 *
 */
@RestfulSupported
        @GenericPojo(pojo = InstanceManager.class)
public interface IInstanceManagerServiceNew extends IServiceBus {

    /**
     * Same criteria map as IInstanceManagerService.queryMutiInstance, but the result is typed as
     * InstanceManager.
     */
    List<InstanceManager> queryMutiInstance(HashMap<String,Object> param);


    List<InstanceManager> querySingleInstance(HashMap<String,Object> param);


    /**
     * Returns a QueryRes wrapper rather than a list.
     */
    QueryRes queryByConditionAll(HashMap<String,Object> param);

    List<InstanceManager> queryProcessInstanceDataByParam(HashMap<String, Object> param);

    /**
     * Returns a single InstanceManager for one process instance id.
     */
    InstanceManager queryLaterstRunningTaskByProcInstId(String procInstId);

    /**
     * 获取服务器时分秒时间
     * @return
     */
    String getServerCurrentTime();
}
