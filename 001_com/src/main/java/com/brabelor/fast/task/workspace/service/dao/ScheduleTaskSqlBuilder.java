/*
 * Supplies the Oracle SQL text that the workspace task DAO runs against the task tables: T_T_TASK
 * is the main row, and extension, member, trigger, parameter and relation rows are keyed by
 * C_TASK_ID. The statement builders return fixed strings with positional ? placeholders and run
 * nothing themselves, so the caller must bind values in the exact order the placeholders appear.
 * Five list queries share one shape: a LEFT JOIN of the task, extension, member and trigger
 * tables, then a UNION ALL of two branches. One branch matches the user's posts or user code; the
 * other matches only on user code and covers cancelled tasks or, in one case, user-code-only
 * pending rows. The framework's SQLBuilder table and column names come from the DBNameResolver,
 * while the hand-written statements name their tables directly.
 */
package com.brabelor.fast.task.workspace.service.dao;

import com.brabelor.fast.task.workspace.service.WorkspaceTaskService;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 调度任务SqlBuilder
 */
public class ScheduleTaskSqlBuilder implements SQLBuilder {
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
        // Maps the logical table constant to the physical name through the resolver, so the
        // physical name can differ between databases without changes here.
        return dbNameResolver.getTableName(ScheduleTaskTableName.SCHEDULETASKTABLE);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // The property name is passed to ScheduleTaskColumnName.valueOf as given, with no case
        // folding or trimming, and the resolver then turns that constant into the physical column
        // name.
        return dbNameResolver.getColumnName(ScheduleTaskColumnName.valueOf(name));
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


    /*
    * 按功能代码和操作类型统计任务数量
    * */
    public String queryWSTaskInfoByFunAndOper(){
        // Takes two binds in order, function code then operation type, and yields a single count
        // row, which is 0 when no extension row matches.
        StringBuilder sb = new StringBuilder();
        sb.append(" select count(1) from t_t_task_ext where c_fun_code = ? and C_DV_OPER_TYPE = ?  ");
        return sb.toString();
    }


