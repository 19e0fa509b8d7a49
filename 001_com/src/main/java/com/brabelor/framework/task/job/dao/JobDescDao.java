/*
 * Stores and reads scheduled job records through JDBC, using the pool, SQL builder and name
 * resolver held by GeneralDao. Each write borrows a connection, turns off auto-commit, runs its
 * statement, then commits and turns auto-commit back on. The state-update writes also rewrite the
 * job's exception rows inside the same transaction. Reads take the builder's base select text,
 * append a WHERE clause, map each row to a JobDesc, attach a task description and rebuild the
 * job's exception text. Exception text is stored one line per row, split on CRLF and numbered in
 * order, and joined back with CRLF when read.
 */
package com.brabelor.framework.task.job.dao;

import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedule.TaskScheduler;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.util.TaskUtil.JobState;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.task.taskdesc.dao.TaskDescColumnName;
import com.brabelor.framework.task.taskdesc.dao.TaskDescDao;
import com.brabelor.framework.task.taskdesc.dao.TaskDescSqlBuilder;
import com.brabelor.framework.task.taskdesc.dao.TaskDescTable;
import com.brabelor.framework.util.IDGenerator;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO for job rows. The state-update methods cast the inherited sqlbuilder to JobDescSqlBuilder,
 * so the builder passed in must be of that type for them to work.
 */
public class JobDescDao extends GeneralDao {

    /**
     * Hands the resolver to GeneralDao. Every column name below comes from the inherited
     * dbNameResolver, which maps JobDescColumnName keys to the real column names.
     */
    public JobDescDao(DbPool pool, SQLBuilder builder, DBNameResolver dbNameResolver){
        super(pool, builder, dbNameResolver);
    }

