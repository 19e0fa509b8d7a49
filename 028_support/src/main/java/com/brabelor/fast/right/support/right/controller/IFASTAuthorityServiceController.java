/*
 * Declares the function-rights REST endpoints of IFASTAuthorityService, bound by @RestfulClient to
 * its implementing class, with UserPostRight as the base controller's entity type. Lookups run in
 * both directions: from a user and posts to functions, and from function and button codes to
 * users. Form-encoded methods read each argument from a named field, while single-argument JSON
 * methods read it from the whole body.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.UserPostFunRightDetail;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.vo.RightAllowedVo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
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
 * FAST功能权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.FASTAuthorityService", interfaceClass = IFASTAuthorityService.class, productLine = ProductLine.FAST, serviceMapId = "IFASTAuthorityService")
public interface IFASTAuthorityServiceController extends IBaseServiceBusController<UserPostRight, IFASTAuthorityService> {

    /**
     * Same path and form fields as getUserRights on IAuthorityServiceController, but served
     * through IFASTAuthorityService by this interface.
     */
    @POST
    @Path("/getUserRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    Map<String, Hashtable<String, List<String>>> getUserRights(@FormParam("postCodes") String postCodes, @FormParam("userCode") String userCode);

    /**
     * Singular variant: it takes one postCode plus a funCode and returns a flat list instead of
     * the nested map.
     */
    @POST
    @Path("/getUserRightsSingle")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getUserRightsSingle(@FormParam("postCode") String postCode, @FormParam("userCode") String userCode, @FormParam("funCode") String funCode);

    /**
     * postCodes is a single form value, and the result maps String keys to lists of strings.
     */
    @POST
    @Path("/getFunPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    Map<String, List<String>> getFunPostCodes(@FormParam("postCodes") String postCodes, @FormParam("userCode") String userCode);

    @POST
    @Path("/getPostByPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Post getPostByPostCode(String postCode);

    /**
     * The whole RightAllowedVo is the JSON body, and the outcome comes back as a String rather
     * than a boolean.
     */
    @POST
    @Path("/isAllowedOpertion")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String isAllowedOpertion(RightAllowedVo rightAllowedVo);

    /**
     * Parameter order is userCode then postCodes, the reverse of getUserRights; form fields are
     * matched by name, so only Java callers must mind the order.
     */
    @POST
    @Path("/getFunByUserCodeAndPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<SysFun> getFunByUserCodeAndPostCode(@FormParam("userCode") String userCode, @FormParam("postCodes") String postCodes);

    @POST
    @Path("/getPostByUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> getPostByUser(String userCode);

    @POST
    @Path("/getPostCodesByUserAndFun")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getPostCodesByUserAndFun(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode);

    @POST
    @Path("/getEditPostCodesByUserAndFun")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getEditPostCodesByUserAndFun(@FormParam("userCode") String userCode, @FormParam("funCode") String funCode);

    /**
     * Plural counterpart: userCodes is one form value against a single postCode.
     */
    @POST
    @Path("/getFunByUserCodesAndPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<SysFun> getFunByUserCodesAndPostCode(@FormParam("userCodes") String userCodes, @FormParam("postCode") String postCode);

    /**
     * Returns user codes as strings; queryUsersByFunCode takes the same funCode body and returns
     * full User objects instead.
     */
    @POST
    @Path("/getUsersByFunCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getUsersByFunCode(String funCode);

    /**
     * Adds a btnCode form field to the funCode lookup.
     */
    @POST
    @Path("/getUsersByFunCodeAndBtnCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getUsersByFunCodeAndBtnCode(@FormParam("funCode") String funCode, @FormParam("btnCode") String btnCode);

    @POST
    @Path("/queryUsersByFunCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<User> queryUsersByFunCode(String funCode);

    @POST
    @Path("/queryUsersByFunCodeAndBtn")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<User> queryUsersByFunCodeAndBtn(@FormParam("funCode") String funCode, @FormParam("btnCode") String btnCode);

    /**
     * The form key is c_USER_CODE, a lower-case c followed by upper case, and must be sent exactly
     * so; appCodes also arrives as one string.
     */
    @POST
    @Path("/queryFunRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    Hashtable<String, List<String>> queryFunRights(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCodes") String postCodes, @FormParam("appCodes") String appCodes);

    /**
     * Shares c_USER_CODE and postCodes with queryFunRights but swaps appCodes for a type field and
     * returns a flat list.
     */
    @POST
    @Path("/queryFunRightFuns")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> queryFunRightFuns(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCodes") String postCodes, @FormParam("type") String type);

    /**
     * Takes no arguments, so nothing in the request scopes the result to a user or post.
     */
    @POST
    @Path("/queryFunRightTable")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Hashtable<String, List<String>> queryFunRightTable();

    /**
     * Also has no parameters; each outer entry holds a String-to-String map, and the outer
     * Hashtable allows no null keys or values.
     */
    @POST
    @Path("/queryFunRightDetailMap")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Hashtable<String, Map<String, String>> queryFunRightDetailMap();

    /**
     * Returns a single UserPostFunRightDetail for the same postCodes and userCode form fields as
     * getUserRights.
     */
    @POST
    @Path("/getAllUserPostRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    UserPostFunRightDetail getAllUserPostRights(@FormParam("postCodes") String postCodes, @FormParam("userCode") String userCode);

    @POST
    @Path("/queryOperValues")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<OperValue> queryOperValues();
}
