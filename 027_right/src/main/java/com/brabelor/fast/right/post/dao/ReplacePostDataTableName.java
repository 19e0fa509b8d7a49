/*
 * Holds one table name as an enum constant whose toString returns exactly that stored string.
 */
package com.brabelor.fast.right.post.dao;

public enum ReplacePostDataTableName {
    // 起个别名
    t_s_replace_post_data("t_s_replace_post_data");

    private String value;

    ReplacePostDataTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }
}
