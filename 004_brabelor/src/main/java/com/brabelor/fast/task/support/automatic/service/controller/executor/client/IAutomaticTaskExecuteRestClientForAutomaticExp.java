/*
 * Declares a REST client with no methods of its own; every operation comes from
 * IAutomaticTaskExecuteController.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Differs from the AutomaticImp client only in custom; both use serviceId osgi-fast with
 * ProductLine.FAST. The impl value is a plain string, so renaming that class breaks nothing at
 * compile time.
 */
@RestfulClient(
        custom = "AutomaticExp",
        serviceId = "osgi-fast" ,
        productLine = ProductLine.FAST,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForAutomaticExp extends IAutomaticTaskExecuteController {
}
