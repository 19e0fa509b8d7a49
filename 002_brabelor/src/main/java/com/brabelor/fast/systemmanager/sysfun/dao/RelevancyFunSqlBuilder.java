/*
 * Sets up the shared table SQL builder for the function-relation table with no recycle table,
 * ordered by function and then child code.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

import com.brabelor.fast.systemmanager.dao.TableSqlBuilder;

public class RelevancyFunSqlBuilder extends TableSqlBuilder<RelevancyFunColumnName> {

    public RelevancyFunSqlBuilder() {
        super(RelevancyFunColumnName.class, RelevancyFunTableName.RelevancyFun, null, "A.C_FUN_CODE, A.C_CHILD_CODE");
    }
}
