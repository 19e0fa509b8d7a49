/*
 * Generates SQL text for the job execution-status table. The insert, select, update and delete
 * builders ask the DBNameResolver for the table name and for each column name. The two condition
 * queries instead use the fixed table T_T_JOB and fixed column names, with a WHERE clause
 * assembled by setWhereSql. Every statement carries ? placeholders, so callers must bind values in
 * exactly the order the columns are appended here. The class holds no fields, so each call builds
 * a fresh string from its arguments alone.
 */
package com.brabelor.framework.task.job.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 任务执行状态表SQL生成器
 */
public class JobDescSqlBuilder implements SQLBuilder {

    /**
     * @param dbNameResolver    数据库名称解析器
     * <pre>
     * 对实体进行insert操作时调用该方法
     * </pre>
     * @return 返回构建成功的SQL
     */
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        // Thirteen columns are listed, from the primary key to the start time; C_REMARKS and
        // C_END_TIME are not written here, and among these builders only
        // buildUpdateRsStateAndRemarkSql sets them.
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ").append(dbNameResolver.getTableName(JobDescTable.JobDesc)).append("(");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.id)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exState)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exeDate)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.rsState)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.jobDate)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.userId)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exeOperCode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.c_EXEC_TYPE)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.d_BIZ_START_TIME)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.d_BIZ_END_TIME)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.c_SCHEDULER_ID)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.c_START_TIME));
        // The placeholder count must equal the thirteen columns above; adding or removing a column
        // without changing this list makes the statement fail when it is executed.
        sqlBuilder.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
        return sqlBuilder.toString();
    }

