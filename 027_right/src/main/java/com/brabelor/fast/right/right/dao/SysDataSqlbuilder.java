/*
 * Builds the SQL for T_S_DATA that SysDataDao and RightDataRightDao run: a flat select by
 * n_data_type and an Oracle CONNECT BY tree query by C_DATA_TYPE. It also resolves the table name
 * and maps property names to columns for the framework. Its build, recycle-table, sequence and
 * condition methods return null.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * <p>
 * Title: 数据权限维护Sql构建类
 * </p>
 * <p>
 * Description: 系统维护的数据权限Sql构建类
 * </p>
 */
public class SysDataSqlbuilder implements SQLBuilder {

    @SuppressWarnings("unchecked")
    public String buildInsertSql(DBNameResolver dbNameResolver) {
       return null;
    }

    @SuppressWarnings("unchecked")
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public String buildDeleteSql(DBNameResolver dbNameResolver) {       
        return null;
    }

    @SuppressWarnings("unchecked")
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getTableName(DBNameResolver dbNameResolver) {      
        // Resolved from the SysDataTableName.sysDataTableName constant, not from the literal table
        // name in the SQL below.
        return dbNameResolver
                .getTableName(SysDataTableName.sysDataTableName);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
            String name) {
        // An unknown property name makes valueOf throw IllegalArgumentException, and a null name
        // throws NullPointerException; both are caught and turned into an empty string.
        try {
            return dbNameResolver.getColumnName(
                    SysDataColumnName.valueOf(name));
        }catch (Exception ex) {
            return "";
        }
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }


    /**
     * 查询数据类型下所有权限树
     *
     * @return String
     */
    public String getDataTreeByDataType() {
        // The tree starts at rows whose C_DATA_CODE_P is a code listed in T_S_DATA_TYPE, then
        // walks down to rows whose C_DATA_CODE_P equals the parent's C_DATA_CODE. Under Oracle
        // rules the WHERE filter on C_DATA_TYPE is applied after the hierarchy is built; for
        // example, a child of another type is dropped, but its own descendants of the requested
        // type are still returned.
        String querySql = null;
        StringBuffer sqlBuffer = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();

        try {
            sqlBuffer
                    .append(
                            "select C_IDEN, C_DATA_CODE,a.C_DATA_NAME,C_DATA_CODE_P,C_DATA_TYPE ");
            sqlBuffer.append(" From T_S_DATA a  WHERE A.C_DATA_TYPE = ? ");
            sqlBuffer.append(
                    " Connect by prior a.C_DATA_CODE = a.C_DATA_CODE_P start with a.C_DATA_CODE_P in (select  c_data_type_code from T_S_DATA_TYPE) ");
            // The string is copied out before the finally block clears the buffer;
            // StringBuffer.toString returns a new String, so clearing does not affect it.
            querySql = sqlBuffer.toString();
        }

        finally {
            StringUtil.clearStringBuffer(sqlBuffer);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }

        return querySql;
    }
    public String getDatasByTypeSql() {
        // Filters on n_data_type, a different column from the C_DATA_TYPE used by the tree query.
        return "select * from T_S_DATA t where t.n_data_type = ? ";
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }
}
