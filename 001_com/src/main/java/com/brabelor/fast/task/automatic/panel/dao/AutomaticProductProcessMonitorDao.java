/*
 * Gathers figures for a per-user port monitoring panel: task totals, running and completed tasks,
 * and success, fail and warning counts per task node, for processes started per port (n_start_type
 * 1) and single-instance processes (n_start_type 0). The extract methods insert the newest
 * non-STOP process instance per process into r_automatic_inst_monitor through a connection the
 * caller supplies. The query methods that take a connection read that table, so they see only rows
 * an earlier extract inserted and that are visible on that connection. Methods without a
 * connection parameter open and release their own. Each database method logs and swallows
 * SQLException, so a failure yields an empty list, a blank pojo or 0.
 */
package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductProcessPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskProcessStatistics;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods that take a Connection never commit, roll back or close it, so the caller decides the
 * transaction boundary.
 */
public class AutomaticProductProcessMonitorDao extends GeneralDao {
	/**
	 * 构造函数
	 * @param pool  数据库连接池
	 * @param builder SQLBuilder
	 */
	public AutomaticProductProcessMonitorDao(DbPool pool, SQLBuilder builder) {
		super(pool, builder);
	}

	/***
	 * 统计各个端口的总任务数
	 * @return 结果集合
	 */
	public List<ProductProcessPojo> queryTotalTaskOthers() {
		// Returns one pojo per configured port, with only the port code and total task count set.
		List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
		// The z union adds port rows from T_T_AUTO_PROCESS_DIMENSION (data type '1', select value
		// reused as bind data) to the rows in R_AUTOMATIC_INST_PORT_MONITOR. Tasks are counted
		// only for processes with N_LATERST_FLAG 0, n_deploy_state 1 and n_start_type 1 whose port
		// the current user configured. The count is of join rows, so a process bound to two ports
		// adds its tasks to both.
		StringBuffer sql = new StringBuffer(" with z AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' ")
				.append(" union select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR) ")
				.append(" select  z.c_select_value, f.c_port_name,count(1) totalCount from z, t_t_auto_process_task a,t_s_wf_process_info b,v_t_automatic_node_task c  ,T_S_WS_CONFIG_PARAM d,t_t_auto_process e,T_P_AB_PORT f ")
				.append(" where a.c_process_code = z.c_process_code and a.c_process_code = b.C_PROCESS_CODE and  c.c_item_id = a.c_task_code  and z.c_select_value = d.c_select_value and z.c_select_value = f.c_port_code ")
				.append(" and d.C_PANEL_CODE = 'ProductProcessMonitorWorkSpace' and d.C_PARAM_CODE = 'Port' and  d.C_USER_CODE = ? ")
				.append(" and a.c_process_code = e.c_process_code and e.n_start_type = 1 and e.N_LATERST_FLAG = 0 and b.n_deploy_state = 1 and z.c_data_type = '1' ")
				.append(" group by z.c_select_value, f.c_port_name ");
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// A fresh connection that is owned here and released in finally, separate from any
			// caller transaction.
			conn = this.loadNewConnection();
			//关闭自动提交
			//默认情况下autoCommit是true，从池中取出的也是这种状态（连接池中的连接），
			// 为true时ps会自动将其中包含的sql语句作为一个事务进行提交。
			conn.setAutoCommit(false);
			// Runs on the same uncommitted connection before the select, so rows it writes are
			// visible to the query that follows.
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, true, true, null, true);

