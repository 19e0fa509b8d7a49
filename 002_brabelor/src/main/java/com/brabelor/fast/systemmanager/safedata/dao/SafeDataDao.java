/*
 * Reads data-security settings with plain JDBC. Each query method opens its own connection, runs
 * one prepared statement and maps rows onto SafeData through ResultSetTools, computing the
 * property descriptors once per call. Its finally block closes the result set, the statement and
 * the connection, in that order. Any failure is rethrown as the unchecked DataAccessException with
 * the cause attached. SQL text comes from SafeDataSqlBuilder, except for the check-function list,
 * whose query is written inline.
 */
package com.brabelor.fast.systemmanager.safedata.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class SafeDataDao extends GeneralDao {

  public SafeDataDao(DbPool pool, SQLBuilder sqlBuilder) {
    super(pool, sqlBuilder);
  }

  /** 
   * 根据功能模块功能代码获取该功能模块数据安全信息 
   * @param funCode 功能代码
   * @return SafeData 数据安全信息
   * @throws ServiceException 
   */ 
  public SafeData getSafeDataByFunCode(String funCode)
      throws ServiceException {
    Connection conn = null;
    PreparedStatement ptmt = null;
    ResultSet rs = null;
    String sql = "";
    SafeData t = null;
    ResultSetTools rsTools = null;
    try {
      rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
      conn = loadNewConnection();
      // The builder passed to the constructor must be a SafeDataSqlBuilder; any other builder
      // fails this cast, which surfaces as DataAccessException.
      sql=((SafeDataSqlBuilder)sqlbuilder).getByFunCodeSql();
      ptmt = conn.prepareStatement(sql);
      ptmt.setString(1, funCode);
      rs = ptmt.executeQuery();
      PropertyDescriptor []props=PojoUtils.getPropertyDescriptors(SafeData.class.newInstance());
      // If several rows match, the last one wins; with no rows, the method returns null.
      while (rs.next()) { 
        t=rsTools.ResultToBeanGeneric(rs, SafeData.class,props);
      }
    } catch (Exception ex) {
      throw new DataAccessException("获取功能模块数据安全信息失败："
          + ex.getMessage(), ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(ptmt);
      releaseConnection(conn);
    }

    return t;
  }
  
  /** 
   * 获取有审核权限的功能代码列表
   */
  public List<String> getSafeDataFuncodeList() {
      List<String> list = new ArrayList<String>();
      Connection conn = null;
      PreparedStatement ptmt = null;
      ResultSet rs = null;
      String sql = "";
      try {
          conn = loadNewConnection();
          // Each function code appears once, filtered to operation type 'CHK' in V_s_fun_rights.
          sql = "select distinct c_fun_code from V_s_fun_rights where c_dv_oper_type = 'CHK'";
          ptmt = conn.prepareStatement(sql);
          rs = ptmt.executeQuery();
          while (rs.next()) {
              String funCode = rs.getString("c_fun_code");
              list.add(funCode);
          }
      } catch (Exception ex) {
          throw new DataAccessException("获取有审核功能的功能代码出错："
                  + ex.getMessage(), ex);
      } finally {
          closeResultSetFinal(rs);
          closeStatementFinal(ptmt);
          releaseConnection(conn);
      }
      return list;
  }

  public List<BasePojo> getDataListByTimestamp(String timestamp) {
    return null;
  }


  /**
   * 获取全部数据列表,加载全部结果集
   */
  public List<SafeData> getAllDataList() {
    List<SafeData> pojoList = new ArrayList<SafeData>();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    ResultSetTools rsTools = null;
    SafeDataSqlBuilder dsServiceBuilder = null;
    SafeData t = null;
    try {


      // A fresh builder is created here instead of using the constructor's, so this query does not
      // depend on which builder type the DAO was given.
      dsServiceBuilder = new SafeDataSqlBuilder();
      rsTools = new ResultSetTools(dbNameResolver, dsServiceBuilder);

      conn = loadNewConnection();
      // Autocommit is switched off around the query, the transaction is committed, and autocommit
      // is restored before the rows are read.
      conn.setAutoCommit(false);

      sql = dsServiceBuilder.getAllDataSql();


      pstmt = conn.prepareStatement(sql);
      logger.log(sql);
      rs = pstmt.executeQuery();
      conn.commit();
      conn.setAutoCommit(true);

      PropertyDescriptor[] props = PojoUtils
          .getPropertyDescriptors(new SafeData());
      while (rs.next()) {

        t = rsTools.ResultToBeanGeneric(rs, SafeData.class,
            props);
        // Every row is added, so an empty table gives an empty list rather than null.
        pojoList.add(t);

      }

    } catch (Exception ex) {
      throw new DataAccessException("查询失败：" + ex.getMessage(),
          ex);
    } finally {

      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return pojoList;
  }


    /**
     * 根据代码获取单个数据
     */
  public SafeData getDataByCode(String dataCode) {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    ResultSetTools rsTools = null;
    SafeDataSqlBuilder dsServiceBuilder = null;
    SafeData t = null;
    try {


      dsServiceBuilder = new SafeDataSqlBuilder();
      rsTools = new ResultSetTools(dbNameResolver, dsServiceBuilder);

      conn = loadNewConnection();
      conn.setAutoCommit(false);

      sql = dsServiceBuilder.getDataByCode();


      pstmt = conn.prepareStatement(sql);
      // dataCode binds the single parameter in the builder's SQL.
      pstmt.setString(1,dataCode);
      logger.log(sql);
      rs = pstmt.executeQuery();
      conn.commit();
      conn.setAutoCommit(true);


      PropertyDescriptor[] props = PojoUtils
          .getPropertyDescriptors(new SafeData());
      // As in getSafeDataByFunCode, the last matching row wins, and the result is null when none
      // match.
      while (rs.next()) {

        t = rsTools.ResultToBeanGeneric(rs, SafeData.class,
            props);

      }

    } catch (Exception ex) {
      throw new DataAccessException("查询失败：" + ex.getMessage(),
          ex);
    } finally {

      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return t;
  }
}
