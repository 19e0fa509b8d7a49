/*
 * REST client interface over IPwdAdminService, typed by PwdAdmin. Each endpoint is a JSON POST
 * that binds the whole body to its one parameter and replies with a String.
 */
package com.brabelor.fast.atomicdata.support.pwdadm.controller;

import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdmin;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdminModify;
import com.brabelor.fast.atomicdata.support.pwdadm.service.IPwdAdminService;
import com.brabelor.fast.atomicdata.support.pwdadm.vo.CheckPwdAdminVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * PwdAdminController 控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.atomicdata.pwdadm.service.impl.PwdAdminService", interfaceClass = IPwdAdminService.class, productLine = ProductLine.FAST, serviceMapId = "IPwdAdminService")
public interface IPwdAdminController extends IBaseServiceBusController<PwdAdmin, IPwdAdminService> {

    /**
     * The service's check takes a PwdAdmin and an sType string. CheckPwdAdminVo carries both
     * because a JAX-RS method reads only one unannotated request body.
     */
    @POST
    @Path("/check")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String check(CheckPwdAdminVo vo);

    @POST
    @Path("/updateAllUserPWDList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateAllUserPWDList(List<PwdAdminModify> pwdAdmins);

    /**
     * The body is a JSON array of user codes; updateAllUserPWDList instead sends PwdAdminModify
     * records that pair a code with a password.
     */
    @POST
    @Path("/admResetPwd")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String admResetPwd(List<String> userCodes);
}