			ps = conn.prepareStatement(sql.toString());
			// The only placeholder is the current user code, which limits the result to that
			// user's panel configuration.
			ps.setString(1, YssContextFactory.getInstance().getUserCode());
			rs = ps.executeQuery();
			while(rs.next()){
				ProductProcessPojo objProductProcessPojo = new ProductProcessPojo();
				objProductProcessPojo.setPortCode(rs.getString("c_select_value"));
				objProductProcessPojo.setTotalTaskCount(rs.getInt("totalCount"));
				results.add(objProductProcessPojo);
			}
			// Commits the helper's writes and switches autocommit back on before finally returns
			// the connection to the pool.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (SQLException e) {
			logger.log("extractInstanceData失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	/***
	 * 把各个端口的流程实例按照流程编码分组,并且取日期最新一天（最近一批），插入到R_AUTOMATIC_INST_MONITOR表中
	 * @return 插入的记录数
	 */
	public int extractInstanceDataByDate(Connection conn, String bizDate, String exeDate) {
		int iResult = 0;
		// With neither date given there is nothing to filter by, so it returns 0 and inserts
		// nothing.
		if(StringUtil.IsNullOrEmpty(exeDate) && StringUtil.IsNullOrEmpty(bizDate)){
			return iResult;
		}
		// row_number partitions by C_PROCESS_CODE_NOVERSION and c_bind_data and orders by
		// c_start_time descending, so id = 1 keeps the newest non-STOP instance for each process
		// and bind value. The instance is kept only if its process is in the user's port-started
		// set and its c_bind_data matches a port the user configured.
		StringBuffer sql = new StringBuffer(" insert into r_automatic_inst_monitor (c_instance_id,c_status,c_process_code,c_bind_data) ")
				.append(" with z AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' ")
				.append(" union select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR) ")
				.append(" select a.c_instance_id,a.c_status,a.c_process_code,c.c_bind_data  from  ")
				.append(" (select * from (select t.*,row_number() over (partition by C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc ) id from t_t_process_instance t where   c_status <> 'STOP'   ");
				// bizDate is compared with c_exec_date and exeDate with C_biz_start_time; each
				// condition is appended only when its value is non-empty, and the bind loop below
				// must keep the same order.
				if(!StringUtil.IsNullOrEmpty(bizDate)){
					sql.append(" and c_exec_date = ? ");
				}
				if(!StringUtil.IsNullOrEmpty(exeDate)){
					sql.append(" and C_biz_start_time = ? ");
				}
				sql.append(" ) b where b.id  = 1) a, ")
				.append(" (select  distinct a.c_process_code   from  z, t_t_auto_process_task a,t_s_wf_process_info b,v_t_automatic_node_task c  ,T_S_WS_CONFIG_PARAM d,t_t_auto_process e  ")
				.append("  where a.c_process_code = a.c_process_code and a.c_process_code = b.C_PROCESS_CODE and  c.c_item_id = a.c_task_code  and z.c_select_value = d.c_select_value   ")
				.append("  and d.C_PANEL_CODE = 'ProductProcessMonitorWorkSpace' and d.C_PARAM_CODE = 'Port'  and d.C_USER_CODE = ? ")
				.append(" and a.c_process_code = e.c_process_code and e.n_start_type = 1 and b.n_deploy_state = 1 and e.N_LATERST_FLAG = 0 and z.c_data_type = '1'   ")
				.append("  ) b, t_t_process_instance c,T_S_WS_CONFIG_PARAM d ")
				.append(" where a.c_process_code = b.c_process_code and a.C_INSTANCE_ID = c.C_INSTANCE_ID and c.c_bind_data = d.c_select_value and d.C_PANEL_CODE = 'ProductProcessMonitorWorkSpace' and d.C_PARAM_CODE = 'Port' and d.C_USER_CODE = ? ");
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			// Placeholder positions shift with the dates given: with only exeDate, it binds at 1
			// and the user code at 2 and 3; with both dates, positions 1 and 2 hold dates and 3
			// and 4 hold the user code.
			int index = 1;
			if(!StringUtil.IsNullOrEmpty(bizDate)){
				ps.setString(index++, bizDate);
			}
			if(!StringUtil.IsNullOrEmpty(exeDate)){
				ps.setString(index++, exeDate);
			}
			// The user code is bound twice: once for the config filter inside the process subquery
			// and once for the outer port filter on the instance's c_bind_data.
			ps.setString(index++, YssContextFactory.getInstance().getUserCode());
			ps.setString(index++, YssContextFactory.getInstance().getUserCode());
			// Returns the number of rows inserted; they stay uncommitted until the caller commits
			// conn.
			iResult = ps.executeUpdate();
		} catch (SQLException e) {
			logger.log("extractInstanceDataByDate失败。", e);
		}finally {
			DbFun.closeStatementFinal(ps);
		}
		return iResult;
	}

