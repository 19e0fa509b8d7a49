/*
 * Carries an app code, a function code, a data type and a list of data codes as one
 * @ControllerMixArgu argument. Only the last field holds several values.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class DataRightMessageVo {

    private String appCode;
    private String funCode;
    private String dataType;
    /**
     * The field and both accessors are spelled datatCodes, so that is the property name callers
     * must use.
     */
    private List<String> datatCodes;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<String> getDatatCodes() {
        return datatCodes;
    }

    public void setDatatCodes(List<String> datatCodes) {
        this.datatCodes = datatCodes;
    }
}
