/*
 * Writes and deletes rows in the task-lock table. Each method borrows a new pooled connection,
 * runs one statement from the TaskLockSqlBuilder given to the constructor, and always closes the
 * statement and releases the connection in finally. insert reports the outcome as a string: any
 * exception becomes "Fault" instead of being thrown, so a caller learns from the return value
 * whether its lock row was written. delete and cleanAllLocks only log failures, so callers cannot
 * tell whether any rows were removed.
 */
package com.brabelor.fast.task.coordinator.lock.dao;

import com.brabelor.fast.task.support.coordinator.lock.pojo.TaskLock;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

/**
 * 任务锁DAO
 *
 */
public class TaskLockDao extends GeneralDao {

    public TaskLockDao(DbPool pool, TaskLockSqlBuilder taskLockSqlBuilder) {
        super(pool, taskLockSqlBuilder);
    }

    /**
     * Returns "Success" or "Fault". The four parameters are bound in the builder's column order:
     * plan code, lock type, task date, node id. A null task date throws inside the try, so it is
     * also reported as "Fault".
     */
    public String insert(TaskLock taskLock) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = this.loadNewConnection();
            String sql = ((TaskLockSqlBuilder) this.sqlbuilder).insert();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskLock.getC_PLAN_CODE());
            pstmt.setString(2, taskLock.getC_LOCK_TYPE());
            pstmt.setTimestamp(3, new Timestamp(taskLock.getD_TASK_DATE().getTime()));
            pstmt.setString(4, taskLock.getC_NODE_ID());
            pstmt.execute();
        } catch (Exception e) {
            // Only the exact type "Scheduler" is logged as a scheduling lock; every other value,
            // including null, is logged as an execution lock. The exception itself is not logged.
            String lockType = "";
            if ("Scheduler".equals(taskLock.getC_LOCK_TYPE())) {
                lockType = "调度锁";
            } else {
                lockType = "执行锁";
            }
            this.logger.error("调度执行时 " + taskLock.getC_PLAN_CODE() + "获取" + lockType + "失败");
            return "Fault";
        } finally {
            // The finally block runs before either return value leaves the method, so the
            // connection is released on both paths.
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return "Success";
    }

    /**
     * Matches rows on plan code, lock type and task date only; the node id is not a condition, so
     * a matching row is removed whichever node wrote it.
     */
    public void delete(TaskLock taskLock) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = this.loadNewConnection();
            String sql = ((TaskLockSqlBuilder) this.sqlbuilder).delete();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskLock.getC_PLAN_CODE());
            pstmt.setString(2, taskLock.getC_LOCK_TYPE());
            pstmt.setTimestamp(3, new Timestamp(taskLock.getD_TASK_DATE().getTime()));
            pstmt.execute();
        } catch (Exception e) {
            this.logger.error(e.getMessage());
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }

    }

    /**
     * Removes every lock row recorded under the given node id, whatever its plan, type or date.
     */
    public void cleanAllLocks(String nodeId) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = this.loadNewConnection();
            String sql = ((TaskLockSqlBuilder) this.sqlbuilder).cleanAllLocks();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, nodeId);
            pstmt.execute();
        } catch (Exception e) {
            this.logger.error(e.getMessage());
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }


}
