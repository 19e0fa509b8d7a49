/*
 * Serves a task-monitoring panel. It copies the newest run of each process per bind data and exec
 * date into a monitor table. It also builds error statistics and a detail table from process
 * instances, task results and workflow task history, and loads lookup data for task items, modules
 * and panel parameters. Each query method appends optional SQL fragments for keys found in a
 * parameter map, then binds values in exactly the same order, so the append blocks and the bind
 * blocks must always change together. Most methods use a connection the caller owns and close only
 * their own statement, while queryImpKeyValue opens and releases its own connection. The decode
 * and (+) outer-join syntax is Oracle-specific.
 */
package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ErrorTaskMonitorMain;
import com.brabelor.fast.task.support.automatic.panel.pojo.ErrorTaskMonitorMainDetail;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskItemPojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits the logger, the close helpers and loadNewConnection from GeneralDao.
 */
public class AutomaticErrorTaskMonitorDao extends GeneralDao {


	public AutomaticErrorTaskMonitorDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * @Description  执行数据抽取
	 * @param conn
	 * @param paraMap
	 * @return
	 */
	public int extractInstanceDataByDate(Connection conn, HashMap<String, Object> paraMap) {

		PreparedStatement ps = null;
		int iResult = 0 ;
		
		// A null or empty map returns 0 without running the insert, so a call with no date filter
		// at all never copies anything.
		if (paraMap == null || paraMap.size() == 0) {
			return iResult;
		}

		// The inner query numbers instances within each group of process code without version,
		// bind data and exec date, newest start time first. Keeping only id = 1 copies just the
		// latest non-stopped, non-skipped instance of each group, and that rank of 1 is stored in
		// the id column.
		StringBuilder sql = new StringBuilder("insert into r_automatic_inst_monitor  (c_iden,c_process_code,c_instance_name,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,id,c_EXEC_DATE,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION) " +
                " select c_iden,c_process_code,c_instance_name,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,id,c_EXEC_DATE,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION from ( " +
                " select t.*,row_number() over (partition by C_PROCESS_CODE_NOVERSION, c_bind_data,c_exec_date order by c_start_time desc) id from " +
                "t_t_process_instance t where   c_status <> 'STOP' and c_instance_name not like '[跳过]%'");

		// Both date filters go inside the inner select, so ranking only considers instances in
		// range, and both bounds are inclusive.
		if(paraMap.containsKey("bizStartDate")){
			sql.append(" and c_exec_date >= ? ");
		}
		if(paraMap.containsKey("bizEndDate")){
			sql.append("and c_exec_date  <= ? ");
		}
		// Closes the derived table; the outer filter must follow all optional inner filters.
		sql.append(" ) b where b.id  = 1   ");

		try {
			ps = conn.prepareStatement(sql.toString());

			// Parameters are bound in the same order the date conditions were appended.
			int index = 1;
			if(paraMap.containsKey("bizStartDate")){
				ps.setString(index++,(String)paraMap.get("bizStartDate"));
			}
			if(paraMap.containsKey("bizEndDate")){
				ps.setString(index++,(String)paraMap.get("bizEndDate"));
			}
			// Returns the number of rows inserted; on SQLException the error is logged and 0 is
			// returned.
			iResult = ps.executeUpdate();
		} catch (SQLException e) {
			logger.log("extractInstanceData失败。", e);
		} finally {
			// The connection is neither committed nor closed here; the caller owns it.
			closeStatementFinal(ps);
		}
		return iResult;
	}
	
