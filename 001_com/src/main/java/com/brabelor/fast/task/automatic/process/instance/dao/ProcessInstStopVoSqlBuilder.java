/*
 * Supplies the fixed SQL for the stop-configuration table and the property-to-column lookup. The
 * generic insert, update, delete, select and query-condition builders return null, so only the
 * three named builders produce statements.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ProcessInstStopVoSqlBuilder implements SQLBuilder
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
        return dbNameResolver.getTableName(ProcessInstStopVoTableName.T_T_AUTO_INST_STOP_PARAM);
    }

    /**
     * Looks the property up by enum constant name, so an unknown name throws
     * IllegalArgumentException and null throws NullPointerException. For example, processGroupCode
     * resolves through the constant whose column string is c_processGroup_Code.
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name)
    {
        return dbNameResolver.getColumnName(ProcessInstStopVoColumnName.valueOf(name));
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
    //查询已保存的实例停止配置
    public String buildListConfigedProcess(){
    	StringBuilder sb = new StringBuilder();
    	// Has no filter, so the result holds the whole saved configuration.
    	sb.append(" SELECT * FROM T_T_AUTO_INST_STOP_PARAM ");
    	return sb.toString();
    }
    
    public String buildSaveProcessInstStopVos(){
    	StringBuilder sb = new StringBuilder();
    	// C_IDEN takes the sequence NEXTVAL, leaving four placeholders bound in order: no-version
    	// process code, group code, auto-stop flag, stop time.
    	sb.append(" INSERT INTO T_T_AUTO_INST_STOP_PARAM(C_IDEN,C_PROCESSNOVERSION_CODE,C_PROCESSGROUP_CODE,C_WHETHER_AUTO_INSTSTOP,C_STOP_TIME) values (SEQU_T_AUTO_INST_STOP_PARAM.NEXTVAL,?,?,?,?) ");
    	return sb.toString();
    }
    
    public String buildDelProcessInstStopVos(){
    	StringBuilder sb = new StringBuilder();
    	// Has no WHERE clause and removes every row; the save path runs it first so that a save
    	// replaces the whole table.
    	sb.append(" DELETE FROM T_T_AUTO_INST_STOP_PARAM ");
    	return sb.toString();
    }
}
