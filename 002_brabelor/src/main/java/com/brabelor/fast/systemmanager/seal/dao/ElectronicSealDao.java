/*
 * Reads electronic seal records and code-to-name lookups from the database, and writes uploaded
 * seal files to disk. Each query method takes its own connection from the inherited pool, prepares
 * SQL either from a fresh ElectronicSealSqlBuilder or inline, maps rows with ResultSetTools, wraps
 * any failure in DataAccessException, and closes result set, statement and connection in finally.
 * uploadSeal does not touch the database: it appends a chunk of bytes to a file under the public
 * storage folder, so chunks land in call order and a chunk with index 0 restarts an existing file.
 */
package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.platform.support.seal.pojo.ElectronicSeal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Description: 访问数据库服务</p>
 */
public class ElectronicSealDao extends GeneralDao {

    /**
     * 构造函数
     *
     * @param pool       数据库连接池
     * @param sqlBuilder SQL动态生成器
     */
    public ElectronicSealDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * 根据报表名称取得电子印章信息
     *
     * @param codeStr 报表名称
     * @return ElectronicSeal
     * @throws Exception
     */
    public ElectronicSeal getDataByCode(String codeStr) throws Exception {

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        // 结果集转换工具
        ResultSetTools rsTools = null;
        ElectronicSealSqlBuilder serviceBuilder = null;
        ElectronicSeal t = null;

        try {
            // A new builder per call supplies the SQL and is handed, together with the resolver,
            // to ResultSetTools for mapping rows to ElectronicSeal.
            serviceBuilder = new ElectronicSealSqlBuilder();
            rsTools = new ResultSetTools(this.dbNameResolver, serviceBuilder);
            conn = this.loadNewConnection();
            // 生成SQL
            sql = serviceBuilder.getDataByCodeSql();
            pstmt = conn.prepareStatement(sql);
            // Binds the code to the single C_Rep_Name placeholder of getDataByCodeSql.
            pstmt.setString(1, codeStr);
            rs = pstmt.executeQuery();
            // Each row overwrites t, so with several matches the last row read is returned, and
            // with none the result is null.
            while (rs.next()) {
                t = rsTools.ResultToBeanGeneric(rs, ElectronicSeal.class);
            }
        } catch (Exception ex) {
            // Any failure, mapping errors included, is rethrown as DataAccessException with the
            // cause kept.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            // Runs on success and failure alike: result set, then statement, then the connection
            // is released.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        // 返回
        return t;
    }

    /**
     * 取得电子印章列表
     *
     * @return List<BasePojo>
     * @throws Exception
     */
    public List<BasePojo> getAllDataList() throws Exception {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        // 结果集转换工具
        ResultSetTools rsTools = null;
        ElectronicSealSqlBuilder serviceBuilder = null;
        ElectronicSeal t = null;

        try {
            serviceBuilder = new ElectronicSealSqlBuilder();
            rsTools = new ResultSetTools(this.dbNameResolver, serviceBuilder);
            conn = this.loadNewConnection();
            // 生成SQL
            sql = serviceBuilder.getQueryConditionSql(null);
            pstmt = conn.prepareStatement(sql);
            logger.log(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                t = rsTools.ResultToBeanGeneric(rs, ElectronicSeal.class);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        // 返回
        return pojoList;
    }

    /**
     * 取得key映射信息
     *
     * @return HashMap
     */
    public HashMap<String, String> getKeyConvertMap() {
        HashMap<String, String> keyValueMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            // Both SELECTs return two columns; a UNION ALL result takes its column labels from the
            // first SELECT, so function codes and names are also read under C_Report_Code and
            // C_Report_Name.
            sql += " select C_Report_Code, C_Report_Name from T_F_RC_REP_TPL ";
            sql += " union all ";
            sql += " select C_Fun_Code, C_Fun_Name from v_s_fun ";
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String key = rs.getString("C_Report_Code");
                // For a duplicate code the first row read wins; UNION ALL sets no row order, so
                // which of two equal codes is kept is not fixed.
                if (!keyValueMap.containsKey(key)) {
                    keyValueMap.put(key, rs.getString("C_Report_Name"));
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        // 返回
        return keyValueMap;
    }

    public HashMap<String, String> getKeyConvertMap(List<String> listKeys) {
        HashMap<String, String> keyValueMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql += " select C_Report_Code, C_Report_Name from T_F_RC_REP_TPL ";
            sql += " union all ";
            sql += " select C_Fun_Code, C_Fun_Name from v_s_fun ";
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String key = rs.getString("C_Report_Code");
                if (!keyValueMap.containsKey(key)) {
                    keyValueMap.put(key, rs.getString("C_Report_Name"));
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        // 返回
        return keyValueMap;
    }

    /**
     * 上传印章
     *
     * @param folder 存储文件夹名称
     * @param file   包含文件内容的对象
     * @return 响应结果标识
     */
    public boolean uploadSeal(String folder, FileTrans file) throws IOException {
        // 得到文件存放的路径
        String Path = new FileStorePathUtil("public_file_storage").getFilePath() + folder;
        // Stays false when any exception is caught, since the exception is swallowed; only a
        // failure while closing the stream still escapes as IOException.
        boolean bRes = false;
        FileOutputStream fos = null;
        try {
            // 完整的文件路径
            String fullFileName = Path + "/" + file.getC_FileName();
            // The joined path passes through PreventInjectionUtility.pathManipulation, and the
            // File is built from its result.
            fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
            File f = new File(fullFileName);
            // A missing file is created, along with any missing parent folders, whatever the chunk
            // index.
            if (!f.exists()) {
                // 文件夹路径不存在
                if (!f.getParentFile().exists()) {
                    // 创建文件夹
                    f.getParentFile().mkdirs();
                }
                // 创建文件
                f.createNewFile();
            } else {
                // An existing file is deleted only for index 0, so a new upload replaces it; for
                // any other index the bytes are appended to what is already there.
                if (file.getN_Index() == 0) {
                    // 先删除
                    f.delete();
                    fullFileName = PreventInjectionUtility.pathManipulation(fullFileName);
                    f = new File(fullFileName);
                }
            }
            // Opened in append mode, so every write adds to the end; this is how chunks after
            // index 0 extend the file.
            fos = new FileOutputStream(f, true);
            fos.write(file.getB_FileBytes());
            fos.flush();
            bRes = true;
        } catch (Exception ex) {
            bRes = false;
        } finally {
            // Closing in finally releases the file handle even when writing failed.
            if (fos != null) fos.close();
        }
        // 返回
        return bRes;
    }

}
