/*
 * Bundles a string-to-string parameter map with a list of component codes into one request
 * argument; both fields are null until set, and the setters keep the given map and list
 * themselves.
 */
package com.brabelor.fast.db.upgrade.support.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;
import java.util.List;

@ControllerMixArgu
public class ParamAndComponentCodesVo {

    private HashMap<String, String> param;

    private List<String> componentCodeList;

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }

    public List<String> getComponentCodeList() {
        return componentCodeList;
    }

    public void setComponentCodeList(List<String> componentCodeList) {
        this.componentCodeList = componentCodeList;
    }
}
