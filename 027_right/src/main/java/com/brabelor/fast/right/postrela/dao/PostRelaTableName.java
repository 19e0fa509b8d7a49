/*
 * Maps the post relation module's main table and its recycle table to their database table names,
 * which toString returns.
 */
package com.brabelor.fast.right.postrela.dao;

/**
 * 岗位关系模块表名枚举类
 */
public enum PostRelaTableName {

    userInfo("T_S_POST_RELA"), recycle("R_S_POST_RELA_R");

    private String value;

    PostRelaTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
