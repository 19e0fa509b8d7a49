/*
 * Serves authority queries for users, posts, functions and buttons through the controller
 * interface. Each method passes its arguments on to IFASTAuthorityService, which the base class
 * supplies through getService(), and returns that service's result. The only method that reshapes
 * its input is isAllowedOpertion, which unpacks a request object into separate arguments. None of
 * these methods keeps state or catches exceptions, so the service's results and errors reach the
 * caller directly.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.IFASTAuthorityServiceController;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.UserPostFunRightDetail;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.vo.RightAllowedVo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The type arguments tie this controller to UserPostRight as its record type and to
 * IFASTAuthorityService as the service that getService() resolves.
 */
public class FASTAuthorityServiceControllerImpl extends AbstractBaseServiceBusController<UserPostRight, IFASTAuthorityService> implements IFASTAuthorityServiceController {

    @Override
    public Map<String, Hashtable<String, List<String>>> getUserRights(String postCodes, String userCode) {
        return getService().getUserRights(postCodes, userCode);
    }

    @Override
    public List<String> getUserRightsSingle(String postCode, String userCode, String funCode) {
        return getService().getUserRightsSingle(postCode, userCode, funCode);
    }

    @Override
    public Map<String, List<String>> getFunPostCodes(String postCodes, String userCode) {
        return getService().getFunPostCodes(postCodes, userCode);
    }

    @Override
    public Post getPostByPostCode(String postCode) {
        return getService().getPostByPostCode(postCode);
    }

    /**
     * The service takes post codes, function code and operation types as separate arguments, so
     * they are read from the request object here. The service's string answer is returned as is.
     */
    @Override
    public String isAllowedOpertion(RightAllowedVo rightAllowedVo) {
        return getService().isAllowedOpertion(rightAllowedVo.getPostCodes(), rightAllowedVo.getFunCode(), rightAllowedVo.getOperTypes());
    }

    @Override
    public List<SysFun> getFunByUserCodeAndPostCode(String userCode, String postCodes) {
        return getService().getFunByUserCodeAndPostCode(userCode, postCodes);
    }

    @Override
    public List<Post> getPostByUser(String userCode) {
        return getService().getPostByUser(userCode);
    }

    @Override
    public List<String> getPostCodesByUserAndFun(String userCode, String funCode) {
        return getService().getPostCodesByUserAndFun(userCode, funCode);
    }

    @Override
    public List<String> getEditPostCodesByUserAndFun(String userCode, String funCode) {
        return getService().getEditPostCodesByUserAndFun(userCode, funCode);
    }

    @Override
    public List<SysFun> getFunByUserCodesAndPostCode(String userCodes, String postCode) {
        return getService().getFunByUserCodesAndPostCode(userCodes,postCode);
    }
    @Override
    public List<String> getUsersByFunCode(String funCode){
        return getService().getUsersByFunCode(funCode);
    }
    @Override
    public List<String> getUsersByFunCodeAndBtnCode(String funCode, String btnCode){
        return getService().getUsersByFunCodeAndBtnCode(funCode,btnCode);
    }
    @Override
    public List<User> queryUsersByFunCode(String funCode){
        return getService().queryUsersByFunCode(funCode);
    }

    @Override
    public List<User> queryUsersByFunCodeAndBtn(String funCode, String btnCode) {
        return getService().queryUsersByFunCodeAndBtn(funCode,btnCode);
    }

    @Override
    public Hashtable<String, List<String>> queryFunRights(String c_USER_CODE, String postCodes, String appCodes) {
        return getService().queryFunRights(c_USER_CODE,postCodes,appCodes);
    }

    @Override
    public List<String> queryFunRightFuns(String c_USER_CODE, String postCodes, String type) {
        return getService().queryFunRightFuns(c_USER_CODE,postCodes,type);
    }

    @Override
    public Hashtable<String, List<String>> queryFunRightTable() {
        return getService().queryFunRightTable();
    }

    @Override
    public Hashtable<String, Map<String, String>> queryFunRightDetailMap() {
        return getService().queryFunRightDetailMap();
    }

    @Override
    public UserPostFunRightDetail getAllUserPostRights(String postCodes, String userCode) {
        return getService().getAllUserPostRights(postCodes, userCode);
    }

    @Override
    public List<OperValue> queryOperValues() {
        return getService().queryOperValues();
    }
}
