/*
 * Enum holding the config table name handed to the name resolver; toString returns the stored
 * text.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpaceConfigParamTableName {
    T_S_WS_CONFIG_PARAM("T_S_WS_CONFIG_PARAM");

    private String value;

    WorkSpaceConfigParamTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

}
