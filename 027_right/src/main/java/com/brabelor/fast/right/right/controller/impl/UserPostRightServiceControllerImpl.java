/*
 * Serves user–post rights as a controller with no state: every method forwards to the
 * user-post-right service from getService(), so there is no call order to keep. Three forwarding
 * forms appear. Some methods pass their parameters through as they are. Others unpack a request VO
 * into positional service arguments. The rest convert the service result with base-class helpers:
 * queryResToT for RestfulQueryResult, castToListT for a typed list and castToArrayT for a typed
 * array. User and post codes often arrive as single strings, and this class passes them on
 * unparsed.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.controller.IUserPostRightServiceController;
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
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc IUserPostRightService的Controller实现
 */
public class UserPostRightServiceControllerImpl extends AbstractBaseServiceBusController<PostRight, IUserPostRightService> implements IUserPostRightServiceController {


    @Override
    public CacheData updateByTimestamp(String timestamp) {
        return getService().updateByTimestamp(timestamp);
    }

    @Override
    public List<PostRight> queryByIds(String ids) {
        return  getService().queryByIds(ids);
    }

    @Override
    public List<UserPostRight> queryUserPostRightByUser(String c_USER_CODE,
                                                        String postCodes) {
        // The user code and the post-code string are forwarded unchanged, the same pair used by
        // queryUserPostEdit and queryUserPost.
        return getService().queryUserPostRightByUser(c_USER_CODE,postCodes);
    }

    @Override
    public List<OperValue> queryOperValues() {
        return getService().queryOperValues();
    }

    @Override
    public List<OperValue> queryBaseOperValues() {
        return getService().queryBaseOperValues();
    }

    @Override
    public RestfulQueryResult<PostRight> queryCheckedPostRights(String postCodes) {
        // queryResToT converts the service result into a RestfulQueryResult of PostRight, so
        // callers receive the base class's query-result shape rather than the raw service type.
        return queryResToT(getService().queryCheckedPostRights(postCodes));
    }

    @Override
    public RightQueryRes queryCheckedPostRightsTree(HashMap<String, String> params) {
        // The params map is forwarded as is, and the service decides which keys it reads.
        return getService().queryCheckedPostRightsTree(params);
    }

    @Override
    public RightQueryRes queryCheckedPostRightsBrowseTree(String c_USER_CODE, String postCodes) {
        return getService().queryCheckedPostRightsBrowseTree(c_USER_CODE,postCodes);
    }

    @Override
    public List<FunOperValue> queryAllOperRights() {
        return getService().queryAllOperRights();
    }

    @Override
    public List<UserPostRight> queryUserPostEdit(String c_USER_CODE,
                                                 String postCodes) {

        return getService().queryUserPostEdit(c_USER_CODE,postCodes);
    }

    @Override
    public String updateUserPostRight(UpdateUserPostRightVo updateUserPostRightVo) {
        // Five VO fields map to service parameters in this order: post rights, user code, post
        // codes, target function codes, authorization flag. A null VO throws NullPointerException
        // before any update.
        return getService().updateUserPostRight(updateUserPostRightVo.getPostRights(), updateUserPostRightVo.getC_USER_CODE(), updateUserPostRightVo.getPostCodes(), updateUserPostRightVo.getTargetFunCodes(), updateUserPostRightVo.getN_IS_AUTHORIZATION());
    }

    @Override
    public List<UserPost> queryUserPost(String c_USER_CODE, String postCodes) {

        // Unlike queryUserPosts below, this result passes through castToListT with UserPost.class
        // to yield the declared List<UserPost>.
        return castToListT(getService().queryUserPost(c_USER_CODE,postCodes), UserPost.class);
    }

    @Override
    public List<UserPost> queryUserPosts(List<String> c_USER_CODES) {

        return getService().queryUserPosts(c_USER_CODES);
    }

    @Override
    public String audit(String c_USER_CODE) {
        return getService().audit(c_USER_CODE);
    }

    @Override
    public String batchAudit(String c_USER_CODES, String c_POST_CODES) {
        // User codes and post codes each travel as one string, and batchUnAudit below forwards the
        // same pair.
        return getService().batchAudit(c_USER_CODES,c_POST_CODES);
    }

    @Override
    public String batchUnAudit(String c_USER_CODES, String c_POST_CODES) {
        return getService().batchUnAudit(c_USER_CODES,c_POST_CODES);
    }

    @Override
    public String unAudit(String c_USER_CODE) {
        return getService().unAudit(c_USER_CODE);
    }

    @Override
    public String auditSinglePost(String c_USER_CODE,
                                  String postCode,
                                  String funCode) {
        // Forwards one user, one post and one function code, the single-post form of audit and
        // batchAudit.
        return getService().auditSinglePost(c_USER_CODE,postCode,funCode);
    }

