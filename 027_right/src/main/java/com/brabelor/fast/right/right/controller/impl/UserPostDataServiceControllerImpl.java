/*
 * Exposes the user/post data-right operations through a controller interface by forwarding each
 * call to the service from getService(); the controller does no work of its own beyond reshaping
 * arguments. Request objects are unpacked field by field into the service's positional parameters.
 * Where the service expects arrays, list-valued fields are first turned into String arrays with
 * castToArrayT. Query results are returned as RestfulQueryResult through queryResToT, typed as
 * UserPostData or, when a class is passed, as DataRight; other lists are returned as given or
 * through castToListT. The controller keeps no state, no call here depends on another, and nothing
 * is caught, so every exception from the service reaches the caller unchanged.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.IUserPostDataServiceController;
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
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.right.pojo.DataRight;

import java.util.HashMap;
import java.util.List;

/**
 * The two type arguments name UserPostData as the entity and IUserPostDataService as the service
 * for the base controller. Every method below relies on getService() yielding an object with the
 * IUserPostDataService methods.
 */
public class UserPostDataServiceControllerImpl extends AbstractBaseServiceBusController<UserPostData, IUserPostDataService> implements IUserPostDataServiceController {
    /**
     * The constructor is empty and the class declares no fields, so all behaviour comes from the
     * base controller and the service.
     */
    public UserPostDataServiceControllerImpl() {
    }

    /**
     * The list goes straight through. The method declares throws Exception and catches nothing, so
     * a checked exception from the service propagates to the caller.
     */
    public List<String> findIsPortData(List<String> sourceData) throws Exception {
        return this.getService().findIsPortData(sourceData);
    }

    /**
     * The service's status string is returned unchanged. The list is handed over unfiltered, so an
     * empty or null list is left for the service to handle.
     */
    public String auditUserPostByPostList(List<UserPostData> userPostDataList) {
        return this.getService().auditUserPostByPostList(userPostDataList);
    }

    /**
     * The five batch fields are passed in a fixed order: data type, user codes, post codes, data
     * codes, insert model. The service parameters are positional, so swapping two getters of the
     * same type would still compile and silently mix the codes.
     */
    public String insertDatas(UserPostDataBatchVo userPostDataBatchVo) throws Exception {
        return this.getService().insertDatas(userPostDataBatchVo.getDataType(), userPostDataBatchVo.getUserCodes(), userPostDataBatchVo.getPostCodes(), userPostDataBatchVo.getDataCodes(), userPostDataBatchVo.getInsertModel());
    }

    /**
     * Reads the same four fields as insertDatas, in the same order, but leaves out the insert
     * model. One UserPostDataBatchVo can therefore be passed to both methods.
     */
    public String judgeDataRepeat(UserPostDataBatchVo userPostDataBatchVo) {
        return this.getService().judgeDataRepeat(userPostDataBatchVo.getDataType(), userPostDataBatchVo.getUserCodes(), userPostDataBatchVo.getPostCodes(), userPostDataBatchVo.getDataCodes());
    }

    /**
     * This is one of three overloads with this name, and Java picks among them by parameter type
     * at compile time. This one takes loose strings in the order data type, user code, dimension
     * code. The service result is wrapped by queryResToT into a RestfulQueryResult of
     * UserPostData.
     */
    public RestfulQueryResult<UserPostData> getDataTreeByDataTypeAndUserid(String C_DATA_TYPE, String C_USER_CODE, String DimensionCode) {
        return this.queryResToT(this.getService().getDataTreeByDataTypeAndUserid(C_DATA_TYPE, C_USER_CODE, DimensionCode));
    }

    /**
     * Keeps the data type, users, dimension order of the string overload, taking user ids instead
     * of one user code. It then appends the request's data codes and param object.
     */
    public RestfulQueryResult<UserPostData> getDataTreeByDataTypeAndUserid(QueryDataRightTreeVo queryDataRightTreeVo) {
        return this.queryResToT(this.getService().getDataTreeByDataTypeAndUserid(queryDataRightTreeVo.getDataType(), queryDataRightTreeVo.getUserIds(), queryDataRightTreeVo.getDimensionCode(), queryDataRightTreeVo.getDataCodes(), queryDataRightTreeVo.getParam()));
    }

