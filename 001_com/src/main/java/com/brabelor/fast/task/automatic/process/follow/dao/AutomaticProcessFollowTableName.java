/*
 * Holds the process-follow table name; toString returns the stored name, so the constant prints as
 * that name wherever a string is expected.
 */
package com.brabelor.fast.task.automatic.process.follow.dao;

/**
 * <p>类名：AutomaticProcessFollowTableName</p>
 */
public enum AutomaticProcessFollowTableName {
    /**
     * 流程关注表
     */
    T_T_AUTO_PROCESS_FOLLOW("T_T_AUTO_PROCESS_FOLLOW");

    public String value;

    AutomaticProcessFollowTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
