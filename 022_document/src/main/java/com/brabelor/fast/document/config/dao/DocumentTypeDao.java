/*
 * Reads document-type configuration rows through SQL supplied by DocumentTypeSqlBuilder. It
 * returns them as DocumentType lists, as a single DocumentType, or as maps from type code to type
 * name. Each method opens a fresh connection, prepares the builder's statement, maps rows with
 * ResultSetTools, and releases the result set, statement and connection in a finally block.
 * Failures inside that block surface as DataAccessException with the original cause attached.
 * getAllDocumentTypeDataSql feeds both the full list and the full map, and
 * getAllDocumentTypeDataByCodesSql feeds both the key list and the key map.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.fast.document.support.config.pojo.DocumentType;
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
 * @ClassName: DocumentTypeDao 
 * 单证类型DAO
 *
 */
public class DocumentTypeDao extends GeneralDao {

    private DocumentTypeSqlBuilder documentTypeSqlBuilder;

    public DocumentTypeDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast requires a DocumentTypeSqlBuilder; passing any other SQLBuilder fails here with
        // a ClassCastException.
        this.documentTypeSqlBuilder = (DocumentTypeSqlBuilder) sqlBuilder;
    }

    /**
     * 取所有的单证类型
     * @return List<DocumentType> 
     */
    public List<DocumentType> getAllDataList() throws Exception {
        // Starts empty, so a query returning no rows gives an empty list rather than null.
        List<DocumentType> pojoList = new ArrayList<DocumentType>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = documentTypeSqlBuilder.getAllDocumentTypeDataSql();
            ps = conn.prepareStatement(sql);
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentTypeSqlBuilder);
            while (rs.next()) {
                DocumentType docType = rsTools.ResultToBeanGeneric(rs,
                        DocumentType.class);
                // The list keeps the row order returned by the query.
                pojoList.add(docType);
            }
        } catch (Exception ex) {
            // Connection, statement and mapping errors are all wrapped, so callers deal with one
            // exception type.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            // Runs on success and failure alike, releasing the connection even when the query
            // throws.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 根据代码取得单证类型配置信息
     * @param codeStr 代码
     * @return DocumentType
     */
    public DocumentType getDataByCode(String codeStr) throws Exception {
        // Remains null when no row matches the code.
        DocumentType docType = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = documentTypeSqlBuilder.getDocumentTypeDataByCodeSql();
            ps = conn.prepareStatement(sql);
            // codeStr fills the statement's first placeholder.
            ps.setString(1, codeStr);
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentTypeSqlBuilder);
            // Only the first row is read; any further rows returned for the code are ignored.
            if (rs.next()) {
                docType = rsTools.ResultToBeanGeneric(rs, DocumentType.class);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return docType;
    }
    
    /**
     * 
     * @Title: getDataListByKeys 
     * @Description: 通过一组key获取一组数据（单证类型配置）
     * @param keys
     * @return
     * @throws Exception
     * @return List<DocumentType>
     */
    public List<DocumentType> getDataListByKeys(String[] keys) throws Exception {
        List<DocumentType> pojoList = new ArrayList<DocumentType>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = documentTypeSqlBuilder.getAllDocumentTypeDataByCodesSql();
            ps = conn.prepareStatement(sql);            
            // The whole keys array is bound as a single array parameter built by OraDbTool for
            // this connection, so the statement text does not grow with the number of keys.
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(keys, conn));
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentTypeSqlBuilder);
            while (rs.next()) {
                DocumentType docType = rsTools.ResultToBeanGeneric(rs,
                        DocumentType.class);
                pojoList.add(docType);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ps);
            this.releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 取得所有单证类型的键值映射（key为C_DOCUMENT_TYPE_CODE，value为C_DOCUMENT_TYPE_NAME）
     * @return HashMap<String,String> 
     */
    public HashMap<String, String> getKeyConvertMap() throws Exception {
        // Uses the same SQL as getAllDataList, but keeps only the code and the name of each row.
        HashMap<String, String> keyValueMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = documentTypeSqlBuilder.getAllDocumentTypeDataSql();
            ps = conn.prepareStatement(sql);
            logger.debug(sql);
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentTypeSqlBuilder);
            while (rs.next()) {
                DocumentType docType = rsTools.ResultToBeanGeneric(rs,
                        DocumentType.class);
                // If two rows share a type code, the later row's name replaces the earlier one, so
                // the map can hold fewer entries than there were rows.
                keyValueMap.put(docType.getC_Document_Type_Code(), docType.getC_Document_Type_Name());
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
     * 根据多个代码取得键值映射（key为C_DOCUMENT_TYPE_CODE，value为C_DOCUMENT_TYPE_NAME）
     * @param listKey
     * @throws Exception
     */
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception {
        HashMap<String, String> keyValueMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;        
        // Built before the try block, so a null list throws an unwrapped NullPointerException
        // before any connection is taken; toArray fills and returns this exact-size array.
        String[] keys = new String[listKey.size()];
        keys = listKey.toArray(keys);
        try {
            conn = this.loadNewConnection();
            String sql = documentTypeSqlBuilder.getAllDocumentTypeDataByCodesSql();
            ps = conn.prepareStatement(sql);
            logger.debug(sql);
            // The statement is logged before binding; the array parameter carries all keys at
            // once, bound the same way as in getDataListByKeys.
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(keys, conn));
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, documentTypeSqlBuilder);
            while (rs.next()) {
                DocumentType docType = rsTools.ResultToBeanGeneric(rs,
                        DocumentType.class);
                // Codes with no matching row get no entry, so callers should expect missing keys.
                keyValueMap.put(docType.getC_Document_Type_Code(), docType.getC_Document_Type_Name());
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
