/*
 * Declares queries of process-instance dimension records: a generic condition query and a lookup
 * of all dimensions belonging to one process instance.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceDimension;
import com.brabelor.fast.task.support.automatic.vo.IProcessInstanceDimensionServiceControllerVo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * 进程维度
 */
@RestfulSupported
public interface IProcessInstanceDimensionService extends IServiceBus {


    /**
     * Takes a criteria map and a Class<?> naming the record type wanted, and returns generic
     * BasePojo items that the caller must cast to that class.
     */
    @LinkControllerMethod(value = "queryByCondition", arguTypes = {IProcessInstanceDimensionServiceControllerVo.class})
    List<BasePojo> queryByCondition(
            @LinkControllerMethodArgu("paraMap") HashMap<String, Object> paraMap,
            @LinkControllerMethodArgu("clazz") Class<?> clazz
    );

    /**
     * Returns every ProcessInstanceDimension tied to one process instance id.
     */
    List<ProcessInstanceDimension> queryInstanceDimensionByInstanceId(String processInstanceId);

}
