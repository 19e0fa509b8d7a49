/*
 * Supplies table and column names and fixed SQL text for T_S_REPLACE_POST_DATA. Names go through a
 * DBNameResolver using ReplacePostDataTableName and ReplacePostDataColumnName. The generic insert,
 * update, delete, select, recycle-table and log-sequence methods return null. The custom select
 * and delete statements each take one C_IDEN_REAL placeholder, which ReplacePostDataDao binds.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ReplacePostDataSqlbuilder implements SQLBuilder {

    /**
     * 生成插入语句
     */
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 生成修改语句
     */
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 生成删除语句
     */
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 生成单个查询语句
     */
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     *  获取表名称
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(ReplacePostDataTableName.t_s_replace_post_data);
    }

    /**
     *  获取列名称
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver,String name) {
        try {
            // valueOf throws when the name is not a ReplacePostDataColumnName constant, and also
            // when it is null. The catch turns any such failure, or a resolver failure, into an
            // empty string instead of an exception.
            return dbNameResolver.getColumnName(ReplacePostDataColumnName.valueOf(name));
        }catch (Exception ex) {
            return "";
        }
    }

    /**
     *  获取回收站表名称
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     *  获取日志使用的序列名称
     */
    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 条件查询语句
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        // The parameter list is ignored. With no WHERE clause, every row of the table is selected.
        return "SELECT * FROM T_S_REPLACE_POST_DATA";
    }

    /**
     * 条件查询总数时语句
     */
    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        // Counts every row, again ignoring the parameter names.
        return "SELECT COUNT(1) FROM T_S_REPLACE_POST_DATA";
    }
    /**
     * 根据代岗计划的编号获取权限
     */
    public String queryPostReplaceFuncByReplaceId( ) {
        // Read by ReplacePostDataDao.queryPostReplaceDataByReplaceId, which binds the plan
        // identifier as parameter 1.
        return "SELECT * FROM T_S_REPLACE_POST_DATA where C_IDEN_REAL = ?";
    }
    /**
     * 删除代岗的权限明细
     */
    public String deleteReplacePostDetailsByReplacePostId( ) {
        // The caller binds one value and runs this on its own connection.
        return "DELETE FROM T_S_REPLACE_POST_DATA where C_IDEN_REAL = ?";
    }
}
