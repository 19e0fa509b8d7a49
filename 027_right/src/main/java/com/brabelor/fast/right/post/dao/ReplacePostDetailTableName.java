/*
 * Holds one table name; toString returns the stored string, which matches the constant's own name.
 */
package com.brabelor.fast.right.post.dao;

public enum ReplacePostDetailTableName {
    // 起个别名
    t_s_replace_post_detail("t_s_replace_post_detail");

    private String value;

    ReplacePostDetailTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }
}
