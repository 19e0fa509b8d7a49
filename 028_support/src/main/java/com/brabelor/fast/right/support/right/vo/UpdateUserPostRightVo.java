/*
 * Carries what a save by user and post needs: the right rows, the current user code, the
 * authorized post codes, the function codes selected after post filtering, and the authorization
 * flag.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

/**
 * @Description 按用户岗位保存
 */
@ControllerMixArgu
public class UpdateUserPostRightVo {
    private List<BasePojo> postRights; // 当前更新的user和post集合数据
    private String c_USER_CODE;    // 当前用户编码
    /**
     * A single String here, while IUserPostRightService.updateUserPostRight takes its target post
     * codes as a List.
     */
    private String postCodes;  // 授权的岗位集合
    private List<String> targetFunCodes; // 岗位过滤后的所选择节点
    /**
     * Defaults to 0 when unset, because it is a primitive int.
     */
    private int n_IS_AUTHORIZATION; // 是否有资格授权

    public List<BasePojo> getPostRights() {
        return postRights;
    }

    public void setPostRights(List<BasePojo> postRights) {
        this.postRights = postRights;
    }

    public String getC_USER_CODE() {
        return c_USER_CODE;
    }

    public void setC_USER_CODE(String c_USER_CODE) {
        this.c_USER_CODE = c_USER_CODE;
    }

    public String getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(String postCodes) {
        this.postCodes = postCodes;
    }

    public List<String> getTargetFunCodes() {
        return targetFunCodes;
    }

    public void setTargetFunCodes(List<String> targetFunCodes) {
        this.targetFunCodes = targetFunCodes;
    }

    public int getN_IS_AUTHORIZATION() {
        return n_IS_AUTHORIZATION;
    }

    public void setN_IS_AUTHORIZATION(int n_IS_AUTHORIZATION) {
        this.n_IS_AUTHORIZATION = n_IS_AUTHORIZATION;
    }
}
