/*
 * Reads and writes task item rows through JDBC. Each item belongs to a system code, and its id is
 * set equal to its code when a list is saved. Methods that take a Connection run inside the
 * caller's transaction and never commit. The other methods get their own connection, release it in
 * finally, and commit when they write. The list save clears a system's items and parameter
 * metadata, then re-inserts every item with the columns bound by setItemColumns, and the readers
 * turn rows back into TaskItem objects through setRs or setAllFieldsFromResultSet.
 */
package com.brabelor.framework.task.taskitem.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.task.TaskParam;
import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.parameta.dao.ParamMetaDao;
import com.brabelor.framework.task.parameta.dao.ParamMetaSqlBuilder;
import com.brabelor.framework.task.taskdesc.dao.TaskDescTable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务项操作类
 *
 */
public class TaskItemDao extends GeneralDao {

    /**
     * insertToList and both deleteBySysCode methods cast sqlbuilder to TaskItemSqlBuilder inside
     * their try blocks. If any other SQLBuilder is passed, those calls fail with a
     * ClassCastException wrapped in DataAccessException.
     */
    public TaskItemDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * Writes one item with all columns and the same defaults that insertToList applies. The code is
     * bound as both id (1) and code (3).
     */
    public void insert(TaskItem tItem) throws DataAccessException {
        Connection conn = null;
        boolean trans = false;
        PreparedStatement st = null;
        try {
            // Auto-commit is turned off on a fresh connection, so the single insert only becomes
            // visible at the commit below.
            conn = loadNewConnection();
            conn.setAutoCommit(trans);
            final String sql = sqlbuilder.buildInsertSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, tItem.getCode());
            st.setString(2, tItem.getSysCode());
            st.setString(3, tItem.getCode());
            st.setString(4, tItem.getName());
            st.setString(5, tItem.getDesc());
            st.setString(6, tItem.getClazz());
            st.setString(7, JsonUtil.toString(tItem.getParamMeta()));
            setItemColumns(st, tItem);
            st.executeUpdate();

            // After commit, trans is set to true only to switch auto-commit back on, then reset to
            // false. On the normal path endTransFinal in finally therefore receives false, and it
            // also receives false when the insert fails before the commit.
            conn.commit();
            trans = true;
            conn.setAutoCommit(trans);
            trans = false;
        } catch (final Exception ex) {
            throw new DataAccessException("保存任务项失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(st);
            endTransFinal(conn, trans);
            releaseConnection(conn);
        }
    }

