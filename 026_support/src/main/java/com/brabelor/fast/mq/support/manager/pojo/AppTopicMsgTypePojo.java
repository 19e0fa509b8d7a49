/*
 * Carries one record of codes, names, a parent code and name, a type, an owning code and an update
 * timestamp. Each is a plain field with a direct getter and setter and no validation, and the
 * class extends BasePojo.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * @desc: - 微服务应用关联主题及消息类别表实体类
 */

public class AppTopicMsgTypePojo extends BasePojo {


    private static final long serialVersionUID = -1;
    /**
     * Every String field defaults to "", so an unset value reads as empty rather than null.
     */
    private String c_CODE = "";
    private String c_NAME = "";
    private String c_PARENT_CODE = "";
    private String c_PARENT_NAME = "";
    private String c_TYPE = "";
    private String c_APPCODE = "";
    /**
     * Unlike the strings, the timestamp starts as null, so callers must check it before use.
     * setD_UPDATE stores the given reference itself, so later changes to that Timestamp object
     * show through getD_UPDATE.
     */
    private java.sql.Timestamp d_UPDATE = null;

    public String getC_CODE() {
        return c_CODE;
    }

    public void setC_CODE(String C_CODE) {
        this.c_CODE = C_CODE;
    }

    public String getC_NAME() {
        return c_NAME;
    }

    public void setC_NAME(String C_NAME) {
        this.c_NAME = C_NAME;
    }

    public String getC_PARENT_CODE() {
        return c_PARENT_CODE;
    }

    public void setC_PARENT_CODE(String C_PARENT_CODE) {
        this.c_PARENT_CODE = C_PARENT_CODE;
    }

    public String getC_PARENT_NAME() {
        return c_PARENT_NAME;
    }

    public void setC_PARENT_NAME(String C_PARENT_NAME) {
        this.c_PARENT_NAME = C_PARENT_NAME;
    }

    public String getC_TYPE() {
        return c_TYPE;
    }

    public void setC_TYPE(String C_TYPE) {
        this.c_TYPE = C_TYPE;
    }

    public String getC_APPCODE() {
        return c_APPCODE;
    }

    public void setC_APPCODE(String C_APPCODE) {
        this.c_APPCODE = C_APPCODE;
    }

    public java.sql.Timestamp getD_UPDATE() {
        return d_UPDATE;
    }

    public void setD_UPDATE(java.sql.Timestamp D_UPDATE) {
        this.d_UPDATE = D_UPDATE;
    }
}
