/*
 * Builds the Oracle SQL text used to read and change the function tree, which is stored in T_S_FUN
 * and read through the V_S_FUN view. It also builds the rights, post, report and custom-menu
 * queries around that tree. Most methods return a fixed string whose ? placeholders the caller
 * binds in textual order. A few take a DBNameResolver that maps SysFunTableName and
 * SysFunColumnName constants to physical names, and a few inline filter values or map keys into
 * the text. Most read queries build a tree with CONNECT BY from parent code '[root]', order by
 * LEVEL then N_ORDER, and fill the columns a source lacks with constants so rows from different
 * sources carry matching column names. The class keeps no fields and each call works on its own
 * new buffer, so calls need no particular order.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;
import java.util.Map;

public class SysFunSqlBuilder implements SQLBuilder {
    public String buildInsertSql(DBNameResolver dnr) {
        return null;
    }


    public String buildSelectSql(DBNameResolver dnr) {
        return null;
    }

    /**
     * Converts a bean property name to a column: the property is looked up by name through
     * SysFunColumnName.valueOf, and the resolver maps the resulting constant, so the name must
     * match a constant's spelling exactly.
     */
    public String getColumnNameByProperty(DBNameResolver dnr, String property){
        return dnr.getColumnName(SysFunColumnName.valueOf(property));
    }


    public String buildDeleteSql(DBNameResolver dnr) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dnr) {
        return null;
    }

    /**
     * The recycle table is the resolver's log table for the sysfun table, not the main table that
     * getTableName returns.
     */
    public String getRecycleTableName(DBNameResolver dnr) {
        return dnr.getLogTableName(SysFunTableName.sysfun);
    }

    private void buildWhereSql(StringBuffer buf, List<String> paraNameList){
    }

    /**
     * Builds a row count over V_S_FUN aliased a. The WHERE keyword is appended only when the where
     * builder wrote something into fieldValueBuf, so an empty condition yields a plain count of
     * every row. The string is read from buf before the finally block clears it, so clearing
     * cannot change the returned value.
     */
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        String queryCountSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer fieldValueBuf = new StringBuffer();
        try {
            buf.append("SELECT COUNT(*) AS CNT from v_s_fun a ");
            buildWhereSql(fieldValueBuf, paraNameList);
            if(fieldValueBuf.length() > 0) {
                buf.append(" WHERE ").append(fieldValueBuf);
            }
            queryCountSql = buf.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(buf);
        }
        return queryCountSql;
    }

    /**
     * Returns the whole V_S_FUN tree, whatever each row's state, with no placeholders to bind.
     * LEVEL becomes N_LEVEL, with top-level rows at 1. N_CHECK_STATE is 1 only when C_DV_STATE is
     * 'ENAB' and 0 otherwise, including null. The audit columns are single spaces so the rows keep
     * the same shape as the other tree queries.
     */
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String querySql = null;
        StringBuffer sqlBuffer = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        try {
            sqlBuffer.append("select C_IDEN, level as N_LEVEL,a.C_FUN_CODE,C_FUN_NAME,C_ICO_FILE,C_FUN_CODE_P,C_SRC_MARK,C_DV_FUN_TYPE, ");
            sqlBuffer.append("C_DV_FUN_CLS,C_DV_FUN_LEVEL,N_ORDER,C_COMP_FILE,C_FUN_PARAMS,C_DV_STATE,");
            sqlBuffer.append("C_DESC,C_APP_CODE, (case when C_DV_STATE = 'ENAB' then 1 else 0 end) as N_CHECK_STATE, ");
            sqlBuffer.append("' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME,' ' as C_CHECK_BY,' ' as C_CHECK_TIME, ");
            sqlBuffer.append("N_CHECK,N_LOCK,N_RECYCLE,N_USER,C_DV_MENU_CLS,C_DV_SHOW_TYPE,C_AUTH_ORG_CODE From v_s_fun a ");
            // CONNECT BY PRIOR code = parent walks from each node to its children, so a row whose
            // parent chain never reaches '[root]' is left out. Ordering by Level then N_Order
            // lists every first-level node before any second-level node instead of nesting
            // children under their parents. Example: roots A (order 2) and B (order 1), with A1
            // under A, come out as B, A, A1.
            sqlBuffer.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P start with a.C_Fun_Code_P = '[root]' ");
            sqlBuffer.append(" order by Level,a.N_Order");
            querySql = sqlBuffer.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            // toString already copied the text into a new String, so clearing both buffers here
            // cannot alter querySql.
            StringUtil.clearStringBuffer(sqlBuffer);
            StringUtil.clearStringBuffer(valueFieldbuf);
        }
        return querySql;
    }

    public String getTableName(DBNameResolver dnr) {
        return dnr.getTableName(SysFunTableName.sysfun);
    }
    /**
     * 获取功能分类SQL
     * @return
     */
    public String getFunByClsSql() {
        // Binds one value, the function class, which is compared with c_dv_fun_cls. In an Oracle
        // hierarchical query the non-join WHERE predicates are applied after the tree is built. A
        // matching child under a parent of another class or state therefore still appears, with
        // its LEVEL counted from the root. Example: parent P of class X with child C of class Y,
        // bound with 'Y', returns only C, with N_LEVEL 2.
        StringBuffer buf = new StringBuffer();
        buf.append(" select level as N_LEVEL, ");
        buf.append("        a.C_FUN_CODE, ");
        buf.append("        C_FUN_NAME, ");
        buf.append("        C_ICO_FILE, ");
        buf.append("        C_FUN_CODE_P, ");
        buf.append("        C_SRC_MARK, ");
        buf.append("        C_DV_FUN_TYPE, ");
        buf.append("        C_DV_FUN_CLS, ");
        buf.append("        C_DV_FUN_LEVEL, ");
        buf.append("        N_ORDER, ");
        buf.append("        C_COMP_FILE, ");
        buf.append("        C_FUN_PARAMS, ");
        buf.append("        C_DV_STATE, ");
        buf.append("        C_DESC, ");
        // The CASE maps 'ENAB' to 1 and anything else, null included, to 0. Because the WHERE
        // keeps only 'ENAB' rows, every row returned by this query carries 1.
        buf.append("        (case ");
        buf.append("          when C_DV_STATE = 'ENAB' then ");
        buf.append("           1 ");
        buf.append("          else ");
        buf.append("           0 ");
        buf.append("        end) as N_CHECK_STATE, ");
        buf.append("        ' ' as C_UPDATE_BY, ");
        buf.append("        ' ' as C_UPDATE_TIME, ");
        buf.append("        ' ' as C_CHECK_BY, ");
        buf.append("        ' ' as C_CHECK_TIME, ");
        buf.append("        N_CHECK, ");
        buf.append("        N_LOCK, ");
        buf.append("        N_RECYCLE, ");
        buf.append("        N_USER ,C_IDEN, C_APP_CODE,C_DV_MENU_CLS,C_DV_SHOW_TYPE,N_EXPIRE_DAYS,C_LIC_TYPE ");
        buf.append("   From v_s_fun a ");
        buf.append("  where C_DV_STATE = 'ENAB' and c_dv_fun_cls = ? ");
        buf.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P ");
        buf.append("  start with a.C_Fun_Code_P = '[root]' ");
        buf.append("  order by Level, a.N_Order ");
        return buf.toString();
    }


    /**
     * 获取功能分类SQL
     * @return
     */
    public String getFunByClsAndAuthOrgSql(String C_DV_FUN_CLS,String C_AUTH_ORG_CODE){
        // Has no placeholders: a non-empty class is inlined into the text. An empty or null class
        // drops the class condition, so every 'ENAB' row reached from '[root]' is returned. Unlike
        // the class query above, it reads T_S_FUN instead of V_S_FUN and omits N_EXPIRE_DAYS and
        // C_LIC_TYPE.
        StringBuffer buf = new StringBuffer();
        buf.append(" select level as N_LEVEL, ");
        buf.append("        a.C_FUN_CODE, ");
        buf.append("        C_FUN_NAME, ");
        buf.append("        C_ICO_FILE, ");
        buf.append("        C_FUN_CODE_P, ");
        buf.append("        C_SRC_MARK, ");
        buf.append("        C_DV_FUN_TYPE, ");
        buf.append("        C_DV_FUN_CLS, ");
        buf.append("        C_DV_FUN_LEVEL, ");
        buf.append("        N_ORDER, ");
        buf.append("        C_COMP_FILE, ");
        buf.append("        C_FUN_PARAMS, ");
        buf.append("        C_DV_STATE, ");
        buf.append("        C_DESC, ");
        buf.append("        (case ");
        buf.append("          when C_DV_STATE = 'ENAB' then ");
        buf.append("           1 ");
        buf.append("          else ");
        buf.append("           0 ");
        buf.append("        end) as N_CHECK_STATE, ");
        buf.append("        ' ' as C_UPDATE_BY, ");
        buf.append("        ' ' as C_UPDATE_TIME, ");
        buf.append("        ' ' as C_CHECK_BY, ");
        buf.append("        ' ' as C_CHECK_TIME, ");
        buf.append("        N_CHECK, ");
        buf.append("        N_LOCK, ");
        buf.append("        N_RECYCLE, ");
        buf.append("        N_USER ,C_IDEN, C_APP_CODE,C_DV_MENU_CLS,C_DV_SHOW_TYPE ");
        buf.append("   From T_S_FUN a ");
        buf.append("  where C_DV_STATE = 'ENAB' ");
        // Each single quote in the class is doubled so the value stays one SQL string literal; for
        // example O'K becomes in ('O''K'). The whole value forms one literal, so a comma-separated
        // list would be compared as a single code rather than split into several.
        if(!StringUtil.IsNullOrEmpty(C_DV_FUN_CLS)) {
            buf.append(" and c_dv_fun_cls in ('"+C_DV_FUN_CLS.replace("'", "''")+"') ");
        }
        buf.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P ");
        buf.append("  start with a.C_Fun_Code_P = '[root]' ");
        buf.append("  order by Level, a.N_Order ");
        return buf.toString();
    }
    /**
     * 获取报表定义树
     * @return
     */
    public String getReportFunSql() {
        // Reads the report function rows of V_R_RM_REPORT_FUN as they are (f.*) and appends
        // constant columns so they look like function tree rows: every row is 'ENAB', with check
        // 1, lock 0 and icon 'BB'. The query is not hierarchical. It sorts by the view's own
        // N_LEVEL and then by code, and applies no '[root]' start.
        StringBuffer buf = new StringBuffer();
        // c_app_code, C_IDEN, C_DV_MENU_CLS and C_DV_SHOW_TYPE are empty literals. Oracle treats
        // '' as null, so callers receive nulls in these columns.
        buf.append(" select f.*,'' c_app_code, ");
        buf.append("        1 as N_ORDER, ");
        buf.append("        'BB' as C_ICO_FILE, ");
        buf.append("        null as C_COMP_FILE, ");
        buf.append("        null as C_FUN_PARAMS, ");
        buf.append("        'ENAB' as C_DV_STATE, ");
        buf.append("        1 as N_CHECK, ");
        buf.append("        0 as N_LOCK, ");
        buf.append("        1 as N_RECYCLE, ");
        buf.append("        0 as N_USER, ");
        buf.append("        null as C_DESC, ");
        buf.append("        1 as N_CHECK_STATE, ");
        buf.append("        null as C_UPDATE_BY, ");
        buf.append("        null as C_UPDATE_TIME, ");
        buf.append("        null as C_CHECK_BY, ");
        buf.append("        null as C_CHECK_TIME ,'' AS C_IDEN,'' as C_DV_MENU_CLS,'' as C_DV_SHOW_TYPE ");
        buf.append("   from V_R_RM_REPORT_FUN f ");
        buf.append("  order by f.N_LEVEL, f.C_FUN_CODE ");
        return buf.toString();
    }
    /**
     * 获取接口树
     * @return
     */
    public String getInterfaceFunSql(){
        // Assembles an interface tree from six sources merged with UNION into rows of parent code,
        // code, order and name, then builds the hierarchy over that union starting from '[root]'.
        // Every other column is a constant, so all rows report class 'D_RZ', type 'CLS_MOD', level
        // 'PUB' and state 'ENAB'. No placeholders are bound.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT LEVEL AS N_LEVEL, ");
        buf.append(" '' C_APP_CODE, ");
        buf.append(" C_FUN_CODE, ");
        buf.append(" C_FUN_NAME, ");
        buf.append(" 'exportData' AS C_ICO_FILE, ");
        buf.append(" C_FUN_CODE_P, ");
        buf.append(" 'IF' AS C_SRC_MARK, ");
        buf.append(" 'CLS_MOD' AS C_DV_FUN_TYPE, ");
        buf.append(" 'D_RZ' AS C_DV_FUN_CLS, ");
        buf.append(" 'PUB' AS C_DV_FUN_LEVEL, ");
        buf.append(" N_ORDER, ");
        buf.append(" null as C_COMP_FILE, ");
        buf.append(" NULL AS C_FUN_PARAMS, ");
        buf.append(" 'ENAB' AS C_DV_STATE, ");
        buf.append(" NULL AS C_DESC, ");
        buf.append(" 1 N_CHECK_STATE, ");
        buf.append(" NULL AS C_UPDATE_BY, ");
        buf.append(" NULL AS C_UPDATE_TIME, ");
        buf.append(" NULL AS C_CHECK_BY, ");
        buf.append(" NULL AS C_CHECK_TIME, ");
        buf.append(" 1 AS N_CHECK, ");
        buf.append(" 0 AS N_LOCK, ");
        buf.append(" 1 AS N_RECYCLE, ");
        buf.append(" 0 AS N_USER, ");
        buf.append(" '' AS C_IDEN, ");
        buf.append(" '' AS C_DV_MENU_CLS, ");
        buf.append(" '' AS C_DV_SHOW_TYPE ");
        // Two synthetic nodes, SJJC_IMPORT and SJJC_EXPORT, are selected from DUAL with parent
        // '[root]', giving the import and export rows below them a place to hang.
        buf.append(" FROM (SELECT '[root]' AS C_FUN_CODE_P, ");
        buf.append(" 'SJJC_IMPORT' AS C_FUN_CODE, ");
        buf.append(" 1 AS N_ORDER, ");
        buf.append(" '导入接口管理' AS C_FUN_NAME ");
        buf.append(" FROM DUAL ");
        buf.append(" UNION ");
        buf.append(" SELECT '[root]' AS C_FUN_CODE_P,'SJJC_EXPORT' AS C_FUN_CODE,1 AS N_ORDER,'导出接口管理' AS C_FUN_NAME FROM DUAL ");//导出接口管理菜单树根节点
        buf.append(" UNION ");
        // The CONFIG subtree of V_S_FUN is copied with its own parent links. Its rows enter the
        // final tree only if CONFIG's parent chain within this union leads to '[root]'.
        buf.append(" SELECT C_FUN_CODE_P, C_FUN_CODE, N_ORDER, C_FUN_NAME ");
        buf.append(" FROM v_s_fun ");
        buf.append(" CONNECT BY PRIOR C_FUN_CODE = C_FUN_CODE_P ");
        buf.append(" START WITH C_FUN_CODE = 'CONFIG' ");
        buf.append(" UNION ");
        // Interface variables whose parent is '[root]' are re-parented under SJJC_IMPORT, so
        // top-level variables land in the import branch while deeper variables keep their own
        // parents.
        buf.append(" SELECT case when a.c_inf_code_p = '[root]' then ");
        buf.append(" 'SJJC_IMPORT' else a.c_inf_code_p end as C_FUN_CODE_P,a.c_inf_code as C_FUN_CODE,a.N_ORDER,a.c_inf_name as C_FUN_NAME ");
        buf.append(" FROM T_S_INF_VAR a ");
        buf.append(" UNION ");
        // Report definitions in status 'TEMP_USABLE' whose code does not appear as c_rep_code_p in
        // T_R_TREP_DEF_BASIC go directly under SJJC_EXPORT. They take order 0, so within that
        // branch they sort before siblings with a higher order.
        buf.append(" SELECT 'SJJC_EXPORT' AS C_FUN_CODE_P, C_REP_CODE,0 AS N_ORDER, C_REP_NAME FROM T_R_TREP_DEF_BASIC  WHERE C_REP_STATUS = 'TEMP_USABLE' and c_rep_code not in(select c_rep_code_p from t_r_trep_def_basic)");//报表定义作为导出接口管理下的菜单
        buf.append(" UNION ");
        // Deploy configurations in mode 'TEMP_USABLE' hang under the code in C_DV_DIF_CODE. They
        // appear only if that code is itself reachable from '[root]' in this union.
        buf.append(" SELECT C_DV_DIF_CODE, C_CFG_CODE, 0 AS N_ORDER, C_CFG_NAME ");
        buf.append(" FROM V_V_IMP_DEPLOY ");
        buf.append(" WHERE C_DV_DEPLOY_MODE = 'TEMP_USABLE') A ");
        // UNION removes rows that are identical in all four columns before the hierarchy is built.
        // The final sort is by LEVEL, then order, then code, so siblings with equal orders are
        // sorted by code.
        buf.append(" CONNECT BY PRIOR C_FUN_CODE = C_FUN_CODE_P ");
        buf.append(" START WITH C_FUN_CODE_P = '[root]' ");
        buf.append(" ORDER BY LEVEL,A.N_ORDER,A.C_FUN_CODE ");
        return buf.toString();
    }
    /**
     * 获取功能树
     * @return
     */
    public String getFunByTypeSql() {
        // Binds one value, a collection for table(?), holding the function types to keep. Rows in
        // state 'DISB' are dropped. As in the other hierarchical queries, the filter runs after
        // the tree walk, so N_LEVEL is the depth in the full tree even when an ancestor was
        // filtered out. N_CHECK_STATE is always 1 here.
        StringBuffer buf = new StringBuffer();
        buf.append(" select level as N_LEVEL, ");
        buf.append("        a.C_FUN_CODE, ");
        buf.append("        C_FUN_NAME, ");
        buf.append("        C_APP_CODE, ");
        buf.append("        C_ICO_FILE, ");
        buf.append("        C_FUN_CODE_P, ");
        buf.append("        C_SRC_MARK, ");
        buf.append("        C_DV_FUN_TYPE, ");
        buf.append("        C_DV_FUN_CLS, ");
        buf.append("        C_DV_FUN_LEVEL, ");
        buf.append("        N_ORDER, ");
        buf.append("        C_COMP_FILE, ");
        buf.append("        C_FUN_PARAMS, ");
        buf.append("        C_DV_STATE, ");
        buf.append("        C_DESC, ");
        buf.append("        1 as N_CHECK_STATE, ");
        buf.append("        ' ' as C_UPDATE_BY, ");
        buf.append("        ' ' as C_UPDATE_TIME, ");
        buf.append("        ' ' as C_CHECK_BY, ");
        buf.append("        ' ' as C_CHECK_TIME, ");
        buf.append("        N_CHECK, ");
        buf.append("        N_LOCK, ");
        buf.append("        N_RECYCLE, ");
        buf.append("        N_USER, ");
        buf.append("        C_IDEN, ");
        buf.append("        C_DV_MENU_CLS, ");
        buf.append("        C_DV_SHOW_TYPE ,N_EXPIRE_DAYS,C_LIC_TYPE");
        buf.append("   From v_s_fun a ");
        buf.append("  where  a.C_DV_STATE != 'DISB' AND a.c_dv_fun_type IN (SELECT * FROM table(?)) ");
        buf.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P ");
        buf.append("  start with a.C_Fun_Code_P = '[root]' ");
        buf.append("  order by Level, a.N_Order ");
        return buf.toString();
    }
    /**
     * 审核下传的功能树
     * */
    public String getFunByUserCodeAndPostCodeSql(){
        // Joins V_S_FUN to the distinct codes found by climbing (CONNECT BY code = PRIOR parent)
        // from every code in R_D_FUN_CODE; that set holds those codes and all their ancestors.
        // Oracle evaluates the join before CONNECT BY, so the downward walk from '[root]' runs
        // only over the kept rows. It still reaches each listed code because every ancestor is
        // kept too. Example: listed code C under B under A under '[root]' yields A, B and C at
        // levels 1 to 3.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT a.*,LEVEL as N_LEVEL FROM v_s_fun a, ");
        buf.append(" (SELECT distinct C_FUN_CODE FROM V_s_fun CONNECT BY C_FUN_CODE = PRIOR C_FUN_CODE_P START WITH C_FUN_CODE IN (SELECT ID_D_FUN_ID FROM R_D_FUN_CODE)) b");
        buf.append(" WHERE a.C_FUN_CODE = b.c_fun_code ");
        buf.append(" CONNECT BY PRIOR a.C_FUN_CODE = a.C_FUN_CODE_P ");
        buf.append(" START WITH a.C_FUN_CODE_P = '[root]' ");
        buf.append(" ORDER BY LEVEL, N_ORDER ");
        return buf.toString();
    }
    /**
     * Selects the shared column list for one function of one application. It binds the function
     * code first, then the application code. The application-code column is written literally as
     * C_APP_CODE rather than taken from the resolver.
     */
    public String buildSelectByFunCodeAndAppCodeSql(DBNameResolver dbNameResolver){
         StringBuffer buf = new StringBuffer();
         buf.append(" SELECT ");
         buf.append(" ");
         buildSelectAllField(buf,dbNameResolver);
         buf.append(" ");
         buf.append(" FROM  ");
         buf.append(dbNameResolver.getTableName(SysFunTableName.sysfun));
         buf.append("  where ");
         buf.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE)).append("=?");
         buf.append(" AND ");
         buf.append("C_APP_CODE").append("=?");
         return buf.toString();
    }

     /**
      * Uses the same column list and table as the previous method, filtered only by the
      * application code bound to its single placeholder.
      */
     public String buildSelectByAppCodeSql(DBNameResolver dbNameResolver){
         StringBuffer buf = new StringBuffer();
         buf.append(" SELECT ");
         buf.append(" ");
         buildSelectAllField(buf,dbNameResolver);
         buf.append(" ");
         buf.append(" FROM  ");
         buf.append(dbNameResolver.getTableName(SysFunTableName.sysfun));
         buf.append("  where ");
         buf.append("C_APP_CODE").append("=?");
         return buf.toString();
    }

    /**
     * Appends the resolver's column names to the caller's buffer, separated by commas. No comma
     * follows the last name, so the caller's following FROM stays valid. The caller owns the
     * buffer and writes the surrounding SELECT and FROM.
     */
    private void buildSelectAllField(final StringBuffer bufVal,DBNameResolver dbNameResolver){

        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.id)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_NAME)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE_P)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_LEVEL)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_TYPE)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_CLS)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_COMP_FILE)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_SRC_MARK)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_PARAMS)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_ICO_FILE)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_COMP_FILE)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.c_DESC)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.n_ORDER)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.n_LOCK)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.n_CHECK)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.n_RECYCLE)).append(",");
        bufVal.append(dbNameResolver.getColumnName(SysFunColumnName.n_USER));
    }

    /**
     * Returns the whole tree of rows not in state 'DISB', written by the shared helper below. The
     * buffer is cleared only after its text has been copied to sql, so the returned string is
     * unaffected.
     */
    public String getAllDataSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        this.getCommonQuerySqlBuf(buf);
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * Binds one collection of function codes. Because the WHERE runs after the tree walk, LEVEL is
     * each row's depth in the full tree, and only rows whose code is in the collection come back.
     * A listed code whose ancestors do not chain up to '[root]' is not returned. Example: listing
     * only C from A→B→C returns one row, C, with N_LEVEL 3.
     */
    public String getAllDataByCodesSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" select level as N_LEVEL, ");
        buf.append(" a.C_FUN_CODE,C_FUN_NAME, ");
        buf.append(" C_ICO_FILE,C_FUN_CODE_P, ");
        buf.append(" C_SRC_MARK,C_DV_FUN_TYPE, ");
        buf.append(" C_DV_FUN_CLS,C_DV_FUN_LEVEL, ");
        buf.append(" N_ORDER,C_COMP_FILE, ");
        buf.append(" C_FUN_PARAMS,C_DV_STATE, ");
        buf.append(" C_DESC,1 as N_CHECK_STATE, ");
        buf.append(" ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append(" ' ' as C_CHECK_BY,' ' as C_CHECK_TIME, ");
        buf.append(" N_CHECK,N_LOCK,N_RECYCLE, ");
        buf.append(" N_USER,C_IDEN, C_APP_CODE,C_DV_MENU_CLS,C_DV_SHOW_TYPE,N_EXPIRE_DAYS,C_LIC_TYPE From v_s_fun a ");
        buf.append(" where a.C_DV_STATE !='DISB' ");
        buf.append(" and a.C_FUN_CODE in(SELECT * FROM table(?)) ");
        buf.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P ");
        buf.append(" start with a.C_Fun_Code_P = '[root]' ");
        buf.append(" order by Level,a.N_Order ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * Flat lookup of one function by the code bound to the placeholder. A row in state 'DISB'
     * yields no result, the same as an unknown code.
     */
    public String getDataByCode() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append("select * from V_S_FUN a where a.C_DV_STATE !='DISB' and  C_FUN_CODE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 获取Sql
     *
     * @param buf
     */
    private void getCommonQuerySqlBuf(final StringBuffer buf) {
        // Writes the shared whole-tree query: every row reached from '[root]' whose state is not
        // 'DISB', with N_CHECK_STATE fixed at 1 and C_AUTH_ORG_CODE included. It appends to the
        // caller's buffer and returns nothing, so the caller reads and clears the buffer.
        buf.append(" select level as N_LEVEL, ");
        buf.append(" a.C_FUN_CODE,C_FUN_NAME, ");
        buf.append(" C_ICO_FILE,C_FUN_CODE_P, ");
        buf.append(" C_SRC_MARK,C_DV_FUN_TYPE, ");
        buf.append(" C_DV_FUN_CLS,C_DV_FUN_LEVEL, ");
        buf.append(" N_ORDER,C_COMP_FILE, ");
        buf.append(" C_FUN_PARAMS,C_DV_STATE, ");
        buf.append(" C_DESC,1 as N_CHECK_STATE, ");
        buf.append(" ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append(" ' ' as C_CHECK_BY,' ' as C_CHECK_TIME, ");
        buf.append(" N_CHECK,N_LOCK,N_RECYCLE, ");
        buf.append(" N_USER,C_IDEN, C_APP_CODE,C_DV_MENU_CLS,C_DV_SHOW_TYPE,N_EXPIRE_DAYS,C_LIC_TYPE,C_AUTH_ORG_CODE  From V_S_FUN a ");
        buf.append(" where a.C_DV_STATE !='DISB' ");
        buf.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P ");
        buf.append(" start with a.C_Fun_Code_P = '[root]' ");
        buf.append(" order by Level,a.N_Order ");
    }

    //生成删除功能权限表数据SQL
    public String getBatchDeleteFunRightsSql(){
        // Deletes every rights row of the function code bound to its only placeholder, whatever
        // the operation type of each row.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from t_s_fun_rights ");
        sqlBuff.append(" where c_fun_code = ?");
        return sqlBuff.toString();
    }

    /**
     * Binds the function code first and the operation type second, and inserts one rights row per
     * execution.
     */
    public String getBatchInsertFunRightsSql(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into t_s_fun_rights ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" c_fun_code,c_dv_oper_type");
        sqlBuff.append(" ) ");
        sqlBuff.append(" values ");
        sqlBuff.append(" (?,?)");
        return sqlBuff.toString();
    }
    //生成批量插入功能SQL
    public  String getBatchInsertSysFunSql(DBNameResolver dbNameResolver){
        // Columns and placeholders line up in this order: function code, name, parent code, level,
        // type, class, component file, source mark, params, icon, description, order, check,
        // recycle, user, application code, state, menu class and show type. The id column is not
        // bound. It takes SEQU_S_FUN.NEXTVAL, so each inserted row draws the next sequence value.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into ");
        sqlBuff.append(dbNameResolver.getTableName(SysFunTableName.sysfun));
        sqlBuff.append(" ( ");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_NAME)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE_P)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_LEVEL)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_TYPE)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_CLS)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_COMP_FILE)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_SRC_MARK)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_PARAMS)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_ICO_FILE)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DESC)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_ORDER)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_CHECK)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_RECYCLE)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_USER)).append(",");
        sqlBuff.append("C_APP_CODE").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_STATE)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_MENU_CLS)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_SHOW_TYPE)).append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.id));
        sqlBuff.append(" ) ");
        sqlBuff.append(" values ");
        sqlBuff.append(" (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,SEQU_S_FUN.NEXTVAL)");
        return sqlBuff.toString();
    }
    //生成批量删除功能SQL
    public  String getBatchDeleteSysFunSql(DBNameResolver dbNameResolver){
        // Flags rows instead of removing them: n_DELETED is set to 1 for the function code bound
        // to the single placeholder, and the row stays in the table.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" update ");
        sqlBuff.append(dbNameResolver.getTableName(SysFunTableName.sysfun));
        sqlBuff.append(" set ");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_DELETED)).append(" = 1 ");
        sqlBuff.append(" where ").append(SysFunColumnName.c_FUN_CODE).append(" = ? ");
        return sqlBuff.toString();
    }

    /**
     * Removes every row of the main table whose application code is a single space or null; there
     * are no placeholders. Oracle accepts DELETE without the FROM keyword. It also treats an
     * empty-string application code as null, so such rows are removed too.
     */
    public String getDefDeleteSysFunSql(DBNameResolver dbNameResolver){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" DELETE ");
        sqlBuff.append(dbNameResolver.getTableName(SysFunTableName.sysfun));
        sqlBuff.append(" WHERE ").append("C_APP_CODE").append(" = ' ' ");
        sqlBuff.append(" OR ").append("C_APP_CODE").append(" IS NULL");
        return sqlBuff.toString();
    }



    /**
     * Has nineteen placeholders: the eighteen SET values in the listed column order, then the code
     * in the WHERE clause. The code is bound both first and last, so binding a new code first and
     * the old code last renames a function. n_DELETED is written as the literal 0, undoing the 1
     * that the flagging statement above sets.
     */
    public  String getBatchEditSysFunSql(DBNameResolver dbNameResolver){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" update ");
        sqlBuff.append(dbNameResolver.getTableName(SysFunTableName.sysfun));
        sqlBuff.append(" set ");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_NAME)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE_P)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_LEVEL)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_TYPE)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_CLS)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_COMP_FILE)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_SRC_MARK)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_PARAMS)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_ICO_FILE)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DESC)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_ORDER)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_CHECK)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_RECYCLE)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_USER)).append(" = ?  ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.n_DELETED)).append(" = 0 ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_STATE)).append(" = ?  ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_MENU_CLS)).append(" = ? ").append(",");
        sqlBuff.append(dbNameResolver.getColumnName(SysFunColumnName.c_DV_SHOW_TYPE)).append(" = ? ");
        sqlBuff.append(" where ").append(SysFunColumnName.c_FUN_CODE).append(" = ? ");
        return sqlBuff.toString();
    }
    /**
     * 获取日志序列名
     * */
    public String getLogSequenceName(DBNameResolver dbNameResolver){
        // Asks the resolver for the log sequence name of the sysfun table.
        return dbNameResolver.getLogSequenceName(SysFunTableName.sysfun);
    }

    /**
     * 根据报表代码查找功能代码
     *
     * @return
     */
    public String getReportListByCodesSql() {
        // Binds one collection of function codes. It returns rows of V_S_FUN whose code is also in
        // V_R_RM_REPORT_FUN and in the bound collection. Only the code, N_EXPIRE_DAYS and
        // C_LIC_TYPE come from the stored row; the rest are constants. Every row reports state
        // 'ENAB' regardless of its stored state.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("select a.c_fun_code,             ");//功能代码
        stringBuffer.append(" '' as c_fun_name,         ");//功能名称
        stringBuffer.append(" '' as c_fun_code_p,       ");//父功能代码
        stringBuffer.append(" 0 as N_ORDER,             ");//排序号
        stringBuffer.append(" '' as C_DV_FUN_LEVEL,     ");//功能级别
        stringBuffer.append(" '' as C_DV_FUN_TYPE,      ");//功能类型
        stringBuffer.append(" '' as C_DV_FUN_CLS,       ");//功能类别
        stringBuffer.append(" '' as C_COMP_FILE,        ");//组件文件
        stringBuffer.append(" '' as C_SRC_MARK,         ");//外部标示
        stringBuffer.append(" '' as C_FUN_PARAMS,       ");//参数
        stringBuffer.append(" '' as C_ICO_FILE,         ");//快捷按钮图标
        stringBuffer.append(" '' as C_DESC,             ");//描述
        stringBuffer.append(" 0 as N_CHECK,             ");//审核
        stringBuffer.append(" 0 as N_LOCK,              ");//锁定
        stringBuffer.append(" 0 as N_RECYCLE,           ");//可回收
        stringBuffer.append(" 0 as N_USER,              ");//操作用户中使用
        stringBuffer.append(" '' as C_IDEN,             ");
        stringBuffer.append(" '' as C_APP_CODE,         ");
        // N_DELETED comes back as an empty literal, which Oracle treats as null rather than 0.
        stringBuffer.append(" '' as N_DELETED,          ");
        stringBuffer.append(" 'ENAB' as C_DV_STATE,     ");
        stringBuffer.append(" '' as C_DV_MENU_CLS,      ");
        stringBuffer.append(" '' as C_DV_SHOW_TYPE,N_EXPIRE_DAYS,C_LIC_TYPE      ");
        stringBuffer.append("  from v_s_fun a                 ");//功能表
        stringBuffer.append(" where exists (select '1'        ");//exists 存在
        stringBuffer.append("          from V_R_RM_REPORT_FUN b                  ");
        stringBuffer.append("         where a.c_fun_code = b.C_FUN_CODE          ");//功能代码
        stringBuffer.append("           and b.C_FUN_CODE in ( SELECT * FROM table(?) ))");
        return stringBuffer.toString();
    }

    /**
     * 根据post代码返回该职位所有的报表权限
     *
     * @return
     */
    public String getReportListByUserAndPost() {
        // Binds one post code. The roles linked to that post are intersected with the roles whose
        // system class is 'D_BB', and the distinct function codes of those roles are read from
        // T_S_ROLE_RELA. Only codes also present in V_R_RM_REPORT_FUN survive. Every column except
        // the code is a constant, so callers get codes padded to the tree row shape.
        StringBuffer buf = new StringBuffer();
        buf.append(" select c.c_fun_code, ");
        buf.append(" \t\t'' as c_fun_name, ");
        buf.append(" \t\t'' as c_fun_code_p, ");
        buf.append(" \t\t0 as N_ORDER , ");
        buf.append(" \t\t'' as C_DV_FUN_LEVEL, ");
        buf.append(" \t\t'' as C_DV_FUN_TYPE, ");
        buf.append(" \t\t'' as C_DV_FUN_CLS, ");
        buf.append(" \t\t'' as C_COMP_FILE, ");
        buf.append(" \t\t'' as C_SRC_MARK, ");
        buf.append(" \t\t'' as C_FUN_PARAMS, ");
        buf.append(" \t\t'' as C_ICO_FILE, ");
        buf.append(" \t\t'' as C_DESC, ");
        buf.append(" \t\t 0 as N_CHECK, ");
        buf.append(" \t\t0 as N_LOCK, ");
        buf.append(" \t\t0 as N_RECYCLE, ");
        buf.append(" \t\t0 as N_USER, ");
        buf.append(" \t\t'' as C_IDEN, ");
        buf.append(" \t\t'' as C_APP_CODE, ");
        buf.append(" \t\t'' as N_DELETED, ");
        buf.append(" \t\t'ENAB' as C_DV_STATE, ");
        buf.append(" \t\t'' as C_DV_MENU_CLS, ");
        buf.append(" \t\t'' as C_DV_SHOW_TYPE ");
        buf.append(" \t\tfrom(select a.c_fun_code from( ");
        buf.append(" \t\tselect distinct c_fun_code ");
        buf.append(" \t\tfrom t_s_role_rela ");
        buf.append(" \t\twhere c_role_code in( ");
        buf.append(" \t\tselect c_role_code ");
        buf.append(" \t\tfrom t_s_post_rela ");
        buf.append(" \t\twhere c_post_code = ? ");
        // INTERSECT keeps a role only when it is both linked to the post and of class 'D_BB'. A
        // role found in only one of the two sets is dropped, and repeated roles collapse to one.
        buf.append(" \t\tintersect ( ");
        buf.append(" \t\tselect c_role_code ");
        buf.append(" \t\tfrom t_s_role ");
        buf.append(" \t\twhere c_role_syscls ='D_BB'))) a where exists (select '1' from  V_R_RM_REPORT_FUN b where a.c_fun_code = b.C_FUN_CODE )) c ");
        return buf.toString();
    }


    /**
     * 通过功能代码获取应用代码
     * @return
     */
    public String getMenuAppCodeSQL() {
        // Returns the application code of the function code bound to its only placeholder; an
        // unknown code returns no row.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select c_app_code from v_s_fun where c_fun_code = ?");
        return sqlBuff.toString();
    }

    /**
     * 查找启用审核的功能
     */
    public String getStartAuditFunsSQL(){
        // Returns the functions whose n_check or n_user equals 1, plus the direct parents of such
        // functions. Both parts skip 'DISB' rows and type 'MEU_AID', and UNION removes a row that
        // qualifies both ways. Only one level up is added: in A→B→C with only C flagged, B is
        // returned but A is not unless it qualifies itself.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select * from v_s_fun ");
        sqlBuff.append(" where (n_check = 1 or n_user =1)");
        sqlBuff.append(" and c_dv_state !='DISB'");
        sqlBuff.append(" and c_dv_fun_type != 'MEU_AID' ");
        sqlBuff.append(" union ");
        sqlBuff.append(" select * from v_s_fun a");
        // The EXISTS test looks for a child b that is not 'DISB', whose parent code equals a's
        // code and whose n_check or n_user is 1. The child's own function type is not checked
        // here.
        sqlBuff.append(" where exists");
        sqlBuff.append(" (");
        sqlBuff.append(" select 1 from v_s_fun b");
        sqlBuff.append(" where (b.n_check = 1 or b.n_user =1)");
        sqlBuff.append(" and b.c_fun_code_p = a.c_fun_code");
        sqlBuff.append(" and b.c_dv_state !='DISB'");
        sqlBuff.append(" )");
        sqlBuff.append(" and a.c_dv_state !='DISB'");
        sqlBuff.append(" and a.c_dv_fun_type != 'MEU_AID' ");

        return sqlBuff.toString();
    }

    /**
     * 根据用户代号和职位代号，查询该用户所有的主菜单权限
     */
    public String getSysMenuByUserCodeAndPostCodeSQL(){
        // Has no placeholders; R_D_FUN_CODE supplies the function codes. The first branch walks
        // V_S_FUN down from the top-level nodes MGR, SYS and HLP only. It keeps rows that are one
        // of those codes or an ancestor of one. N_FUN_TYPE is 1 for types MEU_FUN, MEU_SYS and
        // MEU_START and 0 otherwise, and C_DV_APP_CLS is fixed at 'SYS'.
        StringBuffer buff = new StringBuffer();
        buff.append(" SELECT LEVEL AS N_LEVEL,                             ");
        buff.append(" A.C_FUN_CODE,C_FUN_NAME,C_ICO_FILE,                  ");
        buff.append(" C_FUN_CODE_P,C_SRC_MARK,C_DV_FUN_TYPE,               ");
        buff.append(" C_DV_FUN_CLS, C_DV_FUN_LEVEL,N_ORDER,                ");
        buff.append(" C_COMP_FILE,C_FUN_PARAMS,C_DV_STATE,                 ");
        buff.append(" C_DESC,1 AS N_CHECK_STATE,' ' AS C_UPDATE_BY,        ");
        buff.append(" ' ' AS C_UPDATE_TIME,' ' AS C_CHECK_BY,              ");
        buff.append(" ' ' AS C_CHECK_TIME,N_CHECK,N_LOCK,N_RECYCLE,        ");
        buff.append(" N_USER,C_IDEN,C_APP_CODE,C_DV_MENU_CLS,              ");
        buff.append(" C_DV_SHOW_TYPE,CASE WHEN C_DV_FUN_TYPE IN ('MEU_FUN',");
        buff.append("'MEU_SYS','MEU_START') THEN 1 ELSE 0 END AS N_FUN_TYPE,");
        buff.append(" 'SYS' AS C_DV_APP_CLS ,A.N_EXPIRE_DAYS,A.C_LIC_TYPE   ");
        buff.append(" FROM v_s_fun A                                       ");
        // The inner walk starts at each listed code and climbs through the parents. Its WHERE then
        // keeps only nodes equal to A's code, so EXISTS holds exactly when A is a listed code or
        // an ancestor of one.
        buff.append(" WHERE  EXISTS(SELECT C_FUN_CODE                      ");
        buff.append("      FROM v_s_fun                                    ");
        buff.append("     WHERE A.C_FUN_CODE = C_FUN_CODE                  ");
        buff.append("    CONNECT BY C_FUN_CODE = PRIOR C_FUN_CODE_P        ");
        buff.append("    START WITH C_FUN_CODE IN(SELECT ID_D_FUN_ID FROM R_D_FUN_CODE)) ");
        buff.append(" CONNECT BY PRIOR A.C_FUN_CODE = A.C_FUN_CODE_P       ");
        buff.append(" START WITH A.C_FUN_CODE_P = '[root]'                 ");
        buff.append(" AND A.C_FUN_CODE IN ('MGR', 'SYS', 'HLP')                   ");
        // The second branch reads the custom menu layout in T_S_FUN_CUSTOM (rows with N_DEFAULT 0)
        // as two separate trees, one for 'FUN_APP' and one for 'FUN_BIZ'. A custom row is kept if
        // its code is listed in R_D_FUN_CODE or its N_FUN_TYPE is 0. Through NVL, the custom name
        // and icon win over the function's own. In Oracle, TRIM turns an all-blank icon into null,
        // so a blank custom icon falls back to the function's icon.
        buff.append(" UNION                                                ");
        buff.append(" SELECT N_LEVEL,A.C_FUN_CODE,                         ");
        buff.append("NVL(A.C_FUN_NAME,B.C_FUN_NAME) C_FUN_NAME,            ");
        buff.append("NVL(TRIM(A.C_ICO_FILE),B.C_ICO_FILE) AS C_ICO_FILE,   ");
        buff.append(" A.C_FUN_CODE_P,B.C_SRC_MARK,B.C_DV_FUN_TYPE,         ");
        buff.append(" B.C_DV_FUN_CLS,B.C_DV_FUN_LEVEL,A.N_ORDER,           ");
        buff.append(" B.C_COMP_FILE,B.C_FUN_PARAMS,NVL(B.C_DV_STATE,'ENAB'),");
		buff.append(" B.C_DESC,1 AS N_CHECK_STATE,' ' AS C_UPDATE_BY,      ");
		buff.append(" ' ' AS C_UPDATE_TIME,' ' AS C_CHECK_BY,              ");
		buff.append(" ' ' AS C_CHECK_TIME,B.N_CHECK,B.N_LOCK,              ");
		buff.append(" B.N_RECYCLE,B.N_USER,A.C_IDEN,B.C_APP_CODE,          ");
		buff.append(" B.C_DV_MENU_CLS,B.C_DV_SHOW_TYPE, A.N_FUN_TYPE,      ");
		buff.append(" A.C_DV_APP_CLS,B.N_EXPIRE_DAYS,B.C_LIC_TYPE          ");
		// The app-class and N_DEFAULT conditions are repeated in CONNECT BY and START WITH so each
		// walk stays inside one class. The WHERE filter runs after the walk, so N_LEVEL counts
		// depth through custom rows that were later filtered out.
		buff.append(" FROM (SELECT LEVEL AS N_LEVEL, AA.*                  ");
		buff.append(" FROM T_S_FUN_CUSTOM AA                               ");
		buff.append(" WHERE AA.N_DEFAULT = 0 AND (                         ");
		buff.append(" AA.C_FUN_CODE IN (SELECT ID_D_FUN_ID FROM R_D_FUN_CODE)");
		buff.append("  OR AA.N_FUN_TYPE = 0) AND AA.C_DV_APP_CLS='FUN_APP' ");
		buff.append(" CONNECT BY PRIOR AA.C_FUN_CODE = AA.C_FUN_CODE_P     ");
		buff.append(" AND AA.C_DV_APP_CLS = 'FUN_APP' AND AA.N_DEFAULT = 0 ");
		buff.append(" START WITH AA.C_FUN_CODE_P = '[root]'                ");
		buff.append(" AND AA.C_DV_APP_CLS = 'FUN_APP' AND AA.N_DEFAULT = 0 ");
		buff.append(" UNION                                                ");
		buff.append(" SELECT LEVEL AS N_LEVEL, BB.*                        ");
		buff.append(" FROM T_S_FUN_CUSTOM BB                               ");
		buff.append(" WHERE BB.N_DEFAULT = 0 AND (                         ");
		buff.append(" BB.C_FUN_CODE IN (SELECT ID_D_FUN_ID FROM R_D_FUN_CODE)");
		buff.append("  OR BB.N_FUN_TYPE = 0) AND BB.C_DV_APP_CLS='FUN_BIZ' ");
		buff.append(" CONNECT BY PRIOR BB.C_FUN_CODE = BB.C_FUN_CODE_P     ");
		buff.append(" AND BB.C_DV_APP_CLS = 'FUN_BIZ' AND BB.N_DEFAULT = 0 ");
		buff.append(" START WITH BB.C_FUN_CODE_P = '[root]'  AND           ");
		buff.append(" BB.C_DV_APP_CLS = 'FUN_BIZ' AND BB.N_DEFAULT = 0) A  ");
		// The join to V_S_FUN matches only custom rows with N_FUN_TYPE 1. Rows of type 0 keep
		// their custom name and icon while every B column is null, and their state then defaults
		// to 'ENAB' through NVL.
		buff.append(" LEFT JOIN v_s_fun B ON A.C_FUN_CODE = B.C_FUN_CODE   ");
		buff.append(" AND A.N_FUN_TYPE = 1                                 ");
		// UNION requires both branches to have the same number of columns with compatible types,
		// and it removes duplicate rows. The ORDER BY sorts the combined result by N_LEVEL then
		// N_ORDER. The second branch's state expression has no alias, so the result's column names
		// come from the first branch.
		buff.append(" ORDER BY N_LEVEL, N_ORDER                            ");
        return buff.toString();
    }

    /**
     * 根据方案模板中权限个性定制功能查询该用户与制定方案所有的主菜单权限
     */
    public String getSysMenuByFunCodesAndPlanCodeSQL(){
        // Has the same two-branch shape as the user-and-post menu query above, with three
        // differences. The V_S_FUN branch joins to the set of listed codes and their ancestors
        // instead of using EXISTS. The custom trees use CONNECT BY NOCYCLE, so a loop in custom
        // parent links returns rows instead of raising an error. Custom rows are chosen by plan
        // code and N_DEFAULT from placeholders, and the join to V_S_FUN is not limited to
        // N_FUN_TYPE 1.
        StringBuffer buff = new StringBuffer();
        buff.append(" SELECT LEVEL AS N_LEVEL,                             ");
        buff.append(" A.C_FUN_CODE,C_FUN_NAME,C_ICO_FILE,                  ");
        buff.append(" C_FUN_CODE_P,C_SRC_MARK,C_DV_FUN_TYPE,               ");
        buff.append(" C_DV_FUN_CLS, C_DV_FUN_LEVEL,N_ORDER,                ");
        buff.append(" C_COMP_FILE,C_FUN_PARAMS,C_DV_STATE,                 ");
        buff.append(" C_DESC,1 AS N_CHECK_STATE,' ' AS C_UPDATE_BY,        ");
        buff.append(" ' ' AS C_UPDATE_TIME,' ' AS C_CHECK_BY,              ");
        buff.append(" ' ' AS C_CHECK_TIME,N_CHECK,N_LOCK,N_RECYCLE,        ");
        buff.append(" N_USER,C_IDEN,C_APP_CODE,C_DV_MENU_CLS,              ");
        buff.append(" C_DV_SHOW_TYPE,CASE WHEN C_DV_FUN_TYPE IN ('MEU_FUN',");
        buff.append("'MEU_SYS','MEU_START') THEN 1 ELSE 0 END AS N_FUN_TYPE,           ");
        buff.append(" 'SYS' AS C_DV_APP_CLS,A.N_EXPIRE_DAYS,A.C_LIC_TYPE   ");
        buff.append(" FROM v_s_fun A , (SELECT distinct C_FUN_CODE FROM v_s_fun CONNECT BY C_FUN_CODE = PRIOR C_FUN_CODE_P START WITH C_FUN_CODE IN(SELECT ID_D_FUN_ID FROM R_D_FUN_CODE)) B                                     ");
        buff.append(" WHERE  A.C_FUN_CODE = B.C_FUN_CODE                      ");
        buff.append(" CONNECT BY PRIOR A.C_FUN_CODE = A.C_FUN_CODE_P       ");
        buff.append(" START WITH A.C_FUN_CODE_P = '[root]'                 ");
        buff.append(" AND A.C_FUN_CODE IN ('MGR', 'SYS', 'HLP')                   ");
        buff.append(" UNION                                                ");
        buff.append(" SELECT N_LEVEL,A.C_FUN_CODE,                         ");
        buff.append("NVL(A.C_FUN_NAME,B.C_FUN_NAME) C_FUN_NAME,            ");
        buff.append("NVL(TRIM(A.C_ICO_FILE),B.C_ICO_FILE) AS C_ICO_FILE,   ");
        buff.append(" A.C_FUN_CODE_P,B.C_SRC_MARK,B.C_DV_FUN_TYPE,         ");
        buff.append(" B.C_DV_FUN_CLS,B.C_DV_FUN_LEVEL,A.N_ORDER,           ");
        buff.append(" B.C_COMP_FILE,B.C_FUN_PARAMS,NVL(B.C_DV_STATE,'ENAB'),");
		buff.append(" B.C_DESC,1 AS N_CHECK_STATE,' ' AS C_UPDATE_BY,      ");
		buff.append(" ' ' AS C_UPDATE_TIME,' ' AS C_CHECK_BY,              ");
		buff.append(" ' ' AS C_CHECK_TIME,B.N_CHECK,B.N_LOCK,              ");
		buff.append(" B.N_RECYCLE,B.N_USER,A.C_IDEN,B.C_APP_CODE,          ");
		buff.append(" B.C_DV_MENU_CLS,B.C_DV_SHOW_TYPE, A.N_FUN_TYPE,      ");
		buff.append(" A.C_DV_APP_CLS,B.N_EXPIRE_DAYS,B.C_LIC_TYPE          ");
		buff.append(" FROM (SELECT LEVEL AS N_LEVEL, AA.*                  ");
		buff.append(" FROM T_S_FUN_CUSTOM AA                               ");
		buff.append(" WHERE (\t\t\t\t\t\t\t\t\t\t\t   ");
		buff.append(" AA.C_FUN_CODE IN (SELECT ID_D_FUN_ID FROM R_D_FUN_CODE)            ");
		buff.append("  OR AA.N_FUN_TYPE = 0) AND AA.C_DV_APP_CLS='FUN_APP' ");
		// Has eight placeholders, in text order: plan code and N_DEFAULT for the 'FUN_APP' CONNECT
		// BY, the same pair for its START WITH, then the same four for 'FUN_BIZ'. JDBC
		// placeholders are positional, so each pair must be bound again at every position.
		buff.append(" CONNECT BY NOCYCLE PRIOR AA.C_FUN_CODE = AA.C_FUN_CODE_P     ");
		buff.append(" AND AA.C_DV_APP_CLS = 'FUN_APP' AND AA.C_PLAN_CODE=? AND AA.N_DEFAULT = ? ");
		buff.append(" START WITH AA.C_FUN_CODE_P = '[root]'                ");
		buff.append(" AND AA.C_DV_APP_CLS = 'FUN_APP' AND AA.C_PLAN_CODE=? AND AA.N_DEFAULT = ? ");
		buff.append(" UNION                                                ");
		buff.append(" SELECT LEVEL AS N_LEVEL, BB.*                        ");
		buff.append(" FROM T_S_FUN_CUSTOM BB                               ");
		buff.append(" WHERE (\t\t\t\t\t\t\t\t\t\t\t   ");
		buff.append(" BB.C_FUN_CODE IN (SELECT ID_D_FUN_ID FROM R_D_FUN_CODE)            ");
		buff.append("  OR BB.N_FUN_TYPE = 0) AND BB.C_DV_APP_CLS='FUN_BIZ' ");
		buff.append(" CONNECT BY NOCYCLE PRIOR BB.C_FUN_CODE = BB.C_FUN_CODE_P     ");
		buff.append(" AND BB.C_DV_APP_CLS = 'FUN_BIZ' AND BB.C_PLAN_CODE=? AND BB.N_DEFAULT = ? ");
		buff.append(" START WITH BB.C_FUN_CODE_P = '[root]'  AND           ");
		buff.append(" BB.C_DV_APP_CLS = 'FUN_BIZ' AND BB.C_PLAN_CODE=? AND BB.N_DEFAULT = ? ) A  ");
		buff.append(" LEFT JOIN v_s_fun B ON A.C_FUN_CODE = B.C_FUN_CODE   ");
		buff.append(" ORDER BY N_LEVEL, N_ORDER                            ");
        return buff.toString();
    }

    /**
     * 返回通用报表的所有权限
     */
    public String getCommonReportSQL(String postCodes){
        // Has no placeholders: the post codes pass through SqlUtil.getInParams, and the result is
        // inlined between single quotes in an IN list. A report row from T_S_FUN_REPORT is kept
        // when its code is listed in R_D_FUN_CODE or its n_fun_type is 0. The left join keeps
        // report rows with no matching V_S_FUN row; their state then defaults to 'ENAB'. DISTINCT
        // collapses rows that repeat identically across posts.
        StringBuffer buff = new StringBuffer();
        buff.append(" SELECT distinct A.C_FUN_CODE,A.C_FUN_NAME,B.C_ICO_FILE,                    ");
        buff.append(" A.C_FUN_CODE_P,B.C_SRC_MARK,B.C_DV_FUN_TYPE,                       ");
        buff.append(" B.C_DV_FUN_CLS, B.C_DV_FUN_LEVEL,A.N_ORDER,                        ");
        buff.append(" B.C_COMP_FILE,B.C_FUN_PARAMS,NVL(B.C_DV_STATE,'ENAB') AS C_DV_STATE,");
        buff.append(" B.C_DESC,1 AS N_CHECK_STATE,' ' AS C_UPDATE_BY,                    ");
        buff.append(" ' ' AS C_UPDATE_TIME,' ' AS C_CHECK_BY,                            ");
        buff.append(" ' ' AS C_CHECK_TIME,B.N_CHECK,B.N_LOCK,B.N_RECYCLE,                ");
        buff.append(" B.N_USER,B.C_APP_CODE,B.C_DV_MENU_CLS,                    ");
        buff.append(" B.C_DV_SHOW_TYPE,A.N_FUN_TYPE AS N_FUN_TYPE,                       ");
        buff.append(" ' ' AS C_DV_APP_CLS                                                ");
        buff.append(" FROM T_S_FUN_REPORT A                                              ");
        buff.append("   LEFT JOIN v_s_fun B                                              ");
        buff.append("     ON A.C_FUN_CODE = B.C_FUN_CODE                                 ");
        buff.append("  WHERE (A.C_FUN_CODE IN (SELECT ID_D_FUN_ID FROM R_D_FUN_CODE) OR A.n_fun_type = 0) ");
        buff.append("  AND A.C_POST_CODE in ('").append(SqlUtil.getInParams(postCodes)).append("')").append(" ORDER BY N_ORDER                            ");
        return buff.toString();
    }

    /**
     * Walks upward from each function with n_recycle '1' and state 'ENAB', returning those
     * functions and all their ancestors. DISTINCT drops copies reached more than once. Example:
     * siblings B1 and B2 that are both recyclable under A yield A once, not twice. LEVEL is not
     * selected, so the copies are identical rows and collapse.
     */
    public String getRecycleSql(){
        StringBuffer buff = new StringBuffer();
        buff.append(" select distinct * from v_s_fun start with ");
        buff.append(" c_fun_code in(select c_fun_code from v_s_fun where n_recycle = '1' AND C_DV_STATE = 'ENAB') ");
        buff.append(" connect by c_fun_code =  prior c_fun_code_p ");
        return buff.toString();
    }

    /**
     * Binds one post code and returns the 'ENAB' functions that have no row for that post in
     * t_s_Post_Rights. The auth-org condition is added only when the filter exists, its code is
     * non-empty and getN_AUTHORG() is above 0. Otherwise no organisation condition is applied.
     */
    public String getNotInPostSysFunSql(AuthOrgFilter filter){
        StringBuffer buf = new StringBuffer();
        buf.append("select * from v_s_fun f where (f.c_dv_state ='ENAB' and f.c_fun_code not in (select c_FUN_CODE from t_s_Post_Rights pr where pr.c_post_code =?))");
        if(null!=filter && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode())&& filter.getN_AUTHORG()>0){
            // Rows with a null auth org always pass; other rows pass when their org lies in the
            // T_S_AUTH_ORG subtree that starts at the filter's org. The N_CHECK_STATE = 1 test
            // runs after that walk, so an org under an unchecked parent is still included, while
            // the unchecked org itself is not. The filter's code is inlined with each single quote
            // doubled, as in the class query above.
            buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
            buf.append(" select aoc.C_AUTH_ORG_CODE ");
            buf.append(" from T_S_AUTH_ORG aoc");
            buf.append(" where aoc.N_CHECK_STATE = 1 ");
            buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+filter.getAuthOrgCode().replace("'", "''")+"' ");
            buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        return buf.toString();
    }
    /**
     * 功能权限查询的查询sql
     * @return 查询sql
     */
    public String queryAllOperRightSql(){
        // Lists each function's rights, looking up the operation value in T_S_OPER_VALUE by
        // operation type. The left join keeps a right whose type has no value row; its
        // c_OPER_VALUE is then null.
        return "select fr.c_fun_code, ov.c_oper_value c_OPER_VALUE from V_s_fun_rights fr left join T_S_OPER_VALUE ov on fr.c_dv_oper_type = ov.c_oper_code ";
    }



    /**
     * Which placeholders exist depends on paramList. A collection for table(?) comes first when
     * the list contains "ARRAY_C_DV_FUN_CLS", then a name fragment when it contains "C_FUN_NAME";
     * neither, either or both may be present. The auth-org filter is inlined the same way as in
     * the post query above. Only 'ENAB' rows are returned.
     */
    public String getAllDataSql(List<String> paramList,AuthOrgFilter filter) {
        StringBuffer buf = new StringBuffer();
        buf.append(" select level as N_LEVEL, ");
        buf.append("        a.C_FUN_CODE, ");
        buf.append("        C_FUN_NAME, ");
        buf.append("        C_ICO_FILE, ");
        buf.append("        C_FUN_CODE_P, ");
        buf.append("        C_SRC_MARK, ");
        buf.append("        C_DV_FUN_TYPE, ");
        buf.append("        C_DV_FUN_CLS, ");
        buf.append("        C_DV_FUN_LEVEL, ");
        buf.append("        N_ORDER, ");
        buf.append("        C_COMP_FILE, ");
        buf.append("        C_FUN_PARAMS, ");
        buf.append("        C_DV_STATE, ");
        buf.append("        C_DESC, ");
        buf.append("        (case ");
        buf.append("          when C_DV_STATE = 'ENAB' then ");
        buf.append("           1 ");
        buf.append("          else ");
        buf.append("           0 ");
        buf.append("        end) as N_CHECK_STATE, ");
        buf.append("        ' ' as C_UPDATE_BY, ");
        buf.append("        ' ' as C_UPDATE_TIME, ");
        buf.append("        ' ' as C_CHECK_BY, ");
        buf.append("        ' ' as C_CHECK_TIME, ");
        buf.append("        N_CHECK, ");
        buf.append("        N_LOCK, ");
        buf.append("        N_RECYCLE, ");
        buf.append("        N_USER ,C_IDEN, C_APP_CODE,C_DV_MENU_CLS,C_DV_SHOW_TYPE,N_EXPIRE_DAYS,C_LIC_TYPE ");
        buf.append("   From V_S_FUN a ");
        buf.append("  where C_DV_STATE = 'ENAB'  ");
        if (paramList.contains("ARRAY_C_DV_FUN_CLS")) {
            buf.append("AND C_DV_FUN_CLS IN (SELECT * FROM table(?))");
        }
        if(null!=filter && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode())&& filter.getN_AUTHORG()>0){
            buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
            buf.append(" select aoc.C_AUTH_ORG_CODE ");
            buf.append(" from T_S_AUTH_ORG aoc");
            buf.append(" where aoc.N_CHECK_STATE = 1 ");
            buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+filter.getAuthOrgCode().replace("'", "''")+"' ");
            buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        // With a name search the walk runs upward. It starts at every enabled function whose name
        // contains the bound text and climbs through its parents, so the result is the matches
        // plus their ancestors. LEVEL counts from the match: C under B under A gives C at 1, B at
        // 2 and A at 3, and ordering by Level lists matches first. An ancestor shared by two
        // matches is returned once per match. Any % or _ in the bound text still acts as a LIKE
        // wildcard.
        if (paramList.contains("C_FUN_NAME")) {
            buf.append(" Connect by prior a.C_FUN_CODE_P = a.C_FUN_CODE ");
            buf.append("  start with a.C_Fun_Code in (select C_FUN_CODE from V_S_FUN where C_DV_STATE = 'ENAB' and C_FUN_NAME like '%'|| ? ||'%') ");
        }else{
            buf.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P ");
               buf.append("  start with a.C_Fun_Code_P = '[root]' ");
        }
        buf.append("  order by Level, a.N_Order ");
        return buf.toString();
    }

    /**
     * Returns a flat list of the non-'DISB' functions whose codes are in the bound collection.
     * Unlike getAllDataByCodesSql there is no tree walk, so rows carry no level and no chain to
     * '[root]' is required.
     */
    public String getDataListByCodes() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append("select * from V_S_FUN a where a.C_DV_STATE !='DISB' and C_FUN_CODE in (select * from table(?))");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 查询功能日志权限控制数据
     * @return 日志权限控制数据
     */
    public String getQueryDbRightDataSql(){
        // Returns one row per function and operation type: the left join repeats a function for
        // each of its rights and keeps a function with no rights once, with C_DV_OPER_TYPE null.
        // It has no placeholders and reads T_S_FUN with no state filter.
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT A.C_FUN_CODE, A.C_FUN_NAME, A.C_FUN_CODE_P, A.C_DV_FUN_CLS, A.N_ORDER, A.C_ICO_FILE, B.C_DV_OPER_TYPE ");
        sb.append(" FROM T_S_FUN A ");
        sb.append(" LEFT JOIN V_s_fun_rights B ");
        sb.append(" ON A.C_FUN_CODE = B.C_FUN_CODE ");
        return sb.toString();
    }

    /**
     * 删除功能权限sql
     * @return 删除权限sql
     */
    public String buildOperaDelectSql(){
        // Removes a single right; it binds the function code first and the operation type second.
        StringBuffer sb = new StringBuffer();
        sb.append(" DELETE FROM T_S_FUN_RIGHTS ");
        sb.append(" WHERE  C_FUN_CODE = ? ");
        sb.append(" AND C_DV_OPER_TYPE = ? ");
        return sb.toString();
    }

    /**
     * 修改功能sql
     * @return 修改功能sql
     */
    public String buildFunUpdateSql(Map<String, String> map){
        // The map's keys become column names verbatim, in the map's iteration order. The caller
        // must bind one value per entry in that same order, then the function code for the WHERE.
        // An empty map returns null instead of an UPDATE with no SET columns, so callers must
        // handle null. Example: keys C_FUN_NAME and N_ORDER produce SET C_FUN_NAME = ? , N_ORDER =
        // ? , and the trailing separator is then passed to delLastSplitMark.
        if(map.size() == 0){ //防止出现UPDATE语句中没有SET字段
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(" UPDATE T_S_FUN ");
        sb.append(" SET ");
        for(Map.Entry<String, String> entry : map.entrySet()){
            sb.append(entry.getKey() + " = ? , ");
        }
        StringUtil.delLastSplitMark(sb, " , ");
        sb.append(" WHERE  C_FUN_CODE = ? ");
        return sb.toString();
    }

    /**
     * 根据用户代码、所有postCode，查询所有有权限的tab页功<br>
     * 能，userCode和postCode同时存在，任意一个都行
     * @return 查询所有有权限的tab页功能
     */
    public String getReportListByUserAndPosts() {
        // Has two placeholders: the user code, then a collection of post codes for table(?). A
        // post is used only if T_S_USER_RELA links it to that user and it appears in the
        // collection. The functions granted to those posts' roles are returned from T_S_FUN when
        // their state is 'ENAB'.
        StringBuffer buf = new StringBuffer();
        buf.append(" select * ");
        buf.append(" \t from T_S_FUN ");
        buf.append(" \t where c_fun_code in ");
        buf.append(" \t   (select distinct C_FUN_Code ");
        buf.append(" \t\t   from T_S_ROLE_RELA rr ");
        buf.append(" \t\twhere c_ROLE_code in ");
        buf.append(" \t\t  (select c_role_code ");
        buf.append(" \t\t from T_S_POST_RELA pr ");
        buf.append(" \t\t where c_post_code in ");
        buf.append(" \t (select distinct C_POST_CODE ");
        buf.append(" \t\t  from T_S_USER_RELA ur ");
        buf.append(" \t\t   where c_user_code = ? ");
        buf.append(" \t\t  and C_POST_code IN (SELECT * FROM table(?)) ))) ");
        buf.append(" \t\t  and c_dv_state = 'ENAB' ");
        return buf.toString();
    }

    /**
     * 批量删除功能
     * @return 删除功能
     */
    public String getBatchDeleteFunSql(){
        // Permanently deletes the t_s_fun row whose code is bound, unlike the flagging update
        // above, which keeps the row. This statement touches only t_s_fun; rights rows are removed
        // by their own statement, getBatchDeleteFunRightsSql.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from t_s_fun ");
        sqlBuff.append(" where c_fun_code = ?");
        return sqlBuff.toString();
    }

    /**
     * 根据功能代码与操作员得到职位代码
     * @return
     */
    public String getPostCodesByCond(){
        // Has three placeholders: the function code, then the user code twice. It returns the
        // distinct posts whose roles grant that function and that the user holds, either directly
        // through t_s_user_rela or through a t_s_bail row valid at SYSDATE. Both sources require
        // N_CHECK_STATE '1'. UNION ALL is enough here because EXISTS needs only one matching row.
        StringBuffer buff = new StringBuffer();
        buff.append(" select distinct(a.c_post_code) ");
        buff.append(" from t_s_post_rela a ");
        buff.append(" left join t_s_role_rela b on a.c_role_code = b.c_role_code ");
        buff.append(" \twhere b.c_fun_code = ? ");
        buff.append(" \tand exists ");
        buff.append(" \t(select 1 from ( ");
        buff.append(" \t\tselect c.c_post_code from t_s_user_rela c ");
        buff.append(" \t\t\twhere c.c_user_code = ? and c.N_CHECK_STATE = '1' ");
        buff.append(" \t\tunion all ");
        buff.append(" \t\tselect d.c_post_code from t_s_bail d ");
        // SYSDATE includes the time of day and BETWEEN is inclusive at both ends, so a row whose
        // d_end is a date at midnight stops matching right after that moment.
        buff.append(" \t\t\twhere d.c_user_code = ? and d.N_CHECK_STATE = '1' and SYSDATE BETWEEN d.d_start AND d.d_end ");
        buff.append(" \t\t) t ");
        buff.append(" \t\twhere t.c_post_code = a.c_post_code ");
        buff.append(" \t) ");
        return buff.toString();
    }

    /**
     * Takes the same three placeholders and returns the same kind of result as the previous
     * method, from different tables. Function rights come directly from t_s_post_rights rows with
     * N_CHECK_STATE '1', and direct posts come from t_s_user_post. Delegated posts come from
     * t_s_replace_post, where the user is C_TRUSTEE and SYSDATE lies between D_BGEIN and D_END.
     */
    public String getPostCodesByCondNew(){
        StringBuffer buff = new StringBuffer();
        buff.append(" select distinct(a.c_post_code) ");
        buff.append(" from t_s_post_rights a ");
        buff.append(" \twhere a.c_fun_code = ? and a.N_CHECK_STATE = '1' ");
        buff.append(" \tand exists ");
        buff.append(" \t(select 1 from ( ");
        buff.append(" \t\tselect c.c_post_code from t_s_user_post c ");
        buff.append(" \t\t\twhere c.c_user_code = ? and c.N_CHECK_STATE = '1' ");
        buff.append(" \t\tunion all ");
        buff.append(" \t\tselect d.c_post_code from t_s_replace_post d ");
        buff.append(" \t\t\twhere d.C_TRUSTEE = ? and d.N_CHECK_STATE = '1' and SYSDATE BETWEEN d.D_BGEIN AND d.D_END ");
        buff.append(" \t\t) t ");
        buff.append(" \t\twhere t.c_post_code = a.c_post_code ");
        buff.append(" \t) ");
        return buff.toString();
    }

    /**
     * 根据WEB功能分类获取功能树
     * @return
     */
    public String getFunByFunClsSql(){
        // Builds the 'WEB' function tree from an inline view that merges V_S_FUN with
        // T_S_FUN_FUNCTION for C_URL and with T_S_FUN_EXTEND for overrides. Through NVL, an extend
        // row can replace the application code, icon, parent code and class. The filter and the
        // tree walk use the replaced values, so an extend row can move a function under another
        // parent or into or out of the 'WEB' class. There are no placeholders.
        StringBuilder buf = new StringBuilder();
        buf.append(" select level as N_LEVEL, C_FUN_CODE,C_FUN_NAME,C_APP_CODE,C_ICO_FILE,C_FUN_CODE_P,C_SRC_MARK,C_DV_FUN_TYPE,C_DV_FUN_CLS,");
        buf.append(" C_DV_FUN_LEVEL,C_COMP_FILE,C_FUN_PARAMS,C_DV_STATE,C_DESC,N_CHECK_STATE, C_UPDATE_BY,C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,");
        buf.append(" N_CHECK,N_LOCK,N_RECYCLE,N_USER,C_IDEN, C_DV_MENU_CLS,C_URL,C_DV_SHOW_TYPE,N_EXPIRE_DAYS,C_LIC_TYPE,norder ");
        buf.append(" from ( ");
        buf.append(" select a.C_FUN_CODE, ");
        buf.append("        C_FUN_NAME, ");
        buf.append("        NVL(e.C_APP_CODE, a.C_APP_CODE) C_APP_CODE, ");
        buf.append("        NVL(e.C_ICO_FILE, a.C_ICO_FILE) C_ICO_FILE, ");
        buf.append("        NVL(e.C_FUN_CODE_P, a.C_FUN_CODE_P) C_FUN_CODE_P, ");
        buf.append("        C_SRC_MARK, ");
        buf.append("        C_DV_FUN_TYPE, ");
        buf.append("        NVL(e.C_DV_FUN_CLS, a.C_DV_FUN_CLS) C_DV_FUN_CLS, ");
        buf.append("        C_DV_FUN_LEVEL, ");
        buf.append("        N_ORDER, ");
        buf.append("        C_COMP_FILE, ");
        buf.append("        C_FUN_PARAMS, ");
        buf.append("        C_DV_STATE, ");
        buf.append("        C_DESC, ");
        buf.append("        1 as N_CHECK_STATE, ");
        buf.append("        ' ' as C_UPDATE_BY, ");
        buf.append("        ' ' as C_UPDATE_TIME, ");
        buf.append("        ' ' as C_CHECK_BY, ");
        buf.append("        ' ' as C_CHECK_TIME, ");
        buf.append("        N_CHECK, ");
        buf.append("        N_LOCK, ");
        buf.append("        N_RECYCLE, ");
        buf.append("        N_USER, ");
        buf.append("        a.C_IDEN, ");
        buf.append("        C_DV_MENU_CLS, ");
        buf.append("        b.C_URL, ");
        // N_Order is exposed again as norder because the outer query sorts by it. Unquoted Oracle
        // identifiers are case-insensitive, so o.NOrder resolves to this column.
        buf.append("        C_DV_SHOW_TYPE ,N_EXPIRE_DAYS,C_LIC_TYPE,a.N_Order norder ");
        buf.append("   From v_s_fun a ");
        buf.append(" LEFT JOIN T_S_FUN_FUNCTION b ON a.C_IDEN = b.C_ID_RELA");
        buf.append(" LEFT JOIN T_S_FUN_EXTEND e ON e.C_FUN_CODE = a.C_FUN_CODE");
        buf.append(" ) o ");
        buf.append("  where  o.C_DV_STATE != 'DISB' AND o.c_dv_fun_cls = 'WEB' ");
        buf.append(" Connect by prior o.C_FUN_CODE = o.C_FUN_CODE_P ");
        buf.append("  start with o.C_Fun_Code_P = '[root]' ");
        buf.append("  order by Level, o.NOrder ");
        return buf.toString();
    }

    /**
     * Binds one collection of starting codes and walks down from them in T_S_FUN. Each listed code
     * is at level 1 and its descendants follow. The 'DISB' filter runs after the walk, so
     * descendants of a disabled starting node still appear. A code listed together with one of its
     * ancestors is returned twice, once per walk.
     */
    public String getDataByCodePs() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" select level as N_LEVEL, ");
        buf.append(" a.C_FUN_CODE,C_FUN_NAME, ");
        buf.append(" C_ICO_FILE,C_FUN_CODE_P, ");
        buf.append(" C_SRC_MARK,C_DV_FUN_TYPE, ");
        buf.append(" C_DV_FUN_CLS,C_DV_FUN_LEVEL, ");
        buf.append(" N_ORDER,C_COMP_FILE, ");
        buf.append(" C_FUN_PARAMS,C_DV_STATE, ");
        buf.append(" C_DESC,1 as N_CHECK_STATE, ");
        buf.append(" ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append(" ' ' as C_CHECK_BY,' ' as C_CHECK_TIME, ");
        buf.append(" N_CHECK,N_LOCK,N_RECYCLE, ");
        buf.append(" N_USER,C_IDEN, C_APP_CODE,C_DV_MENU_CLS,C_DV_SHOW_TYPE From T_S_FUN a ");
        buf.append(" where a.C_DV_STATE !='DISB' ");
        buf.append(" Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P ");
        buf.append(" start with a.C_FUN_CODE in (select * from table(?)) ");
        buf.append(" order by Level,a.N_Order ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * Returns the operation types of the function code bound to its only placeholder, one row per
     * rights entry.
     */
    public String getAllOpersByFunCode() {
        return "select C_DV_OPER_TYPE from t_s_fun_rights where C_FUN_CODE = ? ";
    }
}
