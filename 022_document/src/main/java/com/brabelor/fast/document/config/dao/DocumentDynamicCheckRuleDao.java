/*
 * Reads dynamic-check rule rows from T_S_DOC_DYNAMIC_CHECK_RULE and returns them as
 * DocDynamicCheckRule objects, as lists, or as maps from service id to description. Every public
 * method follows one pattern. It takes a fresh connection, gets the SQL text from the companion
 * DocumentDynamicCheckRuleSqlBuilder, binds parameters and maps each row with ResultSetTools. It
 * then releases the result set, statement and connection in a finally block. Any failure inside
 * that block is rethrown as a DataAccessException with the original cause attached. The only field
 * this class adds is the builder reference set in the constructor.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.fast.document.support.config.pojo.DocDynamicCheckRule;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @ClassName: DocumentDynamicCheckRuleDao 
 * 动态审核DAO
 *
 */
public class DocumentDynamicCheckRuleDao extends GeneralDao {

    /**
     * Same object as the builder handed to the superclass, kept under its concrete type so the
     * rule-specific SQL methods can be called.
     */
    private DocumentDynamicCheckRuleSqlBuilder documentDynamicCheckRuleSqlBuilder;

    public DocumentDynamicCheckRuleDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast requires the builder to be a DocumentDynamicCheckRuleSqlBuilder; any other
        // SQLBuilder fails here with a ClassCastException.
        this.documentDynamicCheckRuleSqlBuilder = (DocumentDynamicCheckRuleSqlBuilder) sqlBuilder;
    }


    /**
     * 根据公式编号取得动态审核配置信息
     * @param codeStr 公式编号
     * @throws Exception
     */
    public DocDynamicCheckRule getDataByCode(String codeStr) throws Exception {
        // Stays null when no row matches, so an unknown code gives callers null rather than an
        // exception.
        DocDynamicCheckRule docDynamicCheckRule = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = documentDynamicCheckRuleSqlBuilder.getDocumentDynamicCheckRuleDataByCodeSql();
            ps = conn.prepareStatement(sql);
            // The code fills the statement's only placeholder, in A.C_SERVICE_ID = ?, so the
            // lookup is by service id.
            ps.setString(1, codeStr);
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentDynamicCheckRuleSqlBuilder);
            // Only the first row is mapped. If several rows share the service id, the one with the
            // smallest C_DESC wins, because the query orders by C_DESC ascending.
            if (rs.next()) {
                docDynamicCheckRule = rsTools.ResultToBeanGeneric(rs, DocDynamicCheckRule.class);
            }
        } catch (Exception ex) {
            // Wraps every failure, including connection and mapping errors, so callers see one
            // exception type whose message carries the cause's text after the prefix.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            // Closes in reverse order of opening and runs on success and failure alike, so the
            // connection is released even when the query throws.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return docDynamicCheckRule;
    }

    /**
     * 
     * @Title: getDataListByTypes 
     * @Description: 根据多个类型取动态审核配置信息
     * @param types
     * @return
     * @throws Exception
     * @return List<DocDynamicCheckRule>
     */
    public List<DocDynamicCheckRule> getDataListByTypes(String[] types) throws Exception {
        List<DocDynamicCheckRule> dynamicCheckRuleList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = documentDynamicCheckRuleSqlBuilder.getDocumentDynamicCheckRuleDataByTypesSql();
            ps = conn.prepareStatement(sql);
            // The whole types array is bound as one collection parameter, read by the table(?)
            // subquery in the C_FUN_CODE IN clause, so the statement text stays the same however
            // many types are passed.
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(types, conn));
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentDynamicCheckRuleSqlBuilder);
            // Rows arrive ordered by C_DESC ascending, and the list keeps that order.
            while (rs.next()) {
                DocDynamicCheckRule docDynamicCheckRule = rsTools.ResultToBeanGeneric(rs,
                        DocDynamicCheckRule.class);
                dynamicCheckRuleList.add(docDynamicCheckRule);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return dynamicCheckRuleList;
    }
    

    /**
     * 
     * @Title: getShortDataMap 
     * @Description: 根据函数编号获取动态审核配置信息(id,note)
     * @param type
     * @return
     * @throws Exception
     * @return HashMap<String,String>
     */
    public HashMap<String, String> getShortDataMap(String type) throws Exception {
        HashMap<String, String> shortDataMap = new HashMap<>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = documentDynamicCheckRuleSqlBuilder.getDocumentDynamicCheckRuleDataByTypeSql();
            ps = conn.prepareStatement(sql);
            // Matches A.C_FUN_CODE exactly, so every rule of that function code takes part in the
            // map.
            ps.setString(1, type);
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentDynamicCheckRuleSqlBuilder);
            while (rs.next()) {
                DocDynamicCheckRule docDynamicCheckRule = rsTools.ResultToBeanGeneric(rs,
                        DocDynamicCheckRule.class);
                // A later row with the same service id replaces the earlier value; with rows (S1,
                // "a") then (S1, "b") in C_DESC order, S1 maps to "b".
                shortDataMap.put(docDynamicCheckRule.getC_SERVICE_ID(), docDynamicCheckRule.getC_DESC());
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return shortDataMap;
    }

    /**
     * 取得所有动态审核配置的键值映射（key为C_SERVICE_ID，value为C_DESC）
     * @return HashMap<String,String> 
     */
    public HashMap<String, String> getKeyConvertMap() throws Exception {
        HashMap<String, String> keyValueMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            // This SQL carries no filter, so the map covers every row in the table.
            String sql = documentDynamicCheckRuleSqlBuilder.getAllDocumentDynamicCheckRuleDataSql();
            ps = conn.prepareStatement(sql);
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentDynamicCheckRuleSqlBuilder);
            while (rs.next()) {
                DocDynamicCheckRule docType = rsTools.ResultToBeanGeneric(rs,
                        DocDynamicCheckRule.class);
                keyValueMap.put(docType.getC_SERVICE_ID(), docType.getC_DESC());
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return keyValueMap;
    }
    

    /**
     * 根据多个代码取得键值映射（key为C_SERVICE_ID，value为C_DESC）
     * @param listKey
     * @throws Exception
     */
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception {
        HashMap<String, String> keyValueMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;        
        // Converted before the try block, so a null list raises a NullPointerException directly
        // instead of a DataAccessException, and no connection is opened.
        String[] keys = new String[listKey.size()];
        keys = listKey.toArray(keys);
        try {
            conn = this.loadNewConnection();
            String sql = documentDynamicCheckRuleSqlBuilder.getDocumentDynamicCheckRuleDataByCodesSql();
            ps = conn.prepareStatement(sql);
            logger.debug(sql);
            // The statement is logged before binding; the keys array fills the table(?) subquery
            // in the C_SERVICE_ID IN clause.
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(keys, conn));
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentDynamicCheckRuleSqlBuilder);
            while (rs.next()) {
                DocDynamicCheckRule docType = rsTools.ResultToBeanGeneric(rs,
                        DocDynamicCheckRule.class);
                // Keys with no matching row get no entry, and duplicate service ids keep the value
                // from the last row in C_DESC order.
                keyValueMap.put(docType.getC_SERVICE_ID(), docType.getC_DESC());
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return keyValueMap;
    }

}