	/**
	 * 获取统计信息
	 * @param conn
	 * @param paraMap
	 * @return
	 * @reqParam
	 */
	public List<ErrorTaskMonitorMain> query(Connection conn, HashMap<String, Object> paraMap){
		PreparedStatement ps = null;
		
		StringBuilder sql = new StringBuilder();
		// Joins instances, task results, node info, processes, history tasks and items; after
		// grouping, each row is one distinct exec date and item pair.
		sql.append("      select       a.c_exec_date,       c.c_node_item_code,       g.c_item_name  " + 
				"	   from t_t_process_instance a,       t_t_task_exe_result      b,      t_s_wf_node_info         c,      " + 
				"t_t_auto_process         e,      act_hi_taskinst          f,      T_T_ITEM_AUTOMATIC       g " + 
				"	where a.c_instance_id = b.c_proc_inst_id   and b.c_process_code = c.c_process_code   and a.c_process_code = e.c_process_code   and a.c_instance_id = f.Proc_Inst_Id_  " + 
				" and b.c_task_id = f.task_def_key_   and b.c_task_id = c.c_node_code   and a.c_status <> 'STOP'   and a.c_instance_name not like '[跳过]%'   and g.c_item_id = c.c_node_item_code ");
		
		String[] processTaskIds = null;
		if(paraMap.containsKey("processTaskIds")){
			// The value is split on '|' by SqlUtil.getInParams and then split into single values,
			// giving one placeholder per value.
			processTaskIds = splitInParams(SqlUtil.getInParams(String.valueOf(paraMap.get("processTaskIds")),"\\|"));
			// splitInParams never returns an empty array, so this never produces an empty "in ()"
			// list.
			sql.append(" and  g.c_item_id in (" + inPlaceholders(processTaskIds.length) + ")");
		}
		
		if(paraMap.containsKey("bizStartDate")){
			sql.append(" and a.c_exec_date >=  ? ");
		}
		if(paraMap.containsKey("bizEndDate")){
			sql.append(" and a.c_exec_date <= ? ");
		}
		
		// The grouping must come before any having clause appended below.
		sql.append("  group by a.c_exec_date, c.c_node_item_code,g.c_item_name  " );
		
		// Chooses the worst result per group. 100000 keeps groups with at least one 100000 result.
		// 000000 keeps groups with no 100000 but some 000000. 200000 keeps groups with neither but
		// some 200000. Any other value adds no having clause. A group with results 000000 and
		// 200000 matches only 000000.
		if(paraMap.containsKey("resultCode")){
			String resultCode = String.valueOf(paraMap.get("resultCode"));

			if ("100000".equalsIgnoreCase(resultCode)) { //只有发生报错的才属于报错，否则不算做报错
				sql.append(" having    sum(decode(c_result_code, '100000', 1, 0)) > 0 ");
			}else if("000000".equalsIgnoreCase(resultCode)){

				sql.append(" having    sum(decode(c_result_code, '100000', 1, 0)) = 0 ");
				sql.append(" and  sum(decode(c_result_code, '000000', 1, 0)) > 0 ");

			}else if ("200000".equalsIgnoreCase(resultCode)) {

				sql.append("  having  sum(decode(c_result_code, '100000', 1, 0)) = 0 " );
				sql.append( "  and  sum(decode(c_result_code, '000000', 1, 0)) = 0 " );
				sql.append( "  and sum(decode(c_result_code, '200000', 1, 0)) > 0");

			}

		}
		// INTERSECT keeps only date and item pairs that also have a history task lasting at least
		// the bound duration. The second query repeats the date filters but not the item or result
		// filters, and the intersection still enforces those.
		if(paraMap.containsKey("duration")){
			sql.append(" INTERSECT ");
			sql.append("      select       a.c_exec_date,       c.c_node_item_code,       g.c_item_name  " +
					"	   from t_t_process_instance a,       t_t_task_exe_result      b,      t_s_wf_node_info         c,      " +
					"t_t_auto_process         e,      act_hi_taskinst          f,      T_T_ITEM_AUTOMATIC       g " +
					"	where a.c_instance_id = b.c_proc_inst_id   and b.c_process_code = c.c_process_code   and a.c_process_code = e.c_process_code   and a.c_instance_id = f.Proc_Inst_Id_  " +
					" and b.c_task_id = f.task_def_key_   and b.c_task_id = c.c_node_code   and a.c_status <> 'STOP'   and a.c_instance_name not like '[跳过]%'   and g.c_item_id = c.c_node_item_code ");
			sql.append(" and f.duration_ >=  ? ");

			if(paraMap.containsKey("bizStartDate")){
				sql.append(" and a.c_exec_date >=  ? ");
			}
			if(paraMap.containsKey("bizEndDate")){
				sql.append(" and a.c_exec_date <= ? ");
			}
			sql.append("  group by a.c_exec_date, c.c_node_item_code,g.c_item_name  " );
		}

		
		List<ErrorTaskMonitorMain> datas = new ArrayList<ErrorTaskMonitorMain>();
		try {
			ps = conn.prepareStatement(sql.toString());
			
			// Binding follows text order: item ids, dates, then the duration and the second
			// query's dates. The having clauses add no placeholders.
			int index = 1;
			if (processTaskIds != null) {
				for (String processTaskId : processTaskIds) {
					ps.setString(index++, processTaskId);
				}
			}
			if(paraMap.containsKey("bizStartDate")){
				ps.setString(index++,(String)paraMap.get("bizStartDate"));
			}
			if(paraMap.containsKey("bizEndDate")){
				ps.setString(index++,(String)paraMap.get("bizEndDate"));
			}
			if(paraMap.containsKey("duration")){
				// A duration of "30" binds 30000; a non-numeric value throws
				// NumberFormatException, which this catch does not handle.
				ps.setInt(index++, Integer.parseInt((String)paraMap.get("duration")) * 1000);

				if(paraMap.containsKey("bizStartDate")){
					ps.setString(index++,(String)paraMap.get("bizStartDate"));
				}
				if(paraMap.containsKey("bizEndDate")){
					ps.setString(index++,(String)paraMap.get("bizEndDate"));
				}
			}
			ResultSet rs = ps.executeQuery();
			// All items go into this one aggregate object, so the list holds one element, or none
			// if an SQLException occurs.
			ErrorTaskMonitorMain objErrorTaskMonitorMain = new  ErrorTaskMonitorMain();
			Map<String,ErrorTaskMonitorMainDetail> resultMap = new HashMap<String,ErrorTaskMonitorMainDetail>();
			int sum = 0;

			// Each row is a distinct date and item pair, so an item's count is the number of exec
			// dates it matched, and sum is the total number of rows.
			while (rs.next()) {
				String key = rs.getString("c_node_item_code");
				if (!resultMap.containsKey(key)) {
					ErrorTaskMonitorMainDetail detail = new ErrorTaskMonitorMainDetail();
					detail.setCount(1);
					detail.setC_task_id(key);
					detail.setC_task_name(rs.getString("c_item_name"));
					
					List<String> taskIds = new ArrayList<>();
					taskIds.add(key);
					detail.setTaskIds(taskIds);
					resultMap.put(key, detail);
				}else{
					ErrorTaskMonitorMainDetail detail = resultMap.get(key);
					detail.setCount(detail.getCount()+1);
				}
				sum++;
			}
			
			if(paraMap.containsKey("ratio")){
				// The ratio is a percentage. With sum 50 and ratio "10", threshold = (int)(50 *
				// 0.1) = 5, so an item with 5 dates goes into the "other" bucket and an item with
				// 6 is listed.
				Double ratio = Double.parseDouble((String) paraMap.get("ratio")) / 100;
				int threshold = (int) (sum * ratio);
				ErrorTaskMonitorMainDetail otherOption = new ErrorTaskMonitorMainDetail();
				otherOption.setC_task_id("otheroption");
				otherOption.setC_task_name("其他");
				List<String> taskIds = new ArrayList<>();
				otherOption.setTaskIds(taskIds);
				for(ErrorTaskMonitorMainDetail detail : resultMap.values()){
					if (detail.getCount() <= threshold) {
						otherOption.setCount(otherOption.getCount() + detail.getCount());
						taskIds.add(detail.getC_task_id());
					} else {
						// Details follow HashMap iteration order, not any sorted order.
						objErrorTaskMonitorMain.getDetails().add(detail);
					}
				}
				// The "other" bucket is added only when at least one item was merged into it.
				if(otherOption.getCount() > 0){
					objErrorTaskMonitorMain.getDetails().add(otherOption);
				}
			}else{
				// Without a ratio, every item is returned with no bucketing.
				objErrorTaskMonitorMain.getDetails().addAll(resultMap.values());
			}
			datas.add(objErrorTaskMonitorMain);
		} catch (SQLException e) {
			logger.log("queryStatic失败。", e);
		} finally {
			closeStatementFinal(ps);
		}
		return datas;
	}
	/**
	 * 表格
	 * @param conn
	 * @param paraMap
	 * @return
	 */
	public List<InstanceMonitorDetailPojo> queryList(Connection conn,HashMap<String, Object> paraMap) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		List<InstanceMonitorDetailPojo> results = new ArrayList<>(); 
		
