/*
 * Sets up the shared table SQL builder for the security-policy table and its recycle table,
 * ordered by code.
 */
package com.brabelor.fast.systemmanager.safesys.dao;

import com.brabelor.fast.systemmanager.dao.TableSqlBuilder;

public class SafeSysSqlBuilder extends TableSqlBuilder<SafeSysColumnName> {

    public SafeSysSqlBuilder() {
        super(SafeSysColumnName.class, SafeSysTableName.userInfo, SafeSysTableName.recycle, "A.C_SAFE_SYS_CODE");
    }
}
