/*
 * Declares a REST client that adds no members and inherits all its operations from
 * IAutomaticTaskExecuteController.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Same settings as the AutomaticExp client except custom, so both point at serviceId osgi-fast
 * under ProductLine.FAST. The impl class name is a string literal that the compiler does not
 * check.
 */
@RestfulClient(
        custom = "AutomaticImp",
        serviceId = "osgi-fast" ,
        productLine = ProductLine.FAST,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForAutomaticImp extends IAutomaticTaskExecuteController {
}
