/*
 * Builds Oracle SQL text for the automation column DAO and never touches the database or binds
 * values. The status queries chain WITH subqueries: columns with their data codes, then the
 * deployed processes behind those codes, then the latest instance of each process for one business
 * date, and finally a numeric status per column. Callers must bind the ? placeholders in the order
 * each string declares them, and the DAO methods in this document do. Two other builders return
 * the list of process codes bound to each column and the task results of each process's latest
 * instance for the warning check.
 */
package com.brabelor.fast.task.automatic.kjdp.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 任务配置表SQL类
 */
public class AutomaticKJDPSingleSqlBuilder implements SQLBuilder {
	
	/**
	 * Each generic SQLBuilder hook returns null; the DAO methods in this document call only the
	 * four query builders further down.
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
	 * Returns c_iden, c_col_name and C_RESULT for each distinct column, ordered by n_order. The
	 * outer join to ddd gives 2000 to columns that have no instance on the bound date.
	 */
	public String getquerySql(HashMap<String, Object> paraMap) {
		StringBuffer sbSql = new StringBuffer();
		if (paraMap.containsKey("CLIENT_WEB") && "true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))) {
			// Web mode reads R_T_AUTO_DATA with no placeholders, so its only bind is
			// c_biz_start_time. The else branch adds c_type, c_user_code and c_fun_code ahead of
			// it and keeps only enabled columns.
			sbSql.append(" with ").append(
					" aaa as    (select c_data_type c_iden, to_number(c_data_type) n_order, c_data_name c_col_name,c_data_code from R_T_AUTO_DATA ), ");
		} else {
			sbSql.append(" with ")
					.append(" aaa as    (select a.c_iden,a.n_order,a.c_col_name,b.c_data_code from T_t_auto_kjdp_column  a ,T_t_auto_kjdp_col_data b ")
					.append("     where a.c_iden = b.column_id and a.c_type = ? and a.c_enable = '1' and a.c_user_code = ? and a.c_fun_code = ? ), ");
		}
		
		// bbb keeps the deployed processes (n_deploy_state = 1) with n_laterst_flag = 0 whose
		// unversioned code matches a data code. ccc uses row_number to keep, for each unversioned
		// code, the instance with the latest c_start_time on the bound business date.
		sbSql.append(
				" bbb as (select aaa.c_iden,aaa.c_col_name,t_t_auto_process.c_process_code from t_t_auto_process   , aaa,t_s_wf_process_info  where t_t_auto_process.c_process_code_noversion = aaa.c_data_code ")
				.append("     and t_s_wf_process_info.c_process_code = t_t_auto_process.c_process_code and t_t_auto_process.n_laterst_flag = 0 and  t_s_wf_process_info.n_deploy_state = 1)  ,   ")
				.append(" ccc as (select * from ( select t.c_result,t.C_PROCESS_CODE_NOVERSION,row_number() over (partition by t.C_PROCESS_CODE_NOVERSION order by c_start_time desc ) id   from    ")
				.append(" \t    t_t_process_instance t,bbb where  t.c_process_code = bbb.c_process_code and t.c_biz_start_time = ? )where id = 1 ) ,  ");
		if (paraMap.containsKey("CLIENT_WEB") && "true".equalsIgnoreCase(String.valueOf(paraMap.get("CLIENT_WEB")))) {
			// Ranks are FAIL 9000, USERTASK and SUSPEND 8000, EXECUTEING 7000, COMPLETED 1000, and
			// anything else 2000. max keeps the worst per column, so one COMPLETED process and one
			// FAIL process give 9000.
			sbSql.append(" ddd as (select aaa.c_iden,aaa.c_col_name, max(decode(ccc.c_result,'FAIL',9000,'USERTASK',8000,'SUSPEND',8000,'EXECUTEING',7000,'STARTERROR',2000,'RESTARTSTOP',2000,'STOP',2000,'COMPLETED',1000,2000  )) C_RESULT  ");
		} else if (paraMap.containsKey("PARAM_SOURCE") && "automaticKJDP2".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())) {
			// The automaticKJDP2 source ranks RESTARTSTOP and STOP at 2001, one above the default
			// 2000. Web mode keeps the 2000 ranking even for this source, because the CLIENT_WEB
			// branch is tested first.
			sbSql.append(" ddd as (select aaa.c_iden,aaa.c_col_name, max(decode(ccc.c_result,'FAIL',9000,'USERTASK',8000,'SUSPEND',8000,'EXECUTEING',7000,'STARTERROR',2000,'RESTARTSTOP',2001,'STOP',2001,'COMPLETED',1000,2000  )) C_RESULT  ");
		} else {
			sbSql.append(" ddd as (select aaa.c_iden,aaa.c_col_name, max(decode(ccc.c_result,'FAIL',9000,'USERTASK',8000,'SUSPEND',8000,'EXECUTEING',7000,'STARTERROR',2000,'RESTARTSTOP',2000,'STOP',2000,'COMPLETED',1000,2000  )) C_RESULT  ");
		}
		
