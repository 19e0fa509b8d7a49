/*
 * Reads and writes process-user data over JDBC using SQL from an AutoProcessUserSqlBuilder, the
 * type every data method casts the inherited builder to. The write methods run on a Connection the
 * caller supplies and never close it, while the query opens and releases its own. insert replaces
 * a process's permission rows with four new ones in one transaction, and the update method reuses
 * it.
 */
package com.brabelor.fast.task.automatic.process.user.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 流程用户数据访问
 * 
 *
 */
public class AutoProcessUserDao extends GeneralDao {

  public AutoProcessUserDao(DbPool pool, SQLBuilder sqlBuilder) {
    super(pool, sqlBuilder);
  }


  /**
   * 插入流程用户数据
   * 
   * @param p
   * @param c
   * @throws DataAccessException
   */
  public void insert(AutoProcess p, Connection c) throws DataAccessException {
    PreparedStatement pst = null;

    String sql = "";
    try {
      // Auto-commit is off so the delete and the four inserts commit or roll back together; the
      // finally block turns it back on whatever the caller's earlier setting was.
      c.setAutoCommit(false);

      // Existing rows for the process code without version are removed first, so repeated calls
      // replace rows rather than add them.
      sql = ((AutoProcessUserSqlBuilder) sqlbuilder).buildDeleteAutoProcessRightSql();
      pst = c.prepareStatement(sql);
      pst.setString(1, p.getC_PROCESS_CODE_NOVERSION());
      pst.executeUpdate();
      closeStatementFinal(pst);

      sql = ((AutoProcessUserSqlBuilder) sqlbuilder).buildInsertAutoProcessRightSql();
      // The statement takes five parameters because the row id comes from a sequence; each group
      // below fills all five and adds one batch entry, giving four rows with right types BROWSE,
      // EDIT, EXE and AUTOEXE.
      pst = c.prepareStatement(sql);
      // 查看用户
      pst.setString(1, p.getC_PROCESS_CODE_NOVERSION());
      pst.setString(2, "BROWSE");
      pst.setString(3, p.getViewUserType());
      pst.setString(4, p.getViewUserListStr());
      pst.setString(5, p.getViewUserDisplay());
      pst.addBatch();

      // 编辑用户
      pst.setString(1, p.getC_PROCESS_CODE_NOVERSION());
      pst.setString(2, "EDIT");
      pst.setString(3, p.getEditUserType());
      pst.setString(4, p.getEditUserListStr());
      pst.setString(5, p.getEditUserDisplay());
      pst.addBatch();

      // 执行用户
      pst.setString(1, p.getC_PROCESS_CODE_NOVERSION());
      pst.setString(2, "EXE");
      pst.setString(3, p.getExeUserType());
      pst.setString(4, p.getExeUserListStr());
      pst.setString(5, p.getExeUserDisplay());
      pst.addBatch();

      // 自动执行用户
      pst.setString(1, p.getC_PROCESS_CODE_NOVERSION());
      pst.setString(2, "AUTOEXE");
      pst.setString(3, p.getAutoExeUserType());
      pst.setString(4, p.getAutoExeUserListStr());
      pst.setString(5, p.getAutoExeUserDisplay());
      pst.addBatch();

      pst.executeBatch();
      pst.clearBatch();
      c.commit();

    } catch (Exception ex) {
      // Any failure, including a null AutoProcess, rolls back the whole replacement; if the
      // rollback itself fails, that error is thrown in place of the original.
      try {
        c.rollback();
      } catch (SQLException e) {
        throw new DataAccessException("回滚数据出错：", e);
      }
      throw new DataAccessException("插入流程用户数据出错：", ex);
    } finally {
      try {
        c.setAutoCommit(true);
      } catch (SQLException e) {
        throw new DataAccessException("设置自动提交出错：", e);
      }
      closeStatementFinal(pst);
    }
  }


  /**
   * 根据流程码删除流程用户数据
   * 
   * @param processCode 流程码
   * @param c
   * @throws DataAccessException
   */
  public void deleteByProcessCode(String processCode, Connection c)
      throws DataAccessException {
    PreparedStatement pst = null;
    String sql = "";
    try {
      // Deletes rows whose process-code column equals the argument, on the caller's connection and
      // in its current commit mode.
      sql = ((AutoProcessUserSqlBuilder) this.sqlbuilder).buildDeleteSql(dbNameResolver);
      pst = c.prepareStatement(sql);
      pst.setString(1, processCode);
      pst.executeUpdate();
    } catch (Exception ex) {
      throw new DataAccessException("删除流程用户数据出错！", ex);
    } finally {
      closeStatementFinal(pst);
    }
  }

  /**
   * 根据NOVERSION列删除流程用户数据
   * 
   * @param processCodeNoversion
   * @param c
   * @throws DataAccessException
   */
  public void deleteByProcessCodeNoVersion(String processCodeNoversion, Connection c)
      throws DataAccessException {
    PreparedStatement pst = null;
    String sql = "";
    try {
      // The builder method returns a DELETE statement that removes process-user rows whose process
      // code belongs to a process row with the given no-version code.
      sql = ((AutoProcessUserSqlBuilder) this.sqlbuilder).buildSelectSqlNoVersion(dbNameResolver);
      pst = c.prepareStatement(sql);
      pst.setString(1, processCodeNoversion);
      pst.executeUpdate();
    } catch (Exception ex) {
      throw new DataAccessException("删除流程用户数据出错！", ex);
    } finally {
      closeStatementFinal(pst);
    }
  }

  /**
   * 根据流程码查询流程用户数据
   * 
   * @param processCode 流程码
   * @return
   */
  public List<String> queryProcessUserListByProcessCode(String processCode) {
    ResultSet rs = null;
    PreparedStatement st = null;
    Connection conn = null;
    List<String> list = new ArrayList<>();
    try {
      conn = loadNewConnection();
      String sql = ((AutoProcessUserSqlBuilder) sqlbuilder).buildSelectByProcessCodeSql(dbNameResolver);
      st = conn.prepareStatement(sql);
      st.setString(1, processCode);
      rs = st.executeQuery();
      while (rs.next()) {
        list.add(rs.getString(dbNameResolver.getColumnName(AutoProcessUserColumnName.viewUserCode)));
      }
    } catch (Exception e) {
      throw new DataAccessException("queryProcessUserListByProcessCode根据流程码查询流程用户数据出错", e);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(st);
      releaseConnection(conn);
    }
    // An empty result becomes null, so callers must check for null rather than for an empty list.
    if (list.size() == 0) {
      return null;
    }
    return list;

  }

  /**
   * 更新流程用户数据
   * <p>
   * 即先根据查询条件删除旧数据，再插入新的流程数据
   * </p>
   */
  public void updateForProcTabModify(AutoProcess p, Connection c) {
    // insert already deletes the old rows before inserting, so this update is a full replacement
    // inside one transaction.
    insert(p, c);
  }
}
