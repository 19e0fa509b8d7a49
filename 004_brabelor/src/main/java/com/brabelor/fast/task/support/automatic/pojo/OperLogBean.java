/*
 * Holds twelve fields: eleven strings, among them c_PROC_INST_ID, c_TASK_INST_ID, c_TASK_ID,
 * c_OPER and c_REASON, and the int n_INVALID. Unlike most classes shown alongside it, it extends
 * ParamPojo rather than BasePojo. Each accessor stores or returns its value unchanged, with no
 * validation.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

public class OperLogBean extends ParamPojo {
    private static final long serialVersionUID = 1L;
    private String c_PROC_INST_ID;
    private String c_TASK_INST_ID;
    private String c_TASK_ID;
    private String c_OPER;
    /**
     * c_UPDATE_TIME is text, not a date, so ordering entries by it depends on the caller using one
     * fixed-width format.
     */
    private String c_UPDATE_TIME;
    private String c_UPDATE_BY;
    private String c_REASON;
    private String c_FULL_PROC_CODE;
    /**
     * c_PROC_INST_ID and c_MAIN_PROC_INST_ID are separate fields; nothing here derives one from
     * the other, so both must be set explicitly.
     */
    private String c_MAIN_PROC_INST_ID;
    /**
     * c_OPER_VALE and c_OPER_NAME are independent of c_OPER; setting one does not fill the others.
     */
    private String c_OPER_VALE;
    private String c_OPER_NAME;
    /**
     * n_INVALID is a primitive int, so it reads 0 rather than null when never set.
     */
    private int n_INVALID;

    public int getN_INVALID() {
        return n_INVALID;
    }

    public void setN_INVALID(int n_INVALID) {
        this.n_INVALID = n_INVALID;
    }

    public String getC_OPER_VALE() {
        return c_OPER_VALE;
    }

    public void setC_OPER_VALE(String c_OPER_VALE) {
        this.c_OPER_VALE = c_OPER_VALE;
    }

    public String getC_OPER_NAME() {
        return c_OPER_NAME;
    }

    public void setC_OPER_NAME(String c_OPER_NAME) {
        this.c_OPER_NAME = c_OPER_NAME;
    }

    public String getC_FULL_PROC_CODE() {
        return c_FULL_PROC_CODE;
    }

    public void setC_FULL_PROC_CODE(String c_FULL_PROC_CODE) {
        this.c_FULL_PROC_CODE = c_FULL_PROC_CODE;
    }

    public String getC_MAIN_PROC_INST_ID() {
        return c_MAIN_PROC_INST_ID;
    }

    public void setC_MAIN_PROC_INST_ID(String c_MAIN_PROC_INST_ID) {
        this.c_MAIN_PROC_INST_ID = c_MAIN_PROC_INST_ID;
    }

    public String getC_PROC_INST_ID() {
        return c_PROC_INST_ID;
    }

    public void setC_PROC_INST_ID(String c_PROC_INST_ID) {
        this.c_PROC_INST_ID = c_PROC_INST_ID;
    }

    public String getC_TASK_INST_ID() {
        return c_TASK_INST_ID;
    }

    public void setC_TASK_INST_ID(String c_TASK_INST_ID) {
        this.c_TASK_INST_ID = c_TASK_INST_ID;
    }

    public String getC_TASK_ID() {
        return c_TASK_ID;
    }

    public void setC_TASK_ID(String c_TASK_ID) {
        this.c_TASK_ID = c_TASK_ID;
    }

    public String getC_OPER() {
        return c_OPER;
    }

    public void setC_OPER(String c_OPER) {
        this.c_OPER = c_OPER;
    }

    public String getC_UPDATE_TIME() {
        return c_UPDATE_TIME;
    }

    public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
        this.c_UPDATE_TIME = c_UPDATE_TIME;
    }

    public String getC_UPDATE_BY() {
        return c_UPDATE_BY;
    }

    public void setC_UPDATE_BY(String c_UPDATE_BY) {
        this.c_UPDATE_BY = c_UPDATE_BY;
    }

    public String getC_REASON() {
        return c_REASON;
    }

    public void setC_REASON(String c_REASON) {
        this.c_REASON = c_REASON;
    }

}
