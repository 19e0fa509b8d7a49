/*
 * Builds Oracle SQL text for the T_S_USER_POST_DATA table and the replacement-post tables, and
 * returns each statement as a string for callers to run with their own bound parameters. Most
 * methods return a fixed statement whose ? placeholders must be bound in the order they appear.
 * Some add optional clauses when a list or array is non-empty, so the caller must bind exactly the
 * parameters for the clauses that were emitted. A clause of the form in (select * from table(?))
 * takes one bound collection that stands for a whole list of codes. Some values are written
 * straight into the text as quoted literals, and where escapeSql is applied it doubles their
 * single quotes. The class holds no state, so every call builds a new string.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.right.pojo.DataRight;

import java.util.Date;
import java.util.List;

/**
 * Meets the framework SQLBuilder contract. Table and column names are resolved through
 * DBNameResolver, the generic build methods return null, and the two query-condition methods share
 * one where-clause builder.
 */
public class UserPostDataSqlbuilder implements SQLBuilder {

    /**
     * Returns null, as do the update, delete, select, recycle-table and log-sequence methods
     * below. The statements for this table are built by the named methods further down.
     */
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

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // Resolves the table name through the resolver from the UserPostDataTableName constant.
        // The hand-written statements below name T_S_USER_POST_DATA directly instead.
        return dbNameResolver.getTableName(UserPostDataTableName.userPostDataTableName);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // Looks the property name up in UserPostDataColumnName and passes the result to the
        // resolver. Any exception from either step is swallowed and an empty string is returned,
        // so a caller sees a blank column name rather than an error for a name that cannot be
        // mapped.
        try {
            return dbNameResolver.getColumnName(UserPostDataColumnName.valueOf(name));
        } catch (Exception ex) {
            return ("");
        }
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    // 转义SQL字符串常量中的单引号
    private static String escapeSql(String value) {
        // Doubles each single quote so the value can sit inside a '...' literal; for example,
        // O'Neil becomes O''Neil. Null is passed through unchanged, and appending or concatenating
        // a null String yields the characters null, so a null code ends up as the literal 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        // Joins the data table t to the post table b to add the post name. The join condition and
        // all filters come from getWhereSql, so this query and getQueryConditionCountSql have
        // identical where text and bind identical values.
        StringBuffer reqsql = new StringBuffer("select t.*,b.c_post_name from T_S_USER_POST_DATA t, t_s_post b");

        StringBuffer whereSql = new StringBuffer("");
        getWhereSql(whereSql, paraNameList);

        reqsql.append(whereSql.toString());
        return reqsql.toString();
    }

    /**
     * Fills buf, which must arrive empty, with the where clause. Each name in paraNameList is
     * compared case-insensitively and adds one condition that ends in AND plus a space. The ?
     * placeholders appear in list order, so the caller binds values in that same order. A name
     * that matches no branch adds nothing.
     */
    private void getWhereSql(StringBuffer buf, List<String> paraNameList ){
        if (paraNameList != null) {
            // These two conditions are written whenever a list is given, even an empty one. Their
            // trailing 'and ' gives every fragment the same ending, so a single trim at the end
            // removes the last connective.
            buf.append("   t.c_post_code = b.c_post_code and ");
            buf.append("   b.n_check_state = 1 and ");
            for (String paraName : paraNameList) {
                if (paraName.equalsIgnoreCase("C_DATA_CODE")) {
                    buf.append(" t.C_DATA_CODE = ? AND ");
                }
                if (paraName.equalsIgnoreCase("C_USER_CODE")) {
                    buf.append(" t.C_USER_CODE = ? AND ");
                }
                if (paraName.equalsIgnoreCase("C_DATA_TYPE")) {
                    buf.append(" t.C_DATA_TYPE = ? AND ");
                }

                // Each ARRAY_ name binds one collection, which Oracle's table() expression expands
                // into rows. One placeholder therefore covers any number of post or data codes.
                if (paraName.equalsIgnoreCase("ARRAY_C_POST_CODE")) {
                    buf.append("   t.c_post_code in (select * from table(?)) AND ");
                }

                if (paraName.equalsIgnoreCase("ARRAY_C_DATA_CODE")) {
                    buf.append("   t.c_data_code in (select * from table(?)) AND ");
                }

                // SearchAudit and SearchUnAudit both add the same N_CHECK_STATE test, and the
                // wanted state comes from the bound value. A list that holds both names produces
                // two such placeholders.
                if (paraName.equalsIgnoreCase("SearchAudit")  || paraName.equalsIgnoreCase("SearchUnAudit")){
                    buf.append(" t.N_CHECK_STATE = ? AND ");
                }
            }
        }
        // 以下语句表示是否where后面还有条件没有
        if (buf.length() > 0 ) {
            // Every fragment ends in a four-character 'AND ' or 'and ', so deleting the last four
            // characters drops the dangling connective. For [C_USER_CODE] the buffer ends '... = 1
            // and  t.C_USER_CODE = ? AND '; after the trim it ends '= ? ', and ' WHERE ' is placed
            // in front. With an empty list, the trim removes the 'and ' after the post-state test.
            // When paraNameList is null nothing is appended, so no WHERE is inserted.
            buf.insert(0, " WHERE ");
            buf.delete(buf.length() - 4, buf.length());
        }
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        // Counts rows over the same tables and the same where text as getQueryConditionSql and
        // returns one CNT column. The bound values for a page query therefore also serve its
        // total.
        StringBuffer reqsql = new StringBuffer("select count(*) AS CNT from T_S_USER_POST_DATA t, t_s_post b");
        StringBuffer whereSql = new StringBuffer("");
        getWhereSql(whereSql, paraNameList);
        reqsql.append(whereSql.toString());
        return reqsql.toString();
    }

    public String getUserPostDataByUseridAndDataType() {
        // Binds data type, then user code, and returns only rows with n_source 0.
        return "SELECT  a.*  FROM  T_S_USER_POST_DATA A " +
                "    WHERE   A.C_DATA_TYPE = ? AND A.C_USER_CODE = ?  and n_source=0";
    }

