package com.brabelor.fast.task.automatic.clientcontroller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.api.controller.IAutomaticTaskDynamicController;

/**
 * 导入定时任务服务链接服务
 **/
@RestfulClient(serviceId = "osgi-unifypay", impl = "com.brabelor.unifypay.produce.task.impl.PrdAutoHkImpTaskService",productLine = ProductLine.UNIFYPAY,
        url = "com/brabelor/unifypay/produce/task/controller/IPrdAutoHkImpTaskServiceController", interfaceClass = IAutomaticTaskDynamicService.class,
        serviceMapId = "PrdAutoHkImpTaskService")
public interface IPrdAutoHkImpTaskServiceController extends IAutomaticTaskDynamicController {
}
