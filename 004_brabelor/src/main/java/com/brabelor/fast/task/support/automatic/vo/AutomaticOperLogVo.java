/*
 * Holds a process instance id and a list of deleted task node keys; both are null until set.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

/**
 * @Description: 记录用户操作日志的时候，传递对象
 */
public class AutomaticOperLogVo {

    private String procInstId;
    private List<String> deleteTaskNodeKeys;

    public String getProcInstId() {
        return procInstId;
    }

    public void setProcInstId(String procInstId) {
        this.procInstId = procInstId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getDeleteTaskNodeKeys() {
        return deleteTaskNodeKeys;
    }

    public void setDeleteTaskNodeKeys(List<String> deleteTaskNodeKeys) {
        this.deleteTaskNodeKeys = deleteTaskNodeKeys;
    }
}