    /**
     * @param dbNameResolver    数据库名称解析器
     *<pre>
     * 对实体进行select操作时调用该方法
     * </pre>
     * @return 返回构建成功的SQL
     */
    @Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
        // Reads only the first eight columns through alias a and has no WHERE clause, so every row
        // is returned; the execution type, business period, remarks, scheduler ID and start and
        // end time columns are not selected.
        StringBuilder sqlBuilder = new StringBuilder("SELECT a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.id)).append(",a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)).append(",a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exState)).append(",a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exeDate)).append(",a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.rsState)).append(",a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.jobDate)).append(",a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.userId)).append(",a.");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exeOperCode));
        sqlBuilder.append(" FROM ");
        sqlBuilder.append(dbNameResolver.getTableName(JobDescTable.JobDesc)).append(" a");
        return sqlBuilder.toString();
    }

    /**
     * @param dbNameResolver    数据库名称解析器
     * <pre>
     * 对实体进行update操作时调用该方法
     * </pre>
     * @return 返回构建成功的SQL
     */
    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        // Binding order is the nine SET values from task ID to start time, then the primary key
        // last for the WHERE clause; execution type, business period, remarks and end time stay
        // unchanged.
        StringBuilder sqlBuilder = new StringBuilder("UPDATE ").append(dbNameResolver.getTableName(JobDescTable.JobDesc)).append(" SET ");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exState)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exeDate)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.rsState)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.jobDate)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.userId)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exeOperCode)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.c_SCHEDULER_ID)).append("=?,");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.c_START_TIME)).append("=?");
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.id)).append("=?");
        return sqlBuilder.toString();
    }
    
    /**
     * 更新执行结果和执行状态
     * @param dbNameResolver
     * @return
     */
    public String buildUpdateRsStateSql(DBNameResolver dbNameResolver){
    	// Only two columns change; bind the result, then the execution state, then the primary
    	// key.
    	StringBuilder sqlBuilder = new StringBuilder("UPDATE ").append(dbNameResolver.getTableName(JobDescTable.JobDesc)).append(" SET ");
    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.rsState)).append("=?,");
    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exState)).append("=?");
    	sqlBuilder.append(" WHERE ");
    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.id)).append("=?");
    	return sqlBuilder.toString();
    }

    /**
     * @param dbNameResolver    数据库名称解析器
     * @return 返回实体对应的表名
     */
    @Override
  public  String getTableName(DBNameResolver dbNameResolver){
    	return dbNameResolver.getTableName(JobDescTable.JobDesc);
    }
    
    /**
     * @param dbNameResolver    数据库名称解析器
     * <pre>
     * 对实体进行delete操作时调用该方法<br>
     * <code>DELETE FROM TABLE WHERE PRIMARYKEY=?</code>
     * </pre>
     * @return 返回构建成功的SQL
     */
    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ").append(dbNameResolver.getTableName(JobDescTable.JobDesc)).append(" WHERE ");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.id)).append("=?");
        return sqlBuilder.toString();
    }
    
    /**
     * 任务执行状态根据任务ID删除
     * 
     * @param dbNameResolver
     * @return String
     */
    public String buildDeleteSqlByTaskID(DBNameResolver dbNameResolver) {
        // Matches on the C_TASK_ID column rather than the key, so one call removes every execution
        // record of that task.
        StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ").append(dbNameResolver.getTableName(JobDescTable.JobDesc)).append(" WHERE ");
        sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.taskDesc)).append("=?");
        return sqlBuilder.toString();
    }
    
    /**
     * @param dbNameResolver    数据库名称解析器
     * @param propertyName  属性名
     * <pre>
     * 按JobDescColumnName.valueOf(propertyName)取列名
     * </pre>
     * @return 返回列名，属性名无对应列时返回空串
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName){
    	// valueOf matches the enum constant name exactly, so "exeDate" resolves while "EXEDATE",
    	// an unknown name or null throws and is caught; any exception from the resolver is caught
    	// too, and each of these cases yields an empty string.
    	try {
    		return dbNameResolver.getColumnName(JobDescColumnName.valueOf(propertyName));	 
		} catch (Exception e) {			
			return "";
		}    	
    }

    /**
     * @param dbNameResolver    数据库名称解析器
     * @return 已弃用，返回null
     */
    @Deprecated
    public String getRecycleTableName(DBNameResolver dbNameResolver){
        return null;
    }
    
    
    /**
     * 按条件生成统计记录数的SQL
     *
     * @param qlTerm 条件参数名列表
     * @return 返回构建成功的SQL
     * @throws Exception
     */
    public String getQueryConditionCountSql(List<String> qlTerm) throws Exception {
        // The condition text is built first because its length decides whether the WHERE keyword
        // is added; an empty list, or one with no recognized names, gives SELECT COUNT(*) AS CNT
        // FROM T_T_JOB and counts every row.
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        
        setWhereSql(valueFieldbuf, qlTerm);

        //组装查询字段
        buf.append("SELECT COUNT(*) AS CNT ");
        //组装表
        buf.append("FROM T_T_JOB");
        if (valueFieldbuf.length() > 0) {
            buf.append(" WHERE ").append(valueFieldbuf);
        }
        return buf.toString();
    }
    
    /**
     * 按条件生成查询SQL，按D_DATE倒序
     *
     * @param qlTerm 条件参数名列表
     * @return 返回构建成功的SQL
     * @throws Exception
     */
    @Override
    public String getQueryConditionSql(List<String> qlTerm) throws Exception {
        // Same condition handling as the count query, but returns all columns with the newest
        // D_DATE first; with no recognized terms every row is listed.
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        
        setWhereSql(valueFieldbuf, qlTerm);

        //组装查询字段
        buf.append("SELECT * ");
        //组装表
        buf.append("FROM T_T_JOB ");
        if (valueFieldbuf.length() > 0) {
            buf.append(" WHERE ").append(valueFieldbuf);
        }
        buf.append(" ORDER BY D_DATE DESC");
        return buf.toString();
    }
    
    /**
     * @param dbNameResolver    数据库名称解析器
     * @return 不使用序列，返回null
     */
    public String getLogSequenceName(DBNameResolver dbNameResolver){
    	return null;
    }
    
    /**
     * 生成动态SQL where部分
     * 
     * @param valueFieldbuf
     * @param paraNameList
     */
    private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList) {
        // Names compare case-insensitively and any other name is skipped without error, so the
        // placeholders follow only the recognized entries, in list order, and a repeated name
        // repeats its condition. For example ["BEGINDATE", "ENDDATE"] gives two D_DATE range
        // conditions whose bound values must be strings in the yyyy-MM-dd HH24:mi:ss form read by
        // to_date. A null list or a null element throws NullPointerException.
        for (String param : paraNameList) {
            if (param.equalsIgnoreCase("C_USER_CODE")) {
                valueFieldbuf.append("C_USER_CODE ").append("= ? AND ");
            } else if (param.equalsIgnoreCase("BEGINDATE")) {
                valueFieldbuf.append("D_DATE ").append(">= to_date(?, 'yyyy-MM-dd HH24:mi:ss') AND ");
            } else if (param.equalsIgnoreCase("ENDDATE")) {
                valueFieldbuf.append("D_DATE ").append("<= to_date(?, 'yyyy-MM-dd HH24:mi:ss') AND ");
            }
        }
        
        // With no recognized names the buffer stays empty and is left untouched, which the callers
        // read as no WHERE clause.
        if (valueFieldbuf.length() > 0) {
	        StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
	    }
    }

	public String updateStateById() {
		return null;
	}

	/**
	 * 更新任务执行结果、执行状态、备注和结束时间
	 */
	public String buildUpdateRsStateAndRemarkSql(DBNameResolver dbNameResolver) {
		 	// Bind the result, execution state, remarks and end time, then the primary key; this
		 	// is the only builder here that writes C_REMARKS or C_END_TIME.
		 	StringBuilder sqlBuilder = new StringBuilder("UPDATE ").append(dbNameResolver.getTableName(JobDescTable.JobDesc)).append(" SET ");
		    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.rsState)).append("=?,");
		    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.exState)).append("=?,");
		    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.c_REMARKS)).append("=?,");
		    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.c_END_TIME)).append("=?");
		    	sqlBuilder.append(" WHERE ");
		    	sqlBuilder.append(dbNameResolver.getColumnName(JobDescColumnName.id)).append("=?");
		    	return sqlBuilder.toString();
	}
 

}