    @Override
    public String unAuditSinglePost(String c_USER_CODE,
                                  String postCode,
                                  String funCode) {
        return getService().unAuditSinglePost(c_USER_CODE,postCode,funCode);
    }

    @Override
    public String copyRights(CopyUserPostRightVo copyUserPostRightVo) {
        // This overload passes only the source user code, the audit status and the target user
        // codes, so no post filter reaches the service.
        return getService().copyRights(copyUserPostRightVo.getUserCode(),copyUserPostRightVo.getAuditStatus(),copyUserPostRightVo.getTargetUserCodes());
    }

    @Override
    public String copyRights(CopyUserPostRightCondVo copyUserPostRightCondVo) {
        // castToArrayT turns the VO's post codes into a String[] so that the four-argument service
        // overload receives them as a post filter.
        String[] postCodes = castToArrayT(copyUserPostRightCondVo.getPostCodes(),String.class);
        return getService().copyRights(copyUserPostRightCondVo.getUserCode(),copyUserPostRightCondVo.getAuditStatus(),copyUserPostRightCondVo.getTargetUserCodes(),postCodes);
    }

    @Override
    public List<String> queryAuthPostCodeList(String c_USER_CODE) {
        return getService().queryAuthPostCodeList(c_USER_CODE);
    }

    @Override
    public RightQueryRes queryFunAuthorizeRightsTree(HashMap<String, String> params) {
        return getService().queryFunAuthorizeRightsTree(params);
    }

    @Override
    public RestfulQueryResult<PostRight> getPostRigthByUserCodeAndPostCodes(GetPostRightVo getPostRightVo) {
        // The GetPostRightVo is unpacked into user code and post codes, while the single-post
        // variant below takes both as plain parameters.
        return queryResToT(getService().getPostRigthByUserCodeAndPostCodes(getPostRightVo.getUserCode(), getPostRightVo.getPostCodes()));
    }

    @Override
    public RestfulQueryResult<PostRight> getPostRigthByUserCodeAndPostCode(String userCode,
                                                                           String postCode) {
        return queryResToT(getService().getPostRigthByUserCodeAndPostCode(userCode, postCode));
    }

    @Override
    public List<String> queryUserPostAuthorize(String c_USER_CODE) {
        return getService().queryUserPostAuthorize(c_USER_CODE);
    }

    @Override
    public List<UserPost> queryAllByUserCode(String userCodes, String postCodes) {
        return getService().queryAllByUserCode(userCodes,postCodes);
    }

    @Override
    public String addUserPostsBatch(UpdateUserPostBatchVo updateUserPostBatchVo) {
        // Both batch methods read the same three fields, posts to save, posts to delete and the
        // authorization flag, and differ only in the service method called.
        return getService().addUserPostsBatch(updateUserPostBatchVo.getUserPosts(), updateUserPostBatchVo.getDelUserPosts(), updateUserPostBatchVo.getN_IS_AUTHORIZATION());
    }

    @Override
    public String updateUserPostsBatch(UpdateUserPostBatchVo updateUserPostBatchVo) {
        // This method matches addUserPostsBatch field for field, so any change to the VO's getters
        // affects both.
        return getService().updateUserPostsBatch(updateUserPostBatchVo.getUserPosts(), updateUserPostBatchVo.getDelUserPosts(),updateUserPostBatchVo.getN_IS_AUTHORIZATION());

    }

    @Override
    public String updateUserPostEdits(UpdateEditVo updateEditVo) {
        // The rights and user code are sent along with the target post and function codes, while
        // the batch form below sends only the rights and the function codes.
        return getService().updateUserPostEdits(updateEditVo.getUserPostRights(), updateEditVo.getC_USER_CODE(),updateEditVo.getTargetPostCodes(),updateEditVo.getTargetFunCodes());
    }

    @Override
    public String updateEditsBatch(UpdateEditBatchVo updateEditBatchVo) {
        return getService().updateEditsBatch(updateEditBatchVo.getUserPostRights(),updateEditBatchVo.getTargetFunCodes());
    }

    @Override
    public CacheData updateByTimestamp(String timestamp, String postCodes) {
        // This overload adds a post-code filter to the timestamp refresh, which the one-argument
        // version at the top lacks.
        return getService().updateByTimestamp(timestamp,postCodes);
    }
    
    @Override
	public List<String> queryPostCodes(String c_USER_CODE, String postCodes) {
		return getService().queryPostCodes(c_USER_CODE, postCodes);
	}

    @Override
    public  Map<String,String> getAllCheckSysFunCodeName(){
        return getService().getAllCheckSysFunCodeName();
    }
}
