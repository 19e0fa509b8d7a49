/*
 * Stores and reads task parameter rows through JDBC. SQL text comes from the injected builder and
 * column names from dbNameResolver. Each single-row write opens its own connection, turns
 * auto-commit off, runs one statement, commits and then restores auto-commit. Reads map every row
 * through setRs, which parses the stored JSON text back into the value list, and the two grouping
 * queries merge rows that share a code into one list per code. Exceptions raised inside the try
 * blocks are rethrown wrapped in DataAccessException.
 */
package com.brabelor.framework.task.taskparam.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskParam;
import com.brabelor.framework.api.util.JsonUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskParamDao extends GeneralDao {

    /**
     * The task-id and code queries cast the builder to TaskParamSqlBuilder, so pass that type
     * here. Any other builder makes those calls fail with a ClassCastException, which surfaces as
     * DataAccessException.
     */
    public TaskParamDao(DbPool pool, SQLBuilder queryer) {
        super(pool, queryer);
    }

    /**
     * Writes one parameter in its own transaction and stores the values list as JSON text in the
     * fourth placeholder, which setRs parses back on read.
     */
    public void insert(TaskParam tparam) throws DataAccessException {
        Connection conn = null;
        boolean trans = false;
        PreparedStatement st = null;
        try {
            conn = loadNewConnection();
            // trans is false here, so this turns auto-commit off and the row only becomes
            // permanent at the commit below.
            conn.setAutoCommit(trans);
            String sql = sqlbuilder.buildInsertSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            // 主键由序列生成，只需绑定其余四个字段
            st.setString(1, tparam.getTaskID());
            st.setString(2, tparam.getItemParamID());
            st.setString(3, tparam.getCode());
            st.setString(4, JsonUtil.toString(tparam.getValues()));
            st.executeUpdate();
            conn.commit();
            // trans is true only while auto-commit is restored after a successful commit, and it
            // is reset straight away. If restoring auto-commit throws, trans is still true when
            // endTransFinal runs in finally.
            trans = true;
            conn.setAutoCommit(trans);
            trans = false;
        } catch (Exception ex) {
            throw new DataAccessException("保存任务参数失败：" + ex.getMessage(), ex);
        } finally {
            // The statement is closed before endTransFinal ends the connection's transaction and
            // releaseConnection gives the connection up.
            this.closeStatementFinal(st);
            this.endTransFinal(conn, trans);
            this.releaseConnection(conn);
        }
    }


    @Override
    public <T extends BaseBean> List<String> insert(List<T> list) throws DataAccessException {
        Connection conn = null;
        boolean trans = false;
        List<String> lstRes = null;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(trans);
            lstRes = this.insert(list, conn);
            conn.setAutoCommit(trans);
            conn.commit();
            trans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            this.endTransFinal(conn, trans);
            this.releaseConnection(conn);
        }
        return lstRes;
    }


    /**
     * Adds every element to one batch on the caller's connection. Each element must be a
     * TaskParam, or the cast throws and is rethrown as DataAccessException. Placeholders are bound
     * in the insert statement's order: task id, item parameter id, code, JSON values.
     */
    @Override
    public <T extends BaseBean> List<String> insert(List<T> list, Connection conn)
            throws DataAccessException {
        boolean trans = false;
        PreparedStatement st = null;
        List<String> lstRes = new ArrayList<String>();
        try {

            String sql = sqlbuilder.buildInsertSql(dbNameResolver);
            st = conn.prepareStatement(sql);

            // An empty list adds nothing to the batch, so executeBatch runs with no rows.
            for (int i = 0; i < list.size(); i++) {
                TaskParam tparam = (TaskParam) list.get(i);
                st.setString(1, tparam.getTaskID());
                st.setString(2, tparam.getItemParamID());
                st.setString(3, tparam.getCode());
                st.setString(4, JsonUtil.toString(tparam.getValues()));
                st.addBatch();

            }
            st.executeBatch();
            // Commit and auto-commit are left to the caller that owns the connection.
        } catch (Exception ex) {
            throw new DataAccessException("保存任务参数失败：" + ex.getMessage(), ex);
        } finally {
            // Only the statement is closed here, because the connection stays with the caller.
            DbFun.closeStatementFinal(st);
        }
        return lstRes;
    }


    /**
     * Removes the one row whose key equals tParam's id. It uses the same commit-then-restore
     * auto-commit sequence as the single-row insert.
     */
    public void delete(TaskParam tParam) throws DataAccessException {
        Connection conn = null;
        boolean trans = false;
        PreparedStatement st = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(trans);
            sql = sqlbuilder.buildDeleteSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, tParam.getId());
            st.executeUpdate();
            conn.commit();
            trans = true;

            conn.setAutoCommit(trans);
            trans = false;
        } catch (Exception ex) {
            throw new DataAccessException("删除任务参数失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(st);
            this.endTransFinal(conn, trans);
            this.releaseConnection(conn);
        }

    }


    /**
     * Rewrites all four data columns of the row identified by tparam's id. Placeholders 1 to 4
     * follow the SET order of buildUpdateSql and 5 is the WHERE key, so reordering either side
     * breaks the mapping.
     */
    public void update(TaskParam tparam) throws DataAccessException {
        Connection conn = null;
        boolean trans = false;
        PreparedStatement st = null;
        String sql = "";
        try {


            conn = loadNewConnection();
            conn.setAutoCommit(trans);

            sql = sqlbuilder.buildUpdateSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, tparam.getTaskID());
            st.setString(2, tparam.getItemParamID());
            st.setString(3, tparam.getCode());
            st.setString(4, JsonUtil.toString(tparam.getValues()));
            st.setString(5, tparam.getId());
            st.executeUpdate();
            conn.commit();
            trans = true;
            conn.setAutoCommit(trans);
            trans = false;
        } catch (Exception ex) {
            throw new DataAccessException("更新任务参数失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(st);
            this.endTransFinal(conn, trans);
            this.releaseConnection(conn);
        }
    }


    /**
     * The select statement has no WHERE clause and nothing is bound, so every row of the parameter
     * table is mapped into the list.
     */
    public <S extends BaseBean> List<TaskParam> select(TaskParam whereEx) throws DataAccessException {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        StringBuilder sql = null;
        List<TaskParam> list = new ArrayList<>();
        try {
            conn = loadNewConnection();
            sql = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));
            pst = conn.prepareStatement(sql.toString());
            rs = pst.executeQuery();
            while (rs.next()) {
                TaskParam param = setRs(rs);
                list.add(param);
            }

        } catch (Exception e) {
            throw new DataAccessException("查询参数信息出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

        return list;
    }


    /**
     * Returns the rows whose task id equals taskId, in whatever order the database yields them. An
     * unknown id gives an empty list, not null.
     */
    public <S extends BaseBean> List<TaskParam> selectByTaskId(String taskId) throws DataAccessException {
        ArrayList<TaskParam> list = new ArrayList<TaskParam>();
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        StringBuilder sql = null;
        try {
            conn = loadNewConnection();
            sql = new StringBuilder(((TaskParamSqlBuilder) sqlbuilder).buildSelectSqlByTaskId(dbNameResolver));
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, taskId);
            rs = pst.executeQuery();
            while (rs.next()) {
                TaskParam param = setRs(rs);
                list.add(param);
            }

        } catch (Exception e) {
            throw new DataAccessException("查询参数信息出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

        return list;
    }

    /**
     * Collects values per parameter code for tasks whose code matches whereEx's code, provided the
     * relation table has a row with that plan code and whereEx's user id. The code fills both of
     * the first two placeholders.
     */
    public <S extends BaseBean> Map<String, List<String>> getParamValuesByCodeAndUserid(TaskMeta whereEx) throws DataAccessException {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        List<String> list = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        StringBuilder sql = null;
        try {
            conn = loadNewConnection();
            sql = new StringBuilder(((TaskParamSqlBuilder) sqlbuilder).getParamValuesByCodeAndUserid(dbNameResolver));
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, whereEx.getCode());
            pst.setString(2, whereEx.getCode());
            pst.setString(3, whereEx.getUserId());
            rs = pst.executeQuery();
            // Rows sharing a code are merged in read order, and values are not deduplicated. For
            // example, rows (A,[x]), (B,[y]), (A,[z]) give A=[x,z] and B=[y].
            while (rs.next()) {
                TaskParam param = setRs(rs);
                if (map.containsKey(param.getCode())) {
                    list = map.get(param.getCode());
                    list.addAll(param.getValues());
                } else {
                    list = new ArrayList<String>();
                    list.addAll(param.getValues());
                    map.put(param.getCode(), list);
                }
            }

        } catch (Exception e) {
            throw new DataAccessException("查询参数信息出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

        return map;
    }

    /**
     * Uses the same grouping as getParamValuesByCodeAndUserid but limits it to one task: whereEx's
     * id is bound as the task id of buildSelectSqlByTaskId.
     */
    public <S extends BaseBean> Map<String, List<String>> getParamValues(TaskMeta whereEx) throws DataAccessException {
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        List<String> list = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        StringBuilder sql = null;
        try {
            conn = loadNewConnection();
            sql = new StringBuilder(((TaskParamSqlBuilder) sqlbuilder).buildSelectSqlByTaskId(dbNameResolver));
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, whereEx.getId());
            rs = pst.executeQuery();
            while (rs.next()) {
                TaskParam param = setRs(rs);
                if (map.containsKey(param.getCode())) {
                    list = map.get(param.getCode());
                    list.addAll(param.getValues());
                } else {
                    list = new ArrayList<String>();
                    list.addAll(param.getValues());
                    map.put(param.getCode(), list);
                }
            }

        } catch (Exception e) {
            throw new DataAccessException("查询参数信息出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

        return map;
    }

    /**
     * Builds a TaskParam from the current row. Each column is read by its resolved name, so the
     * order of columns in the SELECT does not affect the mapping.
     */
    private TaskParam setRs(ResultSet rs) throws Exception {
        TaskParam param = new TaskParam();
        param.setId(rs.getString(dbNameResolver.getColumnName(TaskParamColumn.id)));
        param.setCode(rs.getString(dbNameResolver.getColumnName(TaskParamColumn.code)));
        param.setItemParamID((rs.getString(dbNameResolver.getColumnName(TaskParamColumn.itemParamID))));
        param.setTaskID(rs.getString(dbNameResolver.getColumnName(TaskParamColumn.taskID)));
        String c_Value = rs.getString(dbNameResolver.getColumnName(TaskParamColumn.values));
        // A SQL NULL, or the text null in any case, leaves values at the TaskParam default. Any
        // other text is parsed as a JSON list of strings, so ["a","b"] gives a two-element list a,
        // b.
        if (c_Value != null && !"null".equalsIgnoreCase(c_Value)) {
            param.setValues(JsonUtil.toList(c_Value, String.class));
        }
        return param;
    }


}
