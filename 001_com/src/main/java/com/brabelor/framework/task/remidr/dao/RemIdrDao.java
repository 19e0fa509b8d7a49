/*
 * Persists task reminders. It inserts one row, deletes a row by reminder id, and loads the
 * reminder attached to a task. All SQL text comes from the SQL builder, and table and column names
 * come from the name resolver. The insert and delete entry points open their own connection and
 * run in a transaction. insert(Reminder, Connection) lets a caller reuse a connection and
 * transaction it already holds. The reminder's desc column stores the owning task's id, which
 * selectByTask later matches on.
 */
package com.brabelor.framework.task.remidr.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.task.Reminder;
import com.brabelor.framework.api.task.pojo.task.ReminderUnit;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

/**
 * 提醒信息持久层操作接口<br>
 */
public class RemIdrDao extends GeneralDao {

    public RemIdrDao(DbPool pool, SQLBuilder sqlbuilder) {
        super(pool, sqlbuilder);
    }

    /**
     * Runs the connection-taking insert in its own transaction. trans is true only between
     * disabling auto-commit and a successful commit, so endTransFinal in finally can tell whether
     * a failure left the transaction open. Any exception, including a failed commit, is rethrown
     * as DataAccessException.
     */
    public void insert(Reminder t) throws DataAccessException {
        Connection conn = null;
        boolean trans = false;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(trans);
            trans = true;
            this.insert(t, conn);
            conn.commit();
            conn.setAutoCommit(trans);
            trans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.endTransFinal(conn, trans);
            this.releaseConnection(conn);
        }
    }

    /**
     * Binds parameters in the column order that buildInsertSql emits: id, owning task id, value,
     * the unit code from unit().value(), then the auto-execute setting. Does not commit, because
     * the caller owns the connection and its transaction. The statement is closed here, but the
     * connection is left open.
     */
    public void insert(Reminder t, Connection conn) throws Exception {
        PreparedStatement st = null;
        try {
            String sql = this.sqlbuilder.buildInsertSql(this.dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, t.getId());
            // Only the owning task's id is stored, so getDesc() must be non-null or the insert
            // fails with a wrapped exception.
            st.setString(2, t.getDesc().getId());
            st.setInt(3, t.getValue());
            st.setString(4, t.getUnit().value());
            st.setString(5, t.getC_AUTO_EXECUTE());
            st.executeUpdate();
        } catch (Exception ex) {
            throw new Exception("保存任务提醒失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(st);
        }
    }

    /**
     * Deletes the row whose id equals t.getId() in its own transaction, using the same trans flag
     * pattern as insert. The count returned by executeUpdate is not checked, so an id that matches
     * no row raises no error.
     */
    public void delete(Reminder t) throws Exception {
        Connection conn = null;
        boolean trans = false;
        PreparedStatement st = null;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(trans);
            trans = true;

            // 拼装SQL
            String sql = this.sqlbuilder.buildDeleteSql(this.dbNameResolver);
            st = conn.prepareStatement(sql);

            // 准备删除条件
            st.setString(1, t.getId());

            // 执行删除
            st.executeUpdate();


            conn.commit();
            conn.setAutoCommit(trans);
            trans = false;
        } catch (Exception ex) {
            throw new Exception("删除任务提醒失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(st);
            this.endTransFinal(conn, trans);
            this.releaseConnection(conn);
        }
    }

    public <S extends BaseBean> List<Reminder> select(Reminder whereEx) throws Exception {
        return null;
    }

    /**
     * Returns the first reminder whose desc column equals the task's id, or null when none exists.
     * The owning task is not set on the result; only id, value, the auto-execute setting and unit
     * are read back, each by resolved column name. No transaction is opened for this read, and the
     * connection obtained here is released in finally.
     */
    public Reminder selectByTask(TaskMeta task) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        StringBuilder sql = null;

        Reminder remin = null;
        try {
            conn = this.loadNewConnection();
            // The cast requires the DAO to have been built with a RemIdrSqlBuilder. buildSelectSql
            // ends at the table name, so appending the filter here yields SELECT ... FROM <table>
            // WHERE <desc column>=?.
            sql = new StringBuilder(((RemIdrSqlBuilder) this.sqlbuilder).buildSelectSql(this.dbNameResolver));
            sql.append(" WHERE ");

            sql.append(this.dbNameResolver.getColumnName(RemIdrColumnName.desc)).append("=?");

            // 根据任务元数据填充条件
            pst = conn.prepareStatement(sql.toString());

            // 准备查询条件

            pst.setString(1, task.getId());

            // 执行查询
            rs = pst.executeQuery();
            if (rs.next()) {
                remin = new Reminder();
                remin.setId(rs.getString(this.dbNameResolver.getColumnName(RemIdrColumnName.id)));
                remin.setValue(rs.getInt(this.dbNameResolver.getColumnName(RemIdrColumnName.value)));
                remin.setC_AUTO_EXECUTE(rs.getString(this.dbNameResolver.getColumnName(RemIdrColumnName.c_AUTO_EXECUTE)));
                // The stored unit string is turned back into a ReminderUnit with
                // ReminderUnit.ValueOf. insert wrote it through unit().value().
                remin.setUnit(ReminderUnit.ValueOf(rs.getString(this.dbNameResolver.getColumnName(RemIdrColumnName.unit))));
            }

        } catch (Exception e) {
            throw new Exception("查询任务提醒信息出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return remin;
    }
}
