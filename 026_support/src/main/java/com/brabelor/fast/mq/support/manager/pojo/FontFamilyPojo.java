/*
 * Holds a code, name, type, description, numeric order and state for one dictionary entry. Each is
 * a private field with a plain getter and setter, and the class extends BasePojo.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * @desc: - 字体数据字典表
 */
public class FontFamilyPojo extends BasePojo {


    private static final long serialVersionUID = -1;
    /**
     * All string fields start as "", so getters return empty text rather than null unless a setter
     * is passed null.
     */
    private String c_DV_CODE = "";
    private String c_DV_NAME = "";
    private String c_DV_TYPE = "";
    private String c_DESC = "";
    /**
     * The order is a double defaulting to 0, so a value set as 3 is read back as 3.0.
     */
    private double n_ORDER = 0;
    private String c_DV_STATE = "";

    public String getC_DV_CODE() {
        return c_DV_CODE;
    }

    public void setC_DV_CODE(String C_DV_CODE) {
        this.c_DV_CODE = C_DV_CODE;
    }

    public String getC_DV_NAME() {
        return c_DV_NAME;
    }

    public void setC_DV_NAME(String C_DV_NAME) {
        this.c_DV_NAME = C_DV_NAME;
    }

    public String getC_DV_TYPE() {
        return c_DV_TYPE;
    }

    public void setC_DV_TYPE(String C_DV_TYPE) {
        this.c_DV_TYPE = C_DV_TYPE;
    }

    public String getC_DESC() {
        return c_DESC;
    }

    public void setC_DESC(String C_DESC) {
        this.c_DESC = C_DESC;
    }

    public double getN_ORDER() {
        return n_ORDER;
    }

    public void setN_ORDER(double N_ORDER) {
        this.n_ORDER = N_ORDER;
    }

    public String getC_DV_STATE() {
        return c_DV_STATE;
    }

    public void setC_DV_STATE(String C_DV_STATE) {
        this.c_DV_STATE = C_DV_STATE;
    }
}
