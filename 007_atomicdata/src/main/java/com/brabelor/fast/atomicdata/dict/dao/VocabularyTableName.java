/*
 * Stores the physical name of the main and recycle vocabulary tables; toString returns that name
 * instead of the constant's name.
 */
package com.brabelor.fast.atomicdata.dict.dao;

/**
 * 词汇字典管理表名枚举类
 */
public enum VocabularyTableName {
    userInfo("t_s_dv_voc"), recycle("R_s_dv_voc_R");

    private String value;

    private VocabularyTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }

}
