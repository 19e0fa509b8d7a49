/*
 * Provides the fixed SQL strings for DataRightMetaDao and maps names through a DBNameResolver: the
 * table via DataRightMetaTableName.datarightmeta and properties via DataRightMetaColumnName.
 * Generic build methods return null, so callers use only the named query and delete strings.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DataRightMetaSqlbuilder implements SQLBuilder {

    public DataRightMetaSqlbuilder() {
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
        return dbNameResolver.getTableName(DataRightMetaTableName.datarightmeta);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                          String property) {
        // Unknown property names make Enum.valueOf throw IllegalArgumentException.
        return dbNameResolver
                .getColumnName(DataRightMetaColumnName.valueOf(property));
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

    public String getDeleteByAppCodeSql(){
        // One placeholder, bound to the application code.
        return "delete from T_S_DATA_META where app_code = ?";
    }

    public String getDeleteByAppCodeAndTypeSql(){
        return "delete from T_S_DATA_META where app_code = ? and type = ?";
    }

    public String getQueryByTypeSql(){
        // The status filter is a literal; the single placeholder takes the type.
        return "select * from T_S_DATA_META t where t.status='1' and t.type =?" ;
    }

    public String getQuerySql(){
        // No placeholders; selects every row with status '1'.
        return "select * from T_S_DATA_META t where t.status='1' " ;
    }

    public String getQueryAllSql(){
        // No filter at all, so rows of any status are returned.
        return "select * from T_S_DATA_META t ";
    }

}