    /*
     * 行转列
     */
    public String getUserPostDataByUseridAndDataTypeR2C() {
        // Returns one row per data type, data code and check state, with that user's post codes
        // for it joined by '|'. The distinct inner select stops a post code from appearing twice.
        // For posts P1 and P2 holding the same data code, C_POST_CODE reads P1|P2 or P2|P1,
        // because order by null leaves the listagg order unspecified. Binds data type, then user
        // code.
        StringBuilder sb = new StringBuilder();
        sb.append(" SELECT C_DATA_TYPE,C_DATA_CODE,N_CHECK_STATE ") ;
        sb.append(" ,listagg(C_POST_CODE,'|') within group(order by null) C_POST_CODE ") ;
        sb.append("FROM (SELECT distinct C_DATA_TYPE,C_DATA_CODE,N_CHECK_STATE,C_POST_CODE ");
        sb.append(" FROM T_S_USER_POST_DATA  ") ;
        sb.append(" WHERE C_DATA_TYPE = ? ") ;
        sb.append(" AND C_USER_CODE = ? ) T1") ;
        sb.append(" GROUP BY T1.C_DATA_TYPE,T1.C_DATA_CODE,T1.N_CHECK_STATE ");
        return sb.toString();
    }

    public String getUserPostDataSql(List<String> filter) {
        // filter must not be null, because contains is called on it directly, and it is matched
        // exactly rather than case-insensitively. The placeholders are data type, user code, then
        // the post-code collection and then the data-code collection when each is named, whatever
        // their order in filter.
        StringBuffer buf = new StringBuffer();
        buf.append("select a.c_iden,") ;
        buf.append("	   a.c_data_code,") ;
        buf.append("       a.c_data_name,") ;
        buf.append("       a.c_post_code,") ;
        buf.append("       b.c_post_name,") ;
        buf.append("       a.n_check_state,") ;
        buf.append("       a.c_check_by,") ;
        buf.append("       a.c_check_time,") ;
        buf.append("       a.c_update_by,") ;
        buf.append("       a.c_update_time") ;
        buf.append("  from T_S_USER_POST_DATA a, t_s_post b ") ;
        buf.append(" where a.c_data_type = ?") ;
        buf.append("   and a.c_user_code = ?") ;
        buf.append("   and a.c_post_code = b.c_post_code ");
        buf.append("   and b.n_check_state = 1 ");

        if (filter.contains("ARRAY_C_POST_CODE")) {
            buf.append("   and a.c_post_code in (select * from table(?))") ;
        }
        if (filter.contains("ARRAY_C_DATA_CODE")) {
            buf.append("   and a.c_data_code in (select * from table(?))") ;
        }

        // Newest updates come first. The order by must stay after the optional in-clauses.
        buf.append(" order by a.c_update_time desc") ;

        return buf.toString();
    }

    public String getUserPostDataByUseridAndDataTypeAndPostCodes() {
        // Same as getUserPostDataByUseridAndDataType with a third placeholder, a post-code
        // collection, that limits rows to those posts.
        return "SELECT  a.*  FROM  T_S_USER_POST_DATA A " +
                "    WHERE   A.C_DATA_TYPE = ? AND A.C_USER_CODE = ? and A.C_POST_CODE in (select * from table(?))  and n_source=0";
    }

    public String getDataRightsByUserCodeSql() {
        // Although written as a left join, the where clause tests columns of up. So only data rows
        // with a matching T_S_USER_POST row for the same user and post, flagged n_is_authorization
        // '1', are returned. The single placeholder is the user code.
        return "select c_data_type,c_data_name,c_data_code from "
                + "T_S_USER_POST_DATA upd "
                + " left join  T_S_USER_POST up on up.C_USER_CODE = upd.C_USER_CODE and up.c_post_code = upd.c_post_code "
                + "where up.c_user_code=? and up.n_is_authorization ='1' ";
    }

    public String deleteUserPostDataByDataTypeAndUser(List<String> statusList) {
        // Deletes one user's n_source 0 rows of one data type, binding data type and then user
        // code. Entries of statusList are written into the text instead of being bound.
        StringBuffer buf = new StringBuffer();
        buf.append("delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ? ");
        if (statusList != null && statusList.size() > 0) {
           buf.append("and a.n_check_state in ("); 
           // Each status is escaped, quoted and followed by a comma, and
           // StringUtil.delLastSplitMark is then called with the comma before the list is closed;
           // for statuses 0 and 1 this gives in ('0','1'). A null or empty list adds no
           // check-state test, so every matching row of that type and user is deleted.
           for (String status : statusList) {
               buf.append("'").append(escapeSql(status)).append("'");
               buf.append(",");
           }
           StringUtil.delLastSplitMark(buf, ",");
           buf.append(")"); 
        }
        return buf.toString();
    }

    public String deleteUserPostDataByDataTypeAndUserAndPost(List<String> statusList, String [] postCodes) {
        // Same statement and status handling as deleteUserPostDataByDataTypeAndUser. When
        // postCodes is non-empty it also adds a collection placeholder, which the caller binds as
        // the third parameter; here the array is only checked for length.
        StringBuffer buf = new StringBuffer();
        buf.append("delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ? ");
        if (statusList != null && statusList.size() > 0) {
           buf.append("and a.n_check_state in ("); 
           for (String status : statusList) {
               buf.append("'").append(escapeSql(status)).append("'");
               buf.append(",");
           }
           StringUtil.delLastSplitMark(buf, ",");
           buf.append(")"); 
        }
        if (null != postCodes && postCodes.length > 0)
            buf.append(" and c_post_code in ( select * from table(?) ) ");
        return buf.toString();
    }

    public String deleteUserPostDataByDataTypeAndUserListModel(String[] postCodes) {

        String sql = "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ?";
        if (null != postCodes && postCodes.length > 0)
            sql += " and c_post_code in ( select * from table(?) ) ";
        return (sql);
    }

    public String deleteUserPostDataByDataTypeAndUserAndPrefix(String prefix) {
        // The prefix becomes a LIKE pattern ending in %, so prefix 01 deletes data codes 01, 0101
        // and so on. escapeSql only doubles quotes, so a % or _ inside the prefix still acts as a
        // wildcard.
        String sql = "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ? and c_data_code like '" + escapeSql(prefix) + "%'";
        return (sql);
    }

    public String deleteUserPostDataByDataTypeAndUserEx(boolean autoAudit) {
        // Binds data type, user code, a post-code collection and a data-code collection. When
        // autoAudit is false, only rows still at check state 0 are removed. When it is true, rows
        // at any state match.
        String sql = "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ? and c_post_code in (select * from table(?)) and c_data_code in (select * from table(?))";

        if (autoAudit == false) {
            sql += " and a.n_check_state = 0";
        }
        return (sql);
    }

