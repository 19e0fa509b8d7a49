/*
 * Declares a REST client with no methods of its own, inheriting all of
 * IAutomaticTaskExecuteController.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Bound alone to serviceId osgi-unifypay and ProductLine.UNIFYPAY. The serviceId string and the
 * ProductLine constant are set separately, so changing one does not change the other.
 */
@RestfulClient(
        custom = "YSSUNIFYPAYPRD",
        serviceId = "osgi-unifypay" ,
        productLine = ProductLine.UNIFYPAY,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForYSSUNIFYPAYPRD extends IAutomaticTaskExecuteController {
}
