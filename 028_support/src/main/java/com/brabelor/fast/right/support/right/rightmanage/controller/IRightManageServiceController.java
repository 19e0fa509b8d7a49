/*
 * A REST client interface for managing user rights. @RestfulClient binds it to IRightManageService
 * on serviceId osgi-fast, and each method is a JSON POST under its own path. The VO arguments
 * bundle the parameters that the matching IRightManageService methods take one by one. For
 * example, UserRightDelVo carries userCode, postCode and dataCodes for delUserRights(userCode,
 * postCode, dataCodes).
 */
package com.brabelor.fast.right.support.right.rightmanage.controller;

import com.brabelor.fast.right.support.right.rightmanage.service.IRightManageService;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightClearCopyVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightCopyVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightDelVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightMapCopyVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 功能权限管理控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.manager.service.impl.RightManageService", interfaceClass = IRightManageService.class, productLine = ProductLine.FAST, serviceMapId = "IRightManageService", menuId = "RightManage")
public interface IRightManageServiceController extends IBaseServiceBusController<UserRight, IRightManageService> {

    /**
     * The body is a raw HashMap, so the keys it must hold are not declared at this level.
     */
    @POST
    @Path("/getCheckedCount")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String getCheckedCount(HashMap<String, Object> paraMap);

    /**
     * Returns a String rather than a typed result, matching IRightManageService.updateUserRights.
     */
    @POST
    @Path("/updateUserRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserRights(UserRightVo userRightVo);

    @POST
    @Path("/delUserRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void delUserRights(UserRightDelVo userRightDelVo);

    /**
     * The three copy overloads share a Java name but use the distinct paths /copy, /copy2 and
     * /copy3, so the body type picks the endpoint. /copy takes a post-code array in
     * UserRightCopyVo.
     */
    @POST
    @Path("/copy")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> copy(UserRightCopyVo userRightCopyVo);

    /**
     * /copy2 takes the same array plus isClear, and is served by the six-argument service copy.
     */
    @POST
    @Path("/copy2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> copy(UserRightClearCopyVo userRightClearCopyVo);

    /**
     * /copy3 takes the codes as a HashMap, and is served by the map-taking service copy.
     */
    @POST
    @Path("/copy3")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> copy(UserRightMapCopyVo userRightMapCopyVo);

    /**
     * Takes UserRight rows directly, the same type that
     * IRightManageService.updateUserPostsByWebService takes, so no VO is needed.
     */
    @POST
    @Path("/updateUserPostsByWebService")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updateUserPostsByWebService(List<UserRight> userPosts);
}
