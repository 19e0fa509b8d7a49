/*
 * Builds Oracle SQL text for reading the company organisation structure together with its users. A
 * private routine emits one UNION ALL of enabled users and checked organisation nodes in a shared
 * column layout, and both getTree methods reuse it; the filtered one wraps it to restrict rows to
 * an authorisation-organisation subtree. The query-condition and count methods share a START WITH
 * / CONNECT BY subquery that expands the chosen organisations to all their descendants before
 * joining users. Their ? placeholders are left for the caller to bind.
 */
package com.brabelor.fast.atomicdata.user.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 企业组织架构SQL构建类
 */
public class CorpStructureSqlBuilder implements SQLBuilder {
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String fieldName) {
        // CorpStructureColumnName.valueOf matches the constant name exactly, case-sensitive, and
        // throws IllegalArgumentException for a field name with no constant.
        return dbNameResolver.getColumnName(CorpStructureColumnName.valueOf(fieldName));
    }

    /**
     * 得到对应的数据表列字段
     *
     * @param fieldName 属性
     */
    public String getColumnNameByPropertyToDb(DBNameResolver dbNameResolver, String fieldName) {
        // The same lookup against UserColumnNameToDb, whose smaller constant set limits the
        // accepted names: "c_USER_CODE" resolves, while "d_PASS" throws IllegalArgumentException.
        return dbNameResolver.getColumnName(UserColumnNameToDb.valueOf(fieldName));
    }

    /**
     * 获取回收站表名
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(UserTableName.recycle);
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(UserTableName.userInfo);
    }

    /**
     * 取树结构SQL
     * @return String
     */
    public String getTree() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        setTreeSql(buf);
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
    /**
     * Both SELECTs must keep the same column count and order for UNION ALL. The first returns
     * enabled users; the second turns each checked organisation into a user-shaped row, padding
     * personal fields with a blank or NULL. C_DATA_TYPE marks each row as 'USER' or 'ORG'. Adding
     * a column to one branch needs the matching alias in the other.
     */
    private void setTreeSql(StringBuffer buf){
        buf.append(" SELECT ");
        buf.append(" C_AUTH_ORG_CODE, ");
        buf.append(" C_USER_CODE, ");
        buf.append(" C_USER_NAME, ");
        buf.append(" C_USER_PWD, ");
        buf.append(" C_PASS_MARK, ");
        buf.append(" C_MAC, ");
        buf.append(" C_DV_STATE, ");
        buf.append(" C_CORP_ORG_CODE, ");
        buf.append(" C_IP, ");
        buf.append(" C_DV_JOB_TITLE, ");
        buf.append(" C_DV_CARD_TYPE, ");
        buf.append(" C_CARD_NO, ");
        buf.append(" D_BIRTH, ");
        buf.append(" D_ON_JOB, ");
        buf.append(" C_OFFIC_TEL, ");
        buf.append(" C_MO_TEL, ");
        buf.append(" C_FAX_NO, ");
        buf.append(" C_EMAIL, ");
        buf.append(" C_ZIP_CODE, ");
        buf.append(" C_OFFIC_ADDR, ");
        buf.append(" 'USER' AS C_DATA_TYPE, ");
        buf.append(" C_IDEN ");
        buf.append(" FROM T_S_USER ");
        buf.append(" WHERE C_DV_STATE = 'ENAB' ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT ");
        buf.append(" C_AUTH_ORG_CODE, ");
        buf.append(" C_CORP_ORG_CODE AS C_USER_CODE, ");
        buf.append(" C_CORP_ORG_NAME AS C_USER_NAME, ");
        buf.append(" NULL AS C_USER_PWD, ");
        buf.append(" ' ' AS C_PASS_MARK, ");
        buf.append(" ' ' AS C_MAC, ");
        buf.append(" 'ENAB' AS C_DV_STATE, ");
        buf.append(" C_CORP_ORG_CODE_P AS C_CORP_ORG_CODE, "); //组织节点以上级组织代码作为所属部门
        buf.append(" ' ' AS C_IP, ");
        buf.append(" ' ' AS C_DV_JOB_TITLE, ");
        buf.append(" ' ' AS C_DV_CARD_TYPE, ");
        buf.append(" ' ' AS C_CARD_NO, ");
        buf.append(" NULL AS D_BIRTH, ");
        buf.append(" NULL AS D_ON_JOB, ");
        buf.append(" ' ' AS C_OFFIC_TEL, ");
        buf.append(" ' ' AS C_MO_TEL, ");
        buf.append(" ' ' AS C_FAX_NO, ");
        buf.append(" ' ' AS C_EMAIL, ");
        buf.append(" ' ' AS C_ZIP_CODE, ");
        buf.append(" ' ' AS C_OFFIC_ADDR, ");
        buf.append(" 'ORG' AS C_DATA_TYPE, ");
        buf.append(" C_IDEN ");
        buf.append(" FROM T_S_CORP_ORG ");
        buf.append(" WHERE N_CHECK_STATE = 1 ");
    }

    /**
     * 获取查询条件Sql，按组织层级向下查询所属用户
     * @param paraNameList List<String>
     * @throws Exception
     * @return String
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String retSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        
        try {
            // Only the two organisation-code names add a condition, matched case-insensitively,
            // and other names add nothing. The ? placeholders therefore follow the list order of
            // the recognised names, and values must be bound in that order. A repeated name adds
            // its condition twice.
            for(String fieldName:paraNameList){
                if ("C_CORP_ORG_CODE_P".equalsIgnoreCase(fieldName)) {

                    valueFieldbuf.append(" A.C_CORP_ORG_CODE_P = ? AND ");

                }
                else if ("C_CORP_ORG_CODE".equalsIgnoreCase(fieldName)) {

                    valueFieldbuf.append(" A.C_CORP_ORG_CODE = ? AND ");

                }
            }
             
            // The loop leaves a trailing " AND ", handed to delLastSplitMark; for
            // ["C_CORP_ORG_CODE"] the condition becomes A.C_CORP_ORG_CODE = ?.
            if (valueFieldbuf.length() > 0) {
                StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            }
            // Adds constant columns: a fixed D_PASS date and the database's current time as
            // D_USER_LIMIT text. N_CHECK_STATE is 1 for 'ENAB' users and 0 otherwise, and the
            // audit fields are blank.
            buf.append(" select b.* ,'1900-01-01' as D_PASS,to_char(SYSDATE,'yyyy-MM-dd HH24:MI:SS') as D_USER_LIMIT,");
            buf.append(" (case when C_DV_STATE = 'ENAB' then 1 else 0 end) as N_CHECK_STATE,");
            buf.append(" ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME,' ' as C_CHECK_BY,' ' as C_CHECK_TIME ");
            buf.append(" from t_s_user b join (SELECT c_corp_org_code_p,c_corp_org_code FROM T_S_CORP_ORG A ");
            // With a condition, the subquery walks down from the starting organisation, so org X
            // yields users of X and of every org below it. With no recognised name there is no
            // START WITH, and users are joined against every organisation row.
            if (valueFieldbuf.length() > 0) {
                buf.append(" START WITH ").append(valueFieldbuf);
                buf.append(" connect by prior a.c_corp_org_code = a.c_corp_org_code_p ");
            }
            buf.append(") c on b.c_corp_org_code = c.c_corp_org_code  ");
            // Ascending N_CHECK_STATE puts non-enabled users (0) before enabled ones (1), then
            // sorts by user code.
            buf.append("  order by N_CHECK_STATE,b.C_USER_CODE ");
            retSql = buf.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(buf);
        }
        return retSql;
    }


    /**
     * 获取查询条件Sql返回总数
     * @param paraNameList List<String>
     * @throws Exception
     * @return String
     */
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        String retSql = "";
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        try {
            for(String fieldName:paraNameList){
                if ("C_CORP_ORG_CODE_P".equalsIgnoreCase(fieldName)) {

                    valueFieldbuf.append(" A.C_CORP_ORG_CODE_P = ? AND ");

                }
                else if ("C_CORP_ORG_CODE".equalsIgnoreCase(fieldName)) {

                    valueFieldbuf.append(" A.C_CORP_ORG_CODE = ? AND ");

                }
            }
            if (valueFieldbuf.length() > 0) {
                StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            }
            // Uses the same placeholders and subquery as getQueryConditionSql, so both bind
            // identical parameters; only the select list differs, and there is no ORDER BY.
            buf.append(" select count(*) AS CNT ");
            buf.append(" from t_s_user b join (SELECT c_corp_org_code_p,c_corp_org_code FROM T_S_CORP_ORG A ");
            if (valueFieldbuf.length() > 0) {
                buf.append(" START WITH ").append(valueFieldbuf);
                buf.append(" connect by prior a.c_corp_org_code = a.c_corp_org_code_p ");
            }
            buf.append(") c on b.c_corp_org_code = c.c_corp_org_code  ");
            retSql = buf.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(buf);
        }
        return retSql;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }
    
    public String getTree(AuthOrgFilter authOrgFilter) {
        StringBuffer buf = new StringBuffer();
        setTreeSql(buf);
        StringBuilder sbOutter = new StringBuilder();
        // The outer select lets the WHERE below apply to rows from both UNION branches.
        sbOutter.append("select * from (").append(buf.toString()).append(")");
        StringUtil.clearStringBuffer(buf);
        // The filter applies only when a filter is given, its code is non-empty and N_AUTHORG is
        // positive; otherwise every union row is returned.
        if(null!=authOrgFilter && !StringUtil.IsNullOrEmpty(authOrgFilter.getAuthOrgCode()) && authOrgFilter.getN_AUTHORG() > 0) {
            // 单引号转义，防止拼接进SQL时被截断
            String authOrgCode = authOrgFilter.getAuthOrgCode().replace("'", "''");
            // Rows with no authorisation org code are kept, and other rows must lie in the subtree
            // rooted at the given code. In an Oracle hierarchical query, WHERE N_CHECK_STATE = 1
            // is applied after CONNECT BY, so an unchecked node is dropped while its descendants
            // can still qualify.
            sbOutter.append(" where 1=1 and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
            sbOutter.append(" select aoc.C_AUTH_ORG_CODE ");
            sbOutter.append(" from T_S_AUTH_ORG aoc");
            sbOutter.append(" where aoc.N_CHECK_STATE = 1 ");    
            sbOutter.append(" start with aoc.C_AUTH_ORG_CODE= '"+authOrgCode+"' ");
            sbOutter.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        return  sbOutter.toString();
    }

}
