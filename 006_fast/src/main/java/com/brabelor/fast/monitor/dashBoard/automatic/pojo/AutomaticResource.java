/*
 * Holds one process's dashboard snapshot: identifiers, start date, trigger type, status, instance
 * count and progress, plus nested count summaries in ProcessInfo, per-task error and warning
 * lists, and per-pointer counts in MonitorPointerInfo. Callers fill it through the setters and
 * read it through the getters. No getter copies anything, and the only derived values are the two
 * max-time JSON strings. Those are rebuilt from their lists each time they are read. The error and
 * warning JSON strings are not derived, so callers must keep them in step with the lists
 * themselves.
 */
package com.brabelor.fast.monitor.dashBoard.automatic.pojo;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 大盘数据记录
 */
public class AutomaticResource extends BasePojo
{
    private static final long serialVersionUID = 1L;
    /**流程编号*/
    private String processNo;
    /**流程名称*/
    private String processName;
    /**baton流程实例编号*/
    private String dispathNo;
    /**流程启动日期*/
    private Date processStartDate;
    /**触发类型*/
    private String triggerType;
    /**流程状态*/
    private String processStatus;
    /**实例数量*/
    private int instanceCount;
    /**运行进度*/
    private double processProgress;
    /**流程总览数量*/
    private ProcessInfo processInfo;
    /**流程失败任务列表*/
    private List<ErrorTaskInfo> errorTaskInfo;
    /**流程警告任务列表*/
    private List<WarningTaskInfo> warnTaskInfo;
    /**流程指标信息*/    
    private List<MonitorPointerInfo> pointerInfo;
    
    /**最新，最后大盘数据状态：-1：--, 0:更新成功, 1:更新中 ，2:更新出错 */
    private int state;
    /**流程失败详细信息(对于zygl)*/
    private String errorTaskInfoJsonStr;
    /**流程警告详细信息(对于zygl)*/
    private String warnTaskInfoJsonStr;
    
    /**
     * Each entry is a string-keyed map whose keys are chosen by the caller.
     * getMaxTimeInstancesJson serializes this whole list, so changes made here show up in the next
     * JSON read.
     */
    private List<Map<String,String>> maxTimeInstances;
    
    private List<Map<String,String>> maxTimeTasks;
    
    /**
     * This only caches the last serialized form. getMaxTimeInstancesJson overwrites it from
     * maxTimeInstances on every call, so a string given to setMaxTimeInstancesJson is kept only
     * until the next get.
     */
    private String maxTimeInstancesJson;
    
    /**
     * Handled like maxTimeInstancesJson. getMaxTimeTasksJson rebuilds it from maxTimeTasks on
     * every read, replacing anything that was set.
     */
    private String maxTimeTasksJson;
    
    /**
     * Alert records are stored exactly as the caller passes them in; nothing here filters or
     * orders them.
     */
    private List<BEN_RECORD> alerts;
    
    /**
     * The status counts are plain ints that default to 0. all is set on its own: nothing here sums
     * error, success, warnning, running and wait into it, so the caller must keep the total
     * consistent.
     */
    public static class ProcessInfo
    {
        /**错误数量*/
        int error;
        
        /**成功数量*/
        int success;
        
        /**警告数量*/
        int warnning;
        
        /**运行中数量*/
        int running;
        
        /**等待数量*/
        int wait;
        
        /**总数*/
        int all;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getWarnning() {
            return warnning;
        }

        public void setWarnning(int warnning) {
            this.warnning = warnning;
        }

        public int getRunning() {
            return running;
        }

        public void setRunning(int running) {
            this.running = running;
        }

        public int getWait() {
            return wait;
        }

