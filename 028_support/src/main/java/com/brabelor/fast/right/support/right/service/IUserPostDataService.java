/*
 * Declares the service contract for records that link a user, a post and a data code under a data
 * type, stored as UserPostData rows, with separate audited and unaudited lookups. Callers pass in
 * codes, lists of UserPostData or BasePojo rows, or UserPostDataWrapper batches. Most writes
 * return a String, tree and list lookups return a QueryRes, and plain queries return lists of
 * records or user codes. Many operations have overloads that add filters such as target users,
 * post codes, an extension HashMap or a default audit flag. Two of them, deleteDataRightByDataCode
 * and the five-argument updateUserPostData, also take a java.sql.Connection supplied by the
 * caller.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.pojo.UserPostDataWrapper;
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
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.right.pojo.DataRight;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;

@RestfulSupported
@GenericPojo(pojo = UserPostData.class)
public interface IUserPostDataService extends IServiceBus {
   
   /**
    * Takes a list of data strings and returns a list of strings. It has no link annotation, and it
    * declares a checked Exception, so every caller must catch or rethrow it. The contract fixes
    * nothing about result order, duplicates, or an empty or null input list, so callers must not
    * rely on any of these.
    */
   List<String> findIsPortData(List<String> datas) throws Exception;

   /**
    * 根据岗位列表集合审核
    *
    * @param usPosList
    */
   public String auditUserPostByPostList(List<UserPostData> usPosList);

    /**
     * 新增用户岗位数据
     */
    @LinkControllerMethod(value = "insertDatas", arguTypes = {UserPostDataBatchVo.class})
    public String insertDatas(@LinkControllerMethodArgu("dataType") String dataType,
                              @LinkControllerMethodArgu("userCodes") List<String> userCodes,
                              @LinkControllerMethodArgu("postCodes") List<String> postCodes,
                              @LinkControllerMethodArgu("dataCodes") List<String> dataCodes,
                              @LinkControllerMethodArgu("insertModel") String insertModel) throws Exception;

    /**
     * 判断导入的数据是否已存在
     */
    @LinkControllerMethod(value = "judgeDataRepeat", arguTypes = {UserPostDataBatchVo.class})
    public String judgeDataRepeat(@LinkControllerMethodArgu("dataType") String dataType,
                                  @LinkControllerMethodArgu("userCodes") List<String> userCodes,
                                  @LinkControllerMethodArgu("postCodes") List<String> postCodes,
                                  @LinkControllerMethodArgu("dataCodes") List<String> dataCodes);

    /**
     * 取得数据树
     * 获取用户有权限的数据树,如果是启动数据树则返回用户有权限的(审核过)数据code
     *
     * @param dataType 分级代码
     * @param userIds  用户ID
     * @param dimensionCode 维度信息系统code
     * @return 操作信息
     */
    @LinkControllerMethod(value = "getDataTreeByDataTypeAndUserid", arguTypes = {String.class, String.class, String.class})
    public QueryRes getDataTreeByDataTypeAndUserid(String dataType, String userIds, String dimensionCode);

    /**
     * 取得数据树
     * 获取用户有权限的数据树,如果是启动数据树则返回用户有权限的(审核过)数据code
     *
     * @param dataType 分级代码
     * @param userIds  用户ID
     * @param dimensionCode 维度信息系统code
     * @param dataCodes 数据类code
     *@param param 扩展字段
     * @return 操作信息
     */
    @LinkControllerMethod(value = "getDataTreeByDataTypeAndUserid", arguTypes = {QueryDataRightTreeVo.class})
    public QueryRes getDataTreeByDataTypeAndUserid(@LinkControllerMethodArgu("dataType") String dataType,
                                                   @LinkControllerMethodArgu("userIds") String userIds,
                                                   @LinkControllerMethodArgu("dimensionCode") String dimensionCode,
                                                   @LinkControllerMethodArgu("dataCodes") List<String> dataCodes,
                                                   @LinkControllerMethodArgu("param") HashMap<String, String> param);

    /**
     * 取得数据列表
     * 获取用户有权限的数据列表,如果是启动数据列表则返回用户有权限的(审核过)数据code
     *
     * @param dataType 分级代码
     * @param userId   用户ID
     * @param dataCodes 数据类code
     * @param postCodes 岗位类code
     *@param param 扩展字段
     * @return 操作信息
     */
    @LinkControllerMethod(value = "getDataListByDataTypeAndUserIdNew", arguTypes = {QueryDataRightListVo.class})
    public QueryRes getDataListByDataTypeAndUserIdNew(@LinkControllerMethodArgu("dataType") String dataType,
                                                      @LinkControllerMethodArgu("userId") String userId,
                                                      @LinkControllerMethodArgu("dataCodes") List<String> dataCodes,
                                                      @LinkControllerMethodArgu("postCodes") List<String> postCodes,
                                                      @LinkControllerMethodArgu("param") HashMap<String, String> param);

    /**
     * 取得数据列表
     * 获取用户有权限的数据列表,如果是启动数据列表则返回用户有权限的(审核过)数据code
     *
     * @param dataType 分级代码
     * @param userIds   用户ID
     * @param loginUser  登陆用户ID
     * @param loginPostCodes 登陆用户岗位code
     * @param dataCodes 数据类code
     * @param postCodes 岗位类code
     *@param param 扩展字段
     * @return 操作信息
     */
    @LinkControllerMethod(value = "getDataListByDataTypeAndUserIdNew", arguTypes = {QueryDataRightListForAuthVo.class})
    public QueryRes getDataListByDataTypeAndUserIdNew(@LinkControllerMethodArgu("dataType") String dataType,
                                                      @LinkControllerMethodArgu("userIds") String userIds,
                                                      @LinkControllerMethodArgu("loginUser") String loginUser,
                                                      @LinkControllerMethodArgu("loginPostCodes") String loginPostCodes,
                                                      @LinkControllerMethodArgu("dataCodes") List<String> dataCodes,
                                                      @LinkControllerMethodArgu("postCodes") List<String> postCodes,
                                                      @LinkControllerMethodArgu("param") HashMap<String, String> param);

    /**
     * 获得分类下用户权限的最后操作信息
     *
     * @param dataType 分级代码
     * @param dataCode 数据code
     * @return 操作信息
     */
    public AuditableParamPojo getLastOperInfo(String dataType, String dataCode);

    /**
     * 获得用户权限的最后操作信息
     *
     * @param dataType 分级代码
     * @param dataCode 数据code
     * @return 操作信息
     */
    public AuditableParamPojo getLastOperInfoForData(String dataType, String dataCode);

    /**
     * 取得数据树
     * 获取用户有权限的数据树,如果是启动数据树则返回用户有权限的(审核过)数据code
     *
     * @param dataType 分级代码
     * @param userId   用户ID
     * @param loginUser 当前登陆用户
     * @param loginPostCodes 登陆用户的岗位信息
     * @param dimensionCode 维度信息系统code
     * @param dataCodes 数据类code
     *@param param 扩展字段
     * @return 操作信息
     */
    @LinkControllerMethod(value = "getDataTreeByDataTypeAndUserid", arguTypes = {QueryDataRightTreeForAuthVo.class})
    public QueryRes getDataTreeByDataTypeAndUserid(@LinkControllerMethodArgu("dataType") String dataType,
                                                   @LinkControllerMethodArgu("userId") String userId,
                                                   @LinkControllerMethodArgu("loginUser") String loginUser,
                                                   @LinkControllerMethodArgu("loginPostCodes") String loginPostCodes,
                                                   @LinkControllerMethodArgu("dimensionCode") String dimensionCode,
                                                   @LinkControllerMethodArgu("dataCodes") List<String> dataCodes,
                                                   @LinkControllerMethodArgu("param") HashMap<String, String> param);

    /**
     * 根据用户代码将用户与岗位、岗位与数据关系更新进数据库
     *
     * @param dataType         分类代码
     * @param userCode         用户代码
     * @param userPostDataList 用户岗位数据关系列表
     */
    @LinkControllerMethod(value = "updateUserPostData", arguTypes = {UpdateUserPostDataVo.class})
    public String updateUserPostData(@LinkControllerMethodArgu("dataType") String dataType,
                                     @LinkControllerMethodArgu("userCode") String userCode,
                                     @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList);

    /**
     * 根据用户代码将用户与岗位、岗位与数据关系更新进数据库
     *
     * @param dataType         分类代码
     * @param userCode         用户代码
     * @param userPostDataList 用户岗位数据关系列表
     * @param postCodeList     岗位代码列表
     * @param portCodeList     组合代码列表
     * @param delPostCodes     缺少的岗位组合
     */
    @LinkControllerMethod(value = "updateUserPostData", arguTypes = {UpdateUserPostDataCondVo.class})
    public String updateUserPostData(@LinkControllerMethodArgu("dataType") String dataType,
                                     @LinkControllerMethodArgu("userCode") String userCode,
                                     @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList,
                                     @LinkControllerMethodArgu("postCodeList") List<String> postCodeList,
                                     @LinkControllerMethodArgu("portCodeList") List<String> portCodeList,
                                     @LinkControllerMethodArgu("delPostCodes") List<String> delPostCodes);

    /**
     * 插入用户岗位数据
     *
     * @param userPostDataList 数据
     */
    public String insertUserPostData(List<BasePojo> userPostDataList);

    /**
     * 根据用户代码将用户与岗位、岗位与数据关系更新进数据库
     *
     * @param dataType         分类代码
     * @param userCode         用户代码
     * @param userPostDataList 用户岗位数据关系列表
     * @param prefix           主键前缀
     */
    @LinkControllerMethod(value = "updateUserPostDataByWebService", arguTypes = {UpdateUserPostDataWSVo.class})
    public String updateUserPostDataByWebService(@LinkControllerMethodArgu("dataType") String dataType,
                                                 @LinkControllerMethodArgu("userCode") String userCode,
                                                 @LinkControllerMethodArgu("userPostDataList") List<UserPostData> userPostDataList,
                                                 @LinkControllerMethodArgu("prefix") String prefix);

    /**
     * 根据用户代码、岗位代码、分类代码删除用户与岗位关系的数据
     *
     * @param userCode  用户代码
     * @param postCode  岗位代码
     * @param dataCodes 数据代码
     * @param groupType 分类代码
     * @throws Exception
     */
    @LinkControllerMethod(value = "delUserPostDataByWebService", arguTypes = {DelUserPostDataWSVo.class})
    public void delUserPostDataByWebService(@LinkControllerMethodArgu("userCode") String userCode,
                                            @LinkControllerMethodArgu("postCode") String postCode,
                                            @LinkControllerMethodArgu("dataCodes") String[] dataCodes,
                                            @LinkControllerMethodArgu("dataType") String groupType) throws Exception;

    /**
     * 登陆时更新用户岗位数据权限
     *
     * @param dataType
     * @param userCode
     * @param userPostDataList
     */
    @LinkControllerMethod(value = "updateUserPostDataByLogin", arguTypes = {UpdateUserPostDataVo.class})
    public String updateUserPostDataByLogin(@LinkControllerMethodArgu("dataType") String dataType,
                                            @LinkControllerMethodArgu("userCode") String userCode,
                                            @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList);

    /**
     * 根据用户ID和岗位ID查询该用户在某个岗位下拥有的数据
     *
     * @param userCode
     * @param postCode
     */
    @LinkControllerMethod(value = "getPostDataByUserCodeAndPostCode", arguTypes = {String.class, String.class})
    public QueryRes getPostDataByUserCodeAndPostCode(String userCode, String postCode);

    /**
     * 根据用户ID和岗位ID查询该用户在某个岗位下拥有的数据
     *
     * @param userCode
     * @param postCode
     * @param dataType
     */
    @LinkControllerMethod(value = "getPostDataByUserCodeAndPostCode", arguTypes = {String.class, String.class, String.class})
    public QueryRes getPostDataByUserCodeAndPostCode(String userCode,
                                                     String postCode,
                                                     String dataType);


    /*查询审核过的用户岗位数据*/
    public QueryRes getCheckedPostDataByUserCodeAndPostCode(String userCode,
                                                            String postCode,
                                                            String dataType,
                                                            String dimensionCode);

    /**
     * 动态平台预警设置使用
     */
    @LinkControllerMethod(value = "getDataRightByUserCodeAndPostCode", arguTypes = {String.class, String.class, String.class})
    public QueryRes getDataRightByUserCodeAndPostCode(String dataCode, String dataType, String dimensionCode);

    /**
     * 根据数据代码查询没有审核的信息
     *
     * @param dataCode
     * @param c_DATA_TYPE
     */
    @LinkControllerMethod(value = "queryByDataCode", arguTypes = {String.class, String.class})
    List<UserPostData> queryByDataCode(String dataCode, String c_DATA_TYPE);

    /**
     * 根据数据代码查询审核了信息
     *
     * @param dataCode
     * @param c_DATA_TYPE
     */
    List<UserPostData> queryByDataCodeAudited(String dataCode, String c_DATA_TYPE);

    /**
     * 数据下查询用户、岗位
     *
     * @param dataCode 数据
     * @param dataType 类型
     * @param userCodes code集合
     * @param postCodes 岗位集合
     */
    @LinkControllerMethod(value = "queryByDataCode", arguTypes = {QueryDataRightByCodeVo.class})
    List<UserPostData> queryByDataCode(@LinkControllerMethodArgu("c_DATA_CODE") String dataCode, @LinkControllerMethodArgu("C_DATA_TYPE") String dataType,
                                       @LinkControllerMethodArgu("userCodes") String[] userCodes, @LinkControllerMethodArgu("postCodes") String[] postCodes);
    
    /**
     * Works on UserPostDataWrapper items, taking and returning the same wrapper type that
     * updateDataRightsBatch accepts. The queryByDataCode overloads return bare UserPostData rows,
     * whereas this method keeps results in wrappers. It carries no link annotation and, unlike
     * findIsPortData, declares no checked exception.
     */
    List<UserPostDataWrapper> queryByDataCodeBatch(List<UserPostDataWrapper> list);

    /**
     * 用户下查询数据、岗位
     *
     * @param userCode 用户
     * @param dataType 类型
     */
    @LinkControllerMethod(value = "queryByUserCode", arguTypes = {String.class, String.class})
    List<UserPostData> queryByUserCode(String userCode, String dataType);

    /**
     * 用户下查询数据、岗位(审核过)
     *
     * @param userCode 用户
     * @param dataType 类型
     */
    List<UserPostData> queryByUserCodeAudited(String userCode, String dataType);

    /**
     * 用户下查询数据、岗位
     *
     * @param userCode 用户
     * @param dataType 类型
     * @param postCodes code集合
     */
    @LinkControllerMethod(value = "queryByUserCode", arguTypes = {QueryDataRightByUserVo.class})
    List<UserPostData> queryByUserCode(@LinkControllerMethodArgu("c_USER_CODE") String userCode, @LinkControllerMethodArgu("C_DATA_TYPE") String dataType,
                                       @LinkControllerMethodArgu("postCodes") String[] postCodes);

    /**
     * C_DATA_CODE为某条code，更新用户岗位数据（更新前先删除，后添加数据）
     *
     * @param dataCode      code
     * @param dataType      类型
     * @param userPostDatas 检查过后的数据
     */
    @LinkControllerMethod(value = "updateByDataCode", arguTypes = {UpdateDataRightByDataVo.class})
    String updateByDataCode(@LinkControllerMethodArgu("c_DATA_CODE") String dataCode,
                            @LinkControllerMethodArgu("C_DATA_TYPE") String dataType, @LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostDatas);

    /**
     * C_DATA_CODE为某条code，按目标用户更新用户岗位数据
     *
     * @param dataCode      code
     * @param dataType      类型
     * @param userPostDatas 检查过后的数据
     * @param targetUserCodes 目标用户
     */
    @LinkControllerMethod(value = "updateByDataCode", arguTypes = {UpdateDataRightByDataUserVo.class})
    String updateByDataCode(@LinkControllerMethodArgu("c_DATA_CODE") String dataCode, @LinkControllerMethodArgu("C_DATA_TYPE") String dataType,
                            @LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostDatas, @LinkControllerMethodArgu("targetUserCodes") List<String> targetUserCodes);

    /**
     * 复制数据权限
     *
     * @param sourceDataCode
     * @param targetDataRight
     * @param dataType
     */
    @LinkControllerMethod(value = "copyRights", arguTypes = {CopyRightVo.class})
    String copyRights(@LinkControllerMethodArgu("dataCode") String sourceDataCode, @LinkControllerMethodArgu("targetDatas") List<DataRight> targetDataRight,
                      @LinkControllerMethodArgu("c_DATA_TYPE") String dataType);

    /**
     * 复制函数IgnoreAudit
     *
     * @param sourceDataCode
     * @param targetDataRight
     * @param dataType
     */
    @LinkControllerMethod(value = "copyRightsIgnoreAudit", arguTypes = {CopyRightVo.class})
    String copyRightsIgnoreAudit(@LinkControllerMethodArgu("dataCode") String sourceDataCode, @LinkControllerMethodArgu("targetDatas") List<DataRight> targetDataRight,
                                 @LinkControllerMethodArgu("c_DATA_TYPE") String dataType);


    /**
     * 按用户岗位审核
     *
     * @param userPostData
     * @param funCode
     */
    @LinkControllerMethod(value = "auditByUserPostCodes", arguTypes = {AuditDataRightVo.class})
    String auditByUserPostCodes(@LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostData, @LinkControllerMethodArgu("funCode") String funCode);
    
    /**
     * 按用户岗位反审核
     *
     * @param userPostDatas
     * @param funCode
     */
    @LinkControllerMethod(value = "unAuditByUserPostCodes", arguTypes = {AuditDataRightVo.class})
    String unAuditByUserPostCodes(@LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostDatas, @LinkControllerMethodArgu("funCode") String funCode);


    /**
     * C_DATA_CODE为某条code，更新用户岗位数据（更新前先删除，后添加数据）
     *
     * @param dataCode      code
     * @param dataType      类型
     * @param userPostDatas 检查过后的数据
     */
    @LinkControllerMethod(value = "updateDataRights", arguTypes = {UpdateDataRightVo.class})
    String updateDataRights(@LinkControllerMethodArgu("c_DATA_CODE") String dataCode,
                            @LinkControllerMethodArgu("c_DATA_TYPE") String dataType,
                            @LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostDatas);


    /**
     * C_DATA_CODE为某条code，按指定用户、岗位更新用户岗位数据（更新前先删除，后添加数据）
     *
     * @param dataCode      code
     * @param dataType      类型
     * @param userPostDatas 检查过后的数据
     * @param userCodes     用户集合
     * @param postCodes     岗位集合
     */
    @LinkControllerMethod(value = "updateDataRights", arguTypes = {UpdateDataRightCondVo.class})
    String updateDataRights(@LinkControllerMethodArgu("c_DATA_CODE") String dataCode,
                            @LinkControllerMethodArgu("c_DATA_TYPE") String dataType,
                            @LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostDatas, @LinkControllerMethodArgu("userCodes") String[] userCodes,
                            @LinkControllerMethodArgu("postCodes") String[] postCodes);

    /**
     * C_DATA_CODE为某条code，更新用户岗位数据（更新前先删除，后添加数据），复制数据权限使用
     *
     * @param dataCode      code
     * @param dataType      类型
     * @param userPostDatas 检查过后的数据
     * @param userCodes     用户集合
     * @param postCodes     岗位集合
     * @param defautAudit   默认审核状态
     */
    @LinkControllerMethod(value = "updateDataRightsCopy", arguTypes = {UpdateDataRightCondVo.class})
    String updateDataRightsCopy(@LinkControllerMethodArgu("c_DATA_CODE") String dataCode,
                            @LinkControllerMethodArgu("c_DATA_TYPE") String dataType,
                            @LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostDatas, @LinkControllerMethodArgu("userCodes") String[] userCodes,
                            @LinkControllerMethodArgu("postCodes") String[] postCodes, @LinkControllerMethodArgu("defautAudit") int defautAudit);

    /**
     * 批量分发数据
     *
     * @param list
     */
    String updateDataRightsBatch(List<UserPostDataWrapper> list);

    /**
     * 多组数据创建相同的数据权限
     *
     * @param groupCode
     * @param dataType
     * @param userPostDatas
     */
    @LinkControllerMethod(value = "updateDataRightsByGroup", arguTypes = {UpdateDataRightGroupVo.class})
    String updateDataRightsByGroup(@LinkControllerMethodArgu("groupCode") String groupCode,
                                   @LinkControllerMethodArgu("c_DATA_TYPE") String dataType, @LinkControllerMethodArgu("userPostDatas") List<UserPostData> userPostDatas);

    /**
     * 按用户根据分发岗位更新数据，不带点击岗位更新（用户不变）
     *
     * @param dataType
     * @param userCode
     * @param userPostDataList
     */
    @LinkControllerMethod(value = "updateUserPostDataOnly", arguTypes = {UpdateRightOnlyByUserVo.class})
    String updateUserPostDataOnly(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("userCode") String userCode,
                                  @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList);

    /**
     * 按用户根据分发岗位更新数据，带点击岗位更新（用户不变）
     *
     * @param dataType
     * @param userCode
     * @param userPostDataList
     * @param postCodes
     */
    @LinkControllerMethod(value = "updateUserPostDataOnly", arguTypes = {UpdateRightOnlyByUserPostVo.class})
    String updateUserPostDataOnly(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("userCode") String userCode,
                                  @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList, @LinkControllerMethodArgu("postCodes") String[] postCodes);

    /**
     * 按用户根据分发岗位更新数据 ，带点击岗位更新（用户不变）
     *
     * @param dataType         类型
     * @param userCode         用户
     * @param userPostDataList
     * @param postCodes
     */
    @LinkControllerMethod(value = "updateUserPostDataCopy", arguTypes = {UpdateRightOnlyByUserPostVo.class})
    String updateUserPostDataCopy(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("userCode") String userCode,
                                  @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList, @LinkControllerMethodArgu("postCodes") String[] postCodes);

    /**
     * 按数据根据分发用户更新数据（数据不变）
     *
     * @param dataType
     * @param dataCode
     * @param userCode
     * @param userPostDataList
     */
    @LinkControllerMethod(value = "updateUserPostDataOnly", arguTypes = {UpdateRightOnlyByDataVo.class})
    String updateUserPostDataOnly(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("dataCode") String dataCode,
                                  @LinkControllerMethodArgu("userCode") String userCode, @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList);

    /**
     * 按数据根据分发用户更新数据，带点击岗位（数据不变）
     *
     * @param dataType
     * @param dataCode
     * @param userCode
     * @param userPostDataList
     * @param postCodes
     */
    @LinkControllerMethod(value = "updateUserPostDataOnly", arguTypes = {UpdateRightOnlyByDataPostVo.class})
    String updateUserPostDataOnly(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("dataCode") String dataCode,
                                  @LinkControllerMethodArgu("userCode") String userCode,
                                  @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList, @LinkControllerMethodArgu("postCodes") String[] postCodes);

    /*查收添加的条件使用的*/
    @LinkControllerMethod(value = "getDataRightByUserCodeAndPostCode", arguTypes = {String.class, String.class, String.class, String.class})
    QueryRes getDataRightByUserCodeAndPostCode(String userCode, String postCode, String dataType, String dimensionCode);

    /**
     * 查询数据下所取到的用户、岗位列表此方法不返回父节点，业务数据权限下使用
     *
     * @param c_DATA_TYPE
     * @param c_DATA_CODE
     */
    List<UserPostData> queryByType(String c_DATA_TYPE, String c_DATA_CODE);

    /**
     * 根据用户id、岗位code、数据type拿用户岗位对应信息，多岗位(供完全复制使用)
     *
     * @param userCode
     * @param postCode
     * @param dataType
     */
    List<BasePojo> getPostDataByUserCodeAndPostCodes(String userCode, String postCode, String dataType);

    /**
     * 删除所有某数据类型下的数据
     *
     * @param dataType
     * @param groupIds
     */
    @LinkControllerMethod(value = "deleteDataRightsByType", arguTypes = {DelRightByTypeVo.class})
    void deleteDataRightsByType(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("groupIds") List<String> groupIds);


    /**
     * 根据数据类型、用户、岗位数据删除所有某数据类型下的数据
     *
     * @param dataType
     * @param userCode
     * @param postCode
     * @param dataCodes
     */
    @LinkControllerMethod(value = "deleteDataRightsByTypeAndUserPost", arguTypes = {DelRightByCondVo.class})
    String deleteDataRightsByTypeAndUserPost(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("userCode") String userCode,
                                             @LinkControllerMethodArgu("postCode") String postCode, @LinkControllerMethodArgu("dataCodes") List<String> dataCodes);


    /**
     * 根据用户删除权限
     *
     * @param dataType  数据类型
     * @param userCodes 删除用户
     */
    @LinkControllerMethod(value = "deleteDataRightsByTypeAndUser", arguTypes = {DelRightByCondVo.class})
    void deleteDataRightsByTypeAndUser(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("targetUserCodes") List<String> userCodes);

    /**
     * 根据数据类型和数据代码删除权限
     *
     * @param dataType 数据类型
     * @param dataCode 数据代码
     * @param conn     数据库连接
     * @throws Exception
     */
    @LinkControllerMethod(value = "deleteDataRightByDataCode", arguTypes = {DelRightByCondVo.class})
    void deleteDataRightByDataCode(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("dataCode") String dataCode,
                                   @LinkControllerMethodArgu("conn") Connection conn) throws Exception;


    /**
     * 复制用户权限
     *
     * @param sourceUserCode
     * @param needUsrCode
     * @param dataType
     */
    @LinkControllerMethod(value = "copyUserRights", arguTypes = {CopyUserRightVo.class})
    String copyUserRights(@LinkControllerMethodArgu("sourceUserCode") String sourceUserCode, @LinkControllerMethodArgu("targetUserCodes") List<String> needUsrCode,
                          @LinkControllerMethodArgu("dataType") String dataType);

    /**
     * 复制权限IgnoreAudit
     *
     * @param sourceUserCode
     * @param needUsrCode
     * @param dataType
     */
    @LinkControllerMethod(value = "copyUserRightsIgnoreAudit", arguTypes = {CopyUserRightVo.class})
    String copyUserRightsIgnoreAudit(@LinkControllerMethodArgu("sourceUserCode") String sourceUserCode, @LinkControllerMethodArgu("targetUserCodes") List<String> needUsrCode,
                          @LinkControllerMethodArgu("dataType") String dataType);

    /**
     * 根据dataType、userCode、postCode 查询repeatId = 0的数据权限列表（查询待替换数据）
     *
     * @param dataType
     * @param userCode
     * @param postCode
     * @param dimensionCode
     */
    public QueryRes getPostDataByUserCodeAndPostCodeForReplace(String dataType, String userCode, String postCode, String dimensionCode);

    /**
     * 根据数据权限类型、数据编号，查找指定用户列表中拥有指定数据权限的用户列表
     *
     * @param dataType 数据类型
     * @param dataCode 数据编号
     * @param userList 用户列表
     */
    @LinkControllerMethod(value = "getUserListByDataTypeDataCodeAndUserList", arguTypes = {GetUserListByRightVo.class})
    List<String> getUserListByDataTypeDataCodeAndUserList(@LinkControllerMethodArgu("dataType") String dataType, @LinkControllerMethodArgu("dataCode") String dataCode,
                                                          @LinkControllerMethodArgu("userList") List<String> userList);

    /**
     * 根据数据权限类型，数据权限编号获取用户编号列表
     *
     * @param dataType
     * @param dataCode
     */
    public List<String> getUserCodeList(String dataType, String dataCode);

    /**
     * 根据类型、数据、数据权限获取最新的有授权的岗位数据
     *
     * @param dataType
     * @param source
     * @param userCode
     * @param dataCode
     */
    @LinkControllerMethod(value = "getUserPostData", arguTypes = {GetUserPostDataByDataVo.class})
    List<UserPostData> getUserPostData(@LinkControllerMethodArgu("dataType") List<String> dataType, @LinkControllerMethodArgu("source") String source, @LinkControllerMethodArgu("userCode") String userCode, @LinkControllerMethodArgu("dataCode") String dataCode);

    /**
     * 根据类型、数据、数据权限获取最新的有授权的岗位数据
     *
     * @param dataType
     * @param source
     * @param userCode
     * @param dataCodeList
     */
    @LinkControllerMethod(value = "getUserPostData", arguTypes = {GetUserPostDataByDatasVo.class})
    List<UserPostData> getUserPostData(@LinkControllerMethodArgu("dataType") List<String> dataType, @LinkControllerMethodArgu("source") String source, @LinkControllerMethodArgu("userCode") String userCode, @LinkControllerMethodArgu("dataCodeList") List<String> dataCodeList);


    /**
     * 返回用户集合
     *
     * @param dataType
     * @param source
     * @param userCode
     */
    @LinkControllerMethod(value = "getUserPostData", arguTypes = {GetUserPostDataVo.class})
    List<UserPostData> getUserPostData(@LinkControllerMethodArgu("dataType") List<String> dataType, @LinkControllerMethodArgu("source") String source, @LinkControllerMethodArgu("userCode") String userCode);

    /**
     * 根据岗位集合、组合集合返回用户集合
     *
     * @param postCodes
     * @param portCodes
     */
    List<String> getUserCodesByPostsAndPorts(String postCodes, String portCodes);

    /**
     * 根据组合、岗位查所有条件
     *
     * @param dimensionsCode
     */
    HashMap<String, String> queryConditions(String dimensionsCode);

    /**
     * 根据维度查所有审核过的岗位数据信息
     *
     * @param dimensionsCode
     */
    List<UserPostData> queryAllCheckedUserPostData(String dimensionsCode);

    /**
     * 根据维度查未授权岗位
     *
     * @param dimensionsCode
     */
    List<Post> queryPostNoDataRights(String dimensionsCode);


    /**
     * 执行表userPostData数据(文件)导入
     **/
    String upload(FileTrans fileTrans) throws Exception;

    /**
     * 真实保存
     *
     * @param excelFilePath
     */
    String saveDataFromFile(String excelFilePath);

    /* 根据维度查询用户和岗位 */
    public List<BasePojo> getUserAndPost(String dimensionsCode);

    /**
     * 按数据代码更新用户岗位数据关系
     *
     * @param dataType         分类代码
     * @param userCode         用户代码
     * @param userPostDataList 用户岗位数据关系列表
     * @param dataCode         数据代码
     * @param conn             数据库连接
     */
    @LinkControllerMethod(value = "updateUserPostData", arguTypes = {UpdateUserPostDataByDataVo.class})
    void updateUserPostData(@LinkControllerMethodArgu("dataType") String dataType,
                            @LinkControllerMethodArgu("userCode") String userCode,
                            @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList,
                            @LinkControllerMethodArgu("dataCode") String dataCode,
                            @LinkControllerMethodArgu("conn") Connection conn);


     /**
     * 根据用户代码将用户与岗位、岗位与数据关系更新进数据库
     *
     * @param dataType         分类代码
     * @param userCode         用户代码
     * @param userPostDataList 用户岗位数据关系列表
     */
    @LinkControllerMethod(value = "updateUserPostDataIgnoreAudit", arguTypes = {UpdateUserPostDataVo.class})
    public String updateUserPostDataIgnoreAudit(@LinkControllerMethodArgu("dataType") String dataType,
                                     @LinkControllerMethodArgu("userCode") String userCode,
                                     @LinkControllerMethodArgu("userPostDataList") List<BasePojo> userPostDataList);


}
