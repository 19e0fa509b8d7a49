/*
 * Interface annotated for JAX-RS that exposes four POST operations of IRoleRelaDataService, all
 * sending and receiving JSON in UTF-8. Unlike the role controller, it extends IBaseController with
 * only the service type and no pojo type parameter.
 */
package com.brabelor.fast.right.support.rolerela.controller;

import com.brabelor.fast.right.support.rolerela.pojo.RoleRela;
import com.brabelor.fast.right.support.rolerela.service.IRoleRelaDataService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 角色关联数据控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.rolerela.service.impl.RoleRelaDataService", interfaceClass = IRoleRelaDataService.class, productLine = ProductLine.FAST, serviceMapId = "IRoleRelaDataService")
public interface IRoleRelaDataServiceController extends IBaseController<IRoleRelaDataService> {

    /**
     * Takes no body and returns a plain List of RoleRela.
     */
    @POST
    @Path("/getDataList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<RoleRela> getDataList();

    /**
     * The same argument-free call as getDataList, but the result comes wrapped in
     * RestfulQueryResult rather than as a bare list.
     */
    @POST
    @Path("/getDataListRes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<RoleRela> getDataListRes();

    /**
     * Sends one data code string as the body and gets back a single RoleRela.
     */
    @POST
    @Path("/getDataByCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RoleRela getDataByCode(String dataCode);

    /**
     * Posts a sysCls string and returns a list of Strings. The path /getRolelaFunsByCINT is fixed
     * by the annotation, so renaming the method does not change the endpoint.
     */
    @POST
    @Path("/getRolelaFunsByCINT")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getRolelaFunsByCINT(String sysCls);
}
