/*
 * Extends ProcessInstance with progress data for one process instance: task counters, completion
 * percentages as text, the current task's id, name, start time and status, an error description,
 * run and browse right strings, and sort helpers. Jackson drops null-valued properties when
 * writing it. Its natural ordering, through compareTo, puts the instance whose current task
 * started latest first by comparing curTaskStartTime strings. Everything else is a plain getter
 * and setter.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * With NON_NULL, unset String fields are omitted from JSON output, but the int and long counters
 * are primitives and are always written, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InstanceManager extends ProcessInstance implements Comparable<InstanceManager> {

    private static final long serialVersionUID = -461638309983985255L;

    /**
     * 流程总处理数据量
     */
    private String dataCount;

    /**
     * 流程完成百分比
     */
    private String processPercent;
    /**
     * 流程完成百分比(包括失败和未启动)
     */
    private String processPercentStr;

    /**
     * 成功任务数
     */
    private int compCount;

    /**
     * 运行任务数
     */
    private int runCount;

    /**
     * 总任务计数
     */
    private int totalCount;

    /**
     * 弹出框任务计数
     */
    private int warnCount;

    /**
     * 错误任务计数
     */
    private int errorCount;

    /**
     * 错误中的不取消任务计数
     */
    private int failCount_UNSKIP;
    /**
     * 错误中的取消任务计数
     */
    private int failCount_SKIP;
    /**
     * 不是最优生效的错误中的不取消任务计数
     */
    private int failCount_UNSKIP_OLD;
    /**
     * 不是最优生效的错误中取消任务
     */
    private int failCount_SKIP_OLD;
    /**
     * 未启动任务数
     */
    private int unstartCount;
    /**
     * 任务进度描述
     */
    private String curTaskName;

    /**
     * 当前任务ID
     */
    private String curTaskId;

    /**
     * 当前任务实例ID
     */
    private String curTaskInstId;
    /**
     * 当前任务开始时间
     */
    private String curTaskStartTime;
    /**
     * 当前任务状态
     */
    private String curTaskStatus;

    /**
     * callBackURL is held as given; nothing here checks or calls it.
     */
    private String callBackURL;

    /**
     * 错误信息
     */
    private String errDesc;
    /**
     * 父linecode
     */
    private String parentCode;

    /**
     * startType, like dataType below, is free text with no allowed values enforced here.
     */
    private String startType;
    /**
     * 是否运行
     */
    private String exeRight;
    /**
     * 是否可查看
     */
    private String browseRight;

    private String dataType;

    private String c_DIFF_TIME;
    private String c_PORT_NAME_ST;
    /**
     * changeTime is a long that stays 0 until set; this class does not fix what unit it counts.
     */
    private long changeTime;
    /**
     * sortIndex and processInsNameForSort are not read by compareTo, so sorting by them needs a
     * separate Comparator; Collections.sort on a list of these uses curTaskStartTime only.
     */
    private int sortIndex;
    // 排序使用
    private String processInsNameForSort;

    /**
     * The _OLD failure counters are kept apart from failCount_UNSKIP and failCount_SKIP; no method
     * here adds them together or checks them against errorCount.
     */
    public int getFailCount_UNSKIP_OLD() {
        return failCount_UNSKIP_OLD;
    }

    public void setFailCount_UNSKIP_OLD(int failCount_UNSKIP_OLD) {
        this.failCount_UNSKIP_OLD = failCount_UNSKIP_OLD;
    }

    public int getFailCount_SKIP_OLD() {
        return failCount_SKIP_OLD;
    }

    public void setFailCount_SKIP_OLD(int failCount_SKIP_OLD) {
        this.failCount_SKIP_OLD = failCount_SKIP_OLD;
    }

    public String getProcessInsNameForSort() {
        return processInsNameForSort;
    }

    public void setProcessInsNameForSort(String processInsNameForSort) {
        this.processInsNameForSort = processInsNameForSort;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public String getC_DIFF_TIME() {
        return c_DIFF_TIME;
    }

    public void setC_DIFF_TIME(String c_DIFF_TIME) {
        this.c_DIFF_TIME = c_DIFF_TIME;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getCurTaskInstId() {
        return curTaskInstId;
    }

    public void setCurTaskInstId(String curTaskInstId) {
        this.curTaskInstId = curTaskInstId;
    }

    public String getExeRight() {
        return exeRight;
    }

    public void setExeRight(String exeRight) {
        this.exeRight = exeRight;
    }

    public String getBrowseRight() {
        return browseRight;
    }

    public void setBrowseRight(String browseRight) {
        this.browseRight = browseRight;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    /**
     * processPercent and processPercentStr are independent strings; setting one does not update
     * the other, and neither is computed from compCount or totalCount here.
     */
    public String getProcessPercentStr() {
        return processPercentStr;
    }

    public void setProcessPercentStr(String processPercentStr) {
        this.processPercentStr = processPercentStr;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getDataCount() {
        return dataCount;
    }

    public void setDataCount(String dataCount) {
        this.dataCount = dataCount;
    }

    public String getProcessPercent() {
        return processPercent;
    }

    public void setProcessPercent(String processPercent) {
        this.processPercent = processPercent;
    }

    /**
     * All task counters are plain ints that start at 0; nothing here keeps compCount, runCount,
     * errorCount, warnCount and unstartCount summing to totalCount.
     */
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

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    public String getC_PORT_NAME_ST() {
        return c_PORT_NAME_ST;
    }

    public void setC_PORT_NAME_ST(String c_PORT_NAME_ST) {
        this.c_PORT_NAME_ST = c_PORT_NAME_ST;
    }

    public int getFailCount_UNSKIP() {
        return failCount_UNSKIP;
    }

    public void setFailCount_UNSKIP(int failCount_UNSKIP) {
        this.failCount_UNSKIP = failCount_UNSKIP;
    }

    public int getFailCount_SKIP() {
        return failCount_SKIP;
    }

    public void setFailCount_SKIP(int failCount_SKIP) {
        this.failCount_SKIP = failCount_SKIP;
    }

    /**
     * curTaskStartTime is the only field compareTo reads, so set it on every instance before
     * sorting a list of them.
     */
    public String getCurTaskStartTime() {
        return curTaskStartTime;
    }

    public void setCurTaskStartTime(String curTaskStartTime) {
        this.curTaskStartTime = curTaskStartTime;
    }

    public String getCurTaskStatus() {
        return curTaskStatus;
    }

    public void setCurTaskStatus(String curTaskStatus) {
        this.curTaskStatus = curTaskStatus;
    }

    public String getCallBackURL() {
        return callBackURL;
    }

    public void setCallBackURL(String callBackURL) {
        this.callBackURL = callBackURL;
    }

    /**
     * 按当前任务开始时间排序，晚启动的排在前面，先启动的排在后面
     */
    @Override
    public int compareTo(InstanceManager o) {
        // Both start times must be non-null: String.compareTo throws NullPointerException on a
        // null argument, and a null receiver fails on the call itself. The order is lexicographic,
        // so it matches time order only for one zero-padded format; for example '10:00' against
        // '9:05' compares smaller because '1' precedes '9', so '9:05' is treated as later and
        // sorts first.
        if (this.curTaskStartTime.compareTo(o.curTaskStartTime) < 0) {
            // Returning 1 when this start time is earlier places this instance after the other,
            // giving latest-first order.
            return 1;
        }
        // Equal start strings give 0, and since List.sort is stable, such instances keep their
        // input order.
        if (this.curTaskStartTime.compareTo(o.curTaskStartTime) == 0) {
            return 0;
        }
        // Reached when this start time is later than the other's, so this instance sorts
        // first.
        return -1;
    }

}
