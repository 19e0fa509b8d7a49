/*
 * Declares a REST client with no methods of its own, whose operations all come from
 * IAutomaticTaskExecuteController, set up for the osgi-automatic service.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Shares serviceId osgi-automatic and ProductLine.AUTOMATIC with the testApp client and differs
 * from it only in custom. The impl, interfaceClass, menuId and serviceMapId values match those of
 * sibling clients such as YSSATR.
 */
@RestfulClient(
        custom = "TASKSCHEDULER",
        serviceId = "osgi-automatic" ,
        productLine = ProductLine.AUTOMATIC,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForTASKSCHEDULER extends IAutomaticTaskExecuteController {
}
