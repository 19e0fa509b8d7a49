/*
 * Holds the physical names of the import configuration table and its recycle table, which toString
 * returns.
 */
package com.brabelor.fast.dataintegration.imp.impcfg.dao;

/**
 * 对应数据库表同名
 */
public enum ImpCfgTableName {

    IC_CFG("T_V_IMP_DEPLOY"),
    recycle("R_T_V_IMP_DEPLOY_R");

    private String value;

    ImpCfgTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
