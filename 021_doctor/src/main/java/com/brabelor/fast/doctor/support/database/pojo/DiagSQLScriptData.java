/*
 * Holds the diagnosis output for one SQL statement: the statement text, when it was diagnosed,
 * whether it is already in standard form, execution counters, and the recorded distributions of
 * timing and row counts. Names follow a prefix rule: c_ fields are strings, and n_ fields are
 * ints. All fields are reached only through plain getters and setters, so the object does no
 * computation of its own; callers fill and read it as a flat record.
 */
package com.brabelor.fast.doctor.support.database.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * SQL语句的执行情况诊断输出
 */
public class DiagSQLScriptData extends BasePojo {

    /**
     * Kept at 1 so serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    // 诊断时间
    private String c_DIAG_TIME;
    // 是否已是标准化脚本
    private String c_IS_STANDARD;
    // SQL脚本
    private String c_SQL_SCRIPT;
    // 执行次数
    private int n_EXEC_COUNT;
    // 耗时
    private int n_COST_TIME;
    // 最慢执行时间
    private int n_SLOWEST_TIME;
    // 事务执行
    private int n_IN_TRANSACTION;
    // 异常次数
    private int n_ERROR_COUNT;
    // 最大更新行数
    private int n_UPDATED_ROWS;
    // 最大读取行数
    private int n_READ_ROWS;
    // 当前执行中数
    private int n_EXECUTING_COUNT;
    // 最大并发数
    private int n_MAX_CONCURRENT;
    // 执行时间分布范围
    private String c_EXEC_TIME_RANGE;
    // 执行结果集分布范围
    private String c_EXEC_RS_RANGE;
    // 读取行数分布范围
    private String c_READ_ROW_RANGE;
    // 更新行数分布范围
    private String c_UPDATE_ROW_RANGE;

    /**
     * The diagnosis time is held as a String, so its format and any parsing are left to whoever
     * sets and reads it.
     */
    public String getC_DIAG_TIME() {
        return c_DIAG_TIME;
    }

    public void setC_DIAG_TIME(String c_DIAG_TIME) {
        this.c_DIAG_TIME = c_DIAG_TIME;
    }

    /**
     * The standard-script flag is a String, not a boolean, so its values are whatever the producer
     * stores; a record with it unset returns null.
     */
    public String getC_IS_STANDARD() {
        return c_IS_STANDARD;
    }

    public void setC_IS_STANDARD(String c_IS_STANDARD) {
        this.c_IS_STANDARD = c_IS_STANDARD;
    }

    public String getC_SQL_SCRIPT() {
        return c_SQL_SCRIPT;
    }

    public void setC_SQL_SCRIPT(String c_SQL_SCRIPT) {
        this.c_SQL_SCRIPT = c_SQL_SCRIPT;
    }

    /**
     * Every n_ counter is a primitive int, so a record whose setter was never called reads 0
     * rather than null, and the value cannot go above 2,147,483,647.
     */
    public int getN_EXEC_COUNT() {
        return n_EXEC_COUNT;
    }

    public void setN_EXEC_COUNT(int n_EXEC_COUNT) {
        this.n_EXEC_COUNT = n_EXEC_COUNT;
    }

    public int getN_COST_TIME() {
        return n_COST_TIME;
    }

    public void setN_COST_TIME(int n_COST_TIME) {
        this.n_COST_TIME = n_COST_TIME;
    }

    public int getN_SLOWEST_TIME() {
        return n_SLOWEST_TIME;
    }

    public void setN_SLOWEST_TIME(int n_SLOWEST_TIME) {
        this.n_SLOWEST_TIME = n_SLOWEST_TIME;
    }

    public int getN_IN_TRANSACTION() {
        return n_IN_TRANSACTION;
    }

    public void setN_IN_TRANSACTION(int n_IN_TRANSACTION) {
        this.n_IN_TRANSACTION = n_IN_TRANSACTION;
    }

    public int getN_ERROR_COUNT() {
        return n_ERROR_COUNT;
    }

    public void setN_ERROR_COUNT(int n_ERROR_COUNT) {
        this.n_ERROR_COUNT = n_ERROR_COUNT;
    }

    public int getN_UPDATED_ROWS() {
        return n_UPDATED_ROWS;
    }

    public void setN_UPDATED_ROWS(int n_UPDATED_ROWS) {
        this.n_UPDATED_ROWS = n_UPDATED_ROWS;
    }

    public int getN_READ_ROWS() {
        return n_READ_ROWS;
    }

    public void setN_READ_ROWS(int n_READ_ROWS) {
        this.n_READ_ROWS = n_READ_ROWS;
    }

    public int getN_EXECUTING_COUNT() {
        return n_EXECUTING_COUNT;
    }

    public void setN_EXECUTING_COUNT(int n_EXECUTING_COUNT) {
        this.n_EXECUTING_COUNT = n_EXECUTING_COUNT;
    }

    public int getN_MAX_CONCURRENT() {
        return n_MAX_CONCURRENT;
    }

    public void setN_MAX_CONCURRENT(int n_MAX_CONCURRENT) {
        this.n_MAX_CONCURRENT = n_MAX_CONCURRENT;
    }

    /**
     * The distribution fields are plain Strings; the range encoding inside them is defined
     * entirely by the code that fills this record.
     */
    public String getC_EXEC_TIME_RANGE() {
        return c_EXEC_TIME_RANGE;
    }

    public void setC_EXEC_TIME_RANGE(String c_EXEC_TIME_RANGE) {
        this.c_EXEC_TIME_RANGE = c_EXEC_TIME_RANGE;
    }

    public String getC_EXEC_RS_RANGE() {
        return c_EXEC_RS_RANGE;
    }

    public void setC_EXEC_RS_RANGE(String c_EXEC_RS_RANGE) {
        this.c_EXEC_RS_RANGE = c_EXEC_RS_RANGE;
    }

    public String getC_READ_ROW_RANGE() {
        return c_READ_ROW_RANGE;
    }

    public void setC_READ_ROW_RANGE(String c_READ_ROW_RANGE) {
        this.c_READ_ROW_RANGE = c_READ_ROW_RANGE;
    }

    public String getC_UPDATE_ROW_RANGE() {
        return c_UPDATE_ROW_RANGE;
    }

    public void setC_UPDATE_ROW_RANGE(String c_UPDATE_ROW_RANGE) {
        this.c_UPDATE_ROW_RANGE = c_UPDATE_ROW_RANGE;
    }

}