    /**
     * 查询重发任务
     */
    public String queryWSTaskInfosAndReTaskByDate(){
        // Takes four binds in order: the task id and a receive time for the first branch, then the
        // same pair for the relation branch.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT A.C_TASK_ID ");
        sb.append(" FROM T_T_TASK A ");
        sb.append(" INNER JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append(" INNER JOIN t_t_task_member c ON c.C_TASK_ID = B.C_TASK_ID ");
        sb.append(" WHERE  A.C_TASK_ID = ?");
        // The receive time is compared as a 14-character YYYYMMDDHH24miss string, so the bound
        // value must carry seconds. For example, a value in YYYYMMDD form never matches, because
        // it has only 8 characters.
        sb.append(" AND TO_CHAR(c.D_RECEIVE_TIME, 'YYYYMMDDHH24miss') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6, 88)");
        // UNION ALL keeps duplicates. The second branch gives a row for each task re-sent from the
        // given task through T_T_RELATION (insertTaskRelation stores the re-sent task in C_TASK_ID
        // and the given task in C_RE_TASK_ID), so one id can come back several times. Several
        // member rows multiply the rows the same way.
        sb.append(" UNION ALL ");
        sb.append("SELECT A.C_TASK_ID ");
        sb.append(" FROM T_T_TASK A ");
        sb.append(" INNER JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID  ");
        sb.append(" INNER JOIN T_T_RELATION D ON A.C_TASK_ID = D.C_TASK_ID ");
        sb.append(" INNER JOIN t_t_task_member c ON c.C_TASK_ID = B.C_TASK_ID ");
        // This branch starts from relation rows whose C_RE_TASK_ID is the bound id, and it joins
        // members through the re-sent task. The second time bind is therefore checked against the
        // re-sent task's member receive time, not the given task's.
        sb.append(" WHERE  D.C_RE_TASK_ID = ? ");
        sb.append(" AND TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDDHH24miss') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6, 88)");
        return sb.toString();
    }

    public String completeWSTaskSql(){
        StringBuilder sb = new StringBuilder();
        // Binds the end time as a 'yyyy-mm-dd hh24:mi:ss' string first and the task id second.
        // Swapping them makes to_date fail on the id. The row is set to 'Z' whatever its current
        // state.
        sb.append("UPDATE T_T_TASK A  SET  ");
        sb.append("A.C_STATE = 'Z' , A.C_END_TIME = to_date(? ,'yyyy-mm-dd hh24:mi:ss') ")
                .append("WHERE A.C_TASK_ID = ?  ");
        return sb.toString();
    }


    public String getWSTaskInfosSqlById(){
        StringBuilder sb = new StringBuilder();
        // Because every join is LEFT, a task with no extension, member or trigger row still
        // returns with nulls in those columns.
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       A.C_STATE, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END , ");
        sb.append("       B.N_CYCLE_FLAG ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        // Each member row yields its own result row, so a task sent to three posts comes back as
        // three rows that repeat the task and trigger columns.
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        // No type or state filter applies here, so cancelled and finished tasks are returned too.
        sb.append("where A.C_TASK_ID = ?");

        return sb.toString();
    }

    public String deleteTaskParams(){
        StringBuilder sb = new StringBuilder();
        // Each delete statement removes every row of its table for one task id. Removing a task
        // completely means running the parameter, extension, member, trigger and task deletes
        // separately, each with the same id.
        sb.append("DELETE FROM T_T_PARAMS WHERE ");
        sb.append("C_TASK_ID = ? ");
        return sb.toString();
    }

    public String deleteWSTaskExtSql(){
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_T_TASK_EXT WHERE ");
        sb.append("C_TASK_ID = ? ");
        return sb.toString();
    }

    public String deleteWSTaskMemberql(){
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_T_TASK_MEMBER WHERE ");
        sb.append("C_TASK_ID = ? ");
        return sb.toString();
    }

    public String deleteWSTaskTriggersql(){
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM T_T_TRIGGER WHERE ");
        sb.append("C_TASK_ID = ? ");
        return sb.toString();
    }

    public String deleteWSTaskSql(){
        StringBuilder sb = new StringBuilder();
        // Only the main task row is removed here; child rows in the other tables stay unless their
        // own delete statements are also run.
        sb.append("DELETE FROM T_T_TASK WHERE ");
        sb.append("C_TASK_ID = ? ");
        return sb.toString();
    }

    public String executeWSTaskMemberSql(){
        StringBuilder sb = new StringBuilder();
        // Overwrites the extension row's executing user; binds the user first, then the task id.
        sb.append("UPDATE T_T_TASK_EXT A  SET  ");
        sb.append("A.C_EXECUTE_USER = ? ")
                .append("WHERE A.C_TASK_ID = ?  ");
        return sb.toString();
    }

    public String executeWSTaskSql(){
        StringBuilder sb = new StringBuilder();
        // Marks the task as running ('2') and stamps C_START_TIME. It binds a 'yyyy-mm-dd
        // hh24:mi:ss' string first and the task id second.
        sb.append("UPDATE T_T_TASK A  SET  ");
        sb.append("A.C_STATE = '2' , A.C_START_TIME = to_date(? ,'yyyy-mm-dd hh24:mi:ss') ")
                .append("WHERE A.C_TASK_ID = ?  ");
        return sb.toString();
    }

    public String doUpdateKjdpTaskStatus(){
        StringBuilder sb = new StringBuilder();
        // Sets the state to 'Z' but stores the bound time in C_START_TIME, not C_END_TIME, so
        // C_END_TIME keeps whatever value it had.
        sb.append("UPDATE T_T_TASK A  SET  ");
        sb.append("A.C_STATE = 'Z' , A.C_START_TIME = to_date(? ,'yyyy-mm-dd hh24:mi:ss') ")
                .append("WHERE A.C_TASK_ID = ?  ");
        return sb.toString();
    }

    public String buildDoInsertKjdpRemindSql(){
        StringBuilder sb = new StringBuilder();
        // The key comes from the sequence inside the statement, so only three values are bound:
        // task id, read status and read time, in that order.
        sb.append("insert into T_T_AUTO_KJDP_REMIND_MSG(C_IDEN,C_TASK_ID,N_READ_STATUS,D_READ_TIME) values(SEQU_T_AUTO_KJDP_REMIND_MSG.Nextval,?,?,?)");
        return sb.toString();
    }


    public String cancelWSTaskSql(){
        StringBuilder sb = new StringBuilder();
        // Sets state 'C' whatever the current state is, so a finished task can also be moved to
        // cancelled.
        sb.append("UPDATE T_T_TASK A  SET  ");
        sb.append("A.C_STATE = 'C' ")
                .append("WHERE A.C_TASK_ID = ? ");
        return sb.toString();
    }

    public String cancelWSTaskSqlBatch(){
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE T_T_TASK A  SET  ");
        sb.append("A.C_STATE = 'Z' ")
                .append("WHERE A.C_TASK_ID in (select * from table(?)) AND A.C_STATE = '0' ");
        return sb.toString();
    }

    public String getAllUnSendedKjdpTaskSql(){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        // decode with no default gives null for any N_TYPE other than the four listed codes. The
        // same holds for C_STATE on the label column below.
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5, '提示任务', 6, '系统任务', 88, '弹框必读消息任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成', 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       B.C_TRIGGER_STRATEGY, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        // Selects pending (type 88, state '0') tasks. Unlike the day lists, there is no
        // receive-date filter, so old unsent rows keep appearing until their state changes.
        sb.append("WHERE A.N_TYPE = 88 ");
        sb.append(" AND A.C_STATE = '0' ");
        sb.append(" AND (");
        // The user test wraps the stored pipe-separated list in pipes and searches it for the
        // bound value. For example, stored 'u1|u2' becomes '|u1|u2|', and a bound '|u2|' is found
        // at position 4. The post test works the other way: the bound string is a comma list,
        // searched for ',' || C_POST_CODE || ','. A bound ',P1,P2,' therefore finds ',P2,' at
        // position 4, so the list needs a leading and a trailing comma.
        sb.append("( ( instr('|' || C_USER_CODE || '|', ?) > 0  or C_CREATOR = ?) and  instr(? ,',' || C_POST_CODE || ',' ) > 0 )");
        // Member rows with no user code are addressed to a whole post, so they pass on the post
        // list alone.
        sb.append("   or ( instr( ?, ',' || C_POST_CODE || ',') > 0  AND C_USER_CODE IS NULL ) ");
        sb.append(" )");
        // The second branch admits rows whose user code matches regardless of post. A pending row
        // that passes both branches is therefore returned twice.
        sb.append(" UNION ALL ");
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5, '提示任务', 6, '系统任务', 88, '弹框必读消息任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成' , 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       B.C_TRIGGER_STRATEGY, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        sb.append("WHERE A.N_TYPE = 88 ");
        sb.append(" AND A.C_STATE = '0' ");
        // Binds in order: user pattern, creator, post list, post list for the first branch, then
        // the user pattern again here, five values in all.
        sb.append(" AND instr('|' || C_USER_CODE || '|', ?) > 0 ");
        return sb.toString();
    }

    public String getWSTaskInfosSql(){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5, '提示任务', 6, '系统任务', 88, '弹框必读消息任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成', 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       B.C_TRIGGER_STRATEGY, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        // Comparing TO_CHAR day strings keeps time of day out of the match. Because the filter is
        // on the member table, tasks with no member row (null receive time) never pass, even
        // though the join is LEFT.
        sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6, 88)");
        // The two branches cover disjoint states, '0', '2' and 'Z' here and only 'C' below, so the
        // UNION ALL cannot return the same member row from both branches.
        sb.append(" AND A.C_STATE IN ('0', '2', 'Z')");
        sb.append(" AND (");
        // Binds in order for this branch: day, user pattern, creator, post list, post list. The
        // same post list string goes to both post placeholders.
        sb.append("( ( instr('|' || C_USER_CODE || '|', ?) > 0  or C_CREATOR = ?) and  instr(? ,',' || C_POST_CODE || ',' ) > 0 )");
        sb.append("   or ( instr( ?, ',' || C_POST_CODE || ',') > 0  AND C_USER_CODE IS NULL ) ");
        sb.append(" )");
        sb.append(" UNION ALL ");
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5, '提示任务', 6, '系统任务', 88, '弹框必读消息任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成' , 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       B.C_TRIGGER_STRATEGY, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6, 88)");
        // Cancelled tasks are shown only to users named in the member row's user code, not to the
        // creator or to whole posts. This branch adds two binds, day and user pattern, for seven
        // in all.
        sb.append(" AND A.C_STATE IN ('C')");
        sb.append(" AND instr('|' || C_USER_CODE || '|', ?) > 0 ");
        return sb.toString();
    }
    
