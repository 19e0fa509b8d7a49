/*
 * Holds the inputs for a right check: post codes in one String, one function code and an array of
 * operation types.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class RightAllowedVo {
    private String postCodes;
    private String funCode;
    /**
     * An array rather than a List; it stays null until the setter is called.
     */
    private String[] operTypes;

    public String getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(String postCodes) {
        this.postCodes = postCodes;
    }

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public String[] getOperTypes() {
        return operTypes;
    }

    public void setOperTypes(String[] operTypes) {
        this.operTypes = operTypes;
    }
}
