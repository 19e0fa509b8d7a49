/*
 * Declares the service contract for assigning post-based rights to users without user groups. It
 * covers reading a user's post rights, operation values and rights trees, saving edits per user,
 * post or function, and auditing or unauditing single posts or batches. It also covers copying one
 * user's rights to other users and maintaining user-post links in batches. The interface extends
 * IServiceBus and IDataServiceForCache and is marked @RestfulSupported. Methods carrying
 * @LinkControllerMethod give a controller action name and a VO class whose field names match the
 * @LinkControllerMethodArgu labels on their parameters.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.RightQueryRes;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.vo.CopyUserPostRightCondVo;
import com.brabelor.fast.right.support.right.vo.CopyUserPostRightVo;
import com.brabelor.fast.right.support.right.vo.GetPostRightVo;
import com.brabelor.fast.right.support.right.vo.UpdateEditBatchVo;
import com.brabelor.fast.right.support.right.vo.UpdateEditVo;
import com.brabelor.fast.right.support.right.vo.UpdateUserPostBatchVo;
import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 不带用户组的权限赋值
 */
@RestfulSupported
public interface IUserPostRightService extends IServiceBus, IDataServiceForCache {
    /**
     * 不带用户组的权限赋值
     * 带用户的所有的岗位权限
     */
    List<UserPostRight> queryUserPostRightByUser(String userCode, String userType);

    List<OperValue> queryOperValues();

    List<OperValue> queryBaseOperValues();

    /**
     * Returns a generic QueryRes for one user, while the two tree queries below return
     * RightQueryRes.
     */
    QueryRes queryCheckedPostRights(String userCode);

    //带查询条件权限树
    RightQueryRes queryCheckedPostRightsTree(HashMap<String, String> userAndRole);

    //浏览授权岗位带查询条件权限树
    RightQueryRes queryCheckedPostRightsBrowseTree(String userCode, String postCode);

    List<FunOperValue> queryAllOperRights();

    List<UserPostRight> queryUserPostEdit(String userCode, String postCode);

    /**
     * Saves the given right rows for user c_USER_CODE against the list of target post codes.
     * dCreateDate arrives as a String and n_IS_AUTHORIZATION as an int flag, the same int type
     * used by UpdateUserPostRightVo and UpdateUserPostBatchVo.
     */
    String updateUserPostRight(List<BasePojo> userPostRights, String dCreateDate,
                               String c_USER_CODE, List<String> targetPostCodes, int n_IS_AUTHORIZATION);

    /**
     * Returns BasePojo rows for one user and post, whereas queryUserPosts takes a list of user
     * codes and returns typed UserPost records.
     */
    List<BasePojo> queryUserPost(String userCode, String postCode);

    List<UserPost> queryUserPosts(List<String> userCodes);

    /**
     * 审核
     */
    String audit(String userCodes);

    /**
     * 批量审核
     */
    String batchAudit(String userCodes, String postCodes);

    /**
     * 批量反审核
     */
    String batchUnAudit(String userCodes, String postCodes);

    /**
     * 反审核
     */
    String unAudit(String userCodes);

    /**
     * Single-post audit for one user and one post code; the batch variants above take their codes
     * as Strings instead.
     */
    String auditSinglePost(String userCode, String postCode, String equipment);

    /**
     * Reverses the audit of one user's post; its third argument is an audit status, where
     * auditSinglePost takes equipment.
     */
    String unAuditSinglePost(String userCode, String postCode, String auditStatus);

    /**
     * Copies from one source user to a list of target users. The labels match the
     * CopyUserPostRightVo fields userCode, auditStatus and targetUserCodes, and the auditStatus
     * value lands in the parameter n_AUDITSTATUS.
     */
    @LinkControllerMethod(value = "copyRights", arguTypes = CopyUserPostRightVo.class)
    String copyRights(@LinkControllerMethodArgu(value = "userCode") String userCode,
                      @LinkControllerMethodArgu(value = "auditStatus") String n_AUDITSTATUS,
                      @LinkControllerMethodArgu(value = "targetUserCodes") List<String> targetUserCodes);

