/*
 * Mutable record for one process run tied to a source key, date and port: process code and name,
 * execution status, trigger instance and times. It extends BasePojo and holds no logic; getters
 * and setters only read and write the fields, with no check on null or format.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

public class PortSourceKeyInst extends BasePojo {
    private static final long serialVersionUID = 1L;

    /**
     * As in the other source-key records, the date is a java.util.Date while c_UPDATE_TIME and
     * c_PROCESS_BIZ_TIME are plain strings with no enforced format.
     */
    private Date d_DATE;
    private String c_SOURCE_KEY;
    private String c_PORT_CODE;
    private String c_PROCESS_CODE;
    private String c_PROCESS_NAME;
    private String c_EXE_STATUS;
    private String c_UPDATE_TIME;
    /**
     * c_TRIGGER_INST_ID and c_TRIGGER_INST_NAME are set independently; nothing keeps the name in
     * step with the id.
     */
    private String c_TRIGGER_INST_ID;
    private String c_TRIGGER_INST_NAME;

    private String c_PROCESS_BIZ_TIME;

    public String getC_PROCESS_BIZ_TIME() {
        return c_PROCESS_BIZ_TIME;
    }

    public void setC_PROCESS_BIZ_TIME(String c_PROCESS_BIZ_TIME) {
        this.c_PROCESS_BIZ_TIME = c_PROCESS_BIZ_TIME;
    }

    public String getC_PORT_CODE() {
        return c_PORT_CODE;
    }

    public void setC_PORT_CODE(String c_PORT_CODE) {
        this.c_PORT_CODE = c_PORT_CODE;
    }

    public String getC_PROCESS_CODE() {
        return c_PROCESS_CODE;
    }

    public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
        this.c_PROCESS_CODE = c_PROCESS_CODE;
    }

    public String getC_PROCESS_NAME() {
        return c_PROCESS_NAME;
    }

    public void setC_PROCESS_NAME(String c_PROCESS_NAME) {
        this.c_PROCESS_NAME = c_PROCESS_NAME;
    }

    public String getC_EXE_STATUS() {
        return c_EXE_STATUS;
    }

    public void setC_EXE_STATUS(String c_EXE_STATUS) {
        this.c_EXE_STATUS = c_EXE_STATUS;
    }

    public String getC_TRIGGER_INST_ID() {
        return c_TRIGGER_INST_ID;
    }

    public void setC_TRIGGER_INST_ID(String c_TRIGGER_INST_ID) {
        this.c_TRIGGER_INST_ID = c_TRIGGER_INST_ID;
    }

    public String getC_TRIGGER_INST_NAME() {
        return c_TRIGGER_INST_NAME;
    }

    public void setC_TRIGGER_INST_NAME(String c_TRIGGER_INST_NAME) {
        this.c_TRIGGER_INST_NAME = c_TRIGGER_INST_NAME;
    }

    /**
     * Hands back the same Date object that setD_DATE stored, so changes made through either
     * reference show in this record.
     */
    public Date getD_DATE() {
        return d_DATE;
    }

    public void setD_DATE(Date d_DATE) {
        this.d_DATE = d_DATE;
    }

    public String getC_SOURCE_KEY() {
        return c_SOURCE_KEY;
    }

    public void setC_SOURCE_KEY(String c_SOURCE_KEY) {
        this.c_SOURCE_KEY = c_SOURCE_KEY;
    }

    public String getC_UPDATE_TIME() {
        return c_UPDATE_TIME;
    }

    public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
        this.c_UPDATE_TIME = c_UPDATE_TIME;
    }

}