		//@formatter:off
		sbSql.append(" from aaa, ccc where aaa.c_data_code = ccc.C_PROCESS_CODE_NOVERSION group by aaa.c_iden,aaa.c_col_name ) ").append(
				" select  aaa.c_iden, aaa.c_col_name, decode (C_RESULT ,null,2000,C_RESULT)  C_RESULT  ").append(
				" from (select distinct   aaa.c_iden,aaa.n_order,aaa.c_col_name  from aaa) aaa,ddd where aaa.c_iden = ddd.c_iden(+) ").append(
				" order by  aaa.n_order asc ");
		// @formatter:on
		return sbSql.toString();
	}
	
	/**
	 * 查询单个数据项，不按顺序版
	 *
	 * @param paraMap
	 * @return
	 */
	public String querySingleDataByStartType(HashMap<String, Object> paraMap) {
		// Follows the same chain as getquerySql, but without ordering. aaa keeps only columns that
		// have at least one data code in the bound array. zzz then re-expands those columns to all
		// of their data codes, so a column's status covers every process bound to it, not only the
		// listed ones. The placeholders are c_fun_code, c_type, c_user_code, the array and
		// c_biz_start_time.
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(" with ")
				.append(" aaa as    (select a.c_iden,a.c_col_name,b.c_data_code from T_t_auto_kjdp_column  a ,T_t_auto_kjdp_col_data b ")
				.append("     where a.c_iden = b.column_id and a.c_fun_code = ? and a.c_type = ? and a.c_enable = '1' and a.c_user_code = ? and  b.c_data_code in (select * from table(?) )  ), ")
				.append("zzz as (select aaa.c_iden, aaa.c_col_name, b.c_data_code from T_t_auto_kjdp_col_data b ,aaa where aaa.c_iden = b.column_id ) , ")
				.append(" bbb as (select zzz.c_iden,zzz.c_col_name,t_t_auto_process.c_process_code from t_t_auto_process   , zzz,t_s_wf_process_info  where t_t_auto_process.c_process_code_noversion = zzz.c_data_code ")
				.append("     and t_s_wf_process_info.c_process_code = t_t_auto_process.c_process_code and t_t_auto_process.n_laterst_flag = 0 and  t_s_wf_process_info.n_deploy_state = 1 )  ,   ")
				.append(" ccc as (select * from ( select t.c_result,t.C_PROCESS_CODE_NOVERSION,row_number() over (partition by t.C_PROCESS_CODE_NOVERSION order by c_start_time desc ) id   from    ")
				.append(" \t    t_t_process_instance t,bbb where  t.c_process_code = bbb.c_process_code and t.c_biz_start_time = ? )where id = 1 ) ,  ");
		// The same ranking switch as getquerySql, with no web branch.
		if (paraMap.containsKey("PARAM_SOURCE") && "automaticKJDP2".equalsIgnoreCase(paraMap.get("PARAM_SOURCE").toString())) {
			sbSql.append(" ddd as (select zzz.c_iden,zzz.c_col_name, max(decode(ccc.c_result,'FAIL',9000,'USERTASK',8000,'SUSPEND',8000,'EXECUTEING',7000,'STARTERROR',2000,'RESTARTSTOP',2001,'STOP',2001,'COMPLETED',1000,2000  )) C_RESULT ");
		} else {
			sbSql.append(" ddd as (select zzz.c_iden,zzz.c_col_name, max(decode(ccc.c_result,'FAIL',9000,'USERTASK',8000,'SUSPEND',8000,'EXECUTEING',7000,'STARTERROR',2000,'RESTARTSTOP',2000,'STOP',2000,'COMPLETED',1000,2000  )) C_RESULT ");
		}
		//@formatter:off
		sbSql.append(" from zzz, ccc where zzz.c_data_code = ccc.C_PROCESS_CODE_NOVERSION group by zzz.c_iden,zzz.c_col_name ) ")
				.append(" select  zzz.c_iden, zzz.c_col_name, decode (C_RESULT ,null,2000,C_RESULT)  C_RESULT ")
				.append(" from (select distinct   zzz.c_iden,zzz.c_col_name  from zzz) zzz,ddd where zzz.c_iden = ddd.c_iden(+) ");
		//@formatter:on
		return sbSql.toString();
	}
	
	/**
	 * 查询自动化取数项 对应的所有流程code
	 *
	 * @return
	 */
	public String queryAllActiveSingleBindProcess() {
		// Binds c_type, c_user_code and c_fun_code. Returns c_process_code and c_iden for each
		// deployed process whose unversioned code is bound to an enabled column. Unlike the status
		// queries, it applies no n_laterst_flag filter.
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(
				" with tt as (select a.c_iden,a.c_col_name,b.c_data_code from T_t_auto_kjdp_column  a ,T_t_auto_kjdp_col_data b ")
				.append("     where a.c_iden = b.column_id and a.c_type = ? and a.c_enable = '1' and a.c_user_code = ? and a.c_fun_code = ? ), ")
				.append("bb as (select p.c_process_code,tt.c_iden from t_t_auto_process p,tt where p.c_process_code_noversion = tt.c_data_code ) ")
				.append("       select bb.* from bb,t_s_wf_process_info wf where wf.n_deploy_state = 1 and bb.c_process_code = wf.c_process_code ");
		return sbSql.toString();
	}

	/**
	 * 查询某个自动化流程的实例组合状态 是否是单实例类型的，并是否都是预警状态
	 *
	 * @return
	 */
	public String isSingleProcessAllWarnStatusSql() {
		// Takes the latest instance on the bound business date for each process code listed in
		// R_S_FAST_CODE. It joins that instance's task results through C_MIAN_PROC_INST_ID and
		// drops results whose task node is a UserTask or ChildrenTask. It orders by C_RESULT_CODE
		// so the caller can read only the first row.
		StringBuffer sbSql = new StringBuffer();

		// Each fragment ends in padding spaces, which keep adjacent clauses apart once
		// concatenated; removing them would fuse keywords.
		sbSql.append(" SELECT AA.*,BB.C_RESULT_CODE,BB.C_TASK_INST_ID,BB.C_TASK_ID FROM                                                         ");
		sbSql.append("  (SELECT C_PROCESS_CODE, C_INSTANCE_ID                                                                                   ");
		sbSql.append("    FROM (SELECT A.C_PROCESS_CODE, A.C_INSTANCE_ID ,                                                                      ");
		sbSql.append("                 ROW_NUMBER() OVER(PARTITION BY C_PROCESS_CODE ORDER BY C_START_TIME DESC) AS ID                          ");
		sbSql.append("            FROM T_T_PROCESS_INSTANCE A ,R_S_FAST_CODE B WHERE A.C_PROCESS_CODE = B.C_CODE AND A.C_BIZ_START_TIME = ?     ");
		sbSql.append("            ) TT                                                                                                          ");
		sbSql.append("   WHERE ID = 1) AA, T_T_TASK_EXE_RESULT BB                                                                               ");
		sbSql.append("   WHERE AA.C_INSTANCE_ID = BB.C_MIAN_PROC_INST_ID                                                                        ");
		sbSql.append("                                                                                                                          ");
		sbSql.append("   AND NOT EXISTS (SELECT 1                                                                                               ");
		sbSql.append("         FROM T_S_WF_NODE_INFO WF                                                                        \t\t\t\t\t");
		sbSql.append("        WHERE BB.C_PROCESS_CODE = WF.C_PROCESS_CODE                                                                       ");
		sbSql.append("          AND BB.C_TASK_ID = WF.C_NODE_CODE                                                                               ");
		sbSql.append("          AND (WF.C_NODE_TYPE = 'UserTask' OR WF.C_NODE_TYPE = 'ChildrenTask'))                                           ");
		sbSql.append("   ORDER BY C_RESULT_CODE                                                                                                 ");

		return sbSql.toString();
	}

}
