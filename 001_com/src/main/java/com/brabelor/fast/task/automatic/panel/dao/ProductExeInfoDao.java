/*
 * Reads and maintains the data for a panel that tracks automated process runs per portCode on an
 * execution date. It covers which ports run which processes, per-column task result states, task
 * detail rows, the panel's column headers and the per-wsCode column configuration. Each public
 * query opens its own connection from the inherited pool, builds a WITH query that starts from
 * deployed processes with n_laterst_flag 0, binds parameters in placeholder order, folds the rows
 * into maps or pojos and closes everything in finally. Column codes link the methods: a header key
 * is the column's C_IDEN, which is the same value the status maps use as column keys and that
 * queryTaskData filters on. Most read methods only log failures and return what they had
 * collected; the column configuration methods and querySuffixColumnData throw DataAccessException
 * instead.
 */
package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.fast.task.automatic.schedule.msghandle.AutoExceptionHandleService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeColSetPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskResultPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>产品执行情况面板的数据访问</p>
 */
public class ProductExeInfoDao extends GeneralDao {

	/**
	 * Hands the pool and SQL builder to GeneralDao, which supplies loadNewConnection,
	 * releaseConnection and the close helpers used below.
	 */
	public ProductExeInfoDao(DbPool dbpool, SQLBuilder sqlBuilder) {
		super(dbpool, sqlBuilder);
	}

