/*
 * Holds the single table constant for thread-capture plans, which ThreadCaptureMgrSqlBuilder
 * passes to the DBNameResolver. toString returns "T_S_MT_THREAD_PLAN".
 */
package com.brabelor.fast.doctor.threadcapture.dao;

/**
 * @ClassName: ThreadCaptureMgrTableName
 */
public enum ThreadCaptureMgrTableName {
    /**
     * 线程快照计划表
     */
    ThreadCaptureMgrTableName("T_S_MT_THREAD_PLAN");

    /**
     * 属性值
     */
    private String value;


    ThreadCaptureMgrTableName(String value) {
        this.value = value;
    }

    /**
     * 返回属性对应的枚举值
     */
    public String toString() {
        return value.toString();
    }
}
