/*
 * Bundles a data code and a data type with arrays of user codes and post codes as one request
 * argument. The accessors copy nothing and check nothing.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class QueryDataRightByCodeVo {
    private String c_DATA_CODE;
    private String C_DATA_TYPE;
    /**
     * Arrays are held by reference, so a caller that edits the array after setting it changes what
     * this object holds.
     */
    private String[] userCodes;
    private String[] postCodes;

    public String getC_DATA_CODE() {
        return c_DATA_CODE;
    }

    public void setC_DATA_CODE(String c_DATA_CODE) {
        this.c_DATA_CODE = c_DATA_CODE;
    }

    public String getC_DATA_TYPE() {
        return C_DATA_TYPE;
    }

    public void setC_DATA_TYPE(String C_DATA_TYPE) {
        this.C_DATA_TYPE = C_DATA_TYPE;
    }

    public String[] getUserCodes() {
        return userCodes;
    }

    public void setUserCodes(String[] userCodes) {
        this.userCodes = userCodes;
    }

    public String[] getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(String[] postCodes) {
        this.postCodes = postCodes;
    }
}
