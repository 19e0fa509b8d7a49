/*
 * Enumerates three database kinds, each of whose toString returns the same text as its constant
 * name.
 */
package com.brabelor.fast.mq.support.manager.util;

public enum DataBaseType {
	MongoDB("MongoDB"),
	Oracle("Oracle"),
	MySQL("MySQL");
	
	private String value;
	
	private DataBaseType(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
