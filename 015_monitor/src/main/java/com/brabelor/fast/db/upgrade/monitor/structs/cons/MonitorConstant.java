/*
 * Holds string keys for the monitor module's base configuration, field mapping, execution log and
 * log detail tables, each value spelled the same as its constant name.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.cons;

public class MonitorConstant {
    /**
     * 基本配置表
     */
    public static final String CONFIG_BASE="CONFIG_BASE";

    /**
     * 字段映射表
     */
    public static final String CONFIG_MAPPING="CONFIG_MAPPING";

    /**
     * 执行日志
     */
    public static final String EXEC_LOG="EXEC_LOG";

    /**
     * 执行日志明细
     */
    public static final String EXEC_LOG_DETAIL="EXEC_LOG_DETAIL";
}
