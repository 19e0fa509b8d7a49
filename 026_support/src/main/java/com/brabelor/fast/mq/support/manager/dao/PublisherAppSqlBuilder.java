/*
 * Builds SQL text for condition queries on the T_S_MG_PUBAPP table, in row and count forms, and
 * resolves names through a DBNameResolver. Both query methods write a Select prefix and then call
 * setWhereSql. That method adds LIKE conditions for recognised names, then the inherited extra
 * condition and order-by, and finally sets those two inherited values to null. Callers must set
 * the values again before every build.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class PublisherAppSqlBuilder extends MQBaseSQLBuilder {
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
        return dbNameResolver.getTableName(PublisherAppTableName.tableInfo);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // The name must match a PublisherAppColumnName constant exactly, for example c_APPCODE.
        // Otherwise valueOf throws IllegalArgumentException.
        return dbNameResolver.getColumnName(PublisherAppColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select A.* From T_S_MG_PUBAPP A ");

        setWhereSql(sqlBuff, paraNameList);

        return sqlBuff.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        // When called after getQueryConditionSql, this count has no extra condition or order-by,
        // because that earlier build set them to null.
        sqlBuff.append("Select Count(1) From T_S_MG_PUBAPP A ");

        setWhereSql(sqlBuff, paraNameList);

        return sqlBuff.toString();
    }

    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();

        // Matching ignores case, and unknown names are skipped. Each recognised name, repeats
        // included, adds one LIKE placeholder in list order.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_CODE")) {
                valueFieldbuf.append(" A.C_CODE LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_APPCODE")) {
                valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
            }
        }

        // Each fragment ends with " AND ", which is passed to delLastSplitMark. Example:
        // ["c_code", "C_APPCODE"] builds " A.C_CODE LIKE ? AND  A.C_APPCODE LIKE ? AND ".
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);

            if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(this.getExtendQueryCondition());
            }
        } else {
            // With no recognised names, only a non-empty extra condition produces a Where clause.
            if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
                sqlBuff.append(" Where ");
                sqlBuff.append(this.getExtendQueryCondition());
            }
        }

        this.setExtendQueryCondition(null);

        if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(this.getOrderBy());
        }

        this.setOrderBy(null);
    }
}
