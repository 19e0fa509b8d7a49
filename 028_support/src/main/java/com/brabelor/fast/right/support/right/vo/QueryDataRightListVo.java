/*
 * Gathers a data type, a user id, lists of data codes and post codes, and a String-to-String map
 * of extra parameters into one request argument. Plain accessors store each value as given.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;
import java.util.List;

@ControllerMixArgu
public class QueryDataRightListVo {
    private String dataType;
    private String userId;
    private List<String> dataCodes;
    private List<String> postCodes;
    /**
     * Declared as the concrete HashMap rather than Map, so callers of the setter must pass a
     * HashMap or a subclass. Keys and values are both Strings, and the map is shared, not copied.
     */
    private HashMap<String, String> param;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getDataCodes() {
        return dataCodes;
    }

    public void setDataCodes(List<String> dataCodes) {
        this.dataCodes = dataCodes;
    }

    public List<String> getPostCodes() {
        return postCodes;
    }

    public void setPostCodes(List<String> postCodes) {
        this.postCodes = postCodes;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }
}
