/*
 * Builds the SQL strings TaskItemNewDao runs against the task item table. Column names come from
 * the DBNameResolver, and getSelectSqlString supplies one shared twelve-column list in a fixed
 * order. Both the select and insert statements reuse that list, so the DAO's parameter indexes
 * depend on it. Some statements hard-code table and column names instead of resolving them. Every
 * value is passed through ? placeholders that the DAO binds.
 */
package com.brabelor.framework.task.taskitem.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 任务项SQL构造器
 */
public class TaskItemNewSqlBuilder implements SQLBuilder {

    /**
     * 获取select所有列的sql
     * @param dbNameResolver DBNameResolver
     * @return String
     */
    private String getSelectSqlString(DBNameResolver dbNameResolver) {

        // Order here is id, parent, system id, name, class, function code, window flag, product
        // dimension, product code, app name, task type and interface code; insert parameter
        // indexes 1 to 12 follow it exactly.
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.id)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.parentTaskCode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.systemId)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.name)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.clazz)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.funcode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.customWindowFlag)).append(",")
                .append(dbNameResolver.getColumnName(TaskItemColumnName.productDimension)).append(",")
                .append(dbNameResolver.getColumnName(TaskItemColumnName.productCode)).append(",")
                .append(dbNameResolver.getColumnName(TaskItemColumnName.appName)).append(",")
                .append(dbNameResolver.getColumnName(TaskItemColumnName.taskType)).append(",")
                .append(dbNameResolver.getColumnName(TaskItemColumnName.interfaceCode));
        return sqlBuilder.toString();

    }

    /**
     * 返回表名
     * @return String
     */
    private String getTaskItemTable() {
        // Every statement built from this helper targets the value of
        // TaskItemTable.TaskItemNew.toString().
        return TaskItemTable.TaskItemNew.toString();
    }

    public String buildGetKeyConvertMapSql() {
        // Names are fixed here rather than resolved; distinct drops repeated id-name pairs, but an
        // id with two different names still yields two rows.
        return "select distinct c_item_id, c_item_name from t_t_item_automatic";
    }

    /**
     * @param dbNameResolver DBNameResolver
     * @return String
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildDeleteSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
        sqlBuilder.append(getTaskItemTable()).append(" WHERE ");
        // Deletes by id alone, with no condition on system or parent.
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.id)).append("=?");
        return sqlBuilder.toString();
    }

    /**
     * 生成删除系统任务sql
     *         方法名称：buildDeleteSystemTaskSqlBySysID
     *         参数说明：@param dbNameResolver
     *         参数说明：@return
     *         返回类型：String
     */
    public String buildDeleteSystemTaskSqlBySysID(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
        // Builds "DELETE FROM <table> WHERE  lower(<system id column> ) =? and
        // c_item_id_p='[root]' "; the parent column is hard-coded, and the bound value must
        // already be lower-case, as the DAO ensures.
        sqlBuilder.append(getTaskItemTable()).append(" WHERE ").append(" lower(");
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.systemId)).append(" ) ")
                .append("=? and c_item_id_p='[root]' ");
        return sqlBuilder.toString();
    }

    /**
     * @param dbNameResolver DBNameResolver 
     * @return String
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildInsertSql(com.brabelor.framework.api.mvc.dao
     * .sql.DBNameResolver)
     */
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(getTaskItemTable()).append("(");
        // Twelve placeholders match the twelve columns of getSelectSqlString; adding a column
        // means adding a placeholder here and a setter call in the DAO.
        sqlBuilder.append(getSelectSqlString(dbNameResolver)).append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

        return sqlBuilder.toString();
    }

    /**
     * @param dbNameResolver DBNameResolver
     * @return String
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildSelectSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(getSelectSqlString(dbNameResolver)).append(" FROM ");
        sqlBuilder.append(getTaskItemTable());
        return sqlBuilder.toString();
    }

    public String buildSelectSqlByItemId(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(getSelectSqlString(dbNameResolver)).append(" FROM ");
        sqlBuilder.append(getTaskItemTable()).append(" WHERE ");
        // Uses the same column list as buildSelectSql, narrowed to one id.
        sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.id)).append("=?");
        return sqlBuilder.toString();
    }

    /**
     * @param dbNameResolver DBNameResolver  
     * @return String
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildUpdateSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        // 本类 DAO 方法只做增、删、查，未用到修改操作
        return null;
    }

    /**
     * @param dbNameResolver DBNameResolver
     * @return String
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // Ignores the resolver and returns the same table as every other statement.
        return getTaskItemTable();
    }

    /**
     * @param dbNameResolver DBNameResolver 
     * @param name String
     * @return String
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
    }

    /**
     * @param dbNameResolver DBNameResolver
     * @return String
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * @param dbNameResolver DBNameResolver
     * @return String
     */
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
     * The innermost query finds the item ids of one system by lower-cased system id, the middle
     * one finds the processes using those tasks, and the outer one keeps processes whose status is
     * not 'D'. The statement has one bound value.
     */
    public String getCanUnregisterTaskSqlBySysId() {
        return "select * from t_t_auto_process where c_process_code in "
                + "(select distinct c_process_code from t_t_auto_process_task where c_task_code in "
                + "(select c_item_id from t_t_item_automatic where lower(c_sys_id)= ? ))" + " and c_status !='D'";
    }

    // 每个任务项code对应一个绑定参数
    public String buildExistingTaskByCodeSql(List<String> itemCodes) {
        // Example: three codes give "IN (?,?,?)", since a comma goes before every placeholder
        // except the first. Zero codes would give "IN ()", which is why the DAO returns early on
        // an empty list.
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < itemCodes.size(); i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }
        return " SELECT C_ITEM_ID FROM T_T_ITEM_AUTOMATIC" + " WHERE C_ITEM_ID IN (" + placeholders
                + ")";
    }
   
    /**
     * Keeps items that have a config row whose C_SELECT_VALUE matches the item id, with the fixed
     * panel code and config type shown, for the user code bound to the single placeholder.
     */
    public String buildSelectedTaskItemSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(getSelectSqlString(dbNameResolver)).append(" FROM ");
        sqlBuilder.append(getTaskItemTable());
        sqlBuilder.append("  WHERE  ");
        sqlBuilder.append
        (" EXISTS  (SELECT  1 FROM T_S_WS_CONFIG_PARAM  WHERE C_ITEM_ID = C_SELECT_VALUE" +
        		" AND C_PANEL_CODE = 'ExceptionTaskMonitorWorkSpace'" +
        " AND C_CONFIG_TYPE = 'PROCESS_TASK' AND C_USER_CODE = ? )");
        return sqlBuilder.toString();
    }
}
