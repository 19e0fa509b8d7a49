/*
 * Holds a data type, a user code, a list of BasePojo entries, and three separate code lists:
 * postCodeList, portCodeList and delPostCodes. Each list is stored and returned by reference with
 * no checks. Nothing in this class keeps the three lists consistent with one another.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UpdateUserPostDataCondVo {
    private String dataType;
    private String userCode;
    private List<BasePojo> userPostDataList;
    private List<String> postCodeList;
    /**
     * portCodeList is its own field, distinct from postCodeList; setting one leaves the other
     * untouched.
     */
    private List<String> portCodeList;
    /**
     * delPostCodes is independent of postCodeList; a code may appear in both, and this class does
     * not prevent it.
     */
    private List<String> delPostCodes;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public List<BasePojo> getUserPostDataList() {
        return userPostDataList;
    }

    public void setUserPostDataList(List<BasePojo> userPostDataList) {
        this.userPostDataList = userPostDataList;
    }

    public List<String> getPostCodeList() {
        return postCodeList;
    }

    public void setPostCodeList(List<String> postCodeList) {
        this.postCodeList = postCodeList;
    }

    public List<String> getPortCodeList() {
        return portCodeList;
    }

    public void setPortCodeList(List<String> portCodeList) {
        this.portCodeList = portCodeList;
    }

    public List<String> getDelPostCodes() {
        return delPostCodes;
    }

    public void setDelPostCodes(List<String> delPostCodes) {
        this.delPostCodes = delPostCodes;
    }
}
