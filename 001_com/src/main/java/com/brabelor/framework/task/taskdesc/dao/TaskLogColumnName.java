/*
 * Maps logical task log field names to physical column names, with each constant holding its
 * column string. toString returns that string, so appending a constant to SQL text writes the
 * column name. Constant names and column names do not always match; for example, c_Mes_Text maps
 * to C_RESULT, c_Mes_Result to C_MES_TEXT, and c_Start_Time to C_UPDATE_TIME.
 */
package com.brabelor.framework.task.taskdesc.dao;

/**
 * 任务日志表枚举类
 *
 */
public enum TaskLogColumnName {
    /**
     * 任务日志表的ID
     */
    id("C_IDEN"),
    /**
     * 功能code
     */
    c_Fun_Code("C_FUN_CODE"),
    /**
     * 业务方案code
     */
    c_PLAN_CODE("C_IDF_CODE"),
    /**
     * 功能关联表ID
     */
    c_FunRela_Id("C_FUNRELA_ID"),
    /**
     * 业务日期
     */
    d_Trade("D_TRADE"),
    /**
     * 所属组合
     */
    c_Port_Code("C_PORT_CODE"),
    /**
     * 业务ID
     */
    c_Item_Code("C_ITEM_CODE"),
    /**
     * 业务名称
     */
    c_Item_Name("C_ITEM_NAME"),
    /**
     * 业务结果
     */
    c_Mes_Text("C_RESULT"),
    /**
     * 业务信息
     */
    c_Mes_Result("C_MES_TEXT"),
    /**
     * 操作人
     */
    c_User_Code("C_UPDATE_BY"),
    /**
     * 开始时间
     */
    c_Start_Time("C_UPDATE_TIME"),
    /**
     * 更新时间
     */
    d_Update("D_UPDATE"),
    /**
     * 具体信息
     */
    c_Mes_Detail("C_LOG_DETAIL"),
    /**
     * 简单报文内容
     */
    c_Plain_Content("C_PLAIN_CONTENT"),

    /**
     * 任务类型
     */
    c_Task_Category("C_TASK_CATEGORY"),

    /**
     * This column string is written in mixed case exactly as shown, unlike the all-uppercase
     * strings of the other constants.
     */
    c_Extra_Info("c_Extra_Info"),

    exeOperCode("C_DISPATCH_ID");

    /**
     * 枚举类的值
     */
    private String value;


    /**
     * TaskLogColumnName类的构造函数
     *
     * @param value str
     */
    TaskLogColumnName(final String value) {
        this.value = value;
    }

    /**
     * 重写toString()方法
     */
    @Override
    public String toString() {
        // Every constant passes a non-null literal, so value is always set and this call cannot
        // throw.
        return value.toString();
    }
}