    /**
     * Passes five arguments in order: data type, a single user id, data codes, post codes, then
     * param.
     */
    public RestfulQueryResult<UserPostData> getDataListByDataTypeAndUserIdNew(QueryDataRightListVo queryDataRightListVo) {
        return this.queryResToT(this.getService().getDataListByDataTypeAndUserIdNew(queryDataRightListVo.getDataType(), queryDataRightListVo.getUserId(), queryDataRightListVo.getDataCodes(), queryDataRightListVo.getPostCodes(), queryDataRightListVo.getParam()));
    }

    /**
     * Inserts the login user and login post codes between the user ids and the data codes, giving
     * a seven-argument service call. These positions must stay aligned with the service signature
     * if either side changes.
     */
    public RestfulQueryResult<UserPostData> getDataListByDataTypeAndUserIdNew(QueryDataRightListForAuthVo queryDataRightListForAuthVo) {
        return this.queryResToT(this.getService().getDataListByDataTypeAndUserIdNew(queryDataRightListForAuthVo.getDataType(), queryDataRightListForAuthVo.getUserIds(), queryDataRightListForAuthVo.getLoginUser(), queryDataRightListForAuthVo.getLoginPostCodes(), queryDataRightListForAuthVo.getDataCodes(), queryDataRightListForAuthVo.getPostCodes(), queryDataRightListForAuthVo.getParam()));
    }

    public AuditableParamPojo getLastOperInfo(String dataType, String userId) {
        return this.getService().getLastOperInfo(dataType, userId);
    }

    /**
     * Passes the data code first and the data type second, the reverse of the type-first order in
     * getLastOperInfo. Both are strings, so swapping them would compile and run the lookup with
     * the values exchanged.
     */
    public AuditableParamPojo getLastOperInfoForData(String c_DATA_CODE, String c_DATA_TYPE) {
        return this.getService().getLastOperInfoForData(c_DATA_CODE, c_DATA_TYPE);
    }

    /**
     * The third tree overload passes seven values in this order: data type, a single user id,
     * login user, login post codes, dimension, data codes and param.
     */
    public RestfulQueryResult<UserPostData> getDataTreeByDataTypeAndUserid(QueryDataRightTreeForAuthVo queryForAuthVo) {
        return this.queryResToT(this.getService().getDataTreeByDataTypeAndUserid(queryForAuthVo.getDataType(), queryForAuthVo.getUserId(), queryForAuthVo.getLoginUser(), queryForAuthVo.getLoginPostCodes(), queryForAuthVo.getDimensionCode(), queryForAuthVo.getDataCodes(), queryForAuthVo.getParam()));
    }

    /**
     * The plain update by user passes data type, user code and the records, and returns the
     * service's status string as is.
     */
    public String updateUserPostData(UpdateUserPostDataVo updateUserPostDataVo) {
        return this.getService().updateUserPostData(updateUserPostDataVo.getDataType(), updateUserPostDataVo.getUserCode(), updateUserPostDataVo.getUserPostDataList());
    }

    /**
     * The condition form appends three values after the records, read in this order:
     * getPostCodeList, getPortCodeList and getDelPostCodes.
     */
    public String updateUserPostData(UpdateUserPostDataCondVo updateUserPostDataCondVo) {
        return this.getService().updateUserPostData(updateUserPostDataCondVo.getDataType(), updateUserPostDataCondVo.getUserCode(), updateUserPostDataCondVo.getUserPostDataList(), updateUserPostDataCondVo.getPostCodeList(), updateUserPostDataCondVo.getPortCodeList(), updateUserPostDataCondVo.getDelPostCodes());
    }

    /**
     * The list is typed as BasePojo rather than UserPostData and is forwarded without checking
     * element types.
     */
    public String insertUserPostData(List<BasePojo> userPostDataList) {
        return this.getService().insertUserPostData(userPostDataList);
    }

