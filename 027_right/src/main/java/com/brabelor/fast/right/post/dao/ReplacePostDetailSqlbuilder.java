/*
 * Provides table and column names for T_S_REPLACE_POST_DETAIL and builds the permission queries
 * used by ReplacePostDetailDao. Three custom builders each return three UNION ALL branches over
 * T_S_POST_RIGHTS joined to T_S_REPLACE_POST on post code. The branches keep only records with
 * n_check_state above zero and filter on n_type and on today's date. The date is written into the
 * SQL as a literal each time the builder is called. Trustee branches return the right's operation
 * value unchanged; the trustor branch prefixes it with '-'.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 临时及长期代岗功能明细-获取功能的权限
 */
public class ReplacePostDetailSqlbuilder implements SQLBuilder {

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
        // Resolved through the DBNameResolver rather than hard-coded, unlike the SELECT and DELETE
        // strings below.
        return dbNameResolver.getTableName(ReplacePostDetailTableName.t_s_replace_post_detail);
    }

    /**
     *  获取列名称
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver,String name) {
        try {
            // An unknown or null property name makes valueOf throw. The catch returns an empty
            // string for it, and for any resolver failure.
            return dbNameResolver.getColumnName(ReplacePostDetailColumnName.valueOf(name));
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
        // Ignores paraNameList and has no WHERE clause, so it selects the whole table.
        return "SELECT * FROM T_S_REPLACE_POST_DETAIL";
    }

    /**
     * 条件查询总数时语句
     */
    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        // The count form also ignores its parameters.
        return "SELECT COUNT(1) FROM T_S_REPLACE_POST_DETAIL";
    }
    /**
     * 根据代岗计划的编号获取权限
     */
    public String queryPostReplaceFuncByReplaceId( ) {
        // Bound by ReplacePostDetailDao with the plan identifier as parameter 1.
        return "SELECT * FROM T_S_REPLACE_POST_DETAIL where C_IDEN_REAL = ?";
    }
    /**
     * 删除代岗的权限明细
     */
    public String deleteReplacePostDetailsByReplacePostId( ) {
        // Run by the DAO on a connection the caller provides.
        return "DELETE FROM T_S_REPLACE_POST_DETAIL where C_IDEN_REAL = ?";
    }

    /**
     * 根据user_code 获取岗位权限  --长期和临时的
     */
    public String queryFuncByUserCodeAndPostCode() {
        // Formats the current clock time as yyyy/MM/dd, matching the to_date mask below. The text
        // is rebuilt on every call, so a cached copy would keep filtering on the day it was built.
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        StringBuffer sqlBuff = new StringBuffer();
        // 代岗人查询代理人权限
        sqlBuff.append(" select a.c_iden,b.c_iden as c_iden_real,a.c_fun_code,a.c_oper_value as c_oper_value,c.c_fun_name ");
        // Pulls every right of the post named in the replacement record, and takes the function
        // name from v_s_fun. Rights with no matching v_s_fun row are dropped by this inner join.
        sqlBuff.append(" from T_S_POST_RIGHTS a ,T_S_REPLACE_POST b,v_s_fun c where a.c_post_code = b.c_post_code and a.c_fun_code = c.c_fun_code ");
        sqlBuff.append("  and b.c_trustee = ? and b.c_post_code = ?  ");
        // BETWEEN is inclusive, so a record whose begin or end date is today still qualifies.
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') between b.D_BGEIN and b.D_END ) ");
        // n_type 0 rows apply only inside their begin-to-end window.
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 0 "); //对应toPost为当前人；日期在开始结束日期区间内的权限
        sqlBuff.append(" UNION ALL ");
        sqlBuff.append(" select a.c_iden,b.c_iden as c_iden_real,a.c_fun_code,a.c_oper_value as c_oper_value,c.c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a ,T_S_REPLACE_POST b,v_s_fun c where a.c_post_code = b.c_post_code and a.c_fun_code = c.c_fun_code ");
        sqlBuff.append("  and b.c_trustee = ? and b.c_post_code = ?  ");
        // For n_type 1, only the begin date is checked, so the trustee keeps these rights after
        // D_END as well.
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= b.D_BGEIN  ) ");//对应toPost为当前人；日期大于等于开始日期的权限（不管结束日期）
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 1");
        sqlBuff.append(" UNION ALL ");
        // 被代岗人的权限
        sqlBuff.append(" select a.c_iden,b.c_iden as c_iden_real,a.c_fun_code,'-'||a.c_oper_value as c_oper_value,c.c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a ,T_S_REPLACE_POST b,v_s_fun c where a.c_post_code = b.c_post_code and a.c_fun_code = c.c_fun_code ");
        sqlBuff.append("  and b.c_trustor = ? and b.c_post_code = ?  ");
        // Trustor rows appear only once today is on or after D_END, and only for n_type 1 records.
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= b.D_END  ) "); //对应fromPost为当前人；日期大于等于结束日期的权限
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 1");
        return sqlBuff.toString();
    }
    /**
     * 根据user_code和岗位编码 以及功能编码 获取岗位权限
     */
    public String queryFuncByUserCodeAndPostCodeForFuns() {
        // The date literal is computed here in the same way as in the other builders, so it
        // reflects the day of the call.
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        StringBuffer sqlBuff = new StringBuffer();
        // 代岗人查询代理人权限
        sqlBuff.append(" select a.c_iden,b.c_iden as c_iden_real,a.c_fun_code,a.c_oper_value as c_oper_value,'' as c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a, T_S_REPLACE_POST b where a.c_post_code = b.c_post_code");
        sqlBuff.append("  and b.c_trustee = ? and b.c_post_code = ?  ");
        // table(?) turns the bound collection into rows, so only rights whose function code is in
        // funCodes are kept. Each of the three branches has its own array placeholder.
        sqlBuff.append("  and a.c_fun_code in (select * from table(?))  ");
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') between b.D_BGEIN and b.D_END ) ");
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 0 ");  //对应toPost为当前人；日期在开始结束日期区间内的权限
        sqlBuff.append(" UNION ALL ");
        sqlBuff.append(" select a.c_iden,b.c_iden as c_iden_real,a.c_fun_code,a.c_oper_value as c_oper_value,'' as c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a, T_S_REPLACE_POST b where a.c_post_code = b.c_post_code");
        sqlBuff.append("  and b.c_trustee = ? and b.c_post_code = ?  ");
        sqlBuff.append("  and a.c_fun_code in (select * from table(?))  ");
        // Same open-ended start-date rule as the unfiltered query, now limited to the requested
        // function codes.
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= b.D_BGEIN  ) ");//对应toPost为当前人；日期大于等于开始日期的权限（不管结束日期）
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 1");
        sqlBuff.append(" UNION ALL ");
        // 被代岗人的权限
        sqlBuff.append(" select a.c_iden,b.c_iden as c_iden_real,a.c_fun_code,'-'||a.c_oper_value as c_oper_value,'' as c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a, T_S_REPLACE_POST b where a.c_post_code = b.c_post_code");
        sqlBuff.append("  and b.c_trustor = ? and b.c_post_code = ?  ");
        sqlBuff.append("  and a.c_fun_code in (select * from table(?))  ");
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= b.D_END  ) "); //对应fromPost为当前人；日期大于等于结束日期的权限
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 1");
        return sqlBuff.toString();
    }
    /**
     * 用户和功能点获取功能信息
     */
    public String queryFuncByUserCodeAndFunCode() {
        // The date is fixed at the moment this string is built.
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        StringBuffer sqlBuff = new StringBuffer();
        // 代岗人查询代理人权限
        sqlBuff.append(" select a.c_iden,b.c_post_code,b.c_iden as c_iden_real,a.c_fun_code,a.c_oper_value as c_oper_value,c.c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a ,T_S_REPLACE_POST b,v_s_fun c where a.c_post_code = b.c_post_code and a.c_fun_code = c.c_fun_code ");
        // The second placeholder is matched against a.c_fun_code, so rights are collected across
        // every post the user stands in for.
        sqlBuff.append("  and b.c_trustee = ? and a.c_fun_code = ?  ");
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') between b.D_BGEIN and b.D_END ) ");
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 0 "); //对应toPost为当前人；日期在开始结束日期区间内的权限
        sqlBuff.append(" UNION ALL ");
        sqlBuff.append(" select a.c_iden,b.c_post_code,b.c_iden as c_iden_real,a.c_fun_code,a.c_oper_value as c_oper_value,c.c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a ,T_S_REPLACE_POST b,v_s_fun c where a.c_post_code = b.c_post_code and a.c_fun_code = c.c_fun_code ");
        sqlBuff.append("  and b.c_trustee = ? and a.c_fun_code = ?  ");
        // n_type 1 trustee rows need only today on or after D_BGEIN.
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= b.D_BGEIN  ) ");//对应toPost为当前人；日期大于等于开始日期的权限（不管结束日期）
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 1");
        sqlBuff.append(" UNION ALL ");
        // 被代岗人的权限
        sqlBuff.append(" select a.c_iden,b.c_post_code,b.c_iden as c_iden_real,a.c_fun_code,'-'||a.c_oper_value as c_oper_value,c.c_fun_name ");
        sqlBuff.append(" from T_S_POST_RIGHTS a ,T_S_REPLACE_POST b,v_s_fun c where a.c_post_code = b.c_post_code and a.c_fun_code = c.c_fun_code ");
        // Matches records where the user is the trustor, for the given function code, across all
        // posts.
        sqlBuff.append("  and b.c_trustor = ? and a.c_fun_code = ?  ");
        sqlBuff.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= b.D_END  ) "); //对应fromPost为当前人；日期大于等于结束日期的权限
        sqlBuff.append(" AND b.n_check_state > 0  and n_type = 1");
        return sqlBuff.toString();
    }
}
