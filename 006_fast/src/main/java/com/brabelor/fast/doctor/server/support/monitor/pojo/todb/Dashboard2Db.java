/*
 * Carries one dashboard record as plain mutable fields, with one getter and one setter for each
 * field. Every setter stores its argument as given, with no checks, so null or empty text is kept
 * unchanged. The timestamps and the check state are held as strings whose format is set by
 * callers. The two int fields start at zero until they are set.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.todb;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 持久化数据
 *
 */
public class Dashboard2Db extends BasePojo {

    /**
     * Fixed serial version id; under Java serialization, changing it stops instances that were
     * serialized with the old value from being read back.
     */
    private static final long serialVersionUID = -3028997921134087177L;

    /** 唯一标识 */
    private String C_CODE;

    /** 名称 */
    private String C_NAME;

    /** 修改人 */
    private String C_UPDATE_BY;

    /** 修改时间 */
    private String C_UPDATE_TIME;

    /** 创建人 */
    private String C_CREATE_BY;

    /** 创建时间 */
    private String C_CREATE_TIME;

    /** 审批状态 */
    private String N_CHECK_STATE;

    /** 审批时间 */
    private String C_CHECK_TIME;

    /** 审批人 */
    private String C_CHECK_BY;

    /** 绑定的指标的个数 */
    private int bindedIndexCount;
    /**
     * This int audit state is kept apart from the string N_CHECK_STATE, and nothing in this class
     * keeps the two in step, so callers must set both when either one changes.
     */
    private int auditState;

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

    public String getC_UPDATE_BY() {
        return C_UPDATE_BY;
    }

    public void setC_UPDATE_BY(String c_UPDATE_BY) {
        this.C_UPDATE_BY = c_UPDATE_BY;
    }

    public String getC_UPDATE_TIME() {
        return C_UPDATE_TIME;
    }

    public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
        this.C_UPDATE_TIME = c_UPDATE_TIME;
    }

    public String getC_CREATE_BY() {
        return C_CREATE_BY;
    }

    public void setC_CREATE_BY(String c_CREATE_BY) {
        this.C_CREATE_BY = c_CREATE_BY;
    }

    public String getC_CREATE_TIME() {
        return C_CREATE_TIME;
    }

    public void setC_CREATE_TIME(String c_CREATE_TIME) {
        this.C_CREATE_TIME = c_CREATE_TIME;
    }

    public int getBindedIndexCount() {
        return bindedIndexCount;
    }

    /**
     * Stored as given; nothing here recomputes it from linked indexes, so it stays zero until a
     * caller sets it.
     */
    public void setBindedIndexCount(int bindedIndexCount) {
        this.bindedIndexCount = bindedIndexCount;
    }

    public String getN_CHECK_STATE() {
        return N_CHECK_STATE;
    }

    public void setN_CHECK_STATE(String n_CHECK_STATE) {
        this.N_CHECK_STATE = n_CHECK_STATE;
    }

    public String getC_CHECK_TIME() {
        return C_CHECK_TIME;
    }

    public void setC_CHECK_TIME(String c_CHECK_TIME) {
        this.C_CHECK_TIME = c_CHECK_TIME;
    }

    public String getC_CHECK_BY() {
        return C_CHECK_BY;
    }

    public void setC_CHECK_BY(String c_CHECK_BY) {
        this.C_CHECK_BY = c_CHECK_BY;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }
}