    /**
     * Same as the plain updateUserPostData, with the prefix value passed as an extra last
     * argument.
     */
    public String updateUserPostDataByWebService(UpdateUserPostDataWSVo updateUserPostDataWSVo) {
        return this.getService().updateUserPostDataByWebService(updateUserPostDataWSVo.getDataType(), updateUserPostDataWSVo.getUserCode(), updateUserPostDataWSVo.getUserPostDataList(), updateUserPostDataWSVo.getPrefix());
    }

    /**
     * The method returns nothing, so success shows only as the absence of an exception. Arguments
     * go as user code, post code, data codes, data type, with the type last, unlike most calls
     * here.
     */
    public void delUserPostDataByWebService(DelUserPostDataWSVo delUserPostDataWSVo) throws Exception {
        this.getService().delUserPostDataByWebService(delUserPostDataWSVo.getUserCode(), delUserPostDataWSVo.getPostCode(), delUserPostDataWSVo.getDataCodes(), delUserPostDataWSVo.getDataType());
    }

    /**
     * Takes the same three inputs as updateUserPostData(UpdateUserPostDataVo) but calls a separate
     * service method. The same request type is also read by updateUserPostDataIgnoreAudit at the
     * end of the class.
     */
    public String updateUserPostDataByLogin(UpdateUserPostDataVo updateUserPostDataVo) {
        return this.getService().updateUserPostDataByLogin(updateUserPostDataVo.getDataType(), updateUserPostDataVo.getUserCode(), updateUserPostDataVo.getUserPostDataList());
    }

    /**
     * The two overloads of this name differ by arity. This one has no data type; the next one adds
     * it as a third string. Both wrap their results as UserPostData.
     */
    public RestfulQueryResult<UserPostData> getPostDataByUserCodeAndPostCode(String C_USER_CODE, String C_POST_CODE) {
        return this.queryResToT(this.getService().getPostDataByUserCodeAndPostCode(C_USER_CODE, C_POST_CODE));
    }

    public RestfulQueryResult<UserPostData> getPostDataByUserCodeAndPostCode(String C_USER_CODE, String C_POST_CODE, String C_DATA_TYPE) {
        return this.queryResToT(this.getService().getPostDataByUserCodeAndPostCode(C_USER_CODE, C_POST_CODE, C_DATA_TYPE));
    }

    /**
     * Passes DataRight.class to queryResToT, so the result is typed as DataRight rather than as
     * the controller's UserPostData entity.
     */
    public RestfulQueryResult<DataRight> getCheckedPostDataByUserCodeAndPostCode(String C_USER_CODE, String C_POST_CODE, String C_DATA_TYPE, String replaceId) {
        return this.queryResToT(this.getService().getCheckedPostDataByUserCodeAndPostCode(C_USER_CODE, C_POST_CODE, C_DATA_TYPE, replaceId), DataRight.class);
    }

    /**
     * C_POST_CODES is a single string, not a list, and is forwarded unchanged. How several codes
     * inside it are read is up to the service.
     */
    public RestfulQueryResult<UserPostData> getDataRightByUserCodeAndPostCode(String C_USER_CODE, String C_POST_CODES, String C_DATA_TYPE) {
        return this.queryResToT(this.getService().getDataRightByUserCodeAndPostCode(C_USER_CODE, C_POST_CODES, C_DATA_TYPE));
    }

    public List<UserPostData> queryByDataCode(String dataCode, String dataType) {
        return this.getService().queryByDataCode(dataCode, dataType);
    }

    public List<UserPostData> queryByDataCodeAudited(String dataCode, String dataType) {
        return this.getService().queryByDataCodeAudited(dataCode, dataType);
    }

    /**
     * Converts the user-code and post-code fields to String arrays with castToArrayT, because this
     * four-argument service overload takes arrays. It then passes data code, data type, user
     * codes, post codes.
     */
    public List<UserPostData> queryByDataCode(QueryDataRightByCodeVo queryDataRightByCodeVo) {
        String[] userCodes = this.castToArrayT(queryDataRightByCodeVo.getUserCodes(), String.class);
        String[] postCodes = this.castToArrayT(queryDataRightByCodeVo.getPostCodes(), String.class);
        return this.getService().queryByDataCode(queryDataRightByCodeVo.getC_DATA_CODE(), queryDataRightByCodeVo.getC_DATA_TYPE(), userCodes, postCodes);
    }

