/*
 * Holds one T_S_USER_CONFIG row as CustomUserConfigServiceImpl reads and writes it. The row's
 * C_IDEN is kept as the id inherited from BasePojo.
 */
package com.brabelor.fast.webplus.module.config.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * One user's setting of one function (table T_S_USER_CONFIG): type ColumnSetting, ExportSetting
 * or PrintSetting, content JSON.
 */
public class UserConfig extends BasePojo {

    private static final long serialVersionUID = 1L;

    /**
     * A single space marks the function's default row, the one queryDefualtSetting looks up.
     */
    private String c_USER_ID;
    private String c_NAME;
    /**
     * Together with user and function code this forms the row's key; a save first deletes any row
     * that matches all three.
     */
    private String c_TYPE;
    private String c_CODE;
    /**
     * Read as 0 when the column is null.
     */
    private int n_EDITABLE;
    /**
     * Null when the stored content is empty or only whitespace.
     */
    private String c_CONTENT;
    /**
     * Set on every save to the current time, formatted as yyyy-MM-dd HH:mm:ss.
     */
    private String c_UPDATE_TIME;

    public String getC_USER_ID() {
        return c_USER_ID;
    }

    public void setC_USER_ID(String c_USER_ID) {
        this.c_USER_ID = c_USER_ID;
    }

    public String getC_NAME() {
        return c_NAME;
    }

    public void setC_NAME(String c_NAME) {
        this.c_NAME = c_NAME;
    }

    public String getC_TYPE() {
        return c_TYPE;
    }

    public void setC_TYPE(String c_TYPE) {
        this.c_TYPE = c_TYPE;
    }

    public String getC_CODE() {
        return c_CODE;
    }

    public void setC_CODE(String c_CODE) {
        this.c_CODE = c_CODE;
    }

    public int getN_EDITABLE() {
        return n_EDITABLE;
    }

    public void setN_EDITABLE(int n_EDITABLE) {
        this.n_EDITABLE = n_EDITABLE;
    }

    public String getC_CONTENT() {
        return c_CONTENT;
    }

    public void setC_CONTENT(String c_CONTENT) {
        this.c_CONTENT = c_CONTENT;
    }

    public String getC_UPDATE_TIME() {
        return c_UPDATE_TIME;
    }

    public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
        this.c_UPDATE_TIME = c_UPDATE_TIME;
    }
}
