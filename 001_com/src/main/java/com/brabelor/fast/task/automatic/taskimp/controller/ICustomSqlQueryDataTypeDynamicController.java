/*
 * Declares the REST client contract that exposes the dynamic parameter options of
 * CustomSqlQueryDblinkDynamicService under the osgi-automatic service id; it adds no methods and
 * inherits every operation from IAutomaticTaskDynamicController.
 */
package com.brabelor.fast.task.automatic.taskimp.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.api.controller.IAutomaticTaskDynamicController;

import javax.ws.rs.Path;

/**
 * An empty path puts the inherited operations directly under the base url given in the annotation.
 */
@Path("")
@RestfulClient(serviceId = "osgi-automatic",url = "com/brabelor/fast/task/automatic/taskimp/controller/ICustomSqlQueryDataTypeDynamicController",
        impl = "com.brabelor.fast.task.automatic.taskimp.CustomSqlQueryDblinkDynamicService",
        interfaceClass = IAutomaticTaskDynamicService.class,productLine = ProductLine.FAST,serviceMapId = "CustomSqlQueryDblinkDynamicService")
public interface ICustomSqlQueryDataTypeDynamicController extends IAutomaticTaskDynamicController{
    

}
