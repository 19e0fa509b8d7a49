/*
 * REST client interface over IAdminUserService, typed by User. One endpoint tells whether a system
 * administrator already exists, and the other creates one.
 */
package com.brabelor.fast.atomicdata.support.user.controller;

import com.brabelor.fast.atomicdata.support.user.service.IAdminUserService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.FormParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 系统管理员控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.user.service.impl.AdminUserService", interfaceClass = IAdminUserService.class, productLine = ProductLine.FAST, serviceMapId = "IAdminUserService")
public interface IAdminUserController extends IBaseServiceBusController<User, IAdminUserService> {

    @POST
    @Path("/isExistUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isExistUser();

    /**
     * Takes form fields rather than a JSON body. The pwd field is handed to the service's password
     * parameter, and the reply is a String.
     */
    @POST
    @Path("/createAdministrator")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded")
    String createAdministrator(@FormParam("userCode") String userCode, @FormParam("pwd") String pwd);
}
