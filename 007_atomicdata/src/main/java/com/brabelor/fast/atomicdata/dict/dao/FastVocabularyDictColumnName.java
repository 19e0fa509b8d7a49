/*
 * Column-name enum for the system dictionary table: each property-style constant stores its column
 * text, and toString returns it.
 */
package com.brabelor.fast.atomicdata.dict.dao;

/**
 * 字段枚举类
 *
 */
public enum FastVocabularyDictColumnName {
    //主键
    id("C_IDEN"),
    //系统字典表:所属字典
    c_DICT_TYPE("C_DICT_TYPE"),
    //字典编码
    c_DICT_CODE("C_DICT_CODE"),
    //字典具体名称
    c_DICT_VALUE("C_DICT_VALUE"),
    //父字典代码
    c_DICT_CODE_P("C_DICT_CODE_P"),
    //字典类型编码
    c_DICT_TYPE_CODE("c_DICT_TYPE_CODE"),
    //是否使能
    n_ENABLE("N_ENABLE"),
    //字典描述
    c_DESC("C_DESC"),
    //字典中下的节点的排序标识
    n_ORDER("N_ORDER"),
    //系统字典表:主机构代码
    c_AUTH_ORG_CODE("C_AUTH_ORG_CODE");

    private String value;

    private FastVocabularyDictColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
