/*
 * Carries a data type, a user ids string, a dimension code, a list of data codes and a
 * String-to-String parameter map as one request argument. Each has a plain accessor.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;
import java.util.List;

@ControllerMixArgu
public class QueryDataRightTreeVo {
    private String dataType;
    /**
     * Plural name but one String; this class does not set how several ids would be packed into it.
     */
    private String userIds;
    private String dimensionCode;
    /**
     * Data codes, unlike user ids, travel as a real List.
     */
    private List<String> dataCodes;
    private HashMap<String, String> param;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getDimensionCode() {
        return dimensionCode;
    }

    public void setDimensionCode(String dimensionCode) {
        this.dimensionCode = dimensionCode;
    }

    public List<String> getDataCodes() {
        return dataCodes;
    }

    public void setDataCodes(List<String> dataCodes) {
        this.dataCodes = dataCodes;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }
}
