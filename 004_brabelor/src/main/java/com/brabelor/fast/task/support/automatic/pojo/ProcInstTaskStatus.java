/*
 * Mutable record of one task's status inside a process instance, identified by process instance
 * id, task instance id, process code and task id, with update time and updater. It extends
 * BasePojo and only stores values; any rule on which row counts as the latest is applied by
 * whoever sets n_LATERST_FLAG.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ProcInstTaskStatus extends BasePojo {

    private static final long serialVersionUID = -4872358814429259741L;

    private String c_PROC_INST_ID;
    private String c_TASK_INST_ID;
    private String c_PROCESS_CODE;
    private String c_TASK_ID;
    /**
     * c_STATUS and c_UPDATE_TIME are untyped strings; nothing here limits their values.
     */
    private String c_STATUS;
    private String c_UPDATE_TIME;
    private String c_UPDATE_BY;
    /**
     * 最后一次标记
     */
    private int n_LATERST_FLAG;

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

    public String getC_PROCESS_CODE() {
        return c_PROCESS_CODE;
    }

    public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
        this.c_PROCESS_CODE = c_PROCESS_CODE;
    }

    public String getC_TASK_ID() {
        return c_TASK_ID;
    }

    public void setC_TASK_ID(String c_TASK_ID) {
        this.c_TASK_ID = c_TASK_ID;
    }

    public String getC_STATUS() {
        return c_STATUS;
    }

    public void setC_STATUS(String c_STATUS) {
        this.c_STATUS = c_STATUS;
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

    public int getN_LATERST_FLAG() {
        return n_LATERST_FLAG;
    }

    public void setN_LATERST_FLAG(int n_LATERST_FLAG) {
        this.n_LATERST_FLAG = n_LATERST_FLAG;
    }

}