    /**
     * 查询时间任务清单
     */
    public String queryTimeWSTaskInfos(){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        // Selects from the task, extension and trigger tables only, with no member join, so each
        // task appears once per trigger row rather than once per member.
        sb.append("       A.N_TYPE, ");
        sb.append("       A.C_STATE, ");
        sb.append("       A.C_CODE, ");
        sb.append("       A.C_USER_ID, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append(" \t  B.C_FUN_CODE, ");
        sb.append("       A.C_CREATOR, ");
        sb.append("       A.C_DESC, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       b.n_directional, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.C_TRIGGER_STRATEGY, ");
        // N_COUNT counts relation rows whose C_TASK_ID is this task; the end-by-count rule below
        // compares C_END against the same figure.
        sb.append(" (SELECT COUNT(1) FROM T_T_RELATION WHERE C_TASK_ID = A.c_Task_Id) N_COUNT ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        // The filter on B.N_CYCLE_FLAG drops tasks with no extension row, because null never
        // equals 0, even though the join is LEFT.
        sb.append("WHERE  B.N_CYCLE_FLAG = 0 AND A.C_STATE <> 'C'");
        // 结束方式：按结束日期、按重复次数或不结束
        sb.append("   and (( (d.n_endtype = 2   and  TO_DATE(C_END,'yyyy-mm-dd HH24:MI:SS') >= ? )) ");
        // With end type 1, C_END holds a repeat limit. For example, a limit of 3 with 2 relation
        // rows passes, and with 3 rows it drops out. End type 0 always passes. A task with no
        // trigger row has a null end type, so it fails every branch and is excluded. The single
        // bind is the date used for the end-date test.
        sb.append("OR (d.n_endtype = 1 AND D.C_END > (SELECT COUNT(1) FROM T_T_RELATION WHERE C_TASK_ID = A.c_Task_Id))  OR (d.n_endtype = 0)    ) ");
        return sb.toString();
    }

    public String insertWSTaskExtSql(){
        StringBuilder sb = new StringBuilder();
        // Fourteen columns and fourteen placeholders, bound in the listed column order starting
        // with the task id.
        sb.append("INSERT INTO T_T_TASK_EXT(C_TASK_ID , D_CREATE_TIME, N_DIRECTIONAL, C_BELONG_MODULE, N_EXECU_TYPE, C_REMARK, C_FUN_CODE, C_TASK_URLS,N_CYCLE_FLAG,C_DV_OPER_TYPE,C_PORT_CODE,C_TRIGGER_STRATEGY, C_EXECUTE_USER, C_DES_INFO) " +
                " ");
        sb.append("VALUES ").append("( " );
        sb.append("?, ?, ?, ?, ?, ?, ?, ? ,?,?,?,?,?,?")
                .append(") ");
        return sb.toString();
    }

    public String insertWSTaskMemberSql(){
        StringBuilder sb = new StringBuilder();
        // Six binds; the C_IDEN key is supplied by the caller, not by a sequence.
        sb.append("INSERT INTO T_T_TASK_MEMBER(C_IDEN, C_TASK_ID, C_POST_CODE, C_USER_CODE, N_OPER_FLAG, D_RECEIVE_TIME ) " +
                " ");
        sb.append("VALUES ").append("( " );
        sb.append("?, ?, ?, ?, ?, ? ")
                .append(") ");
        return sb.toString();
    }

    public String insertTriggerSql(){
        StringBuilder sb = new StringBuilder();
        // Nine binds in column order, with both the trigger id and the owning task id supplied by
        // the caller.
        sb.append("INSERT INTO T_T_TRIGGER(C_TRIGGER_ID, C_TASK_ID, N_TYPE, N_REPEAT, C_REPEAT, D_START, N_ENDTYPE, " +
                "C_END,C_EXECUTE_RULE) ");
        sb.append("VALUES ").append("( " );
        sb.append("?, ?, ?, ?, ?, ?, ?, ? ,? ")
                .append(") ");
        return sb.toString();
    }

    public String insertWSTaskSql(){
        StringBuilder sb = new StringBuilder();
        // Ten binds in column order; C_STATE is inserted as given, so the caller sets the initial
        // state.
        sb.append("INSERT INTO T_T_TASK(C_TASK_ID , C_CODE , C_NAME , N_TYPE, N_ENABLE, C_USER_ID, C_DESC, C_CREATOR, C_STATE, C_SYS_ID) ");
        sb.append("VALUES ").append("( " );
        sb.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ? ")
                .append(") ");
        return sb.toString();
    }


    public String insertTaskParams(){
        // Five binds: parameter id, task id, item id, code, value.
        return "insert into T_T_PARAMS(c_param_id,c_task_id,c_item_id,c_code,c_value) values (?,?,?,?,?)";
    }

    public String insertTaskRelation(){
        // Four binds in column order. The second value is stored as C_TASK_ID and the third as
        // C_RE_TASK_ID, which the re-send and repeat-count queries read back.
        return "insert into t_t_relation(c_relation_id,c_task_id,c_re_task_id,n_type) values(?,?,?,?) " ;
    }

    public String getWSTaskInfosSql(String type){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        // Both the type label and the type filter below cover only 4, 5 and 6, so type 88 tasks
        // never appear in this list.
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5,  '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成' , 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       B.C_TRIGGER_STRATEGY, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        // PREVIOUS takes a half-open range, receive day >= first bind and < second bind.
        // Fixed-width YYYYMMDD strings sort in the same order as the days they stand for.
        if(WorkspaceTaskService.TYPE_PREVIOUS.equalsIgnoreCase(type)){
            sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  >=  ? AND TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  < ? ");
        }else if(WorkspaceTaskService.TYPE_FUTURE.equalsIgnoreCase(type)){
            // FUTURE reverses the bounds: receive day <= first bind and > second bind, so the
            // first bind is the far end of the range and the second is excluded.
            sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  <=  ? AND TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  > ? ");
        }
        // The WHERE keyword is written only inside the two type branches above, and these lines
        // continue it with AND.
        sb.append(" AND A.N_TYPE IN (4, 5, 6)");
        // Only open states '0' and '2' are listed in this branch, unlike the single-day list,
        // which also shows 'Z'.
        sb.append(" AND A.C_STATE IN ('0', '2')");
        sb.append(" AND (");
        sb.append("( ( instr('|' || C_USER_CODE || '|', ?) > 0  or C_CREATOR = ?) and  instr(? ,',' || C_POST_CODE || ',' ) > 0 )");
        sb.append("   or ( instr( ?, ',' || C_POST_CODE || ',') > 0  AND C_USER_CODE IS NULL ) ");
        sb.append(" )");
        sb.append(" UNION ALL ");
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5, '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成' , 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       B.C_TRIGGER_STRATEGY, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        // The cancelled branch repeats the same two range binds, so with either type the statement
        // takes nine values: six for the first branch and three here.
        if(WorkspaceTaskService.TYPE_PREVIOUS.equalsIgnoreCase(type)){
            sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  >=  ? AND TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  < ? ");
        }else if(WorkspaceTaskService.TYPE_FUTURE.equalsIgnoreCase(type)){
            sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  <=  ? AND TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD')  > ? ");
        }
        sb.append(" AND A.N_TYPE IN (4, 5, 6)");
        sb.append(" AND A.C_STATE IN ('C')");
        sb.append(" AND instr('|' || C_USER_CODE || '|', ?) > 0 ");
        return sb.toString();
    }


    public String getWSTaskInfobyDataAndStatusSql(String status){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5,  '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成', 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6)");
        sb.append(" AND A.C_STATE IN ('0', '2', 'Z')");
        sb.append(" AND (");
        sb.append("( ( instr('|' || C_USER_CODE || '|', ?) > 0  or C_CREATOR = ?) and  instr(? ,',' || C_POST_CODE || ',' ) > 0 )");
        sb.append("   or ( instr( ?, ',' || C_POST_CODE || ',') > 0  AND C_USER_CODE IS NULL ) ");
        sb.append(" )");
        // A status of "0" narrows the first branch to open tasks. Any other value, including null,
        // keeps only finished 'Z' tasks; the earlier IN list still applies, so both conditions
        // must hold.
        if("0".equalsIgnoreCase(status)){
            sb.append(" AND A.C_STATE IN ('0', '2') ");
        }else {
            sb.append(" AND A.C_STATE IN ( 'Z') ");
        }
        sb.append(" UNION ALL ");
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5, '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成', 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6)");
        sb.append(" AND A.C_STATE IN ('C')");
        sb.append(" AND instr('|' || C_USER_CODE || '|', ?) > 0 ");
        if("0".equalsIgnoreCase(status)){
            // With status "0", this branch requires C_STATE to be both 'C' and 'XXX', so it
            // returns no rows. Its two placeholders stay in the text, so the bind count remains
            // seven for either status.
            sb.append(" AND A.C_STATE =  'XXX' ");
        }else {
            sb.append("  AND A.C_STATE IN ('C') ");
        }
        return sb.toString();
    }