    /**
     * The wrapper list is passed without conversion, and the service's list of wrappers is
     * returned as given.
     */
    public List<UserPostDataWrapper> queryByDataCodeBatch(List<UserPostDataWrapper> wrapperList) {
        return this.getService().queryByDataCodeBatch(wrapperList);
    }

    public List<UserPostData> queryByUserCode(String userCode, String dataType) {
        return this.getService().queryByUserCode(userCode, dataType);
    }

    public List<UserPostData> queryByUserCodeAudited(String userCode, String dataType) {
        return this.getService().queryByUserCodeAudited(userCode, dataType);
    }

    /**
     * Only the post codes need conversion here. The service receives user code, data type and the
     * post-code array, in that order.
     */
    public List<UserPostData> queryByUserCode(QueryDataRightByUserVo queryDataRightByUserVo) {
        String[] postCodes = this.castToArrayT(queryDataRightByUserVo.getPostCodes(), String.class);
        return this.getService().queryByUserCode(queryDataRightByUserVo.getC_USER_CODE(), queryDataRightByUserVo.getC_DATA_TYPE(), postCodes);
    }

    /**
     * There are two updateByDataCode overloads. This one sends data code, data type and records;
     * the next one appends the target user codes as a fourth argument.
     */
    public String updateByDataCode(UpdateDataRightByDataVo updateDataRightByDataVo) {
        return this.getService().updateByDataCode(updateDataRightByDataVo.getC_DATA_CODE(), updateDataRightByDataVo.getC_DATA_TYPE(), updateDataRightByDataVo.getUserPostDatas());
    }

    public String updateByDataCode(UpdateDataRightByDataUserVo updateDataRightByDataUserVo) {
        return this.getService().updateByDataCode(updateDataRightByDataUserVo.getC_DATA_CODE(), updateDataRightByDataUserVo.getC_DATA_TYPE(), updateDataRightByDataUserVo.getUserPostDatas(), updateDataRightByDataUserVo.getTargetUserCodes());
    }

    public String copyRights(CopyRightVo copyRightVo) {
        return this.getService().copyRights(copyRightVo.getDataCode(), copyRightVo.getTargetDatas(), copyRightVo.getC_DATA_TYPE());
    }

    public String copyRightsIgnoreAudit(CopyRightVo copyRightVo) {
        return this.getService().copyRightsIgnoreAudit(copyRightVo.getDataCode(), copyRightVo.getTargetDatas(), copyRightVo.getC_DATA_TYPE());
    }

    /**
     * auditByUserPostCodes and unAuditByUserPostCodes likewise share AuditDataRightVo. Both pass
     * the records, then the function code.
     */
    public String auditByUserPostCodes(AuditDataRightVo auditDataRightVo) {
        return this.getService().auditByUserPostCodes(auditDataRightVo.getUserPostDatas(), auditDataRightVo.getFunCode());
    }

    public String unAuditByUserPostCodes(AuditDataRightVo auditDataRightVo) {
        return this.getService().unAuditByUserPostCodes(auditDataRightVo.getUserPostDatas(), auditDataRightVo.getFunCode());
    }

    public String updateDataRights(UpdateDataRightVo updateDataRightVo) {
        return this.getService().updateDataRights(updateDataRightVo.getC_DATA_CODE(), updateDataRightVo.getC_DATA_TYPE(), updateDataRightVo.getUserPostDatas());
    }

    /**
     * Post codes are converted before user codes, but the service receives user codes first and
     * post codes second. The conversion order does not matter; the argument order does.
     */
    public String updateDataRights(UpdateDataRightCondVo updateDataRightCondVo) {
        String[] postCodes = this.castToArrayT(updateDataRightCondVo.getPostCodes(), String.class);
        String[] userCodes = this.castToArrayT(updateDataRightCondVo.getUserCodes(), String.class);
        return this.getService().updateDataRights(updateDataRightCondVo.getC_DATA_CODE(), updateDataRightCondVo.getC_DATA_TYPE(), updateDataRightCondVo.getUserPostDatas(), userCodes, postCodes);
    }

