/*
 * Declares the REST client side of the post-relation service. @RestfulClient ties it to
 * IPostRelaService, names the implementing class by string, and the base controller generics fix
 * PostRela as its pojo. The only endpoint added here is checkDataBeforeDel, posted and answered as
 * UTF-8 JSON.
 */
package com.brabelor.fast.right.support.postrela.controller;

import com.brabelor.fast.right.support.postrela.pojo.PostRela;
import com.brabelor.fast.right.support.postrela.service.IPostRelaService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.HashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.postrela.service.impl.PostRelaService", interfaceClass = IPostRelaService.class,
        productLine = ProductLine.FAST, serviceMapId = "IPostRelaService", menuId = "RelaPost")
@Path("")
public interface IPostRelaServiceController extends IBaseServiceBusController<PostRela, IPostRelaService> {

    /**
     * Mirrors IPostRelaService.checkDataBeforeDel in name, map parameter and String result.
     */
    @POST
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    @Path("/checkDataBeforeDel")
    String checkDataBeforeDel(HashMap<String, Object> params);
}