		StringBuffer sql = new StringBuffer();
		sql.append("  select a.c_exec_date,a.c_bind_data,t.c_process_name,t.c_process_code,a.c_instance_id,a.c_instance_name,b.c_node_code,b.c_node_name," +
                "c.c_result_code,e.start_time_,e.end_time_ ,e.duration_, f.c_handler,f.c_reason, f.c_handler_result,c.c_task_inst_id,c.c_task_id,g.c_item_id,g.c_item_name " +
                " from t_t_auto_process t ,t_t_process_instance a,t_s_wf_node_info b,t_t_task_exe_result c  ,act_hi_taskinst e ,T_T_AUTO_TODO  f,T_T_ITEM_AUTOMATIC  g ");
		sql.append(" where t.c_process_code = a.c_process_code and a.c_process_code = b.c_process_code and a.c_instance_id = c.c_proc_inst_id and c.c_task_id = b.c_node_code  " +
                "  and a.c_instance_id = e.proc_inst_id_ and c.c_task_id = e.task_def_key_   ");
		sql.append("    and a.c_status <> 'STOP' and a.c_instance_name not like '[跳过]%' ");
		sql.append(" and c.c_task_inst_id = f.c_task_instance_id(+)    and f.c_state(+) = 'Z'  and f.c_handler_result(+) = '3' and b.c_node_item_code = g.c_item_id ");

