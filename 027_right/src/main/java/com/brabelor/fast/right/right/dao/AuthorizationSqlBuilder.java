/*
 * Supplies the SQL text used by AuthorizationDao and maps property names to the table and column
 * names of T_S_AUTHORIZATION through a DBNameResolver. The generic insert, update, delete, select
 * and condition builders return null, so only the custom user-based statements are usable.
 * Optional filters are appended as Oracle table(?) collection clauses, and the DAO must bind their
 * placeholders in the order they were appended.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AuthorizationSqlBuilder implements SQLBuilder {

    public AuthorizationSqlBuilder() {
        super();
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {

        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(AuthorizationTableName.AuthorizationTableName);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                          String property) {
        // Enum.valueOf throws IllegalArgumentException when the property has no matching
        // AuthorizationColumnName constant.
        return dbNameResolver
                .getColumnName(AuthorizationColumnName.valueOf(property));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {

        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {

        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception {
        return null;
    }

    public String getDeleteByUserSql(String postCodes, List<String> targetFunCodes) throws Exception {

        // The user-code placeholder is always first; each filter below adds one more placeholder
        // only when its input is non-empty.
        StringBuffer sqlBuffer = new StringBuffer("delete from T_S_AUTHORIZATION t where t.c_user_code=? ");

        if (postCodes != null && !"".equalsIgnoreCase(postCodes)) {
            // table(?) turns one bound array into rows, so the whole list of post codes binds as a
            // single parameter.
            sqlBuffer.append(" and t.c_post_code in ( select * from table(?) ) ");
        }

        if (targetFunCodes != null && targetFunCodes.size() > 0) {
            sqlBuffer.append(" and t.c_fun_code in ( select * from table(?) ) ");
        }

        return sqlBuffer.toString();
    }

    /*根据用户（可选岗位）查询授权*/
    public String getQueryByUserSql(String postCodes) throws Exception {

        // Same optional post filter as the delete, giving one or two placeholders.
        StringBuffer sqlBuffer = new StringBuffer("select * from T_S_AUTHORIZATION t where t.c_user_code=? ");

        if (postCodes != null && !"".equalsIgnoreCase(postCodes)) {
            sqlBuffer.append(" and t.c_post_code in ( select * from table(?) ) ");
        }
        return sqlBuffer.toString();
    }

    public String queryUserPostAuthorize(String c_USER_CODE) {
        // The argument is not placed in the SQL text; the caller binds the user code to the
        // placeholder. distinct returns each post code once.
        final String queryUserPostAuthorize = "select distinct(C_POST_CODE) from T_S_AUTHORIZATION t where t.c_user_code=? ";
        StringBuffer sqlBuffer = new StringBuffer(queryUserPostAuthorize);
        return sqlBuffer.toString();

    }

}
