/*
 * Declares a REST client that adds no members; all its methods come from
 * IAutomaticTaskExecuteController.
 */
package com.brabelor.fast.task.support.automatic.service.controller.executor.client;

import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/**
 * Its serviceId osgi-elecreco and ProductLine.ELECRECO appear in no sibling client. The impl,
 * interfaceClass, menuId and serviceMapId values are shared with the others, and impl is a string
 * literal the compiler does not verify.
 */
@RestfulClient(
        custom = "YSSELECRECO",
        serviceId = "osgi-elecreco" ,
        productLine = ProductLine.ELECRECO,
        isOsgiRestful = true,
        impl="com.brabelor.fast.task.client.automatic.executor.AutomaticTaskExecuteService",
        interfaceClass= IAutomaticTaskExecuteService.class,
        newService = false,
        menuId = "TaskExecute",
        serviceMapId = "AutomaticTaskExecuteService"
)
public interface IAutomaticTaskExecuteRestClientForYSSELECRECO extends IAutomaticTaskExecuteController {
}
