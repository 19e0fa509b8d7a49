/*
 * Declares endpoints that ask IFastRightMessageService to push rights-change socket messages,
 * bound by @RestfulClient to its implementing class. Each method returns void, so a successful
 * call yields no response body. The paths begin with an upper-case S, which clients must match
 * exactly.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.service.IFastRightMessageService;
import com.brabelor.fast.right.support.right.vo.DataRightMessageVo;
import com.brabelor.fast.right.support.right.vo.UserRightMessageVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 权限变更消息控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.FastRightMessageService", interfaceClass = IFastRightMessageService.class, productLine = ProductLine.FAST, serviceMapId = "IFastRightMessageService")
public interface IFastRightMessageServiceController extends IBaseController<IFastRightMessageService> {

    /**
     * The whole DataRightMessageVo is the JSON body.
     */
    @POST
    @Path("/SendSocketMessageForDataRight")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void SendSocketMessageForDataRight(DataRightMessageVo dataRightMessageVo);

    /**
     * Takes a UserRightMessageVo body, the multi-user counterpart of the form-based single-user
     * call.
     */
    @POST
    @Path("/SendSocketMessageForUsers")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void SendSocketMessageForUsers(UserRightMessageVo userRightMessageVo);

    /**
     * Single-user form: appCode, funCode, userCode and dataType are each separate named fields.
     */
    @POST
    @Path("/SendSocketMessageForUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    void SendSocketMessageForUser(@FormParam("appCode") String appCode, @FormParam("funCode") String funCode, @FormParam("userCode") String userCode, @FormParam("dataType") String dataType);

    /**
     * Drops funCode and userCode from the single-user call, keeping only appCode and dataType.
     */
    @POST
    @Path("/SendSocketMessageForAllUsers")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    void SendSocketMessageForAllUsers(@FormParam("appCode") String appCode, @FormParam("dataType") String dataType);
}
