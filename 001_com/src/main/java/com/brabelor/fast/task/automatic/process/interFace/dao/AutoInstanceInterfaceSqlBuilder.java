/*
 * Supplies SQL for AutoInstanceInterfaceDao. The generic SQLBuilder methods for insert, update,
 * delete, select, recycle table, log sequence and query conditions return null. Only the table
 * name and the property-to-column lookup go through DBNameResolver. The three named methods return
 * fixed SQL, and the DAO binds its positional parameters in order.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoInstanceInterfaceSqlBuilder implements SQLBuilder{

    public String buildInsertSql(DBNameResolver dbNameResolver){
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver){
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver){
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver){
        return null;
    }

    public String getTableName(DBNameResolver dbNameResolver){
        return dbNameResolver.getTableName(AutoInstanceInterfaceTableName.T_T_AUTO_INSTANCE_INTERFACE);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                          String name) {
        try
        {
            // An unknown property name makes valueOf throw IllegalArgumentException, and a null
            // name throws NullPointerException; both are caught below and become an empty string.
            return dbNameResolver.getColumnName(AutoInstanceInterfaceColumnName.valueOf(name));
        }catch (Exception ex){
            return "";
        }

    }

    public String getRecycleTableName(DBNameResolver dbNameResolver){
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver){
        return null;
    }

    public String getQueryConditionSql(List<String> paraNameList) throws Exception{
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception{
        return null;
    }
    /**
     * The table and column names here are written directly into the SQL, not resolved through
     * DBNameResolver.
     */
    public String updateAutoInstanceInterfaceList(){
        return "update T_T_AUTO_INSTANCE_INTERFACE set N_IS_HANDLE = ?,C_END_TIME = ? where C_INTERFACE_ID = ? and C_INSTANCE_ID = ? " ;
    }
    public String updateAutoInstanceInterfaceListContainTaskInstId(){
        return "update T_T_AUTO_INSTANCE_INTERFACE set N_IS_HANDLE = ? , C_END_TIME = ? where C_INTERFACE_ID = ? and C_INSTANCE_ID = ? and  c_TASK_INSTANCE_ID = ?  " ;
    }
    public String queryInstStateCount()
    {
        // Groups by handle state so each result row holds one state and its count, which
        // queryIntStateCount reads as columns 1 and 2.
        return " select n_is_handle, count(1) as intCount from t_t_auto_instance_interface where c_task_instance_id=?  group by n_is_handle ";
    }
}
