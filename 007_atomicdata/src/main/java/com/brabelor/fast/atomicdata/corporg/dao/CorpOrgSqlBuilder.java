/*
 * Builds Oracle SQL text for reading the corporate organisation tree in T_S_CORP_ORG, sometimes
 * merged with T_S_AUTH_ORG rows and t_s_user rows; nothing is executed here, so callers must bind
 * each ? in the order it appears. Most queries are hierarchical START WITH / CONNECT BY walks that
 * begin at rows whose parent code is the '[root]' marker, or at a bound code. The union queries
 * give organisations, authorisation orgs and users one column shape, tagged by C_DATA_TYPE, so one
 * tree can hold them all. Some methods change the WHERE, START WITH and placeholder count based on
 * names in paraNameList or on an AuthOrgFilter. The class keeps no state between calls.
 */
package com.brabelor.fast.atomicdata.corporg.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;

import java.util.List;

/**
 * 类名：CorpOrgSqlBuilder
 * 功能：系统机构定义SqlBuilder。
 */
public class CorpOrgSqlBuilder implements SQLBuilder
{
    /**
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    
	public String buildDeleteSql(DBNameResolver dbnameresolver)
    {
        
        return null;
    }

    /**
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    
	public String buildInsertSql(DBNameResolver dbnameresolver)
    {
        
        return null;
    }

    /**
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    
	public String buildSelectSql(DBNameResolver dbnameresolver)
    {
        
        return null;
    }

    /**
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    
	public String buildUpdateSql(DBNameResolver dbnameresolver)
    {
        
        return null;
    }

    /**
     * @param dbnameresolver DBNameResolver
     * @param propertyName String
     * @return String
     */
    
    @Override
	public String getColumnNameByProperty(DBNameResolver dbnameresolver, String propertyName)
    {
        
        // The property name is looked up through CoprOrgATreeViewColumnName.valueOf, so it must
        // match one of that type's names exactly; the resolver then maps that key to the physical
        // column name.
        return dbnameresolver.getColumnName(CoprOrgATreeViewColumnName.valueOf(propertyName));
    }

    /**
     * 得到回收站表名称
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    
	public String getRecycleTableName(DBNameResolver dbnameresolver)
    {
        
        // The recycle table name comes from the resolver, as getTableName does for the main table,
        // rather than from a literal like the query methods below.
        return dbnameresolver.getTableName(CorpOrgTableName.recycle);
    }

    /**
     * 取得表名称
     * @param dbnameresolver DBNameResolver
     * @return String
     */
    
    @Override
	public String getTableName(DBNameResolver dbnameresolver)
    {
        
        return dbnameresolver.getTableName(CorpOrgTableName.corporg);
    }

    /**
     * 获取查询数量Sql
     * @param paraNameList List
     * @throws Exception
     * @return String
     */
    
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception
    {
        // paraNameList is ignored. Oracle applies this WHERE after the CONNECT BY walk, so a row
        // with N_CHECK_STATE below 0 is left out of the count, but its descendants are still
        // reached and counted.
        StringBuffer buf = new StringBuffer();
        buf.append("select count(*) as CNT from T_S_CORP_ORG a ");
        buf.append(" where a.N_CHECK_STATE >= 0 start with C_CORP_ORG_CODE_P ='[root]'");
        buf.append(" connect by prior a.C_CORP_ORG_CODE = a.C_CORP_ORG_CODE_P ");

        return buf.toString();
    }

    /**
     * getTreeViewQuerySql
     *
     * @param paraNameList List
     * @throws Exception
     * @return String
     */
    
	public String getTreeViewQuerySql(List<String> paraNameList) throws Exception {
        StringBuffer buf = new StringBuffer();
        // nodeCode and fParaentCode repeat the code and parent code under the names the tree view
        // reads. N_LEVEL is the constant 1 on every row, not the depth of the row in the
        // hierarchy.
        buf.append("select a.* ,a.C_CORP_ORG_CODE as nodeCode,a.C_CORP_ORG_CODE_P as fParaentCode,1 as N_LEVEL from T_S_CORP_ORG a ");
        buf.append(" where a.N_CHECK_STATE >= 0 start with a.C_CORP_ORG_CODE_P ='[root]'");
        // Ordering by N_CHECK_STATE after CONNECT BY re-sorts the whole result, so rows no longer
        // come out in depth-first tree order.
        buf.append(" connect by prior a.C_CORP_ORG_CODE = a.C_CORP_ORG_CODE_P order by a.N_CHECK_STATE asc ");
        return buf.toString();
    }

