/*
 * Sets up the shared table SQL builder for the workspace self-management table and its recycle
 * table, with rows ordered by C_WK_CODE.
 */
package com.brabelor.fast.systemmanager.workspaceselfmanager.dao;

import com.brabelor.fast.systemmanager.dao.TableSqlBuilder;

public class WorkSpaceSelfManagerSqlBuilder extends TableSqlBuilder<WorkSpaceSelfManagerColumnName> {

    public WorkSpaceSelfManagerSqlBuilder() {
        super(WorkSpaceSelfManagerColumnName.class, WorkSpaceSelfManagerTableName.userInfo, WorkSpaceSelfManagerTableName.recycle, "A.C_WK_CODE");
    }
}