		if(paraMap.containsKey("bizStartDate")){
			sql.append(" and a.c_exec_date >=  ? ");
		}
		if(paraMap.containsKey("bizEndDate")){
			sql.append(" and a.c_exec_date <= ? ");
		}
		String[] processTaskIds = null;
		if(paraMap.containsKey("processTaskIds")){
			// Unlike query, getInParams is called here without the '|' separator argument.
			processTaskIds = splitInParams(SqlUtil.getInParams((String) paraMap.get("processTaskIds")));
			sql.append(" and b.c_node_item_code in (" + inPlaceholders(processTaskIds.length) + ")");
		}
		// The result filter applies only when the value is non-null and non-empty text; the same
		// test guards its bind below.
		if (paraMap.containsKey("resultCode") && null != paraMap.get("resultCode") && !StringUtil.IsNullOrEmpty(paraMap.get("resultCode").toString())) {
			sql.append(" and c.c_result_code = ? ");
		}
		if (paraMap.containsKey("duration")) {
			sql.append(" and e.duration_ >= ? ");
		}

		sql.append(" order by c.c_proc_inst_id,c.c_task_inst_id ");
		
		try {
			ps = conn.prepareStatement(sql.toString());
			// The bind order here is dates, item ids, result code, then duration, which differs
			// from query because it mirrors this method's append order.
			int index = 1;
			if(paraMap.containsKey("bizStartDate")){
				ps.setString(index++,(String)paraMap.get("bizStartDate"));
			}
			if(paraMap.containsKey("bizEndDate")){
				ps.setString(index++,(String)paraMap.get("bizEndDate"));
			}
			if (processTaskIds != null) {
				for (String processTaskId : processTaskIds) {
					ps.setString(index++, processTaskId);
				}
			}
			if (paraMap.containsKey("resultCode") && null != paraMap.get("resultCode") && !StringUtil.IsNullOrEmpty(paraMap.get("resultCode").toString())) {
				ps.setString(index++, (String) paraMap.get("resultCode"));
			}
			if (paraMap.containsKey("duration")) {
				ps.setInt(index++, Integer.parseInt((String)paraMap.get("duration")) * 1000);
			}
			rs = ps.executeQuery();
			Map<String, InstanceMonitorDetailPojo> parent = new HashMap<String, InstanceMonitorDetailPojo>();
			while (rs.next()) {
				InstanceMonitorDetailPojo objInstanceMonitorDetailPojo = new InstanceMonitorDetailPojo();
				objInstanceMonitorDetailPojo.setC_porcess_code(rs.getString("c_process_code"));
				objInstanceMonitorDetailPojo.setC_porcess_name(rs.getString("c_process_name"));
				objInstanceMonitorDetailPojo.setC_instance_name(rs.getString("c_instance_name"));
				objInstanceMonitorDetailPojo.setC_instance_id(rs.getString("c_instance_id"));
				objInstanceMonitorDetailPojo.setBindData(rs.getString("c_bind_data"));
				objInstanceMonitorDetailPojo.setC_node_code(rs.getString("c_node_code"));
				objInstanceMonitorDetailPojo.setC_node_name(rs.getString("c_node_name"));
				objInstanceMonitorDetailPojo.setC_biz_date(rs.getString("c_exec_date"));
				// During starts from duration_ and is replaced below by whole seconds when both
				// timestamps exist.
				objInstanceMonitorDetailPojo.setDuring(rs.getInt("duration_"));
				objInstanceMonitorDetailPojo.setC_exe_user(rs.getString("c_handler"));
				objInstanceMonitorDetailPojo.setC_exe_comment(rs.getString("c_reason"));
				objInstanceMonitorDetailPojo.setC_result_code(rs.getString("c_result_code"));
				objInstanceMonitorDetailPojo.setForceExeFlg(rs.getString("c_handler_result"));
				objInstanceMonitorDetailPojo.setC_task_id(rs.getString("c_task_id"));
				objInstanceMonitorDetailPojo.setC_task_ins_id(rs.getString("c_task_inst_id"));
				Timestamp startTime = rs.getTimestamp("start_time_");
				if (startTime != null) {
					objInstanceMonitorDetailPojo.setStart_time(DateUtil.dateToString(startTime, "yyyy-MM-dd HH:mm:ss"));
				}
				Timestamp endTime = rs.getTimestamp("end_time_");
				if (endTime != null) {
					objInstanceMonitorDetailPojo.setEnd_time(DateUtil.dateToString(endTime, "yyyy-MM-dd HH:mm:ss"));
				}
				if (startTime != null && endTime != null) {
					// A start of 10:00:00 and an end of 10:01:30 give (90000 ms) / 1000 = 90.
					objInstanceMonitorDetailPojo.setDuring((endTime.getTime() - startTime.getTime()) / 1000L);
				}
				String key = rs.getString("c_item_id");
				objInstanceMonitorDetailPojo.setTaskCode(key);
				objInstanceMonitorDetailPojo.setTaskName(rs.getString("c_item_name"));
//				下面是控制的岗合并方式
				if(!parent.containsKey(key)){
					InstanceMonitorDetailPojo parentItem = new InstanceMonitorDetailPojo();
					parentItem.setC_node_code(key);
					parentItem.setC_biz_date(objInstanceMonitorDetailPojo.getTaskName());
					parentItem.setTaskCode("[root]");
					parent.put(key, parentItem);
				}
				results.add(objInstanceMonitorDetailPojo);
			}
			// Parent rows come after all detail rows, in HashMap order.
			results.addAll(parent.values());
		} catch (SQLException e) {
			logger.log("queryList失败。", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
		}
		return results;
	}
	/**
	 * 表格
	 * @param conn
	 * @return
	 */
	public List<TaskItemPojo> queryTaskItemList(Connection conn) {
		PreparedStatement ps = null;
		
		List<TaskItemPojo> taskitempojolist = new ArrayList<TaskItemPojo>(); 
		
		StringBuffer sql = new StringBuffer();
		// Unions three sources into item, name and parent-node triples. Configs sit under their
		// group, except the '[root]' code. Groups sit under their parent group, with a '[root]'
		// parent shown as '[impRoot]' and self-parented groups dropped. Dictionary entries of type
		// INIT_ITEMS or FINALLY_ITEMS sit under their type. UNION removes duplicate triples.
		sql.append(" select c_cfg_code as c_item_code,c_cfg_name as c_item_name ,c_group_code as c_node_code from t_v_imp_group where c_cfg_code not in ('[root]') "); 
		sql.append(" union select c_group_code as c_item_code,c_group_name as c_item_name ,case when c_group_code_p = '[root]' then '[impRoot]' else c_group_code_p end as c_node_code from t_v_imp_group where c_group_code !=c_group_code_p "); 
		sql.append(" union select c_dv_code as c_item_code,c_dv_name as c_item_name,c_dv_type as c_node_code from t_s_dv_voc where c_dv_type = 'INIT_ITEMS' or c_dv_type = 'FINALLY_ITEMS'  ");
		
		try {
			ps = conn.prepareStatement(sql.toString());
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				TaskItemPojo objTaskMonitorMain = new TaskItemPojo();
				// Column labels are matched case-insensitively by JDBC, so the uppercase names
				// find the lowercase aliases.
				objTaskMonitorMain.setC_item_code(rs.getString("C_ITEM_CODE"));
				objTaskMonitorMain.setC_item_name(rs.getString("C_ITEM_NAME"));
				objTaskMonitorMain.setC_node_code(rs.getString("C_NODE_CODE"));
				taskitempojolist.add(objTaskMonitorMain);
			}
		} catch (SQLException e) {
			logger.log("queryStatic失败。", e);
		} finally {
			closeStatementFinal(ps);
		}
		return taskitempojolist;
	}
	
	/**
	 * 根据YWX获取模块信息
	 * @param conn
	 * @param Ywx
	 * @return
	 */
	public Map<String,String> querySYSModelMapByYwx(Connection conn, String Ywx){
		PreparedStatement ps = null;
		
		Map<String,String> map = new HashMap<String, String>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select distinct c_sys_model , b.c_fun_name from T_S_WS_CONFIG_PARAM a ,t_s_fun b  ");
		// The single placeholder is matched against c_param_code and bound from Ywx.
		sql.append(" where  a.C_CONFIG_TYPE = 'MONITOR' and a.c_panel_code = 'TaskStatusMonitorWorkSpace' and a.c_param_code = ? and a.c_sys_model = b.c_fun_code ");
		
		try {
			ps = conn.prepareStatement(sql.toString());
			ps.setString(1, Ywx);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// Maps module code to function name; if one module code has several names, the
				// last row read wins.
				map.put(rs.getString("C_SYS_MODEL"), rs.getString("C_FUN_NAME"));
			}
		} catch (SQLException e) {
			logger.log("queryStatic失败。", e);
		} finally {
			closeStatementFinal(ps);
		}
		return map;
	}
	
	
	/**
	 * 查询岗编码
	 */
	public HashMap<String, String> queryImpKeyValue()
	  {
	    HashMap<String, String> map = new HashMap<>();
	    Connection conn = null;
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    try
	    {
	      // Takes its own connection from the pool and releases it in finally, so no caller
	      // connection is needed.
	      conn = loadNewConnection();
	      ps = conn.prepareStatement("select c_cfg_code as c_item_code,c_cfg_name as c_item_name from t_v_imp_group ");

	      rs = ps.executeQuery();
	      while (rs.next()) {
				// If a config code appears more than once, later rows overwrite earlier names.
				map.put(rs.getString("c_item_code"),rs.getString("c_item_name"));
			}
	    }
	    catch (SQLException e)
	    {  this.logger.log("queryImpKeyValue失败。", e);
	    } finally {
	      DbFun.closeResultSetFinal(rs);
	      DbFun.closeStatementFinal(ps);
	      DbFun.releaseConnection(conn);
	    }

	    return map;
	  }


	public List<CustomerParamPojo> queryCustomMonitorParam(Connection conn) {
		List<CustomerParamPojo> list = new ArrayList<CustomerParamPojo>();
		ResultSet rs = null;
		PreparedStatement st = null;
		
		StringBuffer sql = new StringBuffer();
		try {
			// Reads every monitor parameter row of the TaskStatusMonitorWorkSpace panel.
			sql.append(" select * from  T_S_WS_CONFIG_PARAM where c_panel_code = 'TaskStatusMonitorWorkSpace' and C_CONFIG_TYPE = 'MONITOR' ");

			st = conn.prepareStatement(sql.toString());
			rs = st.executeQuery();
			HashMap<String, CustomerParamPojo> map = new HashMap<>();
			
			while (rs.next()) {
				// Rows are grouped by C_PARAENT_VALUE; the first row of a value creates its
				// holder.
				if (!map.containsKey(rs.getString("C_PARAENT_VALUE"))) {
					CustomerParamPojo t = new CustomerParamPojo();
					t.setC_PARAENT_VALUE(rs.getString("C_PARAENT_VALUE"));
					map.put(rs.getString("C_PARAENT_VALUE"), t);
				}
				// Each group's maps are keyed by their own values, so they act as sets of distinct
				// non-empty codes. Empty or null values are skipped.
				if(!StringUtil.IsNullOrEmpty(rs.getString("C_PARAM_CODE"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_PARAM_CODE().put(rs.getString("C_PARAM_CODE"), rs.getString("C_PARAM_CODE"));
				}
				if(!StringUtil.IsNullOrEmpty(rs.getString("C_USER_CODE"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_USER_CODE().put(rs.getString("C_USER_CODE"), rs.getString("C_USER_CODE"));
				}
				if(!StringUtil.IsNullOrEmpty(rs.getString("C_SELECT_VALUE"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_SELECT_VALUE().put(rs.getString("C_SELECT_VALUE"), rs.getString("C_SELECT_VALUE"));
				}
				if(!StringUtil.IsNullOrEmpty(rs.getString("C_SYS_MODEL"))){
					map.get(rs.getString("C_PARAENT_VALUE")).getC_SYS_MODEL().put(rs.getString("C_SYS_MODEL"), rs.getString("C_SYS_MODEL"));
				}
			}
			if(!map.isEmpty()){
				list.addAll(map.values());
			}
		} catch (Exception e) {
			// Unlike the other methods, any exception here, including runtime ones, is rethrown as
			// DataAccessException instead of being logged.
			throw new DataAccessException("queryAllData查询所有流程监控参数出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return list;
	}

	private static String[] splitInParams(String inParams) {
		// null becomes "", which splits to one empty element. A limit of -1 keeps trailing empty
		// strings, so the result always has at least one element.
		return (inParams == null ? "" : inParams).split("','", -1);
	}

	/**
	 * Builds a comma-separated placeholder list: 3 gives "?,?,?" and 0 gives "".
	 */
	private static String inPlaceholders(int count) {
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
		}
		return placeholders.toString();
	}

}
