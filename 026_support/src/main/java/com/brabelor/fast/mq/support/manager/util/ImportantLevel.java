/*
 * Enumerates three importance levels, each with a display name and a code. Value() returns the
 * code, and toString joins code and name; for example, Normal gives IL_Normal_普通.
 */
package com.brabelor.fast.mq.support.manager.util;

public enum ImportantLevel {
	Important("重要","IL_Important"),
	Secondly("其次","IL_Secondly"),
	Normal("普通","IL_Normal");
	
	private String name;
	private String value;
	
	private ImportantLevel(String name,String value) {
		this.name = name;
        this.value = value;
    }

	public String Value() {
		return this.value;
    }

    public String toString() {
        return value + "_" + name;
    }
}
