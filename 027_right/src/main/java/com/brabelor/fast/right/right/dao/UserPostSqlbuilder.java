/*
 * Builds Oracle SQL strings for the user-to-post link table T_S_USER_POST, joined as needed to
 * T_S_POST, t_s_user, the replacement-post table and the authorised-organisation tree. Each method
 * assembles a fresh string and keeps no state, so calls can come in any order. Callers bind the
 * `?` placeholders by position. Placeholders written as `table(?)` take a collection whose
 * elements become rows. Where a method takes `postCodes`, that argument only decides whether a
 * second collection placeholder is appended, so the caller must bind the same number of parameters
 * as the returned text contains.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class UserPostSqlbuilder implements SQLBuilder {

    public String buildInsertSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbnameresolver) {
        return null;
    }

    /**
     * The table name comes from the resolver via the UserPostTableName.userpost key. The
     * hand-written statements below name T_S_USER_POST directly instead.
     */
    public String getTableName(DBNameResolver dbnameresolver) {
        return dbnameresolver.getTableName(UserPostTableName.userpost);
    }

    /**
     * The property string is handed unchanged to UserPostColumnName.valueOf, and the resolver maps
     * the result to a column name.
     */
    public String getColumnNameByProperty(DBNameResolver dbnameresolver, String property) {
        return dbnameresolver.getColumnName(UserPostColumnName.valueOf(property));
    }

    public String getRecycleTableName(DBNameResolver dbnameresolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbnameresolver) {
        return null;
    }

    public String getQueryConditionSql(List<String> list) throws Exception {
        return null;
    }


    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }

    /**
     * Binds two collections: user codes first, post codes second. A row is deleted when its user
     * is in the first list and its post is in the second. For example, users [A, B] and posts [P1]
     * delete A-P1 and B-P1.
     */
    public String getDeleteBatchSql() throws Exception {
        StringBuffer sqlBuffer = new StringBuffer("delete from T_S_USER_POST t ");
        sqlBuffer.append(" where t.c_user_code in ( select * from table(?) ) ");
        sqlBuffer.append(" and t.c_post_code in ( select * from table(?) ) ");
        return sqlBuffer.toString();
    }

    /**
     * The only mandatory bind is the user code. The value of postCodes is never written into the
     * SQL; it only acts as a switch. When it is null or "", every post of that user is deleted.
     * Otherwise the caller must bind the post-code collection as the second parameter. A blank
     * string such as " " counts as non-empty.
     */
    public String getDeleteByUserSql(String postCodes) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer("delete from T_S_USER_POST t where t.c_user_code=? ");
        if(postCodes != null && !"".equalsIgnoreCase(postCodes)){
            sqlBuffer.append(" and t.c_post_code in ( select * from table(?) ) ");
        }
        return sqlBuffer.toString();
    }

    /**
     * This is an inner join on post code, so a link row whose post has no T_S_POST row is not
     * returned. Bind the user code first, then a single post code.
     */
    public String getQueryByUserAndPostSql(){
        return "select T.*, b. C_POST_NAME from T_S_USER_POST t ," +
                "T_S_POST B " +
                " where T.C_POST_CODE = B.C_POST_CODE AND t.c_user_code=?" +
                " and T.C_POST_CODE = ?  ";
    }

    /**
     * Same join as the single-post query, but the second bind is a collection of post codes.
     */
    public String getQueryByUserAndPostsSql(){
        return "select T.*, b. C_POST_NAME from T_S_USER_POST t ," +
                "T_S_POST B " +
                " where T.C_POST_CODE = B.C_POST_CODE AND t.c_user_code=?" +
                " and T.C_POST_CODE in (select * from table(?) )   ";
    }

    /**
     * Same switch as the delete-by-user variant. With postCodes null or "", all of the user's
     * posts are returned and only one parameter is bound.
     */
    public String getQueryByUserSql(String postCodes){
        StringBuffer sqlBuffer = new StringBuffer("select T.*, b. C_POST_NAME from T_S_USER_POST t ," +
                "T_S_POST B " +
                " where T.C_POST_CODE = B.C_POST_CODE AND t.c_user_code=?  ");
        if(postCodes != null && !"".equalsIgnoreCase(postCodes)){
            sqlBuffer.append(" and t.c_post_code in ( select * from table(?) ) ");
        }
        return sqlBuffer.toString();
    }


    /**
     * Both joins are left joins, so link rows keep appearing with a null post name or user name
     * when the post or user row is missing. The user-code collection is always the first bind.
     */
    public String getQueryAllByUsersSql(String postCodes){
        StringBuffer sqlBuffer = new StringBuffer("select T.*, b. C_POST_NAME, t2.c_user_name from T_S_USER_POST t " +
                " left join T_S_POST B on T.C_POST_CODE = B.C_POST_CODE " +
                " left join t_s_user t2 on t2.c_user_code = t.c_user_code ");
        sqlBuffer.append(" where t.c_user_code in ( select * from table(?) ) ");
        if(postCodes != null && !"".equalsIgnoreCase(postCodes)){
            sqlBuffer.append(" and t.c_post_code in ( select * from table(?) ) ");
        }
        return sqlBuffer.toString();
    }



    /**
     * Only rows with N_CHECK_STATE = 1 in both the link and post tables are returned, for the user
     * codes bound as one collection. The organisation clause is added only when the filter is
     * non-null, its code is non-empty and getN_AUTHORG() is above zero.
     */
    public String getQueryByUserSql(AuthOrgFilter authOrgFilter){
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("select T.*, b. C_POST_NAME, b.C_AUTH_ORG_CODE from T_S_USER_POST t ," +
                "T_S_POST B " +
                " where T.C_POST_CODE = B.C_POST_CODE and t.N_CHECK_STATE =1 and b.N_CHECK_STATE = 1 AND t.c_user_code in (  ");
        sqlBuffer.append(" select * from table(?) ");
        sqlBuffer.append(")");
        if (null != authOrgFilter && !StringUtil.IsNullOrEmpty(authOrgFilter.getAuthOrgCode()) && authOrgFilter.getN_AUTHORG()>0) {
            sqlBuffer.append(" and (C_AUTH_ORG_CODE is null or C_AUTH_ORG_CODE in ( ");
            sqlBuffer.append(" select aoc.C_AUTH_ORG_CODE ");
            sqlBuffer.append(" from T_S_AUTH_ORG aoc");
            sqlBuffer.append(" where aoc.N_CHECK_STATE = 1 ");
            // The organisation code is written in as a literal with each quote doubled. For
            // example, O'X becomes 'O''X'. The START WITH / CONNECT BY PRIOR walk gathers the
            // start organisation and every checked descendant through the C_AUTH_ORG_CODE_P parent
            // link. Rows with a null organisation code are kept.
            sqlBuffer.append(" start with aoc.C_AUTH_ORG_CODE= '").append(authOrgFilter.getAuthOrgCode().replace("'", "''")).append("' ");
            sqlBuffer.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        return sqlBuffer.toString();
    }
    /**
     * Returns each distinct user code and name linked to the single post code bound as the only
     * parameter. Only checked links are included, and only users whose C_DV_STATE is 'ENAB'.
     */
    public String queryUserPost(){
        return "select distinct T.c_user_code,u.c_user_name  from T_S_USER_POST t, t_s_user  u "
                +"where t.c_user_code = u.c_user_code"
                +" and t.n_check_state = 1 AND u.C_DV_STATE = 'ENAB' "
                + "AND t.c_post_code = ?  ";
    }

    /**
     * 功能描述: 查询所有有权限的岗位与人关联
     *
     **/
    public String queryAllUserPost(){
        // Takes no parameters. It unions three sources of user-post pairs. The first is direct
        // links whose post has a checked rights row. The second is replacements of type 0 whose
        // date window covers now. The third is replacements of type 1 that have started. The
        // trustee fills the first column, which the union names c_user_code after its first
        // branch. UNION ALL keeps duplicates across the branches, and the outer DISTINCT then
        // collapses them.
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("    SELECT distinct post.*, tuser.c_user_name ");
        sqlBuffer.append("      FROM (SELECT distinct t2.c_user_code, ");
        sqlBuffer.append("                   t1.C_POST_CODE, ");
        sqlBuffer.append("                   t1.C_POST_NAME, ");
        sqlBuffer.append("                   t1.C_DV_POST_TYPE, ");
        sqlBuffer.append("                   t1.N_CHECK_STATE, ");
        sqlBuffer.append("                   t1.C_CHECK_BY, ");
        sqlBuffer.append("                   t1.C_CHECK_TIME, ");
        sqlBuffer.append("                   t1.C_UPDATE_BY, ");
        sqlBuffer.append("                   t1.C_UPDATE_TIME, ");
        sqlBuffer.append("                   t1.C_DESC, ");
        sqlBuffer.append("                   t1.C_IDEN ");
        // Joining t_s_post_rights drops posts that have no checked rights row. A post with several
        // rights rows would repeat, but the inner DISTINCT merges those repeats.
        sqlBuffer.append("              FROM T_S_POST t1,t_s_user_post t2, t_s_post_rights t3  ");
        sqlBuffer.append("              WHERE t2.c_post_code = t1.c_post_code ");
        sqlBuffer.append("                       and t3.c_post_code = t1.c_post_code ");
        sqlBuffer.append("                       and t2.N_CHECK_STATE = 1 ");
        sqlBuffer.append("                       AND t3.N_CHECK_STATE = 1 ");
        sqlBuffer.append("                       AND t1.n_check_state > 0 ");
        sqlBuffer.append("            UNION ALL ");
        sqlBuffer.append("            SELECT distinct t4.c_trustee, ");
        sqlBuffer.append("                   t3.C_POST_CODE, ");
        sqlBuffer.append("                   t3.C_POST_NAME, ");
        sqlBuffer.append("                   t3.C_DV_POST_TYPE, ");
        sqlBuffer.append("                   t3.N_CHECK_STATE, ");
        sqlBuffer.append("                   t3.C_CHECK_BY, ");
        sqlBuffer.append("                   t3.C_CHECK_TIME, ");
        sqlBuffer.append("                   t3.C_UPDATE_BY, ");
        sqlBuffer.append("                   t3.C_UPDATE_TIME, ");
        sqlBuffer.append("                   t3.C_DESC, ");
        sqlBuffer.append("                   t3.C_IDEN ");
        sqlBuffer.append("              FROM T_S_POST t3, t_s_replace_post t4 ");
        sqlBuffer.append("             WHERE t4.n_check_state = 1 ");
        // BETWEEN includes both ends, so the replacement is active on the instants D_BGEIN and
        // D_END themselves.
        sqlBuffer.append("                       AND (sysdate between t4.D_BGEIN and t4.D_END) ");
        sqlBuffer.append("                       AND t3.C_POST_CODE = t4.c_post_code ");
        sqlBuffer.append("                       AND t4.n_type = 0 ");
        sqlBuffer.append("                       AND t3.n_check_state > 0 ");
        sqlBuffer.append("            UNION ALL ");
        sqlBuffer.append("            SELECT distinct t4.c_trustee, ");
        sqlBuffer.append("                   t3.C_POST_CODE, ");
        sqlBuffer.append("                   t3.C_POST_NAME, ");
        sqlBuffer.append("                   t3.C_DV_POST_TYPE, ");
        sqlBuffer.append("                   t3.N_CHECK_STATE, ");
        sqlBuffer.append("                   t3.C_CHECK_BY, ");
        sqlBuffer.append("                   t3.C_CHECK_TIME, ");
        sqlBuffer.append("                   t3.C_UPDATE_BY, ");
        sqlBuffer.append("                   t3.C_UPDATE_TIME, ");
        sqlBuffer.append("                   t3.C_DESC, ");
        sqlBuffer.append("                   t3.C_IDEN ");
        sqlBuffer.append("              FROM T_S_POST t3, t_s_replace_post t4 ");
        sqlBuffer.append("             WHERE t4.n_check_state = 1 ");
        // Type 1 replacements have only a start bound. Once started, they stay in the result
        // regardless of D_END.
        sqlBuffer.append("                       AND (sysdate >= t4.D_BGEIN) ");
        sqlBuffer.append("                       AND t3.C_POST_CODE = t4.c_post_code ");
        sqlBuffer.append("                       AND n_type = 1 ");
        sqlBuffer.append("                       AND t3.n_check_state > 0) post, t_s_user tuser ");
        sqlBuffer.append("    WHERE post.c_user_code = tuser.c_user_code ");
        return sqlBuffer.toString();
    }

    /**
     * Has the same three-branch shape as queryAllUserPost, but direct links come from
     * t_s_user_post_data with no rights join. Each branch also carries C_AUTH_ORG_CODE so the
     * outer query can filter on post.C_AUTH_ORG_CODE. Only users in state 'ENAB' are returned, the
     * result has no bind parameters, and it is ordered by user code.
     */
    public String queryAllCheckedUserPostBasisOfUserPostData(AuthOrgFilter userFilter, AuthOrgFilter postFilter){
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT distinct post.*, tuser.c_user_name ");
        buf.append(" FROM (SELECT distinct t2.c_user_code, ");
        buf.append(" t1.C_POST_CODE, ");
        buf.append(" t1.C_POST_NAME, ");
        buf.append(" t1.C_DV_POST_TYPE, ");
        buf.append(" t1.N_CHECK_STATE, ");
        buf.append(" t1.C_CHECK_BY, ");
        buf.append(" t1.C_CHECK_TIME, ");
        buf.append(" t1.C_UPDATE_BY, ");
        buf.append(" t1.C_UPDATE_TIME, ");
        buf.append(" t1.C_AUTH_ORG_CODE, ");
        buf.append(" t1.C_DESC, ");
        buf.append(" t1.C_IDEN ");
        buf.append(" FROM T_S_POST t1, t_s_user_post_data t2 ");
        buf.append(" WHERE t2.c_post_code = t1.c_post_code ");
        buf.append(" and t2.N_CHECK_STATE = 1 ");
        buf.append(" AND t1.n_check_state > 0 ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT distinct t5.c_trustee, ");
        buf.append(" t3.C_POST_CODE, ");
        buf.append(" t3.C_POST_NAME, ");
        buf.append(" t3.C_DV_POST_TYPE, ");
        buf.append(" t3.N_CHECK_STATE, ");
        buf.append(" t3.C_CHECK_BY, ");
        buf.append(" t3.C_CHECK_TIME, ");
        buf.append(" t3.C_UPDATE_BY, ");
        buf.append(" t3.C_UPDATE_TIME, ");
        buf.append(" t3.C_AUTH_ORG_CODE, ");
        buf.append(" t3.C_DESC, ");
        buf.append(" t3.C_IDEN ");
        buf.append(" FROM T_S_POST t3, t_s_replace_post t5");
        buf.append(" WHERE t5.n_check_state = 1 ");
        buf.append(" AND (sysdate between t5.D_BGEIN and t5.D_END) ");
        buf.append(" AND t3.C_POST_CODE = t5.c_post_code ");
        buf.append(" AND t5.n_type = 0 ");
        buf.append(" AND t3.n_check_state > 0 ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT distinct t4.c_trustee, ");
        buf.append(" t3.C_POST_CODE, ");
        buf.append(" t3.C_POST_NAME, ");
        buf.append(" t3.C_DV_POST_TYPE, ");
        buf.append(" t3.N_CHECK_STATE, ");
        buf.append(" t3.C_CHECK_BY, ");
        buf.append(" t3.C_CHECK_TIME, ");
        buf.append(" t3.C_UPDATE_BY, ");
        buf.append(" t3.C_UPDATE_TIME, ");
        buf.append(" t3.C_AUTH_ORG_CODE, ");
        buf.append(" t3.C_DESC, ");
        buf.append(" t3.C_IDEN ");
        buf.append(" FROM T_S_POST t3, t_s_replace_post t4 ");
        buf.append(" WHERE t4.n_check_state = 1 ");
        buf.append(" AND (sysdate >= t4.D_BGEIN) ");
        buf.append(" AND t3.C_POST_CODE = t4.c_post_code ");
        buf.append(" AND n_type = 1 ");
        buf.append(" AND t3.n_check_state > 0) post, ");
        buf.append(" t_s_user tuser ");
        buf.append(" WHERE post.c_user_code = tuser.c_user_code ");
        //查询有效的用户
        buf.append(" and tuser.c_dv_state = 'ENAB' ");
        // The user filter restricts by the user's own organisation. It is independent of the post
        // filter below: either, both or neither may be applied. Each is tested with the same three
        // conditions.
        if (null != userFilter && !StringUtil.IsNullOrEmpty(userFilter.getAuthOrgCode()) && userFilter.getN_AUTHORG()>0) {
            buf.append(" and (tuser.C_AUTH_ORG_CODE is null or tuser.C_AUTH_ORG_CODE in ( ");
            buf.append(" select aoc.C_AUTH_ORG_CODE ");
            buf.append(" from T_S_AUTH_ORG aoc");
            buf.append(" where aoc.N_CHECK_STATE = 1 ");
            buf.append(" start with aoc.C_AUTH_ORG_CODE= '").append(userFilter.getAuthOrgCode().replace("'", "''")).append("' ");
            buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        // The post filter applies the same organisation-tree test to the post's organisation. It
        // keeps rows whose post has no organisation.
        if (null != postFilter && !StringUtil.IsNullOrEmpty(postFilter.getAuthOrgCode()) && postFilter.getN_AUTHORG()>0) {
            buf.append(" and (post.C_AUTH_ORG_CODE is null or post.C_AUTH_ORG_CODE in ( ");
            buf.append(" select aoc.C_AUTH_ORG_CODE ");
            buf.append(" from T_S_AUTH_ORG aoc");
            buf.append(" where aoc.N_CHECK_STATE = 1 ");
            buf.append(" start with aoc.C_AUTH_ORG_CODE= '").append(postFilter.getAuthOrgCode().replace("'", "''")).append("' ");
            buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
        }
        // Sorting by user code groups each user's posts together. Order within one user is not
        // fixed.
        buf.append(" order by post.c_user_code ");
        return buf.toString();
    }
}
