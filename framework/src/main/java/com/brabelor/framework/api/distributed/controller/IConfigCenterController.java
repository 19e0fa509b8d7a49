/*
 * Exposes ConfigCenterService.checkConfig as a REST POST under an empty base path, with JSON in
 * and out. The RestfulClient annotation names the service id, implementation class, interface and
 * service map id in the FAST product line.
 */
package com.brabelor.framework.api.distributed.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.configCenter.ConfigCenterService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * ConfigCenterController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.config.RuntimeConfigService", interfaceClass = ConfigCenterService.class, productLine = ProductLine.FAST, serviceMapId = "ConfigCenterService")
public interface IConfigCenterController extends IBaseController<ConfigCenterService> {

    /**
     * The FileTrans goes as the JSON body and the boolean answer comes back as JSON.
     */
    @POST
    @Path("/checkConfig")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    boolean checkConfig(FileTrans configFile);
}