    public JobDescDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }
    
    
    /**
     * 更新调度执行人
     * @param executeId
     * @param executeUser
     */
    public void updateJobExecuteUser(String executeId, String executeUser){
    	
    	// Sets the user code on every row whose execute operation code equals executeId. Several
    	// rows may change, and matching none is not an error.
    	Connection conn = null;
        PreparedStatement st = null;
        boolean bTrans = false;
        String sql = "";

        try {
            conn = loadNewConnection();
            // bTrans starts false, so this call turns auto-commit off. It then becomes true to
            // mark that a transaction is open until the commit path finishes.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            sql = "UPDATE T_T_JOB SET C_USER_CODE=? WHERE C_EXECUTE_OPER_CODE=?";
			st = conn.prepareStatement(sql);
			st.setString(1,executeUser);
			st.setString(2,executeId);
			st.executeUpdate();
            conn.commit();
            // At this point bTrans is still true, so auto-commit is turned back on. Clearing the
            // flag afterwards means endTransFinal in finally receives false after a successful
            // commit.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
           // This method has no throws clause yet throws DataAccessException, so that exception is
           // unchecked. Callers are not forced to catch it.
           throw new DataAccessException("更新任务作业失败：", ex);
        } finally {

           this.closeStatementFinal(st);
            
           // bTrans reaches endTransFinal as true only when a failure happened after auto-commit
           // was turned off and before the commit path completed.
           this.endTransFinal(conn,bTrans);
           this.releaseConnection(conn);
          
      
         
        }
    }
	

    /**
     * 插入任务信息。
     * @param job 任务对象
     * @throws DataAccessException 
     */
    public void insert(JobDesc job) throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        boolean bTrans = false;
        String sql = "";

        try {
            conn = loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // The thirteen bound positions below must match the column order of the builder's
            // insert SQL. Reordering either side silently stores values in the wrong columns.
            sql = sqlbuilder.buildInsertSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, job.getId());
			st.setString(2, job.getTaskDesc().getId());
			st.setString(3, job.getExState().toString());
            // A missing execution date is stored as SQL NULL rather than raising an error.
            if(job.getExeDate() == null){
            	
                st.setTimestamp(4, null);
            } else {
                st.setTimestamp(4, new Timestamp(
                        job.getExeDate().getTime()));
            }
			st.setString(5, job.getRsState().toString());
            // When no job date is set, the insert time is used instead, so the stored job date is
            // never empty.
            st.setTimestamp(6, job.getJobDate() == null ? new Timestamp(
                    System.currentTimeMillis()) : new Timestamp(job
                    .getJobDate().getTime()));
            // The job's own user id wins. Only when it is null does the owning task description's
            // user id get stored.
            st.setString(7,job.getUserId()==null?job.getTaskDesc()
                    .getUserId():job.getUserId());
			st.setString(8, job.getExeOperCode());
			st.setString(9, job.getC_EXEC_TYPE());
			
			// Both business dates are dereferenced without a check, so they must be set. They are
			// bound as SQL DATE values, not timestamps.
			st.setDate(10, new Date(job.getD_BIZ_START_TIME().getTime()));
			st.setDate(11, new Date(job.getD_BIZ_END_TIME().getTime()));
            st.setString(12, job.getC_SCHEDULER_ID());
            st.setString(13, job.getC_START_TIME());
			
            // The row and the commit below form one transaction on a connection that is not shared
            // with other calls.
            st.executeUpdate();

            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
           throw new DataAccessException("保存任务作业失败：", ex);
        } finally {

           // Cleanup order is fixed: the statement is closed first, then the transaction is ended,
           // then the connection goes back to the pool.
           this.closeStatementFinal(st);
            
           this.endTransFinal(conn,bTrans);
           this.releaseConnection(conn);
          
      
         
        }
    }

    /**
     * 删除任务作业信息
     * @param job 任务作业对象
     * @throws DataAccessException 
     */
    public void delete(JobDesc job) throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        boolean bTrans = false;
        String sql = "";

        try {
            conn = loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // The builder's delete statement takes one parameter, and it receives the owning task
            // description's id rather than the job's own id.
            sql = sqlbuilder.buildDeleteSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, job.getTaskDesc().getId());
			
            st.executeUpdate();

            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
           throw new DataAccessException("删除任务作业失败：", ex);
        } finally {

           this.closeStatementFinal(st);
            
           this.endTransFinal(conn,bTrans);
           this.releaseConnection(conn);
          
      
         
        }
    }

    /**
     * 更新任务作业信息。
     * @param job 任务对象
     */
    public void update(JobDesc job) throws DataAccessException {
         Connection conn = null;
        PreparedStatement st = null;
        boolean bTrans = false;
        String sql = "";

        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // 取得更新SQL
            sql = sqlbuilder.buildUpdateSql(dbNameResolver);
            // 预编译
            st = conn.prepareStatement(sql);
            // 设置参数值
            st.setString(1, job.getTaskDesc().getId());
            // Unlike insert, both the execution date and the job date are dereferenced here, so
            // neither may be null when updating.
            st.setString(2, job.getExState().toString());
            st.setTimestamp(3, new Timestamp(
                    job.getExeDate().getTime()));
            st.setString(4, job.getRsState().toString());
            st.setTimestamp(5, new Timestamp(job.getJobDate()
                    .getTime()));
            // Uses the same user-id fallback as insert: the task description's user id applies
            // only when the job has none.
            st.setString(6,job.getUserId()==null?job.getTaskDesc()
                    .getUserId():job.getUserId());
			st.setString(7, job.getExeOperCode());
            st.setString(8, job.getC_SCHEDULER_ID());
            st.setString(9, job.getC_START_TIME());
			// The job id is bound last, to the final placeholder of the builder's update SQL. It
			// selects the row being rewritten.
			st.setString(10, job.getId());
            st.executeUpdate();

            
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException("更新任务作业失败：", ex);
        } finally {

             this.closeStatementFinal(st);
             this.endTransFinal(conn,bTrans);
            this.releaseConnection(conn);
                  
        }
    }

    /**
     * 更新任务作业信息。
     * @param jobList 任务集合
     * @throws DataAccessException 
     */
    public void update(List<JobDesc> jobList) throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        boolean bTrans = false;
        String sql = "";

        try {
            conn = loadNewConnection();
            // Auto-commit is turned off here, but bTrans stays false through the whole loop. It
            // only changes just before the batch is sent.
            conn.setAutoCommit(bTrans);

            // 取得更新SQL
            sql = sqlbuilder.buildUpdateSql(dbNameResolver);
            // 预编译
            st = conn.prepareStatement(sql);

            // An empty list binds nothing, sends an empty batch and commits with no changes.
            for (int i = 0; i < jobList.size(); i++) {
                JobDesc job = jobList.get(i);
                // 设置参数值
                st.setString(1, job.getTaskDesc().getId());
                // Every job in the list is written with execution state COMPLETED and result state
                // RESULT_FAILED, whatever states the JobDesc objects currently hold.
                st.setString(2, JobState.COMPLETED
                        .toString());
                if(job.getExeDate() == null){
                	st.setTimestamp(3, null);
                } else {
                	st.setTimestamp(3, new Timestamp(
                            job.getExeDate().getTime()));
                }
                st.setString(4, JobState.RESULT_FAILED
                        .toString());
                st.setTimestamp(5, new Timestamp(job.getJobDate()
                        .getTime()));
                // No fallback to the task description's user id here, unlike the single-job
                // update. A null user id is stored as is.
                st.setString(6, job.getUserId());
				st.setString(7, job.getExeOperCode());
				st.setString(8, job.getC_SCHEDULER_ID());
				st.setString(9, job.getC_START_TIME());
				st.setString(10, job.getId());

                // The row is queued only; nothing reaches the database for the job table until
                // executeBatch runs after the loop.
                st.addBatch();

                // Each job's exception text is replaced by a fixed message. Its exception rows are
                // then rewritten at once on the same connection, so those deletes and inserts run
                // before the queued job updates are sent, inside the same uncommitted transaction.
                job.setException("连接中断");
                updateJobException(job, conn);
            }
            // From here bTrans is true, so endTransFinal sees an open transaction only for
            // failures raised by executeBatch or later.
            bTrans = true;
            st.executeBatch();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException("更新任务作业失败：", ex);
        } finally {

        
            this.closeStatementFinal(st);
            
            this.endTransFinal(conn,bTrans);
            this.releaseConnection(conn);
         
        
          
        }
    }

    public void updateResState(JobDesc job) throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        boolean bTrans = false;
        String sql = "";

        try {
            conn = loadNewConnection();
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // Requires the builder to be a JobDescSqlBuilder. Any other builder raises
            // ClassCastException, which the catch below reports as DataAccessException.
            sql = ((JobDescSqlBuilder) sqlbuilder).buildUpdateRsStateSql(dbNameResolver);

            st = conn.prepareStatement(sql);
            // 设置参数值
            st.setString(1, job.getRsState().toString());
            st.setString(2, job.getExState().toString());
			st.setString(3, job.getId());
            st.executeUpdate();
            // Logging happens after the update has run but before the commit, so the logged values
            // describe a change that is not yet committed.
            logger.log("sql：" + sql);
            logger.log("value1：" + job.getRsState().toString());
            logger.log("value2：" + job.getExState().toString());
			logger.log("value3：" + job.getId());
            // The exception rows are rewritten on the same connection before commit. The state
            // change and the new exception lines therefore commit together.
            updateJobException(job, conn);
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
           throw new DataAccessException("更新任务作业失败：", ex);
        } finally {

           this.closeStatementFinal(st);
            
           this.endTransFinal(conn,bTrans);
           this.releaseConnection(conn);
          
      
         
        }
    }

    /**
     * 保存任务异常信息
     * @param desc
     * @param conn
     * @throws DataAccessException 
     */
    private void updateJobException(JobDesc desc, Connection conn) throws DataAccessException {
        String exception = desc.getException();
        // The job's existing exception rows are always removed first. The insert below then
        // rebuilds the full set, so repeated calls never pile up duplicate lines.
        String sql = "delete from t_t_exception where c_job_id=?";
        PreparedStatement st = null;
        try {
          
            st = conn.prepareStatement(sql);
            st.setString(1, desc.getId());
            st.execute();

          
        } catch (Exception ex) {
          throw new DataAccessException("保存任务异常出错："
                  + ex.getMessage(), ex);
        } finally {

          // The delete statement is closed here, but the connection belongs to the caller and is
          // left open and uncommitted.
          this.closeStatementFinal(st);
          
          
      
          
        }
    
       

        // Empty text leaves the job with no exception rows at all after the delete above.
        if (!exception.equalsIgnoreCase("")) {
            // String.split drops trailing empty pieces. For example, "a\r\nb\r\n" yields two
            // lines, "a" and "b", and "a\r\n\r\nb" yields three, "a", "" and "b".
            String[] lines = exception.split("\r\n");
            sql = "insert into t_t_exception values(?,?,?,?)";
           PreparedStatement pst = null;
            try {
                pst = conn.prepareStatement(sql);
              
              
                for (int i = 0; i < lines.length; i++) {
                    // Each line gets a freshly generated row id, the job id, its zero-based
                    // position (used later for ordering) and its text, in that column order.
                    // selectJobException depends on this order when it reads column 4.
                    pst.setString(1, IDGenerator.generatorID());
                    pst.setString(2, desc.getId());
                    pst.setInt(3, i);
                    pst.setString(4, lines[i]);
                    pst.addBatch();
                }
                // All lines go in one batch on the caller's connection. Clearing the batch
                // afterwards leaves the statement empty before it is closed.
                pst.executeBatch();
                pst.clearBatch();
            } catch (Exception ex) {
                throw new DataAccessException("保存任务异常出错："
                        + ex.getMessage(), ex);
            } finally {
               this.closeStatementFinal(pst);
               
              
           
              
            }
            
           
        }
    }

    /**
     * 按任务作业id查询内容。
     * @param jobDesc 任务作业对象
     * @throws DataAccessException 
     */
    public JobDesc selectById(JobDesc jobDesc) throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        StringBuilder sql = null;
        ResultSet rs = null;
        JobDesc job = null;

        try {
            conn = loadNewConnection();
            // The builder's base select is extended with an id filter, so its text must end where
            // a WHERE clause can be appended.
            sql = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));
            sql.append(" WHERE ");
            sql.append(dbNameResolver.getColumnName(JobDescColumnName.id));
            sql.append("=?");

            st = conn.prepareStatement(sql.toString());
            st.setString(1, jobDesc.getId());
            rs = st.executeQuery();
            // Only the first matching row is read. When nothing matches, the method returns null
            // rather than an empty JobDesc.
            if (rs.next()) {
                job = new JobDesc();
                job.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
                job.setExState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
                // The Timestamp is stored directly; it is a subclass of java.util.Date, so no
                // conversion is needed.
                job.setExeDate(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.exeDate)));
                job.setRsState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
                // The job date column is dereferenced without a check, so a row with a NULL job
                // date ends up reported as DataAccessException.
                job.setJobDate(new java.util.Date(rs.getTimestamp(
                        dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
                job.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));
                

                TaskMeta task = new TaskMeta();
                task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
                // A new TaskDescDao shares this DAO's pool and resolver. The first task
                // description found is attached; if none is found, the job's task description
                // stays unset.
                TaskDescDao taskDao = new TaskDescDao(pool, new TaskDescSqlBuilder(), dbNameResolver);
                List<TaskMeta> list = taskDao.selectByDesc(task);
                if (list.size() > 0) {
                    job.setTaskDesc(list.get(0));
                }
                // Exception lines are read on this method's own connection while the outer result
                // set is still open.
                String ex = selectJobException(job, conn);
                job.setException(ex);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询数据失败", ex);
        } finally {
        
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(st);
            this.releaseConnection(conn);
        }

        return job;
    }

    /**
     * 按调度的属性查询任务作业配置信息。
     * @param whereEx 任务描述对象
     * @throws DataAccessException 
     */
    public <S extends BaseBean> List<JobDesc> select(JobDesc whereEx) throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        StringBuilder sql = null;
        ResultSet rs = null;
        List<JobDesc> jobs = new ArrayList<JobDesc>();

        try {
            conn = loadNewConnection();
            sql = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));
            sql.append(" WHERE ");
            // Filters on the task description column, so whereEx must carry a task description
            // with an id. Every job of that task is returned.
            sql.append(dbNameResolver.getColumnName(JobDescColumnName.taskDesc));
            sql.append("=?");

            st = conn.prepareStatement(sql.toString());
            st.setString(1, whereEx.getTaskDesc().getId());

            rs = st.executeQuery();

            while (rs.next()) {
                JobDesc job = new JobDesc();
                TaskMeta task = new TaskMeta();
                task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
                // The task description lookup runs once per row, so a task with N jobs costs N
                // extra queries for the same task.
                TaskDescDao taskDao = new TaskDescDao(pool, new TaskDescSqlBuilder(), dbNameResolver);
                List<TaskMeta> list = taskDao.selectByDesc(task);
                if (list.size() > 0) {
                    job.setTaskDesc(list.get(0));
                }

                job.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
                job.setExState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
                job.setExeDate(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.exeDate)));
                job.setRsState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
                job.setJobDate(new java.util.Date(rs.getTimestamp(
                        dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
                job.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));
                String ex = selectJobException(job, conn);
                job.setException(ex);
                jobs.add(job);
            }
        } catch (Exception ex) {
          throw new DataAccessException("查询数据失败", ex);
        } finally {
      
         
           this.closeResultSetFinal(rs);
           this.closeStatementFinal(st);
           this.releaseConnection(conn);
        }

        return jobs;

    }

    /**
     * 由JobDesc组装的完整的查询。
     * @return JobDesc集合
     * @throws DataAccessException 
     */
    public <S extends BaseBean> List<JobDesc> selectAll() throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        StringBuilder sql = null;
        ResultSet rs = null;
        List<JobDesc> jobs = new ArrayList<JobDesc>();

        try {
            conn = loadNewConnection();

            sql = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));

            st = conn.prepareStatement(sql.toString());

            rs = st.executeQuery();

            while (rs.next()) {
                JobDesc job = new JobDesc();
                TaskMeta task = new TaskMeta();
                // Here the job gets a TaskMeta that carries only the id, with no lookup. Callers
                // needing the full task description must load it themselves.
                task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
                job.setTaskDesc(task);
                job.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
                job.setExState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
                // A NULL execution date stays null; otherwise the Timestamp is copied into a plain
                // java.util.Date.
                if(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.exeDate)) == null){
                	job.setExeDate(null);
                } else {
                	job.setExeDate(new java.util.Date(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.exeDate))
                            .getTime()));
                }
                job.setRsState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
                job.setJobDate(new java.util.Date(rs.getTimestamp(
                        dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
                job.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));
                String ex = selectJobException(job, conn);
                job.setException(ex);

                jobs.add(job);
            }
        } catch (Exception ex) {
          throw new DataAccessException("查询数据失败", ex);
        } finally {
      
         
          this.closeResultSetFinal(rs);
          this.closeStatementFinal(st);
          this.releaseConnection(conn);
        }

        return jobs;
    }
    
    /**
     * 由JobDesc组装的完整的为空的结果查询。
     * @return JobDesc集合
     * @throws DataAccessException 
     */
    public <S extends BaseBean> List<JobDesc> selectAllResultNull() throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        StringBuilder sql = null;
        ResultSet rs = null;
        List<JobDesc> jobs = new ArrayList<JobDesc>();

        try {
            conn = loadNewConnection();

            sql = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));
            // Keeps only jobs whose result state column holds the text of RESULT_NULL.
            sql.append(" where ").append(dbNameResolver.getColumnName(JobDescColumnName.rsState)).append(" = ? ");

            st = conn.prepareStatement(sql.toString());
            st.setString(1, JobState.RESULT_NULL.toString());
            rs = st.executeQuery();

            while (rs.next()) {
                JobDesc job = new JobDesc();
                TaskMeta task = new TaskMeta();
                task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
                job.setTaskDesc(task);
                job.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
                job.setExState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
                Timestamp exeDate = rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.exeDate));
                // Same NULL handling as selectAll: a missing execution date stays null instead of
                // raising an error.
                job.setExeDate(exeDate == null ? null : new java.util.Date(exeDate.getTime()));
                job.setRsState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
                job.setJobDate(new java.util.Date(rs.getTimestamp(
                        dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
                job.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));
                String ex = selectJobException(job, conn);
                job.setException(ex);

                jobs.add(job);
            }
        } catch (Exception ex) {
          throw new DataAccessException("查询数据失败", ex);
        } finally {

          this.closeResultSetFinal(rs);
          this.closeStatementFinal(st);
          this.releaseConnection(conn);
        }

        return jobs;
    }

    /**
     * 查询一段时间的全部Schedule
     * @param startDate
     * @param endDate
     * @return
     * @throws DataAccessException 
     */
    public List<JobDesc> select(java.util.Date startDate,
            java.util.Date endDate, String sysId) throws DataAccessException {
        Connection conn = null;
        PreparedStatement st = null;
        List<JobDesc> jobs = new ArrayList<JobDesc>();
        // Schedulers already held in memory by the TaskHolder singleton are used to fill in task
        // descriptions without querying the database.
        TaskHolder holder = TaskHolder.getInstance();

        ResultSet rs = null;
        boolean trans = false;
        try {

            // Takes a connection straight from the pool rather than through loadNewConnection. It
            // is still released with releaseConnection in finally.
            conn = pool.getConnection();
            conn.setAutoCommit(trans);

            // 拼出SQL
            StringBuilder sql = new StringBuilder(sqlbuilder
                    .buildSelectSql(dbNameResolver));
            // The join assumes the builder's select names the job table with alias "a". The task
            // description table is added as "b" and matched on the job's task description column.
            sql.append(" , ");
            sql.append(dbNameResolver.getTableName(TaskDescTable.TaskDesc)).append(" b ");
            sql.append(" WHERE a.");
            sql.append(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)).append(
                    " = b.");
            sql.append(dbNameResolver.getColumnName(TaskDescColumnName.id)).append(
                    " and b.");
            sql.append(dbNameResolver.getColumnName(TaskDescColumnName.sysCode)).append(
                    " = ? ");
            sql.append(" and ");
            // The job date is cut to its calendar day before the range test, so both bounds are
            // inclusive whole days. A job at 23:30 on the end date still matches even though its
            // time is later than a midnight end bound.
            sql.append("to_date(to_char(").append(dbNameResolver.getColumnName(JobDescColumnName.jobDate));
            sql.append(",'yyyy-MM-dd'),'yyyy-MM-dd') ");
            sql.append(" between ? and ?");
            

            st = conn.prepareStatement(sql.toString());
            st.setString(1, sysId);
            // The Date bounds are converted by DbFun.sqlDate before being bound as SQL DATE
            // values.
            st.setDate(2, DbFun.sqlDate(startDate));
            st.setDate(3, DbFun.sqlDate(endDate));

            rs = st.executeQuery();

            while (rs.next()) {

                JobDesc desc = new JobDesc();
                desc.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
                // The task description id doubles as the scheduler key in TaskHolder. The
                // execution date is not read in this method, so it stays unset on each result.
                String schedulerID = rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc));
                desc.setExState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
                desc.setJobDate(new java.util.Date(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
                desc.setRsState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
                desc.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));

                // A live scheduler's description takes priority. The database lookup runs only
                // when no scheduler is registered under that id.
                TaskScheduler scheduler = holder.getScheduler(schedulerID);

                if (scheduler != null) {
                    desc.setTaskDesc(scheduler.getDesc());
                } else {
                    TaskMeta task = new TaskMeta();
                    task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
                    TaskDescDao taskDao = new TaskDescDao(pool, new TaskDescSqlBuilder(), dbNameResolver);
                    List<TaskMeta> list = taskDao.selectByDesc(task);
                    if (list.size() > 0) {
                        desc.setTaskDesc(list.get(0));
                    }
                }
                String ex = selectJobException(desc, conn);
                desc.setException(ex);

                jobs.add(desc);
            }

            // The commit ends the read transaction. trans is then set true only to turn
            // auto-commit back on, and false again so nothing else reads it as an open
            // transaction.
            conn.commit();
            trans = true;
            conn.setAutoCommit(trans);
            trans = false;

        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
         
           
            
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(st);
            this.releaseConnection(conn);
            

        }

        return jobs;
    }
    
    
    public List<JobDesc> selectByType(java.util.Date startDate,
            java.util.Date endDate, TaskType type) {
        Connection conn = null;
        PreparedStatement st = null;
        List<JobDesc> jobs = new ArrayList<JobDesc>();
        TaskHolder holder = TaskHolder.getInstance();

        ResultSet rs = null;

        try {

            // Unlike the sysId variant, auto-commit is left unchanged and nothing is committed.
            conn = pool.getConnection();

            // 拼出SQL
            StringBuilder sql = new StringBuilder(sqlbuilder
                    .buildSelectSql(dbNameResolver));
            sql.append(" , ");
            sql.append(dbNameResolver.getTableName(TaskDescTable.TaskDesc)).append(" b ");
            sql.append(" WHERE a.");
            sql.append(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)).append(
                    " = b.");
            sql.append(dbNameResolver.getColumnName(TaskDescColumnName.id)).append(
                    " and b.");
            // Filters on the task description's type column instead of its system code. The same
            // alias and whole-day date-range rules apply.
            sql.append(dbNameResolver.getColumnName(TaskDescColumnName.type)).append(
                    " = ? ");
            sql.append(" and ");
            sql.append("to_date(to_char(").append(dbNameResolver.getColumnName(JobDescColumnName.jobDate));
            sql.append(",'yyyy-MM-dd'),'yyyy-MM-dd') ");
            sql.append(" between ? and ?");
            

            st = conn.prepareStatement(sql.toString());
            // The task type is bound by its integer value(), so the type column must hold those
            // numbers.
            st.setInt(1, type.value());
            st.setDate(2, DbFun.sqlDate(startDate));
            st.setDate(3, DbFun.sqlDate(endDate));

            rs = st.executeQuery();

            while (rs.next()) {

                JobDesc desc = new JobDesc();
                desc.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
                String schedulerID = rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc));
                desc.setExState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
                desc.setJobDate(new java.util.Date(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
                desc.setRsState(JobState.forValue(rs
                        .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
                desc.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));

                TaskScheduler scheduler = holder.getScheduler(schedulerID);

                if (scheduler != null) {
                    desc.setTaskDesc(scheduler.getDesc());
                } else {
                    TaskMeta task = new TaskMeta();
                    task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
                    TaskDescDao taskDao = new TaskDescDao(pool, new TaskDescSqlBuilder(), dbNameResolver);
                    List<TaskMeta> list = taskDao.selectByDesc(task);
                    if (list.size() > 0) {
                        desc.setTaskDesc(list.get(0));
                    }
                }
                String ex = selectJobException(desc, conn);
                desc.setException(ex);

                jobs.add(desc);
            }


        } catch (Exception ex) {
            throw new DataAccessException(ex);
        } finally {
         
           
            
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(st);
            this.releaseConnection(conn);
            

        }

        return jobs;
    }

    /**
     * 查询JOB异常信息
     * @param job
     * @param conn
     * @return
     * @throws DataAccessException 
     */
    private String selectJobException(JobDesc job, Connection conn) throws DataAccessException {
        // Lines come back in the order of their stored sequence numbers, which reproduces the
        // split order used by updateJobException.
        String sql = "select * from t_t_exception where c_job_id=? order by n_order asc";
        PreparedStatement st = null;
        ResultSet rs = null;
        StringBuffer sb = new StringBuffer();
        
        try {
            st = conn.prepareStatement(sql);
            st.setString(1, job.getId());
            rs = st.executeQuery();
            
            while (rs.next()) {
                // Column 4 is the line text in the insert order of updateJobException. Every line,
                // including the last, gets CRLF appended: rows "a" and "b" give "a\r\nb\r\n", and
                // no rows give "".
                sb.append(rs.getString(4)).append("\r\n");
            }

          
        } catch (Exception ex) {
           throw new DataAccessException("查询JOB异常信息出错："
                   + ex.getMessage(), ex);
        } finally {

           this.closeResultSetFinal(rs);
           this.closeStatementFinal(st);
        
           
          
        }
 
       

        return sb.toString();
    }

    /**
     * The property descriptors are ignored; a row is read as by the form without them.
     */
    @Override
    public BasePojo setResultSet(ResultSetTools rsTools, ResultSet rs, Class clazz,
            PropertyDescriptor[] props) throws Exception {
        return setResultSet(rsTools, rs, clazz);
    }

    /**
     * Builds one JobDesc from the current row of a result set owned by the caller. It does not
     * advance or close that result set.
     */
    @Override
    public BasePojo setResultSet(ResultSetTools rsTools, ResultSet rs, Class clazz)
            throws Exception {
        JobDesc job = new JobDesc();
        job.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
        // The execution state is parsed with JobState.valueOf, while the other readers use
        // forValue, so the stored text must be in the form valueOf accepts.
        job.setExState(JobState.valueOf(rs
                .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
        job.setExeDate(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.exeDate)));
        job.setRsState(JobState.forValue(rs
                .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
        job.setJobDate(new java.util.Date(rs.getTimestamp(
                dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
        job.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));
        
        TaskMeta task = new TaskMeta();
        
        
        // A separate connection is taken for the task description and exception lookups. It is
        // released in finally even if a lookup fails, and it does not touch the caller's result
        // set.
        Connection conn = loadNewConnection();
        try{
        task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
        TaskDescDao taskDao = new TaskDescDao(pool, new TaskDescSqlBuilder(), dbNameResolver);
        // selectTaskDescById runs on the connection opened above instead of opening its own.
        List<TaskMeta> list = taskDao.selectTaskDescById(task, conn);
        if (list.size() > 0) {
            job.setTaskDesc(list.get(0));
        }
        job.setException(selectJobException(job, conn));
        }  finally{
        	releaseConnection(conn);
        }
        return job;
    }
    
      /**
       *  根据执行编码查询任务特定信息
       * @param execCode
       * @return
     * @throws DataAccessException 
       */
      public JobDesc queryJobDescStateByExecCode(String execCode) {
          Connection conn = null;
          PreparedStatement st = null;
          StringBuilder sql = null;
          ResultSet rs = null;
          JobDesc job = null;

          try {
              conn = loadNewConnection();
              sql = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));
              sql.append(" WHERE ");
              // Looks a job up by its execute operation code, the same key used by
              // updateJobExecuteUser and the two status checks below.
              sql.append(dbNameResolver.getColumnName(JobDescColumnName.exeOperCode));
              sql.append("=?");

              st = conn.prepareStatement(sql.toString());
              st.setString(1, execCode);
              rs = st.executeQuery();
              // Only the first row is used, and null is returned when no job has this code.
              // DataAccessException is unchecked, so there is no throws clause.
              if (rs.next()) {
                  job = new JobDesc();
                  job.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.id)));
                  job.setExState(JobState.forValue(rs
                          .getString(dbNameResolver.getColumnName(JobDescColumnName.exState))));
                  job.setExeDate(rs.getTimestamp(dbNameResolver.getColumnName(JobDescColumnName.exeDate)));
                  job.setRsState(JobState.forValue(rs
                          .getString(dbNameResolver.getColumnName(JobDescColumnName.rsState))));
                  job.setJobDate(new java.util.Date(rs.getTimestamp(
                          dbNameResolver.getColumnName(JobDescColumnName.jobDate)).getTime()));
                  job.setUserId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.userId)));

                  TaskMeta task = new TaskMeta();
                  task.setId(rs.getString(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)));
                  TaskDescDao taskDao = new TaskDescDao(pool, new TaskDescSqlBuilder(), dbNameResolver);
                  List<TaskMeta> list = taskDao.selectByDesc(task);
                  if (list.size() > 0) {
                      job.setTaskDesc(list.get(0));
                  }
                  String ex = selectJobException(job, conn);
                  job.setException(ex);
              }
          } catch (Exception ex) {
       throw new DataAccessException("查询数据失败", ex);
          } finally {

           this.closeResultSetFinal(rs);
         this.closeStatementFinal(st);
          this.releaseConnection(conn);
          }

          return job;
      }
      
      public void updateResStateAndRemark(JobDesc job) {
          Connection conn = null;
          PreparedStatement st = null;
          boolean bTrans = false;
          String sql = "";

          try {
              conn = loadNewConnection();
              conn.setAutoCommit(bTrans);
              bTrans = true;
              // Needs the JobDescSqlBuilder cast just like updateResState. This variant also
              // writes remarks and a modification time.
              sql = ((JobDescSqlBuilder) sqlbuilder).buildUpdateRsStateAndRemarkSql(dbNameResolver);

              st = conn.prepareStatement(sql);
              // 设置参数值
              st.setString(1, job.getRsState().toString());
              st.setString(2, job.getExState().toString());
              st.setString(3, job.getC_REMARKS());
              // The time is bound as text in the form yyyy-MM-dd HH:mm:ss, taken from the
              // application clock rather than the database. Placeholder order is result state,
              // execution state, remarks, this time, then job id.
              st.setString(4, DateUtil.dateToString(new java.util.Date(),"yyyy-MM-dd HH:mm:ss"));
              st.setString(5, job.getId());
              st.executeUpdate();
              logger.log("sql：" + sql);
              logger.log("value1：" + job.getRsState().toString());
              logger.log("value2：" + job.getExState().toString());
              // getC_REMARKS() may be null here. This runs after the update and before the
              // commit, so an exception at this point aborts the commit.
              logger.log("value3：" + job.getC_REMARKS());
              logger.log("value4：" + job.getId());
              // As in updateResState, the exception rows are rewritten before commit, so they
              // commit together with the state and remarks.
              updateJobException(job, conn);
              conn.commit();
              conn.setAutoCommit(bTrans);
              bTrans = false;
          } catch (Exception ex) {
    throw new DataAccessException("更新任务作业失败：", ex);
          } finally {

         this.closeStatementFinal(st);
          this.endTransFinal(conn,bTrans);
          this.releaseConnection(conn);
      
          }
      }

      
      /**
       * 根据执行ID查询调度是否完成
       */
      public String isManualSchedulerCompleted(String executeId){
    	  
          Connection conn = null;
          PreparedStatement st = null;
          ResultSet rs = null;
          
          // Returns the strings "true" or "false" instead of a boolean. It stays "false" when no
          // row matches.
          String isComplete = "false";
    	  
    	  try {
              conn = loadNewConnection();
              
              String sql = "select t.C_EXECUTE from T_T_JOB t where t.c_Execute_Oper_Code = ?";
              
              st = conn.prepareStatement(sql);
              st.setString(1, executeId);
              
              rs = st.executeQuery();
              
              // Only the first row for this execute id is checked.
              if(rs.next()){
            	 
            	  String c_EXECUTE = rs.getString("C_EXECUTE");
            	  
            	  // The check ignores case: "COMPLETED" and "completed" both give "true". Any
            	  // other value or a NULL column gives "false".
            	  if("COMPLETED".equalsIgnoreCase(c_EXECUTE)) {
            		  isComplete = "true";
            	  }
              }
              
          }catch (Exception ex) {
              throw new DataAccessException("根据执行ID查询调度是否完成失败：", ex);
          } finally {
              this.closeResultSetFinal(rs);
              this.closeStatementFinal(st);
              this.releaseConnection(conn);
          }
    	  
		return isComplete;
    	  
      }
      
      

      /**
       * 根据执行ID查询该次调度是否正在执行中
       */
      public String isPlanScheduling(String executeId){
    	  
          Connection conn = null;
          PreparedStatement st = null;
          ResultSet rs = null;
          
          // Same query as isManualSchedulerCompleted, but only whether a row exists matters here.
          String isScheduling = "false";
    	  
    	  try {
              conn = loadNewConnection();
              
              String sql = "select t.C_EXECUTE from T_T_JOB t where t.c_Execute_Oper_Code = ?";
              
              st = conn.prepareStatement(sql);
              st.setString(1, executeId);
              
              rs = st.executeQuery();
              
              // Any row for this execute id counts, whatever its execution state. A completed job
              // therefore also yields "true".
              if(rs.next()){
            	  isScheduling = "true";
              }
              
          }catch (Exception ex) {
              throw new DataAccessException("根据执行ID查询该次调度是否正在执行出错：", ex);
          } finally {

              this.closeResultSetFinal(rs);
              this.closeStatementFinal(st);
              this.releaseConnection(conn);
          }
    	  
		return isScheduling;
    	  
      }

}