    /**
     * Uses the same conversions and argument order as updateDataRights(UpdateDataRightCondVo),
     * with one extra trailing value from getDefautAudit.
     */
    public String updateDataRightsCopy(UpdateDataRightCondVo updateDataRightCondVo) {
        String[] postCodes = this.castToArrayT(updateDataRightCondVo.getPostCodes(), String.class);
        String[] userCodes = this.castToArrayT(updateDataRightCondVo.getUserCodes(), String.class);
        return this.getService().updateDataRightsCopy(updateDataRightCondVo.getC_DATA_CODE(), updateDataRightCondVo.getC_DATA_TYPE(), updateDataRightCondVo.getUserPostDatas(), userCodes, postCodes, updateDataRightCondVo.getDefautAudit());
    }

    public String updateDataRightsBatch(List<UserPostDataWrapper> userPostDataWrapperList) {
        return this.getService().updateDataRightsBatch(userPostDataWrapperList);
    }

    /**
     * Keyed by group code instead of data code; otherwise it passes data type and records like
     * updateDataRights.
     */
    public String updateDataRightsByGroup(UpdateDataRightGroupVo updateDataRightGroupVo) {
        return this.getService().updateDataRightsByGroup(updateDataRightGroupVo.getGroupCode(), updateDataRightGroupVo.getC_DATA_TYPE(), updateDataRightGroupVo.getUserPostDatas());
    }

    /**
     * The four updateUserPostDataOnly overloads are told apart by request type: by user, by user
     * with posts, by data, and by data with posts. The forms with posts add a converted String
     * array as the last argument.
     */
    public String updateUserPostDataOnly(UpdateRightOnlyByUserVo updateRightOnlyByUserVo) {
        return this.getService().updateUserPostDataOnly(updateRightOnlyByUserVo.getDataType(), updateRightOnlyByUserVo.getUserCode(), updateRightOnlyByUserVo.getUserPostDataList());
    }

    public String updateUserPostDataOnly(UpdateRightOnlyByUserPostVo updateRightOnlyByUserPostVo) {
        String[] postCodes = this.castToArrayT(updateRightOnlyByUserPostVo.getPostCodes(), String.class);
        return this.getService().updateUserPostDataOnly(updateRightOnlyByUserPostVo.getDataType(), updateRightOnlyByUserPostVo.getUserCode(), updateRightOnlyByUserPostVo.getUserPostDataList(), postCodes);
    }

    /**
     * Converts and passes the same values as the by-user-post overload of updateUserPostDataOnly,
     * but calls updateUserPostDataCopy.
     */
    public String updateUserPostDataCopy(UpdateRightOnlyByUserPostVo updateRightOnlyByUserPostVo) {
        String[] postCodes = this.castToArrayT(updateRightOnlyByUserPostVo.getPostCodes(), String.class);
        return this.getService().updateUserPostDataCopy(updateRightOnlyByUserPostVo.getDataType(), updateRightOnlyByUserPostVo.getUserCode(), updateRightOnlyByUserPostVo.getUserPostDataList(), postCodes);
    }

    /**
     * The by-data forms place the data code between the data type and the user code.
     */
    public String updateUserPostDataOnly(UpdateRightOnlyByDataVo updateRightOnlyByDataVo) {
        return this.getService().updateUserPostDataOnly(updateRightOnlyByDataVo.getDataType(), updateRightOnlyByDataVo.getDataCode(), updateRightOnlyByDataVo.getUserCode(), updateRightOnlyByDataVo.getUserPostDataList());
    }

    public String updateUserPostDataOnly(UpdateRightOnlyByDataPostVo updateRightOnlyByDataPostVo) {
        String[] postCodes = this.castToArrayT(updateRightOnlyByDataPostVo.getPostCodes(), String.class);
        return this.getService().updateUserPostDataOnly(updateRightOnlyByDataPostVo.getDataType(), updateRightOnlyByDataPostVo.getDataCode(), updateRightOnlyByDataPostVo.getUserCode(), updateRightOnlyByDataPostVo.getUserPostDataList(), postCodes);
    }

