/*
 * Declares a REST client whose entire API is inherited from IAutomaticTaskExecuteController.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Pairs with the YSSAUTOMATICCLEAR client: both use serviceId osgi-uco and ProductLine.UCO and
 * differ only in custom. The settings are repeated rather than shared, so editing them in one
 * client leaves the other unchanged.
 */
@RestfulClient(
        custom = "YSSAUTOMATICACT",
        serviceId = "osgi-uco" ,
        productLine = ProductLine.UCO,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForYSSAUTOMATICACT extends IAutomaticTaskExecuteController {
}
