package com.brabelor.fast.task.automatic.todo.todo.dao;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoTodoSqlBuilder implements SQLBuilder {

    /**
     * Matched case-insensitively by queryPreAndFutureTask to pick the direction of the date
     * window.
     */
    public static String TYPE_FUTURE = "future";
    public static String TYPE_PREVIOUS = "previous";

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
        return dbNameResolver.getTableName(AutoTodoTableName.T_T_AUTO_TODO);
    }

    /**
     * Looks up the enum constant whose name exactly equals the property, so "c_STATE" matches but
     * "C_STATE" does not, and asks the resolver for its column. An unmatched name makes valueOf
     * throw, and the catch turns that, or any resolver exception, into an empty string.
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        String column;
        try {
        	column = dbNameResolver.getColumnName(AutoTodoColumnName.valueOf(name));
        } catch (Exception ex) {
            column = "";
        }
        return column ;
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
    
    /**
     * Binds user code, range start and range end on the member's receive time, with both bounds
     * inclusive. Status "0" adds states '0' and '1'; any other status, including null, adds only
     * 'Z', since equalsIgnoreCase returns false for null.
     */
    public String getTodoListByUserAndDateAndStatus(User user, String date, String status) {
        StringBuffer sb = new StringBuffer("select a.*,b.c_post_code,b.c_user_code,b.c_receive_time from T_T_AUTO_TODO a ,t_t_auto_todo_member b where a.c_iden = b.c_todo_id and b.c_user_code = ? and b.c_receive_time >= ? and b.c_receive_time <= ? ");
        if ("0".equalsIgnoreCase(status)) {
            sb.append(" and c_state in ('0','1') ");
        } else {
            sb.append(" and c_state in ('Z') ");
        }
        return sb.toString();
    }

    /**
     * The task instance id is bound first and the user code second, because the user code sits
     * inside the EXISTS subquery after the outer condition.
     */
    public String queryTodoByUserCodeAndTaskInstId() {
        return "select * from t_t_auto_todo todo where todo.c_task_instance_id=? and todo.c_state='0' and exists (select 1 from t_t_auto_todo_member mem where mem.c_todo_id=todo.c_iden and mem.c_user_code=? )";
    }
    
    public String queryTodoByTaskInstId() {
        return "select * from t_t_auto_todo todo where todo.c_task_instance_id=? order by c_iden desc";
    }
    

    /**
     * Uses the same user and inclusive receive-time range as above but has no state filter, and
     * joins the process instance table to add its c_bind_data column.
     */
    public String getTodoListByUserAndDate() {
        StringBuffer sb = new StringBuffer("select a.*,b.c_post_code,b.c_user_code,b.c_receive_time,c.c_bind_data from T_T_AUTO_TODO a ,t_t_auto_todo_member b,t_t_process_instance c where a.c_iden = b.c_todo_id  and c.c_instance_id = a.c_instance_id and b.c_user_code = ? and b.c_receive_time >= ? and b.c_receive_time <= ? ");
        return sb.toString();
    }

    /**
     * Receive times are parsed with the 'yyyy-MM-dd HH24:mi:ss' pattern and compared as yyyyMMdd
     * day strings. In both directions the first date placeholder is inclusive and the second
     * exclusive: previous reads days from the first up to the second, and future reads days after
     * the second up to the first. Any other type adds no date condition, leaving only the user
     * placeholder.
     */
    public String queryPreAndFutureTask(String type) {
        StringBuffer sb = new StringBuffer("select a.*,b.c_post_code,b.c_user_code,b.c_receive_time from T_T_AUTO_TODO a ,t_t_auto_todo_member b where a.c_iden = b.c_todo_id and b.c_user_code = ?   ");
        if (TYPE_PREVIOUS.equalsIgnoreCase(type)) {
            sb.append("  and to_CHAR(to_date(c_receive_time, 'yyyy-MM-dd HH24:mi:ss'), 'yyyyMMdd') >= ? and to_CHAR(to_date(c_receive_time, 'yyyy-MM-dd HH24:mi:ss'), 'yyyyMMdd') < ? ");
        } else if (TYPE_FUTURE.equalsIgnoreCase(type)) {
            sb.append("  and to_CHAR(to_date(c_receive_time, 'yyyy-MM-dd HH24:mi:ss'), 'yyyyMMdd') <= ? and to_CHAR(to_date(c_receive_time, 'yyyy-MM-dd HH24:mi:ss'), 'yyyyMMdd') > ? ");
        }
        return sb.toString();
    }

	/**
	 * A fourth placeholder, a LIKE pattern on c_bind_data, is added only when portCode is
	 * non-empty, so the caller must bind it only then and supply any wildcards itself. State
	 * filtering follows the same '0'-versus-other rule as getTodoListByUserAndDateAndStatus.
	 */
	public String querTaskByDataAndPort(String status ,String portCode) {
		StringBuffer sb = new StringBuffer("select a.*,b.c_post_code,b.c_user_code,b.c_receive_time,c.c_bind_data  ")
				.append(" from T_T_AUTO_TODO a ,t_t_auto_todo_member b ,t_t_process_instance c ")
				.append(" where a.c_iden = b.c_todo_id and a.c_instance_id = c.c_instance_id   and b.c_user_code = ? and b.c_receive_time >= ? and b.c_receive_time <= ?  ");
		if(!StringUtil.IsNullOrEmpty(portCode)) {
			sb.append(" and c.c_bind_data like ? ");
		}
		if ("0".equalsIgnoreCase(status)) {
			sb.append(" and a.c_state in ('0','1') ");
		} else {
			sb.append(" and a.c_state in ('Z') ");
		}
		return sb.toString();
	}


    /**
     * 删除
     */
    public String buildDeleteByProcessCodeNoVersionSql() {
        return " delete from t_t_auto_todo a WHERE EXISTS (SELECT 1 from T_T_PROCESS_INSTANCE b WHERE a.c_instance_id=b.c_instance_id AND b.c_process_code_noversion =  ?)";
    }

    public String buildDeleteByProcInstId() {
        return " delete from t_t_auto_todo where c_instance_id=? ";
    }

    /**
     * Returns only rows in state 'Z' for the given task instance.
     */
    public String queryAutoTaskByTaskInstId() {
        return "select * from T_T_AUTO_TODO where c_state='Z' and c_task_instance_id=?";
    }

    public String getQueryAutoTaskByTaskInstIdSql(List<String> pricInstIds) {
        return  " SELECT B.C_IDEN " +
                "  FROM T_T_AUTO_TODO_MEMBER A " +
                "  JOIN T_T_AUTO_TODO B " +
                "    ON A.C_TODO_ID = B.C_IDEN " +
                "   AND A.C_USER_CODE = ? "   +
                "   AND B.C_STATE = '0' " +
                "   AND B.C_INSTANCE_ID IN ('" + SqlUtil.getInParams(escapeLiterals(pricInstIds)) + "')";
    }

    /**
     * Builds a new list in which each single quote is doubled, so a quote is read as part of the
     * literal. A null list returns null, and null elements stay null.
     */
    private static List<String> escapeLiterals(List<String> values) {
        if (values == null) {
            return null;
        }
        List<String> result = new ArrayList<String>(values.size());
        for (String value : values) {
            result.add(value == null ? null : value.replace("'", "''"));
        }
        return result;
    }

    public String queryTodoByProcInstIdAndTaskInstId(){
        return "select * from t_t_auto_todo todo where  todo.C_INSTANCE_ID=? and  todo.c_task_instance_id=?  and todo.c_state='0' ";
    }

    public String queryTodoMemByTodoId() {
        return " select distinct c_user_code from t_t_auto_todo_member where c_todo_id=? ";
    }

    /**
     * Finds distinct process instances whose main process instance id is in the inlined list,
     * using the same quote doubling.
     */
    public String getAllProcInstIdsWithSubProcSql(List<String> pricInstIds) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" select distinct d.c_instance_id from t_t_process_instance d ");
        sqlBuilder.append("where d.c_main_proc_inst_id in ('" + SqlUtil.getInParams(escapeLiterals(pricInstIds)) + "')");
        return sqlBuilder.toString();

    }
}
