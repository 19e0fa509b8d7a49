/*
 * Mutable record for one source-key import entry: a Date plus string fields for status, interface,
 * interface group, file name and instance identifiers, each reached through a plain getter and
 * setter. It extends BasePojo and adds no logic, so any rule on the values, such as which statuses
 * count as valid, lies with the code that fills or reads it.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

public class PortSourceKeyImp extends BasePojo {

    private static final long serialVersionUID = 3923260108610869064L;

    /**
     * d_DATE is the only Date field; every other field is a String, so times and identifiers here
     * carry whatever text the caller sets.
     */
    private Date d_DATE;
    private String c_SOURCE_KEY;
    private String c_STA_ID;
    private String c_STATUS;
    private String c_INTERFACE;
    private String c_INTERFACE_GROUP;
    private String c_FILE_NAME;
    private String c_INSTANCE_ID;
    private String c_TASK_INSTANCE_ID;

    public String getC_FILE_NAME() {
        return c_FILE_NAME;
    }

    public void setC_FILE_NAME(String c_FILE_NAME) {
        this.c_FILE_NAME = c_FILE_NAME;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it alters this
     * record too.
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

    public String getC_STA_ID() {
        return c_STA_ID;
    }

    public void setC_STA_ID(String c_STA_ID) {
        this.c_STA_ID = c_STA_ID;
    }

    public String getC_STATUS() {
        return c_STATUS;
    }

    public void setC_STATUS(String c_STATUS) {
        this.c_STATUS = c_STATUS;
    }

    public String getC_INTERFACE() {
        return c_INTERFACE;
    }

    public void setC_INTERFACE(String c_INTERFACE) {
        this.c_INTERFACE = c_INTERFACE;
    }

    public String getC_INTERFACE_GROUP() {
        return c_INTERFACE_GROUP;
    }

    public void setC_INTERFACE_GROUP(String c_INTERFACE_GROUP) {
        this.c_INTERFACE_GROUP = c_INTERFACE_GROUP;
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
}
