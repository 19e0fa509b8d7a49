/*
 * Declares two read endpoints for SysDataType records on ISysDataTypeService, bound by
 * @RestfulClient to its implementing class; both take and return JSON.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.pojo.SysDataType;
import com.brabelor.fast.right.support.right.service.ISysDataTypeService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 数据类型控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.SysDataTypeService", interfaceClass = ISysDataTypeService.class, productLine = ProductLine.FAST, serviceMapId = "ISysDataTypeService")
public interface ISysDataTypeServiceController extends IBaseServiceBusController<SysDataType, ISysDataTypeService> {

    /**
     * Has no parameters, so nothing in the request filters the list.
     */
    @POST
    @Path("/queryAll")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<SysDataType> queryAll();

    /**
     * The data type code is the whole JSON body; the Java parameter name dataType differs from the
     * path's DataTypeCode.
     */
    @POST
    @Path("/getByDataTypeCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    SysDataType getByDataTypeCode(String dataType);
}
