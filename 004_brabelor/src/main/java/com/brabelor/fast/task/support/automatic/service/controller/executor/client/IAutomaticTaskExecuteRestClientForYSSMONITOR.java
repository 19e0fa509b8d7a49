/*
 * Declares a REST client that takes every operation from IAutomaticTaskExecuteController and adds
 * none.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Here custom YSSMONITOR goes with serviceId osgi-macs and ProductLine.MACS, a pairing no sibling
 * client shares. Everything from impl to serviceMapId repeats the other clients' values.
 */
@RestfulClient(
        custom = "YSSMONITOR",
        serviceId = "osgi-macs" ,
        productLine = ProductLine.MACS,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForYSSMONITOR extends IAutomaticTaskExecuteController {
}
