/*
 * Offers two reads over product process progress for the automatic product line: a filtered list
 * query driven by form fields and a summary query with no parameters. Unlike the plain
 * IBaseController interfaces here, it extends IBaseServiceBusController, with ProductProcessPojo
 * as the entity type alongside the service interface.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProductProcessPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticProductProcessMonitorService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * 产品层次进度监控服务接口-自动化
 * @ClassName: IAutomaticProductProcessMonitorServiceController
 */
@Path("")
@RestfulClient(
        serviceId = "osgi-automatic", 
        impl= "com.brabelor.fast.task.automatic.panel.service.impl.AutomaticProductProcessMonitorService", 
        interfaceClass = IAutomaticProductProcessMonitorService.class, 
        productLine = ProductLine.AUTOMATIC, 
        serviceMapId="IAutomaticProductProcessMonitorService", 
        menuId="IAutomaticProductProcessMonitorService")
public interface IAutomaticProductProcessMonitorServiceController
        extends
        IBaseServiceBusController<ProductProcessPojo, IAutomaticProductProcessMonitorService> {

    /**
     * The filters arrive as four form fields, and each can be null when it is omitted. The result
     * is serialized as a JSON array of ProductProcessPojo. Both dates are passed as strings, so
     * their format is whatever the implementation expects.
     */
    @POST
    @Path("/query")
    @Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED+";charset=UTF-8")
    List<ProductProcessPojo> query(@FormParam("process") String process,
            @FormParam("errorCode") String errorCode,
            @FormParam("bizDate") String bizDate,
            @FormParam("exeDate") String exeDate);
    
    /**
     * It declares a JSON Consumes type but takes no parameter, so any request body is not bound to
     * anything. The answer is a flat JSON object mapping string keys to string values.
     */
    @POST
    @Path("/queryProgressInfo")
    @Produces(MediaType.APPLICATION_JSON+";charset=UTF-8")
    @Consumes(MediaType.APPLICATION_JSON+";charset=UTF-8")
    HashMap<String, String> queryProgressInfo();
}
