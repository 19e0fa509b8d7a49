/*
 * Describes one parameter template of an index for persistence. It holds the parameter type and
 * code, display name, input type, operator key and name, input data, implementation class name,
 * defaults, required and editable flags, and a description. Every field is a string set without
 * checks, so the flags and defaults carry whatever text callers store.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.todb;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 持久化数据
 *
 */
public class IndexParamTemplate2Db extends BasePojo {

    /**
     * Fixed serial version id; changing it stops older serialized instances from being read back.
     */
    private static final long serialVersionUID = 8502494015893715988L;

    /** 指标编号 */
    private String C_INDEX_CODE;

    /** 参数的类型 */
    private String C_TYPE;

    /** 参数的编号 */
    private String C_CODE;

    /** 参数的名称 */
    private String C_NAME;

    /** 参数的输入类型 */
    private String C_INPUT_TYPE;

    /** 条件符的代码 */
    private String C_OPERATION_KEY;

    /** 条件符的名称 */
    private String C_OPERATION_NAME;

    /** 参数的输入数据 */
    private String C_INPUT_DATA;

    /** 使用的实现类名称 */
    private String C_IMPL_CLASS;

    /** 默认条件符代码 */
    private String C_DEFAULT_OPERATION;

    /** 参数的默认值 */
    private String C_DEFAULT_VALUE;

    /** 是否必输项 */
    private String C_REQUIRED;

    /** 是否可编辑 */
    private String C_EDIT;

    /** 描述 */
    private String C_DESCRIBER;

    public String getC_INDEX_CODE() {
        return C_INDEX_CODE;
    }

    public void setC_INDEX_CODE(String c_INDEX_CODE) {
        this.C_INDEX_CODE = c_INDEX_CODE;
    }

    public String getC_TYPE() {
        return C_TYPE;
    }

    public void setC_TYPE(String c_TYPE) {
        this.C_TYPE = c_TYPE;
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

    public String getC_INPUT_TYPE() {
        return C_INPUT_TYPE;
    }

    public void setC_INPUT_TYPE(String c_INPUT_TYPE) {
        this.C_INPUT_TYPE = c_INPUT_TYPE;
    }

    public String getC_OPERATION_KEY() {
        return C_OPERATION_KEY;
    }

    /**
     * Operator key and operator name are set separately, and nothing ties one to the other, so
     * callers must update both together.
     */
    public void setC_OPERATION_KEY(String c_OPERATION_KEY) {
        this.C_OPERATION_KEY = c_OPERATION_KEY;
    }

    public String getC_OPERATION_NAME() {
        return C_OPERATION_NAME;
    }

    public void setC_OPERATION_NAME(String c_OPERATION_NAME) {
        this.C_OPERATION_NAME = c_OPERATION_NAME;
    }

    public String getC_INPUT_DATA() {
        return C_INPUT_DATA;
    }

    public void setC_INPUT_DATA(String c_INPUT_DATA) {
        this.C_INPUT_DATA = c_INPUT_DATA;
    }

    public String getC_IMPL_CLASS() {
        return C_IMPL_CLASS;
    }

    /**
     * Stores a class name only as text; this class neither loads nor checks it.
     */
    public void setC_IMPL_CLASS(String c_IMPL_CLASS) {
        this.C_IMPL_CLASS = c_IMPL_CLASS;
    }

    public String getC_DEFAULT_OPERATION() {
        return C_DEFAULT_OPERATION;
    }

    /**
     * Default operator and default value are independent strings, and either may be null when
     * callers leave it unset.
     */
    public void setC_DEFAULT_OPERATION(String c_DEFAULT_OPERATION) {
        this.C_DEFAULT_OPERATION = c_DEFAULT_OPERATION;
    }

    public String getC_DEFAULT_VALUE() {
        return C_DEFAULT_VALUE;
    }

    public void setC_DEFAULT_VALUE(String c_DEFAULT_VALUE) {
        this.C_DEFAULT_VALUE = c_DEFAULT_VALUE;
    }

    public String getC_REQUIRED() {
        return C_REQUIRED;
    }

    /**
     * The required flag is text rather than boolean, so its accepted values are set by callers and
     * readers, not by this class.
     */
    public void setC_REQUIRED(String c_REQUIRED) {
        this.C_REQUIRED = c_REQUIRED;
    }

    public String getC_EDIT() {
        return C_EDIT;
    }

    /**
     * The editable flag has the same text form as the required flag.
     */
    public void setC_EDIT(String c_EDIT) {
        this.C_EDIT = c_EDIT;
    }

    public String getC_DESCRIBER() {
        return C_DESCRIBER;
    }

    public void setC_DESCRIBER(String c_DESCRIBER) {
        this.C_DESCRIBER = c_DESCRIBER;
    }
}
