/*
 * Declares the HTTP contract for the user-post service, linked by @RestfulClient to the named
 * implementation and IUserPostService, with UserPost as the base controller's type. Each operation
 * declared here is a POST replying with JSON; all but deleteBatch read their single argument from
 * the JSON request body.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.service.IUserPostService;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 用户岗位控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.UserPostService", interfaceClass = IUserPostService.class, productLine = ProductLine.FAST, serviceMapId = "IUserPostService")
public interface IUserPostServiceController extends IBaseServiceBusController<UserPost, IUserPostService> {

    @POST
    @Path("/updateByTimestamp")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData updateByTimestamp(String timestamp);

    @POST
    @Path("/queryByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPost> queryByIds(String ids);

    /**
     * Unlike the rights controller's queryUserPost, this one takes a single post code as raw body
     * text rather than form fields.
     */
    @POST
    @Path("/queryUserPost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPost> queryUserPost(String postCode);

    @POST
    @Path("/queryAllCheckedUserPost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPost> queryAllCheckedUserPost();

    @POST
    @Path("/getPostCodesByUserFromCache")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getPostCodesByUserFromCache(String userCode);

    /**
     * Takes a JSON array of user ids and returns CacheData, the same result type as
     * updateByTimestamp.
     */
    @POST
    @Path("/updateCacheByUserIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData updateCacheByUserIds(List<String> userIds);

    /**
     * Returns void, so a successful call sends no response entity under JAX-RS; the body is a JSON
     * array of UserPost objects.
     */
    @POST
    @Path("/updateUserPostsByWebService")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updateUserPostsByWebService(List<UserPost> userPosts);

    @POST
    @Path("/queryAllCheckedUserPostBasisOfUserPostData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPost> queryAllCheckedUserPostBasisOfUserPostData();

    /**
     * The only form-encoded call here: several user and post codes ride in single string fields
     * alongside one funCode.
     */
    @POST
    @Path("/deleteBatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    String deleteBatch(@FormParam("userCodes") String userCodes, @FormParam("postCodes") String postCodes, @FormParam("funCode") String funCode);
}
