/*
 * Holds the state of one instance for a push message, on top of BaseModel: identifiers, a data
 * string, six status counters, the current task's name and ids, an error text and a change time.
 * Each setter only stores its value and each getter only returns it, so nothing here computes or
 * validates a value. The class does not check that the counters agree with each other or with the
 * instance they describe. The caller fills the fields before the model is sent on.
 */
package com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel;

import com.brabelor.framework.api.task.msgpush.model.BaseModel;

/**
 * 实例推送数据模型
 */
public class InstanceModel extends BaseModel {

    private String type;
    private String instanceId;
    private String processCode;
    /**
     * Kept as an opaque string and never parsed or checked here.
     */
    private String datas;
    /**
     * Every counter is a primitive int that starts at 0, so an unset counter cannot be told apart
     * from a real zero. Nothing keeps totalCount equal to the sum of the other counters, and no
     * counter is guarded against negative values; the producer must keep them consistent.
     */
    private int compCount;
    private int runCount;
    private int totalCount;
    private int warnCount;
    private int errorCount;
    private int unstartCount;
    /**
     * The three current-task fields are set one by one, so a caller that moves to another task
     * must update all three. Otherwise the name and ids can point to different tasks.
     */
    private String curTaskName;
    private String curTaskId;
    private String curTaskInstId;
    private String errDesc;
    /**
     * Defaults to 0 when no setter runs, and this class attaches no unit to the value.
     */
    private long changeTime;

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
