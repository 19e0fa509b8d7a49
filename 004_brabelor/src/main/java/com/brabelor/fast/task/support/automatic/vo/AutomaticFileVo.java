/*
 * Describes one interface file for a task: process code, task id, interface date, name and group,
 * file name, and process and task instance ids. Two naming styles coexist: camel-case fields such
 * as taskInstantId and date, and prefixed upper-case ones such as c_TASK_INSTANCE_ID and d_DATE.
 * The two sets are independent fields that are never synchronised, so setting one does not fill
 * its look-alike.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.Date;

public class AutomaticFileVo {
    /**
     * 产品线
     */
    private String processCode;
    /**
     * 任务主键
     */
    private String taskId;
    /**
     * 接口上的日期
     */
    private Date date;
    /**
     * 接口名称
     */
    private String interfaceName;
    /**
     * 接口分组
     */
    private String interfaceGroup;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 流程实例主键
     */
    private String processInstantId;
    /**
     * 任务实例主键
     */
    private String taskInstantId;
    /**
     * 实例主键
     */
    private String c_INSTANCE_ID;
    /**
     * 任务实例主键
     */
    private String c_TASK_INSTANCE_ID;
    /**
     * 接口日期
     */
    private Date d_DATE;
    /**
     * 完整文件名
     */
    private String c_FILENAME;


    public String getProcessCode() {
        return processCode;
    }

    public void setProcessCode(String processCode) {
        this.processCode = processCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Date objects are stored and returned as references, so mutating the returned Date also
     * alters this object.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceGroup() {
        return interfaceGroup;
    }

    public void setInterfaceGroup(String interfaceGroup) {
        this.interfaceGroup = interfaceGroup;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getProcessInstantId() {
        return processInstantId;
    }

    public void setProcessInstantId(String processInstantId) {
        this.processInstantId = processInstantId;
    }

    public String getTaskInstantId() {
        return taskInstantId;
    }

    public void setTaskInstantId(String taskInstantId) {
        this.taskInstantId = taskInstantId;
    }

    /**
     * The accessor names keep the field's c_ prefix and underscores, giving getC_INSTANCE_ID;
     * renaming them changes the bean property names derived from them.
     */
    public String getC_INSTANCE_ID() {
        return c_INSTANCE_ID;
    }

    public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
        this.c_INSTANCE_ID = c_INSTANCE_ID;
    }

    public String getC_TASK_INSTANCE_ID() {
        return c_TASK_INSTANCE_ID;
    }

    public void setC_TASK_INSTANCE_ID(String c_TASK_INSTANCE_ID) {
        this.c_TASK_INSTANCE_ID = c_TASK_INSTANCE_ID;
    }

    /**
     * d_DATE is separate from date, so a reader must use whichever of the two its writer actually
     * set.
     */
    public Date getD_DATE() {
        return d_DATE;
    }

    public void setD_DATE(Date d_DATE) {
        this.d_DATE = d_DATE;
    }

    /**
     * c_FILENAME is a separate field from fileName and is never derived from it.
     */
    public String getC_FILENAME() {
        return c_FILENAME;
    }

    public void setC_FILENAME(String c_FILENAME) {
        this.c_FILENAME = c_FILENAME;
    }
}
