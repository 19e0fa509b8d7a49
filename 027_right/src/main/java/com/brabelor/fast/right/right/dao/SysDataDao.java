/*
 * Returns the rows of one data type from the T_S_DATA hierarchy as SysData beans typed as
 * BasePojo. It runs the CONNECT BY query built by SysDataSqlbuilder.getDataTreeByDataType, with
 * the data type bound as an int. The list follows the order in which the hierarchical query emits
 * rows. Failures are wrapped in DataAccessException, and resources are released in finally.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.fast.right.support.right.pojo.SysData;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 数据权限信息Dao层
 * </p>
 */
public class SysDataDao extends GeneralDao {
    /**
     * 构造函数,传进DB连接池和SQL语法构造器 .
     * @param pool pool
     * @param builder builder
     */
    public SysDataDao(DbPool pool, SysDataSqlbuilder builder) {
        // No typed field is kept; the builder is later read back from the superclass's sqlbuilder
        // field and cast.
        super(pool, builder);
    }

    /**
     * 查询数据类型下所有权限树
     * @param dataType dataType
     * @return List
     */
    @SuppressWarnings("unchecked")
    public List<BasePojo> getDataTreeByDataType(int dataType) {
       List<BasePojo> pojoList = new ArrayList<BasePojo>();
       Connection conn = null;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
       ResultSetTools rsTools = null;

       String sql = "";
       try {
           conn = loadNewConnection();
           // The cast succeeds because the constructor only accepts a SysDataSqlbuilder.
           sql = ((SysDataSqlbuilder) sqlbuilder).getDataTreeByDataType();
           pstmt = conn.prepareStatement(sql);
           pstmt.setInt(1, dataType);
           rs = pstmt.executeQuery();
           BasePojo t = null;
           rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);

           while (rs.next()) {
               // Beans are built as SysData and stored in a BasePojo list.
               t = rsTools.ResultToBean(rs, SysData.class);
               pojoList.add(t);
           }
       }
       catch (Exception ex) {
           // Wrapped with the original exception as cause; the finally block still runs before the
           // exception leaves the method.
           throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
       }
       finally {
           closeResultSetFinal(rs);
           closeStatementFinal(pstmt);
           releaseConnection(conn);
       }

     return pojoList;
    }

}
