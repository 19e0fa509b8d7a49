/*
 * Holds one value chosen for an index parameter: index code, parameter code and name, condition
 * operator and value, all strings stored without checks. Unlike
 * IndexDashboardLinkageParamValue2Db, it has no link id or modifier stamps.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.todb;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 持久化数据
 *
 */
public class IndexParamValue2Db extends BasePojo {

    /**
     * Fixed serial version id used by Java serialization for compatibility of stored instances.
     */
    private static final long serialVersionUID = 5494794603514596210L;

    /**
     * 指标代码
     */
    private String C_INDEX_CODE;

    /**
     * 参数代码
     */
    private String C_CODE;

    /**
     * 参数名称
     */
    private String C_NAME;

    /**
     * 参数的条件符
     */
    private String C_OPERATION;

    /**
     * 参数的值
     */
    private String C_VALUE;

    public String getC_INDEX_CODE() {
        return C_INDEX_CODE;
    }

    public void setC_INDEX_CODE(String c_INDEX_CODE) {
        this.C_INDEX_CODE = c_INDEX_CODE;
    }

    public String getC_CODE() {
        return C_CODE;
    }

    public void setC_CODE(String c_CODE) {
        this.C_CODE = c_CODE;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String c_NAME) {
        this.C_NAME = c_NAME;
    }

    public String getC_OPERATION() {
        return C_OPERATION;
    }

    public void setC_OPERATION(String c_OPERATION) {
        this.C_OPERATION = c_OPERATION;
    }

    public String getC_VALUE() {
        return C_VALUE;
    }

    /**
     * The value is text whatever the parameter's type, so parsing is left to readers.
     */
    public void setC_VALUE(String c_VALUE) {
        this.C_VALUE = c_VALUE;
    }
}
