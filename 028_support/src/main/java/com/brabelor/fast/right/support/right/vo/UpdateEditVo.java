/*
 * Holds the request for updateUserPostEdits: right rows, the user code, target post codes and
 * target function codes.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateEditVo {
    private List<BasePojo> userPostRights;
    private String c_USER_CODE;
    /**
     * Bound by label to the parameter named dates in updateUserPostEdits, so the receiving method
     * sees these post codes under that parameter name.
     */
    private List<String> targetPostCodes;
    private List<String> targetFunCodes;

    public List<BasePojo> getUserPostRights() {
        return userPostRights;
    }

    public void setUserPostRights(List<BasePojo> userPostRights) {
        this.userPostRights = userPostRights;
    }

    public String getC_USER_CODE() {
        return c_USER_CODE;
    }

    public void setC_USER_CODE(String c_USER_CODE) {
        this.c_USER_CODE = c_USER_CODE;
    }

    public List<String> getTargetPostCodes() {
        return targetPostCodes;
    }

    public void setTargetPostCodes(List<String> targetPostCodes) {
        this.targetPostCodes = targetPostCodes;
    }

    public List<String> getTargetFunCodes() {
        return targetFunCodes;
    }

    public void setTargetFunCodes(List<String> targetFunCodes) {
        this.targetFunCodes = targetFunCodes;
    }
}
