/*
 * Supplies the SQL that AutoXbCheckDao runs against T_T_AUTO_XBCHECK; the generic SQLBuilder build
 * methods return null, and the DAO calls the three hand-written statements at the end instead.
 */
package com.brabelor.fast.task.automatic.taskimp.xbcheck.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 *消败检查回写表Sql生成器
 */
public class AutoXbCheckSqlBuilder implements SQLBuilder {
    
    /**
     * {@inheritDoc} 
     */
    @Override 
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * {@inheritDoc} 
     */
    @Override 
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * {@inheritDoc} 
     */
    @Override 
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * {@inheritDoc} 
     */
    @Override 
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * {@inheritDoc} 
     */
    @Override 
    public String getTableName(DBNameResolver dbNameResolver) {
        // Resolves the physical name through the resolver from the enum constant rather than from
        // a literal.
        return dbNameResolver.getTableName(AutoXbCheckTableName.T_T_AUTO_XBCHECK);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
	    String columnProperty) {
        try {
            // valueOf matches the enum constant name exactly, so "c_RESULT" resolves but
            // "C_RESULT" throws and yields an empty string.
            return dbNameResolver.getColumnName(AutoXbCheckColumnName.valueOf(columnProperty));
        } catch (Exception ioe) {
            return "";
        }
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * {@inheritDoc} 
     */
    @Override 
    public String getQueryConditionSql(List<String> list) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }
    
    public String deleteAutoXbCheck() {
    	// Both IDs must match, so only the row for one process-and-task pair is removed.
    	return "delete from T_T_AUTO_XBCHECK where C_PROC_INST_ID = ? and C_TASK_INST_ID = ? "; 
    }
    
	public String queryAutoXbCheckByProcInstIdAndTaskInstId() {
		return "select  C_IDEN,C_PROC_INST_ID,C_TASK_INST_ID,C_RESULT,C_START_TIME,C_END_TIME,C_LOG,C_UPDATE_BY,C_SCAN_TIME " + 
				" from T_T_AUTO_XBCHECK where C_PROC_INST_ID = ? and C_TASK_INST_ID = ? ";
	}
	
	public String insertAutoXbCheck() {
		// C_IDEN comes from the sequence's nextval, leaving eight placeholders filled in the order
		// proc ID, task ID, result, start, end, log, update-by, scan time.
		return "insert into T_T_AUTO_XBCHECK( C_IDEN,C_PROC_INST_ID,C_TASK_INST_ID,C_RESULT,C_START_TIME,C_END_TIME,C_LOG,C_UPDATE_BY,C_SCAN_TIME)" + 
				" values (SEQU_T_AUTO_XBCHECK.nextval,?,?,?,?,?,?,?,?)";
	}
}
