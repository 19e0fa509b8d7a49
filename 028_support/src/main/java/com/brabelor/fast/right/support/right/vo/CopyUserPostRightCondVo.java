/*
 * Bundles a user code, an audit status, a list of target user codes and an array of post codes as
 * one request argument. Every accessor just reads or writes its field with no checks, so unset
 * fields read back null.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class CopyUserPostRightCondVo {
    private String userCode;
    private String auditStatus;
    /**
     * Target users are held as a List while post codes are an array, so callers must build each in
     * its own form; null is kept as given.
     */
    private List<String> targetUserCodes;
    private String[] postCodes;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<String> getTargetUserCodes() {
        return targetUserCodes;
    }

    public void setTargetUserCodes(List<String> targetUserCodes) {
        this.targetUserCodes = targetUserCodes;
    }

    public String[] getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(String[] postCodes) {
        this.postCodes = postCodes;
    }
}
