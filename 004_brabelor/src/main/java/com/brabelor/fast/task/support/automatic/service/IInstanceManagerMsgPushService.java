/*
 * Declares queries that read InstanceManager records, the pojo bound through @GenericPojo, for
 * message pushing. Both queries take a list of strings plus a string-to-string parameter map and
 * return InstanceManager lists. They differ in the integer startType that only queryInstanceInfo
 * takes.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.vo.InstanceManagerMsgPushVo;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 进程实例信息
 */
@RestfulSupported
@GenericPojo(pojo = InstanceManager.class)
public interface IInstanceManagerMsgPushService extends IServiceBus {


    /**
     * Linked as "queryInstanceInfo" with InstanceManagerMsgPushVo as argument type. startType is a
     * primitive int, so the caller must always supply a value, since null cannot be passed.
     */
    @LinkControllerMethod(value = "queryInstanceInfo", arguTypes = {InstanceManagerMsgPushVo.class})
    List<InstanceManager> queryInstanceInfo(
            @LinkControllerMethodArgu("arrayList") ArrayList<String> arrayList,
            @LinkControllerMethodArgu("startType") int startType,
            @LinkControllerMethodArgu("paramMap") HashMap<String, String> paramMap
    );

    /**
     * Same inputs as queryInstanceInfo minus startType, linked as "queryProcessInfo".
     */
    @LinkControllerMethod(value = "queryProcessInfo", arguTypes = {InstanceManagerMsgPushVo.class})
    List<InstanceManager> queryProcessInfo(
            @LinkControllerMethodArgu("arrayList") ArrayList<String> arrayList,
            @LinkControllerMethodArgu("paramMap") HashMap<String, String> paramMap
    );


}
