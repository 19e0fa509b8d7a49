/*
 * Enumerates two internal topic names, and toString returns the stored name.
 */
package com.brabelor.fast.mq.support.manager.util;

public enum InternalTopics {
	TOPIC_PUBLISHER_PRESIST("PUBLISHER_PRESIST"),
	TOPIC_SUBSCRIBER_PRESIST("SUBSCRIBER_PRESIST");
	
	private String value;
	
    private InternalTopics(String value) {
        this.value = value;
    }
    
    public String toString() {
        return value.toString();
    }

    /**
     * Works as a lookup despite being an instance method. It scans every constant for an exact,
     * case-sensitive value match and returns null if none matches; for example,
     * "PUBLISHER_PRESIST" gives TOPIC_PUBLISHER_PRESIST.
     */
    public InternalTopics setValue(String value)
    {
        for (InternalTopics t : InternalTopics.values()) {
            if (t.value.equals(value))
                return t;
        }
        return null;
    }
}
