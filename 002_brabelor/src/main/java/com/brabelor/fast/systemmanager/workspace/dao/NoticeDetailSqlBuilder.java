/*
 * Supplies SQL for T_S_NOTICE_DETAIL. Only getTableName, getColumnNameByProperty, the two
 * condition queries and getInsertSql produce content; the build, recycle and log-sequence methods
 * return null. The condition queries share setWhereSql, so their WHERE clauses and placeholder
 * order match.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class NoticeDetailSqlBuilder implements SQLBuilder {
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(NoticeDetailTableName.tableInfo);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String s) {
        // valueOf needs s to be exactly a constant name such as c_User_Code; any other string
        // throws IllegalArgumentException.
        return dbNameResolver.getColumnName(NoticeDetailColumnName.valueOf(s));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> list) throws Exception {
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        String sql = null;

        try {
            buf.append("select a.* from T_S_NOTICE_DETAIL a");
            //构造WHERE子句
            setWhereSql(valueFieldbuf,list);

            // WHERE is added only when the state filter or a recognized parameter produced text.
            // With neither, the query returns all rows.
            if (valueFieldbuf.length() > 0) {
                buf.append(" WHERE").
                append(valueFieldbuf);
            }

            sql = buf.toString();
        } catch (Exception e) {
            throw e;
        } finally {
            // Clearing happens after toString has already produced the returned string, so the
            // result is unaffected.
            StringUtil.clearStringBuffer(buf);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }

        return sql;
    }

    @Override
    public String getQueryConditionCountSql(List<String> list) throws Exception {
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        String sql = null;

        try {
            buf.append("select count(*) from T_S_NOTICE_DETAIL a");

            //构造WHERE子句
            setWhereSql(valueFieldbuf,list);

            if (valueFieldbuf.length() > 0) {
                buf.append(" WHERE").
                append(valueFieldbuf);
            }

            sql = buf.toString();
        } catch (Exception e) {
            throw e;
        } finally {
            StringUtil.clearStringBuffer(buf);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }

        return sql;
    }

    /**
     * Appends the state clause from SqlUtil, then one IN (table(?)) clause for each name equal,
     * ignoring case, to ARRAY_C_NoticeIden. It then strips the trailing " AND ". For example,
     * ["ARRAY_C_NoticeIden"] with an empty state clause gives " a.C_NoticeIden IN (SELECT * FROM
     * table(?))". Other names add nothing, and a repeated name adds a second clause needing its
     * own array.
     */
    private void setWhereSql(StringBuffer buf, List<String> paraNameList) {
        buf.append(SqlUtil.getCheckStateClause(paraNameList, "a"));//增加状态过滤

        if (paraNameList != null &&
            paraNameList.size() > 0) {
            for (int i = 0; i < paraNameList.size(); i++) {
                String para = paraNameList.get(i);

                if(para.equalsIgnoreCase("ARRAY_C_NoticeIden")){
                    buf.append(" a.").append(NoticeDetailColumnName.c_NoticeIden.toString()).append(" IN (SELECT * FROM table(?)) AND ");
                }
            }

            if (buf.length() > 0) {
                StringUtil.delLastSplitMark(buf,
                                            " AND ");
            }
        }
    }

    /**
     * The column order c_iden, c_noticeiden, c_user_code matches parameters 1–3 in
     * NoticeDetailDao.insertNoticeDetailNoCommit.
     */
    public String getInsertSql(){
        return " insert into t_s_notice_detail (c_iden, c_noticeiden, c_user_code) values (?,?,?) ";
    }

}
