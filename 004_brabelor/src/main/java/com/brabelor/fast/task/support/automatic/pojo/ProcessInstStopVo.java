/*
 * Carries the automatic-stop setting for instances of one process version in one group: a flag
 * defaulting to the string "0" and a stopTime threshold that starts null. All values are strings
 * passed through unchanged, so callers interpret the flag and parse the time themselves.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ProcessInstStopVo extends BasePojo {
    private static final long serialVersionUID = 1L;

    /**
     * 任务流程编号+版本号
     *
     */
    private String processNoVersionCode = "";
    /**
     * 任务组
     */
    private String processGroupCode = "";
    /**
     * 是否配置自动终止大任务实例
     */
    private String whetherAutoInstStop = "0";
    /**
     * 超过时间
     */
    private String stopTime;

    public String getProcessNoVersionCode() {
        return processNoVersionCode;
    }

    public void setProcessNoVersionCode(String processNoVersionCode) {
        this.processNoVersionCode = processNoVersionCode;
    }

    public String getProcessGroupCode() {
        return processGroupCode;
    }

    public void setProcessGroupCode(String processGroupCode) {
        this.processGroupCode = processGroupCode;
    }

    /**
     * The flag is text, so comparisons must be string-based; a new object reads "0" until set.
     */
    public String getWhetherAutoInstStop() {
        return whetherAutoInstStop;
    }

    public void setWhetherAutoInstStop(String whetherAutoInstStop) {
        this.whetherAutoInstStop = whetherAutoInstStop;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }
}
