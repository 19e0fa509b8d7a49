/*
 * Same shape as GetUserPostDataByDataVo, except that the single data code is replaced by a list.
 * One object can therefore carry many data codes alongside the data type list, the source and the
 * user code.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class GetUserPostDataByDatasVo {
    private List<String> dataType;
    private String source;
    private String userCode;
    /**
     * The list reference is stored as passed; null and empty are neither told apart nor defaulted
     * here.
     */
    private List<String> dataCodeList;

    public List<String> getDataType() {
        return dataType;
    }

    public void setDataType(List<String> dataType) {
        this.dataType = dataType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public List<String> getDataCodeList() {
        return dataCodeList;
    }

    public void setDataCodeList(List<String> dataCodeList) {
        this.dataCodeList = dataCodeList;
    }
}
