/*
 * Declares the user-authority REST endpoints, bound by @RestfulClient to IAuthorityService and its
 * implementing class, with Post as the base controller's entity type. Its three methods match
 * IAuthorityService one to one. The form-encoded methods read named fields, while the JSON method
 * reads its single parameter from the body.
 */
package com.brabelor.fast.right.support.right.authority.controller;

import com.brabelor.fast.right.support.right.authority.pojo.UserAuthority;
import com.brabelor.fast.right.support.right.authority.service.IAuthorityService;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 用户权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.authority.service.impl.AuthorityService", interfaceClass = IAuthorityService.class, productLine = ProductLine.FAST, serviceMapId = "IAuthorityService")
public interface IAuthorityServiceController extends IBaseServiceBusController<Post, IAuthorityService> {

    /**
     * postCodes is one form string, not a list, so several codes must travel inside that single
     * value.
     */
    @POST
    @Path("/getUserPostRight")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    UserAuthority getUserPostRight(@FormParam("postCodes") String postCodes, @FormParam("userCode") String userCode) throws Exception;

    @POST
    @Path("/getPostByUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> getPostByUser(String userCode);

    /**
     * Hashtable rejects null keys and values, so no inner table can hold a null entry.
     */
    @POST
    @Path("/getUserRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    Map<String, Hashtable<String, List<String>>> getUserRights(@FormParam("postCodes") String postCodes, @FormParam("userCode") String userCode);
}