        public void setWait(int wait) {
            this.wait = wait;
        }

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }
    }
    
    /**流程异常任务信息*/
    public static class ErrorTaskInfo
    {
        /**任务编号*/
        String c_TASK_CODE;
        
        /**任务名称*/
        String c_TASK_NAME;
        
        /**数量*/
        int count;

        public String getC_TASK_CODE() {
            return c_TASK_CODE;
        }

        public void setC_TASK_CODE(String c_TASK_CODE) {
            this.c_TASK_CODE = c_TASK_CODE;
        }

        public String getC_TASK_NAME() {
            return c_TASK_NAME;
        }

        public void setC_TASK_NAME(String c_TASK_NAME) {
            this.c_TASK_NAME = c_TASK_NAME;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
    
    
    /**流程警告任务信息*/
    public static class WarningTaskInfo
    {
        /**任务编号*/
        String c_TASK_CODE;
        
        /**任务名称*/
        String c_TASK_NAME;
        
        /**数量*/
        int count;

        public String getC_TASK_CODE() {
            return c_TASK_CODE;
        }

        public void setC_TASK_CODE(String c_TASK_CODE) {
            this.c_TASK_CODE = c_TASK_CODE;
        }

        public String getC_TASK_NAME() {
            return c_TASK_NAME;
        }

        public void setC_TASK_NAME(String c_TASK_NAME) {
            this.c_TASK_NAME = c_TASK_NAME;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
    
    /**流程任务指标信息*/
    public static class MonitorPointerInfo
    {
        /**指标编码*/
        String c_MONITOR_POINTER_CODE;
        
        /**指标名称*/
        String c_MONITOR_POINTER_NAME;
        
        /**失败数量*/
        int n_ERROR;
        
        /**成功数量*/
        int n_SUCCESS;
        
        /**警告数量*/
        int n_WARNNING;
        
        /**运行中数量*/
        int n_RUNNING;
        
        /**等待数量*/
        int n_WAIT;

        /**
         * Unlike ProcessInfo, a pointer has no total field. Anyone who needs one must add up
         * n_ERROR, n_SUCCESS, n_WARNNING, n_RUNNING and n_WAIT.
         */
        public String getC_MONITOR_POINTER_CODE() {
            return c_MONITOR_POINTER_CODE;
        }

        public void setC_MONITOR_POINTER_CODE(String c_MONITOR_POINTER_CODE) {
            this.c_MONITOR_POINTER_CODE = c_MONITOR_POINTER_CODE;
        }

        public String getC_MONITOR_POINTER_NAME() {
            return c_MONITOR_POINTER_NAME;
        }

        public void setC_MONITOR_POINTER_NAME(String c_MONITOR_POINTER_NAME) {
            this.c_MONITOR_POINTER_NAME = c_MONITOR_POINTER_NAME;
        }

        public int getN_ERROR() {
            return n_ERROR;
        }

        public void setN_ERROR(int n_ERROR) {
            this.n_ERROR = n_ERROR;
        }

        public int getN_SUCCESS() {
            return n_SUCCESS;
        }

        public void setN_SUCCESS(int n_SUCCESS) {
            this.n_SUCCESS = n_SUCCESS;
        }

        public int getN_WARNNING() {
            return n_WARNNING;
        }

        public void setN_WARNNING(int n_WARNNING) {
            this.n_WARNNING = n_WARNNING;
        }

        public int getN_RUNNING() {
            return n_RUNNING;
        }

        public void setN_RUNNING(int n_RUNNING) {
            this.n_RUNNING = n_RUNNING;
        }

        public int getN_WAIT() {
            return n_WAIT;
        }

        public void setN_WAIT(int n_WAIT) {
            this.n_WAIT = n_WAIT;
        }
    }

    public String getProcessNo() {
        return processNo;
    }

    public void setProcessNo(String processNo) {
        this.processNo = processNo;
    }
    
    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
    
    public String getDispathNo() {
        return dispathNo;
    }

    public void setDispathNo(String dispathNo) {
        this.dispathNo = dispathNo;
    }
    
    public Date getProcessStartDate() {
        return processStartDate;
    }

    public void setProcessStartDate(Date processStartDate) {
        this.processStartDate = processStartDate;
    }
    
    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }
    
    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }
    
    public int getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }
    
    public double getProcessProgress() {
        return processProgress;
    }

    public void setProcessProgress(double processProgress) {
        this.processProgress = processProgress;
    }

    public ProcessInfo getProcessInfo() {
        return processInfo;
    }

    public void setProcessInfo(ProcessInfo processInfo) {
        this.processInfo = processInfo;
    }

    /**
     * The getter returns the held list itself, so adding to or removing from it changes this
     * object's data directly.
     */
    public List<ErrorTaskInfo> getErrorTaskInfo() {
        return errorTaskInfo;
    }

    public void setErrorTaskInfo(List<ErrorTaskInfo> errorTaskInfo) {
        this.errorTaskInfo = errorTaskInfo;
    }

    public List<WarningTaskInfo> getWarnTaskInfo() {
        return warnTaskInfo;
    }
    
    public void setWarnTaskInfo(List<WarningTaskInfo> warnTaskInfo) {
        this.warnTaskInfo = warnTaskInfo;
    }
    
    /**
     * This is the same live list as the one passed to setPointerInfo. It is null until a list has
     * been set.
     */
    public List<MonitorPointerInfo> getPointerInfo() {
        return pointerInfo;
    }

    public void setPointerInfo(List<MonitorPointerInfo> pointerInfo) {
        this.pointerInfo = pointerInfo;
    }
    
    public int getState() {
        return state;
    }
    
    /**
     * state is an int field, so a new object starts at 0 until this setter is called.
     */
    public void setState(int state) {
        this.state = state;
    }
    
    /**
     * This string is kept independently of errorTaskInfo. Unlike the max-time getters, nothing
     * here derives it from the list, so callers must fill both.
     */
    public String getErrorTaskInfoJsonStr() {
        return errorTaskInfoJsonStr;
    }
    
    public void setErrorTaskInfoJsonStr(String errorTaskInfoJsonStr) {
        this.errorTaskInfoJsonStr = errorTaskInfoJsonStr;
    }

    /**
     * As with the error string, this is not rebuilt from warnTaskInfo; it holds whatever was last
     * set.
     */
    public String getWarnTaskInfoJsonStr() {
        return warnTaskInfoJsonStr;
    }

    public void setWarnTaskInfoJsonStr(String warnTaskInfoJsonStr) {
        this.warnTaskInfoJsonStr = warnTaskInfoJsonStr;
    }

    public List<Map<String, String>> getMaxTimeInstances() {
        return maxTimeInstances;
    }

    public void setMaxTimeInstances(List<Map<String, String>> maxTimeInstances) {
        this.maxTimeInstances = maxTimeInstances;
    }

    public List<Map<String, String>> getMaxTimeTasks() {
        return maxTimeTasks;
    }

    public void setMaxTimeTasks(List<Map<String, String>> maxTimeTasks) {
        this.maxTimeTasks = maxTimeTasks;
    }
    
    public String getMaxTimeInstancesJson() {
        // The call serializes the current list and also stores the result in the field. Reading
        // this property therefore discards any value passed to setMaxTimeInstancesJson.
        maxTimeInstancesJson = JsonUtil.toString(maxTimeInstances);
        return maxTimeInstancesJson;
    }

    public void setMaxTimeInstancesJson(String maxTimeInstancesJson) {
        this.maxTimeInstancesJson = maxTimeInstancesJson;
    }

    public String getMaxTimeTasksJson() {
        // The same rebuild-on-read happens here for maxTimeTasks, replacing the stored string each
        // time it is read.
        maxTimeTasksJson = JsonUtil.toString(maxTimeTasks);
        return maxTimeTasksJson;
    }

    
    public void setMaxTimeTasksJson(String maxTimeTasksJson) {
        this.maxTimeTasksJson = maxTimeTasksJson;
    }
    
    public List<BEN_RECORD> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<BEN_RECORD> alerts) {
        this.alerts = alerts;
    }
}
