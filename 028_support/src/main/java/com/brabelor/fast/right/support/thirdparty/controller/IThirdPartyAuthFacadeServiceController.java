/*
 * REST client face of the third-party authentication service. The class annotation binds it to the
 * service interface, the implementation class name and a service id. Each declared method maps one
 * service method to its own POST path that consumes and produces UTF-8 JSON.
 */
package com.brabelor.fast.right.support.thirdparty.controller;

import com.brabelor.fast.right.support.thirdparty.IThirdPartyAuthFacadeService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 第三方认证控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.thirdparty.ThirdPartyAuthFacadeService", interfaceClass = IThirdPartyAuthFacadeService.class, productLine = ProductLine.FAST, serviceMapId = "IThirdPartyAuthFacadeService")
public interface IThirdPartyAuthFacadeServiceController extends IBaseController<IThirdPartyAuthFacadeService> {

    /**
     * Declares JSON as its input type but takes no arguments; the code comes back inside the
     * ThirdPartyResult.
     */
    @POST
    @Path("/getVerificationCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    ThirdPartyResult getVerificationCode();

    /**
     * Carries over the checked Exception of the service method it mirrors, so REST callers must
     * handle it too.
     */
    @POST
    @Path("/getRequsetId")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    ThirdPartyResult getRequsetId() throws Exception;
}
