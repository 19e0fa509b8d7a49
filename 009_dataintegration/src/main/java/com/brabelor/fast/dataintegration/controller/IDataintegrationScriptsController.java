package com.brabelor.fast.dataintegration.controller;

import com.brabelor.fast.dataintegration.scripts.IDataintegrationScriptsService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 功能说明: 数据集成脚本执行
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.scripts.impl.DataintegrationScriptsService", interfaceClass = IDataintegrationScriptsService.class, productLine = ProductLine.FAST,
        serviceMapId = "IDataintegrationScriptsService")
public interface IDataintegrationScriptsController extends IBaseController<IDataintegrationScriptsService> {

    /**
     * 功能说明: 执行脚本
     */
    @POST
    @Path("/excuteScripts")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    public void excuteScripts();
}
