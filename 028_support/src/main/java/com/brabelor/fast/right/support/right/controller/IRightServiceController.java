/*
 * Declares a single REST endpoint on IRightService, bound by @RestfulClient to its implementing
 * class, with SysFun as the base controller's entity type.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.service.IRightService;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.RightService", interfaceClass = IRightService.class, productLine = ProductLine.FAST, serviceMapId = "IRightService")
public interface IRightServiceController extends IBaseServiceBusController<SysFun,IRightService> {

    /**
     * The SysFun list is the JSON array body, and the outcome comes back as a String.
     */
    @POST
    @Path("/register")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String register(List<SysFun> sysFuns);
}
