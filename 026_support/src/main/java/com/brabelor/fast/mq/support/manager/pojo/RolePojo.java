/*
 * Mutable bean for one role record: a post code, name and type, a numeric check state, who checked
 * and updated it and when, and a description. Text fields start as empty text and the check state
 * as 0, and every setter overwrites its field without validation.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class RolePojo extends BasePojo {
    private static final long serialVersionUID = -1;

    /**
     * Because text defaults are empty rather than null, an unset field reads back as empty text.
     */
    private String c_POST_CODE = "";
    private String c_POST_NAME = "";
    private String c_DV_POST_TYPE = "";
    /**
     * Check state is a double, so any value can be stored, fractional ones included, and no range
     * is enforced here.
     */
    private double n_CHECK_STATE = 0;
    private String c_CHECK_BY = "";
    /**
     * Check and update times are plain text, not date types, so their format is whatever the
     * caller supplies and no ordering between them is checked.
     */
    private String c_CHECK_TIME = "";
    private String c_UPDATE_BY = "";
    private String c_UPDATE_TIME = "";
    private String c_DESC = "";

    public String getC_POST_CODE() {
        return this.c_POST_CODE;
    }

    public void setC_POST_CODE(String C_POST_CODE) {
        this.c_POST_CODE = C_POST_CODE;
    }

    public String getC_POST_NAME() {
        return this.c_POST_NAME;
    }

    public void setC_POST_NAME(String C_POST_NAME) {
        this.c_POST_NAME = C_POST_NAME;
    }

    public String getC_DV_POST_TYPE() {
        return this.c_DV_POST_TYPE;
    }

    public void setC_DV_POST_TYPE(String C_DV_POST_TYPE) {
        this.c_DV_POST_TYPE = C_DV_POST_TYPE;
    }

    public double getN_CHECK_STATE() {
        return this.n_CHECK_STATE;
    }

    public void setN_CHECK_STATE(double N_CHECK_STATE) {
        this.n_CHECK_STATE = N_CHECK_STATE;
    }

    public String getC_CHECK_BY() {
        return this.c_CHECK_BY;
    }

    public void setC_CHECK_BY(String C_CHECK_BY) {
        this.c_CHECK_BY = C_CHECK_BY;
    }

    public String getC_CHECK_TIME() {
        return this.c_CHECK_TIME;
    }

    public void setC_CHECK_TIME(String C_CHECK_TIME) {
        this.c_CHECK_TIME = C_CHECK_TIME;
    }

    public String getC_UPDATE_BY() {
        return this.c_UPDATE_BY;
    }

    public void setC_UPDATE_BY(String C_UPDATE_BY) {
        this.c_UPDATE_BY = C_UPDATE_BY;
    }

    public String getC_UPDATE_TIME() {
        return this.c_UPDATE_TIME;
    }

    public void setC_UPDATE_TIME(String C_UPDATE_TIME) {
        this.c_UPDATE_TIME = C_UPDATE_TIME;
    }

    public String getC_DESC() {
        return this.c_DESC;
    }

    public void setC_DESC(String C_DESC) {
        this.c_DESC = C_DESC;
    }
}