    public String getQueryAllSql() throws Exception {
        // Same columns and aliases as getTreeViewQuerySql but with no hierarchy, so rows not
        // reachable from a '[root]' child are also returned, in no set order.
        StringBuffer buf = new StringBuffer();
        buf.append(
                "select a.* ,a.C_CORP_ORG_CODE as nodeCode,a.C_CORP_ORG_CODE_P as fParaentCode,1 as N_LEVEL from T_S_CORP_ORG a ");
        buf.append(" where a.N_CHECK_STATE >= 0");
        return buf.toString();
    }

    /**
     * 获取查询Sql
     * @param paraNameList List
     * @throws Exception
     * @return String
     */
    @Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception
    {
        // paraNameList is ignored; the SQL is always the same full tree walk from '[root]'
        // children, ordered by check state.
        StringBuffer buf = new StringBuffer();
        buf.append("select a.* from T_S_CORP_ORG a ");
        buf.append(" where a.N_CHECK_STATE >= 0 start with a.C_CORP_ORG_CODE_P ='[root]'");
        buf.append(" connect by prior a.C_CORP_ORG_CODE = a.C_CORP_ORG_CODE_P order by a.N_CHECK_STATE asc ");
        return buf.toString();
    }

    /**
     * 获取机构下用户sql
     * @param filter AuthOrgFilter
     * @return String
     */
	public String getOrgUserListSql(AuthOrgFilter filter) {
        // The inner union makes three kinds of rows with one column layout: authorisation orgs
        // with state above 0 tagged AUTH, corporate orgs with state 1 tagged ORG, and every user
        // tagged USER. A user row puts its own code in C_CORP_ORG_CODE and its org code in
        // C_CORP_ORG_CODE_P, so the CONNECT BY at the end hangs each user below its org. In a
        // union the column names come from the first branch, so the aliases in later branches do
        // not rename anything.
        StringBuffer buf = new StringBuffer();
        String sql = "";
        buf.append(" select c.* from (");
        buf.append(
                " select b.C_IDEN as C_IDEN, b.C_AUTH_ORG_CODE as C_CORP_ORG_CODE,  b.C_AUTH_ORG_NAME as C_CORP_ORG_NAME, b.C_AUTH_ORG_CODE_P as C_CORP_ORG_CODE_P,  b.C_DESC as C_DESC, b.N_CHECK_STATE as N_CHECK_STATE, b.c_update_by as c_update_by, b.c_update_time as c_update_time, b.c_check_by as c_check_by, b.c_check_time as c_check_time, 'AUTH' as C_DATA_TYPE , b.c_auth_org_code as c_auth_org_code ");
        buf.append(" from T_S_AUTH_ORG b ");
        buf.append(" where b.N_CHECK_STATE > 0 ");
        buf.append(" union all ");
        buf.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
        buf.append("     a.c_corp_org_code_p,a.c_desc,");
        buf.append("     a.n_check_state,a.c_update_by,");
        buf.append("     a.c_update_time,a.c_check_by,");
        buf.append("     a.c_check_time,'ORG' as C_DATA_TYPE , ");  //加ORG标记是为了区别用户
        buf.append("\t a.c_auth_org_code as c_auth_org_code ");
        buf.append("   from T_S_CORP_ORG a ");
        buf.append("   where a.N_CHECK_STATE = 1 ");
        buf.append("   union all ");
        buf.append("   select c_iden,c_user_code as C_CORP_ORG_CODE, ");
        buf.append("     c_user_name as C_CORP_ORG_NAME, ");
        buf.append("     C_CORP_ORG_CODE as C_CORP_ORG_CODE_P, ");
        buf.append("     ' ' as C_DESC,1 as N_CHECH_STATE, ");
        buf.append("     ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append("     ' ' as C_CHECK_BY, ' ' as C_CHECH_TIME, ");
        buf.append("     'USER' as C_DATA_TYPE , ");  //加USER标记是为了区别机构
        buf.append(" \t c_auth_org_code as c_auth_org_code");
        buf.append("      from t_s_user ) c ");
        // The auth filter is added only when filter is not null, its auth org code is non-empty
        // and getN_AUTHORG() is above 0. Rows with no auth org code are kept; others must lie in
        // the T_S_AUTH_ORG subtree starting at the filter code. The code is quoted inline, with
        // single quotes doubled by escapeLiteral.
        if (filter != null && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() > 0) {
            buf.append(" where (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
            buf.append(" select aoc.C_AUTH_ORG_CODE ");
            buf.append(" from T_S_AUTH_ORG aoc");
            buf.append(" where aoc.N_CHECK_STATE = 1 ");
            buf.append(" start with aoc.C_AUTH_ORG_CODE= '");
            buf.append(escapeLiteral(filter.getAuthOrgCode()));
            buf.append("' ");
            buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        // START WITH comes after the optional WHERE, as Oracle's SELECT syntax allows. The WHERE
        // only removes rows from the output; a removed row's children can still appear.
        buf.append("      start with C_CORP_ORG_CODE_P='[root]' ");
        buf.append("      connect by prior C_CORP_ORG_CODE=C_CORP_ORG_CODE_P ");
        sql = buf.toString();
        // toString has already copied the text into sql, so clearing the buffer does not change
        // the returned string.
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

	public String getEnabledOrgUserListSql(AuthOrgFilter filter) {
        // Same tree as getOrgUserListSql(AuthOrgFilter), except the USER branch only takes users
        // whose c_dv_state is 'ENAB' or 'LOCK'.
        StringBuffer buf = new StringBuffer();
        String sql = "";
        buf.append(" select c.* from (");
        buf.append(
                " select b.C_IDEN as C_IDEN, b.C_AUTH_ORG_CODE as C_CORP_ORG_CODE,  b.C_AUTH_ORG_NAME as C_CORP_ORG_NAME, b.C_AUTH_ORG_CODE_P as C_CORP_ORG_CODE_P,  b.C_DESC as C_DESC, b.N_CHECK_STATE as N_CHECK_STATE, b.c_update_by as c_update_by, b.c_update_time as c_update_time, b.c_check_by as c_check_by, b.c_check_time as c_check_time, 'AUTH' as C_DATA_TYPE , b.c_auth_org_code as c_auth_org_code ");
        buf.append(" from T_S_AUTH_ORG b ");
        buf.append(" where b.N_CHECK_STATE > 0 ");
        buf.append(" union all ");
        buf.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
        buf.append("     a.c_corp_org_code_p,a.c_desc,");
        buf.append("     a.n_check_state,a.c_update_by,");
        buf.append("     a.c_update_time,a.c_check_by,");
        buf.append("     a.c_check_time,'ORG' as C_DATA_TYPE, ");  //加ORG标记是为了区别用户
        buf.append("\t a.c_auth_org_code as c_auth_org_code ");
        buf.append("   from T_S_CORP_ORG a ");
        buf.append("   where a.N_CHECK_STATE = 1 ");
        buf.append("   union all ");
        buf.append("   select c_iden,c_user_code as C_CORP_ORG_CODE, ");
        buf.append("     c_user_name as C_CORP_ORG_NAME, ");
        buf.append("     C_CORP_ORG_CODE as C_CORP_ORG_CODE_P, ");
        buf.append("     ' ' as C_DESC,1 as N_CHECH_STATE, ");
        buf.append("     ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append("     ' ' as C_CHECK_BY, ' ' as C_CHECH_TIME, ");
        buf.append("     'USER' as C_DATA_TYPE, ");  //加USER标记是为了区别机构
        buf.append(" \t c_auth_org_code as c_auth_org_code");
        // Users in any other state are dropped here, before the hierarchy is built, so they do not
        // appear under any org.
        buf.append("      from t_s_user where c_dv_state = 'ENAB' or c_dv_state = 'LOCK' ) c ");
        if (filter != null && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() > 0) {
            buf.append(" where (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
            buf.append(" select aoc.C_AUTH_ORG_CODE ");
            buf.append(" from T_S_AUTH_ORG aoc");
            buf.append(" where aoc.N_CHECK_STATE = 1 ");
            buf.append(" start with aoc.C_AUTH_ORG_CODE= '");
            buf.append(escapeLiteral(filter.getAuthOrgCode()));
            buf.append("' ");
            buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        buf.append("      start with C_CORP_ORG_CODE_P='[root]' ");
        buf.append("      connect by prior C_CORP_ORG_CODE=C_CORP_ORG_CODE_P ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 获取机构下用户sql
     * @param paraNameList List
     * @param filter AuthOrgFilter
     * @return String
     */
	public String getOrgUserListSql(List<String> paraNameList, AuthOrgFilter filter) {
        // Placeholders depend on paraNameList and appear in this order: one for "C_USER_NAME", two
        // for "u.C_CORP_ORG_CODE", one for "CORP_ORG_CODE". For example
        // ["CORP_ORG_CODE","C_USER_NAME"] gives the LIKE pattern first and then the start org
        // code, two values in all. An empty list gives none.
        StringBuffer buf = new StringBuffer();
        String sql = "";
        buf.append(" select c.* from (");
        buf.append(" select b.C_IDEN as C_IDEN, b.C_AUTH_ORG_CODE as C_CORP_ORG_CODE,  b.C_AUTH_ORG_NAME as C_CORP_ORG_NAME, b.C_AUTH_ORG_CODE_P as C_CORP_ORG_CODE_P,  b.C_DESC as C_DESC, b.N_CHECK_STATE as N_CHECK_STATE, b.c_update_by as c_update_by, b.c_update_time as c_update_time, b.c_check_by as c_check_by, b.c_check_time as c_check_time, 'AUTH' as C_DATA_TYPE , b.c_auth_org_code as c_auth_org_code");
        buf.append(" from T_S_AUTH_ORG b ");
        buf.append(" where b.N_CHECK_STATE > 0 ");
        buf.append("   union all ");
        buf.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
        buf.append("     a.c_corp_org_code_p,a.c_desc,");
        buf.append("     a.n_check_state,a.c_update_by,");
        buf.append("     a.c_update_time,a.c_check_by,");
        buf.append("     a.c_check_time,'ORG' as C_DATA_TYPE ,");  //加ORG标记是为了区别用户
        buf.append("\t a.c_auth_org_code as c_auth_org_code ");
        buf.append("   from T_S_CORP_ORG a ");
        buf.append("   where a.N_CHECK_STATE = 1 ");
        buf.append("   union all ");
        buf.append("   select c_iden,c_user_code as C_CORP_ORG_CODE, ");
        buf.append("     c_user_name as C_CORP_ORG_NAME, ");
        buf.append("     C_CORP_ORG_CODE as C_CORP_ORG_CODE_P, ");
        buf.append("     ' ' as C_DESC,1 as N_CHECH_STATE, ");
        buf.append("     ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append("     ' ' as C_CHECK_BY, ' ' as C_CHECH_TIME, ");
        buf.append("     'USER' as C_DATA_TYPE , ");  //加USER标记是为了区别机构
        buf.append("\t c_auth_org_code as c_auth_org_code ");
        buf.append("      from t_s_user  where 1 = 1");
        // With "CORP_ORG_CODE" present, the current operator's user code from ContextFactory is
        // quoted into the SQL, so that user is removed from the USER rows.
        if (paraNameList.contains("CORP_ORG_CODE")) {
            //加入当前操作员从子机构中过滤，不能授权给自己
            buf.append("     and  c_user_code <> '");
            buf.append(escapeLiteral(ContextFactory.getContext().getUserCode()));
            buf.append("' ");
        }
        if (paraNameList.contains("C_USER_NAME")) {
            // Filters users by name only; org and auth rows in the union are not affected. The
            // caller supplies any wildcards in the bound value.
            buf.append("     and  c_user_name like ?");
        }
        buf.append(" ) c");
        // "where 1=1" lets each optional clause below start with "and", whichever ones are added.
        buf.append(" where 1=1 ");
        if (filter != null && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() > 0) {
            buf.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
            buf.append(" select aoc.C_AUTH_ORG_CODE ");
            buf.append(" from T_S_AUTH_ORG aoc");
            buf.append(" where aoc.N_CHECK_STATE = 1 ");
            buf.append(" start with aoc.C_AUTH_ORG_CODE= '");
            buf.append(escapeLiteral(filter.getAuthOrgCode()));
            buf.append("' ");
            buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        // Both placeholders take the same code, keeping the row with that code and the rows whose
        // parent is that code.
        if (paraNameList.contains("u.C_CORP_ORG_CODE")) {
            //只查指定用户
            buf.append(" and (c.c_corp_org_code = ? or c.c_corp_org_code_p =?) ");
        }
        buf.append("      start with ");
        // With "CORP_ORG_CODE" the walk starts at the bound node instead of the '[root]' children,
        // so only that subtree is returned.
        if (paraNameList.contains("CORP_ORG_CODE")) {
            buf.append(" C_CORP_ORG_CODE = ? ");
        } else {
            buf.append(" C_CORP_ORG_CODE_P = '[root]'");
        }
        buf.append("      connect by prior C_CORP_ORG_CODE=C_CORP_ORG_CODE_P ");
        sql = buf.toString();

        StringUtil.clearStringBuffer(buf);

        return sql;
    }

    /**
     *  获取机构下用户sql
     * @param paraNameList List
     * @return String
     */
	public String getOrgUserListSqlForDispatch(List<String> paraNameList) {
        // Placeholders in order: a collection of user codes for the ORG branch, the same kind of
        // collection for the USER branch, and, when paraNameList has "CORP_ORG_CODE", the start
        // code. TABLE(?) turns the bound collection into rows for the IN test. UNION, not UNION
        // ALL, removes duplicate rows between the branches.
        StringBuffer buf = new StringBuffer();
        String sql = "";
        buf.append(" select c.* from (");
        buf.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
        buf.append("     a.c_corp_org_code_p,a.c_desc,");
        buf.append("     a.n_check_state,a.c_update_by,");
        buf.append("     a.c_update_time,a.c_check_by,");
        buf.append("     a.c_check_time,'ORG' as C_DATA_TYPE ");  //加ORG标记是为了区别用户
        buf.append("   from T_S_CORP_ORG a ");
        buf.append("   where a.N_CHECK_STATE = 1 ");
        //2.选人
        buf.append("   and a.c_corp_org_code in (select C_CORP_ORG_CODE from t_s_user ");
        buf.append(" where c_user_code in (select * from table(?))) ");
        buf.append("   union ");
        buf.append("   select c_iden,c_user_code as C_CORP_ORG_CODE, ");
        buf.append("     c_user_name as C_CORP_ORG_NAME, ");
        buf.append("     C_CORP_ORG_CODE as C_CORP_ORG_CODE_P, ");
        buf.append("     ' ' as C_DESC,1 as N_CHECH_STATE, ");
        buf.append("     ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append("     ' ' as C_CHECK_BY, ' ' as C_CHECH_TIME, ");
        buf.append("     'USER' as C_DATA_TYPE ");  //加USER标记是为了区别机构
        buf.append("      from t_s_user  ");
        // With "CORP_ORG_CODE" the current operator is quoted in and excluded, which opens the
        // WHERE; the next step then joins with "and" instead of "where".
        if (paraNameList.contains("CORP_ORG_CODE")) {
            //加入当前操作员从子机构中过滤，不能授权给自己
            buf.append("     where  c_user_code <> '");
            buf.append(escapeLiteral(ContextFactory.getContext().getUserCode()));
            buf.append("' ");
        }
        //2.选人
        buf.append(paraNameList.contains("CORP_ORG_CODE") ? " and" : " where");
        buf.append(" c_user_code in (select * from table(?))");
        buf.append(" union ");
        // This third branch adds every active top-level org, so a walk from '[root]' children has
        // a starting row even when no chosen user sits directly under it.
        buf.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
        buf.append("     a.c_corp_org_code_p,a.c_desc,");
        buf.append("     a.n_check_state,a.c_update_by,");
        buf.append("     a.c_update_time,a.c_check_by,");
        buf.append("     a.c_check_time,'ORG' as C_DATA_TYPE ");  //加ORG标记是为了区别用户
        buf.append("   from T_S_CORP_ORG a ");
        buf.append("   where a.N_CHECK_STATE = 1 ");
        buf.append(" and a.c_corp_org_code_p = '[root]' ");
        buf.append("  ) c start with ");
        if (paraNameList.contains("CORP_ORG_CODE")) {
            buf.append(" C_CORP_ORG_CODE = ? ");
        } else {
            buf.append(" C_CORP_ORG_CODE_P = '[root]'");
        }
        buf.append("      connect by prior C_CORP_ORG_CODE=C_CORP_ORG_CODE_P ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 获取机构下用户sql
     *  从指定节点向上查找其所属机构
     * @return String
     */
    public String getOrgUserListSqlRightMgrEdit() {
        // The walk goes upward: PRIOR is on the parent side, so from the bound code (an org code
        // or a user code) each step moves to the row whose code is the current parent code, up to
        // the top. The result is the path of orgs that hold the node.
        StringBuffer buf = new StringBuffer();
        String sql = "";
        buf.append(" select c.* from (");
        buf.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
        buf.append("     a.c_corp_org_code_p,a.c_desc,");
        buf.append("     a.n_check_state,a.c_update_by,");
        buf.append("     a.c_update_time,a.c_check_by,");
        buf.append("     a.c_check_time,'ORG' as C_DATA_TYPE ");
        buf.append("   from T_S_CORP_ORG a ");
        buf.append("   where a.N_CHECK_STATE = 1 ");
        buf.append("   union all ");
        buf.append("   select c_iden,c_user_code as C_CORP_ORG_CODE, ");
        buf.append("     c_user_name as C_CORP_ORG_NAME, ");
        buf.append("     C_CORP_ORG_CODE as C_CORP_ORG_CODE_P, ");
        buf.append("     ' ' as C_DESC,1 as N_CHECH_STATE, ");
        buf.append("     ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append("     ' ' as C_CHECK_BY, ' ' as C_CHECH_TIME, ");
        buf.append("     'USER' as C_DATA_TYPE ");
        buf.append("      from t_s_user ) c ");
        buf.append("      start with C_CORP_ORG_CODE = ? ");
        buf.append("      connect by prior C_CORP_ORG_CODE_P=C_CORP_ORG_CODE ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 获取机构下用户sql
     * @param paraNameList List
     * 点 “新增”时，不包含已经有此权限的用户
     * @return String
     */
    public String getOrgUserListSqlRightMgrAdd(List<String> paraNameList) {
        // The conditions from paraNameList are built first into quyBuf and then placed inside the
        // NOT EXISTS subquery. A user is left out when any t_s_user_rela row for that user meets
        // all those conditions. With no matching names, any relation row at all excludes the user.
        StringBuffer buf = new StringBuffer();
        StringBuffer quyBuf = new StringBuffer();
        String sql = "";
        setWhereSqlOrgUserListRightMgr(paraNameList, quyBuf);

        buf.append(" select c.* from (");
        buf.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
        buf.append("     a.c_corp_org_code_p,a.c_desc,");
        buf.append("     a.n_check_state,a.c_update_by,");
        buf.append("     a.c_update_time,a.c_check_by,");
        buf.append("     a.c_check_time,'ORG' as C_DATA_TYPE ");
        buf.append("   from T_S_CORP_ORG a ");
        buf.append("   where a.N_CHECK_STATE = 1 ");
        buf.append("   union all ");
        buf.append("   select c_iden,c_user_code as C_CORP_ORG_CODE, ");
        buf.append("     c_user_name as C_CORP_ORG_NAME, ");
        buf.append("     C_CORP_ORG_CODE as C_CORP_ORG_CODE_P, ");
        buf.append("     ' ' as C_DESC,1 as N_CHECH_STATE, ");
        buf.append("     ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME, ");
        buf.append("     ' ' as C_CHECK_BY, ' ' as C_CHECH_TIME, ");
        buf.append("     'USER' as C_DATA_TYPE ");
        buf.append("      from t_s_user e ");
        // NOT EXISTS filters only the USER branch; ORG rows are all kept, so orgs with no users
        // left still show in the tree.
        buf.append("      where not exists( ");
        buf.append(
                "        select * from t_s_user_rela b  ");
        buf.append("        where e.c_user_code = b.c_user_code  ");
        //选择的权限
        if (quyBuf.length() > 0) {
            buf.append(quyBuf);
        }
        buf.append("      )) c  ");
        buf.append("      start with C_CORP_ORG_CODE_P='[root]' ");
        buf.append("      connect by prior C_CORP_ORG_CODE= C_CORP_ORG_CODE_P ");
        sql = buf.toString();

        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * Each name in paraNameList that matches C_PORT_CODE or C_POST_CODE, ignoring case, adds one
     * "b.column = ?" test, in list order; other names are skipped. For
     * ["C_PORT_CODE","C_POST_CODE"] the buffer first holds " AND  b.C_PORT_CODE = ? AND
     * b.C_POST_CODE = ? AND ". Every test ends with the " AND " mark, and
     * StringUtil.delLastSplitMark is called with that mark.
     */
    private void setWhereSqlOrgUserListRightMgr(List<String> paraNameList,
                                                StringBuffer conBuf) {
        if (paraNameList.size() > 0) {
            conBuf.append(" AND ");
        }

        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_PORT_CODE")) {
                conBuf.append(" b.C_PORT_CODE = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_POST_CODE")) {
                conBuf.append(" b.C_POST_CODE = ? AND ");
            }
        }
        if (conBuf.length() > 0) {
            StringUtil.delLastSplitMark(conBuf, " AND ");
        }
    }

    /**
     * Doubles each single quote so a value stays inside its quoted SQL literal; for example O'Neil
     * becomes O''Neil. Null passes through as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 判断是否有根节点
     * @return String
     */
    public String getCheckHasRootNode() {
        // A CNT of 0 means no row has the '[root]' marker as its parent, so the hierarchical
        // queries above would return nothing.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" SELECT COUNT(*) AS CNT ");
        sqlBuff.append(" FROM T_S_CORP_ORG ");
        sqlBuff.append(" WHERE C_CORP_ORG_CODE_P = '[root]' ");
        return sqlBuff.toString();
    }

    /**
     * Flat list of organisations with state 1, with no hierarchy, plus a blank C_DATA_TYPE column
     * so rows match the tagged shape of the tree queries.
     */
    public String getAllDataSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        getAllDataSqlBuf(buf);
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 通过机构代码获得数据信息
     * @return String
     */
    public String getDataByCode() {
        // Unlike getOrgByCode, only an organisation whose N_CHECK_STATE is 1 is found here.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select a.*, ' ' as C_DATA_TYPE");
        sqlBuff.append(" from T_S_CORP_ORG a");
        sqlBuff.append(" where a.N_CHECK_STATE = 1");
        sqlBuff.append(" and a.C_CORP_ORG_CODE = ?");
        return sqlBuff.toString();
    }

    /**
     * The " AND ... in TABLE(?)" follows CONNECT BY, so Oracle reads it as part of the connect
     * condition: it limits which child rows are joined during the walk, while the START WITH rows
     * are not tested against the bound collection.
     */
    public String getDataByTypes() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        getCommonQuerySqlBuf(buf);
        buf.append(" AND ");
        buf.append(" C_CORP_ORG_CODE in ( SELECT * FROM tABLE(?) ) ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * Shared by getDataByTypes, which appends more text straight after the CONNECT BY clause.
     */
    private void getCommonQuerySqlBuf(StringBuffer buf) {
        buf.append(" select a.*, ");
        buf.append(" ' ' as C_DATA_TYPE ");
        buf.append(" from T_S_CORP_ORG a ");
        buf.append(" where a.N_CHECK_STATE = 1 ");
        buf.append(" start with C_CORP_ORG_CODE_P='[root]' ");
        buf.append(" connect by prior C_CORP_ORG_CODE = C_CORP_ORG_CODE_P ");
    }

    /**
     * Shared by getAllDataSql; ends after the WHERE, with no hierarchy clause.
     */
    private void getAllDataSqlBuf(StringBuffer buf) {
        buf.append(" select a.*, ");
        buf.append(" ' ' as C_DATA_TYPE ");
        buf.append(" from T_S_CORP_ORG a ");
        buf.append(" where a.N_CHECK_STATE = 1 ");
    }

    /**
     * The log sequence is resolved for the same table key as getTableName.
     */
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(CorpOrgTableName.corporg);
    }

    /**
     * The table name comes from the resolver and the single ? takes a collection of org codes,
     * which TABLE() unnests for the IN test.
     */
    public String getDataByCodes(DBNameResolver dbNameResolver) {
        return "select * from " + dbNameResolver.getTableName(CorpOrgTableName.corporg) +
                     " where c_corp_org_code in ( SELECT * FROM TABLE(?))";
    }

	/**
	 * Returns the row with the bound code whatever its check state.
	 */
	public String getOrgByCodeSql() {
        return "select * from T_S_CORP_ORG t where t.c_corp_org_code = ?";
    }

	/**
	 * Counts only users whose own org code equals the bound code; users in child orgs are not
	 * counted.
	 */
	public String getCountUserSql() {
        return "select count(*) from T_S_USER t where t.c_corp_org_code =? ";
    }

    /**
     * 授权机构与系统机构合并的树形数据
     */
        public String getAuthAndCorpOrgTreeViewData(AuthOrgFilter filter) throws Exception {
        // Authorisation orgs with state above 0 are tagged c_ORG_TYPE '1' and corporate orgs with
        // state 0 or more are tagged '0', each with nodeCode and fParaentCode for the tree view.
        // N_LEVEL is always 1.
        StringBuffer buf = new StringBuffer();
        buf.append("select * from ( ");
        buf.append(
                " select a.C_IDEN as C_IDEN, a.C_AUTH_ORG_CODE as C_CORP_ORG_CODE,  a.C_AUTH_ORG_NAME as C_CORP_ORG_NAME, a.C_AUTH_ORG_CODE_P as C_CORP_ORG_CODE_P,  a.C_AUTH_ORG_CODE as C_AUTH_ORG_CODE, a.C_DESC as C_DESC,  a.N_CHECK_STATE as N_CHECK_STATE, '1' as c_ORG_TYPE,  a.C_AUTH_ORG_CODE as nodeCode, a.C_AUTH_ORG_CODE_P as fParaentCode, 1 as N_LEVEL from T_S_AUTH_ORG a ");
        buf.append(" where a.N_CHECK_STATE > 0 ");
        buf.append(" union all ");
        buf.append(" select b.C_IDEN as C_IDEN, b.C_CORP_ORG_CODE as C_CORP_ORG_CODE,  b.C_CORP_ORG_NAME as C_CORP_ORG_NAME, b.C_CORP_ORG_CODE_P as C_CORP_ORG_CODE_P,  b.C_AUTH_ORG_CODE as C_AUTH_ORG_CODE, b.C_DESC as C_DESC,  b.N_CHECK_STATE as N_CHECK_STATE, '0' as c_ORG_TYPE,  b.C_CORP_ORG_CODE as nodeCode, b.C_CORP_ORG_CODE_P as fParaentCode, 1 as N_LEVEL from T_S_CORP_ORG b ");
        buf.append(" where b.N_CHECK_STATE >= 0 ");
        buf.append(") ");

        // With an active filter the walk starts at the row whose code equals the filter's auth org
        // code, quoted inline. Otherwise it starts at a row whose own code is '[root]', not at the
        // rows whose parent is '[root]' as the other queries do.
        if (filter != null && !StringUtil.IsNullOrEmpty(filter.getAuthOrgCode()) && filter.getN_AUTHORG() > 0) {
            buf.append(" start with C_CORP_ORG_CODE = '");
            buf.append(escapeLiteral(filter.getAuthOrgCode()));
            buf.append("' ");
            buf.append(" connect by prior C_CORP_ORG_CODE = C_CORP_ORG_CODE_P ");
        } else {
            buf.append(" start with C_CORP_ORG_CODE = '[root]' ");
            buf.append(" connect by prior C_CORP_ORG_CODE = C_CORP_ORG_CODE_P ");
        }

        // Sorting by check state after the walk re-sorts the rows, so depth-first tree order is
        // not kept.
        buf.append(" order by N_CHECK_STATE asc");

        return buf.toString();
    }

    public String getOrgByCode() {
        // Matches the bound code in any check state, unlike getDataByCode.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select a.*, ' ' as C_DATA_TYPE");
        sqlBuff.append(" from T_S_CORP_ORG a");
        sqlBuff.append(" where a.C_CORP_ORG_CODE = ?");
        return sqlBuff.toString();
    }

    public String getParentOrgsByCode() {
    	//从指定机构向上查找上级机构
        StringBuffer sqlBuff = new StringBuffer();
        // The WHERE keeps only rows with state 1 in the output, but Oracle applies it after the
        // upward walk, so the walk still passes through an inactive parent to reach its active
        // ancestors.
        sqlBuff.append(" select a.*");
        sqlBuff.append(" from T_S_CORP_ORG a ");
        sqlBuff.append(" where a.N_CHECK_STATE = 1  ");
        sqlBuff.append(" start with C_CORP_ORG_CODE = ?");
        sqlBuff.append(" connect by prior C_CORP_ORG_CODE_P =  C_CORP_ORG_CODE");
        return sqlBuff.toString();
    }

    public String getChildOrgsByCode() {
        StringBuffer sqlBuff = new StringBuffer();
		// The inner union yields AUTH rows with state above 0 and ORG rows with state 1. The outer
		// filter then keeps only state 1, so AUTH rows with a higher state are dropped from the
		// output.
		sqlBuff.append(" select b.* from (");
        sqlBuff.append(" select b.C_IDEN as C_IDEN, b.C_AUTH_ORG_CODE as C_CORP_ORG_CODE, ");
        sqlBuff.append(" b.C_AUTH_ORG_NAME as C_CORP_ORG_NAME, b.C_AUTH_ORG_CODE_P as C_CORP_ORG_CODE_P, ");
		sqlBuff.append(" b.C_DESC as C_DESC, b.N_CHECK_STATE as N_CHECK_STATE,");
        sqlBuff.append(" b.c_update_by as c_update_by, b.c_update_time as c_update_time,");
        sqlBuff.append(" b.c_check_by as c_check_by, b.c_check_time as c_check_time,");
        sqlBuff.append(" 'AUTH' as C_DATA_TYPE , b.c_auth_org_code as c_auth_org_code ");
		sqlBuff.append(" from T_S_AUTH_ORG b ");
		sqlBuff.append(" where b.N_CHECK_STATE > 0 ");
		sqlBuff.append(" union all ");
		sqlBuff.append("   select a.c_iden, a.c_corp_org_code,a.c_corp_org_name,");
		sqlBuff.append("     a.c_corp_org_code_p,a.c_desc,");
		sqlBuff.append("     a.n_check_state,a.c_update_by,");
		sqlBuff.append("     a.c_update_time,a.c_check_by,");
		sqlBuff.append("     a.c_check_time,'ORG' as C_DATA_TYPE , ");  //加标记是为了区别用户AUTH CORP
		sqlBuff.append("\t a.c_auth_org_code as c_auth_org_code ");
		sqlBuff.append("   from T_S_CORP_ORG a ");
		sqlBuff.append("   where a.N_CHECK_STATE = 1 ");
		sqlBuff.append(" ) b ");

        sqlBuff.append(" where b.N_CHECK_STATE = 1  ");
        // The walk goes down from the bound code through both auth and corporate rows, since both
        // share the code and parent-code columns.
        sqlBuff.append(" start with b.C_CORP_ORG_CODE = ?");
        sqlBuff.append(" connect by prior b.C_CORP_ORG_CODE =  b.C_CORP_ORG_CODE_P");

        return sqlBuff.toString();

    }

}
