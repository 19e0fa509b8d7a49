/*
 * Groups a data type, lists of user codes, post codes and data codes, and an insertModel string as
 * one batch request argument. Each accessor stores or returns its reference directly.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UserPostDataBatchVo {
    private String dataType;
    /**
     * The three code lists are independent; nothing here requires them to have the same length or
     * pairs up their entries.
     */
    private List<String> userCodes;
    private List<String> postCodes;
    private List<String> dataCodes;
    /**
     * A plain String with no fixed set of values in this class; any value, including null, is
     * stored as given.
     */
    private String insertModel;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<String> getUserCodes() {
        return userCodes;
    }

    public void setUserCodes(List<String> userCodes) {
        this.userCodes = userCodes;
    }

    public List<String> getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(List<String> postCodes) {
        this.postCodes = postCodes;
    }

    public List<String> getDataCodes() {
        return dataCodes;
    }

    public void setDataCodes(List<String> dataCodes) {
        this.dataCodes = dataCodes;
    }

    public String getInsertModel() {
        return insertModel;
    }

    public void setInsertModel(String insertModel) {
        this.insertModel = insertModel;
    }
}
