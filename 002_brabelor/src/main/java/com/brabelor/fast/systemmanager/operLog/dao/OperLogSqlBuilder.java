/*
 * Builds the SQL text for querying operation log rows. Table and column names come from the two
 * enums through a DBNameResolver. The query and count methods assemble a union of selects over
 * T_S_OPER_LOG, each left-joined to its sub table under alias s. Both call setWhereSql once per
 * union branch with the buffer cleared, so each branch carries its own copy of the filter
 * placeholders. The caller must bind the values once per branch, in paraNameList order.
 */
package com.brabelor.fast.systemmanager.operLog.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 文件说明:操作日志表sql语句构建
 */
public class OperLogSqlBuilder implements SQLBuilder {
	
	/**
	 * This and the next three deprecated builders return null, so callers get no SQL from them.
	 */
	@Deprecated
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}
	@Deprecated
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		
		return null;
	}
	@Deprecated
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
	 return null;
	}
	@Override
	@Deprecated
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	@Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver,String property) {
		// valueOf matches the exact constant name, so "c_IP" resolves, but "C_IP" or an unknown
		// property throws IllegalArgumentException.
		OperLogColumnName column=OperLogColumnName.valueOf(property);
		return dbNameResolver.getColumnName(column);
	}
	@Override
    public String getTableName(DBNameResolver dbNameResolver) {
		// Resolves the main log table; getRecycleTableName resolves the recycle constant instead.
		return dbNameResolver.getTableName(OperLogTableName.userInfo);
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(OperLogTableName.recycle);
	}
	/**
	 * 获取日志序列的名称,当前始终为空.
	 */
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 根据用户代码、日志内容、日志日期和记录状态对日志显示进行查询条数比对语句
	 */
	public String getQueryConditionCountSql(List<String> paraNameList,boolean hasSpecialParam,String queryType) throws Exception {
		String retSql = "";
		
		StringBuffer buf= new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		
		buf.append(" select count(*) as CNT from ( ");
		
		// queryType "0" yields a single branch filtered by function code (type 0). Any other
		// value, null included, yields branches b and c. These split the same filter into rows
		// whose own function code matches and rows shown under a different code.
		if("0".equalsIgnoreCase(queryType)){
			
			setWhereSql(valueFieldbuf, paraNameList, "a",0);
			buf.append("    select a.* from T_S_OPER_LOG a ");
		    buf.append(" 	left join T_S_OPER_LOG_sub s on a.id_s_oper_log = s.id_s_oper_log ");
			// Keeps rows whose operation type is an OPER_TYPE dictionary code or is absent from
			// the dictionary entirely. ORD_OPER_TYPE rows are added only by the hasSpecialParam
			// branches below.
			buf.append("    where ( a.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='OPER_TYPE') OR a.c_oper_type not in (select c_dv_code from v_s_dv_voc) ) ");
			// An empty filter adds no AND, leaving only the dictionary condition.
			if(valueFieldbuf.length()>0){
				buf.append(" AND ").append(valueFieldbuf);	
			}

		}else{
			valueFieldbuf.setLength(0);
			setWhereSql(valueFieldbuf, paraNameList, "b",1);
			buf.append("    select b.* from T_S_OPER_LOG b ");
			buf.append(" 	left join T_S_OPER_LOG_sub s on b.id_s_oper_log = s.id_s_oper_log ");
			buf.append("    where ( b.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='OPER_TYPE') OR b.c_oper_type not in (select c_dv_code from v_s_dv_voc) ) ");
			if(valueFieldbuf.length()>0){
				buf.append(" AND ").append(valueFieldbuf);	
			}
			// The buffer is cleared before each setWhereSql call so the previous alias's filter
			// does not leak into the next select.
			valueFieldbuf.setLength(0);
			setWhereSql(valueFieldbuf, paraNameList, "c",2);
			buf.append(" union all ");
			buf.append("    select c.* from T_S_OPER_LOG c ");
			buf.append(" 	left join T_S_OPER_LOG_sub s on c.id_s_oper_log = s.id_s_oper_log ");
			buf.append("    where ( c.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='OPER_TYPE') OR c.c_oper_type not in (select c_dv_code from v_s_dv_voc) ) ");
			if(valueFieldbuf.length()>0){
				buf.append(" AND ").append(valueFieldbuf);	
			}
		}
		
	
		// Worked count: queryType "1" with hasSpecialParam true gives four selects (b, c, e, f). A
		// list with one KEY_WORD entry then needs eight keyword bindings, two per branch.
		if(hasSpecialParam){
			if("0".equalsIgnoreCase(queryType)){
				valueFieldbuf.setLength(0);
				setWhereSql(valueFieldbuf, paraNameList, "d",0);
				buf.append(" union all ");
				buf.append(" select d.* from T_S_OPER_LOG d ");
				buf.append(" left join T_S_OPER_LOG_sub s on d.id_s_oper_log = s.id_s_oper_log ");
				buf.append(" where d.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='ORD_OPER_TYPE') ");
				if(valueFieldbuf.length()>0){
					buf.append(" and ").append(valueFieldbuf);	
				}
			}else{
				//处理别名为e的sql
				valueFieldbuf.setLength(0);
				setWhereSql(valueFieldbuf, paraNameList, "e",1);
				buf.append(" union all ");
				buf.append(" select e.* from T_S_OPER_LOG e ");
				buf.append(" left join T_S_OPER_LOG_sub s on e.id_s_oper_log = s.id_s_oper_log ");
				buf.append(" where e.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='ORD_OPER_TYPE') ");
				if(valueFieldbuf.length()>0){
					buf.append(" and ").append(valueFieldbuf);	
				}
				//处理别名为f的sql
				valueFieldbuf.setLength(0);
				setWhereSql(valueFieldbuf, paraNameList, "f",2);
				buf.append(" union all ");
				buf.append(" select f.* from T_S_OPER_LOG f ");
				buf.append(" left join T_S_OPER_LOG_sub s on f.id_s_oper_log = s.id_s_oper_log ");
				buf.append(" where f.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='ORD_OPER_TYPE') ");
				if(valueFieldbuf.length()>0){
				  buf.append(" and ").append(valueFieldbuf);	
				}
			}
		}
		
		// Closes the derived table opened at the start. count(*) counts every row of the union,
		// duplicates included, since union all keeps them.
		buf.append(")");
		retSql = buf.toString();
		return retSql;
	}

	/**
	 * 根据用户代码、日志内容、日志日期和记录状态对日志进行查询
	 */
	public String getQueryConditonSql(List<String> paraNameList,boolean hasSpecialParam,String queryType) {
		
		String retSql = "";
		
		StringBuffer buf= new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		//日志围绕时间进行排序
		
		buf.append(" select * from ( ");
		
		
		// The branch layout matches getQueryConditionCountSql, so the count and the row query bind
		// the same parameters in the same order.
		if("0".equalsIgnoreCase(queryType)){
			setWhereSql(valueFieldbuf, paraNameList, "a",0);
			buf.append(" select a.* from T_S_OPER_LOG a ");
			buf.append(" left join T_S_OPER_LOG_sub s on a.id_s_oper_log = s.id_s_oper_log ");
			buf.append(" where ( a.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='OPER_TYPE') OR a.c_oper_type not in (select c_dv_code from v_s_dv_voc) ) ");
			if(valueFieldbuf.length()>0){
				buf.append(" AND ").append(valueFieldbuf);	
			}

		}else{	
			valueFieldbuf.setLength(0);
			setWhereSql(valueFieldbuf, paraNameList, "b",1);
			buf.append(" select b.* from T_S_OPER_LOG b ");
			buf.append(" left join T_S_OPER_LOG_sub s on b.id_s_oper_log = s.id_s_oper_log ");
			buf.append(" where ( b.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='OPER_TYPE') OR b.c_oper_type not in (select c_dv_code from v_s_dv_voc) ) ");
			if(valueFieldbuf.length()>0){
				buf.append(" and ").append(valueFieldbuf);	
			}
			valueFieldbuf.setLength(0);
			setWhereSql(valueFieldbuf, paraNameList, "c",2);
			buf.append(" union all ");
			buf.append(" select c.* from T_S_OPER_LOG c ");
			buf.append(" left join T_S_OPER_LOG_sub s on c.id_s_oper_log = s.id_s_oper_log ");
			buf.append(" where ( c.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='OPER_TYPE') OR c.c_oper_type not in (select c_dv_code from v_s_dv_voc) ) ");
            if(valueFieldbuf.length()>0){
				 buf.append(" and ").append(valueFieldbuf);	
		    }
		}
		
		
		if(hasSpecialParam){
			if("0".equalsIgnoreCase(queryType)){
				//处理别名为d的sql
			    valueFieldbuf.setLength(0);
			    setWhereSql(valueFieldbuf, paraNameList, "d",0);
					buf.append(" union all ");
					buf.append(" select d.* from T_S_OPER_LOG d ");
					buf.append(" left join T_S_OPER_LOG_sub s on d.id_s_oper_log = s.id_s_oper_log ");
					buf.append(" where  d.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='ORD_OPER_TYPE') ");
					if(valueFieldbuf.length()>0){
						buf.append(" and ").append(valueFieldbuf);	
					}	
			}else{
				//处理别名为e的sql
				valueFieldbuf.setLength(0);
				setWhereSql(valueFieldbuf, paraNameList, "e",1);
				buf.append(" union all ");
				buf.append(" select e.* from T_S_OPER_LOG e ");
				buf.append(" left join T_S_OPER_LOG_sub s on e.id_s_oper_log = s.id_s_oper_log ");
				buf.append(" where  e.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='ORD_OPER_TYPE') ");
				if(valueFieldbuf.length()>0){
					buf.append(" and ").append(valueFieldbuf);	
				}
				
				//处理别名为f的sql
				valueFieldbuf.setLength(0);
				setWhereSql(valueFieldbuf, paraNameList, "f",2);
                buf.append(" union all ");
				buf.append(" select f.* from T_S_OPER_LOG f ");
				buf.append(" left join T_S_OPER_LOG_sub s on f.id_s_oper_log = s.id_s_oper_log ");
				buf.append(" where  f.c_oper_type in (select c_dv_code from v_s_dv_voc where c_dv_type='ORD_OPER_TYPE') ");
				if(valueFieldbuf.length()>0){
					 buf.append(" and ").append(valueFieldbuf);	
				}
			}
		}
		
		// The sort applies to the whole union, newest log time first.
		buf.append(") order by C_LOG_TIME DESC ");
		retSql = buf.toString();
		return retSql;
	}

	/**
	 * Appends the check-state clause from SqlUtil, then one AND-terminated fragment, qualified by
	 * alias, for each recognised name in paraNameList. Unrecognised names add nothing, and a
	 * repeated name adds its fragment again.
	 */
	private void setWhereSql(StringBuffer valueFieldbuf,
			List<String> paraNameList,String alias, int type) {
		valueFieldbuf
		.append(SqlUtil.getCheckStateClause(
				paraNameList, alias));          //审核状态的where从句

		boolean hasFunCode = false;
		for (String fieldedName : paraNameList) {
			if(fieldedName.equalsIgnoreCase("ARRAY_C_FUN_CODE")){
				hasFunCode = true;
				//type=0按功能代码过滤;type=1另要求功能代码与显示功能代码一致;type=2按显示功能代码过滤
				if(type == 0){
					// Each IN (select * from table(?)) takes one collection-valued parameter, not
					// a list of scalars.
					valueFieldbuf.append(alias).append(".C_FUN_CODE IN (select * from table(?)) AND ");
				}else if(type == 1){
					valueFieldbuf.append(" (").append(alias).append(".C_FUN_CODE = ").append(alias).append(".C_SHOW_FUN_CODE OR ")
					.append(alias).append(".C_SHOW_FUN_CODE is null ) AND ");
					valueFieldbuf.append(alias).append(".C_FUN_CODE IN (select * from table(?)) AND ");
					}
				    else if(type == 2){
						// Rows whose show code is null fail the != test, so they appear only in
						// the type 1 branch. For example, C_FUN_CODE 'A' with C_SHOW_FUN_CODE 'B'
						// lands in type 2 when the bound list contains 'B', and not in type 1.
						valueFieldbuf.append(alias).append(".C_FUN_CODE != ").append(alias).append(".C_SHOW_FUN_CODE AND ");
						valueFieldbuf.append(alias).append(".C_SHOW_FUN_CODE IN (select * from table(?)) AND ");
				}
			}
			else if (fieldedName.equalsIgnoreCase("ARRAY_C_USER_CODE")) {
				valueFieldbuf.append(alias).append(".C_USER_CODE IN (SELECT * FROM table(?))  AND  ");
			}
			else if (fieldedName.equalsIgnoreCase("D_TRADE_START")) {
				valueFieldbuf.append(alias).append(".D_LOG_DATE >= ? AND ");

			} else if (fieldedName.equalsIgnoreCase("D_TRADE_END")) {
				valueFieldbuf.append(alias).append(".D_LOG_DATE <= ? AND ");
			}
			else if (fieldedName.equalsIgnoreCase("ARRAY_C_OPER_TYPE")) {
				valueFieldbuf.append(alias).append(".C_OPER_TYPE  IN (SELECT * FROM table(?))  AND ");
			}
			else if (fieldedName.equalsIgnoreCase("KEY_WORD")){
				// This fragment has two placeholders, so the caller binds the keyword twice. It
				// matches against the main row's detail and the joined sub row s, which every
				// branch joins under that alias.
				valueFieldbuf.append(" ( INSTR(")
							 .append(alias).append(".C_DETAIL,? )>0 or INSTR(s.C_DETAIL,? )>0) AND ");
			}
			else if (fieldedName.equalsIgnoreCase("C_OPER_DATA_CLASS")){
				valueFieldbuf.append(alias).append(".C_OPER_DATA_CLASS = ? AND ");
			}
		}
		// Without a function-code filter, type 2 would repeat the type 1 rows, so it matches nothing.
		if (type == 2 && !hasFunCode) {
			valueFieldbuf.append("1=0 AND ");
		}
		// Fragments end with " AND ", and delLastSplitMark is called to drop that trailing
		// separator. The call is skipped when nothing was appended.
		if (valueFieldbuf.length() > 0)
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
	}
	/**
	 * Takes four parameters: function code and data id for the subquery, then the same pair for
	 * the outer filter. The subquery orders UCHK rows by time and keeps rownum 1, the latest one.
	 * The outer query returns UPD rows logged at or after that time. With no UCHK row, b is empty
	 * and nothing is returned.
	 */
	public String getLastAuditOperLogSql() {
		StringBuffer buf = new StringBuffer("");
		buf.append("select a.C_LOG_TIME, a.C_DETAIL");
		buf.append("  from t_s_oper_log a,");
		buf.append("       (select C_LOG_TIME");
		buf.append("          from (select C_LOG_TIME");
		buf.append("                  from t_s_oper_log");
		buf.append("                 where c_fun_code = ?"); // the fun code
		buf.append("                   and c_oper_data_id = ?"); // the oid
		buf.append("                   and c_oper_type = 'UCHK'");
		buf.append("                 ORDER BY C_LOG_TIME desc)");
		buf.append("         where rownum = 1) b");
		buf.append(" where a.c_fun_code = ?"); // the fun code
		buf.append("   and a.c_oper_data_id = ?"); // the oid
		buf.append("   and a.c_oper_type = 'UPD'");
		buf.append("   and a.c_log_time >= b.c_log_time");
		return buf.toString();
	}

	/**
	 * The list-only query and count variants return null; the three-argument overloads build the
	 * SQL.
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)throws Exception {
		return null;
	}
}
