/*
 * A function-right service. It answers which functions and operations a user's posts allow, which
 * posts a user holds, and which users can reach a function or button. In most methods the post
 * codes travel as one string, and rights come back as maps keyed by string.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.UserPostFunRightDetail;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * FAST功能权限服务
 */
@RestfulSupported
public interface IFASTAuthorityService extends IServiceBus {

    Hashtable<String, List<String>> queryFunRightTable();

    Hashtable<String, Map<String, String>> queryFunRightDetailMap();

    /**
     * The nested map has the same shape as UserPostFunRightDetail.operation.
     */
    Map<String, Hashtable<String, List<String>>> getUserRights(String postCodes, String userCode);

    List<String> getUserRightsSingle(String postCode, String userCode, String funCode);

    Map<String, List<String>> getFunPostCodes(String postCodes, String userCode);

    List<SysFun> getFunByUserCodeAndPostCode(String userCode, String postCodes);

    List<Post> getPostByUser(String userCode);

    List<String> getPostCodesByUserAndFun(String userCode, String funCode);

    List<String> getEditPostCodesByUserAndFun(String userCode, String funCode);

    Post getPostByPostCode(String postCode);

    /**
     * Takes several operation types at once and returns a String rather than a boolean.
     */
    String isAllowedOpertion(String postCodes, String funCode, String[] operTypes);

    List<SysFun> getFunByUserCodesAndPostCode(String userCodes, String postCode);

    List<String> getUsersByFunCode(String funCode);

    List<String> getUsersByFunCodeAndBtnCode(String funCode, String btnCode);

    List<User> queryUsersByFunCode(String funCode);

    List<User> queryUsersByFunCodeAndBtn(String funCode, String btnCode);

    Hashtable<String, List<String>> queryFunRights(String c_USER_CODE, String postCodes, String appCodes);

    List<String> queryFunRightFuns(String c_USER_CODE, String postCodes, String type);

    UserPostFunRightDetail getAllUserPostRights(String postCodes, String userCode);

    /**
     * Returns OperValue rows, whose string and BigInteger values stay in step through their
     * setters.
     */
    List<OperValue> queryOperValues();
}
