/*
 * REST client interface over IPwdHistService, typed by PwdHist. It adds one endpoint beyond those
 * inherited from IBaseServiceBusController.
 */
package com.brabelor.fast.atomicdata.support.pwdadm.controller;

import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdHist;
import com.brabelor.fast.atomicdata.support.pwdadm.service.IPwdHistService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * PwdHistController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.pwdadm.service.impl.PwdHistService", interfaceClass = IPwdHistService.class, productLine = ProductLine.FAST, serviceMapId = "IPwdHistService")
public interface IPwdHistController extends IBaseServiceBusController<PwdHist, IPwdHistService> {

    /**
     * There is no request body parameter; the service's String result is returned as is.
     */
    @POST
    @Path("/updateAllUserTime")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateAllUserTime();
}
