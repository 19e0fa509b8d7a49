/*
 * Holds a data type, a user id, a login user and login post codes, a dimension code, a list of
 * data codes and a String-to-String parameter map. Its fields overlap QueryDataRightTreeVo's, but
 * it does not inherit from it, so a change to the shared fields must be made in both classes. Note
 * also that this class has userId where the other has userIds.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;
import java.util.List;

@ControllerMixArgu
public class QueryDataRightTreeForAuthVo {
    private String dataType;
    private String userId;
    private String loginUser;
    /**
     * A single String, not a List, despite the plural name; any splitting into several codes is
     * left to whoever reads it.
     */
    private String loginPostCodes;
    private String dimensionCode;
    private List<String> dataCodes;
    /**
     * Concrete HashMap type; callers must pass a HashMap, and the map is shared with this object
     * rather than copied.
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

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getLoginPostCodes() {
        return loginPostCodes;
    }

    public void setLoginPostCodes(String loginPostCodes) {
        this.loginPostCodes = loginPostCodes;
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
