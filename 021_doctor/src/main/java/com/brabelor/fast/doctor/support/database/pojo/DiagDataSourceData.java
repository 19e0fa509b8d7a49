/*
 * Carries one data-source diagnosis parameter: its name, value and description, plus the identity
 * of the diagnosis it belongs to, all held as strings. Each field has only a plain getter and
 * setter, and the names mirror upper-case column-style keys with a c_ prefix.
 */
package com.brabelor.fast.doctor.support.database.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 数据源诊断参数
 */
public class DiagDataSourceData extends BasePojo {

    /**
     * Kept at 1 so serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    // 参数名
    private String c_PARAM_NAME;
    // 参数值
    private String c_PARAM_VALUE;
    // 参数描述
    private String c_PARAM_DESC;
    // 诊断ID标识
    private String c_DIAG_IDENTITY;

    public String getC_PARAM_NAME() {
        return c_PARAM_NAME;
    }

    public void setC_PARAM_NAME(String c_PARAM_NAME) {
        this.c_PARAM_NAME = c_PARAM_NAME;
    }

    public String getC_PARAM_VALUE() {
        return c_PARAM_VALUE;
    }

    public void setC_PARAM_VALUE(String c_PARAM_VALUE) {
        this.c_PARAM_VALUE = c_PARAM_VALUE;
    }

    public String getC_PARAM_DESC() {
        return c_PARAM_DESC;
    }

    public void setC_PARAM_DESC(String c_PARAM_DESC) {
        this.c_PARAM_DESC = c_PARAM_DESC;
    }

    public String getC_DIAG_IDENTITY() {
        return c_DIAG_IDENTITY;
    }

    public void setC_DIAG_IDENTITY(String c_DIAG_IDENTITY) {
        this.c_DIAG_IDENTITY = c_DIAG_IDENTITY;
    }

}
