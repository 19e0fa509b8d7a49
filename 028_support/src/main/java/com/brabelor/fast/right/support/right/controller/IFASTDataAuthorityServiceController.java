/*
 * Declares the data-rights REST endpoints of IFASTDataAuthorityService, bound by @RestfulClient to
 * its implementing class under the osgi-fast service id. Several Java overloads share a name, so
 * each is given a path with a numeric suffix; getUserDataRight2 and getUserDataRight3, for
 * example, add dataType and then dimensionType. Most methods declare Exception, which lets checked
 * failures of the implementation reach the caller.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * FAST数据权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.FASTDataAuthorityService", interfaceClass = IFASTDataAuthorityService.class, productLine = ProductLine.FAST, serviceMapId = "IFASTDataAuthorityService")
public interface IFASTDataAuthorityServiceController extends IBaseController<IFASTDataAuthorityService> {

    /**
     * This is the two-field base of the getUserDataRight overloads; note that userCode comes
     * before postCodes here.
     */
    @POST
    @Path("/getUserDataRight")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> getUserDataRight(@FormParam("userCode") String userCode, @FormParam("postCodes") String postCodes) throws Exception;

    /**
     * Only type is sent, as the whole JSON body; the two-argument overload uses form fields at
     * /queryByLogin2 instead.
     */
    @POST
    @Path("/queryByLogin")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> queryByLogin(String type) throws Exception;

    @POST
    @Path("/queryByLogin2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> queryByLogin(@FormParam("type") String type, @FormParam("dimensionType") String dimensionType) throws Exception;

    /**
     * The user is identified by the form field userId, not userCode as in getUserDataRight.
     */
    @POST
    @Path("/queryByUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> queryByUser(@FormParam("type") String type, @FormParam("userId") String userId) throws Exception;

    /**
     * Adds a postCodes form field to queryByUser; the path suffix keeps the two overloads apart.
     */
    @POST
    @Path("/queryByUser2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> queryByUser(@FormParam("type") String type, @FormParam("userId") String userId, @FormParam("postCodes") String postCodes) throws Exception;

    @POST
    @Path("/getUserDataRight2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> getUserDataRight(@FormParam("userCode") String userCode, @FormParam("postCodes") String postCodes, @FormParam("dataType") String dataType) throws Exception;

    /**
     * Widest overload: userCode, postCodes, dataType and dimensionType, each matched by exact
     * field name.
     */
    @POST
    @Path("/getUserDataRight3")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> getUserDataRight(@FormParam("userCode") String userCode, @FormParam("postCodes") String postCodes, @FormParam("dataType") String dataType, @FormParam("dimensionType") String dimensionType) throws Exception;

    @POST
    @Path("/getUserDataRightByUserAndType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> getUserDataRightByUserAndType(@FormParam("userCode") String userCode, @FormParam("dataType") String dataType) throws Exception;

    /**
     * Takes and returns UserPostData lists, with the input list as the JSON body.
     */
    @POST
    @Path("/getGroupUserPostDatas")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> getGroupUserPostDatas(List<UserPostData> userPostDatas) throws Exception;

    /**
     * Takes four form fields, and unlike its neighbours it declares no checked exception.
     */
    @POST
    @Path("/getPostDataByUserCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getPostDataByUserCode(@FormParam("userCode") String userCode, @FormParam("dataType") String dataType, @FormParam("checkState") String checkState, @FormParam("source") String source);

    /**
     * The port codes form a JSON array body, and the result is full User objects.
     */
    @POST
    @Path("/getUserByPort")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> getUserByPort(List<String> ports) throws Exception;

    /**
     * portCodes, like postCodes, is a single form string.
     */
    @POST
    @Path("/getUserCodesByPostsAndPorts")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getUserCodesByPostsAndPorts(@FormParam("postCodes") String postCodes, @FormParam("portCodes") String portCodes);

    /**
     * Free-form filter: the JSON body is a map of String to Object, so this signature checks
     * neither the keys nor the value types.
     */
    @POST
    @Path("/queryUserRightByConditions")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<UserPostData> queryUserRightByConditions(HashMap<String, Object> paraMap);
}
