/*
 * Builds SQL strings for process-instance and dimension queries, plus the table and column-name
 * lookups. The generic builder methods return null. The named methods return fixed statements with
 * positional placeholders; most read T_T_PROCESS_INSTANCE and one reads the Act_Hi_Taskinst
 * history table, although getTableName reports the dimension table.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ProcessInstanceDimensionSqlBuilder implements SQLBuilder
{
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver)
    {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver)
    {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver)
    {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver)
    {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver)
    {
        return dbNameResolver.getTableName(ProcessInstanceDimensionTableName.T_T_PROCESS_INST_DIMENSION);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name)
    {
    	try{
        // An unknown or null property name is caught and yields an empty string instead of an
        // exception.
        return dbNameResolver.getColumnName(ProcessInstanceDimensionColumnName.valueOf(name));
    	}catch(Exception ex){
    		return "";
    	}
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver)
    {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver)
    {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception
    {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception
    {
        return null;
    }
    
    public String queryDataByProcInstId(){
    	StringBuilder sb = new StringBuilder();
    	// Takes one placeholder, the instance id; the selected columns leave out C_INSTANCE_NAME.
    	sb.append("select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME," +
    			"c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA," +
    			"c_START_NODE,c_EXEC_DATE,c_BATCH_ID from  T_T_PROCESS_INSTANCE where C_INSTANCE_ID = ?");
    	return sb.toString();
    }
    
    public String queryProcessByDateAndProcessCode(){
    	StringBuilder sb = new StringBuilder();
    	// Takes two placeholders, in order: process code, then execution date.
    	sb.append("select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME," +
    			"c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA," +
    			"c_START_NODE,c_EXEC_DATE, c_instance_name,c_BATCH_ID from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_EXEC_DATE = ? ");
    	return sb.toString();
    }
    
    public String queryRelaInstanceByCode(){
    	StringBuilder sb = new StringBuilder();
    	// Placeholders bind in text order: first the process code whose relaProcess parameter
    	// values are read, then the execution date. Only COMPLETED instances of those related
    	// processes are returned, and DISTINCT collapses repeated parameter values.
    	sb.append(
    		" select b.c_IDEN,b.c_PROCESS_CODE,b.C_INSTANCE_NAME,b.c_INSTANCE_ID,b.c_STATUS,b.c_RESULT,b.c_START_TIME,b.c_END_TIME,b.c_USER_CODE," +
    			"b.c_EXECUTE_CODE,b.c_REMARK,b.c_BIZ_START_TIME,b.c_BIZ_END_TIME,b.c_EXEC_TYPE,b.c_BIND_DATA," +
    			"b.c_START_NODE,b.c_EXEC_DATE  from t_t_process_instance b , "	
    			).append(" (select distinct a.c_param_value c_process_code  from T_T_AUTO_TASK_CONFIG_PARAM a where a.c_param_code = 'relaProcess' and a.c_process_code = ?) c ")
    			.append(" where b.c_process_code = c.c_process_code and b.C_EXEC_DATE = ? and b.c_status = 'COMPLETED'  ");
    	return sb.toString();
    }
    	
    public String  queryRunningProcessByDateAndProcessCode(){
    	StringBuilder sb = new StringBuilder();
    	// Binds process code, then execution date, and keeps only instances of exec type msg whose
    	// status is EXECUTEING.
    	sb.append("select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,C_INSTANCE_NAME,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME," +
    			"c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA," +
    			"c_START_NODE,c_EXEC_DATE,c_BATCH_ID from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_EXEC_DATE = ? and c_exec_type ='msg' and c_status = 'EXECUTEING' ");
    	return sb.toString();
    }
    
    
    public String existRunningInstances(){
    	// Returns one row with the count aliased resultCount; zero means no instance of the bound
    	// process code is executing.
    	StringBuilder sb = new StringBuilder("select count(1) resultCount from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and  c_status = 'EXECUTEING' ");
    	return sb.toString();
    }
    
    public String queryProcessByDateAndProcessCodeAndUserCode(){
    	StringBuilder sb = new StringBuilder();
    	// Binds the lower and upper bounds on C_BIZ_START_TIME, both inclusive, then the user
    	// code.
    	sb.append("select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME," +
    			"c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA," +
    			"c_START_NODE,c_BATCH_ID from  T_T_PROCESS_INSTANCE where C_BIZ_START_TIME >= ?  and C_BIZ_START_TIME <= ? AND  C_USER_CODE = ? ");
    	return sb.toString();
    }
    
    public String queryTaskInstantByProcessInstId(){
    	StringBuilder sb = new StringBuilder();
    	// DECODE derives the status from the end time: a null End_Time_ gives EXECUTEING and any
    	// other value gives COMPLETED. The single placeholder is the engine's process instance id.
    	sb.append(" select ttt.task_def_key_,ttt.Start_Time_,ttt.End_Time_,ttt.id_,ttt.assignee_ , " +
    			"decode(ttt.End_Time_ , null,'EXECUTEING','COMPLETED') C_STATUS " +
    			"from Act_Hi_Taskinst ttt where    ttt.proc_inst_id_  = ? ");
    	return sb.toString();
    }
    
    public String queryInstanceDimensionByInstanceId(){
    	StringBuilder sb = new StringBuilder();
    	// Reads the process instance table, not the dimension table. It returns one row per
    	// matching instance, with data type fixed to '1' and the bound data as the selected value.
    	sb.append("select C_IDEN,C_INSTANCE_ID, '1' C_DATA_TYPE,c_bind_data C_SELECT_VALUE from t_t_process_instance t where t.C_INSTANCE_ID = ? ");
    	return sb.toString();
    }
}
