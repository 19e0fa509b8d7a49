/*
 * Declares a REST client with no methods beyond those of IAutomaticTaskExecuteController.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Identical to the YSSAUTOMATICACT client apart from custom; both use serviceId osgi-uco with
 * ProductLine.UCO. As in each sibling client, newService is false, isOsgiRestful is true, and impl
 * names the same class by string.
 */
@RestfulClient(
        custom = "YSSAUTOMATICCLEAR",
        serviceId = "osgi-uco" ,
        productLine = ProductLine.UCO,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForYSSAUTOMATICCLEAR extends IAutomaticTaskExecuteController {
}