	/**
	 * Returns, for each port with automated work on exeDate, the distinct codes of enabled wsCode
	 * columns linked to tasks of that port's processes. It also fills the caller's portProcessMap
	 * with each port's distinct process codes. portProcessMap must be non-null and mutable;
	 * existing entries are extended, not replaced. Ports come both from instances whose
	 * c_biz_start_time equals exeDate and from ports configured for processes with c_subproc_flag
	 * '0', so a port can appear even if nothing ran.
	 */
	public HashMap<String, List<String>> queryAllAutoConfigByExeDate(
			String exeDate, String wsCode,
			HashMap<String, List<String>> portProcessMap) {
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder sb = new StringBuilder();
		// a keeps deployed processes with n_laterst_flag 0 that are start type 1 or flagged as
		// sub-processes; atest merges type-1 dimension values with R_AUTOMATIC_INST_PORT_MONITOR
		// rows; b keeps those of non-sub-processes; c unions the date's instance ports with those
		// configured ports; d, f and e join process tasks to enabled columns through
		// T_T_col_item_link. Placeholder 1 is exeDate, 2 is wsCode.
		sb.append(" with a as ( select * from t_t_auto_process ap where ap.n_laterst_flag=0 and (ap.N_START_TYPE=1 or ap.c_subproc_flag='1') "
				+ "and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=ap.c_process_code)), "
				// 根据维度配置表和手工表生成组合代码
				+ " atest AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type "
				+ " from  T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' union select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR), "
				+ " b as (select * from atest where exists (select 1 from a where a.c_process_code=atest.c_process_code and a.c_subproc_flag='0')), "
				+ " c as "
				+ "(select distinct c_process_code, c_bind_data as portCode from t_t_process_instance tt where c_bind_data is not null "
				+ " and tt.c_biz_start_time=? "
				+ " and exists(select 1 from a where a.c_process_code=tt.c_process_code) union select distinct c_process_code, c_select_value as portCode from b), "
				+ " d as (select * from t_t_auto_process_task apt where exists (select 1 from c where c.c_process_code=apt.c_process_code)), "
				+ " f as (select tl.c_task_col_code,tl.c_item_id from (select * from T_T_task_col_info where c_enable='1' and c_ws_code=? ) col, T_T_col_item_link tl where tl.c_task_col_code=col.c_iden), "
				+ " e as "
				+ "(select f.c_task_col_code, c.portCode, d.c_task_code,D.C_PROCESS_CODE from c,d,f where c.c_process_code=d.c_process_code and d.c_task_code=f.c_item_id) "
				+ " select distinct portCode, c_task_col_code  as colCode,E.C_PROCESS_CODE from e ");

		HashMap<String, List<String>> returnMap = new HashMap<String, List<String>>();
		try {
			conn = this.loadNewConnection();
			// Auto-commit goes off before the helper call, so the helper's work and the query
			// share one transaction on this connection, which ends with the commit after all rows
			// are read.
			conn.setAutoCommit(false);
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn,
					false,false,null, true);
			pst = conn.prepareStatement(sb.toString());
			logger.debug(sb.toString());
			pst.setString(1, exeDate);
			pst.setString(2, wsCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				String portCode = rs.getString("PORTCODE");
				String colCode = rs.getString("COLCODE");
				String processCode = rs.getString("C_PROCESS_CODE");
				// The query is distinct over port, column and process, so one port recurs once per
				// column; the contains check keeps each port's process list free of repeats, in
				// first-seen order.
				if (portProcessMap.containsKey(portCode)) {
					if(!portProcessMap.get(portCode).contains(processCode)){
						portProcessMap.get(portCode).add(processCode);
					}
				} else {
					List<String> tmp = new ArrayList<>();
					tmp.add(processCode);
					portProcessMap.put(portCode, tmp);
				}
				// A port/column pair recurs once per process that uses it, so the contains check
				// keeps each column code once per port.
				if (returnMap.containsKey(portCode)) {
					if (!returnMap.get(portCode).contains(colCode))
						returnMap.get(portCode).add(colCode);
				} else {
					List<String> tmp = new ArrayList<String>();
					tmp.add(colCode);
					returnMap.put(portCode, tmp);
				}
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			// Failures are only logged: the caller gets the columns gathered so far, and
			// portProcessMap may be partly filled.
			logger.error("根据执行日期查询所有自动化的组合及列出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return returnMap;
	}

	/**
	 * Summarises task result codes per port and column for exeDate and wsCode, reduced to one
	 * state per cell. When showBizDate is "true" in any letter case, rows are also split by
	 * c_exec_date: outer keys become port plus "$$" plus exec date, and tempMap (non-null,
	 * mutable) collects each port's distinct exec dates. Otherwise outer keys are plain ports and
	 * tempMap is left alone.
	 */
	public HashMap<String, HashMap<String, String>> queryAllCompleteConfigByExeDate(
			String exeDate,String wsCode, String showBizDate,HashMap<String,List<String>> tempMap) {
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder sb = new StringBuilder();
		sb.append(" with a1 as ( select * from t_t_auto_process ap "
				+ "where ap.n_laterst_flag=0 and (ap.N_START_TYPE=1 or ap.c_subproc_flag='1') and "
				+ "exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=ap.c_process_code)),  ");
		// In date mode the newest instance, by c_start_time descending with rn 1, is kept per bind
		// data, process, exec date and c_full_proc_code; without it, per bind data, process and
		// c_full_proc_code. Instances in status STOP or RESTARTSTOP are skipped in both modes.
		if (!StringUtil.IsNullOrEmpty(showBizDate)&&"true".equalsIgnoreCase(showBizDate))
			sb.append("  a as (select inst.* from (select t.c_bind_data,t.c_process_code,t.c_instance_id,t.c_exec_date, row_number() over(partition by t.c_bind_data,t.c_process_code,t.c_exec_date,t.c_full_proc_code order by t.c_start_time desc ) rn "
					+ "from t_t_process_instance t,a1 where t.c_bind_data is not null  "
					+ "and t.c_biz_start_time=? and t.c_process_code=a1.c_process_code  "
					+ "and t.c_status not in ('RESTARTSTOP','STOP') ) inst where inst.rn=1), ");
		else
			sb.append("  a as (select inst.* from (select t.c_bind_data,t.c_process_code,t.c_instance_id, row_number() over(partition by t.c_bind_data,t.c_process_code,t.c_full_proc_code order by t.c_start_time desc ) rn from "
					+ "t_t_process_instance t,a1 where t.c_bind_data is not null  and t.c_biz_start_time=? "
					+ "and t.c_process_code=a1.c_process_code and t.c_status not in ('RESTARTSTOP','STOP') ) inst where inst.rn=1), ");
		
		// c takes the result rows of the chosen instances, and d limits process tasks to those
		// processes and task ids.
		sb.append(" c as (select tr.* from t_t_task_exe_result tr,a where a.c_instance_id=tr.c_proc_inst_id ), "
				+ " d as (select * from t_t_auto_process_task where c_process_code in (select distinct c_process_code from a ) and c_task_id in (select distinct c_task_id from c)), ");
				// e carries c_exec_date only in date mode, because the final grouping and the key
				// built below need it there.
				if(!StringUtil.IsNullOrEmpty(showBizDate)&&"true".equalsIgnoreCase(showBizDate))
					sb.append("  e as (select a.c_exec_date,a.c_bind_data,d.c_task_code, c.* from a,c,d where a.c_instance_id=c.c_proc_inst_id and c.c_process_code=d.c_process_code and c.c_task_id=d.c_task_id), ");
				else
					sb.append("  e as (select a.c_bind_data,d.c_task_code, c.* from a,c,d where a.c_instance_id=c.c_proc_inst_id and c.c_process_code=d.c_process_code and c.c_task_id=d.c_task_id), ");
				sb.append("  f as (select tl.c_task_col_code,tl.c_item_id from (select * from T_T_task_col_info where c_enable='1' and c_ws_code=?) col, "
				+ "T_T_col_item_link tl where tl.c_task_col_code=col.c_iden ), "
				+ "  g as (select f.c_task_col_code, e.* from e,f where f.c_item_id=e.c_task_code) ");
		// Each group counts all result rows, warn rows with result 200000 and fail rows with
		// result 100000, using decode to turn each match into 1.
		if(!StringUtil.IsNullOrEmpty(showBizDate)&&"true".equalsIgnoreCase(showBizDate))
			sb.append(" select c_exec_date,c_bind_data as portcode, c_task_col_code as colcode, count(1) total,"+ 
				"sum(decode(c_result_code,'200000',1,0)) warn,sum(decode(c_result_code,'100000',1,0)) fail from g group by  c_exec_date,c_task_col_code,c_bind_data order by portcode,c_exec_date desc ");
		else
			sb.append(" select c_bind_data as portcode, c_task_col_code as colcode, count(1) total,"+ 
				"sum(decode(c_result_code,'200000',1,0)) warn,sum(decode(c_result_code,'100000',1,0)) fail from g group by c_task_col_code,c_bind_data ");
		HashMap<String, HashMap<String, String>> returnMap = new HashMap<String, HashMap<String, String>>();
		try {
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sb.toString());
			// Both query shapes have exactly two placeholders: the date in a and the workspace
			// code in f.
			pst.setString(1, exeDate);
			pst.setString(2, wsCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				String portCode = rs.getString("PORTCODE");
				String colCode = rs.getString("COLCODE");
				int totalCnt = rs.getInt("TOTAL");
				int warnCnt = rs.getInt("WARN");
				int failCnt = rs.getInt("FAIL");
				// Any failure wins, then all-warn, else success. For example, total 4 with fail 1
				// gives 100000; total 2 with warn 2 gives 200000; total 3 with warn 1 and fail 0
				// gives 000000, so mixed warn and success counts as success.
				String state = "000000";
				if (failCnt > 0) {
					state = "100000";
				} else if (totalCnt == warnCnt) {
					state = "200000";
				}
				if(!StringUtil.IsNullOrEmpty(showBizDate)&&"true".equalsIgnoreCase(showBizDate)){
					String bizDate = rs.getString("c_exec_date");
					// For port P1 and exec date d the key is "P1$$d", so one port yields one outer
					// entry per exec date.
					String key = portCode.concat("$$").concat(bizDate);
					if (returnMap.containsKey(key)) {
						returnMap.get(key).put(colCode, state);
					} else {
						HashMap<String, String> tmpMap = new HashMap<String, String>();
						tmpMap.put(colCode, state);
						returnMap.put(key, tmpMap);
					}
					List<String> bizDateList = new ArrayList<>();
					bizDateList.add(bizDate);
					// tempMap gains each exec date once per port, in the query's order, which
					// sorts by port and then by exec date descending.
					if(tempMap.containsKey(portCode)){
						if(!tempMap.get(portCode).contains(bizDate))
							tempMap.get(portCode).add(bizDate);
					} else {
						List<String> tempList = new ArrayList<>();
						tempList.add(bizDate);
						tempMap.put(portCode, tempList);
					}
				} else {
					// Rows are grouped by column and port, so each put here adds a new column to
					// the port's map rather than overwriting one.
					if (returnMap.containsKey(portCode)) {
						returnMap.get(portCode).put(colCode, state);
					} else {
						HashMap<String, String> tmpMap = new HashMap<String, String>();
						tmpMap.put(colCode, state);
						returnMap.put(portCode, tmpMap);
					}
				}
			}
		} catch (Exception ex) {
			// Failures are logged and the partly built map is returned.
			logger.error("根据执行日期查询所有已完成自动化任务状态统计出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return returnMap;
	}

	/**
	 * Returns detail rows for one column (colCode, matched against C_IDEN) of wsCode, for the
	 * given ports on exeDate. When bizDate is non-empty, instances are also limited to that
	 * c_exec_date. Each row pairs a task's newest history record with its execution result.
	 */
	public List<TaskResultPojo> queryTaskData(String bizDate,String exeDate,
			String colCode, List<String> portCode,String wsCode) {
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder sb = new StringBuilder();
		List<TaskResultPojo> returnList = new ArrayList<TaskResultPojo>();
		sb.append(" with a1 as ( select * from t_t_auto_process ap where ap.n_laterst_flag=0 and "
				+ "(ap.N_START_TYPE=1 or ap.c_subproc_flag='1') and exists"
				+ " (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=ap.c_process_code)),  ");
		// Unlike the summary query, a keeps the newest instance per bind data and process with no
		// status filter and no c_full_proc_code split.
		sb.append("  a as (select inst.* from (select t.*, row_number() over(partition by t.c_bind_data,t.c_process_code order by c_start_time desc ) rn from "
				+ "t_t_process_instance t,a1  where t.c_bind_data is not null "
				+ " and t.c_bind_data in (");
		// Writes one placeholder per port, comma separated; three ports give " ? , ? , ? ".
		int count = portCode.size();
		while (count-- > 0) {
			sb.append(" ? ");
			if (count > 0) {
				sb.append(",");
			}
		}
		// Without bizDate there is one date placeholder; with it, a second one follows for
		// c_exec_date.
		if (StringUtil.IsNullOrEmpty(bizDate))
			sb.append(")  and t.c_biz_start_time=?  and t.c_process_code=a1.c_process_code)"
				+ " inst where inst.rn=1), ");
		else
			sb.append(")  and t.c_biz_start_time=? and t.c_exec_date = ?  and t.c_process_code=a1.c_process_code) inst where inst.rn=1), ");
		// b keeps the newest act_hi_taskinst row per process instance and task definition key; c
		// takes the result rows of those task instances; e joins instance, history, result and
		// task code; f restricts to the single column whose c_iden is bound last.
		sb.append("  b as (select * from "
				+ "(select * from (select act_hi_taskinst.*,"
				+ "row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn "
				+ "from act_hi_taskinst,a where a.c_instance_id=act_hi_taskinst.proc_inst_id_ ) ddd where ddd.rn=1 ) "
				+ "tInst), "
					+ " c as (select * from t_t_task_exe_result tr where exists (select 1 from b where b.id_=tr.c_task_inst_id)), "
					+ " d as (select * from t_t_auto_process_task where c_process_code in (select distinct c_process_code from a ) and c_task_id in (select distinct task_def_key_ from b)), "
					+ " e as (select a.c_bind_data,a.c_exec_date,a.c_instance_name, b.name_, b.start_time_, a.c_user_code,b.end_time_, b.duration_,d.c_task_code, c.* from a,b,c,d where a.c_instance_id=c.c_proc_inst_id and "
					+ "b.id_=c.c_task_inst_id and c.c_process_code=d.c_process_code and c.c_task_id=d.c_task_id), "
					+ " f as (select tl.c_task_col_code,tl.c_item_id from (select * from T_T_task_col_info where c_enable='1'  and c_ws_code=? "
					+ " and c_iden=?  ) col, "
					+ "T_T_col_item_link tl where tl.c_task_col_code=col.c_iden ) "
					+ " select e.* from e,f where f.c_item_id=e.c_task_code ");
		try {
			conn = this.loadNewConnection();			
			pst = conn.prepareStatement(sb.toString());
			logger.debug(sb.toString());
			// The argument index is read before index++ runs, so with two ports the calls are
			// setString(1, port 0) and setString(2, port 1), which leaves index at 3 for exeDate.
			int index = 1;
			count = portCode.size();
			while (index <= count) {
				pst.setString(index, portCode.get(index++ - 1));
			}
			// The bind order must match the SQL text: ports, exeDate, optional bizDate, wsCode,
			// colCode.
			pst.setString(index++, exeDate);
			if (!StringUtil.IsNullOrEmpty(bizDate))
				pst.setString(index++, bizDate);
			pst.setString(index++, wsCode);
			pst.setString(index++, colCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				TaskResultPojo info = new TaskResultPojo();
				info.setBizDate(rs.getString("C_EXEC_DATE"));
				info.setBeginTime(rs.getString("START_TIME_"));
				// DURATION_ is divided by 1000 with integer division, so 65432 becomes "65"; a SQL
				// NULL reads as 0 through getInt and becomes "0".
				info.setDuration(rs.getInt("DURATION_")/1000+"");
				info.setEndTime(rs.getString("END_TIME_"));
				info.setNodeCode(rs.getString("C_TASK_CODE"));
				info.setNodeName(rs.getString("NAME_"));
				info.setUserCode(rs.getString("C_USER_CODE"));
				info.setProcessInstanceId(rs.getString("C_PROC_INST_ID"));
				info.setProductCode(rs.getString("C_BIND_DATA"));
				info.setResult(rs.getString("C_RESULT_CODE"));
				info.setTaskInstanceId(rs.getString("C_TASK_INST_ID"));
				info.setProcessName(rs.getString("C_INSTANCE_NAME"));
				info.setProcessCode(rs.getString("C_PROCESS_CODE"));
				info.setTaskId(rs.getString("C_TASK_ID"));
				returnList.add(info);
			}
		} catch (Exception ex) {
			// Failures are logged and the rows read so far are returned.
			logger.error("根据列-组合代码-执行日期查询数据出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return returnList;
	}

	/**
	 * Builds the panel's header: the fixed columns, then one column per enabled T_T_TASK_COL_INFO
	 * row for wsCode in C_ORDER order, then the suffix columns for the productExeInfoWs workspace.
	 */
	public List<HeadKey> queryListHeader(String wsCode,String showBizDate) {
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder sb = new StringBuilder();
		List<HeadKey> returnList = new ArrayList<HeadKey>();
		sb.append("    SELECT * FROM T_T_TASK_COL_INFO WHERE C_ENABLE ='1' and c_ws_code=? ORDER BY C_ORDER  ");
		try {
			// The fixed columns are added before the database is touched, so they are still
			// returned if the query fails.
			addFixedCol(returnList,showBizDate);
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sb.toString());
			pst.setString(1, wsCode);
			logger.debug(sb.toString());
			rs = pst.executeQuery();
			while (rs.next()) {
				HeadKey key = new HeadKey();
				// Task columns are centred ("C"), while the fixed and suffix columns are
				// left-aligned ("L").
				key.setAlign("C");
				// The key is the column's C_iden, the same value the status maps use as column
				// codes, so header keys line up with those map entries.
				key.setKey(rs.getString("C_iden"));
				key.setText(rs.getString("c_col_name"));
				returnList.add(key);
			}
			// The comparison ignores case; any other wsCode gets no suffix columns.
			if("productExeInfoWs".equalsIgnoreCase(wsCode))
				addSuffixColumn(returnList);
		} catch (Exception ex) {
			logger.error("T_T_TASK_COL_INFO查询出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return returnList;
	}

	/**
	 * Always appends the name, code and execution-date columns in that order, and adds BizDate
	 * fourth only when showBizDate is "true" in any case, matching the extra c_exec_date split
	 * made by the summary query.
	 */
	private void addFixedCol(List<HeadKey> returnList,String showBizDate) {
		HeadKey key = new HeadKey();
		key.setAlign("L");
		key.setKey("ProductName");
		key.setText("组合名称");
		returnList.add(key);
		HeadKey key2 = new HeadKey();
		key2.setAlign("L");
		key2.setKey("ProductCode");
		key2.setText("组合代码");
		returnList.add(key2);
		HeadKey key3 = new HeadKey();
		key3.setAlign("L");
		key3.setKey("ExeDate");
		key3.setText("执行日期");
		returnList.add(key3);
		if(!StringUtil.IsNullOrEmpty(showBizDate)&&"true".equalsIgnoreCase(showBizDate)){
			HeadKey key4 = new HeadKey();
			key4.setAlign("L");
			key4.setKey("BizDate");
			key4.setText("业务日期");
			returnList.add(key4);
		}
	}

	/**
	 * Appends five left-aligned columns after the task columns, in a fixed order, whatever the
	 * data holds.
	 */
	private void addSuffixColumn(List<HeadKey> returnList) {
		HeadKey key = new HeadKey();
		key.setAlign("L");
		key.setKey("CurrentTaskName");
		key.setText("当前节点");
		returnList.add(key);
		HeadKey key2 = new HeadKey();
		key2.setAlign("L");
		key2.setKey("CurrentTaskStatus");
		key2.setText("节点状态");
		returnList.add(key2);
		HeadKey key3 = new HeadKey();
		key3.setAlign("L");
		key3.setKey("TaskStartTime");
		key3.setText("节点开始时间");
		returnList.add(key3);
		HeadKey key4 = new HeadKey();
		key4.setAlign("L");
		key4.setKey("InstanceName");
		key4.setText("实例名称");
		returnList.add(key4);
		HeadKey key5 = new HeadKey();
		key5.setAlign("L");
		key5.setKey("InstanceStatus");
		key5.setText("实例状态与个数");
		returnList.add(key5);
	}

	/**
	 * 
	* <p>描述：这儿主要是针对组合维度部分进行的处理</p>
	* <p>返回值类型： HashMap<String,String></p>
	 * @param taskCodeParam 包含预置条件的任务
	 * @param exeDate 执行日期
	 */
	public HashMap<String,String> queryProdCompleteStatus(String exeDate,String taskCodeParam){
		// A null or empty task code falls back to "automaticEConfirmTask"; the same code is bound
		// to both b1 and the start of the hierarchy walk in b.
		String taskCode = taskCodeParam;
		if(StringUtil.IsNullOrEmpty(taskCode))
			taskCode = "automaticEConfirmTask";
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder sb = new StringBuilder();
		// b walks a hierarchy: it starts at process/task rows whose c_task_code is the task code
		// and keeps following rows whose c_task_code equals the previous row's
		// c_process_code_noversion, with nocycle stopping at loops; only reached processes with
		// c_subproc_flag '0' stay. c lists their type-1 ports with state '0'. d1 takes each port's
		// newest instance on exeDate, d the newest instances whose c_main_proc_inst_id points at
		// those, e the ones where the b1 task ended with 000000 or 200000, and f marks their ports
		// '1'.
		sb.append(" with a as ( select * from t_t_auto_process ap where ap.n_laterst_flag=0  "
				+ "and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=ap.c_process_code)), ")
				.append("  b1 as (select * from t_t_auto_process_task apt where  apt.c_task_code=?"
						+ " and  exists (select * from a where apt.c_process_code=a.c_process_code)), ")
				.append("  b as (select * from a where  c_process_code in  "
						+ " ( select c_process_code from ( " 
						+" select a.c_process_code, a.c_iden ,a.c_process_code_noversion,b.c_task_code from t_t_auto_process a , t_t_auto_process_task b "
						+" where a.c_process_code = b.c_process_code and a.n_laterst_flag = 0)  a "
						+" start with  a.c_task_code =? "
						+" connect by nocycle prior a.c_process_code_noversion=a.c_task_code ) "
						+" and c_subproc_flag = '0'   ), ")
				.append(" ad AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type "
						+ " from  T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' union select * from R_AUTOMATIC_INST_PORT_MONITOR), ")
				.append("  c as (select distinct c_select_value as portcode, '0' as state from ad where exists (select 1 from b where b.c_process_code=ad.c_process_code and c_data_type='1')), ")
				.append(" d1 as (select inst.* " + " \t    from (select t.c_instance_id, "
						+ "                 row_number() over(partition by t.c_bind_data, t.c_process_code order by t.c_start_time desc) rn "
						+ "          from t_t_process_instance t,   b "
						+ "       where  t.c_biz_start_time = ? " // exeDate
						+ "        and b.c_process_code = t.c_process_code " + "        and trim(t.c_bind_data) is not null) inst "
						+ "   where inst.rn = 1)  , ")
				.append(" d as " + " (select inst.* " + "   from (select t.c_instance_id,t.c_bind_data, "
						+ "              row_number() over(partition by t.c_bind_data, t.c_process_code order by t.c_start_time desc) rn "
						+ "        from t_t_process_instance t,   d1 "
						+ "       where   t.c_main_proc_inst_id = d1.c_instance_id  ) inst " + "    where inst.rn = 1)  ,   ")
				.append(" e as " + " (select atr.c_proc_inst_id " + "    from t_t_task_exe_result atr, b1, d "
						+ "   where d.c_instance_id = atr.c_proc_inst_id  " + "     and b1.c_process_code = atr.c_process_code  "
						+ "     and b1.c_task_id = atr.c_task_id " + "     and c_result_code in ('000000', '200000')), ")
				.append("   f as (select distinct c_bind_data as portcode, '1' as state from d,e where e.c_proc_inst_id=d.c_instance_id)  ")
				.append(" select c.portcode, decode(f.state, null,c.state,f.state) as status from c left join f on c.portcode=f.portcode ");
		HashMap<String,String> returnMap = new HashMap<String,String>();
		try{
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, false, false, null,true);
			pst = conn.prepareStatement(sb.toString());
			logger.debug(sb.toString());
			// Placeholders are the task code twice, then exeDate.
			pst.setString(1, taskCode);
			pst.setString(2, taskCode);
			pst.setString(3, exeDate);
			rs = pst.executeQuery();
			while(rs.next()){
				// Because of the left join from c, only configured ports come back, each with '1'
				// if f found a finished task and otherwise '0'. For example, configured P1 and P2
				// with only P1 in f give {P1=1, P2=0}.
				returnMap.put(rs.getString("PORTCODE"), rs.getString("STATUS"));
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex){
			logger.error("根据执行日期查询组合完成状态出错",ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return returnMap;
	}
	
	/**
	* <p>描述：查询哪些流程配置了指定的任务</p>
	* <p>返回值类型： List<String></p>
	 * @param taskCodeParam 包含预置条件的任务
	 * @param exeDate 执行日期
	 */
	public List<String> queryUnCompEconfirm(String exeDate,String taskCodeParam){
		// A null or empty task code falls back to "automaticEConfirmTask", as in
		// queryProdCompleteStatus.
		String taskCode = taskCodeParam;
		if(StringUtil.IsNullOrEmpty(taskCode))
			taskCode = "automaticEConfirmTask";
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder sb = new StringBuilder();
		// b2 takes, for each process holding the task, its single newest instance on exeDate with
		// non-blank bind data; the window partitions by process only, so all ports share one pick.
		// The left join then finds instances with the same c_main_proc_inst_id and blank parent
		// task and process ids, and their process code becomes c_main_process_code. Placeholders
		// are the task code, then exeDate.
		sb.append(" with a as ( select * from t_t_auto_process ap where ap.n_laterst_flag=0 "
				+ "and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=ap.c_process_code)), ")
			.append("  b1 as (select * from t_t_auto_process_task apt where  apt.c_task_code=?"
					+ " and  exists (select * from a where apt.c_process_code=a.c_process_code)), ")
				.append(" b2 as( select p0.c_process_code, p1.c_process_code c_main_process_code from ")
				.append("         (select inst.* from (select t.*, row_number() over(partition by t.c_process_code order by t.c_start_time desc ) rn from t_t_process_instance t,b1 where ")
				.append("         t.c_biz_start_time= ? and b1.c_process_code=t.c_process_code and trim(t.c_bind_data) is not null) inst where inst.rn=1) p0 ")
				.append("        left join t_t_process_instance p1 on p1.c_main_proc_inst_id =  p0.c_main_proc_inst_id ")
				.append("        and trim(p1.c_parent_task_inst_id) is null and trim(p1.c_parent_proc_inst_id) is null ), ")
				.append("   b as (select b1.*,b2.c_main_process_code from  b1,b2 where b1.c_process_code = b2.c_process_code) ")
				.append(" select distinct c_main_process_code from b ");
		List<String> returnList = new ArrayList<String>();
		try{
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sb.toString());
			logger.debug(sb.toString());
			pst.setString(1, taskCode);
			pst.setString(2, exeDate);
			rs = pst.executeQuery();
			while(rs.next()){
				// When the left join finds no matching instance, c_main_process_code is null, and
				// that null is added to the list.
				returnList.add(rs.getString("c_main_process_code"));
			}
		} catch (Exception ex){
			logger.error("查询配置净值确认任务的流程出错",ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return returnList;
	}

	/**
	 * Returns one pojo per enabled column of wsCode in C_ORDER order, each with a taskTypes map
	 * from linked item id to item name. It returns null, not an empty list, when there are no
	 * rows, and wraps any failure in DataAccessException.
	 */
	public List<ProductExeColSetPojo> queryProductExeColSetTypeInfo(String wsCode) {
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder builder = new StringBuilder();
		List<ProductExeColSetPojo> resultLists = null;
		try{
			conn = this.loadNewConnection();
			builder.append(" SELECT A.C_COL_NAME, A.C_ORDER, B.C_ITEM_ID, C.C_ITEM_NAME                                    \t\t\t\t\t");
			builder.append("   FROM (SELECT C_COL_NAME, C_IDEN, C_ORDER FROM T_T_TASK_COL_INFO WHERE C_ENABLE = '1' AND C_WS_CODE = ?) A    ");
			// Both joins are left joins, so a column with no linked items still yields one row,
			// with null item fields.
			builder.append("   LEFT JOIN T_T_COL_ITEM_LINK B ON A.C_IDEN = B.C_TASK_COL_CODE                                         \t\t");
			builder.append("   LEFT JOIN T_T_ITEM_AUTOMATIC C ON B.C_ITEM_ID = C.C_ITEM_ID                                           \t\t");
			builder.append("  ORDER BY A.C_ORDER                                                                                     \t\t");
			
			pst = conn.prepareStatement(builder.toString());
			pst.setString(1, wsCode);
			rs = pst.executeQuery();
			while(rs.next()){
				// The list is created on the first row only, so an empty result leaves it null.
				if(resultLists == null)
					resultLists = new ArrayList<>();
				// colCode and colNum are both read from C_ORDER; rows are grouped by this value
				// together with the column name, ignoring case.
				String colCode = rs.getString("C_ORDER");
				String colName = rs.getString("C_COL_NAME");
				String colNum = rs.getString("C_ORDER");
				String itemId = rs.getString("C_ITEM_ID");
				String itemName = rs.getString("C_ITEM_NAME");
				boolean flag = true;
				// Each row scans every pojo built so far, so the cost grows with the square of the
				// row count.
				if(resultLists.size() > 0){
					for(ProductExeColSetPojo tempPojo : resultLists){
						if(colCode.equalsIgnoreCase(tempPojo.getColCode())
								&& colName.equalsIgnoreCase(tempPojo.getColName())){
							// Null item fields from the left join are skipped, so a column without
							// items keeps taskTypes unset.
							if(!StringUtil.IsNullOrEmpty(itemId) && !StringUtil.IsNullOrEmpty(itemName)){
								HashMap<String, String> tempMap = tempPojo.getTaskTypes();
								// The map is created when absent and set back afterwards, so this
								// works whether or not the getter returns the pojo's own map.
								if(tempMap == null)
									tempMap = new HashMap<String, String>();
								tempMap.put(itemId, itemName);
								tempPojo.setTaskTypes(tempMap);
							}
							flag = false;
							break;
						}
					}
				}
				if(flag){
					ProductExeColSetPojo pojo = new ProductExeColSetPojo();
					pojo.setColCode(colCode);
					pojo.setColName(colName);
					pojo.setColNum(colNum);
					if(!StringUtil.IsNullOrEmpty(itemId) && !StringUtil.IsNullOrEmpty(itemName)){
						HashMap<String, String> tempMap = new HashMap<String, String>();
						tempMap.put(itemId, itemName);
						pojo.setTaskTypes(tempMap);
					}
					resultLists.add(pojo);
				}
				
			}
		}catch(Exception ex){
			// The error is logged at info level and rethrown, so callers see the failure.
			logger.info("查询产品执行情况面板列对应的组件类型信息出错:"+ex.getMessage());
			throw new DataAccessException("select出错:" + ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultLists;
	}

	/**
	 * Replaces the whole column configuration of wsCode in one transaction: old rows are deleted,
	 * the new list is inserted, and a failure rolls both steps back.
	 */
	public void updateProductExeColSetTypeInfo(List<ProductExeColSetPojo> dataList, String wsCode){
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			// Deleting always runs, so a null or empty dataList leaves wsCode with no columns.
			deleteProductExeColSetTypeInfo(conn, wsCode);
			if(dataList != null && dataList.size() > 0)
				saveProductExeColSetTypeInfo(conn, wsCode, dataList);
			conn.commit();
			conn.setAutoCommit(true);
		}catch (Exception ex) {
			// Rollback errors are swallowed so that the original failure is the one rethrown.
			if (conn != null) {
				try {
					conn.rollback();
					conn.setAutoCommit(true);
				} catch (Exception ex1) {
				}
			}
			logger.info("update出错:" + ex.getMessage());
			throw new DataAccessException("update出错:" + ex.getMessage(), ex);
		} finally {
			releaseConnection(conn);
		}
	}
	
	/**
	 * Batch-inserts one T_T_TASK_COL_INFO row per pojo and one T_T_COL_ITEM_LINK row per item id,
	 * on the caller's connection and inside its transaction.
	 */
	private void saveProductExeColSetTypeInfo(Connection conn, String wsCode, List<ProductExeColSetPojo> dataList){
		PreparedStatement ps = null;
		PreparedStatement pst = null;
		int index = 1;
		try {
			String addSql = " INSERT INTO T_T_TASK_COL_INFO (C_IDEN, C_COL_NAME, C_ORDER, C_ENABLE, C_WS_CODE) "
					+ "VALUES (SEQU_T_TASK_COL_INFO.Nextval, ?, ?, ?, ?) ";
			String addColSql = " INSERT INTO T_T_COL_ITEM_LINK (C_IDEN, C_TASK_COL_CODE, C_ITEM_ID)"
					+ " VALUES (SEQU_T_COL_ITEM_LINK.NEXTVAL, (SELECT C_IDEN FROM T_T_TASK_COL_INFO WHERE C_WS_CODE = ? AND C_COL_NAME = ?), ?) ";
			ps = conn.prepareStatement(addSql);
			pst = conn.prepareStatement(addColSql);
			for (ProductExeColSetPojo pojo : dataList) {
				ps.setString(1, pojo.getColName());
				// C_ORDER comes from the list position as a string, so three pojos get "1", "2"
				// and "3"; the pojo's own colNum is not read here.
				ps.setString(2, index++ + "");
				ps.setString(3, "1");
				ps.setString(4, wsCode);
				ps.addBatch();
				
				if(!StringUtil.IsNullOrEmpty(pojo.getTaskTypeStr())){
					// taskTypeStr is split on "|", and empty pieces are skipped, so "A||B|" links
					// items A and B.
					String[] splits = pojo.getTaskTypeStr().split("\\|");
					for(String str : splits){
						if(!StringUtil.IsNullOrEmpty(str)){
							pst.setString(1, wsCode);
							// The link row finds its column by wsCode and column name, so column
							// names must be unique within wsCode; a repeated name makes the scalar
							// subquery return more than one row.
							pst.setString(2, pojo.getColName());
							pst.setString(3, str);
							pst.addBatch();
						}
					}
					
				}
			}
			// The column batch has to run before the link batch, because the link subquery looks
			// up the column rows it has just inserted in the same transaction.
			ps.executeBatch();
			pst.executeBatch();
			ps.clearBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			throw new DataAccessException("add出错:" + ex.getMessage(), ex);
		} finally{
			closeStatementFinal(ps, pst);
		}
	}
	
	/**
	 * Removes all columns of wsCode and their item links, on the caller's connection so the
	 * caller's transaction can roll it back.
	 */
	private void deleteProductExeColSetTypeInfo(Connection conn, String wsCode){
		PreparedStatement ps = null;
		PreparedStatement pst = null;
		String delSql = "";
		try{
			// Links are deleted first, because their subquery finds the column ids through
			// T_T_TASK_COL_INFO rows that the second statement removes.
			delSql = " DELETE FROM T_T_COL_ITEM_LINK WHERE C_TASK_COL_CODE IN (SELECT C_IDEN FROM T_T_TASK_COL_INFO WHERE C_WS_CODE = ?) ";
			ps = conn.prepareStatement(delSql);
			ps.setString(1, wsCode);
			ps.executeUpdate();
			
			delSql = " DELETE FROM T_T_TASK_COL_INFO WHERE C_WS_CODE = ? ";
			pst = conn.prepareStatement(delSql);
			pst.setString(1, wsCode);
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("delete出错:" + ex.getMessage(), ex);
		}finally{
			closeStatementFinal(ps, pst);
		}
	
	}

	/**
	 * Finds the current node and state for one port on pojo's exe date (and biz date, if set),
	 * then attaches per-result instance counts from queryInstanceStatus. If no task row is found,
	 * it returns a pojo with task status "0" that carries only those counts.
	 */
	public TaskResultPojo querySuffixColumnData(ProductExeInfoPojo pojo) {
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		TaskResultPojo resultPojo = null;
		try{
			conn = this.loadNewConnection();
			
			StringBuilder builder = new StringBuilder();
			builder.append("   with                                                                                                                                                                                                                     ");
			// a1 keeps only start-type-1 processes, with no sub-process clause.
			builder.append("   a1 as ( select * from t_t_auto_process ap where ap.n_laterst_flag=0 and ap.N_START_TYPE=1 and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=ap.c_process_code)),          ");
			builder.append("   a as (select inst.* from (select t.*, row_number() over(partition by t.c_bind_data,t.c_process_code order by c_start_time desc ) rn from t_t_process_instance t,a1                                                       ");
			builder.append("      where t.c_bind_data is not null  and t.c_bind_data = ? and t.c_biz_start_time= ?                   ");
			if (!StringUtil.IsNullOrEmpty(pojo.getBizDate())) 
				builder.append(" and t.c_exec_date = ? ");
			builder.append("     and t.c_process_code=a1.c_process_code) inst where inst.rn=1),");
			// b lists the history task rows of the chosen instances, and c joins them back to
			// their instance.
			builder.append("   b as (select proc_inst_id_,task_def_key_,name_,start_time_,delete_reason_ from (select act_hi_taskinst.*,row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn from act_hi_taskinst,a ");
			builder.append("      where a.c_instance_id=act_hi_taskinst.proc_inst_id_)),                                                                                                                                                                ");
			builder.append("   c as (select a.*,b.task_def_key_,b.name_,b.start_time_ from a, b where  a.c_instance_id=b.proc_inst_id_  )                                                                                                               ");
			// For each process and port, the final select keeps the task with the latest
			// start_time_. C_RESULT is mapped to 300000 for SUSPEND, EXECUTEING and USERTASK,
			// 100000 for FAIL, RESTARTSTOP and STOP, and 000000 for COMPLETED; rows are sorted by
			// that code descending, then by c_end_time descending.
			builder.append("   select c_process_code,c_bind_data,c_instance_id,c_instance_name, task_def_key_,name_,start_time_,c_result, ");
			builder.append("            decode(C_RESULT,'SUSPEND','300000','EXECUTEING','300000','USERTASK','300000','FAIL','100000','RESTARTSTOP','100000','STOP','100000','COMPLETED','000000' ) c_result_num      ");
			builder.append("   from (select row_number() over(partition by c.c_process_code,c.c_bind_data order by c.start_time_ desc) rn1,c.*from c) where rn1 = 1 order by c_result_num desc, c_end_time desc                                             ");
			
			pst = conn.prepareStatement(builder.toString());
			
			int index = 1;
			// Binds product code and exe date, then biz date only when it was added to the SQL.
			pst.setString(index++, pojo.getProductCode());
			pst.setString(index++, pojo.getExeDate());
			if(!StringUtil.IsNullOrEmpty(pojo.getBizDate()))
				pst.setString(index++, pojo.getBizDate());
			rs = pst.executeQuery();
			// The cached map is looked up by instance id to find running instances that have
			// errors.
			Map<String, String> tempMap = AutoExceptionHandleService.getInstance().getErrProcFromCache();
			while(rs.next()){
				// The first row decides the result. If its code is 000000, the node becomes "结束"
				// with blank code and time and the scan stops. If not, scanning goes on only when
				// the instance is EXECUTEING and in the error cache, which marks it 100000.
				if(resultPojo == null){
					resultPojo = new TaskResultPojo();
					resultPojo.setNodeCode(rs.getString("task_def_key_"));
					resultPojo.setNodeName(rs.getString("name_"));
					resultPojo.setProcessCode(rs.getString("c_process_code"));
					resultPojo.setProcessName(rs.getString("c_instance_name"));
					resultPojo.setBeginTime(rs.getString("start_time_"));
					resultPojo.setTaskStatus(rs.getString("c_result_num"));
					
					if("000000".equalsIgnoreCase(rs.getString("c_result_num"))){
						resultPojo.setNodeCode("");
						resultPojo.setNodeName("结束");
						resultPojo.setBeginTime("");
						break;
					}else {
						String instanceId = rs.getString("c_instance_id");
						String status = rs.getString("c_result");
						if(tempMap.containsKey(instanceId) && "EXECUTEING".equalsIgnoreCase(status)){
							resultPojo.setTaskStatus("100000");
						}else{
							break;
						}
					}
					
				} else {
					// Each following row that is EXECUTEING and cached replaces the node details,
					// so the last row in that unbroken run wins. For example, cached X then
					// uncached Y, both EXECUTEING, give X with status 100000.
					if("EXECUTEING".equalsIgnoreCase(rs.getString("c_result"))){
						String instanceId = rs.getString("c_instance_id");
						String status = rs.getString("c_result");
						if(tempMap.containsKey(instanceId) && "EXECUTEING".equalsIgnoreCase(status)){
							resultPojo.setNodeCode(rs.getString("task_def_key_"));
							resultPojo.setNodeName(rs.getString("name_"));
							resultPojo.setProcessCode(rs.getString("c_process_code"));
							resultPojo.setProcessName(rs.getString("c_instance_name"));
							resultPojo.setBeginTime(rs.getString("start_time_"));
							resultPojo.setTaskStatus("100000");
						}else{
							break;
						}
					} else {
						break;
					}
				}
			}
			
			// queryInstanceStatus opens its own connection while this one is still held.
			HashMap<String, String> instanceStatus = queryInstanceStatus(pojo);
			if(resultPojo != null){
				resultPojo.setInstanceStatus(instanceStatus);
			}else {
				resultPojo = new TaskResultPojo();
				resultPojo.setTaskStatus("0");
				resultPojo.setInstanceStatus(instanceStatus);
			}
		}catch(Exception ex){
			logger.info("查询产品执行情况面板后缀列数据出错:"+ex.getMessage());
			throw new DataAccessException("select出错:" + ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultPojo;
	}
	
	/**
	 * Counts instances of one port on the exe date (and biz date, if set) by mapped result code.
	 * Configured processes that have no instance are counted under "0". Failures are logged and
	 * the partial map is returned.
	 */
	private HashMap<String, String> queryInstanceStatus(ProductExeInfoPojo pojo){
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		HashMap<String, String> resultMap = new HashMap<>();
		try{
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			// As in the other helper calls, auto-commit is off first, so this call and the query
			// share a transaction; here pojo's process list is passed to it.
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, false, false, pojo.getProcessList(), true);
			StringBuilder builder = new StringBuilder();
			
			builder.append("  with                                                                                                                                                     ");
			builder.append("  a as ( select * from t_t_auto_process ap where ap.n_laterst_flag=0 and (ap.N_START_TYPE=1 or ap.c_subproc_flag='1')                                      ");
			builder.append("       and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=ap.c_process_code)),                               ");
			builder.append(" atest AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' union select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR), ");
			builder.append("  b as (select * from atest where exists (select 1 from a where a.c_process_code=atest.c_process_code and a.c_subproc_flag='0')),   ");
			// Here C_RESULT becomes 300000 for SUSPEND, EXECUTEING, USERTASK and STOP, 100000 for
			// FAIL and RESTARTSTOP, 000000 for COMPLETED, and null for anything else.
			builder.append("  c as (select distinct c_process_code, c_bind_data as portCode,c_status,  ");
			builder.append("       \t\tdecode(C_RESULT,'SUSPEND','300000','EXECUTEING','300000','USERTASK','300000','FAIL','100000','RESTARTSTOP','100000','STOP','300000','COMPLETED','000000' ) C_RESULT    ");
			builder.append("        from t_t_process_instance tt where c_bind_data is not null         ");
			builder.append("      and tt.c_biz_start_time=?                                                                                                                            ");
			if(!StringUtil.IsNullOrEmpty(pojo.getBizDate()))
				builder.append("   and tt.c_exec_date =? ");
			builder.append("      and exists(select 1 from a where a.c_process_code=tt.c_process_code)),                                                                              ");
			builder.append("  d as (select * from c where portcode = ?                                                                                                                ");
			builder.append("        union                                                                                                                                             ");
			// Configured processes with no instance on the date get a placeholder row with status
			// NOTSTART and result '0'. The check matches on process code and port, so only an
			// instance for this port on that date hides the placeholder.
			builder.append("\t\tselect distinct c_process_code, c_select_value as portcode, 'NOTSTART','0'  from b                                                                ");
			builder.append("           where b.c_select_value = ?                                                                                                                     ");
			builder.append("                and not exists(select 1 from c where b.c_process_code=c.c_process_code and c.portCode=b.c_select_value))                                   ");
			// c is distinct over process, port, status and result, so two instances of one process
			// with the same status and result count once.
			builder.append("  select count(c_process_code) num,c_result from d where d.portcode = ? group by c_result                                                                 ");
			
			pst = conn.prepareStatement(builder.toString());
			
			int index = 1;
			// Bind order: exe date, optional biz date, then the product code three times for the
			// placeholders in d and in the final filter.
			pst.setString(index++, pojo.getExeDate());
			if(!StringUtil.IsNullOrEmpty(pojo.getBizDate()))
				pst.setString(index++, pojo.getBizDate());
			pst.setString(index++, pojo.getProductCode());
			pst.setString(index++, pojo.getProductCode());
			pst.setString(index++, pojo.getProductCode());
			rs = pst.executeQuery();
			while(rs.next()){
				// Keys are result codes and values are counts as strings, for example
				// {"300000"="2", "0"="1"}.
				resultMap.put(rs.getString("c_result"), rs.getString("num"));
			}
			
			conn.commit();
			conn.setAutoCommit(true);
		}catch(Exception ex){
			logger.info("查询产品执行情况面板后缀列统计数据出错:"+ex.getMessage());
			// Returning from catch still runs finally, so the resources are closed before the
			// partial map is returned.
			return resultMap;
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultMap;
	}

}
