/*
 * Persists and reads task item rows, delegating every parameter-config change to a ParamConfigDao
 * built on each call so that both tables change on the same Connection. Methods that take a
 * Connection leave commit and release to the caller. registerSystemTask and the one-argument
 * deleteSystemTaskBySysCode open their own connection, turn off auto-commit and commit once at the
 * end. Registration runs in a fixed order: delete the system's root-level items and their params,
 * drop from the incoming list any code still in the table, then batch-insert the rest under the
 * parent '[root]'. Query methods map each row through setItemInfo and wrap any failure in
 * DataAccessException.
 */
package com.brabelor.framework.task.taskitem.dao;

import com.brabelor.fast.task.automatic.paramconfig.dao.ParamConfigDao;
import com.brabelor.fast.task.automatic.paramconfig.dao.ParamConfigSqlBuilder;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 任务项DAO
 */
public class TaskItemNewDao extends GeneralDao {
    /**
     * 构造函数初始化数据库连接和操作表字段信息
     * @param pool DbPool
     * @param sqlBuilder SQLBuilder
     */
    public TaskItemNewDao(DbPool pool, SQLBuilder sqlBuilder) {
        // Every method later casts the builder to TaskItemNewSqlBuilder inside its try block, so
        // any other SQLBuilder makes each call fail with a ClassCastException rethrown as
        // DataAccessException.
        super(pool, sqlBuilder);
    }

