/*
 * Holds the state of one task inside an instance for a push message. It has the instance-level
 * fields that InstanceModel has, plus a task instance id, a task id, a task code and an execution
 * date. Each accessor only stores or returns its own field, so the caller that builds the model
 * decides which ids and counters go together. Nothing here links or validates the fields.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel;

import com.brabelor.framework.api.task.msgpush.model.BaseModel;

/**
 * 实例任务推送推送数据模型
 */
public class InstanceTaskModel extends BaseModel {

    private String type;
    private String instanceId;
    /**
     * Set apart from curTaskInstId below, and no setter copies one into the other. The two can
     * hold different ids unless the caller sets both.
     */
    private String taskInstanceId;
    private String taskId;
    private String processCode;
    private String datas;
    /**
     * Stored as a plain string, so any date format the caller picks passes through unchanged.
     */
    private String execDate;
    private String taskCode;
    /**
     * These int counters start at 0, and nothing enforces a relation between them, for example
     * that totalCount equals the sum of the others.
     */
    private int compCount;
    private int runCount;
    private int totalCount;
    private int warnCount;
    private int errorCount;
    private int unstartCount;
    private String curTaskName;
    private String curTaskId;
    private String curTaskInstId;
    /**
     * Stays null until set, which lets a consumer treat null as no error text.
     */
    private String errDesc;
    /**
     * A long that defaults to 0 if setChangeTime is never called.
     */
    private long changeTime;

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getExecDate() {
        return execDate;
    }

    public void setExecDate(String execDate) {
        this.execDate = execDate;
    }

    public String getTaskInstanceId() {
        return taskInstanceId;
    }

    public void setTaskInstanceId(String taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getProcessCode() {
        return processCode;
    }

    public void setProcessCode(String processCode) {
        this.processCode = processCode;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public int getCompCount() {
        return compCount;
    }

    public void setCompCount(int compCount) {
        this.compCount = compCount;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getWarnCount() {
        return warnCount;
    }

    public void setWarnCount(int warnCount) {
        this.warnCount = warnCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getUnstartCount() {
        return unstartCount;
    }

    public void setUnstartCount(int unstartCount) {
        this.unstartCount = unstartCount;
    }

    public String getCurTaskName() {
        return curTaskName;
    }

    public void setCurTaskName(String curTaskName) {
        this.curTaskName = curTaskName;
    }

    public String getCurTaskId() {
        return curTaskId;
    }

    public void setCurTaskId(String curTaskId) {
        this.curTaskId = curTaskId;
    }

    public String getCurTaskInstId() {
        return curTaskInstId;
    }

    public void setCurTaskInstId(String curTaskInstId) {
        this.curTaskInstId = curTaskInstId;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }
}
