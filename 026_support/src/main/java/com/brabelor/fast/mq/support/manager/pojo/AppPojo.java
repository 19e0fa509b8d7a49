/*
 * Holds three string values for one record, each with a plain getter and setter and an
 * empty-string default, on top of whatever BasePojo supplies.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 分支pojo类
 */
public class AppPojo extends BasePojo {
    /**
     * 构造器
     */
    public AppPojo() {

    }

    private static final long serialVersionUID = -1;
    /**
     * String fields start as empty strings, so getters return "" rather than null until a setter
     * is given null.
     */
    private String c_CODE = "";
    private String c_NAME = "";
    private String c_APPCODE = "";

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

    public String getC_APPCODE() {
        return c_APPCODE;
    }

    public void setC_APPCODE(String C_APPCODE) {
        this.c_APPCODE = C_APPCODE;
    }
}
