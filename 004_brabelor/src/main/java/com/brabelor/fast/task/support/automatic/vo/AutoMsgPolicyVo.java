/*
 * Carries the inputs of one message push decision as a mutable bean. It holds the policy
 * parameters, the process and its instance, the task id, name and instance name, the execution
 * date, the policy target, the process or task parameter values, and a push count. It has no
 * logic: each field is set and read through a plain accessor pair, and the setters keep the
 * references they receive without copying them.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;

import java.util.List;
import java.util.Map;

/**
 *
 * 消息推送策略封装
 */
public class AutoMsgPolicyVo {
    /**
     *  策略参数 （流程参数↓）
     */
    private Map<String, List<String>> params;
    /**
     * 流程信息
     */
    private AutoProcess pInfo;
    /**
     *  流程实例信息
     */
    private ProcessInstance inst;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 执行日期
     */
    private String exeDate;
    /**
     * 任务实例
     */
    private String instName;
    /**
     * 策略主体
     */
    private AutoGloabParamVal target;
    /**
     * 当前的推送次数
     */
    private int exeCount;
    /**
     * 流程或者任务参数
     */
    private AutoGloabParamVals paramVals;

    /**
     * Returns the stored map itself, so a caller that edits its lists changes this object's state.
     */
    public Map<String, List<String>> getParams() {
        return params;
    }

    public void setParams(Map<String, List<String>> params) {
        this.params = params;
    }

    /**
     * The lowercase p keeps the bean property named pInfo; java.beans.Introspector would derive
     * PInfo from getPInfo.
     */
    public AutoProcess getpInfo() {
        return pInfo;
    }

    public void setpInfo(AutoProcess pInfo) {
        this.pInfo = pInfo;
    }

    public ProcessInstance getInst() {
        return inst;
    }

    public void setInst(ProcessInstance inst) {
        this.inst = inst;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getExeDate() {
        return exeDate;
    }

    public void setExeDate(String exeDate) {
        this.exeDate = exeDate;
    }

    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
    }

    public AutoGloabParamVal getTarget() {
        return target;
    }

    public void setTarget(AutoGloabParamVal target) {
        this.target = target;
    }

    /**
     * exeCount is a primitive int, so it reads 0 until setExeCount is called and can never be
     * null.
     */
    public int getExeCount() {
        return exeCount;
    }

    public void setExeCount(int exeCount) {
        this.exeCount = exeCount;
    }

    public AutoGloabParamVals getParamVals() {
        return paramVals;
    }

    public void setParamVals(AutoGloabParamVals paramVals) {
        this.paramVals = paramVals;
    }
}
