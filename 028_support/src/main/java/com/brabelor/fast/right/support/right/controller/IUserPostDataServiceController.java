/*
 * Declares the REST surface for reading and changing user-post data rights through
 * IUserPostDataService. @RestfulClient binds it to that service's implementing class, with
 * UserPostData as the base controller's entity type. Java overloads share one name, so each extra
 * signature gets a path with a numeric suffix, such as updateUserPostDataOnly through
 * updateUserPostDataOnly4. Lookups mostly take named form fields, while writes take one
 * request-object body. Form keys are matched exactly, so mixed spellings such as C_USER_CODE,
 * c_DATA_CODE and DimensionCode must be sent as written.
 */
package com.brabelor.fast.right.support.right.controller;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.pojo.UserPostDataWrapper;
import com.brabelor.fast.right.support.right.service.IUserPostDataService;
import com.brabelor.fast.right.support.right.vo.AuditDataRightVo;
import com.brabelor.fast.right.support.right.vo.CopyRightVo;
import com.brabelor.fast.right.support.right.vo.CopyUserRightVo;
import com.brabelor.fast.right.support.right.vo.DelRightByCondVo;
import com.brabelor.fast.right.support.right.vo.DelRightByTypeVo;
import com.brabelor.fast.right.support.right.vo.DelUserPostDataWSVo;
import com.brabelor.fast.right.support.right.vo.GetUserListByRightVo;
import com.brabelor.fast.right.support.right.vo.GetUserPostDataByDataVo;
import com.brabelor.fast.right.support.right.vo.GetUserPostDataByDatasVo;
import com.brabelor.fast.right.support.right.vo.GetUserPostDataVo;
import com.brabelor.fast.right.support.right.vo.QueryDataRightByCodeVo;
import com.brabelor.fast.right.support.right.vo.QueryDataRightByUserVo;
import com.brabelor.fast.right.support.right.vo.QueryDataRightListForAuthVo;
import com.brabelor.fast.right.support.right.vo.QueryDataRightListVo;
import com.brabelor.fast.right.support.right.vo.QueryDataRightTreeForAuthVo;
import com.brabelor.fast.right.support.right.vo.QueryDataRightTreeVo;
import com.brabelor.fast.right.support.right.vo.UpdateDataRightByDataUserVo;
import com.brabelor.fast.right.support.right.vo.UpdateDataRightByDataVo;
import com.brabelor.fast.right.support.right.vo.UpdateDataRightCondVo;
import com.brabelor.fast.right.support.right.vo.UpdateDataRightGroupVo;
import com.brabelor.fast.right.support.right.vo.UpdateDataRightVo;
import com.brabelor.fast.right.support.right.vo.UpdateRightOnlyByDataPostVo;
import com.brabelor.fast.right.support.right.vo.UpdateRightOnlyByDataVo;
import com.brabelor.fast.right.support.right.vo.UpdateRightOnlyByUserPostVo;
import com.brabelor.fast.right.support.right.vo.UpdateRightOnlyByUserVo;
import com.brabelor.fast.right.support.right.vo.UpdateUserPostDataByDataVo;
import com.brabelor.fast.right.support.right.vo.UpdateUserPostDataCondVo;
import com.brabelor.fast.right.support.right.vo.UpdateUserPostDataVo;
import com.brabelor.fast.right.support.right.vo.UpdateUserPostDataWSVo;
import com.brabelor.fast.right.support.right.vo.UserPostDataBatchVo;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.right.pojo.DataRight;

import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 用户岗位数据权限控制器
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.right.service.UserPostDataService", interfaceClass = IUserPostDataService.class, productLine = ProductLine.FAST, serviceMapId = "IUserPostDataService")
public interface IUserPostDataServiceController extends IBaseServiceBusController<UserPostData, IUserPostDataService> {