	/**
	 * 查询 R_AUTOMATIC_INST_MONITOR ，ACT_HI_TASKINST关联，如果END_TIME_字段为空，任务正在执行
	 *
	 * @description 查询端口运行任务
	 */
	public List<ProductProcessPojo> queryRunningTask(Connection conn) {
		List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
		// Groups rows by port so each port gets one pojo, added to results in the order its first
		// row arrives.
		Map<String, ProductProcessPojo> resultMap = new HashMap<String, ProductProcessPojo>();
		StringBuffer sql = new StringBuffer(" select a.c_bind_data,name_ from r_automatic_inst_monitor a, act_hi_taskinst b,t_t_auto_process_task c ,v_t_automatic_node_task d where a.c_instance_id = b.PROC_INST_ID_ ")
				.append(" and b.proc_def_id_ like c.c_process_code ||'%' and b.task_def_key_=c.c_task_id and c.c_task_code = d.c_item_id  ")
				.append(" and  end_time_ is   null ");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			String port = null;
			while(rs.next()){
				port = rs.getString("c_bind_data");
				ProductProcessPojo ojbProductProcessPojo = null;
				if(resultMap.containsKey(port)){
					ojbProductProcessPojo = resultMap.get(port);
				}else{
					ojbProductProcessPojo = new ProductProcessPojo();
					ojbProductProcessPojo.setPortCode(port);
					resultMap.put(port, ojbProductProcessPojo);
					results.add(ojbProductProcessPojo);
				}
				// Each task name is appended with a trailing comma, so two running tasks A and B
				// add "A,B," to whatever the pojo held; the running count grows by one per row.
				ojbProductProcessPojo.setCurrentTasks(ojbProductProcessPojo.getCurrentTasks() + rs.getString("name_")+",");
				ojbProductProcessPojo.setRunningTaskCount(ojbProductProcessPojo.getRunningTaskCount() + 1);
			}
		} catch (SQLException e) {
			logger.log("queryPortCount失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
		}
		return results;
	}


	/**
	 * 查询 R_AUTOMATIC_INST_MONITOR ，ACT_HI_TASKINST关联，如果END_TIME_字段非空，任务已完成
	 *
	 * @description 查询端口已完成任务
	 */
	public List<ProductProcessPojo> queryCompleteTaskCount(Connection conn) {
		List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
		// Grouped by c_bind_data, so each port yields one row and one pojo; only tasks with a
		// non-null end_time_ are counted.
		StringBuffer sql = new StringBuffer(" select a.c_bind_data,count(1) totalCount from r_automatic_inst_monitor a, act_hi_taskinst b,t_t_auto_process_task c ,v_t_automatic_node_task d where a.c_instance_id = b.PROC_INST_ID_ ")
				.append(" and b.proc_def_id_ like c.c_process_code ||'%' and b.task_def_key_=c.c_task_id and c.c_task_code = d.c_item_id  ")
				.append(" and  end_time_ is not  null group by a.c_bind_data ");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			String port = null;
			while(rs.next()){
				port = rs.getString("c_bind_data");
				ProductProcessPojo ojbProductProcessPojo = new ProductProcessPojo();
				ojbProductProcessPojo.setRunningTaskCount(rs.getInt("totalCount")); //完成数量存放在运行任务数字段中
				ojbProductProcessPojo.setPortCode(port);
				results.add(ojbProductProcessPojo);
			}
		} catch (SQLException e) {
			logger.log("queryPortCount失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
		}
		return results;
	}

