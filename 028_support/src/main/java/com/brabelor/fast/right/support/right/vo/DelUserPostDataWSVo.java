/*
 * Holds one user code, one post code, one data type and an array of data codes as a single request
 * argument. Nothing validates or defaults them, so any unset field reads back null.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class DelUserPostDataWSVo {
    private String userCode;
    private String postCode;
    /**
     * Stored as an array; the getter hands back the same array object, so writing into it changes
     * this holder's contents.
     */
    private String[] dataCodes;
    private String dataType;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String[] getDataCodes() {
        return dataCodes;
    }

    public void setDataCodes(String[] dataCodes) {
        this.dataCodes = dataCodes;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
