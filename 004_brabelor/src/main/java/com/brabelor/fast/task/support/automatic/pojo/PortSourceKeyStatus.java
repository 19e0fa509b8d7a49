/*
 * Mutable record of the scan and import progress for one source key on one date. Scan and import
 * each get a status, a time and a business time, and scan also has a start time; update time,
 * updater and instance identifiers sit alongside. It extends BasePojo and performs no checks, and
 * nothing here requires the scan fields to be set before the import fields.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

public class PortSourceKeyStatus extends BasePojo {

    private static final long serialVersionUID = 3923260108610869064L;

    /**
     * COMPLETE is static but not final, so the string it holds can be reassigned at runtime, and
     * every user of PortSourceKeyStatus.COMPLETE would then see the new text.
     */
    public static String COMPLETE = "COMPLETE";

    private Date d_DATE;
    private String c_SOURCE_KEY;
    /**
     * c_SCAN_STATUS and c_IMP_STATUS are free strings; COMPLETE is the only status spelling this
     * class declares, and the setters accept any other text as well.
     */
    private String c_SCAN_STATUS;
    private String c_SCAN_START_TIME;
    private String c_SCAN_TIME;
    private String c_IMP_STATUS;
    private String c_IMP_TIME;
    private String c_UPDATE_TIME;
    private String c_UPDATE_BY;
    private String c_INSTANCE_ID;
    private String c_TASK_INSTANCE_ID;

    /**
     * The business-time fields pair with c_SCAN_TIME and c_IMP_TIME; each of the four is set
     * separately, so one may be filled while its partner stays null.
     */
    private String c_SCAN_BIZ_TIME;
    private String c_IMP_BIZ_TIME;

    public String getC_SCAN_BIZ_TIME() {
        return c_SCAN_BIZ_TIME;
    }

    public void setC_SCAN_BIZ_TIME(String c_SCAN_BIZ_TIME) {
        this.c_SCAN_BIZ_TIME = c_SCAN_BIZ_TIME;
    }

    public String getC_IMP_BIZ_TIME() {
        return c_IMP_BIZ_TIME;
    }

    public void setC_IMP_BIZ_TIME(String c_IMP_BIZ_TIME) {
        this.c_IMP_BIZ_TIME = c_IMP_BIZ_TIME;
    }

    public String getC_INSTANCE_ID() {
        return c_INSTANCE_ID;
    }

    public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
        this.c_INSTANCE_ID = c_INSTANCE_ID;
    }

    public String getC_TASK_INSTANCE_ID() {
        return c_TASK_INSTANCE_ID;
    }

    public void setC_TASK_INSTANCE_ID(String c_TASK_INSTANCE_ID) {
        this.c_TASK_INSTANCE_ID = c_TASK_INSTANCE_ID;
    }


    public String getC_SCAN_START_TIME() {
        return c_SCAN_START_TIME;
    }

    public void setC_SCAN_START_TIME(String c_SCAN_START_TIME) {
        this.c_SCAN_START_TIME = c_SCAN_START_TIME;
    }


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

    public String getC_SCAN_STATUS() {
        return c_SCAN_STATUS;
    }

    public void setC_SCAN_STATUS(String c_SCAN_STATUS) {
        this.c_SCAN_STATUS = c_SCAN_STATUS;
    }

    public String getC_SCAN_TIME() {
        return c_SCAN_TIME;
    }

    public void setC_SCAN_TIME(String c_SCAN_TIME) {
        this.c_SCAN_TIME = c_SCAN_TIME;
    }

    public String getC_IMP_STATUS() {
        return c_IMP_STATUS;
    }

    public void setC_IMP_STATUS(String c_IMP_STATUS) {
        this.c_IMP_STATUS = c_IMP_STATUS;
    }

    public String getC_IMP_TIME() {
        return c_IMP_TIME;
    }

    public void setC_IMP_TIME(String c_IMP_TIME) {
        this.c_IMP_TIME = c_IMP_TIME;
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
}
