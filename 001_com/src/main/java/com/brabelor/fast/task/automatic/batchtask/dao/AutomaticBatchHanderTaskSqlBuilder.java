/*
 * Builds Oracle SQL text for inspecting batch workflow runs. Each query method returns a WITH
 * chain that does four things: it picks the newest process instance per process and bound value,
 * reaches that instance's sub-process instances, attaches their workflow task rows and derives a
 * task status, and can join the latest operator action. The class holds no fields, and every
 * method starts a fresh buffer, so the methods can be called in any order. Each returned string
 * carries '?' placeholders that the caller binds by position in the order they appear. The
 * optional filter arguments of queryBatchTask change how many placeholders there are.
 */
package com.brabelor.fast.task.automatic.batchtask.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class AutomaticBatchHanderTaskSqlBuilder    implements SQLBuilder
{

    /**
     * Every SQLBuilder CRUD, table-name and condition method in this class returns null; the only
     * SQL this class produces comes from the four query methods at the end.
     */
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
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property)
    {
        return null;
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
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception
    {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception
    {
        return null;
    }

    /**
     * Binds, in order: an instance id whose process code and business start time define the batch,
     * the full sub-process code, the node code, then one value per non-empty segment of
     * taskStatus, then one per non-empty segment of taskOperStatus. For example, taskStatus
     * 'FAIL|NOTSTART' with a null taskOperStatus gives five placeholders.
     */
    public String queryBatchTask (String taskStatus, String taskOperStatus){
        // A2 keeps the newest-started instance (ID = 1) for each versionless process code and bind
        // value. It chooses among instances that share the reference instance's process code and
        // business start time, after dropping those whose result is COMPLETED, STOP or
        // RESTARTSTOP. A1 then takes each A2 instance's sub-process instances of the given full
        // code and pairs them with the given node from node info.
        StringBuffer sb = new StringBuffer();
        // A4 outer-joins (Oracle (+)) the history task rows for that node and keeps the latest
        // start per bound value, instance and task key. Its status is NOTSTART with no start time,
        // EXECUTEING with a start but no end, and otherwise COMPLETE. In A5 an execution result
        // overrides this: '100000' becomes FAIL, '200000' or '000000' becomes COMPLETE, and any
        // other code or no result row keeps A4's value. A6 adds the newest operation-history row
        // as C_OPER_STATUS. The closing SELECT removes COMPLETE rows, and the optional AND groups
        // below narrow it further.
        sb.append(" WITH  ")
                .append(" A2 AS ")
                .append("  (SELECT C_PROCESS_CODE, C_BIND_DATA C_SELECT_VALUE, C_INSTANCE_ID, C_RESULT                                                                           ")
                .append("     FROM (SELECT T.*,                                                                                                                                  ")
                .append("                  ROW_NUMBER() OVER(PARTITION BY T.C_PROCESS_CODE_NOVERSION, T.C_BIND_DATA ORDER BY C_START_TIME DESC) AS ID                            ")
                .append("             FROM T_T_PROCESS_INSTANCE T,                                                                                                               ")
                .append("                  (SELECT C_BIZ_START_TIME, C_PROCESS_CODE                                                                                              ")
                .append("                     FROM T_T_PROCESS_INSTANCE T                                                                                                        ")
                .append("                    WHERE C_INSTANCE_ID = ?) TT                                                                                                         ")
                .append("            WHERE T.C_PROCESS_CODE = TT.C_PROCESS_CODE                                                                                                  ")
                .append("              AND T.C_BIZ_START_TIME = TT.C_BIZ_START_TIME AND T.C_RESULT NOT IN ('COMPLETED', 'STOP', 'RESTARTSTOP'))                                  ")
                .append("    WHERE ID = 1),                                                                                                                                      ")
                .append(" A1 AS ")
                .append("  (SELECT A2.C_PROCESS_CODE, A2.C_SELECT_VALUE, T.C_INSTANCE_ID, A2.C_RESULT, B.C_NODE_CODE, B.C_NODE_NAME                                              ")
                .append("     FROM A2, T_T_PROCESS_INSTANCE T, T_S_WF_NODE_INFO B                                                                                                ")
                .append("    WHERE A2.C_INSTANCE_ID = T.C_MAIN_PROC_INST_ID                                                                                                      ")
                .append("      AND T.C_PROCESS_CODE = B.C_PROCESS_CODE                                                                                                           ")
                .append("      AND T.C_FULL_PROC_CODE = ?                                                                                                                        ")
                .append("      AND B.C_NODE_CODE = ?),                                                                                                                           ")
                .append(" A4 AS ")
                .append("  (SELECT DDD.*,                                                                                                                                        ")
                .append("          DECODE(START_TIME_, NULL, 'NOTSTART', DECODE(END_TIME_, NULL, 'EXECUTEING', 'COMPLETE')) AS C_STATUS_TEMP                                     ")
                .append("     FROM (SELECT A1.*, ID_ AS TASK_INSTANCE_ID, ACT_HI_TASKINST.START_TIME_, ACT_HI_TASKINST.END_TIME_,                                                ")
                .append("                  ROW_NUMBER() OVER(PARTITION BY A1.C_SELECT_VALUE, A1.C_INSTANCE_ID, ACT_HI_TASKINST.TASK_DEF_KEY_ ORDER BY START_TIME_ DESC) AS RN2   ")
                .append("             FROM ACT_HI_TASKINST, A1                                                                                                                   ")
                .append("            WHERE ACT_HI_TASKINST.PROC_INST_ID_(+) = A1.C_INSTANCE_ID                                                                                   ")
                .append("              AND ACT_HI_TASKINST.TASK_DEF_KEY_(+) = A1.C_NODE_CODE) DDD                                                                                ")
                .append("    WHERE DDD.RN2 = 1),                                                                                                                                 ")
                .append(" A5 AS ")
                .append("  (SELECT A4.*,                                                                                                                                         ")
                .append("          DECODE(RE.C_RESULT_CODE, '100000', 'FAIL', '200000', 'COMPLETE', '000000', 'COMPLETE', A4.C_STATUS_TEMP) C_TASK_STATUS                        ")
                .append("     FROM T_T_TASK_EXE_RESULT RE, A4                                                                                                                    ")
                .append("    WHERE A4.C_INSTANCE_ID = RE.C_PROC_INST_ID(+)                                                                                                       ")
                .append("      AND A4.TASK_INSTANCE_ID = RE.C_TASK_INST_ID(+)),                                                                                                  ")
                .append(" A6 AS ")
                .append("  (SELECT DDD.*                                                                                                                                         ")
                .append("     FROM (SELECT A5.*, C_OPER C_OPER_STATUS,                                                                                                           ")
                .append("                  ROW_NUMBER() OVER(PARTITION BY A5.C_SELECT_VALUE, C_INSTANCE_ID, C_TASK_ID,TASK_INSTANCE_ID ORDER BY C_UPDATE_TIME DESC) AS RN3                        ")
                .append("             FROM T_T_PROC_INST_OPER_HIS T, A5                                                                                                          ")
                .append("            WHERE A5.C_INSTANCE_ID = T.C_PROC_INST_ID(+)                                                                                                ")
                .append("              AND A5.C_NODE_CODE = T.C_TASK_ID(+)) DDD                                                                                                  ")
                .append("    WHERE DDD.RN3 = 1)                                                                                                                                  ")
                .append(" SELECT * FROM A6 WHERE A6.C_TASK_STATUS IN ('FAIL', 'EXECUTEING', 'NOTSTART') ");
        // one bind placeholder per non-empty '|'-separated status value
        if (!StringUtil.IsNullOrEmpty(taskStatus)) {
            // split takes a regex, so the pipe is escaped. 'FAIL||NOTSTART' yields three pieces,
            // and the empty middle piece gets no placeholder, so the caller must bind only the
            // non-empty values, in the same order.
            String[] status = taskStatus.split("\\|");
            sb.append(" AND ( ");
            for (String str : status) {
                if (!StringUtil.IsNullOrEmpty(str)) {
                    // Every placeholder is followed by ' OR ', so two segments produce '
                    // A6.C_TASK_STATUS = ? OR  A6.C_TASK_STATUS = ? OR ' before the call below.
                    sb.append(" A6.C_TASK_STATUS = ? OR ");
                }
            }
            // The buffer is passed to delLastSplitMark with the same ' OR ' separator the loop
            // appended, and only then is the parenthesis closed.
            StringUtil.delLastSplitMark(sb," OR ");
            sb.append(" ) ");
        }
        // This works the same way for operator status and is ANDed with the status group, so a row
        // must match one value from each list supplied. These placeholders come after all of the
        // taskStatus ones.
        if (!StringUtil.IsNullOrEmpty(taskOperStatus)) {
            sb.append(" AND ( ");
            String[] status = taskOperStatus.split("\\|");
            for (String str : status) {
                if (!StringUtil.IsNullOrEmpty(str)) {
                    sb.append(" A6.C_OPER_STATUS = ? OR ");
                }
            }
            StringUtil.delLastSplitMark(sb," OR ");
            sb.append(" ) ");
        }
        return sb.toString();
    }

    /**
     * Query for instances that have no bound value. It binds two values: the business start time,
     * then a pipe-delimited list of process codes. The instr test looks for the code wrapped in
     * pipes, so '|P1|P2|' matches P1, while 'P1|P2' misses both P1 and P2. Only EXECUTEING
     * instances are taken, and the newest per versionless code wins.
     */
    public String querySingleByParam(HashMap<String,String> paraMap){
        StringBuffer sb = new StringBuffer();
        sb.append("  WITH  A2 AS  ");
        sb.append("  (SELECT C_PROCESS_CODE,c_process_name root_process_name, C_BIND_DATA C_SELECT_VALUE, C_INSTANCE_ID, C_RESULT , C_PROCESS_CODE_NOVERSION      ");
        sb.append("   FROM (SELECT T.*,  b.c_process_name  ,                                                                 ");
        sb.append("                ROW_NUMBER() OVER(PARTITION BY T.C_PROCESS_CODE_NOVERSION, T.C_BIND_DATA ORDER BY C_START_TIME DESC) AS ID             ");
        sb.append("           FROM T_T_PROCESS_INSTANCE T,T_T_AUTO_PROCESS B  WHERE T.C_PROCESS_CODE = b.c_process_code and  T.C_BIND_DATA is null AND  t.c_biz_start_time =  ? ");
        sb.append("            AND instr( ? ,'|' || T.C_PROCESS_CODE || '|') > 0   AND T.C_STATUS = 'EXECUTEING' ) TT");
        sb.append("  WHERE ID = 1),   ");
        sb.append("A1 AS   ");
        // A1 reaches each root's sub-process instances and outer-joins the history task that
        // started each one; that task's name becomes C_PROCESS_NAME. A sub-process with no parent
        // task still appears, with a null name.
        sb.append("  (SELECT A2.C_PROCESS_CODE,A2.root_process_name,  T.C_INSTANCE_ID, C_PARENT_TASK_INST_ID,H.NAME_ C_PROCESS_NAME, A2.C_RESULT ");
        sb.append("    FROM A2, T_T_PROCESS_INSTANCE T , ACT_HI_TASKINST H         ");
        sb.append("   WHERE A2.C_INSTANCE_ID = T.C_MAIN_PROC_INST_ID AND H.ID_(+) = T.C_PARENT_TASK_INST_ID ), ");
        sb.append(" A4 AS   ");
        sb.append("  (SELECT DDD.*,       ");
        sb.append("        'EXECUTEING'  AS C_STATUS_TEMP  ");
        // Tasks come from the runtime task table, so every joined task starts as EXECUTEING. In
        // Oracle the '' literal is NULL, so END_TIME_ is always null here. The node code is the
        // runtime task's definition key rather than a value read from node info.
        sb.append("  FROM (SELECT A1.*, NAME_ C_NODE_NAME, ID_ AS TASK_INSTANCE_ID, act_ru_task.Create_Time_, '' END_TIME_, act_ru_task.Task_Def_Key_ C_NODE_CODE,    ");
        sb.append("               ROW_NUMBER() OVER(PARTITION BY A1.C_INSTANCE_ID, act_ru_task.TASK_DEF_KEY_ ORDER BY act_ru_task.Create_Time_  DESC) AS RN2 ");
        sb.append("      FROM act_ru_task, A1    ");
        // Because of the outer join, an instance with no runtime task still yields one row, with
        // null task columns including C_NODE_CODE.
        sb.append(" WHERE act_ru_task.PROC_INST_ID_(+) = A1.C_INSTANCE_ID ) DDD     ");
        sb.append(" WHERE DDD.RN2 = 1),   ");
        sb.append(" A5 AS    ");
        sb.append("(SELECT A4.*,  ");
        sb.append("    DECODE(RE.C_RESULT_CODE, '100000', 'FAIL', '200000', 'COMPLETE', '000000', 'COMPLETE', A4.C_STATUS_TEMP) C_TASK_STATUS ");
        sb.append(" FROM T_T_TASK_EXE_RESULT RE, A4       ");
        sb.append(" WHERE A4.C_INSTANCE_ID = RE.C_PROC_INST_ID(+)   ");
        sb.append("    AND A4.TASK_INSTANCE_ID = RE.C_TASK_INST_ID(+))");
        sb.append(" ,A6 AS ");
        sb.append("  (SELECT DDD.*                                                                                                                                         ");
        sb.append("     FROM (SELECT A5.*, C_OPER C_OPER_STATUS,                                                                                                           ");
        // The partition has no C_SELECT_VALUE, because A1 in this query does not carry the bound
        // value.
        sb.append("                  ROW_NUMBER() OVER(PARTITION BY C_INSTANCE_ID, C_TASK_ID, TASK_INSTANCE_ID ORDER BY C_UPDATE_TIME DESC) AS RN3                        ");
        sb.append("             FROM T_T_PROC_INST_OPER_HIS T, A5                                                                                                          ");
        sb.append("            WHERE A5.C_INSTANCE_ID = T.C_PROC_INST_ID(+)                                                                                                ");
        sb.append("              AND A5.C_NODE_CODE = T.C_TASK_ID(+)) DDD                                                                                                  ");
        sb.append("    WHERE DDD.RN3 = 1)   ");
        // The IS NOT NULL test removes the task-less rows produced by the outer join above. The
        // status list removes tasks whose execution result turned them COMPLETE.
        sb.append("  SELECT * FROM A6 WHERE    A6.C_TASK_STATUS IN ('FAIL', 'EXECUTEING') AND C_NODE_CODE IS NOT NULL ");
        return sb.toString();

    }

    /**
     * Binds three values, in the same order as queryBatchTask: reference instance id, full
     * sub-process code, node code. No task status is derived; the query only lists the matching
     * sub-process nodes with their operation history.
     */
    public String queryBatchGlobalTask (){
        StringBuffer sb = new StringBuffer();
        sb.append(" WITH A2 AS                                                                                                                   ");
        sb.append("  (SELECT C_PROCESS_CODE, C_BIND_DATA C_SELECT_VALUE, C_INSTANCE_ID                                                           ");
        sb.append("     FROM (SELECT T.*,                                                                                                        ");
        sb.append("                  ROW_NUMBER() OVER(PARTITION BY T.C_PROCESS_CODE_NOVERSION, T.C_BIND_DATA ORDER BY C_START_TIME DESC) AS RN  ");
        sb.append("             FROM T_T_PROCESS_INSTANCE T,                                                                                     ");
        sb.append("                  (SELECT C_BIZ_START_TIME, C_PROCESS_CODE                                                                    ");
        sb.append("                     FROM T_T_PROCESS_INSTANCE T                                                                              ");
        sb.append("                    WHERE C_INSTANCE_ID = ?) TT                                                                               ");
        sb.append("            WHERE T.C_PROCESS_CODE = TT.C_PROCESS_CODE                                                                        ");
        // Unlike queryBatchTask, instances are kept by an empty end time rather than by result.
        // TRIM turns an all-blank end time into '', which Oracle treats as NULL, so such rows
        // count as unfinished.
        sb.append("              AND T.C_BIZ_START_TIME = TT.C_BIZ_START_TIME AND TRIM(T.C_END_TIME) IS NULL)                                    ");
        sb.append("    WHERE RN = 1),                                                                                                            ");
        sb.append(" A1 AS                                                                                                                        ");
        sb.append("  (SELECT A2.C_PROCESS_CODE,                                                                                                  ");
        sb.append("          A2.C_SELECT_VALUE,                                                                                                  ");
        sb.append("          T.C_INSTANCE_ID,                                                                                                    ");
        sb.append("          B.C_NODE_CODE,                                                                                                      ");
        sb.append("          B.C_NODE_NAME                                                                                                       ");
        sb.append("     FROM A2, T_T_PROCESS_INSTANCE T, T_S_WF_NODE_INFO B                                                                      ");
        sb.append("    WHERE A2.C_INSTANCE_ID = T.C_MAIN_PROC_INST_ID                                                                            ");
        sb.append("      AND T.C_PROCESS_CODE = B.C_PROCESS_CODE                                                                                 ");
        sb.append("      AND T.C_FULL_PROC_CODE = ?                                                                                              ");
        sb.append("      AND B.C_NODE_CODE = ?)                                                                                                  ");
        // Every history row is returned, not just the newest. An instance with three history rows
        // gives three result rows, and one with none gives a single row with null history columns.
        sb.append(" SELECT A1.*,                                                                                                                 ");
        sb.append("        HI.C_OPER_VALUE,                                                                                                      ");
        sb.append("        HI.C_OPER_NAME,                                                                                                       ");
        sb.append("        HI.C_OPER,                                                                                                            ");
        sb.append("        HI.C_UPDATE_BY,                                                                                                       ");
        sb.append("        HI.C_UPDATE_TIME,                                                                                                       ");
        sb.append("        HI.C_REASON                                                                                                           ");
        sb.append("   FROM A1                                                                                                                    ");
        sb.append("   LEFT JOIN T_T_PROC_INST_OPER_HIS HI                                                                                        ");
        sb.append("     ON A1.C_INSTANCE_ID = HI.C_PROC_INST_ID                                                                                  ");
        sb.append("    AND A1.C_NODE_CODE = HI.C_TASK_ID                                                                                         ");
        return sb.toString();
    }

    /**
     * paraMap must be non-null. Only the presence of 'handleUserTasks' and the value of
     * 'C_OPER_TYPE' are read, and they choose how the query ends. Every branch binds two values:
     * the business start time, and a pipe-wrapped list of versionless process codes such as
     * '|P1|P2|'.
     */
    public String queryByParam(HashMap<String,String> paraMap){
        StringBuffer sb = new StringBuffer();
        sb.append("  WITH  A2 AS  ");
        sb.append("  (SELECT C_PROCESS_CODE,c_process_name root_process_name, C_BIND_DATA C_SELECT_VALUE, C_INSTANCE_ID, C_RESULT , C_PROCESS_CODE_NOVERSION      ");
        sb.append("   FROM (SELECT T.*,  b.c_process_name  ,                                                                 ");
        sb.append("                ROW_NUMBER() OVER(PARTITION BY T.C_PROCESS_CODE_NOVERSION, T.C_BIND_DATA ORDER BY C_START_TIME DESC) AS ID             ");
        // Joining R_S_FAST_CODE on C_BIND_DATA keeps only instances whose bound value exists there
        // as a code. querySingleByParam does the opposite and keeps instances with no bound value.
        sb.append("           FROM T_T_PROCESS_INSTANCE T,T_T_AUTO_PROCESS B ,R_S_FAST_CODE C WHERE T.C_PROCESS_CODE = b.c_process_code and  T.C_BIND_DATA = C.C_CODE AND  t.c_biz_start_time =  ? ");
        // The list is matched against the versionless code, so one entry covers every version of a
        // process.
        sb.append("            AND instr( ? ,'|' || T.C_PROCESS_CODE_NOVERSION || '|') > 0   AND T.C_STATUS = 'EXECUTEING' ) TT");
        sb.append("  WHERE ID = 1),   ");
        sb.append("A1 AS   ");
        sb.append("  (SELECT A2.C_PROCESS_CODE,A2.root_process_name, A2.C_SELECT_VALUE, T.C_INSTANCE_ID,T.C_PARENT_TASK_INST_ID,H.NAME_ C_PROCESS_NAME, A2.C_RESULT ");
        sb.append("    FROM A2, T_T_PROCESS_INSTANCE T , ACT_HI_TASKINST H         ");
        sb.append("   WHERE A2.C_INSTANCE_ID = T.C_MAIN_PROC_INST_ID  AND H.ID_(+) = T.C_PARENT_TASK_INST_ID ), ");
        sb.append(" A4 AS   ");
        sb.append("  (SELECT DDD.*,       ");
        sb.append("        'EXECUTEING'  AS C_STATUS_TEMP  ");
        sb.append("  FROM (SELECT A1.*, NAME_ C_NODE_NAME, ID_ AS TASK_INSTANCE_ID, act_ru_task.Create_Time_, '' END_TIME_, act_ru_task.Task_Def_Key_ C_NODE_CODE,    ");
        // Unlike querySingleByParam, the bound value is part of the partition, so the same task
        // key under different bound values keeps separate rows.
        sb.append("               ROW_NUMBER() OVER(PARTITION BY A1.C_SELECT_VALUE, A1.C_INSTANCE_ID, act_ru_task.TASK_DEF_KEY_ ORDER BY act_ru_task.Create_Time_  DESC) AS RN2 ");
        sb.append("      FROM act_ru_task, A1    ");
        sb.append(" WHERE act_ru_task.PROC_INST_ID_(+) = A1.C_INSTANCE_ID ) DDD     ");
        sb.append(" WHERE DDD.RN2 = 1),   ");
        sb.append(" A5 AS    ");
        sb.append("(SELECT A4.*,  ");
        sb.append("    DECODE(RE.C_RESULT_CODE, '100000', 'FAIL', '200000', 'COMPLETE', '000000', 'COMPLETE', A4.C_STATUS_TEMP) C_TASK_STATUS ");
        sb.append(" FROM T_T_TASK_EXE_RESULT RE, A4       ");
        sb.append(" WHERE A4.C_INSTANCE_ID = RE.C_PROC_INST_ID(+)   ");
        sb.append("    AND A4.TASK_INSTANCE_ID = RE.C_TASK_INST_ID(+))");
        // The key's presence alone selects this branch, even when its value is null or empty. A6
        // is not built, and C_OPER_STATUS is an empty literal, which is NULL in Oracle. Only rows
        // whose node is declared as a UserTask in node info remain, and no task-status filter is
        // applied.
        if(paraMap.containsKey("handleUserTasks")){
            sb.append(" SELECT A5.*, '' c_oper_status FROM A5 ");
            sb.append(" WHERE   EXISTS (SELECT 1 FROM T_S_WF_NODE_INFO WF, T_T_PROCESS_INSTANCE INS ");
            sb.append(" WHERE INS.C_PROCESS_CODE = WF.C_PROCESS_CODE ");
            sb.append(" AND INS.C_INSTANCE_ID = A5.C_INSTANCE_ID ");
            sb.append(" AND A5.C_NODE_CODE = WF.C_NODE_CODE ");
            sb.append("  AND (WF.C_NODE_TYPE = 'UserTask')) ");
        }else{
            // The newest operation per bound value, instance and task instance becomes
            // C_OPER_STATUS. A task with no history keeps one row with a null status.
            sb.append(" ,A6 AS ");
            sb.append("  (SELECT DDD.*                                                                                                                                         ");
            sb.append("     FROM (SELECT A5.*, C_OPER C_OPER_STATUS,                                                                                                           ");
            sb.append("                  ROW_NUMBER() OVER(PARTITION BY A5.C_SELECT_VALUE, C_INSTANCE_ID, TASK_INSTANCE_ID ORDER BY C_UPDATE_TIME DESC) AS RN3                        ");
            sb.append("             FROM T_T_PROC_INST_OPER_HIS T, A5                                                                                                          ");
            sb.append("            WHERE A5.C_INSTANCE_ID = T.C_PROC_INST_ID(+)                                                                                                ");
            sb.append("              AND A5.C_NODE_CODE = T.C_TASK_ID(+)) DDD                                                                                                  ");
            sb.append("    WHERE DDD.RN3 = 1)   ");

            if(paraMap.containsKey("C_OPER_TYPE")){
                String operType = paraMap.get("C_OPER_TYPE");
                if(!StringUtil.IsNullOrEmpty(operType)){
                    if("3".equals(operType)){
                        sb.append("  SELECT * FROM A6 ");
                        sb.append("  WHERE A6.C_NODE_CODE IS NOT NULL                                   ");
                        sb.append("      AND NOT EXISTS (SELECT 1 FROM T_T_AUTO_TODO T                  ");
                        sb.append("          WHERE A6.C_INSTANCE_ID = T.C_INSTANCE_ID            ");
                        sb.append("            AND A6.TASK_INSTANCE_ID = T.C_TASK_INSTANCE_ID    ");
                        sb.append("            AND T.C_STATE = '0'                               ");
                        sb.append("            AND C_HANDLER_RESULT = 'ApproveSkip')             ");
                        sb.append("      AND NOT EXISTS (SELECT 1                                                                    ");
                        sb.append("              FROM T_S_WF_NODE_INFO WF, T_T_PROCESS_INSTANCE INS                                  ");
                        sb.append("             WHERE INS.C_PROCESS_CODE = WF.C_PROCESS_CODE                                         ");
                        sb.append("               AND INS.C_INSTANCE_ID = A6.C_INSTANCE_ID                                           ");
                        sb.append("               AND A6.C_NODE_CODE = WF.C_NODE_CODE                                                ");
                        sb.append("               AND (WF.C_NODE_TYPE = 'UserTask' OR WF.C_NODE_TYPE = 'ChildrenTask'))              ");
                    }else{
                        // Any other non-empty type keeps failed or running tasks whose latest
                        // operator action is '3'.
                        sb.append("  SELECT * FROM A6 WHERE    A6.C_TASK_STATUS IN ('FAIL', 'EXECUTEING') and C_OPER_STATUS = '3' ");
                    }
                }
            }
            // When the key is missing or its value is empty, A6 is returned unfiltered. This test
            // and the non-empty check above exclude each other, so exactly one final SELECT
            // follows A6.
            if(StringUtil.IsNullOrEmpty(paraMap.get("C_OPER_TYPE"))){
                sb.append("  SELECT * FROM A6 ");
            }
        }
        return sb.toString();

    }


}
