/*
 * Holds one pending reminder: the time it becomes due, when it was created, a task instance id and
 * the string parameters passed on when it fires. NodeOverTimeRemindThread reads execDate and
 * runningParams from the entries in its shared set.
 */
package com.brabelor.fast.task.automatic.schedule;

import java.util.Date;
import java.util.HashMap;

public class NodeOverTimeRemindPojo {

    /**
     * The polling thread compares this against the current time, so it must be set before the pojo
     * is added to POJO_SET.
     */
    private Date execDate;
    private Date createDate;
    private String taskInstanceId;
    /**
     * Starts as an empty map, so a pojo that never had parameters set fires with no parameters.
     */
    HashMap<String, String> runningParams = new HashMap<>();

    public Date getExecDate() {
        return execDate;
    }

    public void setExecDate(Date execDate) {
        this.execDate = execDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getTaskInstanceId() {
        return taskInstanceId;
    }

    public void setTaskInstanceId(String taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public HashMap<String, String> getRunningParams() {
        return runningParams;
    }

    public void setRunningParams(HashMap<String, String> runningParams) {
        this.runningParams = runningParams;
    }
}