	/***
	 * 统计各个端口各个任务成功、失败、警告数量
	 * @return 端口下任务对应数量
	 */
	public List<ProductProcessPojo> queryTaskStatus(Connection conn) {
		List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
		Map<String, ProductProcessPojo> resultMap = new HashMap<String, ProductProcessPojo>();
		// Grouped by port, node id, name and result code, so one task node on one port can return
		// up to one row per result code; the loop folds those rows into a single
		// TaskProcessStatistics.
		StringBuffer sql = new StringBuffer(" select a.c_bind_data,d.n_id,d.name,b.c_result_code,count(1) totalCount from r_automatic_inst_monitor a,t_t_task_exe_result b,t_t_auto_process_task  c, v_t_automatic_node_task d  where a.c_instance_id = b.c_proc_inst_id ")
				.append(" and b.c_process_code = c.c_process_code and b.c_task_id = c.c_task_id and c.c_task_code = d.c_item_id  ")
				.append(" group by  a.c_bind_data,d.n_id,d.name,b.c_result_code ");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			String port = null;
			while(rs.next()){
				port = rs.getString("c_bind_data");
				ProductProcessPojo ojbProductProcessPojo = null;
				// The first row for a port creates its pojo; later rows for that port reuse it
				// through the map.
				if(resultMap.containsKey(port)){
					ojbProductProcessPojo = resultMap.get(port);
				}else{
					ojbProductProcessPojo = new ProductProcessPojo();
					ojbProductProcessPojo.setPortCode(port);
					resultMap.put(port, ojbProductProcessPojo);
					results.add(ojbProductProcessPojo);
				}
				// Entries are added to the list the pojo returns, so the statistics build up
				// inside the pojo itself.
				List<TaskProcessStatistics> listTaskProcessStatistics = ojbProductProcessPojo.getTaskProcessStatistics();
				int n_id = rs.getInt("n_id");
				boolean isFound = false;
				String c_result_code = rs.getString("c_result_code");
				int totalCount = rs.getInt("totalCount");
				// Ids stay unique in the list because an entry is only added when no match is
				// found, so at most one entry matches.
				for(TaskProcessStatistics taskProcessStatistics : listTaskProcessStatistics){
					if(taskProcessStatistics.getId() == n_id){
						//000000 成功
						//100000  失败
						//200000  警告
						if("000000".equals(c_result_code)){
							taskProcessStatistics.setSuccessCount(taskProcessStatistics.getSuccessCount() + totalCount);
						}else if("100000".equals(c_result_code)){
							taskProcessStatistics.setFailCount(taskProcessStatistics.getFailCount() + totalCount);
						}else if("200000".equals(c_result_code)){
							taskProcessStatistics.setWarnCount(taskProcessStatistics.getWarnCount() + totalCount);
						}
						isFound = true;
					}
				}
				// Example: rows (P1, 7, '000000', 5) then (P1, 7, '100000', 2) create entry 7 with
				// success 5 on the first row and add fail 2 on the second.
				if(!isFound){
					TaskProcessStatistics taskProcessStatistics = new TaskProcessStatistics();
					taskProcessStatistics.setId(n_id);
					taskProcessStatistics.setName(rs.getString("name"));
					//000000 成功
					//100000  失败
					//200000  警告
					if("000000".equals(c_result_code)){
						taskProcessStatistics.setSuccessCount(taskProcessStatistics.getSuccessCount() + totalCount);
					}else if("100000".equals(c_result_code)){
						taskProcessStatistics.setFailCount(taskProcessStatistics.getFailCount() + totalCount);
					}else if("200000".equals(c_result_code)){
						taskProcessStatistics.setWarnCount(taskProcessStatistics.getWarnCount() + totalCount);
					}
					listTaskProcessStatistics.add(taskProcessStatistics);
				}
			}
		} catch (SQLException e) {
			logger.log("queryPortCount失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
		}
		return results;
	}