    /**
     * This four-argument overload adds a dimension. Unlike the three-argument form above, it types
     * its result as DataRight.
     */
    public RestfulQueryResult<DataRight> getDataRightByUserCodeAndPostCode(String C_USER_CODE, String C_POST_CODES, String C_DATA_TYPE, String dimension) {
        return this.queryResToT(this.getService().getDataRightByUserCodeAndPostCode(C_USER_CODE, C_POST_CODES, C_DATA_TYPE, dimension), DataRight.class);
    }

    public List<UserPostData> queryByType(String type, String checkState) {
        return this.getService().queryByType(type, checkState);
    }

    /**
     * Returns through castToListT rather than queryResToT, so the caller gets a plain list of
     * UserPostData instead of a RestfulQueryResult.
     */
    public List<UserPostData> getPostDataByUserCodeAndPostCodes(String C_USER_CODE, String C_POST_CODES, String C_DATA_TYPE) {
        return this.castToListT(this.getService().getPostDataByUserCodeAndPostCodes(C_USER_CODE, C_POST_CODES, C_DATA_TYPE));
    }

    /**
     * A void delete that passes the data type with the group ids. Nothing is returned to report
     * the outcome, so only an exception signals failure.
     */
    public void deleteDataRightsByType(DelRightByTypeVo delRightByTypeVo) {
        this.getService().deleteDataRightsByType(delRightByTypeVo.getDataType(), delRightByTypeVo.getGroupIds());
    }

    /**
     * Unlike the void deletes, this one returns the service's string. It reads data type, user
     * code, post code and data codes from DelRightByCondVo.
     */
    public String deleteDataRightsByTypeAndUserPost(DelRightByCondVo delRightByCondVo) {
        return this.getService().deleteDataRightsByTypeAndUserPost(delRightByCondVo.getDataType(), delRightByCondVo.getUserCode(), delRightByCondVo.getPostCode(), delRightByCondVo.getDataCodes());
    }

    /**
     * Reads only the data type and target user codes from DelRightByCondVo; its other fields are
     * not used by this call.
     */
    public void deleteDataRightsByTypeAndUser(DelRightByCondVo delRightByCondVo) {
        this.getService().deleteDataRightsByTypeAndUser(delRightByCondVo.getDataType(), delRightByCondVo.getTargetUserCodes());
    }

    /**
     * Passes the request's connection object through to the service along with data type and data
     * code. A checked exception from the service propagates.
     */
    public void deleteDataRightByDataCode(DelRightByCondVo delRightByCondVo) throws Exception {
        this.getService().deleteDataRightByDataCode(delRightByCondVo.getDataType(), delRightByCondVo.getDataCode(), delRightByCondVo.getConn());
    }

    /**
     * copyUserRights and copyUserRightsIgnoreAudit pass the same values in the same order: source
     * user code, target user codes, data type.
     */
    public String copyUserRights(CopyUserRightVo copyUserRightVo) {
        return this.getService().copyUserRights(copyUserRightVo.getSourceUserCode(), copyUserRightVo.getTargetUserCodes(), copyUserRightVo.getDataType());
    }

    public String copyUserRightsIgnoreAudit(CopyUserRightVo copyUserRightVo) {
        return this.getService().copyUserRightsIgnoreAudit(copyUserRightVo.getSourceUserCode(), copyUserRightVo.getTargetUserCodes(), copyUserRightVo.getDataType());
    }

    /**
     * Takes the same four string arguments as getCheckedPostDataByUserCodeAndPostCode and also
     * types its result as DataRight.
     */
    public RestfulQueryResult<DataRight> getPostDataByUserCodeAndPostCodeForReplace(String C_USER_CODE, String C_POST_CODE, String C_DATA_TYPE, String replaceId) {
        return this.queryResToT(this.getService().getPostDataByUserCodeAndPostCodeForReplace(C_USER_CODE, C_POST_CODE, C_DATA_TYPE, replaceId), DataRight.class);
    }

