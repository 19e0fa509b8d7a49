package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskDetail;
import com.brabelor.fast.task.support.automatic.panel.pojo.UserTaskPojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Connections, the logger and the close and release helpers used without qualification come from
 * GeneralDao.
 */
public class UserTaskHandleServiceDao extends GeneralDao {
	
	public UserTaskHandleServiceDao(DbPool fcDbPool, SQLBuilder fcqbf) {
		super(fcDbPool, fcqbf);
	}
	
	/**
	 * Returns one entry for each user-task node that the user can reach by at least one of the
	 * four access routes. Only processes that are not status 'D', have n_laterst_flag 0 and have a
	 * deployed process info row (n_deploy_state 1) count.
	 */
	public List<UserTaskPojo> queryUserTask(String userCode, String role)
	{
		List<UserTaskPojo> results = new ArrayList<UserTaskPojo>();
		
		// The inner query picks the node rows, and the outer join to t_t_auto_process adds the
		// process name, the version-free process code and the start type.
		StringBuffer sql = new StringBuffer(" select t1.*,t2.c_process_code_noversion,t2.n_start_type,t2.c_process_name from (");
		sql.append(" select * from t_s_wf_node_info w where   w.c_node_type='UserTask' and  exists (");
		
		sql.append(" select * from (");
		
		sql.append(" select a.* from t_s_wf_node_details a where a.c_node_key='rightValue' and  ");
		// Both sides are wrapped in '|' so that only whole codes match. For example, with
		// rightValue 'u1|u2' and user 'u2', '|u1|u2|' contains '|u2|', but user 'u' does not match
		// because '|u|' is not in that string.
		sql.append(" instr('|'||a.c_node_value||'|', '|'||?||'|')>0 and exists (select * from ");
		sql.append(" t_s_wf_node_details b1 where b1.c_process_code=a.c_process_code and b1.c_node_code=a.c_node_code and ");
		// This first branch of the union applies only when the same node's rightType is '0', which
		// means the user code itself is compared with rightValue.
		sql.append(" b1.c_node_key='rightType' and b1.c_node_value='0') ");
		sql.append(" union ");
		sql.append(" select a1.* from t_s_wf_node_details a1 ");
		// FOLLOWUSER branch: it covers every version of a process whose version-free code has a
		// follow row where c_update_by is the user and n_check_state is 1.
		sql.append(" join (select b.c_process_code from t_t_auto_process_follow a join t_t_auto_process b on a.c_process_code = b.c_process_code_noversion where c_update_by = ? and n_check_state = 1) a2 ");
		sql.append(" on a1.c_process_code = a2.c_process_code ");
		sql.append(" where a1.c_node_key='rightValue' and a1.c_node_value='FOLLOWUSER' ");
		sql.append(" union ");
		sql.append(" select a1.* from t_s_wf_node_details a1 where a1.c_node_key='rightValue' and ");
		// rightType '2' branch: it matches any code present in R_S_FAST_CODE, which this method
		// fills with the user's posts just before the query runs.
		sql.append(" exists (select 1 from R_S_FAST_CODE b  where     instr('|'||a1.c_node_value||'|', '|'||b.c_code||'|')>0) ");
		sql.append(" and exists (select * from t_s_wf_node_details b2 where b2.c_process_code=a1.c_process_code and b2.c_node_code=a1.c_node_code and b2.c_node_key='rightType' and b2.c_node_value='2') ");
		sql.append(" union ");
		sql.append(" select a1.* from t_s_wf_node_details a1 where a1.c_node_key='rightValue' and ");
		// rightType '1' branch: it uses the role codes of the user's role links that have
		// n_check_state 1.
		sql.append(" exists (select 1 from t_t_auto_role_user_link b  where b.n_check_state=1 and  b.c_user_code=? and instr('|'||a1.c_node_value||'|', '|'||b.c_role_code||'|')>0) ");
		sql.append(" and exists (select * from t_s_wf_node_details b2 where b2.c_process_code=a1.c_process_code and b2.c_node_code=a1.c_node_code and b2.c_node_key='rightType' and b2.c_node_value='1')) nd where  nd.c_process_code=w.c_Process_code and nd.c_node_code=w.c_node_code) ");
		
		// Limits results to the chosen process versions. The join at the end of the query uses the
		// same c_process_code.
		sql.append(" and exists (select * from t_t_auto_process p1 where p1.c_process_code=w.c_process_code and  p1.c_status<>'D' and p1.n_laterst_flag=0 and exists (select * from t_s_wf_process_info p2 where p2.n_deploy_state=1 and p2.c_process_code=p1.c_process_code)) ");
		sql.append(" ) t1 join t_t_auto_process t2 on t1.c_process_code=t2.c_process_code");
		
		Connection conn = null;
		PreparedStatement ps = null;
		PreparedStatement psTemp = null;
		ResultSet rs = null;
		try
		{
			conn = loadNewConnection();
			// With auto-commit off, the post inserts and the query run in one transaction, which
			// is committed after the rows are read or rolled back on an SQLException.
			conn.setAutoCommit(false);
			
			// 保存当前用户的岗位
			List<String> posts = AutomaticHepler.getUserPost(userCode);
			// When getUserPost returns null nothing is inserted, and the post branch can only
			// match rows already present in R_S_FAST_CODE.
			if(posts != null){
				String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
				psTemp = conn.prepareStatement(tmpSql);
				for(String code:posts){
					// Null or empty post codes are skipped. If every code is skipped, executeBatch
					// runs on an empty batch.
					if(!StringUtil.IsNullOrEmpty(code)){
						psTemp.setString(1, code);
						psTemp.addBatch();
					}
				}
				psTemp.executeBatch();
				psTemp.clearBatch();
			}

			ps = conn.prepareStatement(sql.toString());
			// The three placeholders are the rightType '0' user, the FOLLOWUSER c_update_by and
			// the role-link user, in that order. All three take the same user code.
			ps.setString(1, userCode);
			ps.setString(2, userCode);
			ps.setString(3, userCode);
			rs = ps.executeQuery();
			while(rs.next())
			{
				UserTaskPojo objUserTaskPojo = new UserTaskPojo();
				objUserTaskPojo.setC_PROCESS_CODE(rs.getString("C_PROCESS_CODE"));
				objUserTaskPojo.setC_NODE_CODE(rs.getString("C_NODE_CODE"));
				
				// The display name joins the node and process names. For example, "Review" and
				// "Daily" give "Review_Daily", and a null process name gives "Review_null" through
				// Java string concatenation.
				objUserTaskPojo.setC_NODE_NAME(rs.getString("C_NODE_NAME")+"_"+rs.getString("C_PROCESS_NAME"));
				objUserTaskPojo.setC_PROCESS_CODE_NOVERSION(rs.getString("c_process_code_noversion"));
				// getInt returns 0 for SQL NULL, so a missing start type is reported as "0".
				objUserTaskPojo.setStartType(rs.getInt("N_start_type")+"");
				results.add(objUserTaskPojo);
			}
		
			conn.commit();
			conn.setAutoCommit(false);
		}catch(SQLException e)
		{
			try {
				conn.rollback();
			} catch (SQLException e1) {
				
			}
			// Rows read before the failure stay in results and are still returned.
			logger.log("查询用户任务名称数据失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.closeStatementFinal(psTemp);
			DbFun.releaseConnection(conn);
		}
		return results;
	}

	public List<UserTaskDetail> queryMainData(HashMap<String, String> params)
	{
		List<UserTaskDetail> results = new ArrayList<UserTaskDetail>();
		if(params == null || params.isEmpty())
			return results;
		if(!params.containsKey("C_NODE_CODE") || !params.containsKey("C_USER_CODE"))
			return results;
		
		String processCode = params.get("C_PROCESS_CODE_NO");
		String taskId = params.get("C_NODE_CODE");
		String userCode = params.get("C_USER_CODE");
		String startType="0";
		if (params.containsKey("StartType")) {
			startType = params.get("StartType");
		}
		String status="0";
		// The STATUS check ignores case. Any other value, or no STATUS key, selects state '0', so
		// only the two constant literals are ever concatenated into the SQL.
		if (params.containsKey("STATUS") && "complete".equalsIgnoreCase(params.get("STATUS"))) {
			status="Z";
		}
		String hasFollowProcess = "";
		if (params.containsKey("hasFollowProcess")) {
			hasFollowProcess = params.get("hasFollowProcess");
		}
		
		List<String> args = new ArrayList<String>();
		// Each value added to args must be added right after the SQL text holding its placeholder,
		// because bindArgs binds them purely by position.
		StringBuilder sb = new StringBuilder(" select t1.*,t2.c_instance_name,t2.c_bind_data, t2.c_process_code,t3.c_port_name from ( ");
		sb.append(" select tinfo.* from t_t_auto_todo tInfo where tinfo.c_state='"+status+"' ");
		sb.append(" and exists (select * from t_t_auto_todo_member tm where tm.c_todo_id=tinfo.c_iden and tm.c_user_code=?) ");
		args.add(userCode);
		// Only the newest instance per group counts. Main instances (c_instance_id equals
		// c_main_proc_inst_id) are grouped by bind data, and sub-instances by bind data and parent
		// task instance. For example, of two main instances bound to the same port started at
		// 09:00 and 10:00, only the 10:00 one has rn 1.
		sb.append(" and exists (select inst.* from ("); // 去除重复的
		sb.append(" select t.*, row_number() over(partition by c_bind_data order by c_start_time desc ) rn ");
		sb.append(" from t_t_process_instance t where t.c_instance_id=c_main_proc_inst_id and  t.c_process_code_noversion=? ");
		args.add(processCode);
		// The bizDate key filters c_exec_date and the exeDate key filters c_biz_start_time.
		if (params.containsKey("bizDate")) {
			sb.append(" and t.c_exec_date=? ");
			args.add(params.get("bizDate"));
		}
		if (params.containsKey("exeDate")) {
			
			sb.append(" and t.c_biz_start_time=? ");
			args.add(params.get("exeDate"));
		}
		// The sub-instance branch repeats the same optional filters, so their values are added a
		// second time. With both dates present, args become user, process, bizDate, exeDate,
		// process, bizDate, exeDate, node (and user again when follows are required).
		sb.append(" union ");
		sb.append(" select t.*, row_number() over(partition by c_bind_data, c_parent_task_inst_id order by c_start_time desc ) rn ");
		sb.append(" from t_t_process_instance t where t.c_instance_id<>c_main_proc_inst_id and  t.c_process_code_noversion=? ");
		args.add(processCode);
		if (params.containsKey("bizDate")) {
			sb.append(" and t.c_exec_date=? ");
			args.add(params.get("bizDate"));
		}
		if (params.containsKey("exeDate")) {
			
			sb.append(" and t.c_biz_start_time=? ");
			args.add(params.get("exeDate"));
		}
		sb.append(" ) inst ");
		sb.append(" where inst.rn=1  and inst.c_instance_id=tinfo.c_instance_id ) ");
		sb.append(" and exists (select * from act_hi_taskinst tinst where tinst.proc_inst_id_=tinfo.c_instance_id and tinst.id_=tinfo.c_task_instance_id and tinst.task_def_key_=?)) t1 ");
		args.add(taskId);
		sb.append(" left join t_t_process_instance t2 on t1.c_instance_id =t2.c_instance_id ");
		// When hasFollowProcess is "true", the inner join keeps only instances whose process the
		// user follows with n_check_state '1'. With startType "1", the followed port must also
		// equal the instance's bind data.
		if("true".equalsIgnoreCase(hasFollowProcess)) {
			sb.append("  join t_t_auto_process_follow f ");
			sb.append("  on f.c_process_code = t2.c_process_code_noversion ");
			if("1".equalsIgnoreCase(startType)) {
				sb.append("  and f.c_port_code = t2.c_bind_data ");
			}
			sb.append("  and f.c_update_by = ? and f.n_check_state = '1' ");
			args.add(userCode);
		}
		// The left join leaves C_PORT_NAME null when the bind data has no matching port.
		sb.append(" left outer join T_P_AB_PORT t3 on t3.c_port_code=t2.c_bind_data ");
		

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			conn = loadNewConnection();

			ps = conn.prepareStatement(sb.toString());
			bindArgs(ps, args);
			rs = ps.executeQuery();
			while(rs.next())
			{
				UserTaskDetail userTaskDetail = new UserTaskDetail();
				userTaskDetail.setId(rs.getString("C_IDEN"));
				userTaskDetail.setC_INSTANCE_NAME(rs.getString("C_INSTANCE_NAME"));
				userTaskDetail.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				userTaskDetail.setC_RECEIVE_TIME(rs.getString("C_START_TIME"));
				userTaskDetail.setBindData(rs.getString("C_BIND_DATA"));
				userTaskDetail.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				userTaskDetail.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				userTaskDetail.setC_TASK_INSTANCE_ID(rs.getString("c_TASK_INSTANCE_ID"));
				userTaskDetail.setC_PORT_NAME(rs.getString("C_PORT_NAME"));
				userTaskDetail.setC_STATE(rs.getString("C_STATE"));
				userTaskDetail.setC_PROCESS_CODE(rs.getString("C_PROCESS_CODE"));
				results.add(userTaskDetail);
			} 

		}catch(SQLException e)
		{
			logger.log("查询用户任务待办/已完成失败。", e);
		}finally {
			//单独处理的Statement对象，要手动关闭
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return results;
		
	}
	
	/**
	 * Returns the places where the user could act on one node but whose instance has not yet
	 * reached that node (there is no act_hi_taskinst row for the node key), each labelled "未开始". A
	 * permission query runs first, and the data query runs only if the permission query returns a
	 * row.
	 */
	public List<UserTaskDetail> queryNotStartMainData(HashMap<String, String> params)
	{
		List<UserTaskDetail> results = new ArrayList<UserTaskDetail>();
		if(params == null || params.isEmpty())
			return results;
		if(!params.containsKey("C_NODE_CODE") || !params.containsKey("C_USER_CODE"))
			return results;
		
		if(params.containsKey("bizDate")){
			//业务日期早于当前日期时，不读取数据
			try {
				
				// compareTo greater than zero means today is later than the given date, so the
				// same day still passes. A parse error is only logged, and processing continues as
				// if no date was given.
				Date sysDate = YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd"));
				Date  bizDate= DateUtil.toDate(params.get("bizDate"));
				if(sysDate.compareTo(bizDate)>0){
					return results;
				}
			} catch (Exception e) {
				logger.log("业务日期与系统当前日期比较错误", e);
			}
			
		}
		if(params.containsKey("exeDate")){
			try {
				Date sysDate = YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd"));
				Date  exeDate= DateUtil.toDate(params.get("exeDate"));
				if(sysDate.compareTo(exeDate)>0){
					return results;
				}
			} catch (Exception e) {
				logger.log("执行日期与系统当前日期比较错误", e);
			}
			
		}
		
		// Unlike queryMainData, this reads the versioned C_PROCESS_CODE key, and the queries below
		// match it against c_process_code.
		String processCode = params.get("C_PROCESS_CODE");
		String taskId = params.get("C_NODE_CODE");
		String userCode = params.get("C_USER_CODE");
		String startType="0";
		if (params.containsKey("StartType")) {
			startType = params.get("StartType");
		}
		

		StringBuilder sb = new StringBuilder();
		List<String> sbArgs = new ArrayList<String>();
		// CTE tt gathers port values: the process dimension rows of data type '1' plus the
		// R_AUTOMATIC_INST_PORT_MONITOR rows. CTE b keeps the newest instance per bind data of the
		// process.
		sb.append(" with tt AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' union select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR), b as (select inst.* from (select t.*, row_number() over(partition by c_bind_data order by c_start_time desc ) rn  from t_t_process_instance t where  t.c_process_code=?");
		sbArgs.add(processCode);
		if (params.containsKey("bizDate")) {
			sb.append(" and t.c_exec_date=? ");
			sbArgs.add(params.get("bizDate"));
		}
		if (params.containsKey("exeDate")) {
			
			sb.append(" and t.c_biz_start_time=? ");
			sbArgs.add(params.get("exeDate"));
		}
		
		sb.append(" ) inst where inst.rn=1 ");
		// The STOP filter applies after rn=1 is chosen. If the newest instance for a bind data
		// stopped, that bind data has no row in b, and no older instance takes its place.
		sb.append(  " and inst.c_result<>'STOP'  ), ");
		// For startType '0', c is the process row left-joined to its newest instances. Otherwise,
		// a lists candidate ports from existing instances and from tt, c pairs each port with its
		// newest instance (instance columns are null when none exists), and d holds the port rows
		// named in c.
		if ("0".equalsIgnoreCase(startType)) {
			sb.append(" a as (select * from t_t_auto_process where c_process_code=?), ");
			sbArgs.add(processCode);
			sb.append("c as (select a.c_process_name, b.* from a left join b on a.c_process_code=b.c_process_code) ");
		} else {
			sb.append(" a as ( select b.c_process_code, b.c_bind_data from b  union select tt.c_process_code,tt.c_select_value as c_bind_data  from tt where tt.c_process_code=? ), ");
			sbArgs.add(processCode);
			sb.append(" a1 as (select * from t_t_auto_process where c_process_code=?), ");
			sbArgs.add(processCode);
			sb.append(" c as (select a.c_bind_data as port_code, b.*,a1.c_process_name from a1 left join a on a.c_process_code=a1.c_process_code  left join b  on b.c_process_code=a.c_process_code  and a.c_bind_data=b.c_bind_data ), ");
			sb.append(" d as (select * from T_P_AB_PORT p where exists( select * from c where c.port_code=p.c_port_code)) ");
		}
		
		// The e1 CTE continues the WITH list started in sb. It checks access to this one node as
		// queryUserTask does, except that the user-code, post and role routes also require a link
		// to at least one port in d.
		StringBuilder sb1 = new StringBuilder();
		List<String> sb1Args = new ArrayList<String>();
		sb1.append(" e1 as ( select * from t_s_wf_node_info w where w.c_node_type='UserTask' and w.c_process_code=? and w.c_node_code=? and  exists ( ");
		sb1Args.add(processCode);
		sb1Args.add(taskId);
		sb1.append(" select * from ( ");
		sb1.append(" select aa.* from t_s_wf_node_details aa where aa.c_node_key='rightValue' and ");
		sb1.append(" instr('|'||aa.c_node_value||'|', '|'||?||'|')>0 and exists (select * from  ");
		sb1Args.add(userCode);
		sb1.append(" t_s_wf_node_details b1 where  b1.c_process_code=aa.c_process_code and b1.c_node_code=aa.c_node_code and b1.c_node_key='rightType' and b1.c_node_value='0') ");
		// For the rightType '0' route, the user must additionally have a t_s_user_post_data row of
		// data type '1' for a port in d.
		sb1.append(" and exists ( select * from t_s_user_post_data port,d where port.c_data_type='1' and port.c_data_code=d.c_port_code and port.c_user_code=?) ");
		sb1Args.add(userCode);
		sb1.append(" union ");
		sb1.append(" select a1.* from t_s_wf_node_details a1 ");
		sb1.append(" join (select b.c_process_code from t_t_auto_process_follow a join t_t_auto_process b on a.c_process_code = b.c_process_code_noversion where c_update_by = ? and n_check_state = 1) a2 ");
		sb1Args.add(userCode);
		sb1.append(" on a1.c_process_code = a2.c_process_code ");
		sb1.append(" where a1.c_node_key='rightValue' and a1.c_node_value='FOLLOWUSER' ");
		sb1.append(" union ");
		sb1.append(" select a1.* from t_s_wf_node_details a1 where a1.c_node_key='rightValue' and ");
		// The post route needs a staged post that the user holds with a checked data-type '1'
		// post-data row for a port in d.
		sb1.append(" exists (select * from R_S_FAST_CODE bb,d, t_s_user_post_data up where ");
		sb1.append(" bb.c_code=up.c_post_code and d.c_port_code=up.c_data_code   and up.n_check_state =1 and up.c_data_type = '1'  ");
		sb1.append("  and  up.c_user_code=? and instr('|'||a1.c_node_value||'|', '|'||bb.c_code||'|')>0) ");
		sb1Args.add(userCode);
		sb1.append(" and exists (select * from t_s_wf_node_details b2 where b2.c_process_code=a1.c_process_code and ");
		sb1.append(" b2.c_node_code=a1.c_node_code and b2.c_node_key='rightType' ");
		sb1.append(" and b2.c_node_value='2') ");
		sb1.append(" union ");
		sb1.append(" select a1.* from t_s_wf_node_details a1 where a1.c_node_key='rightValue' and ");
		// The role route needs an active role link of the user with a T_T_AUTO_ROLE_USER_PORT row
		// for a port in d.
		sb1.append(" exists (select * from t_t_auto_role_user_link bb,d, T_T_AUTO_ROLE_USER_PORT up where ");
		sb1.append(" bb.c_iden=up.c_role_user_link_code and d.c_port_code=up.c_port_code and ");
		sb1.append(" bb.n_check_state=1 and  bb.c_user_code=? and instr('|'||a1.c_node_value||'|', '|'||bb.c_role_code||'|')>0) ");
		sb1Args.add(userCode);
		sb1.append(" and exists (select * from t_s_wf_node_details b2 where b2.c_process_code=a1.c_process_code and ");
		sb1.append(" b2.c_node_code=a1.c_node_code and b2.c_node_key='rightType' ");
		sb1.append(" and b2.c_node_value='1')) nd where  nd.c_process_code=w.c_Process_code and nd.c_node_code=w.c_node_code)) ");
		
		 // This is the standalone permission query used for startType '0'. It checks the same four
		 // routes for this node without any port condition, so it needs no CTEs from sb.
		 StringBuilder sb2 = new StringBuilder();
		 List<String> sb2Args = new ArrayList<String>();
	     sb2.append("select * from t_s_wf_node_info w where w.c_node_type='UserTask' and w.c_process_code=? and w.c_node_code=? and  exists ( ");
		 sb2Args.add(processCode);
		 sb2Args.add(taskId);
		 sb2.append(" select * from ( ");
		 sb2.append(" select aa.* from t_s_wf_node_details aa where aa.c_node_key='rightValue' and ");
		 sb2.append(" instr('|'||aa.c_node_value||'|', '|'||?||'|')>0 and exists (select * from t_s_wf_node_details b1 where b1.c_process_code=aa.c_process_code and b1.c_node_code=aa.c_node_code");
		 sb2Args.add(userCode);
		 sb2.append(" and b1.c_node_key='rightType' and b1.c_node_value='0') ");
		 sb2.append(" union ");
		 sb2.append(" select a1.* from t_s_wf_node_details a1 ");
		 sb2.append(" join (select b.c_process_code from t_t_auto_process_follow a join t_t_auto_process b on a.c_process_code = b.c_process_code_noversion where c_update_by = ? and n_check_state = 1) a2 ");
		 sb2Args.add(userCode);
		 sb2.append(" on a1.c_process_code = a2.c_process_code ");
		 sb2.append(" where a1.c_node_key='rightValue' and a1.c_node_value='FOLLOWUSER' ");
		 sb2.append(" union ");
		 sb2.append(" select a1.* from t_s_wf_node_details a1 where a1.c_node_key='rightValue' and ");
		 sb2.append(" exists (select 1 from R_S_FAST_CODE bb  where   instr('|'||a1.c_node_value||'|', '|'||bb.c_code||'|')>0) ");
		 sb2.append(" and exists (select * from t_s_wf_node_details b2 where b2.c_process_code=a1.c_process_code and b2.c_node_code=a1.c_node_code and b2.c_node_key='rightType' and b2.c_node_value='2') ");
		 sb2.append(" union ");
		 sb2.append(" select a1.* from t_s_wf_node_details a1 where a1.c_node_key='rightValue' and ");
		 sb2.append(" exists (select 1 from t_t_auto_role_user_link bb  where bb.n_check_state=1 and  bb.c_user_code=? and instr('|'||a1.c_node_value||'|', '|'||bb.c_role_code||'|')>0) ");
		 sb2Args.add(userCode);
		 sb2.append(" and exists (select * from t_s_wf_node_details b2 where b2.c_process_code=a1.c_process_code and b2.c_node_code=a1.c_node_code and b2.c_node_key='rightType' and b2.c_node_value='1')) nd ");
		 sb2.append(" where  nd.c_process_code=w.c_Process_code and nd.c_node_code=w.c_node_code) ");
		
		StringBuilder sb3 = new StringBuilder();// 合并查询语句
		
		// This closes the WITH list begun in sb and continued by e1, so the permission query
		// returns any e1 rows.
		sb3.append(" select * from e1 ");
		
		StringBuilder sb5 = new StringBuilder();// 执行查询语句
		List<String> sb5Args = new ArrayList<String>();
		
		// d1 turns the node's detail rows into one row. For example, the rows (rightType,'1') and
		// (rightValue,'R1|R2') decode to ('1',null) and (null,'R1|R2'), and MAX per column gives
		// ('1','R1|R2').
		sb5.append(" ,d1 as ( select MAX(rightType) as righttype ,MAX(rightValue) as rightvalue from  ");
		sb5.append("(select c_process_code,c_node_code, ");
		sb5.append("decode(w.c_node_key,'rightType', w.c_node_value,null) as rightType, ");
		sb5.append(" decode(w.c_node_key,'rightValue', w.c_node_value, null) as  rightValue ");
		sb5.append(" from t_s_wf_node_details w   where w.c_process_code=? and w.c_node_code=? and (w.c_node_key ='rightType' or w.c_node_key='rightValue')  ");
		sb5Args.add(processCode);
		sb5Args.add(taskId);
		sb5.append(" ) group by  c_process_code,c_node_code) , ");
		// d2 lists the ports the user may act on, each tagged with the route that grants it: '0'
		// for the user's own post-data ports, '3' for ports of followed processes, '2' for ports
		// reached through posts and '1' for ports reached through roles. Only ports present in c
		// are listed.
		sb5.append(" d2 as (select '0' as rightType, p.c_data_code as portCode from t_s_user_post_data p where p.c_data_type='1' and p.n_check_state = 1 and  p.c_user_code=?");
		sb5Args.add(userCode);
		sb5.append(" and exists (select * from c where c.port_code=p.c_data_code) ");
		
		sb5.append(" union select '3' as righttype, c_port_code as portcode from ");
		sb5.append(" (select a.c_port_code from t_t_auto_process_follow a join t_t_auto_process b on a.c_process_code = b.c_process_code_noversion where c_update_by = ? and n_check_state = 1 ");
		sb5Args.add(userCode);
		// Follow rows whose port code is null or blank are left out. In Oracle, trimming a
		// spaces-only value yields NULL.
		sb5.append(" and trim(a.c_port_code) is not null ");
		sb5.append(" and exists (select 1 from c where b.c_process_code = c.c_process_code)) ");
		
		sb5.append(" union select '2' as righttype, c_port_code as portcode from (select distinct c_post_code c_role_code, c_data_code c_port_code ");
		sb5.append(" from R_S_FAST_CODE bb, t_s_user_post_data up");
		sb5.append(" where bb.c_code=up.c_post_code and  up.c_data_type='1' and up.n_check_state=1 and  up.c_user_code=?  ");
		sb5Args.add(userCode);
		sb5.append(" and exists (select 1 from c where up.c_data_code=c.port_code) ");
		sb5.append(" and exists (select 1 from d1 where instr('|'||d1.rightvalue||'|', '|'||bb.c_code||'|')>0)) ");
		 
		sb5.append(" union select '1' as righttype, c_port_code as portcode from (select distinct c_role_code, c_port_code ");
		sb5.append(" from t_t_auto_role_user_link bb, T_T_AUTO_ROLE_USER_PORT up");
		sb5.append(" where bb.c_iden=up.c_role_user_link_code and   bb.n_check_state=1 and  bb.c_user_code=?  ");
		sb5Args.add(userCode);
		sb5.append(" and exists (select 1 from c where up.c_port_code=c.port_code) ");
		sb5.append(" and exists (select 1 from d1 where instr('|'||d1.rightvalue||'|', '|'||bb.c_role_code||'|')>0))), ");
		
		// d3 keeps only the ports whose route tag equals the node's rightType from d1.
		sb5.append("d3 as (select portcode from d2 where exists (select 1 from d1 where d1.righttype=d2.righttype)) ");
		// Ports without any instance stay in the result, because a null c_instance_id makes the
		// NOT EXISTS condition true.
		sb5.append("select * from (select * from c where not exists (select * from act_hi_taskinst aht where aht.proc_inst_id_=c.c_instance_id and aht.task_def_key_=?)) cc ");
		sb5Args.add(taskId);
		sb5.append(" join (select * from d where exists (select * from d3 where d3.portcode=d.c_port_code)) d on d.c_port_code=cc.port_code ");
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		PreparedStatement ps1 = null;
		PreparedStatement psTemp = null;
		ResultSet rs1 = null;
		try
		{
			String sql1 = null;
			List<String> sql1Args = new ArrayList<String>();
			// The permission query is sb2 alone for startType '0'. Otherwise it is sb's CTEs, then
			// e1, then the closing select, and the argument lists are joined in that same order.
			if("0".equalsIgnoreCase(startType)) {
				sql1 = sb2.toString();
				sql1Args.addAll(sb2Args);
			} else {
				sql1 = sb.toString()+" , "+sb1.toString()+sb3.toString();
				sql1Args.addAll(sbArgs);
				sql1Args.addAll(sb1Args);
			}
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			
			// Called on this connection with only this process code before any query runs, so
			// whatever it writes within this transaction is visible to them.
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, true, true, 
			new ArrayList<String>(){{
				add(processCode);
			}}, true);
			
			// 添加用户岗位
			List<String> posts = AutomaticHepler.getUserPost(userCode);
			if(posts != null){
				String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
				psTemp = conn.prepareStatement(tmpSql);
				for(String code:posts){
					if(!StringUtil.IsNullOrEmpty(code)){
						psTemp.setString(1, code);
						psTemp.addBatch();
					}
				}
				psTemp.executeBatch();
				psTemp.clearBatch();
			}
			
			ps = conn.prepareStatement(sql1.toString());
			bindArgs(ps, sql1Args);
			rs = ps.executeQuery();
			// If the user has no access to the node, the data query is skipped and an empty list
			// is returned after the commit.
			if(rs.next()) {
				String sql2 = null;
				// sql2 starts with sb's text, so its arguments start with sbArgs. For startType
				// '0' they are process, optional bizDate and exeDate, process again for CTE a,
				// then the node.
				List<String> sql2Args = new ArrayList<String>(sbArgs);
				if ("0".equalsIgnoreCase(startType)) {
					// Appending here changes sb itself. This is harmless because, in the '0'
					// branch, sb was not part of the permission query.
					sb.append(" select * from c where not exists  (select * from act_hi_taskinst aht where aht.proc_inst_id_ = c.c_instance_id  and aht.task_def_key_ = ?) ");
					sql2Args.add(taskId);
					sql2 = sb.toString();
				} else {
					// sb ends with the d CTE and sb5 begins with ",d1", so together they form one
					// WITH list that ends in the final select.
					sql2 = sb.toString()+sb5.toString();
					sql2Args.addAll(sb5Args);
				}
				ps1 = conn.prepareStatement(sql2.toString());
				bindArgs(ps1, sql2Args);
				rs1 = ps1.executeQuery();
				while(rs1.next())
				{
					UserTaskDetail userTaskDetail = new UserTaskDetail();
					String name = rs1.getString("C_PROCESS_NAME");
					userTaskDetail.setC_INSTANCE_NAME(rs1.getString("C_INSTANCE_NAME"));
					userTaskDetail.setC_INSTANCE_ID(rs1.getString("C_INSTANCE_ID"));
					userTaskDetail.setC_STATE("未开始");
					userTaskDetail.setC_PROCESS_CODE(rs1.getString("C_PROCESS_CODE"));
					
					// A missing instance name (for example, a port with no instance yet) gets a
					// generated one. For startType '0' that is the process name plus "实例".
					// Otherwise the port is shown in brackets, so port P01 and process "Daily"
					// give "[P01]Daily实例".
					if(StringUtil.IsNullOrEmpty(userTaskDetail.getC_INSTANCE_NAME())) {
						if ("0".equalsIgnoreCase(startType)) {
							userTaskDetail.setC_INSTANCE_NAME(name+"实例");
						}else {
							userTaskDetail.setBindData(rs1.getString("C_PORT_CODE"));
							userTaskDetail.setC_PORT_NAME(rs1.getString("C_PORT_NAME"));
							userTaskDetail.setC_INSTANCE_NAME("["+userTaskDetail.getBindData()+"]"+name+"实例");
						}
					}else {
						// When an instance name exists, only startType "1" copies the port code
						// and name. Other start types leave them unset.
						if ("1".equalsIgnoreCase(startType)) {
							userTaskDetail.setBindData(rs1.getString("C_PORT_CODE"));
							userTaskDetail.setC_PORT_NAME(rs1.getString("C_PORT_NAME"));
						}
					}
					results.add(userTaskDetail);
				}
			}
			conn.commit();
			conn.setAutoCommit(false);
		}catch(SQLException e)
		{
			try {
				conn.rollback();
			} catch (SQLException e1) {
				
			}
			// Rows mapped before the failure are still returned.
			logger.log("queryUserTask失败。", e);
		}finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.closeResultSetFinal(rs1);
			DbFun.closeStatementFinal(psTemp);
			DbFun.closeStatementFinal(ps1);
			DbFun.releaseConnection(conn);
		}
		return results;
		
	}

	// 按顺序绑定查询参数
	private static void bindArgs(PreparedStatement ps, List<String> args) throws SQLException {
		// JDBC parameter indexes start at 1, so list item i binds to placeholder i+1. The list
		// size must equal the number of placeholders.
		for (int i = 0; i < args.size(); i++) {
			ps.setString(i + 1, args.get(i));
		}
	}

	/**
	 * 根据用户代码查询自动化台账角色
	 * @param userCode
	 * @return
	 * @throws Exception
	 */
	public List<AutoProcessRole> queryRolesByUserCode(String userCode) throws Exception{
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		// Joins each role to the user's links on c_iden = c_role_code without checking
		// n_check_state. A role linked more than once appears more than once.
		String sql = "SELECT a.* FROM T_T_AUTO_PROCESS_ROLE a,T_T_AUTO_ROLE_USER_LINK b WHERE a.c_iden=b.c_role_code AND b.c_user_code = ?";
		List<AutoProcessRole> results = new ArrayList<>();
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, userCode);
			rs = pst.executeQuery();
			while (rs.next()){
				AutoProcessRole role = new AutoProcessRole();
				// Only the role id and name are mapped onto AutoProcessRole.
				role.setId(rs.getString("C_IDEN"));
				role.setRoleName(rs.getString("c_ROLE_NAME"));
				results.add(role);
			}
		}catch (Exception ex){
			// Unlike the other queries, failures reach the caller. The finally block still closes
			// the statement and releases the connection.
			throw ex;
		}finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return results;
	}
}