    /**
     * Takes the source codes as a JSON array body and returns a string list; it may throw any
     * checked exception.
     */
    @POST
    @Path("/findIsPortData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> findIsPortData(List<String> sourceData) throws Exception;

    /**
     * The UserPostData list is the JSON body, and the outcome is a String.
     */
    @POST
    @Path("/auditUserPostByPostList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String auditUserPostByPostList(List<UserPostData> userPostDataList);

    /**
     * insertDatas and judgeDataRepeat take the same UserPostDataBatchVo body; only insertDatas
     * declares a checked exception.
     */
    @POST
    @Path("/insertDatas")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String insertDatas(UserPostDataBatchVo userPostDataBatchVo) throws Exception;

    @POST
    @Path("/judgeDataRepeat")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String judgeDataRepeat(UserPostDataBatchVo userPostDataBatchVo);

    /**
     * Form version of the tree query; note the mixed-case key DimensionCode beside the upper-case
     * C_ keys.
     */
    @POST
    @Path("/getDataTreeByDataTypeAndUserid")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<UserPostData> getDataTreeByDataTypeAndUserid(@FormParam("C_DATA_TYPE") String C_DATA_TYPE, @FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("DimensionCode") String DimensionCode);

    /**
     * Same result type as the form version, but all criteria arrive in one QueryDataRightTreeVo
     * body at the suffixed path.
     */
    @POST
    @Path("/getDataTreeByDataTypeAndUserid2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<UserPostData> getDataTreeByDataTypeAndUserid(QueryDataRightTreeVo queryDataRightTreeVo);

    /**
     * List counterpart of the tree query, with its criteria in a QueryDataRightListVo body.
     */
    @POST
    @Path("/getDataListByDataTypeAndUserIdNew")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<UserPostData> getDataListByDataTypeAndUserIdNew(QueryDataRightListVo queryDataRightListVo);

    /**
     * Overload for QueryDataRightListForAuthVo, routed apart by the 2 suffix because both bodies
     * are JSON.
     */
    @POST
    @Path("/getDataListByDataTypeAndUserIdNew2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<UserPostData> getDataListByDataTypeAndUserIdNew(QueryDataRightListForAuthVo queryDataRightListForAuthVo);

    /**
     * Returns an AuditableParamPojo for a dataType and userId form pair.
     */
    @POST
    @Path("/getLastOperInfo")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    AuditableParamPojo getLastOperInfo(@FormParam("dataType") String dataType, @FormParam("userId") String userId);

    /**
     * Keyed by data rather than by user; these keys start with a lower-case c, unlike the C_ keys
     * elsewhere.
     */
    @POST
    @Path("/getLastOperInfoForData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    AuditableParamPojo getLastOperInfoForData(@FormParam("c_DATA_CODE") String c_DATA_CODE, @FormParam("c_DATA_TYPE") String c_DATA_TYPE);

    /**
     * Third tree overload, taking QueryDataRightTreeForAuthVo at the 3 suffix.
     */
    @POST
    @Path("/getDataTreeByDataTypeAndUserid3")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    RestfulQueryResult<UserPostData> getDataTreeByDataTypeAndUserid(QueryDataRightTreeForAuthVo queryForAuthVo);

    /**
     * updateUserPostData has three overloads: this one, a condition body at /updateUserPostData2,
     * and a by-data body at /updateUserPostData3 that returns void. UpdateUserPostDataVo is also
     * the body of updateUserPostDataByLogin and updateUserPostDataIgnoreAudit.
     */
    @POST
    @Path("/updateUserPostData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostData(UpdateUserPostDataVo updateUserPostDataVo);

    /**
     * Condition-based overload taking UpdateUserPostDataCondVo at the 2 suffix.
     */
    @POST
    @Path("/updateUserPostData2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostData(UpdateUserPostDataCondVo updateUserPostDataCondVo);

    /**
     * Declared with a BasePojo list, so the signature accepts any BasePojo subtype rather than
     * only UserPostData.
     */
    @POST
    @Path("/insertUserPostData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String insertUserPostData(List<BasePojo> userPostDataList);

    /**
     * Web-service update taking an UpdateUserPostDataWSVo body; its delete counterpart below
     * returns void.
     */
    @POST
    @Path("/updateUserPostDataByWebService")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataByWebService(UpdateUserPostDataWSVo updateUserPostDataWSVo);

    /**
     * Returns void, so success gives no body; the declared Exception lets implementation failures
     * reach the caller.
     */
    @POST
    @Path("/delUserPostDataByWebService")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void delUserPostDataByWebService(DelUserPostDataWSVo delUserPostDataWSVo) throws Exception;

    /**
     * Same UpdateUserPostDataVo body as updateUserPostData, under a separate path and service
     * method.
     */
    @POST
    @Path("/updateUserPostDataByLogin")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataByLogin(UpdateUserPostDataVo updateUserPostDataVo);

    /**
     * Takes a single C_POST_CODE form key; compare C_POST_CODES, which
     * getDataRightByUserCodeAndPostCode takes as one form string.
     */
    @POST
    @Path("/getPostDataByUserCodeAndPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<UserPostData> getPostDataByUserCodeAndPostCode(@FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("C_POST_CODE") String C_POST_CODE);

    /**
     * Adds C_DATA_TYPE to the two-key form call at the 2 suffix.
     */
    @POST
    @Path("/getPostDataByUserCodeAndPostCode2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<UserPostData> getPostDataByUserCodeAndPostCode(@FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("C_POST_CODE") String C_POST_CODE, @FormParam("C_DATA_TYPE") String C_DATA_TYPE);

    /**
     * Returns DataRight rows, not UserPostData, and adds a replaceId key;
     * getPostDataByUserCodeAndPostCodeForReplace takes the same four form keys.
     */
    @POST
    @Path("/getCheckedPostDataByUserCodeAndPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<DataRight> getCheckedPostDataByUserCodeAndPostCode(@FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("C_POST_CODE") String C_POST_CODE, @FormParam("C_DATA_TYPE") String C_DATA_TYPE, @FormParam("replaceId") String replaceId);

    /**
     * C_POST_CODES is plural but still one form string; the overload at the 2 suffix adds
     * dimension and returns DataRight instead.
     */
    @POST
    @Path("/getDataRightByUserCodeAndPostCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<UserPostData> getDataRightByUserCodeAndPostCode(@FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("C_POST_CODES") String C_POST_CODES, @FormParam("C_DATA_TYPE") String C_DATA_TYPE);

    /**
     * queryByDataCode and queryByDataCodeAudited take identical form fields and differ only in
     * path and service method.
     */
    @POST
    @Path("/queryByDataCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> queryByDataCode(@FormParam("dataCode") String dataCode, @FormParam("dataType") String dataType);

    @POST
    @Path("/queryByDataCodeAudited")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> queryByDataCodeAudited(@FormParam("dataCode") String dataCode, @FormParam("dataType") String dataType);

    /**
     * Body form of queryByDataCode, with its criteria carried in QueryDataRightByCodeVo.
     */
    @POST
    @Path("/queryByDataCode2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> queryByDataCode(QueryDataRightByCodeVo queryDataRightByCodeVo);

    /**
     * Batch variant: a list of UserPostDataWrapper goes in, and a list of the same type comes
     * back.
     */
    @POST
    @Path("/queryByDataCodeBatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostDataWrapper> queryByDataCodeBatch(List<UserPostDataWrapper> wrapperList);

    /**
     * queryByUserCode mirrors queryByDataCode with userCode in place of dataCode, and likewise has
     * an Audited twin and a body overload at the 2 suffix.
     */
    @POST
    @Path("/queryByUserCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> queryByUserCode(@FormParam("userCode") String userCode, @FormParam("dataType") String dataType);

    @POST
    @Path("/queryByUserCodeAudited")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> queryByUserCodeAudited(@FormParam("userCode") String userCode, @FormParam("dataType") String dataType);

    @POST
    @Path("/queryByUserCode2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> queryByUserCode(QueryDataRightByUserVo queryDataRightByUserVo);

    /**
     * There are two by-data-code update overloads; the second, at the 2 suffix, takes
     * UpdateDataRightByDataUserVo.
     */
    @POST
    @Path("/updateByDataCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateByDataCode(UpdateDataRightByDataVo updateDataRightByDataVo);

    @POST
    @Path("/updateByDataCode2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateByDataCode(UpdateDataRightByDataUserVo updateDataRightByDataUserVo);

    @POST
    @Path("/copyRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String copyRights(CopyRightVo copyRightVo);

    @POST
    @Path("/copyRightsIgnoreAudit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String copyRightsIgnoreAudit(CopyRightVo copyRightVo);

    /**
     * auditByUserPostCodes and unAuditByUserPostCodes take the same AuditDataRightVo body.
     */
    @POST
    @Path("/auditByUserPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String auditByUserPostCodes(AuditDataRightVo auditDataRightVo);

    @POST
    @Path("/unAuditByUserPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String unAuditByUserPostCodes(AuditDataRightVo auditDataRightVo);

    /**
     * updateDataRights has a condition overload at the 2 suffix, whose UpdateDataRightCondVo body
     * is also what updateDataRightsCopy takes.
     */
    @POST
    @Path("/updateDataRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateDataRights(UpdateDataRightVo updateDataRightVo);

    @POST
    @Path("/updateDataRights2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateDataRights(UpdateDataRightCondVo updateDataRightCondVo);

    @POST
    @Path("/updateDataRightsCopy")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateDataRightsCopy(UpdateDataRightCondVo updateDataRightCondVo);

    /**
     * The wrapper list is the whole JSON array body.
     */
    @POST
    @Path("/updateDataRightsBatch")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateDataRightsBatch(List<UserPostDataWrapper> userPostDataWrapperList);

    /**
     * Group update: one UpdateDataRightGroupVo body goes in and a String outcome comes out.
     */
    @POST
    @Path("/updateDataRightsByGroup")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateDataRightsByGroup(UpdateDataRightGroupVo updateDataRightGroupVo);

    /**
     * updateUserPostDataOnly has four overloads, at no suffix and at suffixes 2, 3 and 4. In that
     * order they take by-user, by-user-post, by-data and by-data-post bodies.
     */
    @POST
    @Path("/updateUserPostDataOnly")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataOnly(UpdateRightOnlyByUserVo updateRightOnlyByUserVo);

    @POST
    @Path("/updateUserPostDataOnly2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataOnly(UpdateRightOnlyByUserPostVo updateRightOnlyByUserPostVo);

    /**
     * Takes the same UpdateRightOnlyByUserPostVo as the overload at /updateUserPostDataOnly2; the
     * path alone picks the service method.
     */
    @POST
    @Path("/updateUserPostDataCopy")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataCopy(UpdateRightOnlyByUserPostVo updateRightOnlyByUserPostVo);

    @POST
    @Path("/updateUserPostDataOnly3")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataOnly(UpdateRightOnlyByDataVo updateRightOnlyByDataVo);

    @POST
    @Path("/updateUserPostDataOnly4")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataOnly(UpdateRightOnlyByDataPostVo updateRightOnlyByDataPostVo);

    /**
     * Adds a dimension form field and returns DataRight rows, unlike the UserPostData result of
     * the three-key version.
     */
    @POST
    @Path("/getDataRightByUserCodeAndPostCode2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<DataRight> getDataRightByUserCodeAndPostCode(@FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("C_POST_CODES") String C_POST_CODES, @FormParam("C_DATA_TYPE") String C_DATA_TYPE, @FormParam("dimension") String dimension);

    /**
     * Filters by two form fields, type and checkState, each matched by exact name.
     */
    @POST
    @Path("/queryByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> queryByType(@FormParam("type") String type, @FormParam("checkState") String checkState);

    /**
     * Returns a bare list, whereas getDataRightByUserCodeAndPostCode wraps its rows for the same
     * three keys in RestfulQueryResult.
     */
    @POST
    @Path("/getPostDataByUserCodeAndPostCodes")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<UserPostData> getPostDataByUserCodeAndPostCodes(@FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("C_POST_CODES") String C_POST_CODES, @FormParam("C_DATA_TYPE") String C_DATA_TYPE);

    /**
     * Of the four deleteDataRight calls here, deleteDataRightsByType and
     * deleteDataRightsByTypeAndUser return void and deleteDataRightsByTypeAndUserPost returns a
     * String. Only deleteDataRightByDataCode declares a checked exception.
     */
    @POST
    @Path("/deleteDataRightsByType")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void deleteDataRightsByType(DelRightByTypeVo delRightByTypeVo);

    /**
     * deleteDataRightsByTypeAndUserPost, deleteDataRightsByTypeAndUser and
     * deleteDataRightByDataCode all take the same DelRightByCondVo body.
     */
    @POST
    @Path("/deleteDataRightsByTypeAndUserPost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String deleteDataRightsByTypeAndUserPost(DelRightByCondVo delRightByCondVo);

    @POST
    @Path("/deleteDataRightsByTypeAndUser")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void deleteDataRightsByTypeAndUser(DelRightByCondVo delRightByCondVo);

    @POST
    @Path("/deleteDataRightByDataCode")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void deleteDataRightByDataCode(DelRightByCondVo delRightByCondVo) throws Exception;

    @POST
    @Path("/copyUserRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String copyUserRights(CopyUserRightVo copyUserRightVo);

    @POST
    @Path("/copyUserRightsIgnoreAudit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String copyUserRightsIgnoreAudit(CopyUserRightVo copyUserRightVo);

    /**
     * Same four form keys and the same DataRight result as
     * getCheckedPostDataByUserCodeAndPostCode.
     */
    @POST
    @Path("/getPostDataByUserCodeAndPostCodeForReplace")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    RestfulQueryResult<DataRight> getPostDataByUserCodeAndPostCodeForReplace(@FormParam("C_USER_CODE") String C_USER_CODE, @FormParam("C_POST_CODE") String C_POST_CODE, @FormParam("C_DATA_TYPE") String C_DATA_TYPE, @FormParam("replaceId") String replaceId);

    /**
     * All criteria travel in one GetUserListByRightVo body, and the result is a list of strings.
     */
    @POST
    @Path("/getUserListByDataTypeDataCodeAndUserList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<String> getUserListByDataTypeDataCodeAndUserList(GetUserListByRightVo getUserListByRightVo);

    /**
     * getUserCodeList and getUserCodesByPostsAndPorts take the same postCodes and portCodes form
     * fields.
     */
    @POST
    @Path("/getUserCodeList")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getUserCodeList(@FormParam("postCodes") String postCodes, @FormParam("portCodes") String portCodes);

    /**
     * getUserPostData has three overloads, at no suffix and at suffixes 2 and 3. They take
     * GetUserPostDataByDataVo, GetUserPostDataByDatasVo and GetUserPostDataVo bodies respectively.
     */
    @POST
    @Path("/getUserPostData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> getUserPostData(GetUserPostDataByDataVo getUserPostDataByDataVo);

    @POST
    @Path("/getUserPostData2")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> getUserPostData(GetUserPostDataByDatasVo getUserPostDataByDatasVo);

    @POST
    @Path("/getUserPostData3")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> getUserPostData(GetUserPostDataVo getUserPostDataVo);

    /**
     * Same path and form fields as the endpoint of that name on
     * IFASTDataAuthorityServiceController, but bound to IUserPostDataService.
     */
    @POST
    @Path("/getUserCodesByPostsAndPorts")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/x-www-form-urlencoded;charset=UTF-8")
    List<String> getUserCodesByPostsAndPorts(@FormParam("postCodes") String postCodes, @FormParam("portCodes") String portCodes);

    /**
     * dataType is the whole JSON body, and the result is a String-to-String map.
     */
    @POST
    @Path("/queryConditions")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    HashMap<String, String> queryConditions(String dataType);

    /**
     * The user code is the whole JSON body, and only checked rows are implied by the name, not by
     * any parameter.
     */
    @POST
    @Path("/queryAllCheckedUserPostData")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> queryAllCheckedUserPostData(String userCode);

    /**
     * Returns Post objects, not UserPostData, for the user code sent as the body.
     */
    @POST
    @Path("/queryPostNoDataRights")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<Post> queryPostNoDataRights(String userCode);

    /**
     * The file arrives inside a FileTrans JSON body, and a checked exception may propagate to the
     * caller.
     */
    @POST
    @Path("/upload")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String upload(FileTrans fileTrans) throws Exception;

    /**
     * Takes only a file name string as the JSON body, not file contents, and declares no checked
     * exception.
     */
    @POST
    @Path("/saveDataFromFile")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String saveDataFromFile(String fullFileName);

    /**
     * dataCode is the whole JSON body, and the result lists UserPostData rows.
     */
    @POST
    @Path("/getUserAndPost")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    List<UserPostData> getUserAndPost(String dataCode);

    /**
     * Returns void, unlike the other two updateUserPostData overloads, so success carries no
     * response body.
     */
    @POST
    @Path("/updateUserPostData3")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    void updateUserPostData(UpdateUserPostDataByDataVo updateUserPostDataByDataVo);

    /**
     * Takes the same UpdateUserPostDataVo as updateUserPostData and updateUserPostDataByLogin; the
     * path alone picks the service method.
     */
    @POST
    @Path("/updateUserPostDataIgnoreAudit")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    String updateUserPostDataIgnoreAudit(UpdateUserPostDataVo updateUserPostDataVo);
}
