/*
 * Exposes read endpoints over IReplacePostTypeDataService, bound by @RestfulClient to its
 * implementing class under the osgi-fast service id. Every method is a POST with JSON in and out.
 * The two Java overloads of getKeyConvertMap are kept apart by distinct paths.
 */
package com.brabelor.fast.right.support.post.controller;

import com.brabelor.fast.right.support.post.service.IReplacePostTypeDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 代理岗位类型数据控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.post.service.ReplacePostTypeDataService", interfaceClass = IReplacePostTypeDataService.class, productLine = ProductLine.FAST, serviceMapId = "IReplacePostTypeDataService")
public interface IReplacePostTypeDataServiceController extends IBaseController<IReplacePostTypeDataService> {

    @POST
    @Path("/getKeyConvertMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap();

    /**
     * This Java overload of the no-argument version needs its own path, because JAX-RS dispatches
     * on path and media type, not on parameter lists.
     */
    @POST
    @Path("/getKeyConvertMap2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> getKeyConvertMap(List<String> listKey);

    /**
     * K is erased at run time, so it only shapes the Java caller's view; the JSON sent is whatever
     * the service returns.
     */
    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    <K extends BasePojo> List<K> getDataList();

    /**
     * Gives the same kind of data a concrete BasePojo element type by wrapping it in
     * RestfulQueryResult, instead of the caller-chosen K of getDataList.
     */
    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<BasePojo> getDataListRes();

    /**
     * The data code is the whole JSON body, and the caller-chosen K again has no effect on what is
     * sent.
     */
    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    <K extends BasePojo> K getDataByCode(String dataCode);
}
