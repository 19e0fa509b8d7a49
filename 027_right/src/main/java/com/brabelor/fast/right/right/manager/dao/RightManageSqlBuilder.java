/*
 * Builds the SQL strings a DAO runs for user–post–portfolio relations (t_s_user_rela) and for the
 * post, function and data-right tables around them. Each method returns text with ? placeholders,
 * and the caller binds values in the order the placeholders appear. Several builders take that
 * order from a list of parameter names through the shared getWhereSql helpers. Some builders reuse
 * others: the row query is the count query with its select list swapped by replaceFirst, and the
 * authorize variants append a restriction to the current context user's RIGHT posts. No fields are
 * kept, so every call starts from new buffers, and the framework-level methods get table names
 * from a DBNameResolver.
 */
package com.brabelor.fast.right.right.manager.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.YssUtil;

import java.util.List;

public class RightManageSqlBuilder implements SQLBuilder {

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
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, final String name) {
        // The property name goes unchanged to RightManageColumnName.valueOf, and the resolver maps
        // that result to the physical column name.
        return dbNameResolver.getColumnName(com.brabelor.fast.right.right.manager.dao.RightManageColumnName.valueOf(name));
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception {
        StringBuffer buf = new StringBuffer();
        StringBuffer whereBuf = new StringBuffer();
        String sql = "";
        
        // The conditions are built first because their length decides whether an AND clause is
        // added below.
        whereBuf = getWhereSql(whereBuf, paraNameList);

        // getQueryConditionSql looks for exactly " count(*) AS CNT " to turn this count into the
        // row query, so changing spacing or case here breaks that method.
        buf.append(" select count(*) AS CNT ");
        buf.append(" from t_s_user_rela a ");
        // The left join keeps relations whose post has no t_s_post row; their b columns come back
        // null.
        buf.append("   left join ( ");
        buf.append("     select * from t_s_post ");
        buf.append("   ) b on b.c_post_code = a.c_post_code ");
        buf.append("   WHERE a.C_USER_CODE IN (SELECT C_USER_CODE FROM T_S_USER ");
        buf.append("   ) ");
        // Example: names [C_USER_CODE, N_CHECK_STATE] give " a.C_USER_CODE = ? " because
        // N_CHECK_STATE is skipped, so only one value is bound here. An empty list adds nothing.
        if (whereBuf.length() > 0) {
            buf.append(" AND " + whereBuf);
        }
        buf.append("   and a.N_CHECK_STATE >= 0 ");
        sql = buf.toString();

        // The result was copied to sql before this, so clearing the buffers does not change what
        // is returned.
        StringUtil.clearStringBuffer(buf);
        StringUtil.clearStringBuffer(whereBuf);
        return sql;
    }

    public String getAuditSql(List<String> paraNameList) {
        StringBuffer buf = new StringBuffer();
        StringBuffer whereBuf = new StringBuffer();
        whereBuf = getWhereSql(whereBuf, paraNameList);

        // The three SET placeholders come before any from the list, so the DAO binds check state,
        // checker and check time first, then the condition values in list order.
        buf.append(" UPDATE t_s_user_rela A");
        buf.append(" SET ");
        buf.append(" A.N_CHECK_STATE = ?, ");
        buf.append(" A.C_CHECK_BY= ?, ");
        buf.append(" A.C_CHECK_TIME= ? ");

        if (whereBuf.length() > 0) {
            buf.append(" WHERE ").append(whereBuf);
        }
        return buf.toString();

    }

    public String getAuditSqlForAuthorize(List<String> paraNameList) {
        // getWhereAuthorize's text starts with " and", so it extends the WHERE built from
        // paraNameList. The current user code is written into the text rather than bound, so the
        // placeholder count stays the same as getAuditSql's.
        StringBuffer buf = new StringBuffer(getAuditSql(paraNameList));
        buf.append(getWhereAuthorize(paraNameList));
        return buf.toString();
    }

    private String getWhereAuthorize(List paraNameList) {
        StringBuffer buf = new StringBuffer();
        // The restriction is added unless the list holds both C_PORT_CODE and C_POST_CODE, matched
        // case-sensitively. Example: [C_POST_CODE, C_PORT_CODE, C_USER_CODE] adds nothing, while
        // [C_USER_CODE] adds it.
        if (!(paraNameList).contains("C_PORT_CODE")
            || !(paraNameList).contains("C_POST_CODE")) {
            // This limits rows to (post, portfolio) pairs that the current context user holds in a
            // post whose c_dv_post_type is 'RIGHT'.
            buf.append(" and (a.C_POST_CODE,a.C_PORT_CODE)");
            buf.append("  in (select C_POST_CODE,C_PORT_CODE from t_s_user_rela where c_user_code = '");
        buf.append(ContextFactory.getContext().getUserCode());
            buf
                .append("' and C_POST_CODE in (select c_post_code from t_s_post "
                        + "where c_dv_post_type = 'RIGHT'))");
        }
        return buf.toString();
    }

    /**
     * The pattern escapes the parentheses because replaceFirst reads it as a regex. Both the
     * pattern and the replacement keep their outer spaces, so " select count(*) AS CNT  from"
     * becomes " select  a.*,b.c_post_name  from", and the WHERE clause and placeholders stay
     * identical.
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {
        // The rows that getQueryConditionCountSql counts.
        return getQueryConditionCountSql(paraNameList).replaceFirst(" count\\(\\*\\) AS CNT ", " a.*,b.c_post_name ");
    }

    // 根据用户信息获取所属用户权限岗位信息的sql
    public String getQueryConditionSqlForAuthorize(List<String> paraNameList) {
        StringBuffer buf = new StringBuffer();
        StringBuffer whereBuf = new StringBuffer();
        String sql = "";
        // Conditions from the list go after the fixed restrictions, so their placeholders come
        // after the one from CURR_CORP_ORG_CODE.
        whereBuf = getWhereSql(whereBuf, paraNameList);

        buf.append(" select a.*,b.c_post_name ");
        buf.append(" from t_s_user_rela a ");
        buf.append("   left join ( ");
        buf.append("     select * from t_s_post ");
        buf.append("   ) b on b.c_post_code = a.c_post_code ");
        // The base restriction has no placeholder: the pair must be one that the current context
        // user holds in a RIGHT-type post, and that user's code is written in as a literal.
        buf.append(" where (a.C_POST_CODE,a.C_PORT_CODE)");
        buf
                .append("  in (select C_POST_CODE,C_PORT_CODE from t_s_user_rela where c_user_code = '");
        buf.append(ContextFactory.getContext().getUserCode());
        buf
                .append("' and C_POST_CODE in (select c_post_code from t_s_post "
                        + "where c_dv_post_type = 'RIGHT'))");

        // Without a C_USER_CODE condition, rows are narrowed to other users (the current user is
        // excluded) whose corporate organisation lies in the T_S_CORP_ORG tree walked with
        // Oracle's connect by.
        if (!(paraNameList).contains("C_USER_CODE")) {
            buf.append(" AND  a.C_USER_CODE IN (SELECT C_USER_CODE FROM T_S_USER ");
            buf.append("   WHERE C_CORP_ORG_CODE in (");
            buf
                    .append("select c_corp_org_code from T_S_CORP_ORG "
                            + " where N_CHECK_STATE >= 0 ");
            // With CURR_CORP_ORG_CODE the walk starts at the bound organisation, and this ? is the
            // first placeholder. Without it there is no start with, and Oracle then treats every
            // row as a root.
            if ((paraNameList).contains("CURR_CORP_ORG_CODE")) {
                buf.append("start with C_CORP_ORG_CODE = ? ");
            }
            buf.append(" connect by prior C_CORP_ORG_CODE = C_CORP_ORG_CODE_P ");
            buf.append("  )  AND C_USER_CODE <> '");
        buf.append(ContextFactory.getContext().getUserCode());
            buf.append("' ) AND ");
        }
        // This removes the trailing " AND " left after the user subquery, so the condition block
        // below can add its own separator. When the branch above was skipped, the text ends in
        // "'RIGHT'))" instead.
        StringUtil.delLastSplitMark(buf, " AND ");

        if (whereBuf.length() > 0) {
            buf.append(" AND " + whereBuf);
        }
        buf.append("   AND a.N_CHECK_STATE >= 0 ");
        // Rows come back with lower check states first, so unchecked state 0 comes before checked
        // state 1.
        buf.append(" order by a.N_CHECK_STATE asc ");
        sql = buf.toString();
        
        StringUtil.clearStringBuffer(buf);
        StringUtil.clearStringBuffer(whereBuf);
        return sql;
    }
    
    
    /**
     * 机构查询条件
     * 
     * @return
     */
    private String getAuthOrgWhereSql(List<String> paraNameList) {
        StringBuffer sb = new StringBuffer();

        // 当前权限机构
        String authOrgCode = YssUtil.getSessionAuthOrgCode();

        // The result is empty unless the session has an authorised organisation and the list names
        // N_AUTHORG. A non-empty result ends with " AND ", so a caller must follow it with a
        // condition or trim it.
        if (!StringUtil.IsNullOrEmpty(authOrgCode)
                && paraNameList.contains("N_AUTHORG")) { // 带前查询权限机构的查询条件

            sb.append(" exists ( ");
            sb.append(" select 1 from t_s_user u ");
            sb.append(" where u.c_user_code = a.c_user_code and u.c_auth_org_code in( ");
            // Inside this IN subquery the alias a names T_S_AUTH_ORG and hides the outer relation
            // alias. The outer a is referenced only one level up, in u.c_user_code =
            // a.c_user_code.
            sb.append("      select a.c_auth_org_code from T_S_AUTH_ORG a ");
            sb.append("      where a.N_CHECK_STATE = 1 ");
            // The session's organisation code is written in as a literal, so this fragment adds no
            // placeholder. Only checked (state 1) organisations in its subtree count.
            sb.append("      start with C_AUTH_ORG_CODE='" + authOrgCode + "'");
            sb.append("      connect by prior C_AUTH_ORG_CODE = C_AUTH_ORG_CODE_P) ");
            sb.append(" ) AND ");
        }
        return sb.toString();
    }

    public String getQueryConditionCountSqlAuthorize(List<String> paraNameList) {
        String sql = getQueryConditionSqlForAuthorize(paraNameList);
        // The pattern is a regex, so "." and "*" match loosely. The match starts at the first "a"
        // in the text, which is the "a" of "a.*" because " select " contains none. An "a" placed
        // earlier in the select text would move the match.
        sql = sql.replaceFirst("a.*,b.c_post_name", "count(*) AS CNT");

        return sql;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(RightManageTableName.recycle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // The Dele* builders below take their table name from this resolver lookup rather than
        // spelling it out.
        return dbNameResolver.getTableName(RightManageTableName.rightManage);
    }

    private StringBuffer getWhereSql(StringBuffer whereSqlBuf,
            List<String> paraNameList) {
        // One condition a name, in the order the DAO binds them: N_CHECK_STATE, the search type and
        // CURR_CORP_ORG_CODE (bound in the organisation walk) take none here; ARRAY_<column> an array.
        for (String fieldedName : paraNameList) {
            // The skipped names are compared without case, but the ARRAY_ prefix test below is
            // case-sensitive. Each other name is written in unchanged as a column of alias a.
            if ("N_CHECK_STATE".equalsIgnoreCase(fieldedName) || "CURR_CORP_ORG_CODE".equalsIgnoreCase(fieldedName)
                    || SqlUtil.isSearchTypeValueExists(java.util.Collections.singletonList(fieldedName))) {
                continue;
            }
            if (fieldedName.startsWith("ARRAY_")) {
                // Example: [C_USER_CODE, N_CHECK_STATE, ARRAY_C_POST_CODE] gives " a.C_USER_CODE =
                // ? AND  a.C_POST_CODE in (select * from table(?))" after the trim. That is one
                // scalar bind and one collection bind.
                whereSqlBuf.append(" a.").append(fieldedName.substring("ARRAY_".length()))
                        .append(" in (select * from table(?)) AND ");
            } else {
                whereSqlBuf.append(" a.").append(fieldedName).append(" = ? AND ");
            }
        }
        // This removes only the final separator, so an empty or all-skipped list leaves an empty
        // buffer, which callers test with length() > 0. The same buffer that was passed in is
        // returned.
        StringUtil.delLastSplitMark(whereSqlBuf, " AND ");
        return whereSqlBuf;
    }

    public String getInsertSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" INSERT INTO t_s_user_rela ");
        buf
                .append(" ( C_IDEN,C_POST_CODE,C_PORT_CODE,C_USER_CODE, ");
        buf.append(" N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME) ");
        // Selecting from DUAL lets the INSERT carry a WHERE clause. The seven values are iden,
        // post, portfolio, user, state, updater and update time.
        buf.append(" SELECT ?,?,?,?,?,?,? FROM DUAL ");
        // The last three placeholders repeat user, post and portfolio, ten binds in all. If that
        // triple already exists, zero rows are inserted rather than a duplicate.
        buf
                .append(" WHERE NOT exists(SELECT * FROM T_S_USER_RELA WHERE "
                        + "C_USER_CODE = ? AND C_POST_CODE = ? AND C_PORT_CODE = ? ) ");

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getInsertDelRecordSql(String seqName) {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" INSERT INTO R_S_USER_RELA_R ");
        buf
                .append(" ( C_POST_CODE , C_PORT_CODE ,C_USER_CODE, ");
        buf
                .append(" N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME, C_CHECK_BY, ");
        buf
                .append(" C_CHECK_TIME, C_DEL_TIME, C_DEL_BY, C_IDEN,ID_DATA_CODE) ");
        // Eleven binds follow the column list in order, from post through del by to iden.
        buf.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,");
        // seqName is written in as a sequence name, and its NEXTVAL fills ID_DATA_CODE.
        buf.append(seqName).append(".NEXTVAL) ");

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getDeleteSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" DELETE t_s_user_rela ");
        // Binds are in the order post, portfolio, user, which differs from the column order
        // getInsertSql uses.
        buf.append(" WHERE C_POST_CODE = ? AND C_PORT_CODE = ? ");
        buf.append(" AND  C_USER_CODE = ?");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getDeleteSql(List<String> paraNameList) {
        String sql = "";
        StringBuffer buf = new StringBuffer(" DELETE T_S_USER_RELA A ");
        StringBuffer whereBuf = new StringBuffer(); 
        // When no condition comes from the list, sql stays "" rather than becoming a delete
        // without a WHERE.
        whereBuf = getWhereSql(whereBuf, paraNameList);
        if (whereBuf.length() > 0) {
            buf.append(" WHERE ").append(whereBuf);
            // Only unchecked rows (state 0) match, so checked relations are not deleted by this
            // statement.
            buf.append(" and a.N_CHECK_STATE = 0 ");
            sql = buf.toString();
        }
        StringUtil.clearStringBuffer(buf);
        StringUtil.clearStringBuffer(whereBuf);
        return sql;
    }

    public String getDeleteSqlForAuthorize(List<String> paraNameList) {
        // The authorize text from getWhereAuthorize is appended after the " and a.N_CHECK_STATE =
        // 0 " filter.
        StringBuffer buf = new StringBuffer(getDeleteSql(paraNameList));
        buf.append(getWhereAuthorize(paraNameList));
        return buf.toString();
    }

    public String getQueryConditionCountSqlChecked(List<String> paraNameList) {
        StringBuffer buf = new StringBuffer();
        StringBuffer whereBuf = new StringBuffer();
        String sql = "";
        whereBuf = getWhereSql(whereBuf, paraNameList);

        buf.append(" select count(*) AS CNT ");
        buf.append(" from t_s_user_rela a ");
        buf.append("   left join ( ");
        buf.append("     select * from t_s_post ");
        buf.append("   ) b on b.c_post_code = a.c_post_code ");
        // "1 = 1" lets every later condition start with AND, whether or not the list gave any.
        buf.append(" WHERE 1 = 1 ");
        if (whereBuf.length() > 0) {
            buf.append(" AND ").append(whereBuf);
        }
        // The check that the user exists in t_s_user is added only when no C_USER_CODE condition
        // is given. Only checked rows (state 1) are counted.
        if (!(paraNameList).contains("C_USER_CODE")) {
            buf
                    .append("   and a.c_user_code in(select c_user_code from t_s_user)");
        }
        buf.append("   and a.N_CHECK_STATE = 1 ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        StringUtil.clearStringBuffer(whereBuf);
        return sql;
    }

    public String getQueryUserSql(List<String> paraNameList) {
        StringBuffer buf = new StringBuffer();
        StringBuffer whereBuf = new StringBuffer();
        String sql = "";
        whereBuf = getWhereSql(whereBuf, paraNameList);

        // The result lists the code and name of each user who has at least one checked relation
        // matching the list's conditions.
        buf.append(" select c_user_code,c_user_name from T_S_USER ");
        buf.append(" where c_user_code in (select c_user_code from T_S_USER_RELA A ");
        if (whereBuf.length() > 0) {
            buf.append(" WHERE ").append(whereBuf);
        }
        buf.append("   and a.N_CHECK_STATE = 1 )");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        StringUtil.clearStringBuffer(whereBuf);
        return sql;
    }

    public String getUdateSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" UPDATE T_S_USER_RELA SET ");
        buf.append(" \tC_POST_CODE=?, ");
        buf.append(" \tC_PORT_CODE=?, ");
        buf.append(" \tC_USER_CODE=?, ");
        buf.append(" \tN_CHECK_STATE=?, ");
        buf.append(" \tC_UPDATE_BY=?, ");
        buf.append(" \tC_UPDATE_TIME=? ");
        // Nine binds: the six new values first, then the old post, portfolio and user that
        // identify the row, so key columns can themselves be changed.
        buf.append(" WHERE C_POST_CODE = ? AND  C_PORT_CODE = ? ");
        buf.append(" AND C_USER_CODE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    public String getAuditSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" UPDATE T_S_USER_RELA SET ");
        buf.append(" \tN_CHECK_STATE=?, ");
        buf.append(" \tC_CHECK_BY=?, ");
        buf.append(" \tC_CHECK_TIME=? ");
        // Binds are state, checker and check time, then the post, portfolio and user triple that
        // keys the row.
        buf.append(" WHERE C_POST_CODE = ? AND  C_PORT_CODE = ? ");
        buf.append(" AND C_USER_CODE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    // --------------------下面浏览权限------------------

    /**
     * 获得用户的权限的数据
     * 
     * @return
     */
    public String getRightBrowsSql(List<String> paraNameList){
        // A user's posts and portfolios from the five tables that give them: the user's relations, the
        // posts' portfolio users, the portfolio data rights (type 1), and the delegations in force.
        // The user condition stands in each, so the DAO binds its list five times.
        String where = getWhereSqlRightBrows(new StringBuffer(), paraNameList).toString();
        // where is either "" or starts with " AND ", so it can follow each branch's fixed filters
        // directly.
        StringBuffer buf = new StringBuffer();
        buf.append(" select distinct r.c_user_code, r.c_post_code, r.c_port_code, b.c_post_name from ( ");
        buf.append("   select a.c_user_code, a.c_post_code, a.c_port_code from t_s_user_rela a ");
        buf.append("   where a.n_check_state = 1 ").append(where);
        buf.append("   union select a.c_user_code, a.c_post_code, a.c_port_code from t_s_post_port_user a ");
        buf.append("   where a.n_check_state = 1 ").append(where);
        // In t_s_user_post_data the data code stands in the portfolio column, so the union lines
        // up three columns across every branch.
        buf.append("   union select a.c_user_code, a.c_post_code, a.c_data_code from t_s_user_post_data a ");
        buf.append("   where a.c_data_type = '1' and a.n_check_state = 1 and a.n_sign_val = 0 ").append(where);
        buf.append("   union select a.c_user_code, a.c_post_code, a.c_port_code from t_s_bail a ");
        // Bail rows count when today lies within d_start..d_end inclusive. Auth-bail rows with a
        // null end time stay in force with no end.
        buf.append("   where a.n_check_state = 1 and sysdate between a.d_start and a.d_end ").append(where);
        buf.append("   union select a.c_user_code, a.c_post_code, a.c_port_code from t_s_auth_bail a ");
        buf.append("   where a.n_check_state = 1 and a.d_start_time <= sysdate ");
        buf.append("   and (a.d_end_time is null or a.d_end_time >= sysdate) ").append(where);
        // The left join keeps pairs whose post has no t_s_post row; their post name is then null.
        buf.append(" ) r left join t_s_post b on b.c_post_code = r.c_post_code ");
        buf.append(" order by r.c_user_code, r.c_post_code, r.c_port_code ");
        return buf.toString();
    }

    private StringBuffer getWhereSqlRightBrows(StringBuffer whereSqlBuf,
            List<String> paraNameList) {
        // Example: [C_USER_CODE] gives " AND  a.C_USER_CODE = ? AND ", trimmed to " AND
        // a.C_USER_CODE = ? ". For [C_POST_CODE] only the lone " AND " is written before the trim.
        // A repeated C_USER_CODE adds one more condition and placeholder each time.
        if (paraNameList.size() > 0) {
            whereSqlBuf.append(" AND ");
        }
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
                whereSqlBuf.append(" a.C_USER_CODE = ? AND ");
            }
        }
        if (whereSqlBuf.length() > 0) {
            StringUtil.delLastSplitMark(whereSqlBuf, " AND ");

        }
        return whereSqlBuf;

    }
  
    // 初始化判断某一功能包含哪些操作
    public String getInitFunHashSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" select a.c_fun_code, ");
        buf.append("   to_char( ");
        // SqlUtil.toConcatSql builds the aggregate that joins a function's operation types with
        // ",". to_char turns it into a string, and there is one row per c_fun_code.
        buf.append("  "+SqlUtil.toConcatSql("a.c_dv_oper_type", ",") + " ");
        buf.append("   ) as c_dv_oper_type ");
        buf.append(" from V_s_fun_rights a ");
        buf.append(" group by c_fun_code ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    // 查询某一岗位下拥有的功能权限和操作权限
    public String getFunMenuOperRight() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        // One bind, the post code. The chain goes post to role to function to operation types.
        // Left joins keep roles with no functions, giving null columns, and distinct drops repeats
        // from the many-to-many joins.
        buf.append(" select distinct a.c_role_code,b.c_fun_code, ");
        buf.append("   c.c_dv_oper_type ");
        buf.append(" from t_s_post_rela a ");
        buf.append("   left join( ");
        buf.append("     select c_role_code, c_fun_code,c_desc ");
        buf.append("     from t_s_role_rela ");
        buf.append("   ) b on a.c_role_code = b.c_role_code ");
        buf.append("   left join ( ");
        buf.append("     select * from V_s_fun_rights ");
        buf.append("   )c on b.c_fun_code = c.c_fun_code ");
        buf.append("    where a.c_post_code = ? ");

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    // 查询某一岗位下拥有的经营组的浏览权限
    public String getRolePostGroupOperBrowsSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        // One bind, the post code. It yields each role of the post with the operation types of the
        // post's operating group; without distinct, repeated rows can appear.
        buf.append(" select a.c_role_code,b.c_dv_oper_type ");
        buf.append(" from t_s_post_rela a ");
        buf.append("   left join( ");
        buf.append("     select c_og_code, c_dv_oper_type, c_desc ");
        buf.append("     from t_s_og_rela   ");
        buf.append("   ) b on a.c_og_code = b.c_og_code ");
        buf.append("    where a.c_post_code = ? ");

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    /**
     * 查询出某个菜单下的所有按钮(包含子菜单下的按钮)
     */
    public String getAllMenuObjSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append("select A.C_FUN_CODE, ");
        buf.append("\tA.C_FUN_NAME, ");
        buf.append("\tA.C_FUN_CODE_P, ");
        buf.append("\tC_DV_FUN_TYPE, ");
        // MEU_FUN rows take their operation type from the rights view, and every other function
        // type gets '1'. The left join can give a MEU_FUN function several rows, one per operation
        // type.
        buf.append("\tdecode(C_DV_FUN_TYPE, 'MEU_FUN', B.C_DV_OPER_TYPE, '1') as oper ");
        buf.append("from (select ");
        buf.append("\tN_LEVEL, ");
        buf.append("\tN_Order, ");
        buf.append("\tC_FUN_CODE, ");
        buf.append("\tC_FUN_NAME, ");
        buf.append("\tC_DV_FUN_TYPE, ");
        buf.append("\tC_FUN_CODE_P, ");
        buf.append("\tC_DV_STATE ");
        buf.append("  from (select  0 as N_LEVEL, ");
        buf.append("\tN_Order, ");
        buf.append("\tC_FUN_CODE, ");
        buf.append("\tC_FUN_NAME, ");
        buf.append("\tC_DV_FUN_TYPE, ");
        buf.append("\tC_FUN_CODE_P, ");
        buf.append("\tC_DV_STATE ");
        buf.append("   From v_s_fun ");
        // Both placeholders take the menu's function code. The first selects the menu itself at
        // level 0, and the second starts the walk at its children, level 1 and deeper.
        buf.append("  WHERE C_DV_STATE = 'ENAB' AND C_FUN_CODE = ? ");
        buf.append("UNION ALL ");
        buf.append("select level as N_LEVEL, ");
        buf.append("\tN_Order, ");
        buf.append("\tC_FUN_CODE, ");
        buf.append("\tC_FUN_NAME, ");
        buf.append("\tC_DV_FUN_TYPE, ");
        buf.append("\tC_FUN_CODE_P, ");
        buf.append("\tC_DV_STATE ");
        buf.append("   From v_s_fun ");
        // Oracle applies this filter after the connect by walk, so enabled descendants under a
        // disabled node are still returned.
        buf.append("  WHERE C_DV_STATE = 'ENAB' ");
        buf.append(" Connect by prior C_FUN_CODE = C_FUN_CODE_P ");
        buf.append("  start with C_Fun_Code_P = ? ");
        buf.append("   )) A ");
        buf.append("left join (select * from V_s_fun_rights) B ");
        buf.append("   on B.C_FUN_CODE = A.C_FUN_CODE ");
        // Lower levels sort first, and N_Order orders entries within a level.
        buf.append("order by A.N_LEVEL, A.N_Order");

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    public String getUserDataRightSql(List<String> list) {
        // Selects portfolio and post pairs; getPortDataByUserAndPort uses the same query with the
        // portfolio short name instead.
        return getUserPortSql("r.C_PORT_CODE, r.C_POST_CODE", list);
    }

    /**
     * The portfolios of a user's posts, from its relations and its portfolio data rights (type 1), whose
     * product state is among the bound ones: the conditions of list twice (getWhereSql), then the states.
     */
    private String getUserPortSql(String columns, List<String> list) {
        StringBuffer buf = new StringBuffer();
        buf.append(" select distinct ").append(columns).append(" from ( ");
        buf.append("   select a.C_PORT_CODE, a.C_POST_CODE from T_S_USER_RELA a where ");
        // The trailing " AND " that getWhereSql(String, List) leaves is what joins the fixed state
        // filter. Example: [C_USER_CODE, C_POST_CODE] binds user, post collection, user, post
        // collection, then the states collection, five in all.
        buf.append(getWhereSql("a", list)).append(" a.N_CHECK_STATE = 1 ");
        buf.append("   union select b.C_DATA_CODE, b.C_POST_CODE from T_S_USER_POST_DATA b where ");
        buf.append(getWhereSql("b", list)).append(" b.C_DATA_TYPE = '1' AND b.N_CHECK_STATE = 1 AND b.N_SIGN_VAL = 0 ");
        // The inner join drops portfolios with no T_P_AB_PORT row before the product-state filter
        // is applied.
        buf.append(" ) r join T_P_AB_PORT p on p.C_PORT_CODE = r.C_PORT_CODE ");
        buf.append(" where p.C_DV_PROD_STATE in (select * from table(?)) ");
        return buf.toString();
    }

    public String getWhereSql(String pre, List<String> list) {
        StringBuffer buf = new StringBuffer();
        for (String fieldedName : list) {
            // Only two names are recognised, matched without case: C_USER_CODE as a scalar and
            // C_POST_CODE as a collection. The name is written as given, other names are ignored,
            // and a non-empty result ends with " AND ".
            if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
                buf.append(pre).append(".");
                buf.append(fieldedName);
                buf.append(" = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_POST_CODE")) {
                buf.append(pre).append(".");
                buf.append(fieldedName);
                buf.append(" in (select * from table(?)) AND ");
            }
        }

        return buf.toString();
    }

    /**
     * @return the logSequenceName
     */
    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // The log sequence is resolved from the same rightManage entry as getTableName.
        return dbNameResolver.getLogSequenceName(RightManageTableName.rightManage);
    }

    public String getDeleRelaByUserCodeSQL(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from ");
        sqlBuff.append(getTableName(dbNameResolver));
        sqlBuff.append(" where c_user_code = ? ");

        return sqlBuff.toString();
    }

    public String getDeleRelaByUserPostPortCodeSQL(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from ");
        sqlBuff.append(getTableName(dbNameResolver));
        sqlBuff.append(" where c_user_code = ? ");
        sqlBuff.append(" and c_post_code = ? ");
        // Binds are user, post, then a collection of portfolio codes, so one call deletes several
        // portfolios for one user and post.
        sqlBuff.append(" and c_port_code in (select * from table(?)) ");

        return sqlBuff.toString();
    }
    
    public String getDeleRelaByPortCodeSQL(DBNameResolver dbNameResolver){
    	StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from ");
        sqlBuff.append(getTableName(dbNameResolver));
        sqlBuff.append(" where c_port_code = ? ");
        
        return sqlBuff.toString();
    }

    public String getDeleRelaByPostCodeSQL(DBNameResolver dbNameResolver) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from ");
        sqlBuff.append(getTableName(dbNameResolver));
        sqlBuff.append(" where c_post_code = ? ");
        
        return sqlBuff.toString();
    }

    public String getPortDataByUserAndPort(List<String> list) {
        return getUserPortSql("r.C_PORT_CODE, p.C_PORT_NAME_ST", list);
    }
    
    /**
     * 岗位数据权限
     * @return
     */
    public String getUserPostDataSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        
        buf.append(" SELECT DISTINCT c_data_type, c_data_code, n_check_state, n_source, c_data_name,c_post_code ");
        buf.append(" FROM T_S_USER_POST_DATA "); 
        // The collection of data codes is bound first, then the user code.
        buf.append(" WHERE C_DATA_CODE in (select * from table(?)) " );
        buf.append(" AND C_USER_CODE = ?  " );
        
        
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
    
    public String getInsertUserPostDataSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        
        buf.append(" INSERT INTO T_S_USER_POST_DATA ");
        buf.append(" (c_iden, c_user_code, c_data_type, c_data_code, ");
        buf.append(" c_create_time, n_check_state, n_source, c_post_code) ");
        // c_iden comes from the sequence. The seven binds are user, data type, data code, create
        // time, check state, source and post.
        buf.append(" values (SEQU_S_USER_POST_DATA.Nextval,?,?,?,?,?,?,?) " );
        
        
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
    public String getQueryByUserAndPostSql(){
        String sql = "";
        StringBuffer buf = new StringBuffer();
        
        // Binds are the user code, then the post code.
        buf.append(" select * from T_S_USER_RELA where C_USER_CODE = ? AND C_POST_CODE = ? " );

        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
    
    /**
     * 提供根据用户编码查询用户岗位关系信息
     * @return
     */
    public String getQueryByUserSql(){
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("select t.* from T_S_USER_RELA t  where  t.c_user_code in (  ");
        // The single bind is a collection of user codes, so one call can return relations for
        // several users.
        sqlBuffer.append(" select * from table(?) ");
        sqlBuffer.append(")");
        return sqlBuffer.toString();
    }
}
