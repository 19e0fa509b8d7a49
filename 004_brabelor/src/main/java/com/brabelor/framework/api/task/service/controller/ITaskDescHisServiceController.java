/*
 * Declares a JAX-RS interface over the task-history service, inheriting the base controller
 * operations for TaskMetaHis records and adding one manual insert endpoint.
 */
package com.brabelor.framework.api.task.service.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;
import com.brabelor.framework.api.task.service.ITaskDescHisService;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.framework.task.taskdesc.service.impl.TaskDescHisService", serviceMapId = "ITaskDescHisService", interfaceClass = ITaskDescHisService.class, productLine = ProductLine.AUTOMATIC, menuId = "Task")
@Path("")
public interface ITaskDescHisServiceController extends IBaseServiceBusController<TaskMetaHis, ITaskDescHisService> {

    /**
     * Takes a UTF-8 JSON body bound to TaskMetaHis and returns no body.
     */
    @POST
    @Path("/insertByManual")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void insertByManual(TaskMetaHis taskMeta);
}
