/*
 * Reads and writes task dependency rows through SQL text supplied by
 * AutomaticDependTaskSqlBuilder. Every method follows the same pattern: it takes a fresh
 * connection from the pool, prepares the builder's statement and binds parameters by position. It
 * then either maps result rows into AutoDependTaskInfoVo objects or runs an update, and it closes
 * the result set, statement and connection in finally. Any exception is rethrown as
 * DataAccessException. Rows stored by saveDepandTaskDepandInfos are read back either by dependency
 * target (process without version, task id, port code, relation date) or by owning task instance,
 * and are deleted by owning task instance.
 */
package com.brabelor.fast.task.automatic.dependTask.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoDependTaskInfoVo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动化任务依赖服务DAO类
 */
public class AutomaticDependTaskDao extends GeneralDao {

    /**
     * Same builder object as the one passed to the superclass, kept with its concrete type so the
     * DAO can call the dependency-specific SQL methods that SQLBuilder does not declare.
     */
    private AutomaticDependTaskSqlBuilder automaticDependTaskSqlBuilder;

    public AutomaticDependTaskDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast makes construction fail with ClassCastException if any other SQLBuilder
        // implementation is passed in.
        this.automaticDependTaskSqlBuilder = (AutomaticDependTaskSqlBuilder)sqlBuilder;
    }

	/**
	 * 保存依赖信息
	 *
	 */
    public String saveDepandTaskDepandInfos(List<AutoDependTaskInfoVo> dependTaskInfoList) {
        // This constant is the only value ever returned; failures never produce a different string
        // and always surface as DataAccessException.
        String res = "success";
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = automaticDependTaskSqlBuilder.saveDepandTaskDepandInfos();
            // One prepared statement is reused for every row, and each row adds one batch entry.
            pstmt = conn.prepareStatement(sql);
            // 设置参数
            for (AutoDependTaskInfoVo vo : dependTaskInfoList) {
                // The index restarts at 1 for each row. The nine setString calls must follow the
                // placeholder order of the insert, which starts at c_proc_code because c_iden
                // comes from the sequence.
                int index = 1;
                pstmt.setString(index++, vo.getC_proc_code());
                pstmt.setString(index++, vo.getC_task_code());
                pstmt.setString(index++, vo.getC_task_id());
                pstmt.setString(index++, vo.getC_task_inst_id());
                pstmt.setString(index++, vo.getC_proc_inst_id());
                pstmt.setString(index++, vo.getC_dp_proc_noversion());
                pstmt.setString(index++, vo.getC_dp_task_id());
                pstmt.setString(index++, vo.getC_dp_port_Code());
                pstmt.setString(index++,vo.getC_dp_rela_date());

                // Rows are only queued here. An empty list queues nothing, and a null list throws
                // inside the try, so it reaches the caller as DataAccessException.
                pstmt.addBatch();

            }
            // Sends all queued inserts together; the per-row update counts it returns are not
            // inspected.
            pstmt.executeBatch();
        } catch (Exception ex) {
            // The message is the "保存失败：" prefix followed by the cause's message, and the cause is
            // chained for the stack trace.
            throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
        } finally {
            // Runs on both success and failure, so the statement and connection are released even
            // when a bind or batch step throws.
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return res;
    }

    /**
     * 查询依赖信息列表
     */
    public List<AutoDependTaskInfoVo> queryDependTaskInfoList(String procCodeNover, String taskId,
                                                              String portCode,String relaDate) {
        // Stays empty when no row matches, so callers get an empty list rather than null.
        List<AutoDependTaskInfoVo> resList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        AutoDependTaskInfoVo vo = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = automaticDependTaskSqlBuilder.queryDependTaskInfoList();
            pstmt = conn.prepareStatement(sql);
            // Bind order must match the four placeholders: c_dp_proc_noversion, c_dp_task_id,
            // c_dp_port_code, c_dp_rela_date. A null argument binds SQL NULL, and "= NULL" matches
            // no row.
            int index = 1;
            pstmt.setString(index++, procCodeNover);
            pstmt.setString(index++, taskId);
            pstmt.setString(index++, portCode);
            pstmt.setString(index++, relaDate);
            rs = pstmt.executeQuery();
            while(rs.next()){
                // A new object is created for each row, so every list element is independent.
                vo = new AutoDependTaskInfoVo();
                vo.setC_proc_code(rs.getString("c_proc_code"));
                vo.setC_task_code(rs.getString("c_task_code"));
                vo.setC_task_id(rs.getString("c_task_id"));
                vo.setC_task_inst_id(rs.getString("c_task_inst_id"));
                vo.setC_proc_inst_id(rs.getString("c_proc_inst_id"));
                vo.setC_dp_proc_noversion(rs.getString("c_dp_proc_noversion"));
                vo.setC_dp_task_id(rs.getString("c_dp_task_id"));
                // The label differs in case from the selected column c_dp_port_code. JDBC
                // column-label lookup ignores case, so it still resolves.
                vo.setC_dp_port_Code(rs.getString("c_dp_port_Code"));
                vo.setC_dp_rela_date(rs.getString("c_dp_rela_date"));
                resList.add(vo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally{
            // Closes in reverse order of opening: result set, then statement, then connection.
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resList;
    }

    /**
     * 删除某个任务实例维护的依赖信息数据
     */
    public String delDependInfoList(String dependTaskInstId) {
        String res = "success";
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = automaticDependTaskSqlBuilder.delDependInfoList();
            pstmt = conn.prepareStatement(sql);
            // 设置参数
            int index = 1;
            // The single placeholder is the owning task instance id. Every row with that id is
            // removed, and zero matching rows is not an error because the affected count is
            // ignored.
            pstmt.setString(index++, dependTaskInstId);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return res;
    }

    /**
     * 查询该任务实例维护的依赖信息
     */
    public List<AutoDependTaskInfoVo> queryRelaDependVoInfoList(String taskInstId) {
        List<AutoDependTaskInfoVo> resList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        AutoDependTaskInfoVo vo = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = automaticDependTaskSqlBuilder.queryRelaDependVoInfoList();
            pstmt = conn.prepareStatement(sql);
            int index = 1;
            // Selects by c_task_inst_id, the instance that stored the rows, rather than by
            // dependency target as queryDependTaskInfoList does.
            pstmt.setString(index++, taskInstId);
            rs = pstmt.executeQuery();
            while(rs.next()){
                vo = new AutoDependTaskInfoVo();
                vo.setC_proc_code(rs.getString("c_proc_code"));
                vo.setC_task_code(rs.getString("c_task_code"));
                vo.setC_task_id(rs.getString("c_task_id"));
                vo.setC_task_inst_id(rs.getString("c_task_inst_id"));
                vo.setC_proc_inst_id(rs.getString("c_proc_inst_id"));
                vo.setC_dp_proc_noversion(rs.getString("c_dp_proc_noversion"));
                vo.setC_dp_task_id(rs.getString("c_dp_task_id"));
                vo.setC_dp_port_Code(rs.getString("c_dp_port_Code"));
                vo.setC_dp_rela_date(rs.getString("c_dp_rela_date"));
                resList.add(vo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally{
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resList;
    }

	/**
	 * 查询RELATASK_SOURCE_KEY_IMPORT类型的依赖信息
	 *
	 */
    public List<AutoDependTaskInfoVo> queryAllResourceKeyDependInfos() {
        // No parameters are bound because the filter value is written literally into the builder's
        // SQL.
        List<AutoDependTaskInfoVo> resList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        AutoDependTaskInfoVo vo = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = automaticDependTaskSqlBuilder.queryAllResourceKeyDependInfos();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                vo = new AutoDependTaskInfoVo();
                vo.setC_proc_code(rs.getString("c_proc_code"));
                vo.setC_task_code(rs.getString("c_task_code"));
                vo.setC_task_id(rs.getString("c_task_id"));
                vo.setC_task_inst_id(rs.getString("c_task_inst_id"));
                vo.setC_proc_inst_id(rs.getString("c_proc_inst_id"));
                vo.setC_dp_proc_noversion(rs.getString("c_dp_proc_noversion"));
                vo.setC_dp_rela_date(rs.getString("c_dp_rela_date"));
                resList.add(vo);
            }
        } catch (Exception ex) {
            // This message does not include the cause's text, so the underlying error is visible
            // only through the chained exception.
            throw new DataAccessException("queryAllResourceKeyDependInfos查询失败!",ex);
        }finally{
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resList;
    }

}
