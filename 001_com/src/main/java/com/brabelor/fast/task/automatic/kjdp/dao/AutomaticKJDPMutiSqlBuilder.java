/*
 * Builds Oracle-style SQL text for a grid that shows, for each configured column and each bound
 * port or code value, the latest process instance and the state of its current task. Of the
 * SQLBuilder methods, only getTableName returns a value; the others return null. The three public
 * query builders fill a StringBuffer with a chain of WITH subqueries: column setup, then deployed
 * processes, the latest instance, the runtime task, task history, the child instance result, and
 * finally a numeric status code. Map keys switch parts of the chain on or off, which changes how
 * many ? placeholders there are, so callers must bind values in the order they appear in the text.
 */
package com.brabelor.fast.task.automatic.kjdp.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * @Description KJDP业务支撑界面Sql构建类
 */
public class AutomaticKJDPMutiSqlBuilder implements SQLBuilder {

	/**
	 * Returns null; the same holds for the update, delete and select builders below.
	 */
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
		// Fixed table name; getquerySql and queryMutiDataByPort read the same table, written as
		// T_t_auto_kjdp_column, since unquoted Oracle names ignore case.
		return "T_T_AUTO_KJDP_COLUMN";
	}

	/**
	 * Returns null, as do the recycle-table, sequence and query-condition methods below.
	 */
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
	 * 组装查询sql
	 * 
	 * @param paraMap
	 *            CLIENT_WEB ： 前台制造数据来源
	 */
	public String getquerySql(HashMap<String, Object> paraMap) {
		// Each block below appends one named subquery; later blocks refer to earlier names, so the
		// order of the appends must stay as it is.
		StringBuffer sb = new StringBuffer();
		// CLIENT_WEB needs both the key and a value whose String.valueOf equals "true" in any
		// case, so "TRUE" or Boolean.TRUE pass and a null value ("null") fails; this branch reads
		// parent codes from R_T_AUTO_DATA and binds no parameters.
		if (paraMap.containsKey("CLIENT_WEB") && "true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))) {
			sb.append("   with  ").append("  a2 as (select distinct c_data_code_p from R_T_AUTO_DATA ), ");
		} else {
			// Binds three parameters in order: c_type, c_user_code, c_fun_code; a2 then reduces
			// the configured data to distinct parent process codes.
			sb.append(" /*3111111111116*/ with a1  as ( select a.*,b.c_data_code,b.c_data_code_p from T_t_auto_kjdp_column a , T_t_auto_kjdp_col_data b where a.c_iden = b.column_id and a.c_enable = '1' and a.c_type = ? and c_user_code = ? and c_fun_code = ? ),       ")
					.append("   a2 as (select distinct c_data_code_p from a1 ) ,   ");
		}

		// Keeps only processes whose unversioned code is in a2, that carry latest flag 0 and whose
		// workflow definition has deploy state 1.
		sb.append("   a3 as  ").append("  (select a.c_process_code_noversion,a.c_process_code ")
				.append("     from t_t_auto_process a, a2, t_s_wf_process_info c ")
				.append("    where a.c_process_code_noversion = a2.c_data_code_p ")
				.append("      and a.c_process_code = c.c_process_code  ").append("      and a.n_laterst_flag = 0 ")
				.append("      and c.n_deploy_state = 1)  ,   ").append("       ");
		// Same test as above, so a4 always matches the kind of a2 that was chosen; in the client
		// branch c_data_type is used as both c_iden and n_order.
		if (paraMap.containsKey("CLIENT_WEB") && "true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))) {
			sb.append(
					"   a4 as (select b.c_data_type c_iden,b.c_data_name c_col_name,b.c_data_type n_order,b.c_data_code,b.c_data_code_p,a3.c_process_code_noversion,a3.c_process_code from r_t_auto_data b ,a3 where a3.c_process_code_noversion = b.c_data_code_p ), ");
		} else {
			// Binds three more parameters (c_type, c_user_code, c_fun_code again), making six so
			// far in this branch.
			sb.append(
					"   a4 as (select a.c_iden,a.c_col_name,a.n_order,b.c_data_code,b.c_data_code_p,a3.c_process_code_noversion,a3.c_process_code  from T_t_auto_kjdp_column a,T_t_auto_kjdp_col_data b,a3 where    a.c_iden = b.column_id(+) and a3.c_process_code_noversion = b.c_data_code_p  ")
					.append("     and    a.c_enable = '1' and a.c_type = ? and a.c_user_code = ? and a.c_fun_code = ? )    , ");
		}
		// Only the presence of OWN_PORTS counts, not its value; it adds one parameter (the user in
		// C_UPDATE_BY) and keeps only codes that user follows with check state 1.
		if (paraMap.containsKey("OWN_PORTS")) {
			sb.append("  a51 as (select C_CODE  from R_S_FAST_CODE INTERSECT ")
					.append(" select distinct(C_PORT_CODE) C_CODE from t_t_auto_process_follow f,a3 "
							+ "WHERE a3.c_process_code_noversion = f.c_process_code AND f.C_UPDATE_BY = ?  AND f.C_PORT_CODE IS NOT NULL and  f.n_check_state = 1) , ");
		} else {
			sb.append(" a51 as (select C_CODE from R_S_FAST_CODE) ,");
		}

		// a5 takes the newest instance (row_number 1 by c_start_time descending) per unversioned
		// process code and bind value, with one parameter for c_biz_start_time; di merges
		// dimension rows of type '1' with port monitor rows, both limited to a51. Full bind order
		// without CLIENT_WEB and with OWN_PORTS: type, user, fun, type, user, fun, updater, biz
		// date.
		sb.append("  a5 as  ")
				.append("  (select  C_PROCESS_CODE_NOVERSION,c_process_code,c_bind_data,c_result,c_instance_id ")
				.append("     from (select /*+INDEX(t IDX_T_PROCESS_INSTANCE1)*/t.*, ")
				.append("                  row_number() over(partition by t.C_PROCESS_CODE_NOVERSION,t.c_bind_data order by c_start_time desc) id ")
				.append("             from t_t_process_instance t, a3 ,a51 ")
				.append("           where t.C_PROCESS_CODE_NOVERSION = a3.C_PROCESS_CODE_NOVERSION and a51.c_code= t.c_bind_data  ")
				.append("              and t.c_biz_start_time =  ? ) ").append("    where id = 1)    , ")
				.append(" di AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  "
						+ "T_T_AUTO_PROCESS_DIMENSION dime,a51 where a51.c_code = dime.c_select_value and dime.c_data_type = '1' "
						+ "\t\tunion "
						+ "select c_process_code, c_bind_data, c_select_value, c_data_type from r_automatic_inst_port_monitor r,a51 where a51.c_code = r.c_bind_data ), ");
		// a61 crosses each column entry with every selected value of its process, taken from di,
		// and stamps each row with the current database time.
		sb.append("   a61    ");
		sb.append(" AS ");
		sb.append(" ( SELECT a4.c_iden, a4.c_col_name, a4.n_order, a4.c_data_code_p , c_data_code_p C_PROCESS_CODE_NOVERSION, a4.c_data_code   ");
		sb.append(" , c_select_value,  a4.c_process_code, systimestamp AS changetime  ");
		sb.append(" FROM a4, di WHERE a4.c_process_code = di.c_process_code   ");
		// a7 outer-joins the newest instance; isSub is 1 when the data code starts with 'p20'.
		// instance_status maps results to numbers, e.g. 'FAIL' gives 9000, 'COMPLETED' gives 1000,
		// and an unknown or missing result gives 2000. a71 keeps the newest runtime task and
		// blanks its key and name for completed instances. a8 derives status1: 2000 if not
		// started, 1000 if ended, and 7000 if still open, or 6000 when the key contains
		// 'userTask'. a9 adds the result of the child instance started by that task.
		sb.append(" ), ").append(" a7  as  ")
				.append("   ( select a61.*,a5.c_instance_id ,decode(subStr(a61.c_data_code,1,3), 'p20', 1, 0) AS isSub, ")
				.append("     a5.c_result,decode(a5.c_result,'FAIL',9000,'USERTASK',7000,'SUSPEND',6000,'EXECUTEING',5000,'STARTERROR',2000,'RESTARTSTOP',8000,'STOP',4000,'COMPLETED',1000,2000  ) instance_status ")
				.append("        from a61 ,a5   where   a61.c_process_code_noversion = a5.c_process_code_noversion(+) and a61.c_select_value = a5.c_bind_data(+) ) , ")
				.append(" a71 as (            ")
				.append("  select * from ( select a7.*,decode(a7.c_result,'COMPLETED','',act_ru_task.task_def_key_) task_def_key_,"
						+ "decode(a7.c_result,'COMPLETED','',act_ru_task.name_) name_, "
						+ "row_number() over(partition by c_instance_id,a7.c_iden,a7.c_data_code_p,a7.c_data_code,a7.c_select_value order by create_time_ desc) rn from act_ru_task , ")
				.append("          a7        where act_ru_task.proc_inst_id_(+)  = a7.c_instance_id    )  ddd where   ddd.rn=1 )  , ")
				.append("  a8 as                                                       ")
				.append("  (select /*+INDEX(act_hi_taskinst IDX_HI_TASKINST_1)*/ /*+ dynamic_sampling(act_hi_taskinst 10) */  ddd.*,decode(start_time_, NULL, 2000, decode(end_time_, NULL, decode(INSTR(task_def_key_,'userTask'),0,7000,6000), 1000)) status1   from (select a71.*,id_ task_instance_id ,act_hi_taskinst.start_time_,act_hi_taskinst.end_time_,  row_number() over(partition by a71.c_instance_id,a71.c_iden,a71.c_data_code_p,a71.c_data_code,a71.c_select_value,act_hi_taskinst.task_def_key_ order by start_time_ desc) rn2 from act_hi_taskinst , ")
				.append("          a71        where act_hi_taskinst.proc_inst_id_(+)  = a71.c_instance_id and act_hi_taskinst.task_def_key_(+) = a71.c_data_code) ddd where ddd.rn2=1), ")
				.append(" a9 as ( ").append(" select  a8.*, ccc.c_result c_result1 ")
				.append("  from a8 ,t_t_process_instance ccc where a8.task_instance_id = ccc.c_parent_task_inst_id(+)     AND a8.c_select_value = ccc.c_bind_data(+)     ")
				.append(" ), ").append(" a10 as  ")
				.append("   (select a9 .*,  decode(isSub,1,0,decode(re.c_result_code,'100000',decode(re.c_skip_flag,'SKIP_TASK',1000,9000),'200000',1000,'000000',1000,decode(c.c_iden,null,status1,8000)))  c_result_code2 ,decode(isSub, 0, 0, decode(re.c_skip_flag,'SKIP_TASK',1000,decode(c_result1, 'FAIL', 9000, 'USERTASK', 6000, 'SUSPEND', 8000, 'STARTERROR', 2000, 'EXECUTEING', 7000, 'RESTARTSTOP', 2000, 'STOP', 2000, 'COMPLETED', 1000, status1))) AS c_result_code    ")
				.append("           from t_t_task_exe_result re,   a9 , (SELECT * FROM t_t_proc_inst_oper c WHERE c_oper = '1') c  ")
				.append("          where a9.c_instance_id =re.c_proc_inst_id(+) and a9.task_instance_id =re.c_task_inst_id(+) and  a9.c_instance_id = c.c_proc_inst_id(+)    AND a9.C_DATA_CODE = c.c_task_id(+)     ")
				.append(" )  ");
		// Groups by column and value; MAX over the status codes keeps the highest number, e.g.
		// c_result_code2 9000 against c_result_code 0 gives taskStatus 9000. In a10 a non-sub row
		// (isSub 0) fills c_result_code2 and sets c_result_code to 0, and a sub row does the
		// reverse. The instance id is blanked when instance_status is 4000 ('STOP').
		sb.append(
				" select  c_iden,c_col_name,n_order,c_select_value,\u3000max(task_def_key_) current_task_id,max(name_) current_task_name,max(instance_status) instance_status,\u3000max((CASE   \u3000\u3000WHEN  a10.c_result_code2 > a10.c_result_code THEN  a10.c_result_code2 \u3000\u3000ELSE a10.c_result_code END  ) )  taskStatus,max(changetime) changetime,max(decode(instance_status,4000,'',c_instance_id)) c_instance_id  from  a10  ")
				.append(" group by c_iden,c_col_name,n_order,c_select_value order by n_order ");
		return sb.toString();
	}

	/**
	 * 查询OWN_PORTS(变量) 里是否包含自动化流程监控端口（或者指定端口）
	 * 
	 * @param paramMap
	 *            OWN_PORTS：当前用户所拥有的端口
	 *            PORT_CODES: 需要检查的目标端口
	 */
	public String queryAutoPortCodes(HashMap<String, Object> paramMap) {
		// Collects the port or code values that deployed, auto-started main processes (start type
		// 1, subprocess flag 0, latest flag 0) are configured for, or have run for.
		StringBuffer sb = new StringBuffer();
		sb.append("   with  a3 as ");
		sb.append(" (select a.* ");
		sb.append("    from t_t_auto_process a,   t_s_wf_process_info c");
		sb.append("   where   a.c_process_code = c.c_process_code  ");
		sb.append("     and a.n_start_type = 1 ");
		sb.append("     and a.c_subproc_flag = 0 ");
		sb.append("     and a.n_laterst_flag = 0 ");
		sb.append("     and c.n_deploy_state = 1) , ");
		// If OWN_PORTS is present, adds one parameter for C_UPDATE_BY, so the bind order is
		// updater, then biz date; otherwise only the biz date is bound.
		if (paramMap.containsKey("OWN_PORTS")) {
			sb.append(" a51 as (select C_CODE  from R_S_FAST_CODE INTERSECT   ")
					.append(" select distinct(C_PORT_CODE) C_CODE from t_t_auto_process_follow "
							+ "where C_UPDATE_BY = ?  AND C_PORT_CODE IS NOT NULL and  n_check_state = 1 ) , ");
		} else {
			sb.append(" a51 as (select * from R_S_FAST_CODE) ,");
		}
		// Distinct bind values of instances for the given c_biz_start_time; this subquery is not
		// filtered by a51.
		sb.append(" a5 as ");
		sb.append(" (select distinct t.c_bind_data  ");
		sb.append("            from t_t_process_instance t, a3  ");
		sb.append("           where t.c_process_code = a3.c_process_code  ");
		sb.append("             and t.c_biz_start_time = ? ),  ");
		// dd gathers the selected values from both configuration sources; UNION also removes
		// duplicate rows.
		sb.append(" dd AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  "
				+ "T_T_AUTO_PROCESS_DIMENSION dime where dime.c_data_type = '1' "
				+ "union "
				+ "select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR) ");
		// Result is a single column, c_select_value, with duplicates removed by the UNION below.
		sb.append("  select    dd.c_select_value  from dd,  a3   where dd.c_process_code = a3.c_process_code    ");
		// Only the presence of PORT_CODES is checked and its value is not put into the SQL; when
		// present, both halves of the union are limited to codes in a51.
		if (paramMap.containsKey("PORT_CODES")) {// 是否有指定的端口，没有表示检查是否有监控代码
			sb.append(" and exists (select C_CODE from a51 where c_select_value = C_CODE  ) union "
					+ "select   c_bind_data c_select_value from a5,a51 where a5.c_bind_data = C_CODE   ");
		} else {

			// Without PORT_CODES, a51 is defined but not referenced, so neither half is limited by
			// it.
			sb.append(" union select   c_bind_data c_select_value from a5   ");
		}

		return sb.toString();
	}

	/**
	 * 根据端口获取采集数据信息
	 * 
	 * @param paraMap
	 *            OWN_PORTS 当前用户所拥有的端口
	 */
	public String queryMutiDataByPort(HashMap<String, String> paraMap) {
		// Same status chain as getquerySql, but for one bound value per call, with the column
		// entries limited by a code list.
		StringBuffer sb = new StringBuffer();
		// With OWN_PORTS, a holds the given port only if the user (second parameter) follows it;
		// otherwise a is the single bound value from DUAL. Full bind order with OWN_PORTS: port,
		// user, c_type, c_user_code, c_fun_code, code list, biz date, code list, bind value (nine
		// parameters), or eight without it. The code list is matched with instr, so a parent code
		// passes if it appears anywhere in the string, e.g. "A1" passes inside "A1,B2".
		if (paraMap.containsKey("OWN_PORTS")) {
			sb.append("   with a as ( select distinct(C_PORT_CODE) C_CODE from t_t_auto_process_follow where C_PORT_CODE = ? AND "
					+ " C_UPDATE_BY = ?  AND C_PORT_CODE IS NOT NULL and  n_check_state = 1) , ");
		} else {
			sb.append("  /*000000000000002*/  with  a as (select ? C_CODE from DUAL) ,");
		}
		// 获取表头 和每列的数据种类
		sb.append("  a1 ").append("  AS ").append("  ( ")
				.append("    SELECT a.*,r.c_code c_select_value ,b.c_data_code,b.c_data_code_p ")
				.append("    FROM T_t_auto_kjdp_column a, T_t_auto_kjdp_col_data b, a r ")
				.append("    WHERE a.c_iden = b.column_id ").append("      AND a.c_enable = '1' ")
				.append("      AND a.c_type = ? ")
				.append("      AND c_user_code = ? AND c_fun_code = ?  AND instr( ? , c_data_code_p ) > 0 ")
				.append("  ),   ");
		// a41 is the newest instance per process and bound value, limited to deployed definitions,
		// the given biz date and codes found in the same list string.
		sb.append("  a41 ").append("  AS ").append("  ( ")
				.append("    SELECT C_PROCESS_CODE_NOVERSION,c_process_code, c_bind_data, c_instance_id,c_result ")
				.append("    FROM ( ")
				.append("      SELECT /*+INDEX(t IDX_T_PROCESS_INSTANCE1)*/ t.*, ROW_NUMBER() OVER (PARTITION BY t.C_PROCESS_CODE_NOVERSION, t.c_bind_data ORDER BY c_start_time DESC) AS id ")
				.append("      FROM t_t_process_instance t, a1, t_s_wf_process_info c ")
				.append("      WHERE t.C_PROCESS_CODE_NOVERSION = a1.c_data_code_p    and t.c_process_code = c.c_process_code  ")
				.append("      and c.n_deploy_state = 1 ")
				.append("        AND t.c_biz_start_time = ?  and instr(  ?,t.C_PROCESS_CODE_NOVERSION) > 0  ")
				.append("        AND t.c_bind_data=a1.c_select_value ").append("    ) ").append("    WHERE id = 1 ), ")
				.append("  a7 ").append("  AS ").append("  ( ")
				.append("    SELECT a1.*, a41.c_instance_id, decode(subStr(a1.c_data_code,1,3), 'p20', 1, 0) AS isSub, a41.c_result, decode(a41.c_result, 'FAIL', 9000, 'USERTASK', 7000, 'SUSPEND', 6000, 'EXECUTEING', 5000, 'STARTERROR', 2000, 'RESTARTSTOP', 8000, 'STOP', 4000, 'COMPLETED', 1000, 2000) AS instance_status ")
				.append("    FROM a1, a41 ").append("    WHERE a1.c_data_code_p = a41.c_process_code_noversion(+) ")
				.append("      AND a1.c_select_value = a41.c_bind_data(+) ").append("  ) ").append("  ,  ")
				.append("  a71 ").append("  AS ").append("  ( ").append("    SELECT * ").append("    FROM ( ")
				.append("      SELECT a7.*, decode(a7.c_result, 'COMPLETED', ' ', act_ru_task.task_def_key_) AS task_def_key_, decode(a7.c_result, 'COMPLETED', ' ', act_ru_task.name_) AS name_, ROW_NUMBER() OVER (PARTITION BY c_instance_id, a7.c_iden, a7.c_data_code_p, a7.c_data_code, a7.c_select_value ORDER BY create_time_ DESC) AS rn ")
				.append("      FROM act_ru_task, a7 ")
				.append("      WHERE act_ru_task.proc_inst_id_(+) = a7.c_instance_id ").append("    ) ddd ")
				.append("    WHERE ddd.rn = 1 ").append("  ) ").append("  ,  ").append("  a8 ").append("  AS ")
				.append("  ( ")
				.append("    SELECT ddd.*,decode(start_time_, NULL, 2000, decode(end_time_, NULL, decode(INSTR(task_def_key_,'userTask'),0,7000,6000), 1000)) status1 ")
				.append("    FROM ( ")
				.append("      SELECT /*+INDEX(act_hi_taskinst IDX_HI_TASKINST_1)*/ /*+ dynamic_sampling(act_hi_taskinst 10) */  a71.*, id_ AS task_instance_id, act_hi_taskinst.start_time_, act_hi_taskinst.end_time_, ROW_NUMBER() OVER (PARTITION BY a71.c_instance_id, a71.c_iden, a71.c_data_code_p, a71.c_data_code, a71.c_select_value, act_hi_taskinst.task_def_key_ ORDER BY start_time_ DESC) AS rn2 ")
				.append("      FROM act_hi_taskinst, a71 ")
				.append("      WHERE act_hi_taskinst.proc_inst_id_(+) = a71.c_instance_id ")
				.append("        AND act_hi_taskinst.task_def_key_(+) = a71.c_data_code ").append("    ) ddd ")
				.append("    WHERE ddd.rn2 = 1 ").append("  ),  ").append("  a91 ").append("AS ").append("( ")
				.append("SELECT   /*+INDEX(bb IDX_PARENT_INST_ID)*/ bb.c_result AS c_result1 ,a8.* ")
				.append("FROM  t_t_process_instance bb,a8 ")
				.append("WHERE a8.task_instance_id =bb.c_parent_task_inst_id  and    bb.c_bind_data = ?   and a8.task_instance_id is not null ")
				.append("), ")
				.append("a9 as (select a8.*,a91.c_result1 as c_result1 from a8,a91 where a8.c_iden = a91.c_iden(+) and    ")
				.append("a8.c_select_value =a91.c_select_value(+) and a8.c_data_code =a91.c_data_code(+) and a8.c_data_code_p =a91.c_data_code_p(+) ")
				.append(")   ,")
				.append("  a10 ").append("  AS ").append("  ( ")
				.append("    SELECT a9.*, decode(isSub, 1, 0, decode(re.c_result_code, '100000', decode(re.c_skip_flag,'SKIP_TASK',1000,9000), '200000', 1000, '000000', 1000, decode(c.c_iden, NULL, status1, 8000))) AS c_result_code2,decode(isSub, 0, 0, decode(re.c_skip_flag,'SKIP_TASK',1000,decode(c_result1, 'FAIL', 9000, 'USERTASK', 8000, 'SUSPEND', 8000, 'STARTERROR', 2000, 'EXECUTEING', 7000, 'RESTARTSTOP', 2000, 'STOP', 2000, 'COMPLETED', 1000, status1))) AS c_result_code ")
				.append("    FROM t_t_task_exe_result re, a9, ( ").append("      SELECT * ")
				.append("      FROM t_t_proc_inst_oper c ").append("      WHERE c_oper = '1' ").append("    ) c ")
				.append("    WHERE a9.c_instance_id = re.c_proc_inst_id(+) ")
				.append("      AND a9.task_instance_id = re.c_task_inst_id(+) ")
				.append("      AND a9.c_instance_id = c.c_proc_inst_id(+) ")
				.append("      AND a9.C_DATA_CODE = c.c_task_id(+) ").append("  ) ")
				.append("SELECT c_iden, c_col_name, n_order, c_select_value, MAX(task_def_key_) AS current_task_id ")
				.append("  , MAX(name_) AS current_task_name, MAX(instance_status) AS instance_status, MAX(CASE WHEN a10.c_result_code2 > a10.c_result_code THEN a10.c_result_code2 ELSE a10.c_result_code END) AS taskStatus, systimestamp changetime, max(decode(instance_status,4000,'',c_instance_id)) c_instance_id ")
				.append("FROM a10 ").append("GROUP BY c_iden, c_col_name, n_order, c_select_value ")
				.append("ORDER BY n_order ");
		// Unlike getquerySql, completed instances show a single space as task key and name, a
		// child 'USERTASK' maps to 8000, child results are joined through a91 with an extra
		// bind-value parameter, and changetime is the current time of the query, not a per-row
		// maximum.
		return sb.toString();
	}

}