    @LinkControllerMethod(value = "copyRights", arguTypes = CopyUserPostRightCondVo.class)
    String copyRights(@LinkControllerMethodArgu(value = "userCode") String userCode,
                      @LinkControllerMethodArgu(value = "auditStatus") String n_AUDITSTATUS,
                      @LinkControllerMethodArgu(value = "targetUserCodes") List<String> targetUserCodes,
                      @LinkControllerMethodArgu(value = "postCodes") String[] postCodes);

    List<String> queryAuthPostCodeList(String userCode);

    RightQueryRes queryFunAuthorizeRightsTree(HashMap<String, String> userAndRole);

    /**
     * List form of the post-rights lookup; getPostRigthByUserCodeAndPostCode below takes one post
     * code and returns the same QueryRes type.
     */
    @LinkControllerMethod(value = "getPostRigthByUserCodeAndPostCodes", arguTypes = GetPostRightVo.class)
    QueryRes getPostRigthByUserCodeAndPostCodes(@LinkControllerMethodArgu(value = "userCode") String userCode,
                                                @LinkControllerMethodArgu(value = "postCodes") List<String> postCodes);

    QueryRes getPostRigthByUserCodeAndPostCode(String userCode, String postCode);

    List<String> queryUserPostAuthorize(String postCode);

    /**
     * The first argument, conn, is passed as a String rather than a Connection object.
     */
    List<UserPost> queryAllByUserCode(String conn, String userCode);

    /**
     * 批量用户岗位维护:1.授权和非授权岗位。2.是否授权
     */
    @LinkControllerMethod(value = "addUserPostsBatch", arguTypes = UpdateUserPostBatchVo.class)
    String addUserPostsBatch(@LinkControllerMethodArgu(value = "userPosts") List<UserPost> userPosts,
                             @LinkControllerMethodArgu(value = "delUserPosts") List<UserPost> delUserPosts,
                             @LinkControllerMethodArgu(value = "n_IS_AUTHORIZATION") int n_IS_AUTHORIZATION);

    /**
     * Uses the same UpdateUserPostBatchVo as addUserPostsBatch, so both receive the posts to keep,
     * the posts to delete and one authorization flag for the whole batch.
     */
    @LinkControllerMethod(value = "updateUserPostsBatch", arguTypes = UpdateUserPostBatchVo.class)
    String updateUserPostsBatch(@LinkControllerMethodArgu(value = "userPosts") List<UserPost> userPosts,
                                @LinkControllerMethodArgu(value = "delUserPosts") List<UserPost> delUserPosts,
                                @LinkControllerMethodArgu(value = "n_IS_AUTHORIZATION") int n_IS_AUTHORIZATION);

    /**
     * The label targetPostCodes is bound to the parameter named dates, matching
     * UpdateEditVo.targetPostCodes, so callers send post codes under that label.
     */
    @LinkControllerMethod(value = "updateUserPostEdits", arguTypes = UpdateEditVo.class)
    String updateUserPostEdits(@LinkControllerMethodArgu(value = "userPostRights") List<BasePojo> userPostRights,
                               @LinkControllerMethodArgu(value = "c_USER_CODE") String userCode,
                               @LinkControllerMethodArgu(value = "targetPostCodes") List<String> dates,
                               @LinkControllerMethodArgu(value = "targetFunCodes") List<String> targetFunCodes);

    /**
     * Saves rights by function code only; unlike updateUserPostEdits it carries no user code and
     * no post codes.
     */
    @LinkControllerMethod(value = "updateEditsBatch", arguTypes = UpdateEditBatchVo.class)
    String updateEditsBatch(@LinkControllerMethodArgu(value = "userPostRights") List<BasePojo> userPostRights,
                            @LinkControllerMethodArgu(value = "targetFunCodes") List<String> targetFunCodes);

    @LinkControllerMethod(value = "updateByTimestamp", arguTypes = {String.class, String.class})
    CacheData updateByTimestamp(String tableName, String timeStamp);

    /**
     * Both user codes and post codes arrive as single Strings rather than lists.
     */
    List<String> queryPostCodes(String userCodes, String postCodes);

    /**
     * 获取所有权限范围sys_function对应的c_FUN_CODE和c_FUN_NAME
     */
    Map<String, String> getAllCheckSysFunCodeName();
}