    public String getWSTaskInfobyDataAndPortSql(String status ,String portCode){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5, '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成', 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6)");
        sb.append(" AND A.C_STATE IN ('0', '2', 'Z')");
        sb.append(" AND (");
        sb.append("( ( instr('|' || C_USER_CODE || '|', ?) > 0  or C_CREATOR = ?) and  instr(? ,',' || C_POST_CODE || ',' ) > 0 )");
        sb.append("   or ( instr( ?, ',' || C_POST_CODE || ',') > 0  AND C_USER_CODE IS NULL ) ");
        sb.append(" )");
        // Same status split as the date-and-status query: "0" keeps states '0' and '2', anything
        // else keeps 'Z'.
        if("0".equalsIgnoreCase(status)){
            sb.append(" AND A.C_STATE IN ('0', '2') ");
        }else {
            sb.append(" AND A.C_STATE IN ( 'Z') ");
        }
        // When a port code is given, it is matched with LIKE against the extension's port. Any
        // wildcards must already be in the bound value, because none are added here.
        if (!StringUtil.IsNullOrEmpty(portCode)) {
            sb.append(" AND  B.C_PORT_CODE like ? ");
        } else {
            // The 'or 1=1' makes the port test always true but keeps one placeholder. The caller
            // therefore binds eight values, with a port value in each branch, whether or not a
            // port was given.
            sb.append(" AND  (B.C_PORT_CODE = ? or 1=1)");
        }
        sb.append(" UNION ALL ");
        sb.append("SELECT A.C_TASK_ID,");
        sb.append("       A.C_NAME, ");
        sb.append("       A.N_TYPE, ");
        sb.append("       decode(A.N_TYPE, 4, '普通任务', 5,  '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
        sb.append("       A.C_STATE, ");
        sb.append("       decode(A.C_STATE, '0' , '未处理', '2', '运行中', 'Z', '已完成', 'C', '已撤销') TASK_STATE_NAME, ");
        sb.append("       A.C_CODE, ");
        sb.append("       B.C_BELONG_MODULE,");
        sb.append("       A.C_CREATOR, ");
        sb.append("       B.D_CREATE_TIME , ");
        sb.append("       c.c_post_code, ");
        sb.append("       b.n_directional, ");
        sb.append("       B.C_FUN_CODE, ");
        sb.append("       c.c_user_code, ");
        sb.append("       c.d_receive_time, ");
        sb.append("       b.C_EXECUTE_USER, ");
        sb.append("       b.c_remark,");
        sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
        sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
        sb.append("       D.N_REPEAT, ");
        sb.append("       D.C_REPEAT, ");
        sb.append("       D.D_START, ");
        sb.append("       D.N_ENDTYPE, ");
        sb.append("       D.C_END, ");
        sb.append(" \t  D.C_EXECUTE_RULE, ");
        sb.append("       B.N_CYCLE_FLAG, ");
        sb.append("       B.C_PORT_CODE, ");
        sb.append("       a.c_DESC ");
        sb.append("FROM T_T_TASK A ");
        sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
        sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
        sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
        sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
        sb.append(" AND A.N_TYPE IN (4, 5, 6)");
        sb.append(" AND A.C_STATE IN ('C')");
        sb.append(" AND instr('|' || C_USER_CODE || '|', ?) > 0 ");
        if("0".equalsIgnoreCase(status)){
            sb.append(" AND A.C_STATE =  'XXX' ");
        }else {
            sb.append("  AND A.C_STATE IN ('C') ");
        }
        if (!StringUtil.IsNullOrEmpty(portCode)) {
            // The cancelled branch takes its own port bind after the day and user pattern. With
            // status "0" it still returns nothing, because of the 'XXX' test above.
            sb.append(" AND  B.C_PORT_CODE like ? ");
        } else {
            sb.append(" AND  (B.C_PORT_CODE = ? or 1=1)");
        }

        return sb.toString();
    }

