/*
 * Builds the SQL text used to read the vocabulary dictionary, and resolves its table,
 * recycle-table, column and log-sequence names through the supplied DBNameResolver using the
 * VocabularyTableName and VocabularyColumnName constants. Most read queries start from
 * setCommonQuySql, which selects enabled rows from view v_s_dv_voc, then add conditions and finish
 * with setCommonOrderSql; that order is required because the order clause must come after every
 * condition. getDataListForStockSQL instead reads table t_s_dv_voc and can add a holdings subquery
 * chosen by parameter names. Placeholders are positional "?", so callers must bind values in the
 * order the clauses are appended.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 词汇字典管理SQL生成类
 */
public class VocabularySqlBuilder implements SQLBuilder {

    public String buildDeleteSql(DBNameResolver columnNameResolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver columnNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver columnNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver columnNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver columnNameResolver, String field) {
        // The property name is passed to VocabularyColumnName.valueOf unchanged, so it must be a
        // name that lookup accepts, with case included.
        return columnNameResolver.getColumnName(VocabularyColumnName.valueOf(field));
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getRecycleTableName(DBNameResolver columnNameResolver) {
        // The recycle constant carries the physical name R_s_dv_voc_R, which the resolver turns
        // into the final table name.
        return columnNameResolver.getTableName(VocabularyTableName.recycle);
    }

    @Override
    public String getTableName(DBNameResolver columnNameResolver) {
        return columnNameResolver.getTableName(VocabularyTableName.userInfo);
    }
    
    
    /**
     * Ends inside a where clause, so callers can append further " and ..." conditions directly
     * after it.
     */
    private void setCommonQuySql(StringBuffer buf){
    	buf.append(" select C_DV_CODE,C_DV_NAME,C_DV_TYPE,N_ORDER,C_DESC,c_auth_org_code from ");
        buf.append(" v_s_dv_voc a ");
        buf.append(" where a.C_DV_STATE='ENAB' ");
    }
    
    /**
     * Must be appended last, after all conditions, or the SQL would be invalid.
     */
    private void setCommonOrderSql(StringBuffer buf){
    	buf.append(" order by C_DV_TYPE,N_ORDER ");
    }

    public String getAllDataListSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        setCommonQuySql(buf);
        setCommonOrderSql(buf);
        sql = buf.toString();
        // The text is copied into sql before the buffer is cleared, so clearing does not affect
        // the returned string.
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    
    /**
     * Only membership in paramNames matters, not list order: placeholders are always appended in
     * the order C_PORT_CODE, C_SEC_CODE, C_DV_INVEST_CLS, C_DTA_CODE, D_STOCK. Example:
     * [IS_GPJY_SELL_TRADE_MODE, D_STOCK, C_PORT_CODE] yields two "?" to bind as port code, then
     * date. Without IS_GPJY_SELL_TRADE_MODE the other names are ignored and the SQL has no
     * placeholders.
     */
    public String getDataListForStockSQL(List<String> paramNames) {
        
        String sql = "";
        StringBuffer buf = new StringBuffer();
        // Selects five columns, without c_auth_org_code, from the table rather than the view that
        // the other queries use.
        buf.append(" select C_DV_CODE,C_DV_NAME,C_DV_TYPE,N_ORDER,C_DESC ");
        buf.append(" from t_s_dv_voc a ");
        buf.append(" where a.C_DV_STATE='ENAB' ");
        
        /**
         * 只查询发行方式类型的词汇
         */
        buf.append(" and a.C_DV_TYPE IN ('ISSUE_MODE') ");
        
        /**
         * 根据IS_GPJY_SELL_TRADE_MODE这个参数来判断当前是否需要过滤持仓中不存在的发行方式
         */
        boolean IsStockSellMode = paramNames.contains("IS_GPJY_SELL_TRADE_MODE");
        
        // Keeps only issue modes that appear in t_d_ai_stock rows with a positive amount.
        if(IsStockSellMode){
            
            buf.append(" and a.C_DV_CODE IN( ");
            buf.append(" select distinct b.C_DV_ISSUE_MODE ");
            buf.append(" from t_d_ai_stock b ");
            buf.append(" where b.n_amount > 0 ");
       
            /**
             * 如果有C_PORT_CODE参数，假如需要C_PORT_CODE则添加相应的代码
             */
            if(paramNames.contains("C_PORT_CODE")){
                
                buf.append(" and b.C_PORT_CODE = ? ");
            }
            
            /**
             * 如果有C_SEC_CODE参数，假如需要C_SEC_CODE则添加相应的代码
             */
            if(paramNames.contains("C_SEC_CODE")){
                
                buf.append(" and b.C_SEC_CODE = ? ");
            }
            
            
            /**
             * 如果有C_DV_INVEST_CLS参数，假如需要C_DV_INVEST_CLS则添加相应的代码
             */
            if(paramNames.contains("C_DV_INVEST_CLS")){
                
                buf.append(" and b.C_DV_INVEST_CLS = ? ");
            }
            
            /**
             * 如果有C_DTA_CODE参数，假如需要C_DTA_CODE则添加相应的代码
             */
            if(paramNames.contains("C_DTA_CODE")){
                
                buf.append(" and b.C_DTA_CODE = ? ");
            }
            
            /**
             * 如果有D_STOCK参数，假如需要D_STOCK则添加相应的代码
             */
            if(paramNames.contains("D_STOCK")){
                                
                // The inner query sorts dates descending and keeps the first row by rownum, giving
                // the latest D_STOCK strictly before the bound date. It scans all of T_D_AI_STOCK,
                // not only rows matching the other filters.
                buf.append(" and b.D_STOCK = ( select D_STOCK from (select c.D_STOCK from T_D_AI_STOCK c where c.D_STOCK < ? order by c.D_STOCK desc) where rownum<=1) ");
            }
            
            // Closes the "IN(" opened when the stock-sell filter began.
            buf.append(" ) ");
        }
        
        buf.append(" order by C_DV_TYPE,N_ORDER ");
        
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
    
    public String getDataByCodeSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        setCommonQuySql(buf);
        // Has no order clause, because it is meant to match a single code.
        buf.append(" and C_DV_CODE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getListByKeysSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        setCommonQuySql(buf);
        // TABLE(?) expects one collection-valued bind parameter holding all codes, not one "?" per
        // code.
        buf.append(" and C_DV_CODE IN (SELECT * FROM tABLE(?)) ");
        setCommonOrderSql(buf);
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getListByTypesSql() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        setCommonQuySql(buf);
        buf.append(" and C_DV_TYPE IN (SELECT * FROM tABLE(?)) ");
        setCommonOrderSql(buf);
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getLogSequenceName(DBNameResolver columnNameResolver) {
        return columnNameResolver.getLogSequenceName(VocabularyTableName.userInfo);
    }

    /**
     * Produces the common select with a code filter and ordering; no timestamp condition is
     * applied.
     */
    public String getDataListByTimestampAndKey(){
        return "SELECT C_DV_CODE,C_DV_NAME,C_DV_TYPE,N_ORDER,C_DESC,C_AUTH_ORG_CODE FROM  V_S_DV_VOC A " +
        		" WHERE A.C_DV_STATE='ENAB' AND C_DV_CODE=? " +
        		" ORDER BY C_DV_TYPE,N_ORDER";
    }
    
    
    /**
     * Builds the same text as getAllDataListSql.
     */
    public String getDataListByTimestamp() {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        
        setCommonQuySql(buf);
        setCommonOrderSql(buf);
        
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getShortDataSql() {
        // Has a single placeholder for the type, and returns code and name only.
        return "SELECT C_DV_CODE,C_DV_NAME  FROM V_S_DV_VOC WHERE C_DV_TYPE = ?";
    }

    /**
     * Wraps the full ordered list in rownum paging with both bounds inclusive: the first "?" is
     * the upper row number and the second is the lower. Example: binding 20 then 11 returns rows
     * 11 to 20.
     */
    public String getDataListByTimestampAndPage() {
        String selectSql = getDataListByTimestamp();
        selectSql = new StringBuilder(
                "select a3.* from (select a2.* from ( select a1.*,rownum rn1 from ( ").append(
                selectSql).append(") a1 where rownum <= ?) a2) a3 where rn1 >=?").toString();
        return selectSql;
    }

}
