/*
 * Serves queries about data rights held by users and posts, passing each call on to
 * IFASTDataAuthorityService through getService(). The queryByLogin, queryByUser and
 * getUserDataRight overloads differ only by extra filter arguments such as data type, dimension
 * type or post codes. Each one calls the service overload with the same arguments in the same
 * order. Most methods declare throws Exception and let service failures propagate unchanged.
 * queryUserRightByConditions is the only method that converts the service result before returning
 * it.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.IFASTDataAuthorityServiceController;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

/**
 * This extends AbstractBaseController rather than the service-bus base used by the sibling
 * controllers, so only the service type is bound here.
 */
public class FASTDataAuthorityServiceControllerImpl extends AbstractBaseController<IFASTDataAuthorityService> implements IFASTDataAuthorityServiceController {
    @Override
    public List<UserPostData> getUserDataRight(String userCode, String postCodes) throws Exception {
        return getService().getUserDataRight(userCode, postCodes);
    }

    @Override
    public List<String> queryByLogin(String type) throws Exception {
        return getService().queryByLogin(type);
    }

    @Override
    public List<String> queryByLogin(String type, String dimensionType) throws Exception {
        return getService().queryByLogin(type, dimensionType);
    }

    @Override
    public List<String> queryByUser(String type, String userId) throws Exception {
        return getService().queryByUser(type, userId);
    }

    @Override
    public List<String> queryByUser(String type, String userId, String postCodes) throws Exception {
        return getService().queryByUser(type, userId, postCodes);
    }

    @Override
    public List<UserPostData> getUserDataRight(String userCode, String postCodes, String dataType) throws Exception {
        return getService().getUserDataRight(userCode, postCodes, dataType);
    }

    @Override
    public List<UserPostData> getUserDataRight(String userCode, String postCodes, String dataType, String dimensionType) throws Exception {
        return getService().getUserDataRight(userCode, postCodes, dataType, dimensionType);
    }

    @Override
    public List<UserPostData> getUserDataRightByUserAndType(String userCode, String dataType) throws Exception {
        return getService().getUserDataRightByUserAndType(userCode, dataType);
    }

    @Override
    public List<UserPostData> getGroupUserPostDatas(List<UserPostData> userPostDatas) throws Exception {
        return getService().getGroupUserPostDatas(userPostDatas);
    }

    /**
     * Unlike most methods here, this one declares no checked exception.
     */
    @Override
    public List<String> getPostDataByUserCode(String userCode, String dataType, String checkState, String source) {
        return getService().getPostDataByUserCode(userCode, dataType, checkState, source);
    }

    @Override
    public List<User> getUserByPort(List<String> ports) throws Exception {
        return getService().getUserByPort(ports);
    }

    @Override
    public List<String> getUserCodesByPostsAndPorts(String postCodes, String portCodes) {
        return getService().getUserCodesByPostsAndPorts(postCodes, portCodes);
    }

    @Override
    public RestfulQueryResult<UserPostData> queryUserRightByConditions(HashMap<String, Object> paraMap) {
        return queryResToT(getService().queryUserRightByConditions(paraMap), UserPostData.class);
    }
}
