/*
 * Unpacks an InstanceManagerMsgPushVo request object into separate arguments for
 * IInstanceManagerMsgPushService and returns the service's InstanceManager list unchanged. No
 * state is kept, so the two queries are independent.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IInstanceManagerMsgPushServiceController;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerMsgPushService;
import com.brabelor.fast.task.support.automatic.vo.InstanceManagerMsgPushVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class InstanceManagerMsgPushServiceControllerImpl extends AbstractBaseServiceBusController<InstanceManager,IInstanceManagerMsgPushService> implements IInstanceManagerMsgPushServiceController{

    public List<InstanceManager> queryInstanceInfo(InstanceManagerMsgPushVo vo) {
        // Three vo fields feed the instance query: the array list, the start type and the
        // parameter map. The vo is dereferenced unchecked, so a null vo throws
        // NullPointerException here.
        return getService().queryInstanceInfo(vo.getArrayList(),vo.getStartType(),vo.getParamMap());
    }

    public List<InstanceManager> queryProcessInfo(InstanceManagerMsgPushVo vo){
        // Like the instance query but without the start type, so only the array list and the
        // parameter map reach the service.
        return getService().queryProcessInfo(vo.getArrayList(),vo.getParamMap());
    }


}
