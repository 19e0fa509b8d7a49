/*
 * Builds Oracle-style SQL text for a monitor of automatic-process instances. Two statements copy
 * process-instance rows into r_automatic_inst_monitor, and two queries read that table back with
 * task counts, error details and the user's browse and execute rights. Each statement starts from
 * a fixed base and adds clauses chosen by keys in a string map. Most clauses carry '?'
 * placeholders, so the caller must bind values in the same order the clauses are appended, and
 * list values are bound to "table(?)" collection expressions. The methods keep no state between
 * calls.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class InstanceManagerMsgPushSqlBuilder implements SQLBuilder {

    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String s) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> list) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }
    
    /**
     * Returns, without running it, an insert-select that copies matching t_t_process_instance rows
     * into r_automatic_inst_monitor. A row qualifies only if its process is deployed
     * (n_deploy_state 1) and is not a subprocess (c_subproc_flag '0'), its instance id is in the
     * bound collection and its business start time equals the bound value. Placeholder order is
     * the instance-id collection, the business start time, the ownership user codes (three when
     * startType is 1, otherwise two), the process code, then the port-code collection. Example:
     * OWNER_INS "1", startType 0, with C_PROCESS_CODE and PORT_CODES set, gives 2 + 2 + 1 + 1 = 6
     * placeholders.
     */
    public String extractInstanceDataByParam(HashMap<String, String> paraMap, int startType){
    	StringBuffer sql = 
    		new StringBuffer(" insert into r_automatic_inst_monitor (c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION ) ")
    		.append(" select t.c_process_code,c_instance_id,t.c_status,c_result,c_start_time,c_end_time,t.c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,t.C_PROCESS_CODE_NOVERSION   from  ")
    		.append( "    t_t_process_instance t,t_t_auto_process a ,t_s_wf_process_info b where  a.c_process_code = t.c_process_code  and a.c_process_code = b.c_process_code and b.n_deploy_state = 1  and t.c_instance_id in (select * from table(?))  and a.c_subproc_flag='0' and  t.C_BIZ_START_TIME = ?   ");
    	// Flag keys such as OWNER_INS switch on only for the value "1" in any letter case; any
    	// other value, or a missing key, leaves the clause out.
    	if(paraMap.containsKey("OWNER_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))){
    		//startType为1时按流程与绑定数据的数据权限进行关联查询，否则只按流程权限过滤
    		if(1 == startType){
    			// The inner union lists the (process code, port code) pairs the user may browse.
    			// They come from role lists (c_data_type 1) resolved through the user's checked
    			// role links and their ports, post lists (type 2) resolved through the user's post
    			// data, and direct user lists (type 0). An instance passes only if its process
    			// code and bound data form one of these pairs. Lists are pipe-separated, and
    			// wrapping both sides in '|' matches whole entries: for list "R1|R2" and role
    			// "R2", '|R1|R2|' contains '|R2|', but role "R" finds no '|R|'.
    			sql.append("  and exists (select 1 from ( ")
        		.append("select distinct  d.c_process_code,c.c_port_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b,T_T_AUTO_ROLE_USER_PORT c, T_T_AUTO_PROCESS d ")
        		.append("where d.c_subproc_flag='0' and a.c_data_type = 1 and  instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0  and b.c_iden = c.c_role_user_link_code and a.c_process_code = d.c_process_code_noversion ")
        		.append("and a.c_right_type = 'BROWSE' and b.c_user_code = ?  and b.n_check_state =1 ")
        		.append(" union   ")
        		.append("select distinct  d.c_process_code,c.c_data_code from t_t_auto_process_user_right a,R_S_FAST_CODE b,t_s_user_post_data c, T_T_AUTO_PROCESS d ")
        		.append("where d.c_subproc_flag='0' and a.c_data_type = 2 and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0 and b.C_CODE = c.c_post_code   and a.c_process_code = d.c_process_code_noversion ")
        		.append("and a.c_right_type = 'BROWSE' and c.c_user_code = ?  and c.n_check_state =1 and c.c_data_type = '1'  ")
        		.append(" union ")
        		.append("select distinct d.c_process_code,b.c_data_code from t_t_auto_process_user_right a, t_s_user_post_data b , T_T_AUTO_PROCESS d ")
        		.append("where  d.c_subproc_flag='0' and a.c_data_type = 0 and a.c_right_type = 'BROWSE' and  instr('|' ||  a.c_data_value || '|','|' || b.c_user_code || '|') >0   and b.c_data_type = '1'  and b.c_user_code = ? and a.c_process_code = d.c_process_code_noversion ) bbbb ")
        		.append("where bbbb.c_process_code = t.c_process_code and  bbbb.c_port_code = t.c_bind_data )   ");
    		}else{
    			// Without port data the check uses the versionless process code. The process
    			// passes if a browse-right row names the user directly, names a role the user
    			// holds in a checked link, or is a post list matching a code in R_S_FAST_CODE.
    			// This branch binds two user codes.
    			sql.append("  and  exists ( ")
        		.append("			select 1 from ( ")
        		.append("select distinct c_process_code from t_t_auto_process_user_right where  c_data_type = 0  and c_right_type = 'BROWSE' and instr('|' ||  c_data_value || '|','|'|| ? ||'|' ) >0 ")
        		.append("union ")
        		.append("select distinct a.c_process_code from t_t_auto_process_user_right a,R_S_FAST_CODE b   where a.c_data_type = 2 and a.c_right_type = 'BROWSE' ")
        		.append(" and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0 ")
        		.append("union ")
        		.append("select distinct a.c_process_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b   where a.c_data_type = 1 and a.c_right_type = 'BROWSE' ")
        		.append(" and  instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0   and b.c_user_code = ? and b.n_check_state =1 ) bbbb where bbbb.c_process_code = t.c_process_code_noversion ")
        		.append("  )  ");
    		}
    	}
    	// Binds one value, the versioned process code, which is compared with t_t_auto_process.
    	if(paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))){
    		sql.append(" and  a.c_process_code = ? ");
    	}
    	if(paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))){
    		// All port codes are bound as one collection and compared with the instance's bound
    		// data, so a single placeholder covers any number of ports.
    		sql.append("  and c_bind_data in  (select * from table(?))  ");
    	}
    	if(paraMap.containsKey("EXCEPTION_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("EXCEPTION_INS")))){
    		// Keeps only instances still in status EXECUTEING that already have the result FAIL.
    		sql.append("  and  t.c_status = 'EXECUTEING' and c_result = 'FAIL' ");
    	}
    	// The process name is not bound. Its single quotes are doubled and the text is placed
    	// inside a LIKE '%…%' pattern, so it adds no placeholder and matches anywhere in
    	// c_process_name: "a'b" becomes LIKE '%a''b%'.
    	if(paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))){
    		sql.append("  and  a.c_process_name LIKE '%"+String.valueOf(paraMap.get("processName")).replace("'", "''")+"%' ");
    	}
    	// Only the presence of a non-empty AUTO_STATUS matters; whatever its value, rows are
    	// limited to status EXECUTEING.
    	if(paraMap.containsKey("AUTO_STATUS") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("AUTO_STATUS")))){
    		sql.append("  and   t.C_STATUS = 'EXECUTEING' ");
    	}
    	return sql.toString();
    }
    /**
     * Reads r_automatic_inst_monitor, the table the two insert statements fill. Per-instance
     * figures are attached with Oracle (+) outer joins, so instances with no task results or no
     * tasks still appear, with null figures. Only non-deleted, non-subprocess processes are kept:
     * either deployed with N_LATERST_FLAG 0, or with N_LATERST_FLAG 1 and an instance id present.
     * The base text has no placeholder, and C_PROCESS_CODE adds the only one.
     */
    public String queryInstanceByParam(HashMap<String, String> paraMap){
    	// A null status or result is reported as NOTSTART and a null count as 0. Subquery b counts
    	// results coded '100000' as failures, '200000' as warnings, and rows flagged SKIP_TASK as
    	// skipped failures; failCount_UNSKIP is failures minus skips, so 5 failures with 2 skips
    	// give 3. Subquery c keeps only the newest history row per task definition, so a task run
    	// three times counts once: completed if it has an end time, running otherwise. Subquery d
    	// picks one open runtime task per instance, ordered by result message and then newest
    	// creation time. Subquery h counts nodes other than the start event and the gateways.
    	StringBuffer sql = new StringBuffer("select ")
    	.append("	''  c_iden,")
    	.append("	a.C_process_code,")
    	.append("	decode(a.C_PROCESS_CODE_NOVERSION, null, E.C_PROCESS_CODE_NOVERSION, a.C_PROCESS_CODE_NOVERSION) C_PROCESS_CODE_NOVERSION,")
    	.append("	a.C_instance_id,")
    	.append("	decode(a.C_status, null, 'NOTSTART', a.C_status) C_status, ")
    	.append("	decode(a.C_result, null, 'NOTSTART', a.C_result) C_result,")
    	.append("	decode(a.C_start_time, null, '', a.C_start_time) C_start_time,")
    	.append("	decode(a.C_end_time, null, '', a.C_end_time) C_end_time,")
    	.append("	decode(a.C_user_code, null, '', a.C_user_code) C_user_code,")
    	.append("	decode(a.C_execute_code, null, '', a.C_execute_code) C_execute_code,")
    	.append("	decode(a.C_remark, null, '', a.C_remark) C_remark,")
    	.append("	decode(a.C_biz_start_time, null, '', a.C_biz_start_time) C_biz_start_time,")
    	.append("	decode(a.C_biz_end_time, null, '', a.C_biz_end_time) C_biz_end_time,")
    	.append("	decode(a.C_exec_type, null, '', a.C_exec_type) C_exec_type,")
    	.append("   decode(a.C_bind_data, null, '', a.C_bind_data)  C_bind_data ,")
    	.append("	decode(a.C_start_node, null, '', a.C_start_node) C_start_node,")
    	.append("   a.C_instance_name ,")
    	.append("	decode(a.C_exec_date, null, '', a.C_exec_date) C_exec_date,")
    	.append( "	decode(a.C_batch_id, null, '', a.C_batch_id) C_batch_id,")
    	.append( "	decode(a.N_batch_count, null, 0, a.N_batch_count) N_batch_count,")
    	.append( "	decode(a.N_exe_count, null, 0, a.N_exe_count) N_exe_count,")
    	.append( "	b.failCount,b.failCount_UNSKIP,b.failCount_SKIP,b.warnCount,c.compCount,c.runCount,errDesc,d.curTaskName,d.curTaskId,d.curTaskInstId,h.totalCount,d.errDesc ")
    	.append( "   	from  r_automatic_inst_monitor a,")
    	.append( "	(select a.c_proc_inst_id,sum(decode(c_result_code, '100000', 1, 0)) failCount,sum(decode(c_skip_flag, 'SKIP_TASK', 1, 0)) failCount_SKIP,(sum(decode(c_result_code, '100000', 1, 0)) - sum(decode(c_skip_flag, 'SKIP_TASK', 1, 0))) failCount_UNSKIP,sum(decode(c_result_code, '200000', 1, 0)) warnCount from t_t_task_exe_result a,r_automatic_inst_monitor b where  a.c_proc_inst_id = b.c_instance_id group by a.c_proc_inst_id) b,")
    	.append( "	(select sum(decode(END_TIME_, null, 0, 1)) compCount,sum(decode(END_TIME_, null, 1, 0)) runCount,proc_inst_id_ from  (select * from (select act_hi_taskinst.*,row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn from act_hi_taskinst ,r_automatic_inst_monitor b where act_hi_taskinst.proc_inst_id_ = b.c_instance_id ) ddd where ddd.rn=1)  aaa group by aaa.proc_inst_id_) c,")
    	.append( "	(select errDesc, name_  curTaskName,TASK_DEF_KEY_ curTaskId, proc_inst_id_, ID_ curTaskInstId  from (select dd.c_error_desc errDesc,tt.*,row_number() over(partition by proc_inst_id_ order by dd.c_result_msg , tt.create_time_ desc) row_number from act_ru_task tt,(select bb.c_error_desc,bb.c_proc_inst_id,bb.c_task_inst_id,bb.c_result_msg from t_t_task_exe_result bb,r_automatic_inst_monitor aa where bb.c_proc_inst_id = aa.c_instance_id and c_result_code = '100000') dd where  tt.proc_inst_id_ = dd.c_proc_inst_id(+) and  tt.id_ = dd.c_task_inst_id(+)) where row_number = 1) d,")
    	.append( "	(select count(1)  totalCount,c_process_code from T_S_WF_NODE_INFO where c_node_type <> 'StartEvent' and c_node_type <> 'ExclusiveGateway' and c_node_type <> 'InclusiveGateway' and c_node_type <> 'ParallelGateway' group by c_process_code ) h,")
    	.append( "    	T_T_AUTO_PROCESS e ,t_s_wf_process_info f  ")
    	.append( " where a.c_instance_id = b.c_proc_inst_id(+) ")
    	.append( "    and a. c_instance_id = c.proc_inst_id_(+) ")
    	.append( "    and a. c_instance_id = d.proc_inst_id_(+) ")
    	.append( "    and a.c_process_code = h.c_process_code(+) ")
    	.append( "    and a.c_process_code = e.c_process_code")
    	.append( "   and a.c_process_code = f.c_process_code ")
    	.append( "   and ((f.n_deploy_state = 1 and e.N_LATERST_FLAG = 0 ) or (e.N_LATERST_FLAG   = 1 and a.C_instance_id is not null )) and e.c_status <> 'D' and e.c_subproc_flag='0'    ");
    	if(paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))){
    		sql.append("  and a.c_process_code  = ? ");
    	}
    	if(paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))){
    		sql.append("  and  e.c_process_name LIKE '%"+String.valueOf(paraMap.get("processName")).replace("'", "''")+"%' ");
    	}
    	// Hides instances whose name starts with '[跳过]'. An instr of 1 means the marker is at the
    	// very start, so names that contain it later are kept. Null names are kept by a separate
    	// test.
    	if(paraMap.containsKey("HIDE_SKIP") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("HIDE_SKIP")))){
    		sql.append(" and (a.c_instance_name is null  or  instr(a.c_instance_name ,'[跳过]') != 1 ) ");
    	}
    	return sql.toString();
    }
    
    /**
     * Returns an insert-select that copies, for the bound business start time, only the newest
     * instance of each pair of versionless process code and bound data, ranked by c_start_time
     * descending. Only processes whose code is in R_S_FAST_CODE are taken. Example: two instances
     * of one process for the same port, started at 09:00 and 10:00, get ranks 2 and 1, and only
     * the 10:00 row is inserted. The statement binds one placeholder, and the map adds no clause.
     */
    public String extractProcessInstanceDataByParam(HashMap<String, String> paraMap){
    	StringBuffer sql = 
    		new StringBuffer(" insert into r_automatic_inst_monitor (c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION ) ")
    		.append("  select c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION  from ")
    		.append( " (select t.*,row_number() over (partition by t.C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc ) id   from   ")
    		.append( "    t_t_process_instance t,R_S_FAST_CODE b  where  t.c_process_code = b.C_CODE and t.C_BIZ_START_TIME = ?  ");
    	// Closes the ranked inline view and keeps rank 1; without this filter every instance of
    	// that day would be inserted.
    	sql.append( " )  a where a.id = 1  ");
    	return sql.toString();
    }
    /**
     * Builds one row per deployed, non-deleted, non-subprocess process with N_LATERST_FLAG 0,
     * joining task totals, monitor result counts and the rights pivot F. In BROWSE_RIGHT and
     * EXE_RIGHT any value above 0 grants the right. Type 0 adds the user's position in the pipe
     * list, type 1 counts the user's checked roles in the list, type 2 counts R_S_FAST_CODE codes
     * in the list, and the global ProcessView or ProcessExec parameter adds its own match.
     * Example: browse list "u1|u2" for user u2 gives instr 4, so BROWSE_RIGHT is at least 4.
     */
    public String queryProcessInfoByParam(HashMap<String, String> paraMap){
    	// The atest view merges dimension values of data type '1' with rows of
    	// R_AUTOMATIC_INST_PORT_MONITOR. Subquery c counts, per process, the atest values not yet
    	// in r_automatic_inst_monitor plus the monitor rows, so a value already in the monitor is
    	// not counted again from atest. DATACOUNT takes that count for start type 1, is 1 for
    	// start type 0, and is null for any other type.
    	StringBuffer sql = new StringBuffer(" with atest AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from ")
    	 .append( " T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' union select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR) ")
    	 .append( "select A.C_PROCESS_CODE,A.C_PROCESS_CODE_NOVERSION,A.C_PROCESS_NAME,nvl(A.C_PROCESS_GROUP_CODE,'UNGROUP') C_PROCESS_GROUP_CODE,A.N_START_TYPE, 'PROCESS' DATATYPE, ")
    	.append( "	CASE A.N_START_TYPE WHEN 1 THEN C.DATACOUNT WHEN 0 THEN 1  END DATACOUNT,D.totalCount,E.compCount,E.errorCount,E.runCount, ")
    	.append( "     ( case" )
    	.append( "	when F.BROWSE_TYPE = '0' then")
    	.append( "	instr('|' || F.BROWSE_VALUE || '|', '|'||? || '|')")
    	.append( "	when F.BROWSE_TYPE = '2' then")
    	.append( "	(SELECT count(1) FROM R_S_FAST_CODE L WHERE    instr('|' || F.BROWSE_VALUE || '|','|' || c_code || '|') >0  ) ")
    	.append( "	when F.BROWSE_TYPE = '1' then")
    	.append( "	(SELECT count(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE  N_CHECK_STATE = 1 and instr('|' || F.BROWSE_VALUE || '|','|' || c_role_code || '|') >0 and L.C_USER_CODE = ? ) ")
    	.append( "	else 0")
    	.append( "	end ) ")
    	.append( "    +" )
    	.append( "      nvl((SELECT INSTR('|' || A.C_VALUE || '|', '|' || ? || '|')")
    	.append( "              FROM T_T_AUTO_GLOAB_PARAM_VAL A, T_T_AUTO_GLOAB_PARAM B")
    	.append( "             WHERE A.C_PARAM_ID = B.C_IDEN")
    	.append( "               AND N_TYPE = 0")
    	.append( "               AND B.C_PARAM_CODE = 'ProcessView'),")
    	.append( "            0)  BROWSE_RIGHT,")
    	.append( "		(case ")
    	.append( "		when F.EXE_TYPE = '0' then")
    	.append( "		instr('|' || F.EXE_VALUE || '|',  '|'|| ? || '|')")
    	.append( "		when F.EXE_TYPE = '2' then")
    	.append( "		(SELECT count(1) FROM R_S_FAST_CODE L WHERE    instr('|' || F.EXE_VALUE || '|','|' || c_code || '|') >0  ) ")
    	.append( "	when F.EXE_TYPE = '1' then")
    	.append( "		(SELECT count(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE  N_CHECK_STATE = 1 and instr('|' || F.EXE_VALUE || '|','|' || c_role_code || '|') >0 and L.C_USER_CODE = ? )")
    	.append( "		else 0")
    	.append( "		end ) ")
    	.append( "	+ " )
    	.append( "        nvl((SELECT COUNT(1)")
    	.append( "              FROM T_T_AUTO_GLOAB_PARAM_VAL A, T_T_AUTO_GLOAB_PARAM B")
    	.append( "             WHERE A.C_PARAM_ID = B.C_IDEN")
    	.append( "               AND N_TYPE = 0")
    	.append( "               AND B.C_PARAM_CODE = 'ProcessExec'")
    	.append( "               AND C_VALUE = ?),")
    	.append( "            0)  EXE_RIGHT ")
    	.append( "   from     t_t_auto_process a,t_s_wf_process_info b , ")
    	.append( " ( select count(1) dataCount, c_process_code from (select c_process_code,c_select_value from atest  where atest.c_process_code in (select * from table(?)) and not exists (select 1 from r_automatic_inst_monitor r where r.c_process_code = atest.c_process_code and r.c_bind_data =atest.c_select_value ) union all select  c_process_code,c_bind_data  from r_automatic_inst_monitor) group by c_process_code) c, ")
    	.append( " (select count(1) totalCount,c_process_code from t_t_auto_process_task where  c_process_code in (select * from table(?)) group by c_process_code) d, ")
    	.append( " (  select c_process_code,sum(decode(c_result, 'COMPLETED', 1, 0)) compCount,sum(decode(c_result, 'FAIL', 1, 0)) errorCount,sum(decode(c_result, 'EXECUTEING', 1, 0)) runCount from r_automatic_inst_monitor  group by c_process_code) E, ")
    	.append( "	(SELECT C_PROCESS_CODE, MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_TYPE END) BROWSE_TYPE, MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_VALUE END)  BROWSE_VALUE, MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_TYPE END) EXE_TYPE,  ")
    	.append( "	 MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_VALUE END) EXE_VALUE  FROM T_T_AUTO_PROCESS_USER_RIGHT   GROUP BY C_PROCESS_CODE) F ")
    	.append( " where a.c_process_code = b.c_process_code and  a.c_process_code = c.c_process_code(+) and  a.c_process_code = d.c_process_code(+)  and  a.c_process_code = E.c_process_code  (+)   ")
    	.append( "  and a.c_process_code_noversion = F.c_process_code(+) ")
    	.append( " and b.n_deploy_state = 1 and a.c_status <>'D' and N_LATERST_FLAG =0 and a.c_subproc_flag='0'    ");
    	// This is the third binding of the process-code collection. Placeholders are bound in this
    	// order: the user codes for browse type 0, browse type 1, ProcessView, execute type 0 and
    	// execute type 1; then the ProcessExec value; then the collection for subqueries c and d
    	// and for this clause. OWNER_INS appends two user codes, giving 9 or 11 in all.
    	sql.append("  and a.c_process_code    in (select * from table(?)) ");
    	// PORT_CODES adds no placeholder here; it only limits the result to processes with
    	// n_start_type 1.
    	if(paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))){
    		sql.append(" and a.n_start_type = 1 ");
    	}
    	// Applies the same browse-right check on the versionless process code as the non-port
    	// branch of extractInstanceDataByParam, binding the user code twice.
    	if(paraMap.containsKey("OWNER_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))){
    		sql.append("  and  exists ( ")
    		.append( "			select 1 from ( ")
    		.append( "select distinct c_process_code from t_t_auto_process_user_right where  c_data_type = 0  and c_right_type = 'BROWSE' and  instr('|' ||  c_data_value || '|','|'|| ? ||'|' ) >0  ")
    		.append( "union ")
    		.append( "select distinct a.c_process_code from t_t_auto_process_user_right a,R_S_FAST_CODE b   where a.c_data_type = 2 and a.c_right_type = 'BROWSE' ")
    		.append( " and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0    ")
    		.append( " union ")
    		.append( "select distinct a.c_process_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b   where a.c_data_type = 1 and a.c_right_type = 'BROWSE' ")
    		.append( " and  instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0   and b.n_check_state =1  and b.c_user_code = ?) bbbb where bbbb.c_process_code = a.c_process_code_noversion ")
    		.append( "  )  ");
    	}
    	return sql.toString();
    }
}
