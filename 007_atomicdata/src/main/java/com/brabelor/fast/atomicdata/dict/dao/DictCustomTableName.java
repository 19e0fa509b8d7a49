/*
 * A single-constant enum whose toString returns the custom dictionary table name, T_S_DICT_CUSTOM.
 * DictCustomSqlBuilder.getTableName passes this constant to the resolver.
 */
package com.brabelor.fast.atomicdata.dict.dao;

/**
 * 表枚举类
 *
 */
public enum DictCustomTableName {
    dictCustom("T_S_DICT_CUSTOM");//字典扩展表
    
    private String value;
	private DictCustomTableName(String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return value.toString();
    }
}
