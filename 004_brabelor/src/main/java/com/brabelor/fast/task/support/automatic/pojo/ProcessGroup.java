/*
 * Holds a process group's settings: code and name, start type, status, permissions, sort keys,
 * calendar fields and lists of process codes. Most string fields start as empty strings, so their
 * getters return "" rather than null until a setter is passed null; the three permission fields,
 * subProcFlag, processNoVesion and both lists start as null. Getters and setters pass values
 * straight through with no parsing, so numeric-looking data such as bindDataCount and
 * bizDateOffset stays text.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class ProcessGroup extends BasePojo {
    private static final long serialVersionUID = 1424515200192489420L;
    /**
     * processGroupCode 编号
     */
    private String processGroupCode = "";
    /**
     * processGroupName 名称
     */
    private String processGroupName = "";
    /**
     * Defaults to the empty string like the code and name above it; nothing links its value to
     * processGroupCode.
     */
    private String processGroupCodeP = "";

    /**
     * 启动方式
     */
    private String startType = "";
    /**
     * 状态
     */
    private String status = "";
    /**
     * 绑定的数据组数量
     */
    private String bindDataCount = "";

    /**
     * 数据类型
     */
    private String dataType = "";

    /**
     * 执行用户id
     */
    private String exeUser = "";
    /**
     * 浏览权限
     */
    private String browseRight;
    /**
     * 编辑权限
     */
    private String editRight;
    /**
     * 执行权限
     */
    private String exeRight;
    /**
     * 排序序号
     */
    private int sortIndex;
    /**
     * 用于排序的任务组名称
     */
    private String processGroupNameForSort = "";
    /**
     * 是否为子流程
     */
    private String subProcFlag;
    /**
     * 任务流程编号-版本号
     */
    private String processNoVesion;
    /**
     * 引用的流程编号
     */
    private List<String> referenceProCodeList;

    /**
     * 维度
     */
    private String dimension = "";

    /**
     * 组合层级
     */
    private String portLevel = "";

    /**
     * 触发方式
     */
    private String trigger = "";

    /**
     * 业务日期偏移
     */
    private String bizDateOffset = "";

    /**
     * 节假日（业务日历）
     */
    private String holidays = "";

    /**
     * 工作日
     */
    private String workDays = "";

    /**
     * 任务流程编号列表
     */
    private List<String> processCodeList;


    /**
     * dimension, portLevel, trigger, bizDateOffset, holidays and workDays all default to "", so an
     * unset value reads as empty, never null, unless a setter is passed null.
     */
    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getPortLevel() {
        return portLevel;
    }

    public void setPortLevel(String portLevel) {
        this.portLevel = portLevel;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    /**
     * The offset comes back as stored text; code that needs a number must parse it and handle ""
     * and non-numeric input itself.
     */
    public String getBizDateOffset() {
        return bizDateOffset;
    }

    public void setBizDateOffset(String bizDateOffset) {
        this.bizDateOffset = bizDateOffset;
    }

    /**
     * holidays and workDays are independent strings; nothing here checks that they agree or follow
     * any format.
     */
    public String getHolidays() {
        return holidays;
    }

    public void setHolidays(String holidays) {
        this.holidays = holidays;
    }

    public String getWorkDays() {
        return workDays;
    }

    public void setWorkDays(String workDays) {
        this.workDays = workDays;
    }


    public String getProcessNoVesion() {
        return processNoVesion;
    }

    public void setProcessNoVesion(String processNoVesion) {
        this.processNoVesion = processNoVesion;
    }

    /**
     * Returns the list object held by this group, not a copy, so adding to or removing from it
     * changes this group; it is null until the setter runs, and the setter keeps the caller's
     * reference, so the caller's later edits show here too.
     */
    public List<String> getReferenceProCodeList() {
        return referenceProCodeList;
    }

    public void setReferenceProCodeList(List<String> referenceProCodeList) {
        this.referenceProCodeList = referenceProCodeList;
    }

    public String getSubProcFlag() {
        return subProcFlag;
    }

    public void setSubProcFlag(String subProcFlag) {
        this.subProcFlag = subProcFlag;
    }

    public String getProcessGroupNameForSort() {
        return processGroupNameForSort;
    }

    public void setProcessGroupNameForSort(String processGroupNameForSort) {
        this.processGroupNameForSort = processGroupNameForSort;
    }

    /**
     * sortIndex is a primitive int starting at 0, so groups never given an index all share 0.
     */
    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * The three permission fields start as null rather than "", unlike most fields of this class,
     * so callers must check for null before using them.
     */
    public String getBrowseRight() {
        return browseRight;
    }

    public void setBrowseRight(String browseRight) {
        this.browseRight = browseRight;
    }

    public String getEditRight() {
        return editRight;
    }

    public void setEditRight(String editRight) {
        this.editRight = editRight;
    }

    public String getExeRight() {
        return exeRight;
    }

    public void setExeRight(String exeRight) {
        this.exeRight = exeRight;
    }

    public String getExeUser() {
        return exeUser;
    }

    public void setExeUser(String exeUser) {
        this.exeUser = exeUser;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The bound data-group count is held as a String defaulting to "", so arithmetic on it needs
     * parsing and a rule for the empty value.
     */
    public String getBindDataCount() {
        return bindDataCount;
    }

    public void setBindDataCount(String bindDataCount) {
        this.bindDataCount = bindDataCount;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getProcessGroupCode() {
        return processGroupCode;
    }

    public void setProcessGroupCode(String processGroupCode) {
        this.processGroupCode = processGroupCode;
    }

    public String getProcessGroupName() {
        return processGroupName;
    }

    public void setProcessGroupName(String processGroupName) {
        this.processGroupName = processGroupName;
    }

    public String getProcessGroupCodeP() {
        return processGroupCodeP;
    }

    public void setProcessGroupCodeP(String processGroupCodeP) {
        this.processGroupCodeP = processGroupCodeP;
    }

    /**
     * Shares the list the same way as the reference list: the returned list is this group's own,
     * null until set, and the setter keeps the passed reference.
     */
    public List<String> getProcessCodeList() {
        return processCodeList;
    }

    public void setProcessCodeList(List<String> processCodeList) {
        this.processCodeList = processCodeList;
    }
}
