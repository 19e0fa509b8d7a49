/*
 * Builds SQL text for condition queries over the V_S_MG_NTC_STY view, in a row form and a count
 * form, and maps table and property names through a DBNameResolver. Both query methods start from
 * their own Select prefix and pass the buffer to setWhereSql. That method appends a Where clause
 * from the recognised parameter names, then the inherited extra condition and order-by, and then
 * sets both of those inherited values to null. The extra condition and order-by therefore apply to
 * one built statement only and must be set again before each call.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class NoticeStyleSqlBuilder extends MQBaseSQLBuilder {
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
        return dbNameResolver.getTableName(NoticeStyleTableName.tableInfo);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // Enum.valueOf needs the exact constant name, case included. An unknown name throws
        // IllegalArgumentException and a null name throws NullPointerException.
        return dbNameResolver.getColumnName(NoticeStyleColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select A.* From V_S_MG_NTC_STY A ");

        setWhereSql(sqlBuff, paraNameList);

        return sqlBuff.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        // The count form runs the same setWhereSql. If it is called right after
        // getQueryConditionSql, it gets no extra condition or order-by unless they are set again.
        sqlBuff.append("Select Count(1) From V_S_MG_NTC_STY A ");

        setWhereSql(sqlBuff, paraNameList);

        return sqlBuff.toString();
    }

    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();

        // Names match without regard to case, and unknown names are skipped. Each ? therefore
        // lines up, in list order, with a recognised name only, and a duplicate name adds a second
        // placeholder. N_ORDER is compared with = and the other columns with LIKE. A null list or
        // a null element throws NullPointerException.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DV_CODE")) {
                valueFieldbuf.append(" A.C_DV_CODE LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DV_NAME")) {
                valueFieldbuf.append(" A.C_DV_NAME LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DV_TYPE")) {
                valueFieldbuf.append(" A.C_DV_TYPE LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DESC")) {
                valueFieldbuf.append(" A.C_DESC LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("N_ORDER")) {
                valueFieldbuf.append(" A.N_ORDER = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DV_STATE")) {
                valueFieldbuf.append(" A.C_DV_STATE LIKE ? AND ");
            }
        }

        // Each fragment starts with a space and ends with " AND ", so "Where" needs no trailing
        // space and the buffer always ends with the separator handed to delLastSplitMark. Example:
        // ["c_dv_code", "N_ORDER"] builds " A.C_DV_CODE LIKE ? AND  A.N_ORDER = ? AND ".
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);

            if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(this.getExtendQueryCondition());
            }
        } else {
            // With no recognised names, the extra condition alone forms the Where clause, appended
            // as given.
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
