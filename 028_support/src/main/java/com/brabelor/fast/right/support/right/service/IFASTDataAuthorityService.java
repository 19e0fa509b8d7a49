/*
 * A data-right service. It returns a user's UserPostData rows, optionally narrowed by data type
 * and dimension type. It also lists data codes for the logged-in user or a given user, and finds
 * users by ports or posts. Most methods declare throws Exception, so callers must handle checked
 * failures.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * FAST数据权限服务
 */
@RestfulSupported
public interface IFASTDataAuthorityService extends IServiceBus {

    List<UserPostData> getUserDataRight(String userCode, String postCodes) throws Exception;

    List<UserPostData> getGroupUserPostDatas(List<UserPostData> userPostDatas) throws Exception;

    List<UserPostData> getUserDataRight(String userCode, String postCodes, String dataType,String dimensionType) throws Exception;

    List<UserPostData> getUserDataRight(String userCode, String postCodes, String dataType) throws Exception;

    List<String> queryByLogin(String type) throws Exception;

    List<String> queryByLogin(String type,String dimensionType) throws Exception;

    List<String> queryByUser(String type,String userId,String postCodes) throws Exception;

    List<String> queryByUser(String type,String userId) throws Exception;

    List<UserPostData> getUserDataRightByUserAndType(String userCode,String dataType) throws Exception;

    /**
     * checkState and source are strings here, although UserPostData keeps its source as an int.
     */
    List<String> getPostDataByUserCode(String userCode, String dataType, String checkState, String source);

    List<User> getUserByPort(List<String> ports) throws Exception;

    List<String> getUserCodesByPostsAndPorts(String postCodes, String portCodes);

    QueryRes queryUserRightByConditions(HashMap<String,Object> paraMap);
}
