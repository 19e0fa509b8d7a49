/*
 * Declares the REST client for the authorization bail service. @RestfulClient binds it to
 * IAuthBailService under service id osgi-fast, and the base controller supplies the common
 * operations; both methods here are POSTs exchanging UTF-8 JSON.
 */
package com.brabelor.fast.right.support.authbail.controller;

import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.fast.right.support.authbail.service.IAuthBailService;
import com.brabelor.fast.right.support.authbail.vo.AuthBailVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 用户授权代理控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.authbail.service.impl.AuthBailService", interfaceClass = IAuthBailService.class, productLine = ProductLine.FAST, serviceMapId = "IAuthBailService")
public interface IAuthBailServiceController extends IBaseServiceBusController<AuthBail,IAuthBailService> {

    /**
     * The whole AuthBailVo is the JSON body, and the answer comes back as a string.
     */
    @POST
    @Path("/updatebyUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updatebyUser(AuthBailVo authBailVo);

    /**
     * The port codes go as a JSON array body, and nothing is returned.
     */
    @POST
    @Path("/deleteBailByPortCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void deleteBailByPortCodes(List<String> portCodes);
}
