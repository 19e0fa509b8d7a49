/*
 * Supplies the fixed SQL that TaskLockDao runs against T_T_TASK_LOCKS. The generic SQLBuilder
 * methods all return null. TaskLockDao casts its builder to this class and calls the three named
 * methods insert, delete and cleanAllLocks, which hold the only real statements.
 */
package com.brabelor.fast.task.coordinator.lock.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 任务锁sql生成器
 *
 */
public class TaskLockSqlBuilder implements SQLBuilder {
    /**
     * Returns null, like every generic builder method below. Only the named statement methods at
     * the end of the class produce SQL.
     */
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /**
     * The placeholder order is plan code, lock type, task date, node id, and TaskLockDao.insert
     * binds its parameters by these positions.
     */
    public String insert() {
        return "insert into T_T_TASK_LOCKS( C_PLAN_CODE,C_LOCK_TYPE,D_TASK_DATE,C_NODE_ID) values (?,?,?,?)";
    }

    /**
     * Has three placeholders: plan code, lock type and task date. The node id is not part of the
     * key.
     */
    public String delete() {
        return "delete from T_T_TASK_LOCKS where C_PLAN_CODE = ? and C_LOCK_TYPE = ? and D_TASK_DATE = ?";
    }

    /**
     * Has one placeholder, the node id, so it deletes every lock that node holds.
     */
    public String cleanAllLocks() {
        return "delete from T_T_TASK_LOCKS where C_NODE_ID=?";
    }
}
