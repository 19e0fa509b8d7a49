/*
 * Declares a REST client with no members of its own; IAutomaticTaskExecuteController supplies
 * every method.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * custom is lower camel case, unlike all-capital values such as TASKSCHEDULER. It is this client's
 * only difference from the TASKSCHEDULER client, which also targets osgi-automatic and
 * ProductLine.AUTOMATIC.
 */
@RestfulClient(
        custom = "testApp",
        serviceId = "osgi-automatic" ,
        productLine = ProductLine.AUTOMATIC,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForTestApp extends IAutomaticTaskExecuteController {
}
