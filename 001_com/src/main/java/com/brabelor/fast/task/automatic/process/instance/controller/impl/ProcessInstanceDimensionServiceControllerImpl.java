/*
 * Serves ProcessInstanceDimension queries from IProcessInstanceDimensionService. A query is made
 * either by a parameter map and a class taken from a request vo, or by a single instance id.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceDimension;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceDimensionService;
import com.brabelor.fast.task.support.automatic.service.controller.IProcessInstanceDimensionServiceController;
import com.brabelor.fast.task.support.automatic.vo.IProcessInstanceDimensionServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class ProcessInstanceDimensionServiceControllerImpl extends AbstractBaseServiceBusController<ProcessInstanceDimension, IProcessInstanceDimensionService> implements IProcessInstanceDimensionServiceController {


    @Override
    public List<ProcessInstanceDimension> queryByCondition(IProcessInstanceDimensionServiceControllerVo processInstanceDimensionServiceControllerVo) {
        // The vo's map and class become the service's two arguments. The result then passes
        // through the inherited castToListT to match the declared list type.
        return castToListT(getService().queryByCondition(processInstanceDimensionServiceControllerVo.getParaMap(), processInstanceDimensionServiceControllerVo.getClazz()));
    }

    @Override
    public List<ProcessInstanceDimension> queryInstanceDimensionByInstanceId(String c_INSTANCE_ID) {
        // The id goes through unchanged; a null or empty id is not screened in this controller.
        return getService().queryInstanceDimensionByInstanceId(c_INSTANCE_ID);
    }
}
