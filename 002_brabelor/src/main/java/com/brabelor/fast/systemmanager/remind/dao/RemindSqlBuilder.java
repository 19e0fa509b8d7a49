/*
 * Remind-table SQL through TableSqlBuilder: no recycle table, with query rows ordered by A.D_BIZ
 * then A.C_PORT_CODE.
 */
package com.brabelor.fast.systemmanager.remind.dao;

import com.brabelor.fast.systemmanager.dao.TableSqlBuilder;

public class RemindSqlBuilder extends TableSqlBuilder<RemindColumnName> {

    public RemindSqlBuilder() {
        super(RemindColumnName.class, RemindTableName.userInfo, null, "A.D_BIZ, A.C_PORT_CODE");
    }
}
