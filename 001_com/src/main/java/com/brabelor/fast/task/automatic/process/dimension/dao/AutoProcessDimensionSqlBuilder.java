/*
 * Produces the SQL text that AutoProcessDimensionDao runs against the process dimension table. The
 * insert, delete and basic select are assembled from the table enum and the column names the
 * DBNameResolver maps. The port lookup, the process lookups and the no-version delete are fixed
 * strings with table and column names written in. The column order of the shared select list fixes
 * the parameter positions the DAO binds on insert.
 */
package com.brabelor.fast.task.automatic.process.dimension.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoProcessDimensionSqlBuilder implements SQLBuilder{

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return AutoProcessDimensionTable.AutoProcessDimension.toString();
	}

	/**
	 * Lists the four columns in the fixed order id, data type, process code, select value. Insert
	 * parameters 1 to 4 and the DAO's setString calls depend on this order.
	 */
	private String getAutoProcessDimensionSelectSql(DBNameResolver dbNameResolver){
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessDimensionColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessDimensionColumnName.dataType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessDimensionColumnName.processCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessDimensionColumnName.selectValue));
		return sqlBuilder.toString();
	}
	
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,String name) {
		return null;
	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
		sqlBuilder.append(getAutoProcessDimensionSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?)");
		return sqlBuilder.toString();
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessDimensionColumnName.processCode)).append("=?");
		return sqlBuilder.toString();
	}
	
	/**
	 * 根据无版本流程代码删除流程组合数据
	 *
	 * @param dbNameResolver
	 * @return
	 */
    public String buildDeleteSqlNoVersion(DBNameResolver dbNameResolver) {
        return " delete from T_T_AUTO_PROCESS_DIMENSION a where exists " +
                " (select 1 from T_T_AUTO_PROCESS b where a.C_PROCESS_CODE=b.C_PROCESS_CODE AND b.C_PROCESS_CODE_NOVERSION= ? )";
    }

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		 StringBuilder sqlBuilder = new StringBuilder("SELECT ");
	        sqlBuilder.append(getAutoProcessDimensionSelectSql(dbNameResolver)).append(" FROM ").append(getTableName(dbNameResolver));
	        return sqlBuilder.toString();
	}

	
	 public String getQueryConditionSql(List<String> paraNameList) throws Exception {
	        return null;
	 }
	
	 public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		 return null;
	 }
	
	 public String getRecycleTableName(DBNameResolver dbNameResolver) {
	        return null;
	 }
	 
	 public String getLogSequenceName(DBNameResolver dbNameResolver) {
	        return null;
	 }
	
	 
	 /**
	  * Appends the filter after the resolved select list, but uses the enum's raw column name
	  * rather than the resolver's.
	  */
	 public String buildSelectByProcessCodeSql(DBNameResolver dbNameResolver) {
		 StringBuilder sb = new StringBuilder();
		 sb.append(buildSelectSql(dbNameResolver));
		 sb.append(" where ");
		 sb.append(AutoProcessDimensionColumnName.processCode.toString());
		 sb.append("= ? ");
		 return sb.toString();
	 }
	 
	 public String buildSelectProcDataByPortCode(){
		 // The outer query returns every row of each process that has a data type "1" row with the
		 // given select value, so rows of other data types from that process come back too.
		 return "select t.* from T_T_AUTO_PROCESS_DIMENSION t where exists (select 1 from T_T_AUTO_PROCESS_DIMENSION tt where  tt.C_SELECT_VALUE=? AND tt.C_DATA_TYPE='1' and tt.c_process_code=t.c_process_code)";
	 }
	 
	 
	 public String buildSelectProcDataByProcessCode(boolean isNoVesion){
		 // Both variants build a set t from data type "1" dimension rows, copying c_select_value
		 // into c_bind_data to line up with R_AUTOMATIC_INST_PORT_MONITOR's columns. UNION removes
		 // duplicate rows between the two sources. t is then joined to R_S_FAST_CODE so only
		 // staged process codes remain.
		 if(!isNoVesion){
			 return " with t AS ("+
			 "select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type "+
			 " from  T_T_AUTO_PROCESS_DIMENSION dime "+
			 "where dime.c_data_type = '1' "+
	         "union "+
	         "select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR) "+
	         "select t.* from  t ,"+
	         "R_S_FAST_CODE r where t.C_DATA_TYPE = '1' "+
	         "AND t.c_process_code = r.c_code ";
		 }else{
			 StringBuffer buf =  new StringBuffer();
			 buf.append(" with t AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type ");
			 buf.append(" from  T_T_AUTO_PROCESS_DIMENSION dime");
			 buf.append(" where dime.c_data_type = '1' ");
			 buf.append("union");
			 buf.append(" select c_process_code,c_bind_data,c_select_value,c_data_type");
			 buf.append(" from R_AUTOMATIC_INST_PORT_MONITOR)"); 
			 // Adds c_process_code_noversion as the first column, which the DAO reads as its map
			 // key. It keeps only process rows with n_laterst_flag "0".
			 buf.append(" select p.c_process_code_noversion,temp.* from t_t_auto_process p, "); 
			 buf.append(" (select t.* from t ,r_s_fast_code r where t.c_data_type = '1' and t.c_process_code = r.c_code) temp ");
			 buf.append(" where p.c_process_code = temp.c_process_code and p.n_laterst_flag = '0' ");
			 return  buf.toString();  
		 }
	 }
	
}
