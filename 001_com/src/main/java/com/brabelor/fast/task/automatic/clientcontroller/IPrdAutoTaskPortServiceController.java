/*
 * Declares a client-side controller interface with no methods of its own. Everything it exposes is
 * inherited from IAutomaticTaskDynamicController, and the annotation below ties it to a remote
 * service.
 */
package com.brabelor.fast.task.automatic.clientcontroller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.api.controller.IAutomaticTaskDynamicController;

/**
 * The impl class name, the url path and serviceMapId all name PrdAutoTaskPortService, and
 * interfaceClass is IAutomaticTaskDynamicService, so these values should be changed together.
 */
@RestfulClient(serviceId = "osgi-unifypay", impl = "com.brabelor.unifypay.produce.task.impl.PrdAutoTaskPortService",productLine = ProductLine.UNIFYPAY,
        url = "com/brabelor/unifypay/produce/task/controller/IPrdAutoTaskPortServiceController", interfaceClass = IAutomaticTaskDynamicService.class,
        serviceMapId = "PrdAutoTaskPortService")
public interface IPrdAutoTaskPortServiceController extends IAutomaticTaskDynamicController {

}
