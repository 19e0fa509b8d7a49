/*
 * Holds the request for updateEditsBatch: the right rows and the target function codes. Both field
 * names match that method's @LinkControllerMethodArgu labels.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

/**
 * @Description 按授权权限点保存
 */
@ControllerMixArgu
public class UpdateEditBatchVo {

    private List<BasePojo> userPostRights;
    private List<String> targetFunCodes;

    public List<BasePojo> getUserPostRights() {
        return userPostRights;
    }

    public void setUserPostRights(List<BasePojo> userPostRights) {
        this.userPostRights = userPostRights;
    }

    public List<String> getTargetFunCodes() {
        return targetFunCodes;
    }

    public void setTargetFunCodes(List<String> targetFunCodes) {
        this.targetFunCodes = targetFunCodes;
    }
}