	/***
	 * 统计各个端口的总任务数
	 * @return 结果集合
	 */
	public List<ProductProcessPojo> queryTotalTaskSingleInst() {
		List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
		// The subquery counts every task of deployed, latest-flag, single-start (n_start_type 0)
		// processes once, with no port split. The cross join with the user's port rows repeats
		// that total per port: 12 tasks and 3 configured ports give three pojos each holding 12.
		StringBuffer sql = new StringBuffer("select T_S_WS_CONFIG_PARAM.c_select_value,totalCount from T_S_WS_CONFIG_PARAM, ")
				.append(" (select count(1) totalCount from t_t_auto_process_task a,t_s_wf_process_info b,v_t_automatic_node_task c,t_t_auto_process d ")
				.append(" where a.c_process_code = b.C_PROCESS_CODE and  c.c_item_id = a.c_task_code and a.c_process_code = d.C_PROCESS_CODE ")
				.append(" and d.n_start_type = 0 and b.n_deploy_state = 1 and d.N_LATERST_FLAG = 0 ")
				.append(")  where T_S_WS_CONFIG_PARAM.C_PANEL_CODE = 'ProductProcessMonitorWorkSpace' and T_S_WS_CONFIG_PARAM.C_PARAM_CODE = 'Port' and  T_S_WS_CONFIG_PARAM.c_user_code = ? ");
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Uses the pool connection in autocommit mode, since this method only reads.
			conn = this.loadNewConnection();
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, YssContextFactory.getInstance().getUserCode());
			rs = ps.executeQuery();
			while(rs.next()){
				ProductProcessPojo objProductProcessPojo = new ProductProcessPojo();
				objProductProcessPojo.setPortCode(rs.getString("c_select_value"));
				objProductProcessPojo.setTotalTaskCount(rs.getInt("totalCount"));
				results.add(objProductProcessPojo);
			}
		} catch (SQLException e) {
			logger.log("extractInstanceData失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	/***
	 * 把各个端口的流程实例按照流程编码分组,并且取日期最新一天（最近一批），插入到R_AUTOMATIC_INST_MONITOR表中
	 * @return 插入的记录数
	 */
	public int extractSingleInstanceDataByDate(Connection conn, String bizDate, String exeDate) {
		int iResult = 0;
		if(StringUtil.IsNullOrEmpty(exeDate) && StringUtil.IsNullOrEmpty(bizDate)){
			return iResult;
		}
		// Unlike the port version, c_bind_data is not inserted and no user or port filter applies.
		// The row_number partition still includes c_bind_data, so one process can insert one
		// instance per distinct bind value.
		StringBuffer sql = new StringBuffer("   insert into r_automatic_inst_monitor (c_instance_id,c_status,c_process_code)  ")
				.append("select a.c_instance_id,a.c_status,a.c_process_code  from   ")
				.append("(select * from (select t.*,row_number() over (partition by C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc) id from t_t_process_instance t where    c_status <> 'STOP' ");
		if(!StringUtil.IsNullOrEmpty(bizDate)){
			sql.append(" and  c_exec_date = ? ");
		}
		if(!StringUtil.IsNullOrEmpty(exeDate)){
			sql.append(" and C_biz_start_time = ? ");
		}
		// Only instances of deployed, latest-flag processes with n_start_type 0 are kept.
		sql.append(") b where b.id  = 1) a,   ")
				.append("(select  distinct a.c_process_code   from t_t_auto_process_task a,t_s_wf_process_info b,v_t_automatic_node_task c,t_t_auto_process d  ")
				.append(" where a.c_process_code = b.C_PROCESS_CODE and  c.c_item_id = a.c_task_code and a.c_process_code = d.C_PROCESS_CODE    ")
				.append("and d.n_start_type = 0 and b.n_deploy_state = 1 and d.N_LATERST_FLAG = 0   ")
				.append(") b  ")
				.append("where a.c_process_code = b.c_process_code      ");
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			// Only date placeholders exist here: with one date given it binds at 1, and with both,
			// bizDate at 1 and exeDate at 2.
			int index = 1;
			if(!StringUtil.IsNullOrEmpty(bizDate)){
				ps.setString(index++, bizDate);
			}
			if(!StringUtil.IsNullOrEmpty(exeDate)){
				ps.setString(index++, exeDate);
			}
			iResult = ps.executeUpdate();
		} catch (SQLException e) {
			logger.log("extractInstanceDataByDate失败。", e);
		}finally {
			DbFun.closeStatementFinal(ps);
		}
		return iResult;
	}

	/**
	 * 查询 R_AUTOMATIC_INST_MONITOR ，ACT_HI_TASKINST关联，如果END_TIME_字段为空，任务正在执行
	 *
	 * @description 查询端口运行任务
	 */
	public ProductProcessPojo querySingleInstRunningTask(Connection conn) {
		ProductProcessPojo ojbProductProcessPojo = new ProductProcessPojo();
		// The select has no filter on c_bind_data or process type, so it covers every row in
		// r_automatic_inst_monitor that this connection can see.
		StringBuffer sql = new StringBuffer(" select name_ from r_automatic_inst_monitor a, act_hi_taskinst b,t_t_auto_process_task c ,v_t_automatic_node_task d where a.c_instance_id = b.PROC_INST_ID_ ")
				.append(" and b.proc_def_id_ like c.c_process_code ||'%' and b.task_def_key_=c.c_task_id and c.c_task_code = d.c_item_id   ")
				.append(" and  end_time_ is   null ");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			while(rs.next()){
				// Same accumulation as the per-port method but into one pojo: a trailing comma
				// after each name and one added to the running count per row.
				ojbProductProcessPojo.setCurrentTasks(ojbProductProcessPojo.getCurrentTasks() + rs.getString("name_")+",");
				ojbProductProcessPojo.setRunningTaskCount(ojbProductProcessPojo.getRunningTaskCount() + 1);
			}
		} catch (SQLException e) {
			logger.log("queryPortCount失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
		}
		return ojbProductProcessPojo;
	}

	/**
	 * 查询 R_AUTOMATIC_INST_MONITOR ，ACT_HI_TASKINST关联，如果END_TIME_字段非空，任务已完成
	 *
	 * @description 查询端口已完成任务
	 */
	public ProductProcessPojo querySingleInstCompleteTaskCount(Connection conn) {
		ProductProcessPojo ojbProductProcessPojo = new ProductProcessPojo();
		// count(1) without group by returns exactly one row, so the loop sets the completed count
		// once, to 0 when nothing matches.
		StringBuffer sql = new StringBuffer(" select count(1) totalResult from r_automatic_inst_monitor a, act_hi_taskinst b,t_t_auto_process_task c ,v_t_automatic_node_task d where a.c_instance_id = b.PROC_INST_ID_ ")
				.append(" and  b.proc_def_id_ like c.c_process_code ||'%' and b.task_def_key_=c.c_task_id and c.c_task_code = d.c_item_id    ")
				.append(" and  end_time_ is not  null ");
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			while(rs.next()){
			 // Here the completed count goes into completeTaskCount, unlike the per-port query.
			 ojbProductProcessPojo.setCompleteTaskCount(rs.getInt("totalResult"));
			}
		} catch (SQLException e) {
			logger.log("queryPortCount失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
		}
		return ojbProductProcessPojo;
	}

	/***
	 * 统计各个任务成功、失败、警告数量
	 * @return 任务对应数量
	 */
	public ProductProcessPojo querySingleInstTaskStatus(Connection conn) {
		ProductProcessPojo ojbProductProcessPojo = new ProductProcessPojo();
		// As in the per-port query, this join also matches on c_process_code. Rows are merged by
		// n_id alone, with no port split.
		StringBuffer sql = new StringBuffer(" select  d.n_id,d.name,b.c_result_code, count(1) totalCount from r_automatic_inst_monitor a,t_t_task_exe_result b,t_t_auto_process_task  c, v_t_automatic_node_task d  where a.c_instance_id = b.c_proc_inst_id ")
				.append(" and b.c_process_code = c.c_process_code  and b.c_task_id = c.c_task_id and c.c_task_code = d.c_item_id  ")
				.append(" group by  d.n_id,d.name,b.c_result_code ");
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			String port = null;
			while(rs.next()){
				// The same merge as the per-port method, with every row folded into this one
				// pojo's list by n_id.
				List<TaskProcessStatistics> listTaskProcessStatistics = ojbProductProcessPojo.getTaskProcessStatistics();
				int n_id = rs.getInt("n_id");
				boolean isFound = false;
				String c_result_code = rs.getString("c_result_code");
				int totalCount = rs.getInt("totalCount");
				for(TaskProcessStatistics taskProcessStatistics : listTaskProcessStatistics){
					if(taskProcessStatistics.getId() == n_id){
						//000000 成功
						//100000  失败
						//200000  警告
						if("000000".equals(c_result_code)){
							taskProcessStatistics.setSuccessCount(taskProcessStatistics.getSuccessCount() + totalCount);
						}else if("100000".equals(c_result_code)){
							taskProcessStatistics.setFailCount(taskProcessStatistics.getFailCount() + totalCount);
						}else if("200000".equals(c_result_code)){
							taskProcessStatistics.setWarnCount(taskProcessStatistics.getWarnCount() + totalCount);
						}
						// As in the per-port loop, an unknown result code marks the entry found
						// without changing any counter.
						isFound = true;
					}
				}
				if(!isFound){
					TaskProcessStatistics taskProcessStatistics = new TaskProcessStatistics();
					taskProcessStatistics.setId(n_id);
					taskProcessStatistics.setName(rs.getString("name"));
					//000000 成功
					//100000  失败
					//200000  警告
					if("000000".equals(c_result_code)){
						taskProcessStatistics.setSuccessCount(taskProcessStatistics.getSuccessCount() + totalCount);
					}else if("100000".equals(c_result_code)){
						taskProcessStatistics.setFailCount(taskProcessStatistics.getFailCount() + totalCount);
					}else if("200000".equals(c_result_code)){
						taskProcessStatistics.setWarnCount(taskProcessStatistics.getWarnCount() + totalCount);
					}
					listTaskProcessStatistics.add(taskProcessStatistics);
				}
			}
		} catch (SQLException e) {
			logger.log("queryPortCount失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
		}
		return ojbProductProcessPojo;
	}

	/**
	 * 获取当前用户配置的端口
	 * @return 端口集合
	 */
	public List<ProductProcessPojo> queryConfigPort() {
		List<ProductProcessPojo> results = new ArrayList<ProductProcessPojo>();
		// Reads the current user's configured port rows; each becomes a pojo with only its port
		// code set.
		StringBuffer sql = new StringBuffer(" select c_port_code from T_S_WS_CONFIG_PARAM a where a.C_PANEL_CODE = 'ProductProcessMonitorWorkSpace' and a.C_PARAM_CODE = 'Port' and a.C_USER_CODE = ? ");
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, YssContextFactory.getInstance().getUserCode());
			rs = ps.executeQuery();
			while(rs.next()){
				ProductProcessPojo objProductProcessPojo = new ProductProcessPojo();
				objProductProcessPojo.setPortCode(rs.getString("c_port_code"));
				results.add(objProductProcessPojo);
			}
		} catch (SQLException e) {
			logger.log("queryConfigPort失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	/**
	 * 获取流程进度环节信息
	 * @return LinkedHashMap<环节编码，环节名称>
	 */
	public HashMap<String,String> queryProgressInfo() {
		// The anonymous LinkedHashMap subclass keeps insertion order, so callers iterate steps "1"
		// to "8" in sequence; a new map is built on each call and no database access happens.
		HashMap<String,String> datas = new LinkedHashMap<String, String>(){{
				put("1", "数据导入");
				put("2", "公共信息处理");
				put("3", "资产数据清算");
				put("4", "资产估值核算");
				put("5", "统计分析");
				put("6", "电子对账");
				put("7", "净值确认");
				put("8", "数据导出");
		}};
		return datas;
	}
}