    /**
     * 根据系统ID删除该系统的任务项后保存
     *
     * @param t
     * @throws DataAccessException
     */
    public void insertToList(List<TaskItem> t) throws DataAccessException {
        Connection conn = null;
        boolean bTrans = false;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(bTrans);
            // bTrans becomes true once auto-commit is off and returns to false only after the
            // commit. The finally block therefore rolls back exactly when something failed between
            // the two.
            bTrans = true;
            // 将对应sysID的任务项先删除
            if (t != null && !t.isEmpty()) {
                // The first item's system code decides which system is cleared, and every item is
                // later stored under that same code. insertToList(t, conn) below runs the same
                // by-system delete again on this connection.
                this.deleteBySysCode(t.get(0).getSysCode(), conn);
            }
            // The inner call never commits, so the commit here covers the deletes, parameter rows
            // and item rows together. For an empty list no delete runs, the inner call returns at
            // once, and the commit has nothing to write.
            insertToList(t, conn);
            conn.commit();
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            if (conn != null) {
                try {
                    if (bTrans) {
                        conn.rollback();
                    }
                    // Auto-commit is restored on both paths before the connection is released. A
                    // failure at this point is only logged, so the exception thrown from the catch
                    // block still reaches the caller.
                    conn.setAutoCommit(true);
                } catch (final Exception e) {
                    logger.log("保存任务项失败：", e);
                }
            }
            releaseConnection(conn);
        }

    }

    /**
     * Replaces a system's items on the caller's connection without committing or rolling back, so
     * the caller owns the transaction. Column 2 of every row is bound from the first item's system
     * code, so the list is expected to hold a single system. An empty list returns before any
     * delete.
     */
    public void insertToList(List<TaskItem> t, Connection conn) throws DataAccessException {
        StringBuilder buf = null;
        PreparedStatement st = null;
        PreparedStatement stDel1_1 = null;
        PreparedStatement stDelSameNameItem = null;
        try {
            if (t.size() == 0) {
                return;
            }
            // This DAO is built on the factory pool, but every call below passes it conn.
            final ParamMetaDao pDao = new ParamMetaDao(DbPoolFactory.getInstance().getPool(), new ParamMetaSqlBuilder());
            final String sysId = t.get(0).getSysCode();
            //先删除该系统id下的所有ParamMeta数据
            pDao.deleteBySystem(sysId, conn);
            // Saving the "com.brabelor.fast.task" system also clears the parameter metadata of
            // "com.brabelor.fast.workflow". The item rows of that system are cleared further down, so
            // both systems are replaced together.
            if ("com.brabelor.fast.task".equalsIgnoreCase(sysId)) {
                pDao.deleteBySystem("com.brabelor.fast.workflow", conn);
            }
            // buf keeps the by-system delete SQL so the same text can be reused for the workflow
            // system. Only after that is it cleared and refilled with the insert SQL.
            buf = new StringBuilder(((TaskItemSqlBuilder) sqlbuilder).buildDeleteSqlBySysID(dbNameResolver));
            st = conn.prepareStatement(buf.toString());
            st.setString(1, t.get(0).getSysCode());
            st.executeUpdate();
            // The delete statement is closed here before st is reassigned to the insert statement,
            // because finally only closes the statement st holds last.
            closeStatementFinal(st);

            if ("com.brabelor.fast.task".equalsIgnoreCase(sysId)) {
                stDel1_1 = conn.prepareStatement(buf.toString());
                stDel1_1.setString(1, "com.brabelor.fast.workflow");
                stDel1_1.executeUpdate();
                closeStatementFinal(stDel1_1);
            }
            buf.setLength(0);
            buf.append(sqlbuilder.buildInsertSql(dbNameResolver));
            st = conn.prepareStatement(buf.toString());
            //添加删除逻辑
            stDelSameNameItem = conn.prepareStatement("DELETE FROM T_T_ITEM WHERE C_ITEM_ID = ?");

            // Each item's id is overwritten with its code, which changes the caller's objects.
            // That id drives both the same-id delete and column 1 of the insert. For example, an
            // item with code "itemX" in system "A" first removes any existing row whose id is
            // "itemX", even one filed under another system.
            for (final TaskItem tItem : t) {
                tItem.setId(tItem.getCode());//统一，用于支持前台
                stDelSameNameItem.setString(1, tItem.getId());
                stDelSameNameItem.addBatch();

                st.setString(1, tItem.getId());
                st.setString(2, t.get(0).getSysCode());
                st.setString(3, tItem.getCode());
                st.setString(4, tItem.getName());
                st.setString(5, tItem.getDesc());
                st.setString(6, tItem.getClazz());
                // A null parameter list is stored as SQL NULL, and setRs reads that back as an
                // empty list.
                if (tItem.getParamMeta() == null) {
                    st.setString(7, null);
                } else {
                    st.setString(7, JsonUtil.toString(tItem.getParamMeta()));
                }
                setItemColumns(st, tItem);
                st.addBatch();

                // Parameter rows (one per declared parameter) are written immediately. The two item
                // batches only run after the loop.
                pDao.insert(tItem, conn);// 插入参数数据
            }

            // The same-id deletes must run before the insert batch. In the reverse order they
            // would remove the rows just inserted, since those rows carry the same ids.
            stDelSameNameItem.executeBatch();
            stDelSameNameItem.clearBatch();

            // If binding any item throws, for example on a non-numeric custom window flag, the
            // loop ends before either batch runs. In that case no item row from this list is
            // written, and the outer insertToList rolls back.
            st.executeBatch();
            st.clearBatch();
        } catch (Exception ex) {
            throw new DataAccessException("保存任务项数据出错", ex);
        } finally {
            closeStatementFinal(stDel1_1);
            closeStatementFinal(stDelSameNameItem);
            closeStatementFinal(st);
        }
    }

    @Deprecated
    public void update(TaskItem t) throws Exception {
    }

    /**
     * Removes one item using the builder's delete SQL with the item code as its only parameter,
     * and commits in its own transaction. Parameter metadata is not touched.
     */
    public void delete(TaskItem t) throws DataAccessException {
        Connection conn = null;
        boolean trans = false;
        PreparedStatement st = null;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(trans);
            final String sql = sqlbuilder.buildDeleteSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, t.getCode());
            st.executeUpdate();

            conn.commit();
            trans = true;
            conn.setAutoCommit(trans);
            trans = false;
        } catch (final Exception ex) {
            throw new DataAccessException("删除任务项失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(st);
            endTransFinal(conn, trans);
            releaseConnection(conn);
        }
    }

    /**
     * Uses the caller's connection and neither commits nor closes it. insertToList(List) calls it
     * inside its own transaction.
     */
    public void deleteBySysCode(String sysCode, Connection conn) throws DataAccessException {
        PreparedStatement st = null;
        try {
            final String sql = ((TaskItemSqlBuilder) sqlbuilder).buildDeleteSqlBySysID(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, sysCode);
            // The statement is run with execute, and its result is ignored.
            st.execute();
        } catch (final Exception ex) {
            throw new DataAccessException("删除任务项失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(st);
        }
    }

    /**
     * 根据系统ID代码删除任务项目
     *
     * @param sysCode
     * @throws DataAccessException
     */
    public void deleteBySysCode(String sysCode) throws DataAccessException {
        // Standalone variant that opens its own connection and commits the by-system delete. Only
        // item rows are removed; parameter metadata stays in place.
        Connection conn = null;
        boolean trans = false;
        PreparedStatement st = null;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(trans);
            final String sql = ((TaskItemSqlBuilder) sqlbuilder).buildDeleteSqlBySysID(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, sysCode);
            st.executeUpdate();

            conn.commit();
            trans = true;
            conn.setAutoCommit(trans);
            trans = false;
        } catch (final Exception ex) {
            throw new DataAccessException("删除任务项失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(st);
            endTransFinal(conn, trans);
            releaseConnection(conn);
        }
    }

    /**
     * Unlike the other readers, this one takes its connection from pool.getConnection(). The
     * TaskItem list is cast through a raw List, so callers must ask for a type S that TaskItem
     * satisfies, or element access fails.
     */
    public <S extends BaseBean> List<S> select(TaskItem whereEx) throws DataAccessException {
        Connection conn = null;
        List<TaskItem> taskItems = new ArrayList<>();
        try {
            conn = pool.getConnection();
            taskItems = select(whereEx, conn);
        } catch (final Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            releaseConnection(conn);
        }
        return (List<S>) (List) taskItems;
    }

    public List<TaskItem> select(TaskItem whereEx, Connection conn) throws DataAccessException {
        ResultSet rs = null;
        PreparedStatement st = null;

        final List<TaskItem> taskItems = new ArrayList<>();
        try {
            String sql = sqlbuilder.buildSelectSql(dbNameResolver);

            // A null system code selects every row; any other value becomes the C_SYS_ID filter.
            if (whereEx.getSysCode() != null) {
                sql += " WHERE C_SYS_ID = ?";
                st = conn.prepareStatement(sql);
                st.setString(1, whereEx.getSysCode());
            } else {
                st = conn.prepareStatement(sql);
            }
            rs = st.executeQuery();
            while (rs.next()) {
                final TaskItem taskItem = setRs(rs);
                taskItems.add(taskItem);
            }
        } catch (final Exception e) {
            throw new DataAccessException("查询任务项目出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
        }
        return taskItems;
    }

    /**
     * Filters on both system and item code and maps only the first row. It returns null when
     * nothing matches.
     */
    public TaskItem select(String sysId, String itemCode) throws DataAccessException {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        TaskItem taskItem = null;
        try {
            conn = loadNewConnection();
            String sql = sqlbuilder.buildSelectSql(dbNameResolver);
            // The WHERE clause is appended straight to the built select, so that SQL must not
            // carry its own WHERE.
            sql += " WHERE C_SYS_ID = ? ";
            sql += " AND C_ITEM_CODE = ? ";
            st = conn.prepareStatement(sql);
            st.setString(1, sysId);
            st.setString(2, itemCode);
            rs = st.executeQuery();
            if (rs.next()) {
                taskItem = setRs(rs);
            }
        } catch (final Exception e) {
            throw new DataAccessException("查询任务项目出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return taskItem;
    }

    /**
     * Returns items that have a task description row with the same id column and the given task
     * id, through SELECT ... a WHERE EXISTS (SELECT '1' FROM <desc table> b WHERE a.<id column> =
     * b.<id column> AND b.C_TASK_ID = ?). The alias a is appended directly after the built select,
     * so that SQL has to end with the table name. When nothing matches, the list is empty.
     */
    public <S extends BaseBean> List<TaskItem> selectByID(String taskId) throws DataAccessException {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<TaskItem> taskItems = new ArrayList<>();
        try {
            conn = loadNewConnection();
            String sql = sqlbuilder.buildSelectSql(dbNameResolver);
            sql += " a WHERE EXISTS (SELECT '1' FROM ";
            sql += dbNameResolver.getTableName(TaskDescTable.TaskDesc);
            sql += " b WHERE ";
            sql += "a.";
            sql += dbNameResolver.getColumnName(TaskItemColumnName.id);
            sql += " = b.";
            sql += dbNameResolver.getColumnName(TaskItemColumnName.id);
            sql += " AND b.C_TASK_ID = ?)";
            st = conn.prepareStatement(sql);
            st.setString(1, taskId);
            rs = st.executeQuery();
            while (rs.next()) {
                final TaskItem taskItem = setRs(rs);
                taskItems.add(taskItem);
            }
        } catch (final Exception e) {
            throw new DataAccessException("查询任务项目出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return taskItems;
    }

    public <S extends BaseBean> TaskItem selectByParamID(TaskParam param) throws DataAccessException {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        TaskItem taskItem = null;

        try {
            conn = loadNewConnection();

            // A new builder is created here rather than using sqlbuilder, and its query takes
            // param.getId() as its only parameter.
            final TaskItemSqlBuilder itemBuilder = new TaskItemSqlBuilder();

            final String sql = itemBuilder.buildSelectSqlByItemId(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, param.getId());
            rs = st.executeQuery();
            // Every matching row is mapped, but only the last one is kept. The method returns null
            // when none match.
            while (rs.next()) {
                taskItem = setRs(rs);
            }
        } catch (final Exception e) {
            logger.log("查询任务项目出错：", e);
            throw new DataAccessException("查询任务项目出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return taskItem;
    }

    /**
     * Maps the columns used by the general selects. JSON in the parameter column becomes a Param
     * list, and a null or empty value becomes an empty list. The custom window flag is read with
     * getInt, so SQL NULL becomes 0 and is kept as the string "0". Service id, dispatch, deploy
     * type, both dimensions and the workflow and OSGi flags stay unset.
     */
    private TaskItem setRs(ResultSet rs) throws Exception {
        final TaskItem taskItem = new TaskItem();
        taskItem.setClazz(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.clazz)));
        taskItem.setCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.code)));
        taskItem.setId(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.id)));
        taskItem.setDesc(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.desc)));
        taskItem.setName(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.name)));
        taskItem.setSysCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.systemId)));
        final String paramStr = rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.paraMeta));
        if (StringUtil.IsNullOrEmpty(paramStr)) {
            taskItem.setParaMeta(new ArrayList<Param>(0));
        } else {
            taskItem.setParaMeta(JsonUtil.toList(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.paraMeta)), Param.class));
        }

        taskItem.setFunCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.funcode)));
        taskItem.setCustomWindowFlag(String.valueOf(rs.getInt(dbNameResolver.getColumnName(TaskItemColumnName.customWindowFlag))));
        return taskItem;
    }

    /**
     * Does the same mapping as setRs and also reads the seven columns setRs leaves out. The result
     * set must therefore contain all of them, which the explicit column list in
     * listRegisteredTaskItems provides.
     */
    private TaskItem setAllFieldsFromResultSet(ResultSet rs) throws Exception {
        final TaskItem taskItem = new TaskItem();
        taskItem.setClazz(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.clazz)));
        taskItem.setCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.code)));
        taskItem.setId(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.id)));
        taskItem.setDesc(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.desc)));
        taskItem.setName(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.name)));
        taskItem.setSysCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.systemId)));
        final String paramStr = rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.paraMeta));
        if (StringUtil.IsNullOrEmpty(paramStr)) {
            taskItem.setParaMeta(new ArrayList<Param>(0));
        } else {
            taskItem.setParaMeta(JsonUtil.toList(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.paraMeta)), Param.class));
        }

        taskItem.setFunCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.funcode)));
        taskItem.setCustomWindowFlag(String.valueOf(rs.getInt(dbNameResolver.getColumnName(TaskItemColumnName.customWindowFlag))));

        //补上其余的返回字段
        taskItem.setServiceId(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.serviceId)));
        taskItem.setNeedDispatch(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.needDispatch)));
        taskItem.setDeployType(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.deployType)));
        taskItem.setProductDimension(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.productDimension)));
        taskItem.setDataDimension(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.dataDimension)));
        taskItem.setIsOsgi(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.isOsgi)));
        taskItem.setIsWorkflow(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.isWorkflow)));
        return taskItem;
    }

    /**
     * 查询现在表里面已经存在的数据维度，没有时返回默认维度"1"
     */
    public ArrayList<String> getAllDataDimension() {
        // The fallback "1" is the same data dimension that setItemColumns writes for a blank
        // field. On a query error the method logs and throws DataAccessException, so the fallback
        // is never reached in that case.
        final ArrayList<String> list = new ArrayList<String>();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            final String sql = "select distinct t.c_Data_Dimension from t_t_Item t where t.c_Data_Dimension is not null";
            st = conn.prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } catch (final Exception e) {
            logger.log("查询任务数据维度出错：", e);
            throw new DataAccessException("查询任务数据维度出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.isEmpty()) {
            list.add("1");
        }
        return list;
    }

    /**
     * 通过数据维度获取是不是存在任务
     */
    public ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension) {
        // Collects the distinct item codes of one data dimension. If none exist, it falls back to
        // every distinct code in the table, so an unknown dimension such as "9" returns all codes
        // instead of an empty list. The result is empty only when the table has no rows.
        final ArrayList<String> list = new ArrayList<String>();
        ResultSet rs = null;
        ResultSet rs2 = null;
        PreparedStatement st = null;
        PreparedStatement st2 = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = "select distinct t.c_item_code from t_t_Item t where t.c_Data_Dimension=?";
            st = conn.prepareStatement(sql);
            st.setString(1, dataDimension);
            rs = st.executeQuery();
            while (rs.next()) {
                list.add(rs.getString(1));
            }
            if (list.size() <= 0) {
                sql = "select distinct t.c_item_code from t_t_Item t";
                st2 = conn.prepareStatement(sql);
                rs2 = st2.executeQuery();
                while (rs2.next()) {
                    list.add(rs2.getString(1));
                }
            }
        } catch (final Exception e) {
            logger.log("查询任务数据维度出错：", e);
            throw new DataAccessException("查询任务数据维度出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeResultSetFinal(rs2);
            closeStatementFinal(st);
            closeStatementFinal(st2);
            releaseConnection(conn);
        }
        return list;
    }

    /**
     * Looks the row up by C_ITEM_ID even though the parameter is named itemCode, and fills id from
     * the C_ITEM_CODE column. Rows saved by insertToList have both values equal. The last matching
     * row wins, and the method returns null when none exists.
     */
    public TaskItem getItemCodeIdentity(String itemCode) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        TaskItem result = null;
        try {
            conn = loadNewConnection();
            final String sql = "select   t.c_sys_id,t.c_item_code from t_t_Item t where t.c_item_id=?";
            st = conn.prepareStatement(sql);
            st.setString(1, itemCode);
            rs = st.executeQuery();
            while (rs.next()) {
                result = new TaskItem();
                result.setSysCode(rs.getString(1));
                result.setId(rs.getString(2));
            }
        } catch (final Exception e) {
            logger.log("查询任务数据维度出错：", e);
            throw new DataAccessException("查询任务数据维度出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return result;
    }

    /**
     * Matches on item code alone with no ORDER BY. When several systems share a code, the row
     * returned is whichever the database yields first; the result is null when none match.
     */
    public TaskItem getTaskItem(String itemCode) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        TaskItem taskItem = null;

        try {
            conn = loadNewConnection();
            final String sql = " select * from t_t_Item where C_ITEM_CODE=? ";
            st = conn.prepareStatement(sql);
            st.setString(1, itemCode);
            rs = st.executeQuery();
            if (rs.next()) {
                taskItem = setRs(rs);
            }
        } catch (final Exception e) {
            throw new DataAccessException("根据ItemCode查询任务项目出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return taskItem;
    }

    /**
     * Skips the item whose code is 'dispatchExecute'. N_THREAD_COUNT is selected but never mapped
     * into the TaskItem.
     */
    public ArrayList<TaskItem> listRegisteredTaskItems() {
        ArrayList<TaskItem> taskItemList = new ArrayList<>();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            final String sql = "SELECT C_ITEM_ID,C_SYS_ID,C_ITEM_CODE,C_ITEM_NAME,C_DESC,C_CLASS,C_PARAMS,C_FUN_CODE,C_SERVICE_ID,C_IS_WORKFLOW,C_IS_OSGI,C_DATA_DIMENSION,C_PRODUCT_DIMENSION,N_THREAD_COUNT,N_CUSTOM_WINDOW_FLAG,C_DEPLOY_TYPE,C_NEED_DISPATCH FROM T_T_ITEM WHERE C_ITEM_CODE <> 'dispatchExecute'";
            st = conn.prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                final TaskItem taskItem = setAllFieldsFromResultSet(rs);
                taskItemList.add(taskItem);
            }
        } catch (final Exception e) {
            throw new DataAccessException("查询所有注册的任务项出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return taskItemList;
    }

    /**
     * Binds columns 8 to 16. Defaults for blank fields are product dimension "FAST", data dimension
     * "1", workflow and OSGi "true", dispatch "0", and "" for service id and deploy type. A
     * non-numeric custom window flag throws NumberFormatException, which the callers surface as a
     * DataAccessException. A null or empty flag is stored as 0.
     */
    private void setItemColumns(PreparedStatement st, TaskItem tItem) throws SQLException {
        // Parameter indexes 8 to 16 continue the seven that insert and insertToList bind
        // themselves. This order must therefore match the column order of the SQL from
        // buildInsertSql.
        st.setString(8, tItem.getFunCode());
        st.setString(9, StringUtil.IsNullOrEmpty(tItem.getProductDimension()) ? "FAST" : tItem.getProductDimension());
        st.setString(10, StringUtil.IsNullOrEmpty(tItem.getDataDimension()) ? "1" : tItem.getDataDimension());
        st.setString(11, tItem.getServiceId() == null ? "" : tItem.getServiceId());
        st.setString(12, StringUtil.IsNullOrEmpty(tItem.getIsWorkflow()) ? "true" : tItem.getIsWorkflow());
        st.setString(13, StringUtil.IsNullOrEmpty(tItem.getIsOsgi()) ? "true" : tItem.getIsOsgi());
        final String customWindowFlag = tItem.getCustomWindowFlag();
        st.setInt(14, StringUtil.IsNullOrEmptyT(customWindowFlag) ? 0 : Integer.parseInt(customWindowFlag));
        st.setString(15, StringUtil.IsNullOrEmpty(tItem.getNeedDispatch()) ? "0" : tItem.getNeedDispatch());
        st.setString(16, StringUtil.IsNullOrEmpty(tItem.getDeployType()) ? "" : tItem.getDeployType());
    }
}
