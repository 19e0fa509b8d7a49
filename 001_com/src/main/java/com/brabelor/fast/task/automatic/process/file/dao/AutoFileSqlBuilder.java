/*
 * Supplies SQL text for AutoFileDao, which binds the ? placeholders by position. The generic
 * SQLBuilder methods resolve table and column names through a DBNameResolver, while the auto-file
 * methods return fixed statements: two windowed selects, two interface updates, a delete and two
 * dual-table MERGE upserts. Each statement's placeholder order is the contract with the matching
 * DAO method, so changing one side requires changing the other.
 */
package com.brabelor.fast.task.automatic.process.file.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoFileSqlBuilder implements SQLBuilder {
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

    /**
     * Resolves the physical name of T_T_AUTO_FILE through the resolver; the DAO derives the
     * sequence for new ids from this name.
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(AutoFileTableName.T_T_AUTO_FILE);
    }

    /**
     * property must equal an AutoFileColumnName constant name exactly, such as c_FILENAME; an
     * unknown or null name, or a resolver failure, yields an empty string rather than an
     * exception.
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
        try {
            return dbNameResolver.getColumnName(AutoFileColumnName.valueOf(property));
        } catch (Exception e) {
            return "";
        }
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> list) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }

    public String queryByProcessCodeAndTaskIdAndDate() {
        StringBuilder sb = new StringBuilder();
        // row_number restarts per calendar day and file name, newest c_update_time first, so
        // row_number = 1 keeps one latest row per file; the not-exists clause drops a row when a
        // type 2 row for the same file has a later c_update_time. Example: file F with a type 0
        // row at 10:00 and a type 2 row at 11:00 yields nothing, because the type 2 row fails
        // N_TYPE in(0,1) and it supersedes the 10:00 row.
        sb.append("select * from ( select A.*,row_number() over(partition by   TO_CHAR(d_date,'YYYY-MM-DD'),C_FILENAME order by c_update_time desc ) row_number  ")
                .append(" from  T_T_AUTO_FILE A where C_PROCESS_CODE = ? and C_TASK_ID= ? and TO_CHAR(d_date,'YYYY-MM-DD') =  ? and N_TYPE in(0,1) and C_INTERFACE is null and not exists  ")
                .append(" (select C_FILENAME from T_T_AUTO_FILE where C_PROCESS_CODE = ? and C_TASK_ID= ? and TO_CHAR(d_date,'YYYY-MM-DD') =  ? and N_TYPE = 2 and a.C_FILENAME =  C_FILENAME and a.c_update_time < c_update_time ) ) where row_number = 1");
        return sb.toString();
    }

    public String updateFileByProcessCodeAndTaskIdAndDateAndFilename(DBNameResolver dbNameResolver) {
        return "update T_T_AUTO_FILE set C_INTERFACE = ?, C_INTERFACE_GROUP = ?  where C_PROCESS_CODE = ? and C_TASK_ID= ? and d_date = ? and C_FILENAME = ? ";
    }

    public String queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate() {
        StringBuilder sb = new StringBuilder();
        // Same selection as queryByProcessCodeAndTaskIdAndDate but scoped to one process and task
        // instance in both the outer filter and the subquery, with no C_INTERFACE condition.
        sb.append(" select * from ( select A.*,row_number() over(partition by   TO_CHAR(d_date,'YYYY-MM-DD'),C_FILENAME order by c_update_time desc ) row_number  ")
                .append(" from  T_T_AUTO_FILE A where C_PROCESS_CODE = ? and C_TASK_ID= ? and C_INSTANCE_ID= ? and C_TASK_INSTANCE_ID= ? and TO_CHAR(d_date,'YYYY-MM-DD') =  ? and N_TYPE in(0,1)  and not exists ")
                .append(" (select C_FILENAME from T_T_AUTO_FILE where C_PROCESS_CODE = ? and C_TASK_ID= ? and C_INSTANCE_ID= ? and C_TASK_INSTANCE_ID= ? and TO_CHAR(d_date,'YYYY-MM-DD') =  ? and N_TYPE = 2  and a.C_FILENAME =  C_FILENAME and a.c_update_time < c_update_time ) ) where row_number = 1");
        return sb.toString();
    }


    public String updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(DBNameResolver dbNameResolver) {
        return "update T_T_AUTO_FILE set C_INTERFACE = ?, C_INTERFACE_GROUP = ?  where C_PROCESS_CODE = ? and C_TASK_ID= ?  and C_INSTANCE_ID= ? and C_TASK_INSTANCE_ID= ? and d_date = ? and C_FILENAME = ?";
    }

    public String deleteAutoFile(DBNameResolver dbNameResolver) {
        return "delete from  T_T_AUTO_FILE   where C_PROCESS_CODE = ? and C_TASK_ID= ?  and C_INSTANCE_ID= ? and C_TASK_INSTANCE_ID= ? and d_date = ? and C_FILENAME = ?";
    }

    public String insertOrUpdate(DBNameResolver dbNameResolver) {
        // Rows match on task instance, d_date and file name only; a match updates scan time and
        // type and keeps the stored update time, process code and ids, while a miss inserts all
        // ten bound values.
        StringBuilder sb = new StringBuilder();

        // placeholder order matches the parameter binding in AutoFileDao.insertOrUpdate
        sb.append(" merge into t_t_auto_file t1    ")
                .append("  using (select  ? c_iden,? c_task_id,? c_process_code,? c_filename, ? c_update_time,? d_date,? c_scan_time,? n_type,? c_instance_id,? c_task_instance_id from dual) t2     ")
                .append("  on (t1.c_task_instance_id = t2.c_task_instance_id  and t1.d_date = t2.d_date and t1.c_filename = t2.c_filename)   ")
                .append("  when matched then     ")
                .append("   update set t1.c_scan_time = t2.c_scan_time  ,t1.n_type = t2.n_type  ")
                .append("   when not matched then      ")
                .append(" insert   (c_iden,c_task_id,c_process_code,c_filename,c_update_time,d_date,c_scan_time,n_type,c_instance_id,c_task_instance_id)  ")
                .append("   values (t2.c_iden,t2.c_task_id,t2.c_process_code,t2.c_filename,t2.c_update_time,t2.d_date,t2.c_scan_time,t2.n_type,t2.c_instance_id,t2.c_task_instance_id)      ");

        return sb.toString();
    }


    public String insertOrUpdateWithProcessCodeAndTaskId(DBNameResolver dbNameResolver) {
        StringBuilder sb = new StringBuilder();

        // The ON clause also requires t1.C_INTERFACE is null, so once an interface is set on a
        // row, a later upsert for the same file and day inserts a fresh row, which leaves instance
        // ids and interface empty.
        sb.append(" merge into t_t_auto_file t1    ")
                .append("  using (select  ? c_iden,? c_filename,? c_task_id,? c_process_code, ? c_update_time,? d_date,? c_scan_time,? n_type from dual) t2     ")
                .append("  on (t1.c_process_code = t2.c_process_code and t1.c_task_id = t2.c_task_id and t1.d_date = t2.d_date and t1.c_filename = t2.c_filename and t1.C_INTERFACE is null )   ")
                .append("  when matched then     ")
                .append("   update set t1.c_scan_time = t2.c_scan_time  ,t1.n_type = t2.n_type  ")
                .append("   when not matched then      ")
                .append(" insert   (c_iden,c_filename,c_task_id,c_process_code,c_update_time,d_date,c_scan_time,n_type)  ")
                .append("   values (t2.c_iden,t2.c_filename,t2.c_task_id,t2.c_process_code,t2.c_update_time,t2.d_date,t2.c_scan_time,t2.n_type)      ");

        return sb.toString();
    }

}