    /**
     * Returns user codes as plain strings, built from the request's data type, data code and user
     * list.
     */
    public List<String> getUserListByDataTypeDataCodeAndUserList(GetUserListByRightVo getUserListByRightVo) {
        return this.getService().getUserListByDataTypeDataCodeAndUserList(getUserListByRightVo.getDataType(), getUserListByRightVo.getDataCode(), getUserListByRightVo.getUserList());
    }

    /**
     * getUserCodeList and getUserCodesByPostsAndPorts both take post and port codes as single
     * strings, but they call different service methods.
     */
    public List<String> getUserCodeList(String postCodes, String portCodes) {
        return this.getService().getUserCodeList(postCodes, portCodes);
    }

    /**
     * The three getUserPostData overloads differ by request type: one data code, a data-code list,
     * or no data code. Each passes data type, source and user code first.
     */
    public List<UserPostData> getUserPostData(GetUserPostDataByDataVo getUserPostDataByDataVo) {
        return this.getService().getUserPostData(getUserPostDataByDataVo.getDataType(), getUserPostDataByDataVo.getSource(), getUserPostDataByDataVo.getUserCode(), getUserPostDataByDataVo.getDataCode());
    }

    public List<UserPostData> getUserPostData(GetUserPostDataByDatasVo getUserPostDataByDatasVo) {
        return this.getService().getUserPostData(getUserPostDataByDatasVo.getDataType(), getUserPostDataByDatasVo.getSource(), getUserPostDataByDatasVo.getUserCode(), getUserPostDataByDatasVo.getDataCodeList());
    }

    public List<UserPostData> getUserPostData(GetUserPostDataVo getUserPostDataVo) {
        return this.getService().getUserPostData(getUserPostDataVo.getDataType(), getUserPostDataVo.getSource(), getUserPostDataVo.getUserCode());
    }

    public List<String> getUserCodesByPostsAndPorts(String postCodes, String portCodes) {
        return this.getService().getUserCodesByPostsAndPorts(postCodes, portCodes);
    }

    /**
     * The service's map is returned as given.
     */
    public HashMap<String, String> queryConditions(String dataType) {
        return this.getService().queryConditions(dataType);
    }

    public List<UserPostData> queryAllCheckedUserPostData(String userCode) {
        return this.getService().queryAllCheckedUserPostData(userCode);
    }

    public List<Post> queryPostNoDataRights(String userCode) {
        return this.getService().queryPostNoDataRights(userCode);
    }

    /**
     * Hands the file-transfer object to the service and returns its string, propagating any
     * checked exception. saveDataFromFile below takes a full file name instead.
     */
    public String upload(FileTrans fileTrans) throws Exception {
        return this.getService().upload(fileTrans);
    }

    public String saveDataFromFile(String fullFileName) {
        return this.getService().saveDataFromFile(fullFileName);
    }

    /**
     * The service result is passed through castToListT so the method can return a list of
     * UserPostData.
     */
    public List<UserPostData> getUserAndPost(String dataCode) {
        return this.castToListT(this.getService().getUserAndPost(dataCode));
    }

    /**
     * This void overload of updateUserPostData appends the data code and connection. Unlike the
     * other two overloads, it returns no status string.
     */
    public void updateUserPostData(UpdateUserPostDataByDataVo updateUserPostDataByDataVo) {
        this.getService().updateUserPostData(updateUserPostDataByDataVo.getDataType(), updateUserPostDataByDataVo.getUserCode(), updateUserPostDataByDataVo.getUserPostDataList(), updateUserPostDataByDataVo.getDataCode(), updateUserPostDataByDataVo.getConn());
    }

    /**
     * Reads the same three fields as updateUserPostData(UpdateUserPostDataVo) and passes them in
     * the same order, but calls updateUserPostDataIgnoreAudit.
     */
    public String updateUserPostDataIgnoreAudit(UpdateUserPostDataVo updateUserPostDataVo) {
        return this.getService().updateUserPostDataIgnoreAudit(updateUserPostDataVo.getDataType(), updateUserPostDataVo.getUserCode(), updateUserPostDataVo.getUserPostDataList());
    }
}
