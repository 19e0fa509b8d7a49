/*
 * REST client interface over ISyncOaDataService with two JSON POSTs. syncData reads the whole
 * request body as the function code and returns a SyncOaResult, which holds an overall error
 * message and a list of SyncOaInfo.
 */
package com.brabelor.fast.atomicdata.support.oa.controller;

import com.brabelor.fast.atomicdata.support.oa.pojo.SyncOaResult;
import com.brabelor.fast.atomicdata.support.oa.service.ISyncOaDataService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * SyncOaDataController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.oa.service.impl.SyncOaDataServiceImpl", interfaceClass = ISyncOaDataService.class, productLine = ProductLine.FAST, serviceMapId = "ISyncOaDataService")
public interface ISyncOaDataController extends IBaseController<ISyncOaDataService> {

    @POST
    @Path("/syncData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    SyncOaResult syncData(String funCode);

    /**
     * Takes no body parameter even though it declares a JSON content type, and returns the
     * service's answer as a plain string.
     */
    @POST
    @Path("/getSyncType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getSyncType();
}
