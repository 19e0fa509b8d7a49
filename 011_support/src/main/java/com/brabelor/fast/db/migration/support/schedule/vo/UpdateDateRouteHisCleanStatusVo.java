/*
 * Bundles an execute id, a port code, a table name and a last date as plain mutable fields, with
 * no checks or derived values.
 */
package com.brabelor.fast.db.migration.support.schedule.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.Date;

@ControllerMixArgu
public class UpdateDateRouteHisCleanStatusVo {

    private String executeId;
    private String portCode;
    /**
     * java.util.Date is mutable and the getter and setter pass the same instance, so changing the
     * Date after setting it also changes what this object returns.
     */
    private Date lastDate;
    private String tableName;

    public String getExecuteId() {
        return executeId;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
