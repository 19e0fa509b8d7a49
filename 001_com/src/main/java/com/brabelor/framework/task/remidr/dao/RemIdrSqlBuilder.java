/*
 * Builds the reminder table's SQL strings by asking a DBNameResolver for the physical table and
 * column names, so the same statements work with whatever names the resolver supplies. Every
 * statement uses ? placeholders, and the DAO must bind values in the column order each builder
 * emits. The text is assembled fresh on every call, and nothing is cached.
 */
package com.brabelor.framework.task.remidr.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 提醒Dao的Sql构建者，具体的sql表名及字段名需要由 {@link DBNameResolver} 接口实现者重构
 */
public class RemIdrSqlBuilder implements SQLBuilder {

    /**
     * Deletes a single reminder by its id column, with one placeholder.
     */
    public String buildDeleteSql(DBNameResolver dbNameResolver) {

        StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
        //表名称
        sqlBuilder.append(dbNameResolver.getTableName(RemIdrTable.Reminder)).append(" WHERE ");
        sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.id)).append(" =?");

        return sqlBuilder.toString();

    }

    /**
     * Deletes every reminder attached to a task by matching the desc column, which holds the task
     * id. It has one placeholder, bound to that id.
     */
    public String buildDeleteSqlByTaskID(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
        //表名称
        sqlBuilder.append(dbNameResolver.getTableName(RemIdrTable.Reminder)).append(" WHERE ");
        sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.desc)).append(" =?");

        return sqlBuilder.toString();
    }

    /**
     * If the resolver returned the constant names unchanged, the result would be INSERT INTO
     * Reminder ( id,desc,value,unit,c_AUTO_EXECUTE )VALUES(?,?,?,?,?), with five placeholders in
     * that order. No space is needed before VALUES after the closing parenthesis.
     */
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        //表名称
        sqlBuilder.append(dbNameResolver.getTableName(RemIdrTable.Reminder))
                .append(" ( ");

        sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.desc)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.value)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.unit)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.c_AUTO_EXECUTE)).append(" )");

        sqlBuilder.append("VALUES(?,?,?,?,?)");
        return sqlBuilder.toString();
    }

    /**
     * Lists the same five columns as the insert and stops after the table name, so callers append
     * their own WHERE clause, as RemIdrDao.selectByTask does.
     */
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");

        sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.desc)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.value)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.unit)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.c_AUTO_EXECUTE)).append(" FROM ");

        //表名称
        sqlBuilder.append(dbNameResolver.getTableName(RemIdrTable.Reminder));

        return sqlBuilder.toString();
    }

    /**
     * Has four placeholders, in order: desc, value, unit, then id in the WHERE clause. The
     * auto-execute column is not part of this update.
     */
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("UPDATE ");

        //表名称
        sqlBuilder.append(dbNameResolver.getTableName(RemIdrTable.Reminder))
                .append(" SET ");
        sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.desc)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.value)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.unit)).append("=? WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(RemIdrColumnName.id)).append("=?");
		
        return sqlBuilder.toString();
    }

    public String getTableName(DBNameResolver dbNameResolver) {
        //表名称
        return dbNameResolver.getTableName(RemIdrTable.Reminder);
    }

    /**
     * The property name must be exactly the name of a RemIdrColumnName constant, such as id or
     * desc. valueOf converts it before the resolver maps it to a column.
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return dbNameResolver.getColumnName(RemIdrColumnName.valueOf(name));
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Deprecated
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }
}
