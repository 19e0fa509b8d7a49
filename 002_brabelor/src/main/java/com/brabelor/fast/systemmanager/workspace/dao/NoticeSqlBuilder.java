/*
 * Supplies SQL for T_S_NOTICE and its join with T_S_NOTICE_DETAIL. The condition queries build a
 * dynamic WHERE clause from parameter names. The fixed queries used by NoticeDao filter approved
 * notices (n_check_state = 1) whose date range covers a bound date. getInsertSql fixes the
 * ten-column order that NoticeDao binds. The build and recycle methods return null.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class NoticeSqlBuilder implements SQLBuilder {
    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String s) {
        return dbNameResolver.getColumnName(NoticeColumnName.valueOf(s));
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(NoticeTableName.tableInfo);
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer buf = new StringBuffer();
        // The count is aliased CNT, so readers of this query fetch it by that name.
        buf.append("select count(*) as CNT from T_S_NOTICE a ");
        StringBuffer valueBuf = new StringBuffer();
        //添加WHERE条件
        setWhereSql(valueBuf, paraNameList);
        if(valueBuf.length() > 0){
            buf.append(" WHERE ").append(valueBuf);
        }
        return buf.toString();
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer buf = new StringBuffer();
        buf.append("select * from T_S_NOTICE a");
        StringBuffer valueBuf = new StringBuffer();
        //添加WHERE条件
        setWhereSql(valueBuf, paraNameList);
        if(valueBuf.length() > 0){
            buf.append(" WHERE ").append(valueBuf);
        }
        // Sorts by check state first, then newest update first within each state.
        buf.append(" order by a.N_CHECK_STATE, a.C_UPDATE_TIME desc"); //排序
        return buf.toString();
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(NoticeTableName.tableInfo);
    }

    /**
     * 设置WHERE条件子句
     * @param buf
     * @param paraNameList
     */
    private void setWhereSql(StringBuffer buf, List<String> paraNameList){
        buf.append(SqlUtil.getCheckStateClause(paraNameList, "a")); //增加状态过滤

        if(paraNameList != null && paraNameList.size()>0){
            for(int i=0; i<paraNameList.size(); i++){
                String para = paraNameList.get(i);

                if(para.equalsIgnoreCase("C_Title")){
                    buf.append(" a.C_Title like ? AND ");
                }
                if(para.equalsIgnoreCase("C_DESC")){
                    buf.append(" a.C_DESC like ? AND ");
                }
                if(para.equalsIgnoreCase("C_UPDATE_BEGIN")){
                    buf.append("a.C_UPDATE_TIME >= ? AND ");
                }
                if(para.equalsIgnoreCase("C_UPDATE_END")){
                    buf.append("a.C_UPDATE_TIME <= ? AND ");
                }
                if(para.equalsIgnoreCase("D_Begin")){
                    buf.append("to_date( ?,'yyyy/MM/dd') <= a.D_End AND ");
                }
                if(para.equalsIgnoreCase("D_End")){
                    buf.append("to_date( ?,'yyyy/MM/dd') >= a.D_Begin AND ");
                }
            }
        }
        // Unlike the detail builder, the trailing " AND " is stripped even when no parameter names
        // were given.
        StringUtil.delLastSplitMark(buf, " AND ");
    }

    /**
     * Placeholder 1 is the date checked against D_BEGIN/D_END, and placeholder 2 is the user code
     * whose detail rows select the notices.
     */
    public String getNoticeSql(){
        String sql = "";
        StringBuffer buf = new StringBuffer();

        buf.append("select * from T_S_NOTICE ");
        buf.append("where n_check_state = 1 and to_date(?,'yyyy/MM/dd') between D_BEGIN and D_END ");
        buf.append("and C_Iden in ( ");
        buf.append("select C_NoticeIden from T_S_NOTICE_DETAIL ");
        buf.append("where C_User_Code = ?)");

        sql = buf.toString();

        return sql;
    }

    /**
     * Has one placeholder, the date used in getCommonQuerySqlBuf.
     */
    public String getAllDataSql(){
        String sql = "";
        StringBuffer buf = new StringBuffer();

        getCommonQuerySqlBuf(buf);
        getCommonOrderSqlBuf(buf);

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    public String getDataListByTimestamp(){
        String sql = "";
        StringBuffer buf = new StringBuffer();

        //公共查询
        getCommonQuerySqlBuf(buf);

        // The check-time condition is wrapped in parentheses and added after the common WHERE but
        // before ORDER BY. That makes its placeholder the second, after the date.
        sql = " TO_DATE(n.C_CHECK_TIME,'yyyy-mm-dd hh24:mi:ss') >= to_date(?,'yyyy-mm-dd hh24:mi:ss')";
        if(sql.trim().length() > 0){
            buf.append(" AND (");
            buf.append(sql);
            buf.append(")");
        }

        //排序
        getCommonOrderSqlBuf(buf);

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    /**
     * The inner join gives one row per notice-recipient pair, and notices with no detail rows are
     * dropped. Placeholder 1 is the date that must fall within D_BEGIN..D_END.
     */
    private void getCommonQuerySqlBuf(StringBuffer buf){
        buf.append("select * from T_S_NOTICE n join T_S_NOTICE_DETAIL d ");
        buf.append("on n.c_iden = d.c_noticeiden ");
        buf.append("where n.n_check_state = 1 ");
        buf.append("and to_date(?,'yyyy/MM/dd') between D_BEGIN and D_END ");
    }

    private void getCommonOrderSqlBuf(StringBuffer buf){
        buf.append(" order by n.c_update_time desc");
    }

    /**
     * The notices of the ids bound as one array (table(?)).
     */
    public String getDataListByIdsSql(){
        // All ids are bound as one array, so the SQL text stays the same whatever the number of
        // ids.
        return "select * from T_S_NOTICE where C_IDEN in (select * from table(?))";
    }

    /**
     * The ten placeholders follow this column order, which NoticeDao.insertNoticeNoCommit binds as
     * parameters 1–10.
     */
    public String getInsertSql(){
        StringBuffer buf = new StringBuffer();
        buf.append("insert into t_s_notice ");
        buf.append("( c_iden, c_title, d_begin, d_end, c_desc, n_check_state, ");
        buf.append(" c_update_by, c_update_time, c_check_by, c_check_time )");
        buf.append(" values (?,?,?,?,?,?,?,?,?,?) ");
        return buf.toString();
    }

}
