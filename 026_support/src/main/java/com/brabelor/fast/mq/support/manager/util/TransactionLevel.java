/*
 * Enumerates three transaction levels whose toString gives their text, with Received mapping to
 * MustReceived.
 */
package com.brabelor.fast.mq.support.manager.util;

public enum TransactionLevel {
	None("None"),
	Received("MustReceived"),
	Processed("Processed");
	
	private String value;
	
	private TransactionLevel(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
