/*
 * Reads and writes document settings and their port-list extension rows through pooled JDBC
 * connections. The write methods insert, updateById and deleteById each open their own connection
 * and turn auto-commit off. They run the main-row work and the extension-row work on that
 * connection and commit once, so if either part fails the work stays uncommitted and is handed to
 * endTransFinal. Function-level settings (level "0") own child settings and rows in
 * T_S_DOCUMENT_CONFIG_EXT, keyed by parent id and function code, with field type LIST and code
 * PORT_LIST. Each read method opens, uses and releases its own connection, and comma-joined lists
 * go through OraDbTool to become one array parameter.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.commonInfo.pojo.FastDttdMode;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文档设置dao类.
 *
 */
public class DocumentConfigDao extends GeneralDao {

    /** 功能级别. */
    private static String FUN_LEVEL = "0";
    
    /** 文档类型级别. */
    private static String DOC_TYPE_LEVEL = "1";
    
    /** 文档设置sql构造器. */
    private DocumentConfigSqlBuilder documentConfigSqlBuilder;
    
    /**
     * Instantiates a new document config dao.
     *
     * @param pool
     *            the pool
     * @param sqlBuilder
     *            the sql builder
     */
    public DocumentConfigDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // Kept as the specific builder so the extension, existence and lookup SQL can be built;
        // passing a builder of any other type makes this cast throw ClassCastException when the
        // DAO is constructed.
        documentConfigSqlBuilder = (DocumentConfigSqlBuilder) sqlBuilder;
    } 
    
    /**
     * Saves one setting with its children and port list in a single transaction. It returns the
     * key that insert(docConfig, conn) gave the parent, and that key becomes C_ID_P of each child
     * and C_RELATION_ID of each extension row.
     */
    public <T extends BaseBean> String insert(T baseBean)
            throws DataAccessException {

        String ciden = "";
        Connection conn = null;
        boolean bTrans = false; // 记录事务开启提交

        try {

            if (baseBean == null) {
                throw new InvalidParametersException("数据实例不能为空");
            }

            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            // Marks the transaction as open so the finally block can end it if anything below
            // throws; it is cleared only after the commit succeeds.
            bTrans = true;

            // 填充corePoJo中的Base属性字段
            DocumentConfig docConfig = fillBaseProperty((DocumentConfig) baseBean);            
            // 新增对象到数据库
            ciden = insert(docConfig, conn);
            
            // 获取new_List数据集合
            List<DocumentConfig> pojoList = docConfig.getNew_List();
            // Rows in the update list are inserted as new children too: they are appended to the
            // list returned by getNew_List and go through the same batch insert.
            List<DocumentConfig> copyList = docConfig.getUpdate_List();
            // When the new list is null, nothing from the update list is inserted either, because
            // the append happens only inside this branch.
            if (pojoList != null) {

                if (copyList != null) {
                    pojoList.addAll(copyList);
                }

                // fillBaseProperty changes each object in place, so the reassignment of the loop
                // variable adds nothing beyond that.
                for (DocumentConfig config : pojoList) {
                    config = fillBaseProperty(config);
                    // The id is cleared, so rows taken from the update list do not carry their old
                    // id into the insert. Each child is then linked to the parent's new key and
                    // takes the parent's function code.
                    config.setId(null);
                    config.setC_ID_P(ciden);
                    config.setC_Fun_Code(docConfig.getC_Fun_Code());
                }

                // Both lists can be empty; the batch insert runs only when at least one child
                // remains.
                if (pojoList.size() > 0) {
                    // 插入子级数据
                    insert(pojoList, conn);
                }
            }
            
            List<String> portCodeList = docConfig.getPort_Code_List();
            // Extension rows are written only when at least one port code is given; insertExtInfos
            // checks the list again on its own.
            if(portCodeList != null && portCodeList.size() > 0){
                insertExtInfos(ciden, docConfig, conn);
            }

            // Auto-commit is restored only after a successful commit, and bTrans set to false
            // tells endTransFinal there is no open transaction left.
            conn.commit();
            conn.setAutoCommit(true);
            bTrans = false;

        } catch (Exception ex) {
            // Exceptions of the framework runtime type are rethrown unchanged; every other
            // exception is logged and wrapped with the save-failed message.
            if (ex instanceof YssRuntimeException) {
                throw (DataAccessException) ex;
            }
            logger.log("保存文档设置失败：" + ex.getMessage());
            throw new DataAccessException("保存文档设置失败：" + ex.getMessage(), ex);
        } finally {
            // Runs on every path. When bTrans is still true (a failure after auto-commit was
            // turned off), endTransFinal ends the open transaction before the connection is
            // released.
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
        return ciden;
    }

    /**
     * Updates the given settings by id. When the first one is function level, it also replaces
     * that setting's children and port list, all in one transaction. Only element 0 is inspected
     * for level, new list, update list and port codes; the other elements are updated by id alone.
     */
    public <T extends BasePojo> void updateById(List<T> pojoList)
            throws DataAccessException {
        Connection conn = null;
        boolean bTrans = false; // 记录事务开启提交
        try {
            if (pojoList == null || pojoList.size() == 0) {
                throw new InvalidParametersException("baseBean数据实例不能为空");
            }

            conn = this.loadNewConnection();
            // bTrans is still false here, so this turns auto-commit off; the same call after the
            // commit, with bTrans then true, turns it back on.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            
            updateByIds(pojoList, conn);
            
            // Every element must be a DocumentConfig, or this cast throws and the whole update is
            // wrapped as a failure.
            DocumentConfig docConfig = (DocumentConfig)pojoList.get(0);
            if(FUN_LEVEL.equalsIgnoreCase(docConfig.getC_Config_Level())){
                
                // 获取new_List数据集合
                List<DocumentConfig> newList = docConfig.getNew_List();
                if (newList != null && newList.size() > 0) {

                    // New children are linked to the existing parent id and take its function
                    // code. Unlike insert, their id is not cleared before the batch insert.
                    for (DocumentConfig config : newList) {
                        config = fillBaseProperty(config);
                        config.setC_ID_P(docConfig.getId());
                        config.setC_Fun_Code(docConfig.getC_Fun_Code());
                    }
                    insert(newList, conn);
                }

                // Children in the update list are updated by id here, not re-inserted as they are
                // in insert.
                List<DocumentConfig> updateList = docConfig.getUpdate_List();
                if (updateList != null && updateList.size() > 0) {
                    updateByIds(updateList, conn);
                }
                
                // The port list is replaced as a whole: every extension row of this parent is
                // deleted, then one row is written per current port code. A null or empty port
                // list leaves the parent with none.
                deleteExtInfos(docConfig.getId(), conn);
                insertExtInfos(docConfig.getId(), docConfig, conn);
            }
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            logger.log("更新失败：" + ex.getMessage());
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }
    /**
     * 填充基本属性.
     *
     * @param pojo
     *            the pojo
     * @return Document config
     * @throws Exception
     *             the exception
     */
    private DocumentConfig fillBaseProperty(DocumentConfig pojo)
            throws Exception {
        // The modify and audit times come from two separate clock reads, so they can differ if the
        // second ticks between them. The operator is copied from the modifier, and every row
        // passed through here is marked audited (state 1).
        pojo.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss")); // 修改时间
        pojo.setOperator(pojo.getModifier()); // 操作人
        pojo.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss")); // 审核时间
        pojo.setAuditState(1); // 默认为已审核
        return pojo;
    }
    
    /**
     * 插入相关信息.
     *
     * @param <T> the generic type
     * @param c_iden the c_iden
     * @param baseBean the base bean
     * @param conn the conn
     */
    private <T extends BaseBean> void insertExtInfos(String c_iden,T baseBean,Connection conn){
        // The cast requires a DocumentConfig. The statement is prepared once and bound and
        // executed once per port code; for example, ports P1 and P2 give two rows, (id, funCode,
        // LIST, PORT_LIST, P1) and (id, funCode, LIST, PORT_LIST, P2).
        DocumentConfig docConfig = (DocumentConfig)baseBean;
        PreparedStatement ps = null;
        try {
            String sql = documentConfigSqlBuilder.buildInsertExtSQL();
            ps = conn.prepareStatement(sql);
            // 组合
            List<String> portCodeList = docConfig.getPort_Code_List();
            if(portCodeList != null && portCodeList.size() > 0){
                for(String portCode:portCodeList){
                    // The five positions must follow the placeholder order of buildInsertExtSQL.
                    // Only the statement is closed here; the connection stays open for the
                    // caller's transaction.
                    ps.setString(1, c_iden);
                    ps.setString(2, docConfig.getC_Fun_Code());
                    ps.setString(3, "LIST");
                    ps.setString(4, "PORT_LIST");
                    ps.setString(5, portCode);
                    ps.execute();
                }
            }
        } catch (Exception e) {
            throw new DataAccessException("插入文档设置扩展信息失败："+e.getMessage(),e);
        }finally {
            closeStatementFinal(ps);
        }
    }
    
    /**
     * Deletes settings by id in one transaction, removing the port-list extension rows of the
     * function-level entries first.
     */
    @Override
    public <T extends BasePojo> void deleteById(List<T> pojoList)
            throws DataAccessException {
        Connection conn = null;
        boolean bTrans = false; // 记录事务开启提交
        try {

            if (pojoList == null || pojoList.size() == 0) {
                throw new InvalidParametersException("baseBean数据实例不能为空");
            }
            
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            
            // Collects the ids of function-level entries only, each with a leading comma; for ids
            // a and b the buffer holds ",a,b", and substring(1) below gives "a,b".
            StringBuffer buf = new StringBuffer();
            for (BasePojo pojo : pojoList) {
                DocumentConfig docConfig = (DocumentConfig)pojo;
                if(FUN_LEVEL.equalsIgnoreCase(docConfig.getC_Config_Level())){
                    buf.append(","+docConfig.getId());
                }
            }
            // When no entry is function level, no extension rows are deleted, and only the main
            // rows go.
            if(buf.length() > 0){
                String relationIds = buf.toString().substring(1);
                deleteExtInfos(relationIds, conn);
            }
            
            // Runs after the extension delete on the same connection, so both deletes commit
            // together or neither does.
            deleteByIds(pojoList, conn);

            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;

        } catch (Exception ex) {
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }
    
    /**
     * 删除文档设置扩展信息.
     *
     * @param relationIds 关联Id
     * @param conn the conn
     */
    private <T extends BaseBean> void deleteExtInfos(String relationIds,Connection conn){
        PreparedStatement ps = null;
        
        try {
            // relationIds may hold one id or several joined by commas. OraDbTool turns it into an
            // array for the single placeholder, so one statement removes the rows of every listed
            // parent.
            String sql = documentConfigSqlBuilder.buildDeleteExtSQL();
            ps = conn.prepareStatement(sql);
            // 替换关联ID
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(relationIds, conn));
            ps.execute();
            
        } catch (Exception e) {
            // Failures are wrapped here; ending the transaction is left to the calling method.
            throw new DataAccessException("删除文档设置扩展信息失败："+e.getMessage(),e);
        }finally {
            closeStatementFinal(ps);
        }
    }
    
    /**
     * 判断默认配置数据是否已经存在.
     * @param funCode 功能代码
     * @return <br>
     *  existsDefault：默认配置已存在<br>
     *  false：默认配置不存在
     */
    public String isExistsDefaultDocmentConfig(String funCode){
        // Passes no id to exclude, so any default function-level setting with this code counts.
        return isExistsDefaultDocmentConfig(funCode,null);
    }
    
    /**
     * 判断默认配置数据是否已经存在.
     * @param funCode 功能代码
     * @param currentID 需要排除的ID
     * @return <br>
     *  existsDefault：默认配置已存在<br>
     *  false：默认配置不存在
     */
    public String isExistsDefaultDocmentConfig(String funCode,String currentID){
        // The result is the text "existsDefault" or "false", not a boolean, so callers compare
        // strings.
        String isExists = "false";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        // Each key here becomes a condition in the SQL that getQueryConditionSql builds from the
        // name list.
        HashMap<String,Object> paraMap = new HashMap<>();
        paraMap.put("N_CHECK_STATE", "SearchAll");
        paraMap.put("C_CONFIG_LEVEL", FUN_LEVEL);
        paraMap.put("C_DEFAULT_CONFIG", "true");
        paraMap.put("C_FUN_CODE", funCode);
        
        // The excluded id is added only when it is non-empty; with it, the row of that id is not
        // counted.
        if(!StringUtil.IsNullOrEmpty(currentID)){
            paraMap.put("C_IDEN_NOT", currentID);
        }
        
        try {
            List<String> paraNameList = getParaName(paraMap);
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getQueryConditionSql(paraNameList);
            ps = conn.prepareStatement(sql);
            // Placeholder positions are counted apart from the names because N_CHECK_STATE takes
            // none. For names C_FUN_CODE, N_CHECK_STATE and C_CONFIG_LEVEL in that order, the
            // values bind to positions 1 and 2.
            int index = 1;
            for (String paraName : paraNameList) {
                // N_CHECK_STATE takes no placeholder (SearchAll: no audit-state condition).
                if ("N_CHECK_STATE".equalsIgnoreCase(paraName)) {
                    continue;
                }
                // String.valueOf binds every value as text, so level "0" and flag "true" are
                // compared as strings.
                ps.setString(index,String.valueOf(paraMap.get(paraName)));
                index++;
            }
            rs = ps.executeQuery();
            // One row is enough to decide; the result set is not read further.
            if(rs.next()){
                isExists = "existsDefault";
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取默认文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return isExists;
    }
    
    /**
     * 判断文档设置扩展数据是否已经存在.
     * @param funCode 功能代码
     * @param portCodeList 组合代码集合
     * @return <br>
     *  existsExt：文档设置扩展数据已存在<br>
     *  false：文档设置扩展数据不存在
     */
    public String isExistsDocumentConfigExt(String funCode,List<String> portCodeList){
        // Passes no id to exclude, so every extension row of the function is considered.
        return isExistsDocumentConfigExt(funCode,portCodeList,null);
    }
    
    /**
     * 判断文档设置扩展数据是否已经存在.
     * @param funCode 功能代码
     * @param portCodeList 组合代码集合
     * @param currentID 需要剔除的ID
     * @return <br>
     *  existsExt：文档设置扩展数据已存在<br>
     *  false：文档设置扩展数据不存在
     */
    public String isExistsDocumentConfigExt(String funCode,List<String> portCodeList,String currentID){
        String isExists = "false";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        HashMap<String,Object> paraMap = new HashMap<>();
        paraMap.put("C_RELATION_CODE", funCode);
        // With no port codes, no ARRAY_C_FIELD_VALUE entry is added, so the query gets no port
        // condition.
        if(portCodeList != null && portCodeList.size() > 0){
            paraMap.put("ARRAY_C_FIELD_VALUE", getPortCodeIn(portCodeList));
        }
        if(!StringUtil.IsNullOrEmpty(currentID)){
            paraMap.put("C_RELATION_ID_NOT", currentID);
        }
        
        try {
            List<String> paraNameList = getParaName(paraMap);
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getQueryDocumentConfigExtSql(paraNameList);
            ps = conn.prepareStatement(sql);
            int index = 1;
            for (String paraName : paraNameList) {
                // Names with the ARRAY_ prefix carry a comma-joined list and are bound as one
                // array; the rest are bound as strings. Here every name takes a placeholder,
                // unlike in the default-setting check.
                if(paraName.startsWith("ARRAY_")){
                    ps.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paraMap.get(paraName)), conn));
                }else{
                    ps.setString(index,String.valueOf(paraMap.get(paraName)));
                }
                index++;
            }
            rs = ps.executeQuery();
            if(rs.next()){
                isExists = "existsExt";
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置扩展信息数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return isExists;
    }
    
    /**
     * Joins the codes with commas; for P1 and P2 the buffer holds ",P1,P2" and "P1,P2" is
     * returned. A null or empty list gives "".
     */
    private String getPortCodeIn(List<String> portCodeList){
        StringBuffer buffer = new StringBuffer();
        if(portCodeList != null && portCodeList.size() > 0){
            for(String portCode:portCodeList){
                buffer.append(","+portCode);
            }
        }
        if(buffer.length() > 0){
            return buffer.substring(1);
        }
        return "";
    }
    
    /**
     * 根据主键获取文档相关信息.
     *
     * @param relationId 关联ID
     * @return 组合代码集合
     */
    public List<String> getDocumentConfigExtByRelationId(String relationId){
        // Returns C_FIELD_VALUE of each extension row of this parent id, in database order, or an
        // empty list when there are none. Field type and code are not filtered.
        List<String> extList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "SELECT A.* FROM T_S_DOCUMENT_CONFIG_EXT A WHERE A.C_RELATION_ID = ?";
            ps = conn.prepareStatement(sql);
            ps.setString(1, relationId);
            rs = ps.executeQuery();
            while(rs.next()){
                String fieldValue = rs.getString("C_FIELD_VALUE");
                extList.add(fieldValue);
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置扩展信息数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return extList;
    }
    
    /**
     * 根据功能获取文档相关信息.
     *
     * @param funCode 功能代码
     * @return 组合代码集合
     */
    public List<String> getDocumentConfigExtByFunCode(String funCode){
        // Collects field values across every parent of the function, so a port listed under two
        // settings appears twice.
        List<String> extList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "SELECT A.* FROM T_S_DOCUMENT_CONFIG_EXT A WHERE A.C_RELATION_CODE = ?";
            ps = conn.prepareStatement(sql);
            ps.setString(1, funCode);
            rs = ps.executeQuery();
            while(rs.next()){
                String fieldValue = rs.getString("C_FIELD_VALUE");
                extList.add(fieldValue);
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置扩展信息数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return extList;
    }
    
    /**
     * 根据功能代码和组合代码获取指定的文档设置.
     *
     * @param funCode 功能代码
     * @param portCode 组合代码
     * @return 文件设置对象
     */
    public DocumentConfig getDocumentConfigByFunCodeAndPortCode(String funCode,String portCode){
        DocumentConfig docConfig = null;
        // An empty port code returns null without touching the database.
        if(StringUtil.IsNullOrEmpty(portCode)){
            return null;
        }
        
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getQueryDocumentConfigByFunCodeAndPortCodeSql();
            ps = conn.prepareStatement(sql);
            // 替换功能和组合
            ps.setString(1, funCode);
            ps.setString(2, funCode);
            ps.setString(3, portCode);
            
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(
                    dbNameResolver, sqlbuilder);
            // When several rows match, each one overwrites the previous, so the last row read is
            // returned; null means no match.
            while (rs.next()) {
                docConfig = (DocumentConfig) setResultSet(rsTools, rs, DocumentConfig.class);
            }
            
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return docConfig;
    }
    
    /**
     * 根据功能代码获取默认的文档设置.
     *
     * @param funCode 功能代码
     * @return 文档设置对象
     */
    public DocumentConfig getDefaultDocumentConfigByFunCode(String funCode){
        // Same rule as the port lookup: the last matching row wins, and null means no default
        // setting exists.
        DocumentConfig docConfig = null;
        
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getQueryDefaultDocumentConfigSql();
            ps = conn.prepareStatement(sql);
            // 替换功能
            ps.setString(1, funCode);
            
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(
                    dbNameResolver, sqlbuilder);
            while (rs.next()) {
                docConfig = (DocumentConfig) setResultSet(rsTools, rs, DocumentConfig.class);
            }
            
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return docConfig;
    }
    
    /**
     * 根据功能获取文件设置.
     *
     * @param funCodes 功能代码集合
     * @return 文件设置集合
     */
    public List<DocumentConfig> getDocumentConfigByFunCodes(String funCodes){
        
        List<DocumentConfig> configList = new ArrayList<>();
        
        // Empty input returns null, while a query with no matches returns an empty list; callers
        // have to handle both.
        if(StringUtil.IsNullOrEmpty(funCodes)){
            return null;
        }
        
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getQueryDocumentConfigByFunCodesSql();
            ps = conn.prepareStatement(sql);
            // 替换功能
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(funCodes, conn));
            
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(
                    dbNameResolver, sqlbuilder);
            while (rs.next()) {
                configList.add((DocumentConfig) setResultSet(rsTools, rs, DocumentConfig.class));
            }
            
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return configList;
    }
    
    /**
     * 获取文件设置集合.
     *
     * @return 文件设置集合
     */
    public List<DocumentConfig> getQueryDocumentConfigs(){
        
        // Takes no parameters; it maps every row the builder's query selects and returns an empty
        // list when there are none.
        List<DocumentConfig> configList = new ArrayList<>();
        
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getQueryDocumentConfigsSql();
            ps = conn.prepareStatement(sql);
            
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(
                    dbNameResolver, sqlbuilder);
            while (rs.next()) {
                configList.add((DocumentConfig) setResultSet(rsTools, rs, DocumentConfig.class));
            }
            
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return configList;
    }
    
    /**
     * 根据功能获取相关的所有子节点文档设置数.
     *
     * @param funCodes 功能集合
     * @return 文档设置列表
     */
    public List<DocumentConfig> getAllSubDocumentConfigByFunCodes(String funCodes){
        
        List<DocumentConfig> configList = new ArrayList<>();
        
        // As with getDocumentConfigByFunCodes, empty input gives null rather than an empty list.
        if(StringUtil.IsNullOrEmpty(funCodes)){
            return null;
        }
        
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getQueryAllSubDocumentConfigByFunCodesSql();
            ps = conn.prepareStatement(sql);
            // 替换功能
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(funCodes, conn));
            
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(
                    dbNameResolver, sqlbuilder);
            while (rs.next()) {
                configList.add((DocumentConfig) setResultSet(rsTools, rs, DocumentConfig.class));
            }
            
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return configList;
    }
    
    /**
     * 根据功能获取文档设置扩展信息.
     *
     * @param funCodes 功能代码
     * @return 文档设置扩展信息
     */
    public Map<String,List<String>> getDocumentConfigExtByFunCodes(String funCodes){
        // Groups field values by C_RELATION_ID. Rows (id1,P1), (id1,P2) and (id2,P1) give
        // {id1:[P1,P2], id2:[P1]}. No match gives an empty map.
        Map<String,List<String>> extMap = new HashMap<String,List<String>>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            String sql = "SELECT A.* FROM T_S_DOCUMENT_CONFIG_EXT A WHERE A.C_RELATION_CODE in (SELECT * FROM TABLE(?))";
            ps = conn.prepareStatement(sql);
            // 替换功能
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(funCodes, conn));
            rs = ps.executeQuery();
            while(rs.next()){
                String relationId = rs.getString("C_RELATION_ID");
                String fieldValue = rs.getString("C_FIELD_VALUE");
                List<String> extList = extMap.get(relationId);
                // A list is created the first time a relation id appears and is reused for its
                // later rows.
                if(extList == null){
                    extList = new ArrayList<>();
                    extMap.put(relationId, extList);
                }
                extList.add(fieldValue);
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置扩展信息数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return extMap;
    }
    
    /**
     * 根据主键获取文档相关扩展信息.
     *
     * @param realIds 主键Id集合
     * @return 扩展信息
     */
    public List<String> getDocumentConfigExtByRealIds(String[] realIds){
        // Uses the String[] form of sqlOverLongCondition. Values of all the given ids are merged
        // into one list without grouping or removing duplicates.
        List<String> extList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            String sql = "SELECT A.C_FIELD_VALUE FROM T_S_DOCUMENT_CONFIG_EXT A WHERE A.C_RELATION_ID in (SELECT * FROM TABLE(?))";
            ps = conn.prepareStatement(sql);
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(realIds, conn));
            rs = ps.executeQuery();
            while(rs.next()){
                String fieldValue = rs.getString("C_FIELD_VALUE");
                extList.add(fieldValue);
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置扩展信息数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return extList;
    }
    
    /**
     * 根据条件获取文档配置信息（组合信息不作为条件）.
     *
     * @param funCode 功能代码（必填）
     * @param buzConds 业务参数列表
     * @return 符合条件的文档配置信息
     */
    public List<DocumentConfig> getDocumentConfigsByCond(String funCode,HashMap<String,String> buzConds){
        List<DocumentConfig> doscConfigs = new ArrayList<DocumentConfig>();
        // An empty function code returns null. buzConds is read before the try, so it must not be
        // null; missing keys pass null codes to the builder.
        if(StringUtil.IsNullOrEmpty(funCode)){
            return null;
        }
        String C_DT_CODE = buzConds.get("C_DT_CODE");
        String C_MKT_CODE = buzConds.get("C_MKT_CODE");

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            // The builder puts the values into the SQL text, so the statement has no placeholders
            // to bind.
            String sql = documentConfigSqlBuilder.getDocumentConfigByCond(funCode,C_DT_CODE,C_MKT_CODE);
            ps = conn.prepareStatement(sql);
            
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            while (rs.next()) {
                DocumentConfig docConfig = (DocumentConfig) setResultSet(rsTools, rs, DocumentConfig.class);
                doscConfigs.add(docConfig);
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return doscConfigs;
    }
    
    /**
     * 根据条件和组合代码获取文档配置信息.
     *
     * @param funCode 功能代码（必填）
     * @param buzConds 业务参数列表
     * @param portCode 组合代码（为空时取默认配置）
     * @return 符合条件的文档配置信息
     */
    public DocumentConfig getDocumentConfigsByCondAndPortCode(String funCode,
            HashMap<String,String> buzConds,String portCode){
        DocumentConfig docConfig = null;
        // Same preconditions as getDocumentConfigsByCond; when several rows match, the last one
        // read is returned.
        if(StringUtil.IsNullOrEmpty(funCode)){
            return null;
        }
        String C_DT_CODE = buzConds.get("C_DT_CODE");
        String C_MKT_CODE = buzConds.get("C_MKT_CODE");

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try {
            conn = this.loadNewConnection();
            String sql = documentConfigSqlBuilder.getDocumentConfigByCondAndPortCodeSql(funCode,C_DT_CODE,C_MKT_CODE,portCode);
            ps = conn.prepareStatement(sql);
            
            rs = ps.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            while (rs.next()) {
                docConfig = (DocumentConfig) setResultSet(rsTools, rs, DocumentConfig.class);
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取文档设置数据出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return docConfig;
    }
    
    /**
     * 构造根据条件和组合代码查询文档配置信息的SQL.
     *
     * @param funCode 功能代码（必填）
     * @param C_DT_CODE 日期类型（非必填）
     * @param C_MKT_CODE 市场代码（非必填）
     * @param portCode 组合代码（为空时取默认配置）
     * @return the document config by cond and port code sql
     */
    public String getDocumentConfigByCondAndPortCodeSql(String funCode,String C_DT_CODE,
            String C_MKT_CODE, String portCode){
        
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
        // Values are embedded as quoted literals after escapeSql, so a code such as O'K is written
        // as 'O''K'.
        sqlBuffer.append("WHERE A.C_FUN_CODE = '"+escapeSql(funCode)+"' ");
        // The level is fixed to '0', the same value as FUN_LEVEL, so only function-level settings
        // match.
        sqlBuffer.append("AND A.C_CONFIG_LEVEL = '0' ");
        // An empty date-type code does not drop the condition: it restricts the result to rows
        // whose column is empty or null.
        if(!StringUtil.IsNullOrEmpty(C_DT_CODE)){
            sqlBuffer.append(" AND A.C_DT_CODE = '"+escapeSql(C_DT_CODE)+"' ");
        }else{
            sqlBuffer.append(" AND (A.C_DT_CODE = '' or  A.C_DT_CODE is null) ");
        }
        if(!StringUtil.IsNullOrEmpty(C_MKT_CODE)){
            sqlBuffer.append(" AND A.C_MKT_CODE = '"+escapeSql(C_MKT_CODE)+"' ");
        }else{
            sqlBuffer.append(" AND (A.C_MKT_CODE = '' or  A.C_MKT_CODE is null) ");
        }
        // With a port code, only settings whose extension rows list that port under this function
        // code match. Without one, the setting flagged as default is chosen.
        if(!StringUtil.IsNullOrEmpty(portCode)){
            sqlBuffer.append("AND A.C_IDEN IN ");
            sqlBuffer.append("    (SELECT B.C_RELATION_ID FROM T_S_DOCUMENT_CONFIG_EXT B ");
            sqlBuffer.append("     WHERE B.C_RELATION_CODE = '"+escapeSql(funCode)+"' ");
            sqlBuffer.append("     AND B.C_FIELD_TYPE = 'LIST' ");
            sqlBuffer.append("     AND B.C_FIELD_CODE = 'PORT_LIST' ");
            sqlBuffer.append("     AND B.C_FIELD_VALUE = '"+escapeSql(portCode)+"' ");
            sqlBuffer.append("     ) ");
        }else{
            sqlBuffer.append("AND A.C_DEFAULT_CONFIG = 'true' ");
        }
        
        return sqlBuffer.toString();
    }

    /**
     * 获取交易方式（T_S_DT_TD_MODE，按N_ORDER排序）.
     *
     * @return 交易方式列表
     */
    public List<FastDttdMode> getDtTdModes(){
        List<FastDttdMode> modeList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            // Sorted by N_ORDER, with C_DT_CODE breaking ties; only the code and name of each mode
            // are filled.
            ps = conn.prepareStatement("SELECT A.C_DT_CODE, A.C_DT_NAME FROM T_S_DT_TD_MODE A ORDER BY A.N_ORDER, A.C_DT_CODE");
            rs = ps.executeQuery();
            while(rs.next()){
                FastDttdMode mode = new FastDttdMode();
                mode.setC_DT_CODE(rs.getString("C_DT_CODE"));
                mode.setC_DT_NAME(rs.getString("C_DT_NAME"));
                modeList.add(mode);
            }
        } catch (Exception ex) {
            throw new DataAccessException("获取交易方式出错," + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return modeList;
    }

    /** 转义SQL字符串字面量中的单引号. */
    private static String escapeSql(String value){
        // Doubles each single quote, for example O'K becomes O''K, so the value stays inside its
        // quoted literal; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }
}
