/*
 * Builds the SQL text for interface match rows in T_T_AUTO_MATCH_INTERFACE as strings with ?
 * placeholders, which the caller binds in the order they appear. The generic SQLBuilder lookups
 * resolve table and column names through the DBNameResolver and two enums, but the query methods
 * hard-code their table names. Most queries filter by date, process code, type and task. Several
 * of them compare a row's C_IDEN with the C_INTERFACE_ID entries in T_T_AUTO_INSTANCE_INTERFACE
 * whose handle state is 1, 2 or 4, keeping either the unhandled rows or the handled ones. The four
 * delete statements each take the same two values: instance id, then task instance id.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class AutoMatchInterfaceSqlBuilder implements SQLBuilder {
    @Override
    public String buildInsertSql(DBNameResolver nameResolver) {

        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver nameResolver) {

        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver nameResolver) {

        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver nameResolver) {

        return null;
    }

    @Override
    public String getTableName(DBNameResolver nameResolver) {
        // The table name comes from the resolver, so it can differ from the constant's text.
        return nameResolver.getTableName(AutoMatchInterfaceTableName.T_T_AUTO_MATCH_INTERFACE);
    }

    public String getColumnNameByProperty(DBNameResolver nameResolver, String paramName) {
        String columnName = "";
        try{
            // valueOf matches the constant name exactly, case included, so an unknown or null name
            // throws, and the catch turns that into the empty string.
            columnName = nameResolver.getColumnName(AutoMatchInterfaceColumnName.valueOf(paramName));
        }catch (Exception e){
            // 未知属性名返回空字符串
        }

        return columnName;
    }

    public String getRecycleTableName(DBNameResolver nameResolver) {

        return null;
    }

    public String getLogSequenceName(DBNameResolver nameResolver) {

        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paramNameList) throws Exception {

        return null;
    }

    public String getQueryConditionCountSql(List<String> paramNameList) throws Exception {

        return null;
    }
    /**
     * 根据日期 查询没有处理的接口sql
     */
    public String queryNotHandleInterface(){
        StringBuffer sb = new StringBuffer();
        // Binds six values: date, instance id, task instance id, type, process code, task id; a
        // row is returned only when no instance interface record for that instance pair has
        // N_IS_HANDLE 1, 2 or 4.
        sb.append(" select a.* from T_T_AUTO_MATCH_INTERFACE a ")
            .append(" \t\twhere a.D_DATE = ? and")
            .append("  a.C_IDEN not in (select C_INTERFACE_ID from T_T_AUTO_INSTANCE_INTERFACE b where")
            .append("   b.C_INSTANCE_ID = ? and b.C_TASK_INSTANCE_ID = ? and N_IS_HANDLE in (1,2,4)) and" )
            .append(" c_type = ? ")
            //加入流程编码过滤
            .append( " and c_process_code = ? ")
            //以taskId过滤
            .append( "  and C_TASK_ID = ?   ")
        ;

        return sb.toString();
    }
    /**
     * 根据日期 查询没有处理的接口sql
     */
    public String queryNotHandleInterfaceContantInstantId(){
        StringBuffer sb = new StringBuffer();
        // Binds eight values: the six of the plain not-handled query, then the instance id and
        // task instance id again; after the subquery closes, the unqualified C_INSTANCE_ID and
        // C_TASK_INSTANCE_ID refer to the match row itself, which must also have N_COMPLETE_FLAG
        // 0.
        sb.append(" select a.* from T_T_AUTO_MATCH_INTERFACE a ")
            .append(" \t\twhere a.D_DATE = ? and")
            .append("  a.C_IDEN not in (select C_INTERFACE_ID from T_T_AUTO_INSTANCE_INTERFACE b where")
            .append("   b.C_INSTANCE_ID = ? and b.C_TASK_INSTANCE_ID = ? and N_IS_HANDLE in (1,2,4)) and" )
            .append(" c_type = ? ")
            //加入流程编码过滤
            .append( " and c_process_code = ? ")
            //以taskId过滤
            .append( "  and C_TASK_ID = ?   ")
            //--被哪个进程使用
            .append("  and C_INSTANCE_ID = ? and  C_TASK_INSTANCE_ID = ? and  N_COMPLETE_FLAG = 0 ")
        ;

        return sb.toString();
    }

    public String queryNotHandleInterfaceContaninTaskInstId(){
        // 查询本任务实例未处理、且在任务配置参数中配置过的接口
        StringBuffer sb = new StringBuffer();
        // Binds seven values, with the task id twice: date, instance id, task instance id, type,
        // process code, task id, and the task id again for the EXISTS clause.
        sb.append(" select a.* from T_T_AUTO_MATCH_INTERFACE a ")
            .append(" \t\twhere a.D_DATE = ? and")
            .append("  a.C_IDEN not in (select C_INTERFACE_ID from T_T_AUTO_INSTANCE_INTERFACE b where")
            .append("   b.C_INSTANCE_ID = ? and b.C_TASK_INSTANCE_ID = ?  and N_IS_HANDLE  in (1,2,4)) and" )
            .append(" c_type = ? ")
            //加入流程编码过滤
            .append( " and c_process_code = ? and c_task_id = ?  ")
            .append( " \t\t  and    exists (select 1 from t_t_auto_task_config_param t1,t_t_auto_process_task t2 ,t_t_item_automatic t3 where t1.c_process_code ")
            .append("   = t2.c_process_code and t1.c_task_id = t2.c_task_id and t2.c_task_code = t3.c_item_id and t1.c_param_code = t3.c_interface_code  ")
            .append(" and a.c_process_code = t1.c_process_code  and a.c_interface = t1.c_param_value  and t1.c_task_id  =  ?  ) ")
            .append("    ");

        return sb.toString();
    }
    
    /**
     * 根据任务流程实例id ，自动任务实例id 查询 接口实例接口信息sql
     */
    public String queryHandleInterfaceByProcInstIdAndTaskInstId(){
        StringBuffer sb = new StringBuffer();
        // Uses IN where the not-handled queries use NOT IN, so it returns the rows already
        // recorded for the instance pair; binds date, instance id, task instance id, type.
        sb.append(" select a.* from T_T_AUTO_MATCH_INTERFACE a ")
            .append(" \t\twhere a.D_DATE = ? and")
            .append("  a.C_IDEN  in (select C_INTERFACE_ID from T_T_AUTO_INSTANCE_INTERFACE b where")
            .append("   b.C_INSTANCE_ID = ? and b.C_TASK_INSTANCE_ID = ?  and N_IS_HANDLE  in (1,2,4)) and" )
            .append(" c_type = ?  ")
        ;

        return sb.toString();
    }
    /**
     * 根据流程编码和任务编码 查询接口sql
     */
    public String queryHandleInterfaceContainTaskInstId(){
        StringBuffer sb = new StringBuffer();
        // Binds date, process code, task id, type; the EXISTS correlates only on the interface id,
        // so a record with N_IS_HANDLE 1 under any instance counts.
        sb.append(" select a.*")
            .append(" from T_T_AUTO_MATCH_INTERFACE a where a.D_DATE = ? ")
            .append(" and a.c_process_code = ? ")
            .append(" and a.c_task_id = ? ")
            .append(" and exists (select C_INTERFACE_ID ")
            .append(" from T_T_AUTO_INSTANCE_INTERFACE b ")
            .append("  where a.c_iden = b.c_interface_id     ")
            .append(" and N_IS_HANDLE in (1)")
            .append(") ")
            .append(" and c_type = ?  ")
        ;

        return sb.toString();
    }

    /**
     * 查询接口组和接口名称为c_interface_group||';'||c_interface
     * 结果去重
     * @param size 接口组和名称的数量
     * @param bizDate 接口日期
     * @param exeDate 执行日期
     */
    public String queryArrivedInterfaceListByList(int size, String bizDate, String exeDate) {

        StringBuffer sb = new StringBuffer();
        // ROW_NUMBER per interface group and interface, ordered by c_iden descending, with rn = 1
        // kept, leaves the newest row of each pair; only type 'I' rows are considered.
        sb
                .append(" SELECT *  FROM (SELECT ROW_NUMBER() OVER(PARTITION BY c_interface_group,c_interface ORDER BY c_iden DESC) rn, t.* ")
                .append(" FROM (select * from t_t_auto_match_interface where c_type='I'  ");
        // The date placeholders are added only for non-empty arguments, so the caller binds the
        // dates it passed, in the order bizDate then exeDate, before the list values.
        if(!StringUtil.IsNullOrEmpty(bizDate)){
            sb.append(" and d_date= ? ");
        }
        if(!StringUtil.IsNullOrEmpty(exeDate)){
            // d_biz_data is formatted as yyyy-MM-dd text, so exeDate must be passed in that form.
            sb.append(" and to_char(d_biz_data,'yyyy-MM-dd') = ? ");
        }

        sb.append(" and c_interface_group||';'||c_interface in( ");
        // Adds one placeholder per value, with commas between them; for size 3 this appends "? ",
        // " , ", "? ", " , ", "? ". Each bound value is a group and interface joined by ';'.
        while(size > 0){
            sb.append("? ");
            if((--size) > 0){
                sb.append(" , ");
            }
        }
        // Closes, in turn, the IN list, the filtered subquery aliased t, and the numbered
        // subquery.
        sb.append(" )) t) WHERE rn = 1 ");

        return sb.toString();
    }

    public String queryInterface(){
        // Binds date, process code, type, task id.
        StringBuffer sb = new StringBuffer();
        sb
                .append(" select a.*")
                .append(" from T_T_AUTO_MATCH_INTERFACE a where a.D_DATE = ? ")
                .append(" and a.c_process_code = ? ")
                .append(" and c_type = ?  ")
                .append( " and C_TASK_ID = ?  ")
        ;

        return sb.toString();
    }

    public String queryMatchInterfaceByProcessCodeAndTaskCode() {

        return null;
    }

    /**
     * 查询已到达的接口数量
     */
    public String queryArrivedInterface(){
        // Binds process code, type, date, and returns one row whose count column is aliased Cnt.
        return "select count(1) as Cnt from T_T_AUTO_MATCH_INTERFACE where c_process_code=? and c_type=? and D_DATE=? ";
    }

    /**
     * 根据流程编码和任务编码 和 process 和task 查询接口sql
     */
    public String queryInterfaceContainInstId(){
        StringBuffer sb = new StringBuffer();
        // Binds six values: date, process code, type, task id, instance id, task instance id.
        sb
                .append(" select a.*")
                .append(" from T_T_AUTO_MATCH_INTERFACE a where a.D_DATE = ? ")
                .append(" and a.c_process_code = ? ")
                .append(" and c_type = ?  ")
                .append( " and C_TASK_ID = ?  and C_INSTANCE_ID = ? and C_TASK_INSTANCE_ID = ? ")
        ;

        return sb.toString();
    }
    /**
     * 根据任务流程实例id ，自动任务实例id 查询 接口实例接口信息sql
     */
    public String queryHandleInterfaceByProcInstIdAndTaskInstId2(){
        StringBuffer sb = new StringBuffer();
        // Binds date, instance id, task instance id, with no type or handle-state filter.
        sb.append(" select a.* from T_T_AUTO_MATCH_INTERFACE a ")
            .append(" \t\twhere a.D_DATE = ? and ")
            .append(" C_INSTANCE_ID = ? and  C_TASK_INSTANCE_ID = ?    ")
        ;

        return sb.toString();
    }

    public String deleteMatchInterface(){
    	return "delete from T_T_AUTO_MATCH_INTERFACE where  C_INSTANCE_ID = ? and  C_TASK_INSTANCE_ID = ? "; 
    } 
    public String deleteAutoFileReInterface(){
    	// Finds its rows through the match table, so it has to run before deleteMatchInterface;
    	// once the match rows are gone, the subquery matches nothing.
    	return "delete from T_T_AUTO_FILE_RE_INTERFACE where C_INTERFACE_ID in (select c_iden   from T_T_AUTO_MATCH_INTERFACE where  C_INSTANCE_ID = ? and  C_TASK_INSTANCE_ID = ? ) "; 
    } 
    public String deleteAutoInstanceInterface(){
    	return "delete from T_T_AUTO_INSTANCE_INTERFACE where  C_INSTANCE_ID = ? and  C_TASK_INSTANCE_ID = ? "; 
    }
    public String deleteAutoFile(){
    	return "delete from T_T_AUTO_FILE where  C_INSTANCE_ID = ? and  C_TASK_INSTANCE_ID = ? "; 
    }
}
