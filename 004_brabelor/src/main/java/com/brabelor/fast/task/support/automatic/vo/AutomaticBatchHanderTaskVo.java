/*
 * Groups the values used when handling a task: process code, task id, a full task prefix, the main
 * InstanceManager, asset type, the follow-instance flag, task and operation status strings, and a
 * String-to-String parameter map. It has no behaviour beyond getters and setters, and every field
 * starts as null.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;

import java.util.HashMap;

public class AutomaticBatchHanderTaskVo {
    private String processCode;
    private String taskid;
    private String fullTaskPrex;
    private InstanceManager mainInstance;
    private String assetType;
    private String isUseFollowInst;
    private String taskStatus;
    private String taskOperStatus;
    private HashMap<String, String> paraMap;

    public String getProcessCode() {
        return processCode;
    }

    public void setProcessCode(String processCode) {
        this.processCode = processCode;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getFullTaskPrex() {
        return fullTaskPrex;
    }

    public void setFullTaskPrex(String fullTaskPrex) {
        this.fullTaskPrex = fullTaskPrex;
    }

    public InstanceManager getMainInstance() {
        return mainInstance;
    }

    public void setMainInstance(InstanceManager mainInstance) {
        this.mainInstance = mainInstance;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * isUseFollowInst is a String rather than a boolean, so it holds text values and may be null
     * rather than just true or false.
     */
    public String getIsUseFollowInst() {
        return isUseFollowInst;
    }

    public void setIsUseFollowInst(String isUseFollowInst) {
        this.isUseFollowInst = isUseFollowInst;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskOperStatus() {
        return taskOperStatus;
    }

    public void setTaskOperStatus(String taskOperStatus) {
        this.taskOperStatus = taskOperStatus;
    }

    /**
     * The field and its accessors are typed HashMap, not Map, so callers must pass a HashMap; the
     * map is stored without copying.
     */
    public HashMap<String, String> getParaMap() {
        return paraMap;
    }

    public void setParaMap(HashMap<String, String> paraMap) {
        this.paraMap = paraMap;
    }
}