    public String deleteUserPostDataByDataTypeAndUserAndPostCode(boolean autoAudit) {
        // Same autoAudit rule as deleteUserPostDataByDataTypeAndUserEx, but filters by the
        // post-code collection only.
        String sql = "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ? and c_post_code in (select * from table(?))";

        if (autoAudit == false) {
            sql += " and a.n_check_state = 0";
        }
        return (sql);
    }

    public String deleteUserPostDataByDataTypeAndUserAndDataCode(boolean autoAudit) {
        // Same autoAudit rule, but filters by the data-code collection only.
        String sql = "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ? and c_data_code in (select * from table(?))";

        if (autoAudit == false) {
            sql += " and a.n_check_state = 0";
        }
        return (sql);
    }

    public String deleteUserPostDataByDataTypeDataCodeUser() {
        // Binds data type, data code, then user code. The user code is third here, whereas most
        // other deletes in this class bind it second.
        String sql = "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ? and a.c_data_code =?  " +
                " and n_source=0 and  a.c_user_code = ?";

        return (sql);
    }

    public String deleteUserPostDataByDataTypeDataCodeUser(String[] postCodes) {
        // Same three placeholders as the overload without arguments, plus a post-code collection
        // when postCodes is non-empty.
        String sql = "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ? and a.c_data_code =? " +
            "  and n_source=0 and  a.c_user_code = ?";
        if (null != postCodes && postCodes.length > 0)
            sql += " and c_post_code in ( select * from table(?) ) ";
        return (sql);
    }

    public String deleteByUPTDSql() {
        // Gives the same statement as deleteUserPostDataByDataTypeAndUserEx with autoAudit true,
        // so there is no check-state test.
        return "delete  from T_S_USER_POST_DATA A where a.C_DATA_TYPE = ?  and n_source=0 and " +
                " a.c_user_code = ? and c_post_code in (select * from table(?)) and " +
                "c_data_code in (select * from table(?)) ";
    }

    public String deleteByUserCodesSql() {
        // Removes every row of the listed users, whatever their data type, check state or n_source
        // value.
        return "delete from T_S_USER_POST_DATA t where t.c_user_code in ( select * from table(?) ) ";
    }

    public String unauditByUserCodeAndDataType() {
        // Binds the new check state, check time, data type and user code, in that order. Only rows
        // with n_source 0 are changed.
        StringBuffer sbSql = new StringBuffer("update T_S_USER_POST_DATA A SET A.N_CHECK_STATE = ? ,A.C_CHECK_TIME = ? ").
            append(" where a.C_DATA_TYPE = ?  and n_source=0 and " +
                "  a.c_user_code = ?");
        return sbSql.toString();
    }

    public String getPostDataByUserCodeAndPostCode() {
        // Returns one user's rows for one post that have check state 1 and n_source 0.
        // C_DATA_CODE_P is built by concatenation, so data type 3 gives DATA_TYPE_3. C_POST_NAME
        // is the empty literal, which Oracle treats as null. The replacement-post queries below
        // produce these same two columns.
        StringBuffer sbSql = new StringBuffer(" select x.C_USER_CODE,x.C_DATA_CODE,x.C_POST_CODE,x.C_DATA_TYPE,x.C_DATA_NAME,").
                append(" 'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME from t_s_user_post_data x where n_source=0").
                append(" and x.c_user_code = ? and x.c_post_code=? and x.n_check_state=1 order by x.C_DATA_TYPE");

        return sbSql.toString();
    }

    public String getPostDataByUserCodeAndPostCodeAndType() {
        // Adds a data-type filter to getPostDataByUserCodeAndPostCode and binds user code, post
        // code and data type. Because X.* already includes C_POST_CODE, that column is selected
        // twice.
        StringBuffer sbSql = new StringBuffer(" SELECT X.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,X.C_POST_CODE FROM T_S_USER_POST_DATA X WHERE N_SOURCE=0 AND N_CHECK_STATE = 1").
                append("   AND X.C_USER_CODE = ?  AND X.C_POST_CODE=? AND X.C_DATA_TYPE = ? ORDER BY  X.C_DATA_TYPE");
        return sbSql.toString();
    }

    public String getQuerByDataCodeSql() {
        // The alias '' as C_POST_CODE adds a second, null C_POST_CODE column next to the one in
        // t.*. Binds data code, then data type; the Audited variant below also requires check
        // state 1.
        return "select t.*,'' as C_POST_CODE,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t where t.c_data_code = ? and C_DATA_TYPE = ?  and n_source=0";
    }

    public String getQuerByDataCodeSqlAudited() {
        return "select t.*,'' as C_POST_CODE,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t where t.c_data_code = ? and C_DATA_TYPE = ?  and n_source=0 and N_CHECK_STATE = 1 ";
    }

    public String getQuerByDataAndUserCodeSql(String[] userCodes, String[] postCodes) {
        // Binds data code and data type. It then adds a user-code collection only when userCodes
        // is non-empty, and a post-code collection only when postCodes is non-empty. The caller
        // binds exactly the collections whose clauses were added, in that order.
        String sql = "select t.*,'' as C_POST_CODE,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t where t.c_data_code = ? and C_DATA_TYPE = ? and n_source=0";
        if (null != userCodes && userCodes.length > 0) {
            sql += " and C_USER_CODE IN (SELECT * FROM TABLE(?))  ";
        }
        if (null != postCodes && postCodes.length > 0) {
            sql += " and C_POST_CODE IN (SELECT * FROM TABLE(?))  ";
        }
        return sql;
    }

    public String getQuerByUserCodeSql() {
        // Same as getQuerByDataCodeSql but keyed by user code, then data type. The Audited variant
        // adds check state 1.
        return "select t.*,'' as C_POST_CODE,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t where t.c_user_code = ? and C_DATA_TYPE = ?  and n_source=0";
    }

    public String getQuerByUserCodeSqlAudited() {
        return "select t.*,'' as C_POST_CODE,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t where t.c_user_code = ? and C_DATA_TYPE = ?  and n_source=0 and N_CHECK_STATE=1 ";
    }

    public String getQuerByUserCodeAndPostSql() {
        // Binds user code, data type, then a post-code collection.
        return "select t.*,'' as C_POST_CODE,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t where t.c_user_code = ? and C_DATA_TYPE = ?" +
            " and C_POST_CODE IN  (SELECT * FROM TABLE(?)) and n_source=0";
    }

    public String getDeleteByDataCodeAndTypeSql() {
        // Deletes the n_source 0 rows of one data code and type for all users. The next method
        // narrows this to a user-code collection.
        return "delete  from T_S_USER_POST_DATA t where t.c_data_code = ? and C_DATA_TYPE = ? and n_source=0";
    }

