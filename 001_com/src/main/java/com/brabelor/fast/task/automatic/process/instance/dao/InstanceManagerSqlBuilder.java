/*
 * Builds Oracle SQL text for an instance monitor. Insert-select statements copy the process
 * instances of one business start date into r_automatic_inst_monitor. Select statements read that
 * table back, outer-joined with task results, workflow task history and process definitions, so
 * processes without an instance still show up as NOTSTART rows. Each builder starts from a fixed
 * statement and appends optional clauses chosen by keys in a HashMap, so which ? placeholders
 * exist, and their order, depends on the keys present; the caller must bind values in that same
 * order. r_s_fast_code serves as a code list: extractProcessInstance inserts one code per
 * execution, and several statements join or filter on it.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.support.automatic.pojo.TaskInstance;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, and every builder creates a fresh StringBuffer and returns its text, so the
 * methods share no state and can be called in any order. Keys in paraMap only switch clauses on
 * and off. processName is the one value written into the text; every other value goes to a ?
 * placeholder that the caller binds.
 */
public class InstanceManagerSqlBuilder implements SQLBuilder {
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

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /**
     * Copies the instances of multi-dimension processes for a business date into the monitor table.
     *
     * @param paraMap
     * @return
     */
    public String extractInstanceDataByParam(HashMap<String, Object> paraMap) {
        // Copies rows of t_t_process_instance whose business start date equals the first ?. Only
        // processes with n_start_type 1 and c_subproc_flag '0' that also have a
        // t_s_wf_process_info row are copied. The insert column list and the select list must stay
        // in the same order, because the insert maps columns by position.
        StringBuffer sql = new StringBuffer(" insert into r_automatic_inst_monitor (c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION ) ")

                .append(" select t.c_process_code,c_instance_id,t.c_status,c_result,c_start_time,c_end_time,t.c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,t.C_PROCESS_CODE_NOVERSION   from  ").append("    t_t_process_instance t,t_t_auto_process a ,t_s_wf_process_info b where  a.c_process_code = t.c_process_code  and a.c_process_code = b.c_process_code and a.n_start_type = 1 and a.c_subproc_flag='0' and   t.C_BIZ_START_TIME = ?   ");
        // Adds the second ? only when the key holds a non-empty text. String.valueOf turns a
        // present but null value into the text "null", and that text is what the check sees. The
        // caller binds the business date first, then this code.
        if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
            sql.append(" and  a.C_PROCESS_CODE_NOVERSION = ? ");
        }
        // Adds no placeholder and only switches the clause on. It keeps instances whose bound data
        // appears as a code in R_S_FAST_CODE, so it finds rows only once the wanted port codes sit
        // in that table.
        if (paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
            sql.append(" and EXISTS (SELECT 1 FROM R_S_FAST_CODE rsf  WHERE rsf.c_code = c_bind_data) ");
        }
        // Only the text "1", in any letter case, switches this on. It keeps instances whose status
        // is EXECUTEING while their result is FAIL.
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            sql.append("  and  t.c_status = 'EXECUTEING' and c_result = 'FAIL' ");
        }
        if (paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
            // The name is written into the SQL text, not bound, with each single quote doubled:
            // a'b becomes '%a''b%' inside the literal. The surrounding % signs make it a substring
            // match, and no placeholder is added.
            sql.append("  and  a.c_process_name LIKE '%" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "%' ");
        }
        return sql.toString();
    }

    /**
     * Queries the monitored instances of multi-dimension processes.
     *
     * @param paraMap
     * @return
     */
    public String queryInstanceByParam(HashMap<String, Object> paraMap) {
        StringBuffer sql = new StringBuffer();

        // atest lists each configured port value per process. Together with the bound data of
        // already monitored instances, it forms the set z of (process, port) pairs, and each pair
        // gets one result row even when no instance exists yet.
        sql.append(" with  atest AS (select  c_process_code, c_bind_data, c_select_value, c_data_type  from  R_AUTOMATIC_INST_PORT_MONITOR),");
        // taskResult keeps, for each instance and task id, only the result row with the highest
        // c_iden. A task executed three times therefore counts once, by its latest result. Only
        // instances present in r_automatic_inst_monitor are read.
        sql.append("taskResult as (  select * from (select re.*,row_number() over(partition by re.c_proc_inst_id,re.c_task_id order by re.c_iden desc) rn  from t_t_task_exe_result re, r_automatic_inst_monitor a1  where a1.c_instance_id=re.c_proc_inst_id) ddd where ddd.rn=1 ) ");


        // Oracle decode treats null as equal to null, so decode(x, null, y, x) gives y only when x
        // is null. Pairs without a monitored instance get status and result NOTSTART and zero
        // counts. Their instance id is the port value followed by the process code, so port P01
        // and process PR1 give P01PR1. failCount_UNSKIP is failures minus skipped tasks: 3 results
        // with code 100000, of which 1 has SKIP_TASK, give 2.
        sql.append("select ''  c_iden,").append("        decode(a.C_process_code, null, z.c_process_code, a.C_process_code) C_process_code,").append("        decode(a.C_PROCESS_CODE_NOVERSION, null, E.C_PROCESS_CODE_NOVERSION, a.C_PROCESS_CODE_NOVERSION) C_PROCESS_CODE_NOVERSION,").append("        decode(a.C_instance_id, null,z.c_select_value || z.c_process_code,a.C_instance_id) C_instance_id,").append("        decode(a.C_status, null, 'NOTSTART', a.C_status) C_status, ").append("        decode(a.C_result, null, 'NOTSTART', a.C_result) C_result,").append("        decode(a.C_start_time, null, '', a.C_start_time) C_start_time,").append("        decode(a.C_end_time, null, '', a.C_end_time) C_end_time,").append("        decode(a.C_user_code, null, '', a.C_user_code) C_user_code,").append("        decode(a.C_execute_code, null, '', a.C_execute_code) C_execute_code,").append("        decode(a.C_remark, null, '', a.C_remark) C_remark,").append("        decode(a.C_biz_start_time, null, '', a.C_biz_start_time) C_biz_start_time,").append("        decode(a.C_biz_end_time, null, '', a.C_biz_end_time) C_biz_end_time,").append("        decode(a.C_exec_type, null, '', a.C_exec_type) C_exec_type,").append("        decode(a.C_bind_data, null, z.c_select_value, a.C_bind_data) C_bind_data,").append("        decode(a.C_start_node, null, '', a.C_start_node) C_start_node,").append("        decode(a.C_instance_name,null,'[' || z.c_select_value || ']' || e.c_process_name || '\u5b9e\u4f8b',a.C_instance_name) C_instance_name,").append("        decode(a.C_exec_date, null, '', a.C_exec_date) C_exec_date,").append("        decode(a.C_batch_id, null, '', a.C_batch_id) C_batch_id,").append("        decode(a.N_batch_count, null, 0, a.N_batch_count) N_batch_count,").append("        decode(a.N_exe_count, null, 0, a.N_exe_count) N_exe_count,").append("        b.failCount,b.failCount_UNSKIP,b.failCount_SKIP,b.warnCount,c.compCount,c.runCount,errDesc,d.curTaskName,d.curTaskId,d.curTaskInstId,h.totalCount,d.errDesc,d.curTaskStartTime,d.curTaskEndTime,d.c_result_code ");
        // The union removes duplicate (process, port) pairs, so a port that is both configured and
        // already run yields one row of z. The optional permission filter below goes inside this
        // inline view, before the next append closes it.
        sql.append("   \tfrom (select * from (select   c_process_code, c_select_value from atest union select   c_process_code, c_bind_data c_select_value from r_automatic_inst_monitor) tttt  ");
        // These three ? placeholders sit ahead of every placeholder in the WHERE clause, so all
        // three take the current user code before any other value is bound. A pair is kept only
        // when the user may browse that process for that port under a rule of type 1 (checked role
        // links and their ports), type 2 (post codes listed in R_S_FAST_CODE plus the user's post
        // data) or type 0 (the user's own data). Padding both sides with '|' makes instr match
        // whole entries: role B2 is found in |A1|B2| as |B2|, but role B is not.
        if (paraMap.containsKey("OWNER_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
            sql.append("  where exists (select 1 from ( ").append("select distinct  d.c_process_code,c.c_port_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b,T_T_AUTO_ROLE_USER_PORT c, T_T_AUTO_PROCESS d ").append("where d.c_subproc_flag='0' and a.c_data_type = 1 and  instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0  and b.c_iden = c.c_role_user_link_code and a.c_process_code = d.c_process_code_noversion ").append("and a.c_right_type = 'BROWSE' and b.c_user_code = ?  and b.n_check_state =1 ").append(" union   ").append("select distinct  d.c_process_code,c.c_data_code from t_t_auto_process_user_right a,R_S_FAST_CODE b,t_s_user_post_data c, T_T_AUTO_PROCESS d ").append("where d.c_subproc_flag='0' and a.c_data_type = 2 and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0 and b.C_CODE = c.c_post_code   and a.c_process_code = d.c_process_code_noversion ").append("and a.c_right_type = 'BROWSE' and c.c_user_code = ?  and c.n_check_state =1 and c.c_data_type = '1'  ").append(" union ").append("select distinct d.c_process_code,b.c_data_code from t_t_auto_process_user_right a, t_s_user_post_data b , T_T_AUTO_PROCESS d ").append("where d.c_subproc_flag='0' and  a.c_data_type = 0 and a.c_right_type = 'BROWSE' and  instr('|' ||  a.c_data_value || '|','|' || b.c_user_code || '|') >0   and b.c_data_type = '1'  and b.c_user_code = ? and a.c_process_code = d.c_process_code_noversion ) bbbb ").append("where bbbb.c_process_code = tttt.c_process_code and  bbbb.c_port_code = tttt.c_select_value )   ");
        }
        // Closes z and outer-joins it, with Oracle (+), to the monitor row a by process code and
        // bound data. b sums failures (100000), skips and warnings (200000) per instance. c
        // counts, over the latest history row per task definition, finished tasks (END_TIME_ set)
        // and open ones. d picks one open task per instance; ordering by c_result_msg puts rows
        // with a failure message first, since Oracle sorts nulls last in ascending order. h counts
        // nodes other than the start event and the three gateway types.
        sql.append(") z,").append("        r_automatic_inst_monitor a,").append("        (select a.c_proc_inst_id,sum(decode(c_result_code, '100000', 1, 0)) failCount,sum(decode(c_skip_flag, 'SKIP_TASK', 1, 0)) failCount_SKIP,(sum(decode(c_result_code, '100000', 1, 0)) - sum(decode(c_skip_flag, 'SKIP_TASK', 1, 0))) failCount_UNSKIP,sum(decode(c_result_code, '200000', 1, 0)) warnCount from taskResult a group by a.c_proc_inst_id) b,").append("        (select sum(decode(END_TIME_, null, 0, 1)) compCount,sum(decode(END_TIME_, null, 1, 0)) runCount,proc_inst_id_ from  (select * from (select act_hi_taskinst.*,row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn from act_hi_taskinst ,r_automatic_inst_monitor b where act_hi_taskinst.proc_inst_id_ = b.c_instance_id ) ddd where ddd.rn=1)  aaa group by aaa.proc_inst_id_) c,").append("	(select D1.*,HI.START_TIME_ curTaskStartTime,HI.END_TIME_ curTaskEndTime from ").append("       (select errDesc,name_         curTaskName,TASK_DEF_KEY_ curTaskId, proc_inst_id_, ID_ curTaskInstId,c_result_code,c_task_inst_id from (select dd.c_task_inst_id,dd.c_result_code,dd.c_error_desc errDesc,tt.*, row_number() over(partition by proc_inst_id_ order by dd.c_result_msg, tt.create_time_ desc ) row_number from act_ru_task tt,(select * from taskResult where c_result_code = '100000') dd  where tt.id_ = dd.c_task_inst_id(+))  where row_number = 1) d1 ").append("       left join act_hi_taskinst hi on d1.curtaskid = hi.task_def_key_ and d1.proc_inst_id_ = hi.proc_inst_id_ and d1.c_task_inst_id = hi.id_ ) d, ").append("       (select count(1)  totalCount,c_process_code from T_S_WF_NODE_INFO where c_node_type <> 'StartEvent' and c_node_type <> 'ExclusiveGateway' and c_node_type <> 'InclusiveGateway' and c_node_type <> 'ParallelGateway'  group by c_process_code ) h,").append("        T_T_AUTO_PROCESS e ,t_s_wf_process_info f  ").append("  where a.c_instance_id = b.c_proc_inst_id(+) ").append("    and a. c_instance_id = c.proc_inst_id_(+) ").append("    and a. c_instance_id = d.proc_inst_id_(+) ").append("    and z.c_process_code = a.c_process_code(+) ").append("    and z.c_process_code = h.c_process_code(+) ").append("    and z.c_select_value = a.c_bind_data(+) ").append("    and z.c_process_code = e.c_process_code").append("   and z.c_process_code = f.c_process_code ").append("   and ((f.n_deploy_state = 1 and e.N_LATERST_FLAG = 0 ) or (e.N_LATERST_FLAG   = 1 and a.C_instance_id is not null )) and e.c_status <> 'D'   and e.n_start_type = 1 and e.c_subproc_flag='0' ");

        // The WHERE clause above already keeps a process version when it is deployed with
        // N_LATERST_FLAG 0, or when N_LATERST_FLAG is 1 and it has a monitored instance. Of the
        // two code filters here, at most one is added: the unversioned code wins when both keys
        // are given.
        if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
            sql.append("  and e.C_PROCESS_CODE_NOVERSION  = ? ");
        } else if (paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
            sql.append("  and e.c_process_code  = ? ");
        }
        // Bound after the code filter. Because a is outer-joined, comparing a.c_instance_id with a
        // value also drops the NOTSTART pairs, whose a columns are null.
        if (paraMap.containsKey("processInstId") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processInstId")))) {
            sql.append("  and a.c_instance_id  = ? ");
        }
        // Filters on the user stored with the monitored instance. Like the instance-id filter, it
        // drops pairs that have no instance.
        if (paraMap.containsKey("EXEC_USER") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("EXEC_USER")))) {
            sql.append("  and a.c_user_code  = ? ");
        }
        if (paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
            // Binds one value of an SQL collection type, which table() unnests, so only pairs
            // whose port is in that collection remain. This is the last possible ?; the clauses
            // after it add only literal text.
            sql.append("  and z.c_select_value in  (SELECT * FROM table(?)) ");
        }
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            // Unlike the extract statements, this tests the monitor row a, so NOTSTART pairs fall
            // out.
            sql.append("  and  a.c_status = 'EXECUTEING' and a.c_result = 'FAIL' ");
        }
        if (paraMap.containsKey("processName")) {
            // exact match instead of LIKE
            if (paraMap.containsKey("SEARCHNOTBYLIKESQL")) {
                // Only the presence of SEARCHNOTBYLIKESQL matters, whatever its value. The whole
                // name is compared for equality, with quotes doubled, and no empty check is made
                // on this path.
                sql.append("  and  e.c_process_name = '" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "'");
            } else {
                // several names separated by '|' are OR-ed together
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
                    // Quotes are doubled before splitting. Java's split drops trailing empty
                    // pieces, so "A|" gives one piece while "A|B|C" gives three.
                    String[] splitProcessName = String.valueOf(paraMap.get("processName")).replace("'", "''").split("\\|");
                    for (int i = 0; i < splitProcessName.length; i++) {
                        // A single piece adds a plain AND. With several pieces, the first opens a
                        // parenthesis and the last closes it, so "A|B|C" yields and ( name LIKE
                        // '%A%' or name LIKE '%B%' or name LIKE '%C%' ). The parenthesis keeps the
                        // ORs from escaping the AND conditions before them.
                        if (splitProcessName.length <= 1) {
                            sql.append("  and  e.c_process_name LIKE '%" + splitProcessName[i] + "%' ");
                        } else if (0 == i) {
                            sql.append("  and ( e.c_process_name LIKE '%" + splitProcessName[i] + "%' ");
                        } else if (splitProcessName.length == i + 1) {
                            sql.append("  or  e.c_process_name LIKE '%" + splitProcessName[i] + "%' ) ");
                        } else {
                            sql.append("  or  e.c_process_name LIKE '%" + splitProcessName[i] + "%' ");
                        }
                    }
                }
            }
        }

        // hide instances whose name starts with the skip marker
        if (paraMap.containsKey("HIDE_SKIP") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("HIDE_SKIP")))) {
            // instr returns 1 only when the name starts with the marker. Null names are kept
            // explicitly, because instr on null yields null and null != 1 is not true in SQL.
            sql.append(" and (a.c_instance_name is null  or  instr(a.c_instance_name ,'[\u8df3\u8fc7]') != 1 ) ");
        }

        if (paraMap.containsKey("STATUS")) {
            // A present but null value becomes the text "null", which matches none of the status
            // words below.
            String status = String.valueOf(paraMap.get("STATUS"));
            if (!StringUtil.IsNullOrEmpty(status)) {
                List<String> split = new ArrayList<String>();
                try {
                    // The split list is used only for STOP, because status.contains("STOP") would
                    // also be true for RESTARTSTOP; STOP must therefore be a whole '|'-separated
                    // piece. So RESTARTSTOP alone adds only the RESTARTSTOP clause, while
                    // STOP|RESTARTSTOP adds both. If splitting throws, the list stays empty and
                    // STOP is never selected.
                    split = StringUtil.split(status, "\\|");
                } catch (Exception e) {
                }
                StringBuffer tmpSql = new StringBuffer();
                // Every branch below begins with "or", so the first one leaves a stray "or" right
                // after "and (" until it is removed at the end.
                tmpSql.append("and (");
                if (status.contains("FAIL")) {
                    tmpSql.append("  or  a.c_result = 'FAIL' ");
                }
                if (status.contains("EXECUTEING")) {
                    tmpSql.append("  or  a.c_result = 'EXECUTEING'    ");
                }
                if (status.contains("COMPLETED")) {
                    tmpSql.append("  or  a.c_result = 'COMPLETED'   ");
                }
                if (status.contains("NOTSTART")) {
                    // NOTSTART maps to a null result, which is what outer-joined pairs without a
                    // monitored instance have. The decode in the select list shows those rows as
                    // NOTSTART.
                    tmpSql.append("  or  a.c_result is null   ");
                }
                if (split.contains("STOP")) {
                    tmpSql.append("  or  a.c_result = 'STOP'  ");
                }
                if (status.contains("RESTARTSTOP")) {
                    tmpSql.append("  or  a.c_result = 'RESTARTSTOP'  ");
                }
                if (status.contains("USERTASK")) {
                    tmpSql.append("  or  a.c_result = 'USERTASK'  ");
                }
                if (status.contains("SUSPEND")) {
                    tmpSql.append("  or  a.c_result = 'SUSPEND'  ");
                }
                tmpSql.append("  )");
                // drop the leading "or" right after "and ("
                sql.append(tmpSql.toString().replaceFirst("or", ""));
            }
        }

        return sql.toString();
    }

    /**
     * Copies the instances of single processes for a business date into the monitor table.
     */
    public String extractSingleInstanceDataByParam(HashMap<String, Object> paraMap) {
        // Same copy as extractInstanceDataByParam, but for processes with n_start_type 0. The
        // first ? is again the business start date.
        StringBuffer sql = new StringBuffer(" insert into r_automatic_inst_monitor (c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION ) ")

                .append(" select t.c_process_code,c_instance_id,t.c_status,c_result,c_start_time,c_end_time,t.c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,t.C_PROCESS_CODE_NOVERSION   from  ").append("    t_t_process_instance t,t_t_auto_process a ,t_s_wf_process_info b where  a.c_process_code = t.c_process_code  and a.c_process_code = b.c_process_code  and a.n_start_type = 0 and a.c_subproc_flag='0' and t.C_BIZ_START_TIME = ?   ");

        // The second and last possible ?; the other filters here add only literal text.
        if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
            sql.append("  and a.C_PROCESS_CODE_NOVERSION  = ? ");
        }
        // Only the exact text "1" switches this on here. Filtering t before the copy means such
        // instances are the only ones written to the monitor table.
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equals(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            sql.append("  and  t.c_status = 'EXECUTEING' and t.c_result = 'FAIL' ");
        }
        // hide instances whose name starts with the skip marker
        if (paraMap.containsKey("HIDE_SKIP") && "1".equals(String.valueOf(paraMap.get("HIDE_SKIP")))) {
            // Works like the skip filter of queryInstanceByParam, but on t before copying.
            // Instances whose name starts with the marker never reach r_automatic_inst_monitor,
            // while null names are still copied.
            sql.append(" and (t.c_instance_name is null  or   instr(t.c_instance_name ,'[\u8df3\u8fc7]') != 1) ");
        }
        if (paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
            // Substring match on the process name, written into the text with quotes doubled; no
            // '|' splitting happens here.
            sql.append("  and  a.c_process_name LIKE '%" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "%' ");
        }
        return sql.toString();
    }

    /**
     * Queries the monitored instances of single processes.
     */
    public String querySingleInstanceByParam(HashMap<String, Object> paraMap) {
        StringBuffer sql = new StringBuffer();

        // Builds the same latest-result-per-task view as queryInstanceByParam, limited to
        // instances in the monitor table.
        sql.append(" with taskResult as (  select * from (select re.*,row_number() over(partition by re.c_proc_inst_id,re.c_task_id order by re.c_iden desc) rn  from t_t_task_exe_result re, r_automatic_inst_monitor a1  where a1.c_instance_id=re.c_proc_inst_id) ddd where ddd.rn=1 ) ");


        // Each row starts from a process version e, outer-joined to the monitor table by process
        // code only. A process with several monitored instances yields one row per instance, and a
        // process with none yields one NOTSTART row. Without an instance, c_iden comes from e and
        // the instance id is e.c_iden followed by the process code. b, c, d and h are built as in
        // queryInstanceByParam, and the same deploy-state and N_LATERST_FLAG rule picks the
        // versions shown.
        sql.append("select decode(a.c_iden, null, e.c_iden, a.c_iden) c_iden,").append("      decode(a.C_process_code, null, e.c_process_code, a.C_process_code) C_process_code,").append("      E.C_PROCESS_CODE_NOVERSION , ").append("      decode(a.C_instance_id,null,   e.c_iden || e.c_process_code,a.C_instance_id) C_instance_id,").append("      decode(a.C_status, null, 'NOTSTART', a.C_status) C_status,").append("      decode(a.C_result, null, 'NOTSTART', a.C_result) C_result,").append("      decode(a.C_start_time, null, '', a.C_start_time) C_start_time,").append("      decode(a.C_end_time, null, '', a.C_end_time) C_end_time,").append("      decode(a.C_user_code, null, '', a.C_user_code) C_user_code,").append("      decode(a.C_execute_code, null, '', a.C_execute_code) C_execute_code,").append("      decode(a.C_remark, null, '', a.C_remark) C_remark,").append("      decode(a.C_biz_start_time, null, '', a.C_biz_start_time) C_biz_start_time,").append("      decode(a.C_biz_end_time, null, '', a.C_biz_end_time) C_biz_end_time,").append("      decode(a.C_exec_type, null, '', a.C_exec_type) C_exec_type,").append("      decode(a.C_bind_data, null, '', a.C_bind_data) C_bind_data,").append("      decode(a.C_start_node, null, '', a.C_start_node) C_start_node,").append("      decode(a.C_instance_name, null,e.c_process_name || '\u5b9e\u4f8b',a.C_instance_name) C_instance_name,").append("      decode(a.C_exec_date, null, '', a.C_exec_date) C_exec_date,").append("      decode(a.C_batch_id, null, '', a.C_batch_id) C_batch_id,").append("      decode(a.N_batch_count, null, 0, a.N_batch_count) N_batch_count,").append("      decode(a.N_exe_count, null, 0, a.N_exe_count) N_exe_count,").append("       b.failCount,b.failCount_UNSKIP,b.failCount_SKIP,").append("       b.warnCount,").append("       c.compCount,").append("       c.runCount,").append("       h.totalCount,").append("       d.curTaskName,").append("       d.curTaskStartTime,").append("       d.curTaskEndTime,").append("       d.curTaskId,").append("       d.curTaskInstId,").append("       d.c_result_code,").append("       d.errDesc").append("  from t_t_auto_process e,").append("       r_automatic_inst_monitor a,").append("       (select a.c_proc_inst_id,sum(decode(c_result_code, '100000', 1, 0)) failCount, sum(decode(c_skip_flag, 'SKIP_TASK', 1, 0)) failCount_SKIP,(sum(decode(c_result_code, '100000', 1, 0)) - sum(decode(c_skip_flag, 'SKIP_TASK', 1, 0))) failCount_UNSKIP,sum(decode(c_result_code, '200000', 1, 0)) warnCount from taskResult a group by a.c_proc_inst_id) b,").append("       (select sum(decode(END_TIME_, null, 0, 1)) compCount, sum(decode(END_TIME_, null, 1, 0)) runCount,proc_inst_id_ from  (select * from (select act_hi_taskinst.*,row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn from act_hi_taskinst,r_automatic_inst_monitor b where act_hi_taskinst.proc_inst_id_ = b.c_instance_id  ) ddd where ddd.rn=1)  aaa group by aaa.proc_inst_id_) c,").append("	(select D1.*,HI.START_TIME_ curTaskStartTime,HI.END_TIME_ curTaskEndTime from ").append("       (select errDesc,name_         curTaskName,TASK_DEF_KEY_ curTaskId, proc_inst_id_, ID_ curTaskInstId,c_result_code,c_task_inst_id from (select dd.c_task_inst_id,dd.c_result_code,dd.c_error_desc errDesc,tt.*, row_number() over(partition by proc_inst_id_ order by dd.c_result_msg, tt.create_time_ desc ) row_number from act_ru_task tt,(select * from taskResult where c_result_code = '100000') dd  where tt.id_ = dd.c_task_inst_id(+))  where row_number = 1) d1 ").append("       left join act_hi_taskinst hi on d1.curtaskid = hi.task_def_key_ and d1.proc_inst_id_ = hi.proc_inst_id_ and d1.c_task_inst_id = hi.id_ ) d, ").append("       (select count(1)  totalCount,c_process_code from T_S_WF_NODE_INFO where c_node_type <> 'StartEvent'  and c_node_type <> 'ExclusiveGateway' and c_node_type <> 'InclusiveGateway' and c_node_type <> 'ParallelGateway'  group by c_process_code ) h,").append("       t_s_wf_process_info f ").append("    where a.c_instance_id = b.c_proc_inst_id(+)").append("    and a. c_instance_id = c.proc_inst_id_(+)").append("   and a. c_instance_id = d.proc_inst_id_(+)").append("   and  e.c_process_code = a.c_process_code(+)").append("   and  e.c_process_code = h.c_process_code(+)").append("   and e.n_start_type = 0 ").append("   and e.c_status <> 'D' ").append("   and e.c_subproc_flag ='0' ").append("    and e.c_process_code = f.c_process_code ").append("    and ((f.n_deploy_state = 1 and e.N_LATERST_FLAG = 0 ) or (e.N_LATERST_FLAG   = 1 and a.C_instance_id is not null )) ");

        // The permission filter is appended at the very end, so its two placeholders come after
        // these. Bind the code, instance id and executing user as present, then the user code
        // twice.
        if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
            sql.append("  and e.C_PROCESS_CODE_NOVERSION  = ? ");
        } else if (paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
            sql.append("  and e.c_process_code  = ? ");
        }
        if (paraMap.containsKey("processInstId") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processInstId")))) {
            sql.append("  and a.c_instance_id  = ? ");
        }
        // Drops NOTSTART rows as well, since their a columns are null.
        if (paraMap.containsKey("EXEC_USER") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("EXEC_USER")))) {
            sql.append("  and a.c_user_code  = ? ");
        }
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equals(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            sql.append("  and  a.c_status = 'EXECUTEING' and a.c_result = 'FAIL' ");
        }
        if (paraMap.containsKey("processName")) {
            // exact match instead of LIKE
            if (paraMap.containsKey("SEARCHNOTBYLIKESQL")) {
                sql.append("  and  e.c_process_name = '" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "'");
            } else {
                // several names separated by '|' are OR-ed together
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
                    // Example: "Daily|Month" yields and ( e.c_process_name LIKE '%Daily%' or
                    // e.c_process_name LIKE '%Month%' ). A single name yields one plain AND.
                    String[] splitProcessName = String.valueOf(paraMap.get("processName")).replace("'", "''").split("\\|");
                    for (int i = 0; i < splitProcessName.length; i++) {
                        if (splitProcessName.length <= 1) {
                            sql.append("  and  e.c_process_name LIKE '%" + splitProcessName[i] + "%' ");
                        } else if (0 == i) {
                            sql.append("  and ( e.c_process_name LIKE '%" + splitProcessName[i] + "%' ");
                        } else if (splitProcessName.length == i + 1) {
                            sql.append("  or  e.c_process_name LIKE '%" + splitProcessName[i] + "%' ) ");
                        } else {
                            sql.append("  or  e.c_process_name LIKE '%" + splitProcessName[i] + "%' ");
                        }
                    }
                }
            }
        }

        if (paraMap.containsKey("STATUS")) {
            String status = String.valueOf(paraMap.get("STATUS"));
            // Same status mapping as in queryInstanceByParam: STOP is matched as a whole piece
            // through split, and the other words as substrings of the raw value.
            if (!StringUtil.IsNullOrEmpty(status)) {
                List<String> split = new ArrayList<String>();
                try {
                    split = StringUtil.split(status, "\\|");
                } catch (Exception e) {
                }
                StringBuffer tmpSql = new StringBuffer();
                tmpSql.append("and (");
                if (status.contains("FAIL")) {
                    tmpSql.append("  or  a.c_result = 'FAIL' ");
                }
                if (status.contains("EXECUTEING")) {
                    tmpSql.append("  or  a.c_result = 'EXECUTEING'    ");
                }
                if (status.contains("COMPLETED")) {
                    tmpSql.append("  or  a.c_result = 'COMPLETED'   ");
                }
                if (status.contains("NOTSTART")) {
                    tmpSql.append("  or  a.c_result is null   ");
                }
                if (split.contains("STOP")) {
                    tmpSql.append("  or  a.c_result = 'STOP'  ");
                }
                if (status.contains("RESTARTSTOP")) {
                    tmpSql.append("  or  a.c_result = 'RESTARTSTOP'  ");
                }
                if (status.contains("USERTASK")) {
                    tmpSql.append("  or  a.c_result = 'USERTASK'  ");
                }
                if (status.contains("SUSPEND")) {
                    tmpSql.append("  or  a.c_result = 'SUSPEND'  ");
                }
                tmpSql.append("  )");
                // Removes the first "or", which is always the one right after "and (".
                sql.append(tmpSql.toString().replaceFirst("or", ""));
            }
        }


        // only processes the current user may browse
        if (paraMap.containsKey("OWNER_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
            // Keeps a process when its unversioned code has a BROWSE rule of type 0 listing the
            // user code (first ?), of type 2 listing any code present in R_S_FAST_CODE, or of type
            // 1 listing a role the user (second ?) holds through a checked link. Both placeholders
            // take the current user code. The type 2 branch binds nothing, so its result depends
            // only on what R_S_FAST_CODE holds when the statement runs.
            sql.append("  and  exists ( ").append("			select 1 from ( ").append("select distinct c_process_code from t_t_auto_process_user_right where  c_data_type = 0  and c_right_type = 'BROWSE' and instr('|' ||  c_data_value || '|','|'|| ? ||'|' ) >0 ").append("union ").append("select distinct a.c_process_code from t_t_auto_process_user_right a,R_S_FAST_CODE b   where a.c_data_type = 2 and a.c_right_type = 'BROWSE' ").append(" and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0 ").append("union ").append("select distinct a.c_process_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b   where a.c_data_type = 1 and a.c_right_type = 'BROWSE' ").append(" and  instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0   and b.c_user_code = ? and b.n_check_state =1 ").append(" ) bbbb ").append("where bbbb.c_process_code = e.c_process_code_noversion ").append("  )  ");
        }

        return sql.toString();
    }

    /**
     * Copies the latest instance per process and bound data of multi-dimension processes into the monitor table.
     *
     * @param paraMap
     * @return
     */
    public String extractInstanceDataByParamLatest(HashMap<String, Object> paraMap) {
        // row_number numbers each instance within its unversioned process code and bound data,
        // newest start time first. The outer id = 1 keeps one instance per pair: two runs of
        // process P on bound data X started at 09:00 and 10:00 copy only the 10:00 run. Only
        // deployed processes (n_deploy_state 1) with n_start_type 1 are read, and the first ? is
        // the business start date.
        StringBuffer sql = new StringBuffer(" insert into r_automatic_inst_monitor (c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION ) ")

                .append("  select c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION  from ").append(" (select t.*,row_number() over (partition by t.C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc ) id   from  ").append("    t_t_process_instance t,t_t_auto_process a ,t_s_wf_process_info b where  a.c_process_code = t.c_process_code   and a.c_process_code = b.c_process_code  and b.n_deploy_state = 1 and a.n_start_type = 1 and a.c_subproc_flag='0' and t.C_BIZ_START_TIME = ?    ");
        // Filters on the versioned code, whereas extractInstanceDataByParam filters on the
        // unversioned one. This is the optional second ?.
        if (paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
            sql.append(" and a.c_process_code = ? ");
        }
        if (paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
            // Same R_S_FAST_CODE test as in extractInstanceDataByParam; it adds no placeholder.
            sql.append(" and EXISTS (SELECT 1 FROM R_S_FAST_CODE rsf  WHERE rsf.c_code = c_bind_data) ");
        }
        // Applied inside the inner select, before numbering. For a pair whose newest run completed
        // while an older run is still failing, the older failing run becomes id 1 and is the one
        // copied.
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            sql.append("  and  t.c_status = 'EXECUTEING' and t.c_result = 'FAIL' ");
        }
        if (paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
            sql.append("  and  a.c_process_name LIKE '%" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "%' ");
        }
        // Closes the numbered inline view. The alias a here names that view, not t_t_auto_process.
        sql.append(") a where a.id = 1 ");
        return sql.toString();
    }

    /**
     * Copies the latest instance per process and bound data of single processes into the monitor table.
     *
     * @param paraMap
     * @return
     */
    public String extractSingleInstanceDataByParamLatest(HashMap<String, Object> paraMap) {
        // The single-process counterpart of extractInstanceDataByParamLatest: deployed processes
        // with n_start_type 0, newest instance per unversioned code and bound data. The first ? is
        // the business start date.
        StringBuffer sql = new StringBuffer(" insert into r_automatic_inst_monitor (c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION ) ")

                .append("  select c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION  from ").append(" (select t.*,row_number() over (partition by t.C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc ) id   from   ").append("    t_t_process_instance t,t_t_auto_process a ,t_s_wf_process_info b where  a.c_process_code = t.c_process_code   and a.c_process_code = b.c_process_code   and b.n_deploy_state = 1 and a.n_start_type = 0 and a.c_subproc_flag='0' and t.C_BIZ_START_TIME = ?   ");

        if (paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
            // The optional second ?, on the versioned code.
            sql.append("  and a.c_process_code  = ? ");
        }
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            // Like the other filters here, this runs before numbering, so the newest matching
            // instance is kept, not the newest overall.
            sql.append("  and  t.c_status = 'EXECUTEING' and t.c_result = 'FAIL' ");
        }
        if (paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
            sql.append("  and  a.c_process_name LIKE '%" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "%' ");
        }
        // Keeps only row number 1 of each pair.
        sql.append(")  a where a.id = 1  ");

        return sql.toString();
    }


    public String extractProcessInstanceDataByParam(HashMap<String, Object> paraMap) {
        // Copies, per unversioned process code and bound data, the newest top-level instance
        // (c_parent_task_inst_id null) of the business start date. That date is the only ?.
        // Process type, deploy state and paraMap keys are not checked.
        StringBuffer sql = new StringBuffer(" insert into r_automatic_inst_monitor (c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION ) ")
                .append("  select c_process_code,c_instance_id,c_status,c_result,c_start_time,c_end_time,c_user_code,c_execute_code,c_remark,c_biz_start_time,c_biz_end_time,c_exec_type,c_bind_data,c_start_node,c_instance_name,c_exec_date,c_batch_id,n_EXE_COUNT,n_BATCH_COUNT,C_PROCESS_CODE_NOVERSION  from ")
                .append(" (select t.*,row_number() over (partition by t.C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc ) id   from   ")
                .append("    t_t_process_instance t  where  t.C_BIZ_START_TIME = ? and t.c_parent_task_inst_id is null");

        // Closes the inline view and keeps row number 1 of each pair, as in the other latest-copy
        // statements.
        sql.append(" )  a where a.id = 1  ");

        return sql.toString();
    }

    /**
     * Queries processes with their instance counts and the user's browse and execute rights,
     * plus the process groups unless a group is given.
     *
     * @param paraMap
     * @return
     */
    public String queryProcessInstanceDataByParam(HashMap<String, Object> paraMap) {
        // Placeholders come in this order: the user code for BROWSE type 0, then for BROWSE type
        // 1, then for ProcessView, then for EXE type 0, EXE type 1 and ProcessExec. The business
        // start date used by E follows, then the optional process code, and with OWNER_INS the
        // user code twice more. A process with no group is reported under the group code UNGROUP,
        // and DATATYPE PROCESS marks these rows.
        StringBuffer sql = new StringBuffer();
        // BROWSE_RIGHT and EXE_RIGHT are numbers, and a value above zero grants the right. Rule
        // type 0 gives instr's position of the user in the '|' list, or 0 if absent; type 2 counts
        // R_S_FAST_CODE codes in the list; type 1 counts the user's checked role links to listed
        // roles; any other type gives 0. ProcessView adds the user's position in its value list,
        // and ProcessExec adds the number of values equal to the user. For example, a user listed
        // in a type 0 BROWSE rule but in no view parameter still gets a positive BROWSE_RIGHT.
        sql.append("select A.C_PROCESS_CODE,A.C_PROCESS_CODE_NOVERSION,A.C_PROCESS_NAME,nvl(A.C_PROCESS_GROUP_CODE,'UNGROUP') C_PROCESS_GROUP_CODE,A.N_START_TYPE, 'PROCESS' DATATYPE,")
                .append("	E.compCount,E.errorCount,E.runCount,      ")
                .append(" ( case")
                .append("		when F1.BROWSE_TYPE = '0' then")
                .append("		instr('|' || F1.BROWSE_VALUE || '|', '|'||? || '|')")
                .append("		when F1.BROWSE_TYPE = '2' then")
                .append("		(SELECT count(1) FROM R_S_FAST_CODE L WHERE    instr('|' || F1.BROWSE_VALUE || '|','|' || c_code || '|') >0  ) ")
                .append("	when F1.BROWSE_TYPE = '1' then")
                .append("		(SELECT count(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE  N_CHECK_STATE = 1 and instr('|' || F1.BROWSE_VALUE || '|','|' || c_role_code || '|') >0 and L.C_USER_CODE = ? ) ")
                .append("	else 0")
                .append("		end ) ")
                .append("     +")
        .append("          nvl((SELECT INSTR('|' || A.C_VALUE || '|', '|' || ? || '|')")
                .append("              FROM T_T_AUTO_GLOAB_PARAM_VAL A, T_T_AUTO_GLOAB_PARAM B")
                .append("             WHERE A.C_PARAM_ID = B.C_IDEN")
                .append("               AND N_TYPE = 0")
                .append("               AND B.C_PARAM_CODE = 'ProcessView'),")
                .append("             0)  BROWSE_RIGHT" + ",")
                .append("		(case")
                .append("			when F2.EXE_TYPE = '0' then")
                .append("		instr('|' || F2.EXE_VALUE || '|',  '|'|| ? || '|')")
                .append("		when F2.EXE_TYPE = '2' then")
                .append("		(SELECT count(1) FROM R_S_FAST_CODE L WHERE    instr('|' || F2.EXE_VALUE || '|','|' || c_code || '|') >0  ) ")
                .append("	when F2.EXE_TYPE = '1' then")
                .append("		(SELECT count(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE  N_CHECK_STATE = 1 and instr('|' || F2.EXE_VALUE || '|','|' || c_role_code || '|') >0 and L.C_USER_CODE = ? )")
                .append("		else 0")
                .append("		end ) ")
                .append("	+")
                .append("         nvl((SELECT COUNT(1)")
                .append("               FROM T_T_AUTO_GLOAB_PARAM_VAL A, T_T_AUTO_GLOAB_PARAM B")
                .append("             WHERE A.C_PARAM_ID = B.C_IDEN")
                .append("               AND N_TYPE = 0")
                .append("               AND B.C_PARAM_CODE = 'ProcessExec'")
                .append("               AND C_VALUE = ?),")
                .append("             0)  EXE_RIGHT")
                .append(",")
                .append("A.N_SORT_INDEX ")
                .append(" from  ")
                .append("    t_t_auto_process a, ").append(" (  select c_process_code, ")
                .append("sum(decode(c_result, 'COMPLETED', 1, 0)) compCount, ")
                .append("sum(decode(c_result, 'FAIL', 1, 0)) errorCount, ")
                .append("sum(decode(c_result, 'EXECUTEING', 1, 0)) runCount ")
                .append("from (select t.*,row_number() over(partition by t.C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc) id from t_t_process_instance t  where c_biz_start_time = ? ) a group by c_process_code) E, ")
                .append("(select c_data_type as browse_type,c_data_value as browse_value, c_process_code ")
                .append("from t_t_auto_process_user_right where c_right_type = 'BROWSE') f1, ")
                .append("(select c_data_type as exe_type,c_data_value as exe_value  ,c_process_code ")
                .append("from t_t_auto_process_user_right where c_right_type = 'EXE') f2 ")
                .append(" where a.c_process_code = E.c_process_code  (+)")
                .append("    and a.c_process_code_noversion = F1.c_process_code(+) and a.c_process_code_noversion = F2.c_process_code(+)")
                .append(" and a.c_status " + "<>'D' and N_LATERST_FLAG =0  and a.c_subproc_flag='0'   ")
                .append(" and exists (select c_process_code from t_s_wf_process_info b where b.n_deploy_state = 1) ");

        // Listed processes have a status other than D, N_LATERST_FLAG 0 and c_subproc_flag '0'. E,
        // outer-joined, gives their counts of COMPLETED, FAIL and EXECUTEING instances for the
        // bound date, and null counts when none ran. This optional code is the eighth ?.
        if (paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
            sql.append("  and a.c_process_code  = ? ");
        }

        // only multi-dimension processes when ports are given or single processes are hidden
        if ((paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES"))))
                || paraMap.containsKey("NOT_SHOW_SINGLE")) {
            // NOT_SHOW_SINGLE acts by its presence alone, whatever its value. A non-empty
            // PORT_CODES has the same effect, keeping only processes with n_start_type 1.
            sql.append(" and a.n_start_type = 1 ");
        }
        // only processes the current user may browse
        if (paraMap.containsKey("OWNER_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
            // Same browse-permission subquery as in querySingleInstanceByParam, matched on the
            // unversioned code. Its two user placeholders are the last ones bound.
            sql.append("  and  exists ( ")
                    .append("			select 1 from ( ").append("select distinct c_process_code from t_t_auto_process_user_right where  c_data_type = 0  and c_right_type = 'BROWSE' and  instr('|' ||  c_data_value || '|','|'|| ? ||'|' ) >0  ")
                    .append("union ").append("select distinct a.c_process_code from t_t_auto_process_user_right a,R_S_FAST_CODE b   where a.c_data_type = 2 and a.c_right_type = 'BROWSE' ")
                    .append(" and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0    ").append(" union ").append("select distinct a.c_process_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b   where a.c_data_type = 1 and a.c_right_type = 'BROWSE' ")
                    .append(" and  instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0   and b.n_check_state =1  and b.c_user_code = ?) bbbb where bbbb.c_process_code = a.c_process_code_noversion ")
                    .append("  )  ");
        }
        // without a group filter the groups themselves are listed too
        if (!paraMap.containsKey("AUTO_PROCESS_GROUP") || StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("AUTO_PROCESS_GROUP")))) {

            // Appends one row per process group, with the same twelve columns in the same order as
            // the process part. Any column added above needs a matching column here. Counts and
            // rights are null, DATATYPE is GROUP, and the parent group code fills
            // C_PROCESS_GROUP_CODE. Filters appended earlier apply only to the process half, and
            // UNION drops rows that are identical across both halves.
            sql.append(" UNION ").append(" SELECT P.C_GROUP_CODE C_PROCESS_CODE,P.C_GROUP_CODE C_PROCESS_CODE_NOVERSION,P.C_GROUP_NAME C_PROCESS_NAME, " + "" +
                    " P.C_GROUP_CODE_P C_PROCESS_GROUP_CODE,NULL N_START_TYPE, 'GROUP' DATATYPE,NULL compCount ,NULL errorCount,NULL runCount,null BROWSE_RIGHT ,null EXE_RIGHT,P.N_SORT_INDEX ")
                    .append(" from T_T_AUTO_PROCESS_GROUP P ");

        }
        return sql.toString();
    }

    /**
     * Lists instances whose id is among the codes in R_S_FAST_CODE and whose c_input_start_time is
     * before c_input_end_time. It takes no placeholder, so the result depends only on what
     * R_S_FAST_CODE holds.
     */
    public String stopProcessManualValudate(){
        return "select * from t_t_process_instance a,R_S_FAST_CODE b  where  a.c_instance_id = b.c_code  and    a.c_input_start_time < a.c_input_end_time   ";
    }

    /**
     * Queries single processes without task statistics.
     *
     * @param paraMap
     * @return
     */
    public String querySingleInstanceByParamNew(HashMap<String, Object> paraMap) {
        StringBuffer sql = new StringBuffer();

        // Returns the same kind of rows as querySingleInstanceByParam, but constant zeros and
        // empty texts replace the task statistics, so no task result or history table is read. h
        // here leaves out only StartEvent nodes, gateways included, so totalCount is never smaller
        // than in querySingleInstanceByParam.
        sql.append("select decode(a.c_iden, null, e.c_iden, a.c_iden) c_iden,").append("      decode(a.C_process_code, null, e.c_process_code, a.C_process_code) C_process_code,").append("      E.C_PROCESS_CODE_NOVERSION , ").append("      decode(a.C_instance_id,null,   e.c_iden || e.c_process_code,a.C_instance_id) C_instance_id,").append("      decode(a.C_status, null, 'NOTSTART', a.C_status) C_status,").append("      decode(a.C_result, null, 'NOTSTART', a.C_result) C_result,").append("      decode(a.C_start_time, null, '', a.C_start_time) C_start_time,").append("      decode(a.C_end_time, null, '', a.C_end_time) C_end_time,").append("      decode(a.C_user_code, null, '', a.C_user_code) C_user_code,").append("      decode(a.C_execute_code, null, '', a.C_execute_code) C_execute_code,").append("      decode(a.C_remark, null, '', a.C_remark) C_remark,").append("      decode(a.C_biz_start_time, null, '', a.C_biz_start_time) C_biz_start_time,").append("      decode(a.C_biz_end_time, null, '', a.C_biz_end_time) C_biz_end_time,").append("      decode(a.C_exec_type, null, '', a.C_exec_type) C_exec_type,").append("      decode(a.C_bind_data, null, '', a.C_bind_data) C_bind_data,").append("      decode(a.C_start_node, null, '', a.C_start_node) C_start_node,").append("      decode(a.C_instance_name, null,e.c_process_name || '\u5b9e\u4f8b',a.C_instance_name) C_instance_name,").append("      decode(a.C_exec_date, null, '', a.C_exec_date) C_exec_date,").append("      decode(a.C_batch_id, null, '', a.C_batch_id) C_batch_id,").append("      decode(a.N_batch_count, null, 0, a.N_batch_count) N_batch_count,").append("      decode(a.N_exe_count, null, 0, a.N_exe_count) N_exe_count,").append("       0  failCount," + "").append("       0 warnCount,").append("       0 compCount,").append("       0 runCount,").append("       h.totalCount,").append("      '' errDesc,").append("      '' curTaskName,").append("       '' curTaskId,").append("       '' errDesc").append("  from t_t_auto_process e,").append("       r_automatic_inst_monitor a,").append("       (select count(1)  totalCount,c_process_code from T_S_WF_NODE_INFO where c_node_type <> 'StartEvent' group by c_process_code ) h,").append("       t_s_wf_process_info f ").append("   where  e.c_process_code = a.c_process_code(+)").append("   and  e.c_process_code = h.c_process_code(+)").append("   and e.n_start_type = 0 ").append("   and e.c_status <> 'D' ").append("    and e.c_process_code = f.c_process_code ").append("    and e.c_subproc_flag='0' ").append("    and ((f.n_deploy_state = 1 and e.N_LATERST_FLAG = 0 ) or (e.N_LATERST_FLAG   = 1 and a.C_instance_id is not null )) ");

        // Only the versioned code can be filtered here. Bind it first, then the two user codes of
        // the permission filter when OWNER_INS is set.
        if (paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
            sql.append("  and e.c_process_code  = ? ");
        }
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            sql.append("  and  a.c_status = 'EXECUTEING' and a.c_result = 'FAIL' ");
        }
        if (paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
            // A single substring match: a value such as A|B is searched for literally, with no OR
            // expansion and no exact-match option.
            sql.append("  and  e.c_process_name LIKE '%" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "%' ");
        }
        if (paraMap.containsKey("STATUS")) {
            String status = String.valueOf(paraMap.get("STATUS"));
            // Same status mapping and leading-or removal as the other monitor queries, including
            // the whole-piece check for STOP.
            if (!StringUtil.IsNullOrEmpty(status)) {
                List<String> split = new ArrayList<String>();
                try {
                    split = StringUtil.split(status, "\\|");
                } catch (Exception e) {
                }
                StringBuffer tmpSql = new StringBuffer();
                tmpSql.append("and (");
                if (status.contains("FAIL")) {
                    tmpSql.append("  or  a.c_result = 'FAIL' ");
                }
                if (status.contains("EXECUTEING")) {
                    tmpSql.append("  or  a.c_result = 'EXECUTEING'    ");
                }
                if (status.contains("COMPLETED")) {
                    tmpSql.append("  or  a.c_result = 'COMPLETED'   ");
                }
                if (status.contains("NOTSTART")) {
                    tmpSql.append("  or  a.c_result is null   ");
                }
                if (split.contains("STOP")) {
                    tmpSql.append("  or  a.c_result = 'STOP'  ");
                }
                if (status.contains("RESTARTSTOP")) {
                    tmpSql.append("  or  a.c_result = 'RESTARTSTOP'  ");
                }
                if (status.contains("USERTASK")) {
                    tmpSql.append("  or  a.c_result = 'USERTASK'  ");
                }
                if (status.contains("SUSPEND")) {
                    tmpSql.append("  or  a.c_result = 'SUSPEND'  ");
                }
                tmpSql.append("  )");
                sql.append(tmpSql.toString().replaceFirst("or", ""));
            }
        }


        // only processes the current user may browse
        if (paraMap.containsKey("OWNER_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
            // Same browse-permission subquery as in querySingleInstanceByParam. Its two user
            // placeholders come last.
            sql.append("  and  exists ( ").append("			select 1 from ( ").append("select distinct c_process_code from t_t_auto_process_user_right where  c_data_type = 0  and c_right_type = 'BROWSE' and  instr('|' ||  c_data_value || '|','|'|| ? ||'|' ) >0   ").append("union ").append("select distinct a.c_process_code from t_t_auto_process_user_right a,R_S_FAST_CODE b   where a.c_data_type = 2 and a.c_right_type = 'BROWSE' ").append(" and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0   ").append("union ").append("select distinct a.c_process_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b   where a.c_data_type = 1 and a.c_right_type = 'BROWSE' ").append(" and  instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0   and b.c_user_code = ? and b.n_check_state =1  ").append(" ) bbbb ").append("where bbbb.c_process_code = e.c_process_code_noversion ").append("  )  ");
        }
        return sql.toString();
    }

    /**
     * Queries multi-dimension processes without task statistics.
     *
     * @param paraMap
     * @return
     */
    public String queryInstanceByParamNew(HashMap<String, Object> paraMap) {
        StringBuffer sql = new StringBuffer();
        // Like queryInstanceByParam, but the configured port values come from
        // t_t_auto_process_dimension, and the task statistics are constant zeros or empty texts. z
        // is again the deduplicated set of (process, port) pairs.
        sql.append("select ''  c_iden,").append("        decode(a.C_process_code, null, z.c_process_code, a.C_process_code) C_process_code,").append("        decode(a.C_PROCESS_CODE_NOVERSION, null, E.C_PROCESS_CODE_NOVERSION, a.C_PROCESS_CODE_NOVERSION) C_PROCESS_CODE_NOVERSION,").append("        decode(a.C_instance_id, null,z.c_select_value || z.c_process_code,a.C_instance_id) C_instance_id,").append("        decode(a.C_status, null, 'NOTSTART', a.C_status) C_status, ").append("        decode(a.C_result, null, 'NOTSTART', a.C_result) C_result,").append("        decode(a.C_start_time, null, '', a.C_start_time) C_start_time,").append("        decode(a.C_end_time, null, '', a.C_end_time) C_end_time,").append("        decode(a.C_user_code, null, '', a.C_user_code) C_user_code,").append("        decode(a.C_execute_code, null, '', a.C_execute_code) C_execute_code,").append("        decode(a.C_remark, null, '', a.C_remark) C_remark,").append("        decode(a.C_biz_start_time, null, '', a.C_biz_start_time) C_biz_start_time,").append("        decode(a.C_biz_end_time, null, '', a.C_biz_end_time) C_biz_end_time,").append("        decode(a.C_exec_type, null, '', a.C_exec_type) C_exec_type,").append("        decode(a.C_bind_data, null, z.c_select_value, a.C_bind_data) C_bind_data,").append("        decode(a.C_start_node, null, '', a.C_start_node) C_start_node,").append("        decode(a.C_instance_name,null,'[' || z.c_select_value || ']' || e.c_process_name || '\u5b9e\u4f8b',a.C_instance_name) C_instance_name,").append("        decode(a.C_exec_date, null, '', a.C_exec_date) C_exec_date,").append("        decode(a.C_batch_id, null, '', a.C_batch_id) C_batch_id,").append("        decode(a.N_batch_count, null, 0, a.N_batch_count) N_batch_count,").append("        decode(a.N_exe_count, null, 0, a.N_exe_count) N_exe_count,").append("        0 failCount,0 warnCount,0 compCount,0 runCount,'' errDesc,'' curTaskName,'' curTaskId,h.totalCount,''  errDesc ").append("   	from (select * from (select   c_process_code, c_select_value from t_t_auto_process_dimension union select   c_process_code, c_bind_data c_select_value from r_automatic_inst_monitor) tttt  ");
        if (paraMap.containsKey("OWNER_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
            // These three placeholders sit in the FROM clause, so the current user code is bound
            // three times before the code and port values of the WHERE clause.
            sql.append("  where exists (select 1 from ( ").append("select distinct  d.c_process_code,c.c_port_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b,T_T_AUTO_ROLE_USER_PORT c, T_T_AUTO_PROCESS d ").append("where d.c_subproc_flag='0' and  a.c_data_type = 1 and  instr('|' ||  a.c_user_code || '|','|' || b.c_role_code || '|') >0  and b.c_iden = c.c_role_user_link_code and a.c_process_code = d.c_process_code_noversion ").append("and a.c_right_type = 'BROWSE' and b.c_user_code = ?  and b.n_check_state =1 ").append(" union   ").append("select distinct  d.c_process_code,c.c_data_code from t_t_auto_process_user_right a,R_S_FAST_CODE b,t_s_user_post_data c, T_T_AUTO_PROCESS d ").append("where d.c_subproc_flag='0' and   a.c_data_type = 2 and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0 and b.C_CODE = c.c_post_code and c.c_data_type = '1'   and a.c_process_code = d.c_process_code_noversion ").append("and a.c_right_type = 'BROWSE' and c.c_user_code = ?  and c.n_check_state =1 ").append(" union ").append("select distinct d.c_process_code,b.c_data_code from t_t_auto_process_user_right a, t_s_user_post_data b , T_T_AUTO_PROCESS d ").append("where  d.c_subproc_flag='0' and   a.c_data_type = 0 and a.c_right_type = 'BROWSE' and instr('|' ||  a.c_user_code || '|','|' || b.C_CODE || '|') >0   and b.c_data_type = '1'  and b.c_user_code = ? and a.c_process_code = d.c_process_code_noversion ) bbbb ").append("where bbbb.c_process_code = tttt.c_process_code and  bbbb.c_port_code = tttt.c_select_value )   ");
        }
        // Outer-joins each pair to its monitored instance by process code and bound data. h counts
        // all nodes except StartEvent, and the same deploy-state and N_LATERST_FLAG rule selects
        // the process versions.
        sql.append(") z,").append("        r_automatic_inst_monitor a,").append("       (select count(1)  totalCount,c_process_code from T_S_WF_NODE_INFO where c_node_type <> 'StartEvent' group by c_process_code ) h,").append("        T_T_AUTO_PROCESS e ,t_s_wf_process_info f  ").append("    where z.c_process_code = a.c_process_code(+) ").append("    and z.c_process_code = h.c_process_code(+) ").append("    and z.c_select_value = a.c_bind_data(+) ").append("    and z.c_process_code = e.c_process_code").append("   and z.c_process_code = f.c_process_code ").append("   and e.c_subproc_flag='0' ").append("   and ((f.n_deploy_state = 1 and e.N_LATERST_FLAG = 0 ) or (e.N_LATERST_FLAG   = 1 and a.C_instance_id is not null )) and e.c_status <> 'D'   and e.n_start_type = 1 ");

        if (paraMap.containsKey("C_PROCESS_CODE") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
            // Filters on the versioned code of z; this comes after the permission placeholders.
            sql.append("  and z.c_process_code  = ? ");
        }
        if (paraMap.containsKey("PORT_CODES") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
            // Binds one collection value that table() unnests; pairs whose port is not in it drop
            // out.
            sql.append("  and z.c_select_value in  (SELECT * FROM table(?)) ");
        }
        if (paraMap.containsKey("EXCEPTION_INS") && "1".equalsIgnoreCase(String.valueOf(paraMap.get("EXCEPTION_INS")))) {
            sql.append("  and  a.c_status = 'EXECUTEING' and a.c_result = 'FAIL' ");
        }
        if (paraMap.containsKey("processName") && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processName")))) {
            // A single substring match written into the text with quotes doubled, without '|'
            // expansion.
            sql.append("  and  e.c_process_name LIKE '%" + String.valueOf(paraMap.get("processName")).replace("'", "''") + "%' ");
        }
        if (paraMap.containsKey("STATUS")) {
            String status = String.valueOf(paraMap.get("STATUS"));
            // Same status mapping as in queryInstanceByParam, with STOP matched as a whole piece
            // and the leading or removed at the end.
            if (!StringUtil.IsNullOrEmpty(status)) {
                List<String> split = new ArrayList<String>();
                try {
                    split = StringUtil.split(status, "\\|");
                } catch (Exception e) {
                }
                StringBuffer tmpSql = new StringBuffer();
                tmpSql.append("and (");
                if (status.contains("FAIL")) {
                    tmpSql.append("  or  a.c_result = 'FAIL' ");
                }
                if (status.contains("EXECUTEING")) {
                    tmpSql.append("  or  a.c_result = 'EXECUTEING'    ");
                }
                if (status.contains("COMPLETED")) {
                    tmpSql.append("  or  a.c_result = 'COMPLETED'   ");
                }
                if (status.contains("NOTSTART")) {
                    tmpSql.append("  or  a.c_result is null   ");
                }
                if (split.contains("STOP")) {
                    tmpSql.append("  or  a.c_result = 'STOP'  ");
                }
                if (status.contains("RESTARTSTOP")) {
                    tmpSql.append("  or  a.c_result = 'RESTARTSTOP'  ");
                }
                if (status.contains("USERTASK")) {
                    tmpSql.append("  or  a.c_result = 'USERTASK'  ");
                }
                if (status.contains("SUSPEND")) {
                    tmpSql.append("  or  a.c_result = 'SUSPEND'  ");
                }
                tmpSql.append("  )");
                sql.append(tmpSql.toString().replaceFirst("or", ""));
            }
        }
        return sql.toString();
    }

    /**
     * Task statistics of the instances listed in r_s_fast_code.
     *
     * @param paraMap
     * @return
     */
    public String querySingleInstanceStatic(HashMap<String, Object> paraMap) {
        StringBuffer sql = new StringBuffer();
        // Limits the latest-result-per-task view to instance ids listed as codes in r_s_fast_code.
        sql.append(" with taskResult as (  select * from (select re.*,row_number() over(partition by re.c_proc_inst_id,re.c_task_id order by re.c_iden desc) rn  from t_t_task_exe_result re, r_s_fast_code a1  where a1.c_code=re.c_proc_inst_id) ddd where ddd.rn=1 ) ");
        // Returns one row per code in r_s_fast_code, each treated as an instance id. Outer joins
        // leave the counts and current-task columns null for ids without matching rows. d orders
        // by c_result_msg and then by the oldest creation time, whereas the monitor queries take
        // the newest. The statement has no placeholder.
        sql.append("select  C_instance_id,").append("       b.failCount,").append("       b.warnCount,").append("       c.compCount, ").append("       c.runCount,").append("       d.curTaskName,").append("       d.curTaskId,").append("       d.errDesc").append(" from  (select c_code c_instance_id from r_s_fast_code  ) a,  ").append("       (select a.c_proc_inst_id,sum(decode(c_result_code, '100000', 1, 0)) failCount, sum(decode(c_result_code, '200000', 1, 0)) warnCount from taskResult a group by a.c_proc_inst_id) b,").append("       (select sum(decode(END_TIME_, null, 0, 1)) compCount, sum(decode(END_TIME_, null, 1, 0)) runCount,proc_inst_id_ from  (select * from (select act_hi_taskinst.*,row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn from act_hi_taskinst ) ddd where ddd.rn=1)  aaa group by aaa.proc_inst_id_) c,").append("       (select errDesc,name_         curTaskName,TASK_DEF_KEY_ curTaskId, proc_inst_id_ from (select dd.c_error_desc errDesc,tt.*, row_number() over(partition by proc_inst_id_ order by dd.c_result_msg, tt.create_time_) row_number from act_ru_task tt,(select * from taskResult where c_result_code = '100000') dd  where tt.id_ = dd.c_task_inst_id(+))  where row_number = 1) d ").append("    where a.c_instance_id = b.c_proc_inst_id(+) ").append("    and a. c_instance_id = c.proc_inst_id_(+) ").append("   and a. c_instance_id = d.proc_inst_id_(+) ");
        return sql.toString();
    }

    public String extractProcessInstance(HashMap<String, Object> paraMap) {
        // Takes one code per execution, so filling the table with several codes needs one
        // execution or batch entry each. The statistics queries, stopProcessManualValudate,
        // queryTaskInstanceByParam and the R_S_FAST_CODE filters read what it holds.
        return "insert into r_s_fast_code(c_code) values(?)";
    }


    /**
     * Task statistics of the instances listed in r_s_fast_code.
     *
     * @param paraMap
     * @return
     */
    public String queryMutiInstanceStatic(HashMap<String, Object> paraMap) {
        StringBuffer sql = new StringBuffer();
        // Builds the same latest-result-per-task view as querySingleInstanceStatic, again keyed on
        // the codes in r_s_fast_code.
        sql.append(" with taskResult as (  select * from (select re.*,row_number() over(partition by re.c_proc_inst_id,re.c_task_id order by re.c_iden desc) rn  from t_t_task_exe_result re, r_s_fast_code a1  where a1.c_code=re.c_proc_inst_id) ddd where ddd.rn=1 ) ");
        // Yields the same columns and rows as querySingleInstanceStatic. Instances with no task
        // results or history keep null counts because of the outer joins, and no placeholder is
        // used.
        sql.append("select C_instance_id,").append("        b.failCount,b.warnCount,c.compCount,c.runCount,d.curTaskName,d.curTaskId,d.errDesc ").append("  from  (select c_code c_instance_id from r_s_fast_code  ) a, ").append("        (select a.c_proc_inst_id,sum(decode(c_result_code, '100000', 1, 0)) failCount,sum(decode(c_result_code, '200000', 1, 0)) warnCount from taskResult a group by a.c_proc_inst_id) b,").append("        (select sum(decode(END_TIME_, null, 0, 1)) compCount,sum(decode(END_TIME_, null, 1, 0)) runCount,proc_inst_id_ from  (select * from (select act_hi_taskinst.*,row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn from act_hi_taskinst ) ddd where ddd.rn=1)  aaa group by aaa.proc_inst_id_) c,").append("        (select errDesc, name_  curTaskName,TASK_DEF_KEY_ curTaskId, proc_inst_id_ from (select dd.c_error_desc errDesc,tt.*,row_number() over(partition by proc_inst_id_ order by dd.c_result_msg, tt.create_time_) row_number from act_ru_task tt,(select * from taskResult where c_result_code = '100000') dd where tt.id_ = dd.c_task_inst_id(+)) where row_number = 1) d ").append("  where a.c_instance_id = b.c_proc_inst_id(+) ").append("    and a. c_instance_id = c.proc_inst_id_(+) ").append("    and a. c_instance_id = d.proc_inst_id_(+) ");
        return sql.toString();
    }

    /**
     * Bound data of the running instances of a process on an execution date.
     *
     * @return
     */
    public String queryPostByDateAndProcessCode() {
        StringBuffer sql = new StringBuffer();
        // Binds two values: the process code, then the execution date. distinct returns each bound
        // data value once, even when several running instances share it.
        sql.append("SELECT distinct C_BIND_DATA FROM T_T_PROCESS_INSTANCE A  WHERE A.C_STATUS = 'EXECUTEING' AND A.C_PROCESS_CODE = ? and A.C_EXEC_DATE = ? ");
        return sql.toString();
    }

    /**
     * Running task instances of a task in the sub-processes of a main process.
     *
     * @param queryParam
     * @return
     */
    public String queryTaskInstanceByParam(TaskInstance queryParam) {
        StringBuffer sql = new StringBuffer();
        // A is the main instance, chosen by process code and execution date, whose bound data is
        // listed in R_S_FAST_CODE. B are the instances whose main instance is A, and C their open
        // tasks in act_ru_task. E maps B's process code and the task code to the task definition
        // key. Placeholders are the process code, execution date and task code, and distinct
        // removes duplicate rows from the joins.
        sql.append(" SELECT  distinct B.c_instance_id, C.id_ task_insance_id, B.c_bind_data ").append(" FROM T_T_PROCESS_INSTANCE  A, ").append(" T_T_PROCESS_INSTANCE  B, ").append(" act_ru_task           C, ").append(" R_S_FAST_CODE         D, ").append("  T_T_AUTO_PROCESS_TASK E ").append(" WHERE A.C_INSTANCE_ID = B.C_MAIN_PROC_INST_ID ").append(" AND E.C_PROCESS_CODE = B.C_PROCESS_CODE ").append(" AND B.c_instance_id = C.proc_inst_id_ ").append(" and a.c_bind_data = D.c_code ").append(" AND A.C_PROCESS_CODE = ? ").append(" and A.C_EXEC_DATE = ? ").append("  and task_def_key_ = E.C_TASK_ID ").append(" AND E.C_TASK_CODE = ? ");
        return sql.toString();
    }

}
