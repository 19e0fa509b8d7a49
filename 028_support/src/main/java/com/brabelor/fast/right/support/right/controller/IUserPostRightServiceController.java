/*
 * Declares the HTTP contract for the user-post-rights service: every operation declared here is a
 * POST under the empty root path and replies with JSON. Requests come in two styles.
 * JSON-consuming methods take their one parameter from the whole request body, and form-urlencoded
 * methods bind each argument by its @FormParam field name. @RestfulClient ties the interface to
 * the service id, implementing class name, IUserPostRightService and service map id in its
 * attributes. The base controller is parameterised with PostRight, and nothing here enforces an
 * order between calls.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.RightQueryRes;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.fast.right.support.right.vo.CopyUserPostRightCondVo;
import com.brabelor.fast.right.support.right.vo.CopyUserPostRightVo;
import com.brabelor.fast.right.support.right.vo.GetPostRightVo;
import com.brabelor.fast.right.support.right.vo.UpdateEditBatchVo;
import com.brabelor.fast.right.support.right.vo.UpdateEditVo;
import com.brabelor.fast.right.support.right.vo.UpdateUserPostBatchVo;
import com.brabelor.fast.right.support.right.vo.UpdateUserPostRightVo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 用户岗位功能权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.UserPostRightService", interfaceClass = IUserPostRightService.class, productLine = ProductLine.FAST, serviceMapId = "IUserPostRightService")
public interface IUserPostRightServiceController extends IBaseServiceBusController<PostRight, IUserPostRightService> {

    /**
     * The parameter has no annotation, so the whole JSON request body is bound to timestamp as one
     * string; the overload reached at /updateByTimestamp2 adds postCodes and switches to form
     * data.
     */
    @POST
    @Path("/updateByTimestamp")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    CacheData updateByTimestamp(String timestamp);

    /**
     * ids arrives as the raw body text in a single string, not as a JSON array, unlike
     * queryUserPosts which takes a list.
     */
    @POST
    @Path("/queryByIds")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<PostRight> queryByIds(String ids);

    /**
     * Form field names must match c_USER_CODE and postCodes exactly, including case, and an absent
     * field binds as null under JAX-RS.
     */
    @POST
    @Path("/queryUserPostRightByUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostRight> queryUserPostRightByUser(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCodes") String postCodes);

    /**
     * No parameter is read, yet the JSON Consumes still stops requests with another Content-Type
     * from matching; queryBaseOperValues has the same shape.
     */
    @POST
    @Path("/queryOperValues")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<OperValue> queryOperValues();

    @POST
    @Path("/queryBaseOperValues")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<OperValue> queryBaseOperValues();

    /**
     * Wraps the PostRight rows in a RestfulQueryResult rather than returning a plain list as
     * queryByIds does.
     */
    @POST
    @Path("/queryCheckedPostRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<PostRight> queryCheckedPostRights(String postCodes);

    /**
     * params is read from a JSON object mapped to string keys and string values;
     * queryFunAuthorizeRightsTree takes the same input and returns the same RightQueryRes.
     */
    @POST
    @Path("/queryCheckedPostRightsTree")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RightQueryRes queryCheckedPostRightsTree(HashMap<String, String> params);

    /**
     * Returns the same RightQueryRes type as queryCheckedPostRightsTree, but takes the user and
     * post codes as form fields instead of a JSON map.
     */
    @POST
    @Path("/queryCheckedPostRightsBrowseTree")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RightQueryRes queryCheckedPostRightsBrowseTree(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCodes") String postCodes);

    @POST
    @Path("/queryAllOperRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<FunOperValue> queryAllOperRights();

    @POST
    @Path("/queryUserPostEdit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostRight> queryUserPostEdit(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCodes") String postCodes);

    @POST
    @Path("/updateUserPostRight")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostRight(UpdateUserPostRightVo updateUserPostRightVo);

    @POST
    @Path("/queryUserPost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPost> queryUserPost(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCodes") String postCodes);

    /**
     * Expects a JSON array of user codes in the body, the only list-typed input in this interface.
     */
    @POST
    @Path("/queryUserPosts")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPost> queryUserPosts(List<String> c_USER_CODES);

    /**
     * audit and unAudit take one user code as raw body text, while the batch and single-post
     * variants pass their codes as form fields.
     */
    @POST
    @Path("/audit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String audit(String c_USER_CODE);

    /**
     * All users and posts for the batch travel in the two single-string form fields c_USER_CODES
     * and c_POST_CODES, not in repeated fields.
     */
    @POST
    @Path("/batchAudit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    String batchAudit(@FormParam("c_USER_CODES") String c_USER_CODES, @FormParam("c_POST_CODES") String c_POST_CODES);

    @POST
    @Path("/batchUnAudit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    String batchUnAudit(@FormParam("c_USER_CODES") String c_USER_CODES, @FormParam("c_POST_CODES") String c_POST_CODES);

    @POST
    @Path("/unAudit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String unAudit(String c_USER_CODE);

    /**
     * Narrows the call to one user, one post and one function code, each sent as its own form
     * field.
     */
    @POST
    @Path("/auditSinglePost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    String auditSinglePost(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCode") String postCode, @FormParam("funCode") String funCode);

    @POST
    @Path("/unAuditSinglePost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    String unAuditSinglePost(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCode") String postCode, @FormParam("funCode") String funCode);

    @POST
    @Path("/copyRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String copyRights(CopyUserPostRightVo copyUserPostRightVo);

    @POST
    @Path("/copyRights2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String copyRights(CopyUserPostRightCondVo copyUserPostRightCondVo);

    @POST
    @Path("/queryAuthPostCodeList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> queryAuthPostCodeList(String c_USER_CODE);

    @POST
    @Path("/queryFunAuthorizeRightsTree")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RightQueryRes queryFunAuthorizeRightsTree(HashMap<String, String> params);

    /**
     * Takes a GetPostRightVo JSON body, whereas the singular variant below takes form fields named
     * userCode and postCode rather than c_USER_CODE.
     */
    @POST
    @Path("/getPostRigthByUserCodeAndPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<PostRight> getPostRigthByUserCodeAndPostCodes(GetPostRightVo getPostRightVo);

    @POST
    @Path("/getPostRigthByUserCodeAndPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<PostRight> getPostRigthByUserCodeAndPostCode(@FormParam("userCode") String userCode, @FormParam("postCode") String postCode);

    @POST
    @Path("/queryUserPostAuthorize")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> queryUserPostAuthorize(String c_USER_CODE);

    /**
     * The form fields here are named userCodes and postCodes, unlike the c_USER_CODE style used by
     * most other methods.
     */
    @POST
    @Path("/queryAllByUserCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPost> queryAllByUserCode(@FormParam("userCodes") String userCodes, @FormParam("postCodes") String postCodes);

    /**
     * addUserPostsBatch and updateUserPostsBatch take the same UpdateUserPostBatchVo JSON body and
     * differ only by path.
     */
    @POST
    @Path("/addUserPostsBatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String addUserPostsBatch(UpdateUserPostBatchVo updateUserPostBatchVo);

    @POST
    @Path("/updateUserPostsBatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostsBatch(UpdateUserPostBatchVo updateUserPostBatchVo);

    @POST
    @Path("/updateUserPostEdits")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostEdits(UpdateEditVo updateEditVo);

    @POST
    @Path("/updateEditsBatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateEditsBatch(UpdateEditBatchVo updateEditBatchVo);

    /**
     * Clients must send timestamp and postCodes here as form data, since this overload consumes
     * form-urlencoded input rather than a JSON body.
     */
    @POST
    @Path("/updateByTimestamp2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    CacheData updateByTimestamp(@FormParam("timestamp") String timestamp, @FormParam("postCodes") String postCodes);

    @POST
    @Path("/queryPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> queryPostCodes(@FormParam("c_USER_CODE") String c_USER_CODE, @FormParam("postCodes") String postCodes);

    @POST
    @Path("/getAllCheckSysFunCodeName")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    Map<String,String> getAllCheckSysFunCodeName();
}
