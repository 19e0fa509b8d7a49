/*
 * Pairs an identifier string with a live JDBC Connection so both can be passed on together; the
 * object only stores the connection and never opens, commits or closes it.
 */
package com.brabelor.fast.db.migration.support.schedule.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.sql.Connection;

@ControllerMixArgu
public class UpdateDateRouteHisCleanStatusByIDVo {

    private String cIDEN;
    private Connection conn;

    public String getcIDEN() {
        return cIDEN;
    }

    public void setcIDEN(String cIDEN) {
        this.cIDEN = cIDEN;
    }

    public Connection getConn() {
        return conn;
    }

    public void setConn(Connection conn) {
        this.conn = conn;
    }
}