    public String getDeleteByDataCodeAndTypeSqlAndUser() {
        return "delete  from T_S_USER_POST_DATA t where t.c_data_code = ? and C_DATA_TYPE = ? and n_source=0 " +
            "and C_USER_CODE IN  (SELECT * FROM TABLE(?))";
    }

    public String getDeleteByDataCodeAndTypeSqlAndUser(List<String> userCodes, String[] postCodes) {
        // Makes both the user and post filters optional. With both null or empty, it deletes every
        // n_source 0 row of that data code and type. The placeholders are data code, data type,
        // then users and posts when present.
        String sql = "delete  from T_S_USER_POST_DATA t where t.c_data_code = ? and C_DATA_TYPE = ? and n_source=0 ";
        if (null != userCodes && userCodes.size() > 0) {
            sql += " and C_USER_CODE IN (SELECT * FROM TABLE(?)) ";
        }
        if (null != postCodes && postCodes.length > 0) {
            sql += " and C_POST_CODE IN (SELECT * FROM TABLE(?))";
        }
        return sql;
    }

    public String getDeleteByUserPostSql(String[] dataCodes) {
        // The 1=1 lets every condition begin with AND. The placeholders are user code, post-code
        // collection, data-code collection (only when dataCodes is non-empty) and data type.
        // Without dataCodes, all of the user's rows of that type on those posts are deleted.
        StringBuilder reqsql = new StringBuilder("delete from T_S_USER_POST_DATA WHERE 1=1 ");
        reqsql.append(" AND c_USER_CODE = ? ");
        reqsql.append(" AND c_POST_CODE in ( select * from table(?) ) ");
        if (null != dataCodes && dataCodes.length > 0) {
            reqsql.append(" AND c_DATA_CODE in ( select * from table(?) ) ");
        }
        reqsql.append(" AND c_DATA_TYPE = ? ");
        reqsql.append(" AND n_source=0 ");
        return reqsql.toString();
    }

    public String getDeleteByUserPostDataSql() {
        // Placeholders, in order: user-code collection, post-code collection, data-code
        // collection, data type and check state.
        StringBuilder reqsql = new StringBuilder("delete from T_S_USER_POST_DATA WHERE 1=1 ");
        reqsql.append(" AND c_USER_CODE in ( select * from table(?) ) ");
        reqsql.append(" AND c_POST_CODE in ( select * from table(?) ) ");
        reqsql.append(" AND c_DATA_CODE in ( select * from table(?) ) ");
        reqsql.append(" AND c_DATA_TYPE = ? ");
        reqsql.append(" AND N_CHECK_STATE = ? ");
        reqsql.append(" AND n_source=0 ");
        return reqsql.toString();
    }

    public String queryPostReplaceFuncByReplaceId() {
        // Reads the n_source 1 rows tied to one t_s_replace_post entry, where that entry's trustee
        // is the row's user and its post matches. The single placeholder is the entry's c_iden.
        return "select t.*,'' as C_DATA_CODE_P  from T_S_USER_POST_DATA t , t_s_replace_post a where t.c_user_code = a.c_trustee and t.c_post_code = a.c_post_code and n_source=1 and  a.c_iden =?  ";
    }

    public String deleteUserPostDataByReplacePostId() {
        // Deletes the same n_source 1 rows that queryPostReplaceFuncByReplaceId returns for that
        // c_iden, matching the trustee and post through exists.
        return "delete  from T_S_USER_POST_DATA t where exists (select 1 from t_s_replace_post a where a.c_trustee = t.c_user_code and a.c_post_code = t.c_post_code and a.c_iden = ?)  and n_source=1";
    }

