/*
 * Carries a user code, a data type and a list of post codes for a data-right query by user.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class QueryDataRightByUserVo {

    private String c_USER_CODE;
    /**
     * The field starts with a capital C while the accessors use getC_DATA_TYPE and setC_DATA_TYPE.
     * The setter assigns without this. because its parameter c_DATA_TYPE differs in case.
     */
    private String C_DATA_TYPE;
    private List<String> postCodes;

    public String getC_USER_CODE() {
        return c_USER_CODE;
    }

    public void setC_USER_CODE(String c_USER_CODE) {
        this.c_USER_CODE = c_USER_CODE;
    }

    public String getC_DATA_TYPE() {
        return C_DATA_TYPE;
    }

    public void setC_DATA_TYPE(String c_DATA_TYPE) {
        C_DATA_TYPE = c_DATA_TYPE;
    }

    public List<String> getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(List<String> postCodes) {
        this.postCodes = postCodes;
    }
}
