/*
 * Holds one per-user setting, identified by user code, function code and key, with a string value
 * and an update time kept as text.
 */
package com.brabelor.fast.task.support.customrecord.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class CustomRecord extends BasePojo {
    private static final long serialVersionUID = 1L;
    /**
     * The user code, function code, key and value start as empty strings, so a new record returns
     * "" from their getters until a setter stores something else. The update time starts null.
     */
    private String c_USER_CODE = "";
    private String c_FUN_CODE = "";
    private String c_KEY = "";
    private String c_VALUE = "";
    private String c_UPDATE_TIME;

    /**
     * 用户代码
     * @return
     */
    public String getC_USER_CODE() {
        return c_USER_CODE;
    }

    public void setC_USER_CODE(String c_USER_CODE) {
        this.c_USER_CODE = c_USER_CODE;
    }

    /**
     * 功能代码
     * @return
     */
    public String getC_FUN_CODE() {
        return c_FUN_CODE;
    }

    public void setC_FUN_CODE(String c_FUN_CODE) {
        this.c_FUN_CODE = c_FUN_CODE;
    }

    /**
     * key
     * @return
     */
    public String getC_KEY() {
        return c_KEY;
    }

    public void setC_KEY(String c_KEY) {
        this.c_KEY = c_KEY;
    }

    /**
     * value
     * @return
     */
    public String getC_VALUE() {
        return c_VALUE;
    }

    public void setC_VALUE(String c_VALUE) {
        this.c_VALUE = c_VALUE;
    }

    public String getC_UPDATE_TIME() {
        return c_UPDATE_TIME;
    }

    public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
        this.c_UPDATE_TIME = c_UPDATE_TIME;
    }
}
