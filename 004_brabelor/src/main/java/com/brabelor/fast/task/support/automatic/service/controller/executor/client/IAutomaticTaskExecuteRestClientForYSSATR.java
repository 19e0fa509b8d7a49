/*
 * Declares a REST client that inherits all operations from IAutomaticTaskExecuteController and
 * adds none.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Unlike its sibling clients, binds to serviceId osgi-atr and ProductLine.ATR. The remaining
 * settings, including the impl class string and serviceMapId AutomaticTaskExecuteService, match
 * the other clients of the same controller.
 */
@RestfulClient(
        custom = "YSSATR",
        serviceId = "osgi-atr" ,
        productLine = ProductLine.ATR,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForYSSATR extends IAutomaticTaskExecuteController {
}
