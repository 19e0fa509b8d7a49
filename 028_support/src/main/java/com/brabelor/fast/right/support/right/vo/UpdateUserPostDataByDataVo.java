/*
 * Extends UpdateUserPostDataVo with a data code and a java.sql.Connection, so the object carries
 * an open database handle along with its request data.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.sql.Connection;

@ControllerMixArgu
public class UpdateUserPostDataByDataVo extends UpdateUserPostDataVo {
    private String dataCode;
    private Connection conn;

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public Connection getConn() {
        return conn;
    }

    public void setConn(Connection conn) {
        this.conn = conn;
    }
}