    public String doInsertKjdpTaskMessage(){
        StringBuilder sb = new StringBuilder();

        return null;
    }

    public String getQueryPopupMustReadInfoSql(){
        StringBuilder sb = new StringBuilder();
        sb.append(" select c_fun_code,c_fun_name,n_read_status from ");
        // The inner query groups the user's remind rows by function code and module and takes the
        // lowest read status of each group. The module is returned under the name c_fun_name.
        sb.append("  (select t2.c_fun_code c_fun_code, t2.c_belong_module c_fun_name, min(t3.n_read_status) n_read_status ");
        sb.append(" from T_T_TASK t1, T_T_TASK_EXT t2, T_T_AUTO_KJDP_REMIND_RELA t3, T_T_TASK_MEMBER t4 ");
        sb.append("  where t1.c_task_id = t2.c_task_id  and t1.c_task_id = t3.c_task_id and t3.c_user_code = ?  ");
        // Binds the user code first, then a YYYYMMDD day. Only member rows received on or before
        // that day count toward each group.
        sb.append("and t1.c_task_id = t4.c_task_id and TO_CHAR(t4.D_RECEIVE_TIME, 'YYYYMMDD') <= ? ");
        sb.append("and t2.c_fun_code is not null group by c_fun_code,c_belong_module order by n_read_status asc) T5");
        // Keeps groups whose lowest read status is 0. For example, statuses 1, 0, 1 give a minimum
        // of 0 and the group is kept, while all 1s give 1 and the group is dropped.
        sb.append(" where T5.n_read_status = 0 ");
        return sb.toString();
    }

    public String getPostInRela(){
        StringBuilder sb = new StringBuilder();
        // Takes one bind, the task id, and returns one row per post linked to the task, or no rows
        // when none are linked.
        sb.append(" select c_post_code from t_t_task_post_rela where c_task_id = ? ");
        return sb.toString();
    }
}
