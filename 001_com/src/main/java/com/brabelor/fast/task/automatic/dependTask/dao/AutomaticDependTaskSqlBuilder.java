/*
 * Supplies the fixed SQL strings that AutomaticDependTaskDao prepares against table
 * t_t_auto_depend_info. Each dependency method returns a new string whose "?" placeholders the DAO
 * binds in the listed order. The generic SQLBuilder methods return null here.
 * getColumnNameByProperty maps a property name through the ProcessInstanceColumnName enum.
 */
package com.brabelor.fast.task.automatic.dependTask.dao;

import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceColumnName;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutomaticDependTaskSqlBuilder implements SQLBuilder{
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

    /**
     * Converts the name to a ProcessInstanceColumnName constant and asks the resolver for its
     * column name.
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            // valueOf throws for an unknown or null name, and the catch then returns an empty
            // string instead of propagating the error.
            return dbNameResolver.getColumnName(ProcessInstanceColumnName.valueOf(name));
        } catch (Exception ex) {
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
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /**
     * 查询依赖信息列表
     */
    public String queryDependTaskInfoList() {
        StringBuilder sb = new StringBuilder();
        sb.append("select a.c_proc_code,a.c_task_code,a.c_task_id,a.c_task_inst_id,a.c_proc_inst_id,");
        sb.append(" a.c_dp_proc_noversion, a.c_dp_task_id,a.c_dp_port_code,a.c_dp_rela_date");
        // Four placeholders in this order: process code without version, task id, then the port
        // code and relation date on the next line.
        sb.append(" from t_t_auto_depend_info a where a.c_dp_proc_noversion  = ? and a.c_dp_task_id = ?");
        sb.append(" and a.c_dp_port_code  = ? and a.c_dp_rela_date = ?");
        return sb.toString();
    }

    /**
     * 查询该任务实例维护的依赖信息
     */
    public String queryRelaDependVoInfoList() {
        StringBuilder sb = new StringBuilder();
        sb.append("select a.c_proc_code,a.c_task_code,a.c_task_id,a.c_task_inst_id,a.c_proc_inst_id,");
        sb.append(" a.c_dp_proc_noversion, a.c_dp_task_id,a.c_dp_port_code,a.c_dp_rela_date");
        // Single placeholder: the task instance id that owns the rows.
        sb.append(" from t_t_auto_depend_info a where a.c_task_inst_id = ?");
        return sb.toString();
    }

    /**
     * 删除某个任务实例维护的依赖信息数据
     */
    public String delDependInfoList() {
        StringBuilder sb = new StringBuilder();
        // Single placeholder: the task instance id whose rows are deleted.
        sb.append("delete from t_t_auto_depend_info a where a.c_task_inst_id = ?");
        return sb.toString();
    }

    /**
     * 保存依赖信息
     */
    public String saveDepandTaskDepandInfos() {
        StringBuilder sb = new StringBuilder();
        // Ten columns but only nine placeholders. c_iden is filled by the sequence's nextval, so
        // binding starts at c_proc_code.
        sb.append("insert into t_t_auto_depend_info a (a.c_iden,a.c_proc_code,a.c_task_code,a.c_task_id,");
        sb.append("a.c_task_inst_id,a.c_proc_inst_id, a.c_dp_proc_noversion, a.c_dp_task_id,a.c_dp_port_code,a.c_dp_rela_date)");
        sb.append(" values (sequ_t_auto_depend_info.nextval,?,?,?,?,?,?,?,?,?)");
        return sb.toString();
    }

	/**
	 * 查询RELATASK_SOURCE_KEY_IMPORT类型的依赖信息
	 *
	 */
    public String queryAllResourceKeyDependInfos() {
        StringBuilder sb = new StringBuilder();
        sb.append("select a.c_proc_code,a.c_task_code,a.c_task_id,a.c_task_inst_id,a.c_proc_inst_id, ");
        sb.append("a.c_dp_proc_noversion, a.c_dp_task_id,a.c_dp_port_code,a.c_dp_rela_date ");
        // The filter is a string literal, so this statement has no placeholders and the DAO binds
        // nothing.
        sb.append("from t_t_auto_depend_info a where a.c_dp_proc_noversion = 'RELATASK_SOURCE_KEY_IMPORT'");
        return sb.toString();
    }
}
