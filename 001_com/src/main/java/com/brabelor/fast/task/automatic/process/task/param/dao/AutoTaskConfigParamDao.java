/*
 * Reads and writes task configuration parameter rows of automated processes over JDBC, with SQL
 * text mostly supplied by the inherited sqlbuilder cast to AutoTaskConfigParamSqlBuilder. The
 * write methods (insert and the three deletes) use the caller's Connection and do not commit, so
 * the caller owns the transaction; saveAutoTaskConfigParam instead opens its own connection and
 * commits a delete followed by an insert as one unit. Each query opens its own connection, binds
 * parameters by position, maps each row through setRs (or covertResultSet2VO for usage rows) and
 * closes result set, statement and connection in finally. Every query except queryConfigGrpIntTask
 * returns null rather than an empty list, and failures surface as DataAccessException wrapping the
 * cause.
 */
package com.brabelor.fast.task.automatic.process.task.param.dao;

import com.brabelor.fast.task.automatic.process.dao.AutoProcessColumnName;
import com.brabelor.fast.task.support.automatic.pojo.AutoParamProcessUsageVO;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class AutoTaskConfigParamDao extends GeneralDao {

    /**
     * Every method casts the inherited sqlbuilder to AutoTaskConfigParamSqlBuilder, so the builder
     * in use must be of that type; any other builder fails with a ClassCastException inside the
     * try blocks, which is rethrown as DataAccessException.
     */
    public AutoTaskConfigParamDao(DbPool pDbPool, SQLBuilder sqlBuilder) {
        super(pDbPool, sqlBuilder);
    }

    /**
     * 批量插入流程下所有任务的配置参数
     *
     * @param process 流程
     * @param conn  数据库连接
     * @throws DataAccessException 数据库异常
     * @method insert
     */
    public void insert(AutoProcess process, Connection conn) throws DataAccessException {
        // Returns before any statement is prepared when there is nothing to write, so a null
        // process or a process without tasks is a silent no-op rather than an error.
        if (process == null || process.getProcessTaskList() == null || process.getProcessTaskList().isEmpty()) {
            return;
        }
        PreparedStatement pst = null;
        String sql = "";
        try {
            // The insert SQL is built through dbNameResolver, and the eight placeholders bound
            // below must follow the column order of this statement; reordering either side writes
            // values into the wrong columns without any error.
            sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);
            pst = conn.prepareStatement(sql);
            // Becomes true at the first parameter row and gates executeBatch, so nothing runs when
            // every task has a null or empty paramList. Example: task A with 3 params and task B
            // with none gives a flag of true and a batch of 3 rows.
            boolean needUpdateFlag = false;
            for (AutoProcessTask processTask : process.getProcessTaskList()) {
                if (processTask.getParamList() == null || processTask.getParamList().isEmpty()) {
                    continue;
                }
                for (AutoTaskConfigParam param : processTask.getParamList()) {
                    if (!needUpdateFlag) {
                        needUpdateFlag = true;
                    }
                    // Each row takes a fresh id from the sequence whose name getSequanceName
                    // derives from the table name; this is one sequence fetch on the same
                    // connection per parameter row, done while the batch is still being filled.
                    pst.setString(1, getSequenceNextNumber(conn, getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
                    pst.setString(2, param.getTaskId());
                    pst.setString(3, param.getProcessCode());
                    pst.setString(4, param.getParamCode());
                    pst.setString(5, param.getParamValue());
                    pst.setString(6, param.getParamValueP());
                    pst.setString(7, param.getExtendInfo());
                    // The CLOB column is bound with setString, the same way as the short text
                    // columns, so the full value goes into the batch as a plain string.
                    pst.setString(8, param.getParamValueClob());
                    pst.addBatch();
                }
            }
            if (needUpdateFlag) {
                pst.executeBatch();
            }
        } catch (Exception ex) {
            throw new DataAccessException("插入参数数据出错：", ex);
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 根据流程编码删除任务配置参数数据
     *
     * @param processCode
     * @param conn
     * @throws DataAccessException
     */
    public void deleteByProcessCode(String processCode, Connection conn) throws DataAccessException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            // Unlike insert, this SQL is built without dbNameResolver; the single placeholder
            // takes the process code and every parameter row the SQL matches is removed, with no
            // commit here.
            sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).buildDeleteByProcessCodeSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, processCode);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除参数数据出错！", ex);
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 根据无版本流程编码删除参数信息
     *
     * @param processCodeNoVersion
     * @param conn
     * @throws DataAccessException
     */
    public void deleteByProcessCodeNoVersion(String processCodeNoVersion, Connection conn) throws DataAccessException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            // Same shape as deleteByProcessCode, but the one bound value is the process code
            // without its version part, so which rows go depends entirely on how the builder's SQL
            // matches that value.
            sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).buildDeleteByProcessCodeNoVersionSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, processCodeNoVersion);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除参数数据出错！", ex);
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 根据任务配置ID，方案ID,内置/自定义 查询参数配置信息
     *
     * @param taskId
     * @param pLAN_CODE
     * @param c_LOCATION
     * @return 参数信息列表
     * @throws DataAccessException
     * @method listTaskParamByTaskIdAndProcessCodeWithCategory
     */
    public List<AutoTaskConfigParam> listTaskParamByTaskIdAndProcessCodeWithCategory(
            String taskId,
            String pLAN_CODE,
            String c_LOCATION) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            // Each query takes its own connection from loadNewConnection and gives it back in
            // finally, so these read methods never see uncommitted work done on a caller's
            // connection.
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).buildListTaskParamByTaskIdAndProcessCodeWithCategory(dbNameResolver);
            st = conn.prepareStatement(sql);
            // Placeholders are bound in the order taskId, pLAN_CODE, c_LOCATION, which must match
            // the order of conditions in the builder's SQL.
            st.setString(1, taskId);
            st.setString(2, pLAN_CODE);
            st.setString(3, c_LOCATION);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("listTaskParamByTaskIdAndProcessCodeWithCategory根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        // An empty result becomes null, so callers must null-check before iterating;
        // getProcessTaskParamMap relies on this.
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * 根据 任务配置ID，方案ID，查询自定义和内置参数
     *
     * @param taskId
     * @param processCode
     * @return 参数信息列表
     * @throws DataAccessException
     * @method queryTaskParamListByTaskIdAndProcessCode
     */
    public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCode(
            String taskId,
            String processCode) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            // Two placeholders, bound taskId first and processCode second.
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).buildSelectByTaskIdAndProcessCodeSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, taskId);
            st.setString(2, processCode);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryTaskParamListByTaskId根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * 根据流程编码获取任务配置参数
     *
     * @param processCode
     * @return 参数信息列表，无数据时为 null
     */
    public List<AutoTaskConfigParam> queryTaskParamListByProcessCode(String processCode) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            // Built without dbNameResolver; one placeholder holding the process code returns every
            // parameter row of all tasks in that process.
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).buildQueryByProcessCodeSql();
            st = conn.prepareStatement(sql);
            st.setString(1, processCode);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryTaskParamListByProcessCode根据流程码查询任务参数数据出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * 根据流程编码获取并组织成任务参数哈希表
     *
     * @param processCode
     * @return 以任务ID为键的参数哈希表，无数据时为 null
     */
    public HashMap<String, List<AutoTaskConfigParam>> getProcessTaskParamMap(String processCode) {
        HashMap<String, List<AutoTaskConfigParam>> map = new HashMap<>();
        // Gets null when the process has no rows, which makes this method also return null instead
        // of an empty map.
        List<AutoTaskConfigParam> list = queryTaskParamListByProcessCode(processCode);
        if (list != null && !list.isEmpty()) {
            // Groups rows by task id, keeping query order within each task. Example: rows (T1,p1),
            // (T2,p2), (T1,p3) give {T1=[p1,p3], T2=[p2]}.
            for (AutoTaskConfigParam info : list) {
                if (map.containsKey(info.getTaskId())) {
                    map.get(info.getTaskId()).add(info);
                } else {
                    List<AutoTaskConfigParam> tList = new ArrayList<>();
                    tList.add(info);
                    map.put(info.getTaskId(), tList);
                }
            }
            return map;
        } else {
            return null;
        }
    }

    /**
     * 将查询结果集转成列表项实体对象
     *
     * @param rs
     * @return 列表项实体对象
     * @throws SQLException
     * @method setRs
     */
    private AutoTaskConfigParam setRs(ResultSet rs) throws SQLException {
        // Maps only the current row and leaves the cursor where it is; each column name is
        // resolved through dbNameResolver at every call, so the resolver decides the physical
        // names read here.
        AutoTaskConfigParam item = new AutoTaskConfigParam();
        item.setId(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.id)));
        item.setTaskId(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.taskId)));
        item.setProcessCode(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.processCode)));
        item.setParamCode(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramCode)));
        item.setParamValue(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValue)));
        item.setParamValueP(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValueP)));
        // getClob returns null for a SQL NULL, in which case the reading block is skipped.
        Object paramValueClobObj = rs.getClob(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValueClob));
        // Defaults to the empty string, so a NULL CLOB yields "" on the item rather than null.
        String paramValueClob = "";
        if (paramValueClobObj != null && Clob.class.isInstance(paramValueClobObj)) {
            Clob clob = (Clob) paramValueClobObj;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(clob.getCharacterStream());
                StringBuilder sb = new StringBuilder();
                // The stream is copied character by character, so line terminators are kept.
                int ch = reader.read();
                while (ch != -1) {
                    sb.append((char) ch);
                    ch = reader.read();
                }
                paramValueClob = sb.toString();
            } catch (SQLException e) {
                logger.log("resultSetValueConvert异常：", e);
                throw e;
            } catch (IOException e) {
                logger.log("resultSetValueConvert异常：", e);
                throw new SQLException("resultSetValueConvert异常", e);
            } finally {
                // Closes the reader whether reading succeeded or not, without letting a close
                // failure replace the original exception.
                IOUtils.closeQuietly(reader);
            }
        }
        item.setParamValueClob(paramValueClob);
        // CLOB 值非空时覆盖普通参数值
        if (!StringUtil.IsNullOrEmptyT(paramValueClob)) {
            item.setParamValue(paramValueClob);
        }
        // extendInfo is read by name after the CLOB, so reading the CLOB first does not affect
        // this lookup.
        item.setExtendInfo(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.extendInfo)));
        return item;
    }

    /**
     * 根据 任务配置ID，方案ID，参数名，查询自定义和内置参数
     *
     * @param taskId
     * @param processCode
     * @param paramCode
     * @return 参数信息列表
     * @throws DataAccessException
     * @method queryTaskParamListByTaskIdAndProcessCodeAndParamName
     */
    public List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeAndParamName(
            String taskId,
            String processCode,
            String paramCode) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            // Three placeholders bound taskId, processCode, paramCode in that order; the SQL comes
            // from the builder method of the same name.
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryTaskParamListByTaskIdAndProcessCodeAndParamName(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, taskId);
            st.setString(2, processCode);
            st.setString(3, paramCode);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryTaskParamListByTaskIdAndProcessCodeAndParamName根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * @param planCode
     * @param c_CONDITION
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryNotCheckInterface
     * @description 未复核的接口调整信息
     */
    public List<AutoTaskConfigParam> queryNotCheckInterface(
            String planCode,
            String itemCode,
            Date d_ACC_DAY,
            String c_CONDITION) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryNotCheckInterface();
            st = conn.prepareStatement(sql);
            // Binding layout shared with the other unreviewed, incomplete and unhandled queries:
            // c_CONDITION at 1, 4 and 7, planCode at 2 and 5, itemCode at 3 and 6, and the
            // accounting day at 8; it must match the placeholder order of the builder SQL.
            st.setString(1, c_CONDITION);
            st.setString(2, planCode);
            st.setString(3, itemCode);
            st.setString(4, c_CONDITION);
            st.setString(5, planCode);
            st.setString(6, itemCode);
            st.setString(7, c_CONDITION);
            // The date is converted through its epoch milliseconds into java.sql.Date; a null
            // d_ACC_DAY throws NullPointerException inside the try, which is rethrown as
            // DataAccessException while finally still releases the connection.
            st.setDate(8, new java.sql.Date(d_ACC_DAY.getTime()));

            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryNotCheckInterface根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * @param planCode
     * @param c_CONDITION
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryNotCompleteInterface
     * @description 未完成的接口调整
     */
    public List<AutoTaskConfigParam> queryNotCompleteInterface(
            String planCode,
            String itemCode,
            Date d_ACC_DAY,
            String c_CONDITION) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryNotCompleteInterface();
            st = conn.prepareStatement(sql);
            // Same eight-slot layout as queryNotCheckInterface; only the builder SQL differs.
            st.setString(1, c_CONDITION);
            st.setString(2, planCode);
            st.setString(3, itemCode);
            st.setString(4, c_CONDITION);
            st.setString(5, planCode);
            st.setString(6, itemCode);
            st.setString(7, c_CONDITION);
            st.setDate(8, new java.sql.Date(d_ACC_DAY.getTime()));

            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryNotCompleteInterface根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * @param planCode
     * @param c_CONDITION
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryNotHandleInterface
     * @description 未处理的接口调整
     */
    public List<AutoTaskConfigParam> queryNotHandleInterface(
            String planCode,
            String itemCode,
            Date d_ACC_DAY,
            String c_CONDITION) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryNotHandleInterface();
            st = conn.prepareStatement(sql);
            // Same eight-slot layout again, bound against the unhandled-adjustment SQL.
            st.setString(1, c_CONDITION);
            st.setString(2, planCode);
            st.setString(3, itemCode);
            st.setString(4, c_CONDITION);
            st.setString(5, planCode);
            st.setString(6, itemCode);
            st.setString(7, c_CONDITION);
            st.setDate(8, new java.sql.Date(d_ACC_DAY.getTime()));
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryNotHandleInterface根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * @param taskInstId
     * @param planCode
     * @param itemCode
     * @param d_ACC_DATE
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryNotCheckClearInterface
     * @description 未解差的接口调整
     */
    public List<AutoTaskConfigParam> queryNotCheckClearInterface(
            String taskInstId,
            String planCode,
            String itemCode,
            Date d_ACC_DATE) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryNotCheckClearInterface();
            st = conn.prepareStatement(sql);
            // A different layout from the three queries above: planCode at 1 and 3, itemCode at 2
            // and 4, the task instance id at 5 and the date at 6; there is no condition parameter.
            st.setString(1, planCode);
            st.setString(2, itemCode);
            st.setString(3, planCode);
            st.setString(4, itemCode);
            st.setString(5, taskInstId);
            st.setDate(6, new java.sql.Date(d_ACC_DATE.getTime()));
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryNotCheckClearInterface根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * @param c_GRP_INT_LIST
     * @param c_PLAN_CODE
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryConfigGrpIntTask
     * @description 查询对应的任务
     */
    public List<AutoTaskConfigParam> queryConfigGrpIntTask(List<String> c_GRP_INT_LIST, String c_PLAN_CODE) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            // The list is converted before any connection is taken, so a null list fails with
            // NullPointerException (wrapped as DataAccessException) without opening a connection.
            String[] conds = c_GRP_INT_LIST.toArray(new String[c_GRP_INT_LIST.size()]);
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryConfigGrpIntTask();
            st = conn.prepareStatement(sql);
            st.setString(1, c_PLAN_CODE);
            // The whole id list is passed as one SQL array parameter built by OraDbTool on the
            // same connection, instead of one placeholder per element.
            st.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(conds, conn));
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        }
        catch (Exception e) {
            throw new DataAccessException("queryConfigGrpIntTask出错", e);
        }
        finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        // Unlike the other queries, an empty result is returned as an empty list, not null.
        return list;
    }
    /**
     * @param planCode
     * @param itemCode
     * @param paramList
     * @method saveAutoTaskConfigParam
     * @description 保存自定义项目明细项配置
     */
    public void saveAutoTaskConfigParam(String planCode, String itemCode, List<AutoTaskConfigParam> paramList) {
        Connection conn = null;
        try {
            conn = loadNewConnection();
            // Auto-commit is switched off so the delete and the insert below commit together or
            // not at all.
            conn.setAutoCommit(false);
            // 删除当前配置项
            deleteByProcessCodeAndTaskId(planCode, itemCode, conn);
            // 新增数据项
            insert(paramList, conn);
            // Auto-commit is restored only after the commit succeeds, so the connection goes back
            // through releaseConnection in its default mode; on failure rollbackQuietly restores
            // it instead.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            // Rolls back before wrapping the exception, so a failed insert does not leave the
            // delete pending on a connection that is about to be released.
            rollbackQuietly(conn);
            throw new DataAccessException("保存自定义项目明细项配置出错", e);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 回滚未提交的修改并恢复自动提交
     *
     * @param conn 数据库连接
     */
    private void rollbackQuietly(Connection conn) {
        // conn is null when loadNewConnection itself failed, and there is nothing to roll back.
        if (conn == null) {
            return;
        }
        try {
            conn.rollback();
            conn.setAutoCommit(true);
        } catch (SQLException ex) {
            logger.log("rollback异常：", ex);
        }
    }

    /**
     * @param c_PLAN_CODE
     * @param c_ITEM_CODE
     * @method deleteByProcessCodeAndTaskId
     * @description 根据任务id和与方案id删除自定义参数配置
     */
    public void deleteByProcessCodeAndTaskId(String c_PLAN_CODE, String c_ITEM_CODE, Connection conn) {
        PreparedStatement st = null;
        try {
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).buildDeleteByProcessCodeAndTaskIdSql();
            st = conn.prepareStatement(sql);
            // Plan code is bound first and item code second; neither is checked for null, and the
            // statement runs in the caller's transaction without a commit.
            st.setString(1, c_PLAN_CODE);
            st.setString(2, c_ITEM_CODE);
            st.execute();
        } catch (Exception e) {
            throw new DataAccessException("根据任务id和方案ID删除自定义参数配置出错", e);
        } finally {
            closeStatementFinal(st);
        }
    }

    /**
     * @param planCode
     * @param itemCode
     * @param c_PROCESS_INSTANCE_ID
     * @param c_TASK_INSTANCE_ID
     * @param d_ACC_DAY
     * @param c_CONDITION
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryNotCheckInterface
     * @description 未复核的接口调整-带流程实例ID和任务实例ID版本
     */
    public List<AutoTaskConfigParam> queryNotCheckInterface(
            String planCode,
            String itemCode,
            String c_PROCESS_INSTANCE_ID,
            String c_TASK_INSTANCE_ID, Date d_ACC_DAY,
            String c_CONDITION) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryNotCheckInterfaceByProcInstIdAndTaskInstantId();
            st = conn.prepareStatement(sql);
            // Extends the eight-slot unreviewed layout with the process instance id at 9 and the
            // task instance id at 10, in that order.
            st.setString(1, c_CONDITION);
            st.setString(2, planCode);
            st.setString(3, itemCode);
            st.setString(4, c_CONDITION);
            st.setString(5, planCode);
            st.setString(6, itemCode);
            st.setString(7, c_CONDITION);
            st.setDate(8, new java.sql.Date(d_ACC_DAY.getTime()));
            st.setString(9, c_PROCESS_INSTANCE_ID);
            st.setString(10, c_TASK_INSTANCE_ID);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        }
        catch (Exception e) {
            throw new DataAccessException("queryNotCheckInterface根据任务id查询参数配置出错", e);
        }
        finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * @param planCode
     * @param itemCode
     * @param d_ACC_DAY
     * @param c_CONDITION
     * @param c_INSTANCE_ID
     * @param c_TASK_INSTANCE_ID
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryNotHandleInterfaceContantInstId
     * @description 未处理的接口调整-带实例ID版本
     */
    public List<AutoTaskConfigParam> queryNotHandleInterfaceContantInstId(
            String planCode, String itemCode, Date d_ACC_DAY,
            String c_CONDITION, String c_INSTANCE_ID, String c_TASK_INSTANCE_ID) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryNotHandleInterfaceContantInstId();
            st = conn.prepareStatement(sql);
            // Same ten-slot layout: eight condition, plan, item and date slots, then c_INSTANCE_ID
            // at 9 and c_TASK_INSTANCE_ID at 10.
            st.setString(1, c_CONDITION);
            st.setString(2, planCode);
            st.setString(3, itemCode);
            st.setString(4, c_CONDITION);
            st.setString(5, planCode);
            st.setString(6, itemCode);
            st.setString(7, c_CONDITION);
            st.setDate(8, new java.sql.Date(d_ACC_DAY.getTime()));
            st.setString(9, c_INSTANCE_ID);
            st.setString(10, c_TASK_INSTANCE_ID);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        }
        catch (Exception e) {
            throw new DataAccessException("queryNotHandleInterface根据任务id查询参数配置出错", e);
        }
        finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * @param planCode
     * @param itemCode
     * @param d_ACC_DAY
     * @param c_CONDITION
     * @param c_INSTANCE_ID
     * @param c_TASK_INSTANCE_ID
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam>
     * @method queryNotCompleteInterfaceContantInstId
     * @description 未完成的接口调整-带实例ID版本
     */

    public List<AutoTaskConfigParam> queryNotCompleteInterfaceContantInstId(
            String planCode, String itemCode, Date d_ACC_DAY,
            String c_CONDITION, String c_INSTANCE_ID, String c_TASK_INSTANCE_ID) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryNotCompleteInterfaceContantInstId();
            st = conn.prepareStatement(sql);
            // Same ten-slot layout as queryNotHandleInterfaceContantInstId, bound against the
            // incomplete-adjustment SQL.
            st.setString(1, c_CONDITION);
            st.setString(2, planCode);
            st.setString(3, itemCode);
            st.setString(4, c_CONDITION);
            st.setString(5, planCode);
            st.setString(6, itemCode);
            st.setString(7, c_CONDITION);
            st.setDate(8, new java.sql.Date(d_ACC_DAY.getTime()));
            st.setString(9, c_INSTANCE_ID);
            st.setString(10, c_TASK_INSTANCE_ID);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        }
        catch (Exception e) {
            throw new DataAccessException("queryNotCompleteInterfaceContantInstId根据任务id查询参数配置出错", e);
        }
        finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * 根据参数编码和参数值查询最新版本流程的任务参数信息
     *
     * @param paramCode
     * @param paramValue
     * @return 参数信息列表，无数据时为 null
     */
    public List<AutoTaskConfigParam> queryTaskParamListByParamCodeAndParamValue(String paramCode, String paramValue) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
        try {
            conn = loadNewConnection();
            // The SQL is written inline rather than taken from the builder, with fixed table and
            // column names outside dbNameResolver; it keeps parameter rows matching both code and
            // value and joins them to process rows with the same process code whose n_laterst_flag
            // is '0'.
            String sql = " select c.* from t_t_auto_process b ,(select a.* from T_T_AUTO_TASK_CONFIG_PARAM a where (a.c_param_code = ?) and a.c_param_value = ? ) c where c.c_process_code = b.c_process_code and b.n_laterst_flag = '0' ";
            st = conn.prepareStatement(sql);
            st.setString(1, paramCode);
            st.setString(2, paramValue);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoTaskConfigParam item = setRs(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryTaskParamListByTaskId根据任务id查询参数配置出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * 根据任务参数值查询流程node节点的使用信息
     *
     * @param paramValue 参数value值
     * @return 流程参数节点使用信息实体对象列表
     */
    public List<AutoParamProcessUsageVO> queryTaskParamProcessUsage(String paramValue) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        List<AutoParamProcessUsageVO> list = new ArrayList<AutoParamProcessUsageVO>();
        try {
            conn = loadNewConnection();
            // One placeholder takes the parameter value; each row carries process and node columns
            // and is mapped by covertResultSet2VO, not setRs.
            String sql = ((AutoTaskConfigParamSqlBuilder) sqlbuilder).queryUsageParamProcessNode();
            st = conn.prepareStatement(sql);
            st.setString(1, paramValue);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoParamProcessUsageVO item = covertResultSet2VO(rs);
                list.add(item);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryTaskParamProcessUsage根据任务code和value参数配置引用信息", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * 查询结果集转换实体对象
     *
     * @param rs 查询结果集
     * @return 流程参数节点使用信息实体对象
     * @throws SQLException
     */
    private AutoParamProcessUsageVO covertResultSet2VO(ResultSet rs) throws SQLException {
        AutoParamProcessUsageVO item = new AutoParamProcessUsageVO();
        item.setSubProcFlag(rs.getString(AutoProcessColumnName.subProcFlag.getValue()));
        // processType is derived, not read: subProcFlag "1" gives "子流程", and any other value,
        // including null, gives "主流程".
        item.setProcessType("1".equals(item.getSubProcFlag()) ? "子流程" : "主流程");
        item.setProcessCode(rs.getString(AutoProcessColumnName.processCode.getValue()));
        item.setProcessName(rs.getString(AutoProcessColumnName.processName.getValue()));
        // Node columns are read by literal names, while the process columns above come from
        // AutoProcessColumnName values; neither goes through dbNameResolver.
        item.setNodeCode(rs.getString("C_NODE_CODE"));
        item.setNodeName(rs.getString("C_NODE_NAME"));
        return item;
    }
}
