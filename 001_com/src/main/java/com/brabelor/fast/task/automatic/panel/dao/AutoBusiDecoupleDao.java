package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.framework.task.taskdesc.dao.TaskLogSqlBuilder;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceSqlBuilder;
import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskColumnName;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamColumnName;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 业务解耦的专用dao方法
 *
 */
public class AutoBusiDecoupleDao extends GeneralDao {

	/**
	 * Passes the pool and SQL builder to GeneralDao. Every query method below opens its own
	 * connection with loadNewConnection and releases it in its finally block, so no connection or
	 * statement outlives a single call.
	 */
	public AutoBusiDecoupleDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}

	/**按父节点值和功能点查询对应的模式及名称**/
	public HashMap<String, String> querySYSModelMapByYwx(String c_Paraent_Value,String Ywx) {
		// Maps each system model code to its function name for one parent value and one param
		// code. The join condition c_sys_model = b.c_fun_code is what supplies the name. If no
		// config row matches, an empty map is returned rather than null.
		PreparedStatement ps = null;
		Connection conn =null;
		ResultSet rs =null;
		HashMap<String,String> map = new HashMap<>();
		StringBuffer sql = new StringBuffer();

		//获取该功能点所对应的所有模式
		sql.append( " select distinct c_sys_model , b.c_fun_name from T_S_WS_CONFIG_PARAM a ,t_s_fun b  ");
		// Only the parent value and param code are bound as parameters. The config type MONITOR
		// and the panel code TaskStatusMonitorWorkSpace are fixed literals, so rows for other
		// panels or types never appear here.
		sql.append( " where  a.C_CONFIG_TYPE = 'MONITOR' and a.c_panel_code = 'TaskStatusMonitorWorkSpace' and a.c_paraent_value = ? and a.c_param_code = ? and a.c_sys_model = b.c_fun_code ");

		try {
			conn = loadNewConnection();
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1,c_Paraent_Value);
			ps.setString(2,Ywx);

			rs = ps.executeQuery();
			while(rs.next()){
				// Keys are model codes. DISTINCT removes identical pairs, but if one model code
				// came back with two different names, the later row would overwrite the earlier
				// one in the map.
				map.put(rs.getString("C_SYS_MODEL"),rs.getString("C_FUN_NAME"));
			}

		} catch (SQLException e) {
			// SQL errors are logged and rethrown as DataAccessException like any query error.
			logger.log("querySYSModelMapByYwx失败。",e);
			throw new DataAccessException(
					"querySYSModelMapByYwx失败。",
					e);
		}finally {
			// Resources are closed in reverse order of opening: result set, statement, then
			// connection. The finally block runs on the error path as well.
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return map;
	}

	/**查询配置流程**/
	public List<CustomerParamPojo> queryCustomMonitorParam() {
		// Groups every monitor config row by C_PARAENT_VALUE into one CustomerParamPojo per
		// parent. Each of the four code columns is put into that pojo's matching map with the code
		// as both key and value, so each map holds distinct codes. For example, rows (P1,A) and
		// (P1,A) give one pojo whose C_PARAM_CODE is {A=A}.
		List<CustomerParamPojo> list = new ArrayList<CustomerParamPojo>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			String sql = " select * from T_S_WS_CONFIG_PARAM where c_panel_code = 'TaskStatusMonitorWorkSpace' and C_CONFIG_TYPE = 'MONITOR' order by C_PARAENT_VALUE ";
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();

			// The map is keyed by parent value. Because list is filled from map.values(), the
			// returned order does not follow the ORDER BY C_PARAENT_VALUE in the query.
			HashMap<String,CustomerParamPojo> map = new HashMap<>();
			while (rs.next()) {
				// Only the first row for a parent creates the pojo and later rows add to it. The
				// put calls below expect each getter to return a map instance ready to use.
				if(!map.containsKey(rs.getString("C_PARAENT_VALUE"))){
					CustomerParamPojo t = new CustomerParamPojo();
					t.setC_PARAENT_VALUE(rs.getString("C_PARAENT_VALUE"));
					map.put(rs.getString("C_PARAENT_VALUE"),t);
				}

				// Null or empty codes are skipped column by column, so one row can add to some of
				// the four maps and not to others.
				if(!StringUtil.IsNullOrEmpty(rs.getString("C_PARAM_CODE"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_PARAM_CODE().put(rs.getString("C_PARAM_CODE"),rs.getString("C_PARAM_CODE"));
				}

				if(!StringUtil.IsNullOrEmpty(rs.getString("C_USER_CODE"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_USER_CODE().put(rs.getString("C_USER_CODE"),rs.getString("C_USER_CODE"));
				}

				if(!StringUtil.IsNullOrEmpty(rs.getString("C_SELECT_VALUE"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_SELECT_VALUE().put(rs.getString("C_SELECT_VALUE"),rs.getString("C_SELECT_VALUE"));
				}

				if(!StringUtil.IsNullOrEmpty(rs.getString("C_SYS_MODEL"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_SYS_MODEL().put(rs.getString("C_SYS_MODEL"),rs.getString("C_SYS_MODEL"));
				}
			}
			// When there are no rows, list stays empty and is still returned.
			if(!map.isEmpty()){
				list.addAll(map.values());
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryCustomMonitorParam查询所有流程监控参数出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	/**查询说明**/
	public List<BEN_RECORD> querySpecificalFieldsById(String processInstId, String taskInstId, String c_Item_code,String exeDate) {
		// Loads business log rows for one task instance, one process instance and one trade date.
		// When c_Item_code is non-empty, the rows are further narrowed to that item.
		List<BEN_RECORD> returnList = new ArrayList<BEN_RECORD>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" select l.* from t_s_biz_log l  ");
			sb.append(" where  c_task_inst_id = ? and c_process_inst_id = ?  and d_trade = ? ");
			if(!StringUtil.IsNullOrEmpty(c_Item_code)){
				// For dataImportImpl rows whose item code contains '[' after the first character,
				// only the part before '[' is compared. For example, 'G01[2]' has instr 4, so
				// substr(...,0,3) gives 'G01' and that row matches 'G01'. All other rows compare
				// the whole item code.
				sb.append("  and  ? = case when l.c_fun_code = 'dataImportImpl'  and instr(c_item_code,'[') > 1 then substr(l.c_item_code,0,instr(c_item_code,'[')-1) else  l.c_item_code end ");
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// exeDate must be in yyyy-MM-dd form. A ParseException is caught below and rethrown as
			// DataAccessException, like SQL errors.
			Date utilDate = sdf.parse(exeDate);

			st = conn.prepareStatement(sb.toString());
			st.setString(1,taskInstId);
			st.setString(2,processInstId);
			// The parsed date is bound as a SQL date, so d_trade is compared as a date here. The
			// later methods instead bind exeDate as a plain string.
			st.setDate(3,DbFun.sqlDate(utilDate));
			// Parameter 4 exists only when the item clause was appended above. This test and that
			// one must stay the same, or the placeholder count will not match the bound values.
			if(!StringUtil.IsNullOrEmpty(c_Item_code)){
				st.setString(4,c_Item_code);
			}

			rs = st.executeQuery();
			while (rs.next()) {
				// Copies seven columns into BEN_RECORD by hand, including the task and process
				// instance ids.
				BEN_RECORD ben_record = new BEN_RECORD();
				ben_record.setC_Fun_Code(rs.getString("C_FUN_CODE"));
				ben_record.setC_Log_Detail(rs.getString("C_LOG_DETAIL"));
				ben_record.setC_Item_Code(rs.getString("C_ITEM_CODE"));
				ben_record.setC_Result(rs.getString("C_RESULT"));
				ben_record.setD_Trade(rs.getDate("D_TRADE"));
				ben_record.setTaskInstanceId(rs.getString("c_task_inst_id"));
				ben_record.setProcessInstanceId(rs.getString("c_process_inst_id"));
				returnList.add(ben_record);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"querySpecificalFieldsById询日志出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return returnList;
	}

	/**
	 * 查询启用流程的任务配置参数
	 */
	public List<AutoTaskConfigParam> queryEnableProcessTaskConfig(){
		// Returns task config params for qualifying processes only. A process qualifies when its
		// row has n_laterst_flag 0 and n_start_type 1, and a workflow definition with the same
		// code has n_deploy_state 1. The later methods repeat this pro clause as separate text, so
		// editing the filter in one method leaves the others unchanged.
		List<AutoTaskConfigParam> list = new ArrayList<AutoTaskConfigParam>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" with pro as (select * from t_t_auto_process p where p.n_laterst_flag=0 and p.n_start_type=1  and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code)) ");
			sb.append(" select task.* from t_t_auto_task_config_param task, pro where task.c_process_code=pro.c_process_code ");
			st = conn.prepareStatement(sb.toString());
			rs = st.executeQuery();
			while (rs.next()) {
				// Each row is mapped through setTaskConfigRs. Any SQLException it throws ends the
				// loop and is wrapped below.
				AutoTaskConfigParam param = setTaskConfigRs(rs);
				list.add(param);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryEnableProcessTaskConfig询日志出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}

		return list;
	}

	/**
	 * 查询启用流程任务基本信息
	 */
	public List<AutoProcessTask> queryEnableProcessTaskBase(){
		// Uses the same qualifying-process filter, returning t_t_auto_process_task rows mapped by
		// setTaskBaseRs.
		List<AutoProcessTask> list = new ArrayList<AutoProcessTask>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" with pro as (select * from t_t_auto_process p where p.n_laterst_flag=0 and p.n_start_type=1  and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code)) ");
			sb.append(" select task.* from t_t_auto_process_task task, pro where task.c_process_code=pro.c_process_code ");
			st = conn.prepareStatement(sb.toString());
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcessTask processTask = setTaskBaseRs(rs);
				list.add(processTask);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryEnableProcessTaskBase查询出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}

		return list;
	}

	/**
	 * 查询监控资源
	 */
	public HashMap<String,List<String>> queryEnableProcessDimension(){
		// Maps each qualifying process code to the c_select_value entries found for it in
		// R_AUTOMATIC_INST_PORT_MONITOR.
		HashMap<String,List<String>> map = new HashMap<>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			// With auto-commit off, the extraction and the select below run in one transaction,
			// and the select reads what the extraction wrote.
			conn.setAutoCommit(false);
			//先将维度数据抽取到临时表，再在同一事务内查询
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn);

			StringBuilder sb = new StringBuilder();
			sb.append(" with pro as (select * from t_t_auto_process p where p.n_laterst_flag=0 and p.n_start_type=1  and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code)) ");
			sb.append(" select dim.* from R_AUTOMATIC_INST_PORT_MONITOR dim, pro where dim.c_process_code=pro.c_process_code ");
			st = conn.prepareStatement(sb.toString());
			rs = st.executeQuery();
			while (rs.next()) {
				String processCode = rs.getString("c_process_code");
				String portCode = rs.getString("c_select_value");
				// Values are appended in result order. Duplicates and null port codes are kept as
				// they are, so a list can repeat a port.
				if(map.containsKey(processCode)){
					map.get(processCode).add(portCode);
				}else{
					List<String> tmp = new ArrayList<>();
					tmp.add(portCode);
					map.put(processCode,tmp);
				}
			}
			// The commit ends the transaction that began with the extraction. Auto-commit is then
			// turned back on before the connection is released.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			throw new DataAccessException(
					"queryEnableProcessDimension查询出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}

		return map;
	}

	/**
	 * 查询导入配置的资源
	 */
	public HashMap<String,String> queryImportGroupData(){
		// Maps each import group cfg code to its cfg name. If a code appears more than once, the
		// later row overwrites the earlier one.
		HashMap<String,String> map = new HashMap<>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" select c_cfg_code as c_item_code, c_cfg_name as c_item_name from t_v_imp_group  ");
			st = conn.prepareStatement(sb.toString());
			rs = st.executeQuery();
			while (rs.next()) {
				String key = rs.getString("c_item_code");
				String value = rs.getString("c_item_name");
				map.put(key,value);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryImportGroupData查询出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}

		return map;
	}

	/**
	 * Column labels come from dbNameResolver, applied to the AutoTaskConfigParamColumnName
	 * members, rather than from literal names. The row mapping therefore follows whatever names
	 * the resolver returns.
	 */
	private AutoTaskConfigParam setTaskConfigRs(ResultSet rs) throws SQLException {
		AutoTaskConfigParam item = new AutoTaskConfigParam();
		item.setId(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.id)));
		item.setTaskId(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.taskId)));
		item.setProcessCode(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.processCode)));
		item.setParamCode(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramCode)));
		item.setParamValue(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValue)));
		item.setParamValueP(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValueP)));
		item.setExtendInfo(rs.getString(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.extendInfo)));
		return item;
	}

	/**
	 * Uses the same resolver approach as setTaskConfigRs. The three getInt fields (itemAuditFlag,
	 * taskWaitFlag, messageMatchType) get 0 when the column is SQL NULL, as JDBC getInt does.
	 */
	private AutoProcessTask setTaskBaseRs(ResultSet rs) throws Exception {
		AutoProcessTask item = new AutoProcessTask();
		item.setId(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.id)));
		item.setTaskId(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskId)));
		item.setProcessCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.processCode)));
		item.setTaskCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskCode)));
		item.setExecuteUser(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.executeUser)));
		item.setItemAuditFlag(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.itemAuditFlag)));
		item.setAuditPostUser(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.postUser)));
		item.setTaskWaitFlag(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskWaitFlag)));
		item.setTaskOverTime(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskOvertime)));
		item.setTaskTag(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskTag)));
		item.setMenuCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.menuCode)));
		item.setMonitorNodeFlag(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.monitorNodeFlag)));
		item.setExeDateTo(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateTo)));
		item.setExeDateFrom(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateFrom)));
		item.setTaskDetail(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskDetail)));
		item.setTaskName(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskName)));
		item.setC_IS_SET_GLOAB_PARAM(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.c_IS_SET_GLOAB_PARAM)));
		item.setMessageMatchType(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.messageMatchType)));
		return item;
	}

	/**
	 * 按照业务日期查询最新的流程实例
	 */
	public List<ProcessInstance> queryLatestProcInstByExeDate(String exeDate){
		// Keeps the newest instance, by c_start_time, for each c_bind_data and c_process_code on
		// the business date. Names starting with [跳过] are filtered out before the ranking. For
		// example, runs of P1 bound to X at 09:00, at 10:00 and a [跳过] run at 11:00 leave the
		// 10:00 instance.
		List<ProcessInstance> instances = new ArrayList<>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		ResultSetTools rsTools =null;

		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" with pro as (select * from t_t_auto_process p where p.n_laterst_flag=0 and p.n_start_type=1  and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code)) ");
			sb.append(" select inst.*  ");
			sb.append(" from (select t.*,  row_number() over(partition by t.c_bind_data, t.c_process_code order by t.c_start_time desc) rn  ");
			sb.append(" from t_t_process_instance t, pro where pro.c_process_code=t.c_process_code and t.C_BIZ_START_TIME = ? and t.c_instance_name not like '[跳过]%') inst where inst.rn = 1 ");
			st = conn.prepareStatement(sb.toString());
			// exeDate is bound as a string against C_BIZ_START_TIME, so it must be given in the
			// same text form that column uses.
			st.setString(1,exeDate);
			rs = st.executeQuery();
			// ResultSetTools, built with ProcessInstanceSqlBuilder, fills each ProcessInstance
			// from the row. The property descriptors are read once before the loop and reused for
			// every row.
			rsTools = new ResultSetTools(dbNameResolver, new ProcessInstanceSqlBuilder());
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ProcessInstance());
			while (rs.next()) {
				ProcessInstance processInstance = (ProcessInstance)rsTools
						.ResultToBeanWithProps(rs, ProcessInstance.class, props);
				instances.add(processInstance);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryLatestProcInstByExeDate查询出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}

		return instances;
	}

	/**
	 * 按照业务日期查询最新流程产生数据日志
	 */
	public List<BEN_RECORD> queryBusiExeResultByExeDate(String exeDate){
		// Builds the same latest-instance selection as queryLatestProcInstByExeDate as the inst
		// clause. It then returns the t_s_biz_log rows whose c_process_inst_id equals an inst
		// c_instance_id.
		List<BEN_RECORD> results = new ArrayList<>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		ResultSetTools rsTools = null;

		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" with pro as (select * from t_t_auto_process p where p.n_laterst_flag=0 and p.n_start_type=1  and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code)), ");
			sb.append(" inst as (select inst.*  ");
			sb.append(" from (select t.*,  row_number() over(partition by t.c_bind_data, t.c_process_code order by t.c_start_time desc) rn  ");
			sb.append(" from t_t_process_instance t, pro where pro.c_process_code=t.c_process_code and t.C_BIZ_START_TIME = ? and t.c_instance_name not like '[跳过]%') inst where inst.rn = 1) ");
			sb.append(" select log.* from t_s_biz_log log, inst where inst.c_instance_id=log.c_process_inst_id ");
			st = conn.prepareStatement(sb.toString());
			st.setString(1,exeDate);
			rs = st.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, new TaskLogSqlBuilder());
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new BEN_RECORD());
			while (rs.next()) {
				BEN_RECORD tmp = (BEN_RECORD)rsTools
						.ResultToBeanWithProps(rs, BEN_RECORD.class, props);
				// After the generic bean mapping, the task and process instance ids are set
				// directly from the raw columns.
				tmp.setTaskInstanceId(rs.getString("c_task_inst_id"));
				tmp.setProcessInstanceId(rs.getString("c_process_inst_id"));
				results.add(tmp);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryBusiExeResultByExeDate查询出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}

		return results;
	}

	/**
	 * 按照业务日期查询最新的任务节点实例
	 */
	public List<TaskInstant> queryTaskInstByExeDate(String exeDate){
		// Joins the same latest-instance set to act_hi_taskinst on proc_inst_id_. The result holds
		// the task rows of each kept process instance, across all of their nodes.
		List<TaskInstant> tasks = new ArrayList<>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" with pro as (select * from t_t_auto_process p where p.n_laterst_flag=0 and p.n_start_type=1  and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code)), ");
			sb.append(" inst as (select inst.*  ");
			sb.append(" from (select t.*,  row_number() over(partition by t.c_bind_data, t.c_process_code order by t.c_start_time desc) rn  ");
			sb.append(" from t_t_process_instance t, pro where pro.c_process_code=t.c_process_code and t.C_BIZ_START_TIME = ?  and t.c_instance_name not like '[跳过]%') inst where inst.rn = 1) ");
			sb.append(" select log.* from act_hi_taskinst log, inst where inst.c_instance_id=log.proc_inst_id_ ");
			st = conn.prepareStatement(sb.toString());
			st.setString(1,exeDate);
			rs = st.executeQuery();
			while (rs.next()) {
				TaskInstant taskInstant = new TaskInstant();
				// A null start or end timestamp becomes an empty string. Any other value is
				// formatted as yyyy-MM-dd HH:mm:ss.
				taskInstant.setC_END_TIME(rs.getTimestamp("End_Time_") == null ? "" : DateUtil.dateToString(rs.getTimestamp("End_Time_"), "yyyy-MM-dd HH:mm:ss"));
				taskInstant.setC_START_TIME(rs.getTimestamp("Start_Time_") == null ? "" : DateUtil.dateToString(rs.getTimestamp("Start_Time_"), "yyyy-MM-dd HH:mm:ss"));
				taskInstant.setExecuteUser(rs.getString("assignee_") );
				taskInstant.setTaskId(rs.getString("task_def_key_"));
				taskInstant.setTaskInstId(rs.getString("id_"));
				taskInstant.setTaskName(rs.getString("name_"));
				// duration_ is read with getString and stored as text, with no unit conversion.
				taskInstant.setDuration(rs.getString("duration_"));
				taskInstant.setProcInstId(rs.getString("proc_inst_id_"));
				tasks.add(taskInstant);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryTaskInstByExeDate查询出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}

		return tasks;
	}
}
