/*
 * Supplies SQL for T_T_AUTO_FIN_PORT: an unfiltered select and a select by template code with one
 * placeholder per code. Names come from the two name enums, and the other framework hooks return
 * null.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;


import java.util.List;

public class AutomaticFinPortSqlBuilder implements SQLBuilder {

    public AutomaticFinPortSqlBuilder() {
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

    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(AutomaticFinPortTableName.autoFinPort);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            // An unknown or null name makes valueOf throw, which becomes an empty string.
            return dbNameResolver.getColumnName(AutomaticFinPortColumnName.valueOf(name));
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

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        // Ignores paraNameList and returns the same unfiltered select.
        return "select * from T_T_AUTO_FIN_PORT";
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getFinPortDataSql(List<String> finTempCodeList) {
        StringBuilder placeholders = new StringBuilder();
        // A null or empty list puts a literal in the IN list, so the SQL stays valid with nothing
        // to bind.
        if (finTempCodeList == null || finTempCodeList.isEmpty()) {
            placeholders.append("''");
        } else {
            for (int i = 0; i < finTempCodeList.size(); i++) {
                // A comma precedes each element after the first: three codes give ?,?,?.
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
            }
        }
        return "select * from T_T_AUTO_FIN_PORT where c_fin_temp_code in  (" + placeholders + ")";
    }

}
