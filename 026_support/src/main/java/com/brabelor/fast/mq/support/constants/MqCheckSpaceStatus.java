/*
 * Three disk-space check states whose toString returns the stored string; setValue looks a state
 * up by that string and returns null when none matches.
 */
package com.brabelor.fast.mq.support.constants;

public enum MqCheckSpaceStatus {
    ENABLE("ENABLE"),
    /**
     * 磁盘清理
     */
    CLEAN("CLEAN"),

    WARNING("WARNING"),

    ;
    private String value;

    MqCheckSpaceStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    public MqCheckSpaceStatus setValue(String value) {
        for (MqCheckSpaceStatus t : MqCheckSpaceStatus.values()) {
            if (t.value.equals(value)) {
                return t;
            }
        }
        return null;
    }
}
