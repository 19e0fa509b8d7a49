/*
 * Produces the SQL used for the role-to-function relation table T_S_ROLE_RELA and for the menu and
 * post trees built around it. Table and column names come from a DBNameResolver. The named query
 * methods return fixed Oracle SQL (CONNECT BY, NVL, DUAL, TABLE(?)) with ? placeholders that the
 * caller binds positionally. getPostSetSql is the only one that takes an argument and writes it
 * into the text. The class holds no state, and every call builds a fresh buffer, so calls need no
 * particular order.
 */
package com.brabelor.fast.right.rolerela.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * <p>Title: 柜员 /角色关联sql 生成器实现类</p>
 * <p>Description: 柜员/角色关联sql 生成器实现类</p>
 */
public class RoleRelaSqlBuilder implements SQLBuilder {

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
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                          String propertyName) {
        // The property name is passed unchanged to RoleRelaColumnName.valueOf, and the resulting
        // constant is turned into the physical column name by the resolver. Any renaming of those
        // constants therefore changes which property names are accepted here.
        return dbNameResolver.getColumnName(RoleRelaColumnName.valueOf(propertyName));
    }

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
        // Resolves the recycle constant, as opposed to the userInfo constant that getTableName
        // resolves below.
        return dbNameResolver.getTableName(RoleRelaTableName.recycle);
    }

    @Override
	public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(RoleRelaTableName.userInfo);
    }



    @Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /**
     * 根据 角色编号查询角色与菜单关联关系
     */
    public String getRoleRelaByKeySql() {
        // Binds three parameters, all the same role code: the NVL fallback, the START WITH seed
        // and the joined relation rows. CONNECT BY C_FUN_CODE = PRIOR C_FUN_CODE_P walks upward
        // from each linked function to its ancestors, so parent menus appear even without their
        // own relation row. Example: a role linked only to C, where C's parent is B and B's parent
        // is A, yields m rows C, B and A. Only C matches n, so B and A carry null role columns,
        // and NVL supplies their check state from T_S_ROLE. Two linked functions that share an
        // ancestor each produce a copy of that ancestor, because every START WITH row is walked
        // separately.
        StringBuffer buf = new StringBuffer();
        buf.append(" select n.c_role_code, ");
        buf.append("        m.C_FUN_CODE, ");
        buf.append("        n.c_role_name, ");
        buf.append("        n.c_role_syscls, ");
        buf.append("        m.C_FUN_NAME, ");
        buf.append("        m.C_FUN_CODE_P, ");
        buf.append("        n.c_desc, ");
        buf.append("        NVL(N.N_CHECK_STATE, ");
        buf.append("            (SELECT N_CHECK_STATE FROM T_S_ROLE WHERE C_ROLE_CODE = ?)) AS N_CHECK_STATE, ");
        buf.append("        n.C_UPDATE_BY, ");
        buf.append("        n.c_update_time, ");
        buf.append("        n.c_check_by, ");
        buf.append("        n.c_check_time, ");
        buf.append("        '' as c_IS_SYS, ");
        buf.append("        n.c_iden ");
        buf.append("   from (select level as N_LEVEL, ");
        buf.append("                C_FUN_CODE, ");
        buf.append("                C_FUN_NAME, ");
        buf.append("                C_FUN_CODE_P, ");
        buf.append("                N_ORDER ");
        buf.append("           From v_s_fun ");
        buf.append("         Connect by C_FUN_CODE = prior C_FUN_CODE_P ");
        buf.append("          start with C_Fun_Code in ");
        buf.append("                     (select c.c_fun_code ");
        buf.append("                        from (select a.c_fun_code ");
        buf.append("                                from T_S_ROLE_RELA a ");
        buf.append("                               where 1 = 1 ");
        buf.append("                                 AND a.C_ROLE_CODE = ?) c)) m ");
        buf.append("   left join (select a.c_role_code, ");
        buf.append("                     a.c_fun_code, ");
        buf.append("                     b.c_role_name, ");
        buf.append("                     b.c_desc, ");
        buf.append("                     b.n_check_state, ");
        buf.append("                     b.C_UPDATE_BY, ");
        buf.append("                     b.c_update_time, ");
        buf.append("                     b.c_check_by, ");
        buf.append("                     b.c_check_time, ");
        buf.append("                     b.c_role_syscls, ");
        buf.append("                     b.c_iden ");
        buf.append("                from T_S_ROLE_RELA a ");
        buf.append("                left join (select * from t_s_Role) b ");
        buf.append("                  on a.c_role_code = b.c_role_code ");
        buf.append("               where b.N_CHECK_STATE >= 0 ");
        buf.append("                 AND a.C_ROLE_CODE = ?) n ");
        buf.append("     on n.c_fun_code = m.C_FUN_CODE ");
        buf.append("  ORDER BY M.N_ORDER ");
        return buf.toString();
    }

    /**
     * 根据 角色编号查询角色与接口并流协同菜单关联关系
     */
    public String getRoleRelaByIFSql() {
        // Binds six parameters, all the same role code, in order of appearance. The subquery A
        // unions several node sources into one tree. It adds two fixed nodes, SJJC_IMPORT and
        // SJJC_EXPORT, under '[root]'. It adds the role's functions from the CONFIG subtree, where
        // Oracle applies the WHERE after the hierarchy is built. Under SJJC_IMPORT it places
        // DIF_CODE dictionary entries, and under SJJC_EXPORT it places TEMP_USABLE reports. Deploy
        // configs go under their C_DV_DIF_CODE. UNION removes rows that are exact duplicates
        // across these sources.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT B.C_ROLE_CODE, ");
        buf.append(" A.C_FUN_CODE, ");
        buf.append(" B.C_ROLE_NAME, ");
        buf.append(" B.C_ROLE_SYSCLS, ");
        buf.append(" A.C_FUN_NAME, ");
        buf.append(" A.C_FUN_CODE_P, ");
        buf.append(" B.C_DESC, ");
        buf.append(" NVL(B.N_CHECK_STATE, ");
        buf.append(" (SELECT N_CHECK_STATE FROM T_S_ROLE WHERE C_ROLE_CODE = ?)) AS N_CHECK_STATE, ");
        buf.append(" B.C_UPDATE_BY, ");
        buf.append(" B.C_UPDATE_TIME, ");
        buf.append(" B.C_CHECK_BY, ");
        buf.append(" B.C_CHECK_TIME, ");
        buf.append(" '' AS c_IS_SYS, ");
        buf.append(" B.C_IDEN ");
        buf.append(" FROM (SELECT '[root]' AS C_FUN_CODE_P, ");
        buf.append(" 'SJJC_IMPORT' AS C_FUN_CODE, ");
        buf.append(" 1 AS N_ORDER, ");
        buf.append(" '导入接口管理' AS C_FUN_NAME ");
        buf.append(" FROM DUAL ");
        buf.append(" UNION ");
        buf.append(" SELECT '[root]' AS C_FUN_CODE_P,'SJJC_EXPORT' AS C_FUN_CODE,1 AS N_ORDER,'导出接口管理' AS C_FUN_NAME FROM DUAL ");
        buf.append(" UNION ");
        buf.append(" SELECT C_FUN_CODE_P, C_FUN_CODE, N_ORDER, C_FUN_NAME ");
        buf.append(" FROM v_s_fun ");
        buf.append("  where c_fun_code in (SELECT C_FUN_CODE FROM T_S_ROLE_RELA WHERE C_ROLE_CODE = ? ) ");
        buf.append(" CONNECT BY PRIOR C_FUN_CODE= C_FUN_CODE_P START WITH C_FUN_CODE='CONFIG' ");
        buf.append(" UNION "); 
        buf.append(" SELECT 'SJJC_IMPORT' AS C_FUN_CODE_P, C_DV_CODE, N_ORDER, C_DV_NAME ");
        buf.append(" FROM V_S_DV_VOC ");
        buf.append(" WHERE C_DV_TYPE = 'DIF_CODE' ");
        buf.append(" and c_dv_code in (SELECT C_FUN_CODE FROM T_S_ROLE_RELA WHERE C_ROLE_CODE = ? ) ");
        buf.append(" UNION ");
        // Report and config nodes get order 999, so ORDER BY A.N_ORDER lists them after the
        // order-1 import and export roots that share their parents.
        buf.append(" SELECT 'SJJC_EXPORT', C_REP_CODE, 999 AS N_ORDER, C_REP_NAME ");
        buf.append("          FROM t_r_trep_def_basic c");
        // Keeps only reports whose code does not appear in the c_rep_code_p column of the same
        // table.
        buf.append("         WHERE c.c_rep_status = 'TEMP_USABLE' and c.c_rep_code not in(select c_rep_code_p from t_r_trep_def_basic)");
        buf.append("           AND C_REP_CODE IN (SELECT C_FUN_CODE FROM T_S_ROLE_RELA WHERE C_ROLE_CODE = ?)");
        buf.append(" UNION ");
        buf.append(" SELECT C_DV_DIF_CODE, C_CFG_CODE, 999 AS N_ORDER, C_CFG_NAME ");
        buf.append(" FROM V_V_IMP_DEPLOY ");
        buf.append(" WHERE C_DV_DEPLOY_MODE = 'TEMP_USABLE' ");
        buf.append(" AND C_CFG_CODE IN (SELECT C_FUN_CODE FROM T_S_ROLE_RELA ");
        buf.append(" WHERE C_ROLE_CODE = ? ) ) A ");
        buf.append(" LEFT JOIN (SELECT B1.C_ROLE_CODE, ");
        buf.append(" B1.C_FUN_CODE, ");
        buf.append(" B2.C_ROLE_NAME, ");
        buf.append(" B2.C_DESC, ");
        buf.append(" B2.N_CHECK_STATE, ");
        buf.append(" B2.C_UPDATE_BY, ");
        buf.append(" B2.C_UPDATE_TIME, ");
        buf.append(" B2.C_CHECK_BY, ");
        buf.append(" B2.C_CHECK_TIME, ");
        buf.append(" B2.C_ROLE_SYSCLS, ");
        buf.append(" B2.C_IDEN ");
        buf.append(" FROM T_S_ROLE_RELA B1 ");
        // This is an inner JOIN, so relation rows whose role is missing or has a negative check
        // state are dropped from B, and their nodes in A get null role columns.
        buf.append(" JOIN (SELECT * FROM T_S_ROLE WHERE N_CHECK_STATE >= 0) B2 ");
        buf.append(" ON B1.C_ROLE_CODE = B2.C_ROLE_CODE ");
        buf.append(" WHERE B1.C_ROLE_CODE = ?) B ");
        buf.append(" ON A.C_FUN_CODE = B.C_FUN_CODE ");
        buf.append(" ORDER BY A.N_ORDER ");
        return buf.toString();
    }
    
    /**
     * 根据角色编码查询角色下的菜单
     */
    public String getRoleRelaFunsByRoleCodeSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Takes one parameter, the role code, and returns one row per linked function.
        sqlBuff.append(" select c_fun_code from t_s_role_rela where c_role_code = ?");
        return sqlBuff.toString();
    }

    
    /**
     * 根据岗位和系统类别查询已审核角色下的菜单
     */
    public String getRoleRelaFunsByRoleSYSCLSSQL() {
        // The first parameter is read through TABLE(?), so it must be bound as an Oracle
        // collection of post codes; the second is the system class. There is no DISTINCT, so a
        // function granted by several matching roles is returned once per role.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select c_fun_code from t_s_role_rela");
        sqlBuff.append(" where c_role_code in");
        sqlBuff.append(" (");
        sqlBuff.append(" select c_role_code from t_s_role tsr");
        sqlBuff.append(" where exists");
        sqlBuff.append(" (");
        sqlBuff.append(" select 1 from t_s_post_rela tspr");
        // Each post code in the bound collection is matched as a row of the table expression.
        sqlBuff.append(" where c_post_code in (select * from table(?))");
        sqlBuff.append(" and tspr.c_role_code = tsr.c_role_code");
        sqlBuff.append(" )");
        sqlBuff.append(" and c_role_syscls = ?");
        sqlBuff.append(" and n_check_state = 1");
        sqlBuff.append(" )");
        return sqlBuff.toString();
    }

    /**
     * 根据角色ID查询角色属性，角色菜单信息
     */
    public String getRoleRelaByBBSql() {
        // The RIGHT JOIN keeps every relation row for the bound role code even when T_S_ROLE has
        // no matching role, in which case the n columns are null. c_fun_code_p and c_fun_name are
        // constant columns, so callers get the function codes but no tree links or names.
        StringBuffer buf = new StringBuffer();
        buf.append("select n.c_role_name, ");
        buf.append("\t\tn.c_is_sys, ");
        buf.append("\t\tn.c_iden, ");
        buf.append("\t\tn.c_check_by, ");
        buf.append("\t\tn.c_check_time, ");
        buf.append("\t\tn.c_update_by, ");
        buf.append("\t\tn.c_update_time, ");
        buf.append("\t\tn.c_role_syscls, ");
        buf.append("\t\tn.c_desc, ");
        buf.append("\t\tn.n_check_state, ");
        buf.append("\t\tm.c_role_code, ");
        buf.append("\t\tm.c_fun_code, ");
        buf.append("\t\tm.c_fun_code_p, ");
        buf.append("\t\tm.c_fun_name ");
        buf.append("\t\tfrom t_s_role n ");
        buf.append("\t\tright join ( ");
        buf.append("\t\tselect c_role_code, ");
        buf.append("\t\tc_fun_code, ");
        buf.append("\t\t'' as c_fun_code_p, ");
        buf.append("\t\t'' as c_fun_name ");
        buf.append("\t\tfrom t_s_role_rela ");
        buf.append("\t\twhere c_role_code = ? ) m ");
        buf.append("\t\ton n.c_role_code = m.c_role_code ");
        return buf.toString();
    }

    /*
     * 获取岗位设定的树
     * */
    public String getPostSetSql(String C_AUTH_ORG_CODE) {
        // Returns a two-level tree. Approved roles form the top nodes, with '[root]' as their
        // parent and their own code as c_fun_code. The second branch crosses every approved
        // operator group with every qualifying role, using a LEFT JOIN ON 1 = 1. Example: roles R1
        // and R2 with group G1 yield R1 and R2, then G1 as child R1G1 under R1 and G1 as child
        // R2G1 under R2.
        StringBuffer buf = new StringBuffer();
        buf.append(" select a.c_role_code, ");
        buf.append("        a.c_role_name, ");
        buf.append("        a.c_role_code as c_fun_code, ");
        buf.append("        ' ' as c_fun_name, ");
        buf.append("        '[root]' as C_FUN_CODE_P, ");
        buf.append("        a.c_role_syscls, ");
        buf.append("        a.c_desc, ");
        buf.append("        a.n_check_state, ");
        buf.append("        a.C_UPDATE_BY, ");
        buf.append("        a.c_update_time, ");
        buf.append("        a.c_check_by, ");
        buf.append("        a.c_check_time ,");
        buf.append("        a.c_iden ,'' as C_IS_SYS ");
        buf.append("   from T_S_ROLE a ");
        buf.append("  where a.N_CHECK_STATE >= 0 ");
        buf.append("    and a.N_CHECK_STATE = 1 ");
        // Applied only for a non-empty code. It keeps roles that have no organisation, or whose
        // organisation is an approved node in the subtree rooted at the given code. CONNECT BY
        // PRIOR code = parent descends from that start node.
        if (!StringUtil.IsNullOrEmpty(C_AUTH_ORG_CODE)) {
            buf.append(" \tand (a.C_AUTH_ORG_CODE is null or a.C_AUTH_ORG_CODE in ( ");
            buf.append(" \tselect b.C_AUTH_ORG_CODE ");
            buf.append(" \tfrom T_S_AUTH_ORG b");
            buf.append(" \twhere b.N_CHECK_STATE = 1 ");
            // Single quotes in the argument are doubled so the value stays inside the SQL string
            // literal it is spliced into.
            buf.append(" \tstart with b.C_AUTH_ORG_CODE= '" + C_AUTH_ORG_CODE.replace("'", "''") + "' ");
            buf.append(" \tconnect by prior b.C_AUTH_ORG_CODE = b.C_AUTH_ORG_CODE_P ))");
        }

        buf.append(" union all ");

        buf.append(" select b.C_OG_CODE as c_role_code, ");
        buf.append("        b.C_OG_NAME as c_role_name, ");
        // The concatenated code makes each role-group pair a distinct node, even though the same
        // group code repeats under every role.
        buf.append("        c.c_role_code || b.C_OG_CODE as c_fun_code, ");
        buf.append("        ' ' as c_fun_name, ");
        buf.append("        c.c_role_code as C_FUN_CODE_P, ");
        buf.append("        ' ' as c_role_syscls, ");
        buf.append("        b.c_desc, ");
        buf.append("        b.n_check_state, ");
        buf.append("        b.C_UPDATE_BY, ");
        buf.append("        b.c_update_time, ");
        buf.append("        b.c_check_by, ");
        buf.append("        b.c_check_time ,");
        buf.append("        b.c_iden ,'' as C_IS_SYS ");
        buf.append("   from T_S_OPER_GROUP b ");
        buf.append("   left join (select c_role_code ");
        buf.append("                from T_S_ROLE a ");
        buf.append("               where a.N_CHECK_STATE >= 0 ");
        buf.append("                 and a.N_CHECK_STATE = 1 ");
        // The same organisation filter as the first branch. The roles used as parents here
        // therefore match the top-level role nodes, and no child points at a role that was
        // filtered out.
        if (!StringUtil.IsNullOrEmpty(C_AUTH_ORG_CODE)) {
            buf.append(" \tand (a.C_AUTH_ORG_CODE is null or a.C_AUTH_ORG_CODE in ( ");
            buf.append(" \tselect b.C_AUTH_ORG_CODE ");
            buf.append(" \tfrom T_S_AUTH_ORG b");
            buf.append(" \twhere b.N_CHECK_STATE = 1 ");
            buf.append(" \tstart with b.C_AUTH_ORG_CODE= '" + C_AUTH_ORG_CODE.replace("'", "''") + "' ");
            buf.append(" \tconnect by prior b.C_AUTH_ORG_CODE = b.C_AUTH_ORG_CODE_P ))");
        }
        buf.append(" \t\t\t\t\t) c");
        buf.append("     on 1 = 1 ");
        buf.append("  where b.N_CHECK_STATE = 1 ");
        return buf.toString();
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 根据岗位查询关联角色及其菜单
     * */
    public String getBindFunCodeAndRoleSQL() {
        // The single parameter is read through TABLE(?) as a collection of post codes. The query
        // returns every role-function pair whose role is bound to at least one of those posts.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select c_role_code,c_fun_code");
        sqlBuff.append(" from t_s_role_rela tsrr");
        sqlBuff.append(" where exists");
        sqlBuff.append(" (");
        sqlBuff.append(" select 1 from t_s_post_rela tspr");
        sqlBuff.append(" where tspr.c_role_code = tsrr.c_role_code");
        sqlBuff.append(" and c_post_code in (select * from table(?)) ");
        sqlBuff.append(" )");
        return sqlBuff.toString();
    }
    
    /**
     * 查询用户拥有指定菜单权限的岗位
     */
    public String getPostsByMenuIdAndUserCodeSQL() {
        // The first parameter is the user code and the second is a function code. The query
        // returns the user's posts that are bound to at least one role granting that function,
        // with DISTINCT removing repeats from multiple relation rows.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select distinct tsjr.c_post_code from t_s_user_rela tsjr");
        sqlBuff.append(" where c_user_code = ? and exists");
        sqlBuff.append(" (");
        sqlBuff.append(" \tselect 1 from t_s_post_rela tspr");
        sqlBuff.append(" \twhere tsjr.c_post_code = tspr.c_post_code and exists");
        sqlBuff.append(" \t(");
        sqlBuff.append(" \t\tselect 1  from t_s_role_rela tsrr");
        sqlBuff.append(" \t\twhere c_fun_code = ?");
        sqlBuff.append(" \t\tand tspr.c_role_code = tsrr.c_role_code");
        sqlBuff.append(" \t)");
        sqlBuff.append(" )");
        return sqlBuff.toString();
    }
}
