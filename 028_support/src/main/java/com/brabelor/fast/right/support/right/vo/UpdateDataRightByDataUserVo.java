/*
 * Extends UpdateDataRightByDataVo with a list of target user codes, reusing the parent's data
 * code, data type and UserPostData rows.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateDataRightByDataUserVo extends UpdateDataRightByDataVo {

    private List<String> targetUserCodes;

    public List<String> getTargetUserCodes() {
        return targetUserCodes;
    }

    public void setTargetUserCodes(List<String> targetUserCodes) {
        this.targetUserCodes = targetUserCodes;
    }
}
