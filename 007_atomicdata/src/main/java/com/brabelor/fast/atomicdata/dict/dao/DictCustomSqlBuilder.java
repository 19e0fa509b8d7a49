/*
 * Builds SQL text for a dictionary kept in two tables, T_S_DICT_CUSTOM and T_S_DICT. Most queries
 * UNION ALL the enabled custom rows with the system rows that the custom table does not shadow, so
 * a custom entry hides the system one. Table and column names reach the framework through
 * DBNameResolver, DictCustomTableName and DictCustomColumnName. The paged query and its count
 * share setWhereSql, which turns parameter names into predicates and also changes the caller's
 * list. Callers bind each ? placeholder in the order it appears in the returned text.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 字典扩展SQL构造实现类
 *
 */
public class DictCustomSqlBuilder implements SQLBuilder {
    public DictCustomSqlBuilder() {
    }

    //插入
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    //更新
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    //删除
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    //查询
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    //获取表名
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // The resolver gets the enum constant rather than a literal, so any table-name mapping it
        // applies also reaches this builder.
        return dbNameResolver.getTableName(DictCustomTableName.dictCustom);
    }

    //获取字段名
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // valueOf needs the exact, case-sensitive constant name. Any other name throws
        // IllegalArgumentException, and a null name throws NullPointerException.
        return dbNameResolver.getColumnName(DictCustomColumnName.valueOf(name));
    }

    //获取回收站表名
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    //获取日志序列
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    //获取查询的sql
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        //用来拼sql的StringBuffer
        StringBuffer buf = new StringBuffer();
        // The outer select wraps both sources in derived table A, so the predicates from
        // setWhereSql and the ORDER BY can use alias A whichever table a row came from.
        buf.append(" SELECT A.C_IDEN,A.C_DICT_TYPE,A.C_DICT_CODE,A.C_DICT_CODE_P,A.C_DICT_VALUE,A.N_ENABLE,A.N_ORDER,A.C_DESC,A.C_AUTH_ORG_CODE, ");
        buf.append(" A.N_EXTEND,A.N_EDIT,A.N_DEFAULT,A.C_ORIGIN,A.N_CHECK_STATE,A.C_UPDATE_BY,A.C_UPDATE_TIME,A.C_CHECK_BY,A.C_CHECK_TIME ");
        buf.append(" FROM ( ");
        buf.append(" SELECT B.C_IDEN,B.C_DICT_TYPE,B.C_DICT_CODE,B.C_DICT_CODE_P,B.C_DICT_VALUE,B.N_ENABLE,B.N_ORDER,B.C_DESC,B.C_AUTH_ORG_CODE, ");
        buf.append(" B.N_EXTEND,B.N_EDIT,B.N_DEFAULT,B.C_ORIGIN,B.N_CHECK_STATE,B.C_UPDATE_BY,B.C_UPDATE_TIME,B.C_CHECK_BY,B.C_CHECK_TIME FROM T_S_DICT_CUSTOM B ");
        // Custom rows need only be enabled here, so unchecked rows show up too; getVocByTypeSql
        // and the lookups below it also require N_CHECK_STATE = 1.
        buf.append(" WHERE B.n_Enable = 1 ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT C.C_IDEN,C.C_DICT_TYPE,C.C_DICT_CODE,C.C_DICT_CODE_P,C.C_DICT_VALUE,C.N_ENABLE,C.N_ORDER,C.C_DESC,C.C_AUTH_ORG_CODE, ");
        // System rows fill the custom-only columns with constants so the two UNION ALL column
        // lists line up: origin ORIGIN_SYS, check state 1, extend/edit/default 0, and empty audit
        // strings.
        buf.append(" 0 AS N_EXTEND, 0 AS N_EDIT,0 AS N_DEFAULT, 'ORIGIN_SYS' AS C_ORIGIN,1 AS N_CHECK_STATE,'' AS C_UPDATE_BY, '' AS C_UPDATE_TIME, '' AS C_CHECK_BY, '' AS C_CHECK_TIME FROM T_S_DICT C ");
        // Shadowing here works by code: a system row is dropped when its C_DICT_CODE appears in
        // any custom row, even a disabled one.
        buf.append(" WHERE C.N_ENABLE = 1 AND C.C_DICT_CODE NOT IN (SELECT DISTINCT C_DICT_CODE FROM T_S_DICT_CUSTOM) ");
        buf.append(" ) A ");
        // The conditions go into a separate buffer, so " WHERE " is added only when at least one
        // predicate was produced.
        StringBuffer valueFieldbuf = new StringBuffer();
        setWhereSql(valueFieldbuf, paraNameList);
        if(valueFieldbuf.length() > 0){
            buf.append(" WHERE ").append(valueFieldbuf);
        }
        // Unchecked rows come first, then newest C_IDEN first; for example, a row with state 0
        // sorts ahead of every row with state 1.
        buf.append(" ORDER BY N_CHECK_STATE,C_IDEN DESC  ");
        return buf.toString();
    }

    //获取查询总条数的sql
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        // The derived table must match getQueryConditionSql, or the total will not agree with the
        // listed rows. setWhereSql removes C_DICT_CODE_P_NULL from the list, so passing the same
        // list to a second builder call leaves out the IS NULL predicate.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT COUNT(1) AS CNT FROM ( ");
        buf.append(" SELECT B.C_IDEN,B.C_DICT_TYPE,B.C_DICT_CODE,B.C_DICT_CODE_P,B.C_DICT_VALUE,B.N_ENABLE,B.N_ORDER,B.C_DESC,B.C_AUTH_ORG_CODE, ");
        buf.append(" B.N_EXTEND,B.N_EDIT,B.N_DEFAULT,B.C_ORIGIN,B.N_CHECK_STATE,B.C_UPDATE_BY,B.C_UPDATE_TIME,B.C_CHECK_BY,B.C_CHECK_TIME FROM T_S_DICT_CUSTOM B ");
        buf.append(" WHERE B.n_Enable = 1 ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT C.C_IDEN,C.C_DICT_TYPE,C.C_DICT_CODE,C.C_DICT_CODE_P,C.C_DICT_VALUE,C.N_ENABLE,C.N_ORDER,C.C_DESC,C.C_AUTH_ORG_CODE, ");
        buf.append(" 0 AS N_EXTEND, 0 AS N_EDIT,0 AS N_DEFAULT, 'ORIGIN_SYS' AS C_ORIGIN,1 AS N_CHECK_STATE,'' AS C_UPDATE_BY, '' AS C_UPDATE_TIME, '' AS C_CHECK_BY, '' AS C_CHECK_TIME FROM T_S_DICT C ");
        buf.append(" WHERE C.N_ENABLE = 1 AND C.C_DICT_CODE NOT IN (SELECT DISTINCT C_DICT_CODE FROM T_S_DICT_CUSTOM) ");
        buf.append(" ) A ");
        StringBuffer valueFieldbuf = new StringBuffer();
        setWhereSql(valueFieldbuf, paraNameList);
        if(valueFieldbuf.length() > 0){
            buf.append(" WHERE ").append(valueFieldbuf);
        }
        return buf.toString();
    }

    /**
     * 根据传人的参数列表生成条件Sql
     * @param valueFieldbuf StringBuffer
     * @param paraNameList List<String>
     */
    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList){
        //联合状态判断
        valueFieldbuf.append(SqlUtil.getCheckStateClause(paraNameList,"A"));

        // Each recognised name adds one predicate ending in " AND ", and unknown names add
        // nothing. For example, ["C_DICT_CODE","C_DICT_CODE_P"] appends "UPPER(A.C_DICT_CODE) LIKE
        // UPPER(?) AND  A.C_DICT_CODE_P = ? AND " after whatever the check-state clause produced.
        for(String fieldedName : paraNameList){//遍历通过名字检索的列名
            if("C_DICT_NAME".equalsIgnoreCase(fieldedName)){
                // The parameter name C_DICT_NAME filters on the C_DICT_VALUE column. No % is added
                // here, so any wildcard has to be in the bound value.
                valueFieldbuf.append(" A.C_DICT_VALUE LIKE ? AND ");
            }else if("C_DICT_CODE".equalsIgnoreCase(fieldedName)){
                // Both sides are upper-cased, which makes the code match case-insensitive.
                valueFieldbuf.append(" UPPER(A.C_DICT_CODE) LIKE UPPER(?) AND ");
            }else if("C_DICT_CODE_P".equalsIgnoreCase(fieldedName)){
                valueFieldbuf.append(" A.C_DICT_CODE_P = ? AND ");
            }else if("C_DICT_CODE_P_NULL".equalsIgnoreCase(fieldedName)){
                // This predicate has no placeholder, unlike the three above.
                valueFieldbuf.append(" A.C_DICT_CODE_P IS NULL AND ");
            }
        }
        if(valueFieldbuf.length() > 0){
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        }
        //删除String List中存在的指定的空值
        if(paraNameList.contains("C_DICT_CODE_P_NULL")){
            // The name is removed from the caller's list in place, so that list must support
            // remove. contains and remove are case-sensitive, while the loop matches names
            // ignoring case, so a lower-case spelling adds IS NULL but stays in the list.
            paraNameList.remove("C_DICT_CODE_P_NULL");
        }
    }

    /**
     * 获取所有的字典数据用来生成本地缓存
     * @return String
     */
    public String getAllDataListSql() {
        // Only child rows are returned (parent code not null) and only four columns, which suits a
        // cache of code/value pairs.
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" select a.c_dict_type, a.c_dict_code, a.c_dict_value, a.c_desc from T_S_DICT_custom a ");
        buf.append(" where a.n_Enable = '1' and a.n_Check_State = '1' and a.c_Dict_Code_p is not null ");
        buf.append(" union all ");
        buf.append(" select b.c_dict_type, b.c_dict_code, b.c_dict_value, b.c_desc from T_S_DICT b ");
        // Shadowing here works by type: once any custom row has a given C_DICT_TYPE, every system
        // row of that type is left out, not just the matching codes.
        buf.append(" where b.n_Enable = '1' and b.c_Dict_Code_p is not null and b.c_dict_type not in (select distinct c_dict_type from t_s_dict_custom) ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 根据时间戳获取在此为之后更新的字典数据
     * @return
     */
    public String getDataListByTimestamp() {
        // Reads only the custom table, so system-table rows never appear in this incremental
        // result.
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT A.C_DICT_TYPE,C_DICT_CODE,A.C_DICT_VALUE,A.C_DESC FROM T_S_DICT_CUSTOM A ");
        buf.append(" WHERE A.N_ENABLE='1' AND A.N_CHECK_STATE = '1' AND A.C_DICT_CODE_P IS NOT NULL ");
        // Oracle TO_DATE parses the stored C_CHECK_TIME text and the bound string with the same
        // mask. Both must follow 'yyyy-mm-dd hh24:mi:ss', or the conversion fails.
        buf.append(" AND TO_DATE(A.C_CHECK_TIME,'yyyy-mm-dd hh24:mi:ss') >= to_date(?,'yyyy-mm-dd hh24:mi:ss') ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 根据传入的字典类型数据返回此种类型的字典数据，用于本地缓存格式生成
     * @return
     */
    public String getShortDataSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT C.C_DICT_TYPE, C.C_DICT_CODE, C.C_DICT_VALUE, C.C_DESC FROM ( ");
        buf.append(" select a.c_dict_type, a.c_dict_code, a.c_dict_value, a.c_desc from T_S_DICT_custom a ");
        buf.append(" where a.n_Enable = '1' and a.n_Check_State = '1' and a.c_Dict_Code_p is not null ");
        buf.append(" union all ");
        buf.append(" select b.c_dict_type, b.c_dict_code, b.c_dict_value, b.c_desc from T_S_DICT b ");
        buf.append(" where b.n_Enable = '1' and b.c_Dict_Code_p is not null and b.c_dict_type not in (select distinct c_dict_type from t_s_dict_custom) ");
        // There is one placeholder, the dictionary type. It is applied after the union, so the
        // type-level shadowing still holds.
        buf.append(" ) C WHERE C.C_DICT_TYPE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 通过字典类型查询此类型的数据
     * @return
     */
    public String getVocByTypeSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT A.C_IDEN,A.C_DICT_TYPE,A.C_DICT_CODE,A.C_DICT_CODE_P,A.C_DICT_VALUE,A.N_ENABLE,A.N_ORDER,A.C_DESC,A.C_AUTH_ORG_CODE, ");
        buf.append(" A.N_EXTEND,A.N_EDIT,A.N_DEFAULT,A.C_ORIGIN,A.N_CHECK_STATE,A.C_UPDATE_BY,A.C_UPDATE_TIME,A.C_CHECK_BY,A.C_CHECK_TIME ");
        buf.append(" FROM ( ");
        buf.append(" SELECT B.C_IDEN,B.C_DICT_TYPE,B.C_DICT_CODE,B.C_DICT_CODE_P,B.C_DICT_VALUE,B.N_ENABLE,B.N_ORDER,B.C_DESC,B.C_AUTH_ORG_CODE, ");
        buf.append(" B.N_EXTEND,B.N_EDIT,B.N_DEFAULT,B.C_ORIGIN,B.N_CHECK_STATE,B.C_UPDATE_BY,B.C_UPDATE_TIME,B.C_CHECK_BY,B.C_CHECK_TIME FROM T_S_DICT_CUSTOM B ");
        // Custom rows must be both enabled and checked, but system rows are still hidden by codes
        // from every custom row.
        buf.append(" WHERE B.n_Enable = 1 AND B.N_CHECK_STATE = 1 ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT C.C_IDEN,C.C_DICT_TYPE,C.C_DICT_CODE,C.C_DICT_CODE_P,C.C_DICT_VALUE,C.N_ENABLE,C.N_ORDER,C.C_DESC,C.C_AUTH_ORG_CODE, ");
        buf.append(" 0 AS N_EXTEND, 0 AS N_EDIT,0 AS N_DEFAULT, 'ORIGIN_SYS' AS C_ORIGIN,1 AS N_CHECK_STATE,'' AS C_UPDATE_BY, '' AS C_UPDATE_TIME, '' AS C_CHECK_BY, '' AS C_CHECK_TIME FROM T_S_DICT C ");
        buf.append(" WHERE C.N_ENABLE = 1 AND C.C_DICT_CODE NOT IN (SELECT DISTINCT C_DICT_CODE FROM T_S_DICT_CUSTOM) ");
        buf.append(" ) A ");
        // TABLE(?) unnests the single bound value, so it must be a database collection of
        // dictionary types rather than a plain string.
        buf.append(" WHERE A.C_DICT_TYPE IN (SELECT * FROM tABLE(?)) ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 通过字典编码获取字典数据
     * @return
     */
    public String getDataListByTimestampAndKey() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT A.C_IDEN,A.C_DICT_TYPE,A.C_DICT_CODE,A.C_DICT_CODE_P,A.C_DICT_VALUE,A.N_ENABLE,A.N_ORDER,A.C_DESC,A.C_AUTH_ORG_CODE, ");
        buf.append(" A.N_EXTEND,A.N_EDIT,A.N_DEFAULT,A.C_ORIGIN,A.N_CHECK_STATE,A.C_UPDATE_BY,A.C_UPDATE_TIME,A.C_CHECK_BY,A.C_CHECK_TIME ");
        buf.append(" FROM ( ");
        buf.append(" SELECT B.C_IDEN,B.C_DICT_TYPE,B.C_DICT_CODE,B.C_DICT_CODE_P,B.C_DICT_VALUE,B.N_ENABLE,B.N_ORDER,B.C_DESC,B.C_AUTH_ORG_CODE, ");
        buf.append(" B.N_EXTEND,B.N_EDIT,B.N_DEFAULT,B.C_ORIGIN,B.N_CHECK_STATE,B.C_UPDATE_BY,B.C_UPDATE_TIME,B.C_CHECK_BY,B.C_CHECK_TIME FROM T_S_DICT_CUSTOM B ");
        buf.append(" WHERE B.n_Enable = 1 AND B.N_CHECK_STATE = 1 ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT C.C_IDEN,C.C_DICT_TYPE,C.C_DICT_CODE,C.C_DICT_CODE_P,C.C_DICT_VALUE,C.N_ENABLE,C.N_ORDER,C.C_DESC,C.C_AUTH_ORG_CODE, ");
        buf.append(" 0 AS N_EXTEND, 0 AS N_EDIT,0 AS N_DEFAULT, 'ORIGIN_SYS' AS C_ORIGIN,1 AS N_CHECK_STATE,'' AS C_UPDATE_BY, '' AS C_UPDATE_TIME, '' AS C_CHECK_BY, '' AS C_CHECK_TIME FROM T_S_DICT C ");
        buf.append(" WHERE C.N_ENABLE = 1 AND C.C_DICT_CODE NOT IN (SELECT DISTINCT C_DICT_CODE FROM T_S_DICT_CUSTOM) ");
        buf.append(" ) A ");
        // The single placeholder is the dictionary code; no time condition is applied.
        buf.append(" WHERE A.C_DICT_CODE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 传人一组字典编码查询字典数据
     * @return String
     */
    public String getListByKeysSql(){
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT C.C_DICT_TYPE, C.C_DICT_CODE, C.C_DICT_VALUE, C.C_DESC FROM ( ");
        buf.append(" select a.c_dict_type, a.c_dict_code, a.c_dict_value, a.c_desc from T_S_DICT_custom a ");
        buf.append(" where a.n_Enable = '1' and a.n_Check_State = '1' and a.c_Dict_Code_p is not null ");
        buf.append(" union all ");
        buf.append(" select b.c_dict_type, b.c_dict_code, b.c_dict_value, b.c_desc from T_S_DICT b ");
        buf.append(" where b.n_Enable = '1' and b.c_Dict_Code_p is not null and b.c_dict_type not in (select distinct c_dict_type from t_s_dict_custom) ");
        // The bound value is a collection of dictionary codes, unnested with TABLE(?).
        buf.append(" ) C WHERE C.C_DICT_CODE IN (SELECT * FROM tABLE(?)) ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 获取字典类型与字典名称的映射关系
     * @return
     */
    public String getTypeMapSql(){
        String sql = "";
        StringBuffer buf = new StringBuffer();
        // Rows with a null parent code act as type headers, so each result pairs a type with its
        // display value.
        buf.append(" SELECT A.C_DICT_TYPE, A.C_DICT_VALUE FROM T_S_DICT_CUSTOM A WHERE A.C_DICT_CODE_P IS NULL ");
        buf.append(" UNION ALL ");
        buf.append(" SELECT B.C_DICT_TYPE, B.C_DICT_VALUE FROM T_S_DICT B WHERE B.C_DICT_CODE_P IS NULL AND B.C_DICT_TYPE NOT IN (SELECT C_DICT_TYPE FROM T_S_DICT_CUSTOM) ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 获取对应字点类型的最大顺序号码
     * @return
     */
    public String getMaxOrderNumSql(){
        // Only custom child rows count. MAX yields NULL when the type has none, so callers must
        // handle a null ORDERNUM.
        return "SELECT MAX(A.N_ORDER) AS ORDERNUM FROM T_S_DICT_CUSTOM A WHERE A.C_DICT_CODE_P IS NOT NULL AND A.C_DICT_TYPE = ?";
    }

    /**
     * 通过序列ID获取数据
     * @return
     */
    public String getDictCsmObjByIdSql(){
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT B.C_IDEN,B.C_DICT_TYPE,B.C_DICT_CODE,B.C_DICT_CODE_P,B.C_DICT_VALUE,B.N_ENABLE,B.N_ORDER,B.C_DESC,B.C_AUTH_ORG_CODE, ");
        buf.append(" B.N_EXTEND,B.N_EDIT,B.N_DEFAULT,B.C_ORIGIN,B.N_CHECK_STATE,B.C_UPDATE_BY,B.C_UPDATE_TIME,B.C_CHECK_BY,B.C_CHECK_TIME FROM T_S_DICT_CUSTOM B ");
        // The lookup covers only the custom table; an id from T_S_DICT finds nothing.
        buf.append(" WHERE B.C_IDEN = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 通过传人主键序列值删除对应的字典类型下的所有字典数据
     * @return
     */
    public String deleteDictByIdListSql(){
        // The delete is broader than the listed ids. For example, one id whose row has type X
        // removes every custom row of type X, header and children alike.
        return "DELETE T_S_DICT_CUSTOM A WHERE A.C_DICT_TYPE IN (SELECT B.C_DICT_TYPE FROM T_S_DICT_CUSTOM B WHERE B.C_IDEN IN (SELECT * FROM TABLE(?)))";
    }

    /**
     * 在系统字典以及本地字典中判断定的字典编码是否已经存在
     * @param searchType - 查询类型：为subDict时同时按父字典代码判断
     * @return
     */
    public String isExistDictCodeSql(String searchType){
        StringBuffer buf = new StringBuffer();
        // The comparison of searchType ignores case. For subDict the four placeholders are code,
        // parent code, code, parent code; otherwise they are code, code. Any returned row means
        // the code already exists in either table.
        if("subDict".equalsIgnoreCase(searchType)){//字典数据类型检索
            buf.append(" select a.c_iden from t_s_dict a where a.c_dict_code = ? and a.c_Dict_Code_p = ? union all ");
            buf.append("select b.c_iden from t_s_dict_custom b where b.c_dict_code = ? and b.c_Dict_Code_p = ? ");
        }else{//字典类型数据检索
            buf.append(" select a.c_iden from t_s_dict a where a.c_dict_code = ? union all ");
            buf.append("select b.c_iden from t_s_dict_custom b where b.c_dict_code = ? ");
        }
        return buf.toString();
    }

    /**
     * 判断保存时候是否出现两条默认
     * @return
     */
    public String getDefaultDictSql(){
        StringBuffer buf = new StringBuffer();
        // Finds other custom rows under the same parent that are marked default. The placeholders
        // are the parent code, then the code being saved, which is excluded from the search.
        buf.append(" select a.c_iden from t_s_dict_custom a where a.c_Dict_Code_p = ? and a.c_Dict_Code != ? and a.n_default = '1' ");
        return buf.toString();
    }
}
