/*
 * A single-constant enum, with the constant named userInfo, whose toString returns the system
 * dictionary table name T_S_DICT.
 */
package com.brabelor.fast.atomicdata.dict.dao;

/**
 * 表枚举类
 *
 */
public enum FastVocabularyDictTableName {
    userInfo("T_S_DICT");
    
    private String value;
	private FastVocabularyDictTableName(String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return value.toString();
    }
}
