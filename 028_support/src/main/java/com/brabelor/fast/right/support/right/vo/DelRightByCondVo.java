/*
 * Carries a data type, a user code and a post code, both a list of data codes and a single data
 * code, a list of target user codes, and a JDBC Connection. Setters store values unchecked, so
 * unset fields stay null. The consumer decides which of the overlapping code fields apply.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.sql.Connection;
import java.util.List;

@ControllerMixArgu
public class DelRightByCondVo {
    private String dataType;
    private String userCode;
    private String postCode;
    private List<String> dataCodes;
    private List<String> targetUserCodes;
    /**
     * Single-code form next to the dataCodes list; both can be set at once, and nothing in this
     * class picks between them.
     */
    private String dataCode;
    /**
     * Holds a live java.sql.Connection rather than plain data; this class never opens or closes
     * it, so whoever sets it keeps ownership of its lifecycle.
     */
    private Connection conn;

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

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public List<String> getDataCodes() {
        return dataCodes;
    }

    public void setDataCodes(List<String> dataCodes) {
        this.dataCodes = dataCodes;
    }

    public List<String> getTargetUserCodes() {
        return targetUserCodes;
    }

    public void setTargetUserCodes(List<String> targetUserCodes) {
        this.targetUserCodes = targetUserCodes;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public Connection getConn() {
        return conn;
    }

    public void setConn(Connection conn) {
        this.conn = conn;
    }
}
