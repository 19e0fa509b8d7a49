/*
 * Interface annotated for JAX-RS that adds one POST operation, getCodeNum, to what
 * IBaseServiceBusController provides for Role and IRoleService. The RestfulClient annotation ties
 * it to service id osgi-fast, the IRoleService interface and the map id IRoleService.
 */
package com.brabelor.fast.right.support.role.controller;

import com.brabelor.fast.right.support.role.pojo.Role;
import com.brabelor.fast.right.support.role.service.IRoleService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 角色控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.role.service.impl.RoleService", interfaceClass = IRoleService.class, productLine = ProductLine.FAST, serviceMapId = "IRoleService")
public interface IRoleServiceController extends IBaseServiceBusController<Role, IRoleService> {

    /**
     * Sends the role code as a JSON UTF-8 body to /getCodeNum, under the empty class-level path,
     * and reads a String back; it mirrors IRoleService.getCodeNum.
     */
    @POST
    @Path("/getCodeNum")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getCodeNum(String roleCode);
}