    public String getReplacePostDataByUserCodeAndPostCode(){
        // Unions three sets of replacement data for one user and post, each needing
        // y.n_check_state above 0. The first is n_type 0 entries where the user is trustee and
        // today lies between D_BGEIN and D_END. The second is n_type 1 entries where the user is
        // trustee and D_BGEIN has passed. The third is n_type 1 entries where the user is trustor
        // and D_END has passed. The first two return OPER_TYPE 0 and the third returns 1. There
        // are six placeholders: user code and post code for each branch.
        StringBuffer sbSql = new StringBuffer(" select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,0 OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
                append(" where x.C_IDEN_REAL = y.C_IDEN ").append("   and y.c_trustee = ? and y.c_post_code=? ");
        // Today's date comes from the application's clock, formatted yyyy/MM/dd and read back by
        // to_date with the same mask. It is written into the text, so the statement changes every
        // day.
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') between y.D_BGEIN and y.D_END ) ");
        sbSql.append(" AND y.n_check_state > 0 and y.n_type=0   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,0 OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
                append(" where x.C_IDEN_REAL = y.C_IDEN ").append("   and y.c_trustee = ? and y.c_post_code=? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_BGEIN ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,1 OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
                append(" where x.C_IDEN_REAL = y.C_IDEN ").append("   and y.c_trustor = ? and y.c_post_code=? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1  ");

        return sbSql.toString();
    }

    public String getReplacePostDataByUserCodeAndPostCodeAndType(){
        // Same three-branch union with a data-type filter in each branch. That makes nine
        // placeholders: user code, post code and data type, three times. OPER_TYPE is the string
        // '0' or '1' here.
        StringBuffer sbSql = new StringBuffer(" select x.*,'DATA_TYPE_'||C_DATA_TYPE " +
            " C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'0' as OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustee = ? and y.c_post_code=? and x.c_data_type = ? ");
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') between y.D_BGEIN and y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=0   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE " +
            " C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'0' as OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustee = ? and y.c_post_code=? and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_BGEIN ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE " +
            " C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'1' as OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustor = ? and y.c_post_code=? and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1  ");

        return sbSql.toString();
    }

    public String getReplacePostDataByPostCodeAndType(){
        // Filters by data code and data type instead of user and post. It returns the user as
        // c_user_code: the trustee in the two OPER_TYPE '0' branches and the trustor in the
        // OPER_TYPE '1' branch. There are six placeholders, data code and data type for each
        // branch.
        StringBuffer sbSql = new StringBuffer(" select x.*,'DATA_TYPE_'||C_DATA_TYPE " +
            " C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'0' as OPER_TYPE, " +
            "y.c_trustee as c_user_code from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and x.c_data_code=? and x.c_data_type = ? ");
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') between y.D_BGEIN and y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=0   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE " +
            " C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'0' as OPER_TYPE, y.c_trustee as c_user_code from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and x.c_data_code=? and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_BGEIN ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE " +
            " C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'1' as OPER_TYPE, y.c_trustor as c_user_code from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and x.c_data_code=? and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1  ");

        return sbSql.toString();
    }

    public String getCopyUserPostDataSql(String userCode, List<String> targetUserCodes) {
        // Copies every check-state-1, n_source-0 row of userCode to each target user.
        // targetUserCodes must hold at least one code, because get(0) is read without a check. The
        // view's columns must match the insert list after C_IDEN: target code, data type, data
        // code, n_source, data name, post code.
        StringBuffer sb = new StringBuffer();
        sb.append("insert into T_S_USER_POST_DATA (C_IDEN,c_user_code,C_DATA_TYPE,C_DATA_CODE," +
                "N_SOURCE,C_DATA_NAME,C_POST_CODE)");
        // NEXTVAL sits in the outer select over the inline view upd, so each unioned row draws its
        // own C_IDEN from the sequence.
        sb.append(" select SEQU_S_USER_POST_DATA.NEXTVAL,upd.* from (select * from ");
        sb.append(" (select " + "'" + escapeSql(targetUserCodes.get(0)) + "', t.C_DATA_TYPE,t.C_DATA_CODE," +
                "t.N_SOURCE,t.C_DATA_NAME,t.C_POST_CODE from t_s_user_post_data t where t.c_user_code" +
                " = '" + escapeSql(userCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0)");
        for (int i = 1; i < targetUserCodes.size(); i++) {
            // Each further target adds one more select with its own code as the first column. For
            // targets A and B the view is (select 'A', ...) union (select 'B', ...). Union drops
            // identical rows, so a target listed twice is copied only once.
            sb.append(" union ").append(" (select " + "'" + escapeSql(targetUserCodes.get(i)) + "', t.C_DATA_TYPE,t.C_DATA_CODE," +
                    "t.N_SOURCE,t.C_DATA_NAME,t.C_POST_CODE from t_s_user_post_data t where t.c_user_code" +
                    " = '" + escapeSql(userCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 )");
        }
        sb.append(")upd ");
        return sb.toString();
    }

    public String getCopyUserPostDataSql(String dataCode, List<DataRight> targetDatas, String C_DATA_TYPE) {
        // Copies the rights on one data code to each entry of targetDatas. Every user and post row
        // holding dataCode with type C_DATA_TYPE, check state 1 and n_source 0 is repeated with
        // the target's code and name. targetDatas must be non-empty. The insert list starts with
        // c_data_code so that it follows the view's column order.
        StringBuffer sb = new StringBuffer();
        sb.append("insert into T_S_USER_POST_DATA (C_IDEN,c_data_code,C_DATA_TYPE,C_user_CODE," +
                "N_SOURCE,C_DATA_NAME,C_POST_CODE)");
        sb.append(" select SEQU_S_USER_POST_DATA.NEXTVAL,upd.* from (select * from ");
        sb.append(" (select " + "'" + escapeSql(targetDatas.get(0).getC_DATA_CODE()) + "' as c_data_code, t.C_DATA_TYPE,t.C_USER_CODE," +
                "t.N_SOURCE,'" + escapeSql(targetDatas.get(0).getC_DATA_NAME()) + "' as c_data_name,t.C_POST_CODE from t_s_user_post_data" +
                " t where t.c_data_code" +
                " = '" + escapeSql(dataCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 and c_data_type = '" + escapeSql(C_DATA_TYPE) + "')");
        for (int i = 1; i < targetDatas.size(); i++) {
            sb.append(" union ").append(" (select " + "'" + escapeSql(targetDatas.get(i).getC_DATA_CODE()) + "' as " +
                    "c_data_code, t.C_DATA_TYPE,t.C_USER_CODE," +
                    "t.N_SOURCE,'" + escapeSql(targetDatas.get(i).getC_DATA_NAME()) + "' as c_data_name,t.C_POST_CODE from t_s_user_post_data t " +
                    "where t.c_data_code" +
                    " = '" + escapeSql(dataCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 and c_data_type = '" + escapeSql(C_DATA_TYPE) + "')");
        }
        sb.append(")upd ");
        return sb.toString();
    }

    public String getCopyUserPostDataSqlIgnoreAudit(String dataCode, List<DataRight> targetDatas, String C_DATA_TYPE) {
        // Same copy as the DataRight overload of getCopyUserPostDataSql, except that N_CHECK_STATE
        // is also taken from the source row. Sources are limited to check state 1, so every copy
        // gets check state 1.
        StringBuffer sb = new StringBuffer();
        sb.append("insert into T_S_USER_POST_DATA (C_IDEN,c_data_code,C_DATA_TYPE,C_user_CODE," +
                "N_SOURCE,C_DATA_NAME,C_POST_CODE,N_CHECK_STATE)");
        sb.append(" select SEQU_S_USER_POST_DATA.NEXTVAL,upd.* from (select * from ");
        sb.append(" (select " + "'" + escapeSql(targetDatas.get(0).getC_DATA_CODE()) + "' as c_data_code, t.C_DATA_TYPE,t.C_USER_CODE," +
                "t.N_SOURCE,'" + escapeSql(targetDatas.get(0).getC_DATA_NAME()) + "' as c_data_name,t.C_POST_CODE,t.N_CHECK_STATE" +
                " from t_s_user_post_data" +
                " t where t.c_data_code" +
                " = '" + escapeSql(dataCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 and c_data_type = '" + escapeSql(C_DATA_TYPE) + "')");
        for (int i = 1; i < targetDatas.size(); i++) {
            sb.append(" union ").append(" (select " + "'" + escapeSql(targetDatas.get(i).getC_DATA_CODE()) + "' as " +
                    "c_data_code, t.C_DATA_TYPE,t.C_USER_CODE," +
                    "t.N_SOURCE,'" + escapeSql(targetDatas.get(i).getC_DATA_NAME()) + "' as c_data_name,t.C_POST_CODE,t.N_CHECK_STATE" +
                    " from t_s_user_post_data t " +
                    "where t.c_data_code" +
                    " = '" + escapeSql(dataCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 and c_data_type = '" + escapeSql(C_DATA_TYPE) + "')");
        }
        sb.append(")upd ");
        return sb.toString();
    }

    public String getAuditUserPostDatasSql() {
        // Sets check state, check time and checker on rows chosen by c_iden through a subquery.
        // The placeholders are state, time, checker, user code, data code, data type, then a
        // post-code collection. There is no n_source filter.
        StringBuffer buf = new StringBuffer();
        buf.append("update T_S_USER_POST_DATA t set t.n_check_state=? ,t.c_check_time = ?, t.c_check_by =?" +
                " where t.c_iden in  ");
        buf.append("(select c_iden from T_S_USER_POST_DATA where c_user_code =?" +
                " and c_data_code = ? and c_data_type = ? and c_post_code in (select * from table(?)) ");
        buf.append(" )");
        return buf.toString();
    }
    
    public String getAuditUserPostDatasListModelSql() {
        // Same update as getAuditUserPostDatasSql, but for a single post code bound as the last
        // parameter.
        StringBuffer buf = new StringBuffer();
        buf.append("update T_S_USER_POST_DATA t set t.n_check_state=? ,t.c_check_time = ?, t.c_check_by =?" +
                " where t.c_iden in  ");
        buf.append("(select c_iden from T_S_USER_POST_DATA where c_user_code =?" +
                " and c_data_code = ? and c_data_type = ? and c_post_code = ?) ");
        return buf.toString();
    }

    public String getPostDataByUserCodeAndPostCodesAndType() {
        // Binds user code, a post-code collection and data type, so one call covers several posts.
        StringBuffer sbSql = new StringBuffer(" SELECT X.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,X.C_POST_CODE FROM T_S_USER_POST_DATA X  WHERE N_SOURCE=0 AND N_CHECK_STATE = 1").
                append("   AND X.C_USER_CODE = ?  AND X.C_POST_CODE IN (SELECT * FROM TABLE(?)) AND X.C_DATA_TYPE = ? ORDER BY  X.C_DATA_TYPE");
        return sbSql.toString();
    }

    public String getReplacePostDataByUserCodeAndPostCodesAndType() {
        // Same three branches as getReplacePostDataByUserCodeAndPostCodeAndType, with posts taken
        // from a collection. Each branch binds user code, post-code collection and data type, nine
        // placeholders in all.
        StringBuffer sbSql = new StringBuffer(" select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'0' AS  OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustee = ? and y.c_post_code IN (SELECT * FROM TABLE(?)) and x.c_data_type = ? ");
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') between y.D_BGEIN and y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=0   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'0' AS OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustee = ? and y.c_post_code IN (SELECT * FROM table(?))  and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_BGEIN ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'1' AS OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustor = ? and y.c_post_code IN (SELECT * FROM table(?)) and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1  ");

        return sbSql.toString();
    }

    public String getQueryByTypeSql() {
        // Binds data type and check state, with no n_source restriction.
        StringBuilder reqsql = new StringBuilder("select * from T_S_USER_POST_DATA WHERE 1=1 ");
        reqsql.append(" AND c_DATA_TYPE = ? ");
        reqsql.append(" AND N_CHECK_STATE = ? ");
        return reqsql.toString();
    }

    public String getQueryByTypeUsersPostsDatasSql() {
        // Select form of getDeleteByUserPostDataSql. It has the same five placeholders but no
        // n_source filter.
        StringBuilder reqsql = new StringBuilder("select * from T_S_USER_POST_DATA WHERE 1=1 ");
        reqsql.append(" AND c_USER_CODE in ( select * from table(?) ) ");
        reqsql.append(" AND c_POST_CODE in ( select * from table(?) ) ");
        reqsql.append(" AND c_DATA_CODE in ( select * from table(?) ) ");
        reqsql.append(" AND c_DATA_TYPE = ? ");
        reqsql.append(" AND N_CHECK_STATE = ? ");
        return reqsql.toString();
    }

    public String deleteDataRightsByTypeSql() {
        // Has no n_source test, so rows of every source are deleted for the listed data codes of
        // that type.
        return "delete from T_S_USER_POST_DATA t where t.c_data_code in ( select * from table(?) ) and t.c_data_type = ? ";
    }

    public String deleteDataRightsByTypeAndUserPostSql() {
        // Binds a data-code collection, data type, post code and user code, and is limited to
        // n_source 0.
        return "delete from T_S_USER_POST_DATA t where t.c_data_code in ( select * from table(?) )" +
            " and t.c_data_type = ? and t.c_post_code = ? and t.c_user_code = ? and t.n_source=0";
    }

    public String deleteDataRightsByTypeAndUserSql() {
        // Binds a user-code collection and a data type, with no n_source test.
        return "delete from T_S_USER_POST_DATA t where t.c_user_code in ( select * from table(?) ) and t.c_data_type = ? ";
    }

    public String deleteDataRightByDataCode() {
        return "delete from T_S_USER_POST_DATA t where t.c_data_code = ? and t.c_data_type = ? ";
    }

    public String getCopyUserRightSql(String sourceUserCode, List<String> targetUserCodes, String dataType) {
        // Copies check-state-1, n_source-0 rows of one data type from sourceUserCode to each
        // target user, and also carries N_CHECK_STATE and N_SIGN_VAL. targetUserCodes must be
        // non-empty; the branches are unioned as in getCopyUserPostDataSql.
        StringBuffer sb = new StringBuffer();
        sb.append("insert into T_S_USER_POST_DATA (C_IDEN,c_user_code,C_DATA_TYPE,C_DATA_CODE," +
            "N_SOURCE,C_DATA_NAME,C_POST_CODE,N_CHECK_STATE,N_SIGN_VAL)");
        sb.append(" select SEQU_S_USER_POST_DATA.NEXTVAL,upd.* from (select * from ");
        sb.append(" (select " + "'" + escapeSql(targetUserCodes.get(0)) + "', t.C_DATA_TYPE,t.C_DATA_CODE," +
            "t.N_SOURCE,t.C_DATA_NAME,t.C_POST_CODE,t.N_CHECK_STATE,t.N_SIGN_VAL from t_s_user_post_data t where t.c_user_code" +
            " = '" + escapeSql(sourceUserCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 and c_data_type = '" + escapeSql(dataType) + "')");
        for (int i = 1; i < targetUserCodes.size(); i++) {
            sb.append(" union ").append(" (select " + "'" + escapeSql(targetUserCodes.get(i)) + "', t.C_DATA_TYPE,t.C_DATA_CODE," +
                "t.N_SOURCE,t.C_DATA_NAME,t.C_POST_CODE,t.N_CHECK_STATE,t.N_SIGN_VAL from t_s_user_post_data t where t.c_user_code" +
                " = '" + escapeSql(sourceUserCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 and c_data_type = '" + escapeSql(dataType) + "')");
        }
        sb.append(")upd ");
        return sb.toString();
    }

    public String getCopyUserRightSqlIgnoreAudit(String sourceUserCode, List<String> targetUserCodes, String dataType) {
        // Builds the same rows as getCopyUserRightSql. The first branch lists the N_SOURCE and
        // N_CHECK_STATE tests in the other order, which does not change the result, so sources are
        // still limited to check state 1.
        StringBuffer sb = new StringBuffer();
        sb.append("insert into T_S_USER_POST_DATA (C_IDEN,c_user_code,C_DATA_TYPE,C_DATA_CODE," +
            "N_SOURCE,C_DATA_NAME,C_POST_CODE,N_CHECK_STATE,N_SIGN_VAL)");
        sb.append(" select SEQU_S_USER_POST_DATA.NEXTVAL,upd.* from (select * from ");
        sb.append(" (select " + "'" + escapeSql(targetUserCodes.get(0)) + "', t.C_DATA_TYPE,t.C_DATA_CODE," +
            "t.N_SOURCE,t.C_DATA_NAME,t.C_POST_CODE,t.N_CHECK_STATE,t.N_SIGN_VAL from t_s_user_post_data t where t.c_user_code" +
            " = '" + escapeSql(sourceUserCode) + "' and t.N_SOURCE = 0 and t.N_CHECK_STATE = 1 and c_data_type = '" + escapeSql(dataType) + "')");
        for (int i = 1; i < targetUserCodes.size(); i++) {
            sb.append(" union ").append(" (select " + "'" + escapeSql(targetUserCodes.get(i)) + "', t.C_DATA_TYPE,t.C_DATA_CODE," +
                "t.N_SOURCE,t.C_DATA_NAME,t.C_POST_CODE,t.N_CHECK_STATE,t.N_SIGN_VAL from t_s_user_post_data t where t.c_user_code" +
                " = '" + escapeSql(sourceUserCode) + "' and t.n_check_state = 1 and t.N_SOURCE = 0 and c_data_type = '" + escapeSql(dataType) + "')");
        }
        sb.append(")upd ");
        return sb.toString();
    }

    public String getUserListByDataTypeDataCodeAndUserList(List<String> userList) {
        // Binds data type and data code. The user list is turned into text by SqlUtil.getInParams
        // and placed between the opening and closing quotes of the in-list instead of being bound.
        // n_check_state is compared with the string '1'.
        return ("select distinct c_user_code from t_s_user_post_data where c_data_type=? and c_data_code =?" +
                " and n_check_state='1' and c_user_code in ('" + SqlUtil.getInParams(userList) + "')");
    }
    
    public String getPostDataByUserCodesAndDataCodesAndPostCodesAndType() {
        // Binds a user-code collection, a post-code collection and a data type. No order by is
        // applied.
        StringBuffer sbSql = new StringBuffer(" SELECT X.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, '' C_POST_NAME," +
        		"X.C_POST_CODE FROM T_S_USER_POST_DATA X WHERE N_SOURCE=0 AND N_CHECK_STATE = 1").
            append("   AND X.C_USER_CODE IN (SELECT * FROM TABLE(?)) AND X.C_POST_CODE IN " +
            "(SELECT * FROM TABLE(?)) AND X.C_DATA_TYPE = ?");
        return sbSql.toString();
    }

    public String getReplacePostDataByUserCodeAndDataCodesAndPostCodesAndType() {
        // Multi-user, multi-post form of the replacement union. Each branch binds a user
        // collection, a post collection and a data type, nine placeholders in all. Users are
        // matched as trustee in the first two branches and as trustor in the third.
        StringBuffer sbSql = new StringBuffer(" select x.*,'DATA_TYPE_'||C_DATA_TYPE " +
        		" C_DATA_CODE_P, '' C_POST_NAME,Y.C_POST_CODE,'0' AS  OPER_TYPE" +
        		" from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustee IN (SELECT * FROM TABLE(?)) and y.c_post_code IN " +
            "(SELECT * FROM TABLE(?)) and x.c_data_type = ? ");
        String date = DateUtil.dateToString(new Date(), "yyyy/MM/dd");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') between y.D_BGEIN and y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=0   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE" +
        		"_P, '' C_POST_NAME,Y.C_POST_CODE,'0' AS OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustee IN (SELECT * FROM table(?))  and y.c_post_code IN " +
            "(SELECT * FROM table(?))  and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_BGEIN ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1   ");
        sbSql.append(" union all ");
        sbSql.append("  select x.*,'DATA_TYPE_'||C_DATA_TYPE  C_DATA_CODE_P, " +
        		"'' C_POST_NAME,Y.C_POST_CODE,'1' AS OPER_TYPE from t_s_replace_post_data x,t_s_replace_post y ").
            append(" where x.C_IDEN_REAL = y.C_IDEN ").
            append("   and y.c_trustor IN (SELECT * FROM table(?)) and y.c_post_code IN" +
            " (SELECT * FROM table(?)) and x.c_data_type = ? ");
        sbSql.append(" AND (to_date('" + date + "','yyyy/MM/dd') >= y.D_END ) ");
        sbSql.append(" AND  y.n_check_state > 0 and y.n_type=1  ");

        return sbSql.toString();
    }

    public String getPostDataByUserCodeSql() {
        // Takes four placeholders: user code, data type, check state and n_source. distinct
        // returns each data code once, even when it is held through several posts.
        return ("select distinct c_data_code from T_S_USER_POST_DATA " +
                "where c_user_code = ? and c_data_type = ? and n_check_state = ? and n_source = ? ");
    }

    public String getUserByPortSql() {
        // Returns t_s_user rows for users who hold data type '1' rights on any code in the bound
        // collection. Because of the in-subquery, each user appears once however many rows match.
        StringBuffer buf = new StringBuffer();
        buf.append("select a.c_iden,") ;
        buf.append("		a.c_user_code,") ;
        buf.append("		a.c_user_name,") ;
        buf.append("		a.c_user_pwd,") ;
        buf.append("		a.c_pass_mark,") ;
        buf.append("		a.c_dv_state,") ;
        buf.append("		a.c_corp_org_code,") ;
        buf.append("		a.c_ip,") ;
        buf.append("		a.c_mac,") ;
        buf.append("		a.c_dv_job_title,") ;
        buf.append("		a.c_dv_card_type,") ;
        buf.append("		a.c_card_no,") ;
        buf.append("		a.d_birth,") ;
        buf.append("		a.d_on_job,") ;
        buf.append("		a.c_offic_tel,") ;
        buf.append("		a.c_mo_tel,") ;
        buf.append("		a.c_fax_no,") ;
        buf.append("		a.c_email,") ;
        buf.append("		a.c_zip_code,") ;
        buf.append("		a.c_offic_addr,") ;
        buf.append("		a.c_email_server_code,") ;
        buf.append("		a.c_email_pwd,") ;
        buf.append("		a.d_eff_date,") ;
        buf.append("		a.d_eff_enddate,") ;
        buf.append("		a.c_update_time,") ;
        buf.append("		a.c_update_by,") ;
        buf.append("		a.c_auth_org_code,") ;
        buf.append("		a.c_sex,") ;
        buf.append("		a.c_pass_faild_count,") ;
        buf.append("		a.c_last_faild_time,") ;
        buf.append("		a.c_encrypt") ;
        buf.append("	from t_s_user a ") ;
        buf.append("	where a.c_user_code in (") ;
        buf.append("		select distinct na.c_user_code from t_s_user_post_data na where na.c_data_type = '1' and na.c_data_code in (select * from table(?))") ;
        buf.append("	) ");
        return buf.toString() ;
    }
    
    public String queryAllCheckedUserPostData(AuthOrgFilter postFilter) {
       // Gathers the rights visible to one user from three unioned sources in a view named data.
       // These are the user's own check-state-1 rows on posts whose state is above 0. They also
       // include n_type 0 entries where the user is trustee and sysdate lies within D_BGEIN and
       // D_END, and n_type 1 entries where the user is trustee and D_BGEIN has passed. All three
       // placeholders take the same user code. These branches use the database's sysdate, not a
       // date from the application.
       StringBuffer buf = new StringBuffer();
         buf.append(" select * from ( ");
       //1.先查出用户自身的数据权限  
        buf.append(" SELECT distinct t2.c_user_code, ");
        buf.append(" t2.c_data_type, ");
        buf.append(" t2.c_data_code, ");
        buf.append(" t2.c_data_name, ");
        buf.append(" t1.C_AUTH_ORG_CODE, ");
        buf.append(" t1.C_POST_CODE, ");
        buf.append(" t1.C_POST_NAME ");
        buf.append(" FROM T_S_POST t1, t_s_user_post_data t2 ");
        buf.append(" WHERE t2.c_user_code = ? ");
        buf.append(" AND t1.n_check_state > 0 ");
        buf.append(" and t2.N_CHECK_STATE = 1 ");
        buf.append(" and t2.c_post_code = t1.c_post_code ");

       //2.委托给自己且在有效期内的替岗数据权限(n_type=0)
         buf.append(" UNION ALL ");
         buf.append(" SELECT distinct t5.c_trustee, ");
         buf.append(" t4.c_data_type, ");
         buf.append(" t4.c_data_code, ");
         buf.append(" '' as c_data_name, ");
         buf.append(" t3.C_AUTH_ORG_CODE, ");
         buf.append(" t3.C_POST_CODE, ");
         buf.append(" t3.C_POST_NAME ");
         buf.append(" FROM T_S_POST t3, t_s_replace_post t5, t_s_replace_post_data t4 ");
         buf.append(" WHERE t5.c_trustee = ? ");
         buf.append(" AND t5.n_check_state = 1 ");
         buf.append(" AND (sysdate between t5.D_BGEIN and t5.D_END) ");
         buf.append(" AND t3.C_POST_CODE = t5.c_post_code ");
         buf.append(" AND t5.c_iden = t4.c_iden_real ");
         buf.append(" AND t5.n_type = 0 ");
         buf.append(" AND t3.n_check_state > 0 ");
         
         //3.他人指定给自己的数据权限
         buf.append(" UNION ALL ");
         buf.append(" SELECT distinct t4.c_trustee, ");
         buf.append(" t5.c_data_type, ");
         buf.append(" t5.c_data_code, ");
         buf.append(" '' as c_data_name, ");
         buf.append(" t3.C_AUTH_ORG_CODE, ");
         buf.append(" t3.C_POST_CODE, ");
         buf.append(" t3.C_POST_NAME ");
         buf.append(" FROM T_S_POST t3, t_s_replace_post t4, t_s_replace_post_data t5 ");
         buf.append(" WHERE t4.c_trustee = ? ");
         buf.append(" AND t4.n_check_state = 1 ");
         buf.append(" AND (sysdate >= t4.D_BGEIN) ");
         buf.append(" AND t3.C_POST_CODE = t4.c_post_code ");
         buf.append(" AND t4.c_iden = t5.c_iden_real ");
         buf.append(" AND n_type = 1 ");
         buf.append(" AND t3.n_check_state > 0 ");
         buf.append(" ) data  "); 

         // The org filter is added only when postFilter exists, has a non-empty auth org code and
         // has N_AUTHORG above 0. It keeps rows with no auth org, plus rows whose org has check
         // state 1 and lies in the tree that connect by walks down from that code through
         // C_AUTH_ORG_CODE_P. The root code is inlined with its quotes escaped.
         if(null != postFilter && !StringUtil.IsNullOrEmpty(postFilter.getAuthOrgCode()) && postFilter.getN_AUTHORG()>0){
        	 buf.append(" where (data.C_AUTH_ORG_CODE is null or data.C_AUTH_ORG_CODE in ( ") ;
        	 buf.append(" select aoc.C_AUTH_ORG_CODE ") ;
        	 buf.append(" from T_S_AUTH_ORG aoc") ;
        	 buf.append(" where aoc.N_CHECK_STATE = 1 ") ;
    		 buf.append(" start with aoc.C_AUTH_ORG_CODE= '"+escapeSql(postFilter.getAuthOrgCode())+"' ") ;
    		 buf.append(" connect by prior aoc.C_AUTH_ORG_CODE = aoc.C_AUTH_ORG_CODE_P ))");
         }

         // Comes after the optional where so it orders the whole union. The columns are left
         // unqualified because they refer to the view data.
         buf.append("  order by C_POST_CODE,c_data_type,c_data_code ");

        return buf.toString();
    }

    public String getUserCodeByPortAndTypeSql() {
        // Binds data type, then a data-code collection, and returns each matching user code once.
        StringBuffer buf = new StringBuffer();
        buf.append("		select distinct na.c_user_code from t_s_user_post_data na ") ;
        buf.append("		where na.c_data_type = ? and na.c_data_code in (select * from table(?)) ") ;

        return buf.toString() ;
    }
}