    /**
     * Runs on the caller's connection and neither commits nor closes it, so the param and item
     * deletes join whatever transaction the caller holds; a null or empty code returns without
     * touching the database.
     */
    public void deleteCustomTask(String taskCode, Connection conn) {
        if (StringUtil.IsNullOrEmpty(taskCode)) {
            return;
        }
        PreparedStatement st = null;
        try {
            // 删除任务前先删除参数配置
            ParamConfigDao paramDao = new ParamConfigDao(DbPoolFactory.getInstance().getPool(),
                    new ParamConfigSqlBuilder());
            // Param rows are removed first on the same connection; if the item delete then fails,
            // rolling back is left to the caller, who receives the DataAccessException.
            paramDao.deleteCustomTaskParamConfigByTaskCode(taskCode, conn);

            // The statement matches on the id column alone, so rows whose id equals taskCode are
            // removed regardless of their system or parent.
            String sql = ((TaskItemNewSqlBuilder) sqlbuilder).buildDeleteSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, taskCode);
            st.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除任务项失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(st);
        }
    }

    /**
     * Like deleteCustomTask, this works on the caller's connection without commit or close, and a
     * null item is ignored. Unlike saveSystemTask, the parent code comes from the item itself
     * rather than being fixed to '[root]'.
     */
    public void insertCustomTask(TaskItem info, Connection conn) {
        if (info == null) {
            return;
        }
        PreparedStatement st = null;
        try {
            // 保存定制任务时同时保存参数配置
            ParamConfigDao paramDao = new ParamConfigDao(DbPoolFactory.getInstance().getPool(),
                    new ParamConfigSqlBuilder());
            paramDao.insert(info, conn);

            String sql = ((TaskItemNewSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            // Parameter indexes 1 to 12 follow the column order of
            // TaskItemNewSqlBuilder.getSelectSqlString, which buildInsertSql reuses; reordering
            // either side stores values in the wrong columns.
            st.setString(1, info.getTaskCode());
            st.setString(2, info.getParentTaskCode());
            st.setString(3, info.getSysCode());
            st.setString(4, info.getName());
            st.setString(5, info.getClazz());
            st.setString(6, info.getFunCode());
            // Only a flag of "1" stores 1; null, "0", "true" or any other value stores 0.
            st.setInt(7, "1".equalsIgnoreCase(info.getCustomWindowFlag()) ? 1 : 0);
            st.setString(8, info.getProductDimension());
            st.setString(9, info.getProductCode());
            st.setString(10, info.getAppName());
            st.setString(11, info.getTaskType());
            st.setString(12, info.getInterfaceCode());
            st.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("保存任务项数据出错", ex);
        } finally {
            closeStatementFinal(st);
        }
    }

    /**
     *         方法名称：registerSystemTask
     *         功能说明：注册系统任务
     *         参数说明：@param t
     *         返回类型：void
     * @param t
     * @throws DataAccessException
     */
    public void registerSystemTask(List<TaskItem> t) throws DataAccessException {
        if (t == null || t.size() == 0) {
            return;
        }

        Connection conn = null;
        // 当前连接是否在事务提交模式
        boolean bTrans = false;
        try {
            conn = loadNewConnection();
            // bTrans is false at this point, so this call switches auto-commit off; the flag
            // becomes true only after the switch succeeds and returns to false after commit.
            conn.setAutoCommit(bTrans);
            bTrans = true;

            // 根据systemId删除注册项和参数
            String sysID = t.get(0).getSysCode();
            deleteSystemTaskBySysCode(sysID, conn);

            // 过滤taskCode在数据库中已经存在的注册项
            removeItemByCode(sysID, t, conn);

            saveSystemTask(sysID, t, conn);

            // This one commit covers the param and item deletes, the existence check and every
            // insert, so nothing is persisted unless all steps succeed.
            conn.commit();
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            // releaseConnection is reached on both the success and the failure path.
            releaseConnection(conn);
        }
    }

    /**
     * 如果itemCode存在于数据库，则在集合中剔除
     * 方法名称：removeItemByCode
     *		参数说明：@param t
     *		返回类型：void
     * @param sysID 
     * @param t 
     * @param conn 
     */
    private void removeItemByCode(String sysID, List<TaskItem> t, Connection conn) {
        PreparedStatement st = null;
        ResultSet rs = null;
        List<String> taskCodeList = new ArrayList<String>();
        try {
            // An empty list would build an empty IN list, so the method returns before any SQL is
            // built.
            if (t.size() == 0) {
                return;
            }
            List<String> itemCodes = new ArrayList<String>();
            for (TaskItem item : t) {
                itemCodes.add(item.getTaskCode());
            }
            String sql = ((TaskItemNewSqlBuilder) sqlbuilder).buildExistingTaskByCodeSql(itemCodes);

            st = conn.prepareStatement(sql);
            // Codes are bound in list order, one per placeholder; buildExistingTaskByCodeSql emits
            // exactly itemCodes.size() placeholders.
            for (int i = 0; i < itemCodes.size(); i++) {
                st.setString(i + 1, itemCodes.get(i));
            }

            rs = st.executeQuery();
            while (rs.next()) {
                Iterator<TaskItem> it = t.iterator();
                // The column is read by the fixed name C_ITEM_ID, matching the hard-coded select
                // list rather than the resolver.
                String existCode = rs.getString("C_ITEM_ID");
                while (it.hasNext()) {
                    TaskItem item = it.next();
                    if (item.getTaskCode().equalsIgnoreCase(existCode)) {
                        // Iterator.remove changes the caller's list, which saveSystemTask then
                        // reads; an unmodifiable list throws here, and the error surfaces as
                        // DataAccessException.
                        it.remove();
                        logger.error("【" + sysID + "】【" + existCode + "】任务的TaskCode数据库中已经存在.");
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("【" + sysID + "】注册任务过滤失败:" + taskCodeList.toString());
            throw new DataAccessException("过滤任务项数据出错", ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
        }

    }
    /**
     * 通过系统ID删除任务项
     *         方法名称：deleteSystemTaskBySysCode
     *         参数说明：@param sysId
     *         返回类型：void
     * @param sysId
     * @throws DataAccessException
     */
    public void deleteSystemTaskBySysCode(String sysId) throws DataAccessException {
        Connection conn = null;
        // 当前连接是否在事务提交模式
        boolean bTrans = false;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;

            deleteSystemTaskBySysCode(sysId, conn);

            conn.commit();
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 
     * 方法名称：deleteSystemTaskBySysCode
     *		功能说明：删除系统任务和任务参数配置
     *		参数说明：@param sysCode
     *		返回类型：void
     * @throws DataAccessException
     * @param sysCode
     * @param conn 
     */
    private void deleteSystemTaskBySysCode(String sysCode, Connection conn) throws DataAccessException {
        PreparedStatement st = null;
        try {
            ParamConfigDao paramDao = new ParamConfigDao(DbPoolFactory.getInstance().getPool(),
                    new ParamConfigSqlBuilder());
            paramDao.deleteSystemTaskParamConfigBySysId(sysCode, conn);
            String sql = ((TaskItemNewSqlBuilder) sqlbuilder).buildDeleteSystemTaskSqlBySysID(dbNameResolver);
            st = conn.prepareStatement(sql);
            // Lowering here pairs with lower() around the column in the SQL, so "SysX" and "sysx"
            // remove the same rows.
            st.setString(1, sysCode.toLowerCase());
            st.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除任务项失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(st);
        }
    }

    /**
     * 方法名称：saveSystemTask
     *		功能说明：批量保存系统任务项及其参数配置
     *		返回类型：void
     * @param sysId 
     * @param t 
     * @param conn 
     * @throws DataAccessException 
     */
    private void saveSystemTask(String sysId, List<TaskItem> t, Connection conn) throws DataAccessException {
        PreparedStatement st = null;
        List<String> taskCodeList = new ArrayList<String>();
        try {
            if (t.size() == 0) {
                return;
            }
            ParamConfigDao paramDao = new ParamConfigDao(DbPoolFactory.getInstance().getPool(),
                    new ParamConfigSqlBuilder());

            String sql = ((TaskItemNewSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);

            st = conn.prepareStatement(sql);

            for (TaskItem info : t) {
                st.setString(1, info.getTaskCode());
                // The fixed parent code makes these rows root-level items of their system, unlike
                // insertCustomTask, which uses the item's own parent.
                st.setString(2, "[root]");
                st.setString(3, info.getSysCode());
                st.setString(4, info.getName());
                st.setString(5, info.getClazz());
                st.setString(6, info.getFunCode());
                st.setInt(7, "1".equalsIgnoreCase(info.getCustomWindowFlag()) ? 1 : 0);
                st.setString(8, info.getProductDimension());
                st.setString(9, info.getProductCode());
                st.setString(10, info.getAppName());
                st.setString(11, info.getTaskType());
                st.setString(12, info.getInterfaceCode());
                st.addBatch();

                paramDao.insert(info, conn);
                // taskCodeList collects the codes whose params were already inserted, so the error
                // log names the items handled before the failure.
                taskCodeList.add(info.getTaskCode());
            }

            // All queued inserts are sent here at once; a failing row throws, and
            // registerSystemTask then never reaches its commit.
            st.executeBatch();
            st.clearBatch();

        } catch (Exception ex) {
            logger.error("【" + sysId + "】注册任务保存失败:" + taskCodeList.toString());
            throw new DataAccessException("保存任务项数据出错", ex);
        } finally {
            closeStatementFinal(st);
        }
    }

    /**
     * 
     * 方法名称：queryAllTaskItem
     *		功能说明：查询所有任务项信息
     *		参数说明：@return
     *		返回类型：List<TaskItem>
     */
    public List<TaskItem> queryAllTaskItem() {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<TaskItem> list = new ArrayList<TaskItem>();

        try {
            conn = loadNewConnection();

            String sql = (((TaskItemNewSqlBuilder) sqlbuilder).buildSelectSql(dbNameResolver));

            st = conn.prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                TaskItem info = setItemInfo(rs);
                list.add(info);
            }

        } catch (Exception e) {
            throw new DataAccessException("queryAllTaskItem查询所有任务出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }

        return list;
    }

    /**
     * 
     * 方法名称：queryTaskItemByItemCode
     *		功能说明：通过任务项code获取任务信息
     *		参数说明：@param itemCode
     *		参数说明：@return
     *		返回类型：TaskItem
     */
    public TaskItem queryTaskItemByItemCode(String itemCode) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        TaskItem result = null;

        try {
            conn = loadNewConnection();

            String sql = (((TaskItemNewSqlBuilder) sqlbuilder).buildSelectSqlByItemId(dbNameResolver));

            st = conn.prepareStatement(sql);
            st.setString(1, itemCode);

            rs = st.executeQuery();
            while (rs.next()) {
                result = setItemInfo(rs);
            }

        } catch (Exception e) {
            throw new DataAccessException("queryTaskItemByItemCode查询指定任务出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return result;
    }

    /**
     * 
     * 方法名称：getKeyConvertMap
     *		功能说明：获取keyCode，keyName Map，无数据时返回null
     *		参数说明：@return
     *		返回类型：HashMap<String,String>
     */
    public HashMap<String, String> getKeyConvertMap() {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        HashMap<String, String> map = new HashMap<String, String>();

        try {
            conn = loadNewConnection();

            String sql = (((TaskItemNewSqlBuilder) sqlbuilder).buildGetKeyConvertMapSql());

            st = conn.prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                // Columns are read by resolver names while the query hard-codes c_item_id and
                // c_item_name, so both must resolve to those names for these reads to find their
                // columns.
                String code = rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.id));
                String name = rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.name));
                map.put(code, name);
            }

        } catch (Exception e) {
            throw new DataAccessException("getKeyConvertMap查询指定任务code/名称出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (map.isEmpty()) {
            return null;
        }

        return map;
    }

    /**
     * Builds a TaskItem from the current row, reading each column by its resolved name, so column
     * order in the select does not matter here. The id is copied into id, code and taskCode alike.
     */
    private TaskItem setItemInfo(ResultSet rs) throws Exception {
        TaskItem info = new TaskItem();
        info.setId(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.id)));
        info.setCode(info.getId());
        info.setTaskCode(info.getId());
        info.setParentTaskCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.parentTaskCode)));
        info.setSysCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.systemId)));
        info.setName(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.name)));
        info.setClazz(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.clazz)));
        info.setFunCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.funcode)));
        info.setCustomWindowFlag(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.customWindowFlag)));
        info.setProductCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.productCode)));
        info.setProductDimension(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.productDimension)));
        info.setAppName(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.appName)));
        info.setInterfaceCode(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.interfaceCode)));
        info.setTaskType(rs.getString(dbNameResolver.getColumnName(TaskItemColumnName.taskType)));
        return info;
    }

    /**
     * Returns true as soon as one row exists: a process whose status is not 'D' that contains a
     * task registered under sysId, compared lower-case. Only the first row is looked at, so no
     * count of such processes is made.
     */
    public boolean checkPluginHasUsedTaskBySysId(String sysId) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        boolean flag = false;
        try {
            conn = loadNewConnection();
            String sql = ((TaskItemNewSqlBuilder) sqlbuilder).getCanUnregisterTaskSqlBySysId();
            st = conn.prepareStatement(sql);
            st.setString(1, sysId.toLowerCase());

            rs = st.executeQuery();

            if (rs.next()) {
                flag = true;
            }
        } catch (Exception e) {
            throw new DataAccessException("checkPluginHasUsedTaskBySysId判断插件注册任务是否被使用", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return flag;
    }

    /**
     * 
     * 方法名称：queryAllSelectedTaskItem
     *		功能说明：查询当前用户已选择的任务项信息
     *		参数说明：@return
     *		返回类型：List<TaskItem>
     */
    public List<TaskItem> queryAllSelectedTaskItem() {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<TaskItem> list = new ArrayList<TaskItem>();

        try {
            conn = loadNewConnection();

            String sql = (((TaskItemNewSqlBuilder) sqlbuilder).buildSelectedTaskItemSql(dbNameResolver));

            st = conn.prepareStatement(sql);
            st.setString(1, ContextFactory.getContext().getUserCode());
            rs = st.executeQuery();
            while (rs.next()) {
                TaskItem info = setItemInfo(rs);
                list.add(info);
            }

        } catch (Exception e) {
            throw new DataAccessException("queryAllTaskItem查询所有任务出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return list;
    }
}
