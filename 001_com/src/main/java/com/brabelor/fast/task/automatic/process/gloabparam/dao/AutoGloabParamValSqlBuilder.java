/*
 * Supplies the SQL for the parameter value table, whose rows sit at levels told apart by N_TYPE: 0
 * for global rows with a blank process code, 1 for rows tied to a process code, and 2 for rows
 * tied to a process and task. The framework hooks resolve names through the two name enums, and
 * the other build hooks return null. Most methods return fixed SQL with positional ? markers, so
 * callers must bind values in the order each method states. The merge queries outer-join one
 * level's own rows onto the global rows and use decode to fall back to the global value per
 * column.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoGloabParamValSqlBuilder implements SQLBuilder {
    public AutoGloabParamValSqlBuilder() {
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * Resolves the table name through the resolver from the single constant of the table-name
     * enum.
     */
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(AutoGloabParamValTableName.T_T_AUTO_GLOAB_PARAM_VAL);
    }

    /**
     * Enum.valueOf throws for a name matching no column constant and for null; the catch turns
     * both cases into an empty string.
     */
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            return dbNameResolver.getColumnName(AutoGloabParamValColumnName.valueOf(name));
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

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String queryParams(int type) {
        // Lists every parameter definition with its global value, if any. Only N_TYPE 0 rows whose
        // process code trims to null (blank or all spaces) join, and a parameter with no such row
        // keeps null value columns. The definition id is returned as gloab_param_id so it survives
        // when b.* is null.
        return "select b.*,a.c_iden gloab_param_id,a.c_param_code,a.c_param_name,N_PARAM_TYPE, a.n_app_scorpe from T_T_AUTO_GLOAB_PARAM a left join (select * from T_T_AUTO_GLOAB_PARAM_VAL where  N_TYPE = 0 and trim(c_process_code) is null ) b on a.c_iden = b.C_PARAM_ID  ";
    }

    public String deleteGloabParam() {
        // Has no bind variables; it applies the same global-row filter as queryParams, so all
        // global values go in one statement.
        return "delete from T_T_AUTO_GLOAB_PARAM_VAL  where   N_TYPE = 0  and trim(c_process_code) is null ";
    }


    /**
     * 查询流程任务参数：任务级参数值(N_TYPE=2)不存在时取全局参数值(N_TYPE=0)
     */
    public String queryProcessTaskParams() {
        // Binds process code, then task id. aa holds this task's N_TYPE 2 rows and bb the global
        // rows, both limited to scope 2 and excluding types 3, 4, 7 and 8. The (+) on aa keeps
        // every bb row, and each decode takes the aa column when aa.c_iden exists, else bb.
        // Example: global C_VALUE 'Y' with a task row of 'N' gives 'N'; with no task row it gives
        // 'Y', N_TYPE 2 and a null c_iden.
        StringBuffer sb = new StringBuffer().append("select aa.c_iden, gloab_param_id C_PARAM_ID, decode(aa.N_TYPE,null,2,aa.N_TYPE) N_TYPE ,aa.C_TASK_ID,aa.C_PROCESS_CODE," +
                "decode(aa.c_iden,null,bb.N_ENABLE,aa.N_ENABLE) N_ENABLE, " +
                "decode(aa.c_iden,null,bb.C_VALUE,aa.C_VALUE) C_VALUE ," +
                "decode(aa.c_iden,null,bb.C_VALUE1,aa.C_VALUE1) C_VALUE1 ," +
                "decode(aa.c_iden,null,bb.C_VALUE2,aa.C_VALUE2) C_VALUE2 ," +
                "decode(aa.c_iden,null,bb.C_VALUE3,aa.C_VALUE3) C_VALUE3 , " +
                "decode(aa.c_iden,null,bb.C_VALUE4,aa.C_VALUE4) C_VALUE4 , " +
                " gloab_param_id,bb.N_PARAM_TYPE,bb.c_param_code,bb.c_param_name, bb.n_app_scorpe from "
                + "(select b.*,N_PARAM_TYPE,a.c_param_code,a.c_param_name  " +
                "from (select * from t_t_auto_gloab_param where n_app_scorpe = '2' AND n_param_type not in ('3','4','7','8')) a,  " +
                "T_T_AUTO_GLOAB_PARAM_VAL b where a.c_iden = b.C_PARAM_ID(+) and b.c_process_code =? and b.c_task_id = ? and N_TYPE = 2 ) aa, "
                + "\t (select b.*,a.c_iden gloab_param_id ,N_PARAM_TYPE,a.c_param_code,a.c_param_name, a.n_app_scorpe " +
                "from T_T_AUTO_GLOAB_PARAM a left join T_T_AUTO_GLOAB_PARAM_VAL b on a.c_iden = b.C_PARAM_ID where N_TYPE = 0 and a.n_app_scorpe = '2' AND a.n_param_type not in ('3','4','7','8') ) bb ")
                .append("\t where aa.c_param_code (+) = bb.c_param_code   ");

        return sb.toString();
    }

    public String querySubProcessTaskParams() {

        // Same merge and bind order as queryProcessTaskParams, but both sides are limited to four
        // fixed parameter codes instead of the scope and type filter.
        StringBuffer sb = new StringBuffer().append("select aa.c_iden, gloab_param_id C_PARAM_ID, decode(aa.N_TYPE,null,2,aa.N_TYPE) N_TYPE ,aa.C_TASK_ID,aa.C_PROCESS_CODE," +
                "decode(aa.c_iden,null,bb.N_ENABLE,aa.N_ENABLE) N_ENABLE, " +
                "decode(aa.c_iden,null,bb.C_VALUE,aa.C_VALUE) C_VALUE ," +
                "decode(aa.c_iden,null,bb.C_VALUE1,aa.C_VALUE1) C_VALUE1 ," +
                "decode(aa.c_iden,null,bb.C_VALUE2,aa.C_VALUE2) C_VALUE2 ," +
                "decode(aa.c_iden,null,bb.C_VALUE3,aa.C_VALUE3) C_VALUE3 , " +
                "decode(aa.c_iden,null,bb.C_VALUE4,aa.C_VALUE4) C_VALUE4 , " +
                " gloab_param_id,bb.N_PARAM_TYPE,bb.c_param_code,bb.c_param_name, bb.n_app_scorpe from "
                + "(select b.*,N_PARAM_TYPE,a.c_param_code,a.c_param_name  " +
                "from (select * from t_t_auto_gloab_param where c_param_code IN ('approvalIsMust','allowTaskEffect','allowTaskSkip', 'manualInterventionOptionIsMust')) a,  " +
                "T_T_AUTO_GLOAB_PARAM_VAL b where a.c_iden = b.C_PARAM_ID(+) and b.c_process_code =? and b.c_task_id = ? and N_TYPE = 2 ) aa, "
                + "\t (select b.*,a.c_iden gloab_param_id ,N_PARAM_TYPE,a.c_param_code,a.c_param_name, a.n_app_scorpe " +
                "from T_T_AUTO_GLOAB_PARAM a left join T_T_AUTO_GLOAB_PARAM_VAL b on a.c_iden = b.C_PARAM_ID where b.N_TYPE = 0 and a.c_param_code IN ('approvalIsMust','allowTaskEffect','allowTaskSkip', 'manualInterventionOptionIsMust')) bb ")
                .append("\t where aa.c_param_code (+) = bb.c_param_code   ");

        return sb.toString();
    }

    /**
     * 此方法会将停用的参数过滤掉
     */
    public String queryProductStateParams() {
        // The enable filter sits inside the left-joined subquery, so a disabled value does not
        // drop the productHandleState row; it returns with null value columns. The outer where is
        // needed because the join condition alone would still return every other definition with
        // nulls.
        return "select * from (select b.*,a.c_iden gloab_param_id,a.c_param_code,a.c_param_name,N_PARAM_TYPE,a.n_app_scorpe " +
                "from T_T_AUTO_GLOAB_PARAM a left join (select * from T_T_AUTO_GLOAB_PARAM_VAL " +
                "where  N_TYPE = 0  and n_enable = 1 ) b on a.c_iden = b.C_PARAM_ID  and a.c_param_code='productHandleState' ) c " +
                "where c.c_param_code = 'productHandleState'";
    }


    public String updateByParamCode() {

        // Binds the new value first, the parameter code second. Only rows whose process code is
        // exactly one space are updated; a null or differently blank process code is left
        // unchanged.
        return "UPDATE t_t_auto_gloab_param_val a SET a.c_value = ? WHERE EXISTS (SELECT 1 from t_t_auto_gloab_param b " +
                "WHERE b.c_param_code = ? AND a.c_param_id=b.c_iden) and a.c_process_code = ' '";

    }

    public String buildDeleteByProcessCodeNoVersionSql() {
        // One bind, a process code without version; it deletes rows of every N_TYPE for each
        // process code that T_T_AUTO_PROCESS lists under it.
        return " delete from t_t_auto_gloab_param_val a WHERE EXISTS (SELECT 1 from T_T_AUTO_PROCESS b WHERE a.c_process_code=b.c_process_code AND b.c_process_code_noversion =  ?)";
    }

    public String queryGloabParam() {
        return " select * from t_t_auto_gloab_param_val a,t_t_auto_gloab_param b where a.c_param_id = b.c_iden and   N_TYPE = 0  and  b.C_PARAM_CODE = ? and trim(c_process_code) is null ";
    }


    public String buildDeleteByProcessCode() {

        // Removes rows of every N_TYPE under the bound code, whereas
        // buildDeleteByProcessCodeForProcModify removes only N_TYPE 1.
        return " delete from t_t_auto_gloab_param_val a WHERE  a.c_process_code = ? ";
    }

    public String queryGloabParamSettingParams() {
        // Matches global rows of globalParamsSetting by their C_VALUE against the single bind,
        // without a process-code filter.
        return " select * from t_t_auto_gloab_param_val a,t_t_auto_gloab_param b where a.c_param_id = b.c_iden and   N_TYPE = 0  and  b.C_PARAM_CODE = 'globalParamsSetting' and c_value = ? ";
    }


    /*
        根据流程code查询公共参数
         */
    public String queryProcessGlobalParams() {

        // Binds only the process code. aa holds that process's N_TYPE 1 rows and bb the global
        // rows; decode falls back to bb per column, n_type becomes 0 on fallback rows, and
        // c_task_id is a literal, not a column. The final filter keeps type 1 parameters plus the
        // two named codes.
        StringBuffer sb = new StringBuffer().append("select aa.c_iden,'' c_task_id, gloab_param_id c_param_id, decode(aa.n_type,null,0,aa.n_type) n_type ," +
                "aa.c_process_code,decode(aa.c_iden,null,bb.n_enable,aa.n_enable) n_enable, " +
                "decode(aa.c_iden,null,bb.c_value,aa.c_value) c_value ," +
                "decode(aa.c_iden,null,bb.c_value1,aa.c_value1) c_value1 ," +
                "decode(aa.c_iden,null,bb.c_value2,aa.c_value2) c_value2 ," +
                "decode(aa.c_iden,null,bb.c_value3,aa.c_value3) c_value3 , " +
                "decode(aa.c_iden,null,bb.c_value4,aa.c_value4) c_value4 , " +
                " gloab_param_id,bb.n_param_type,bb.c_param_code,bb.c_param_name, bb.n_app_scorpe from "
                + "(select b.*,n_param_type,a.c_param_code,a.c_param_name  " +
                "from t_t_auto_gloab_param a,  " +
                "t_t_auto_gloab_param_val b where a.c_iden = b.c_param_id(+) and b.c_process_code =? and n_type = 1 ) aa, "
                + "\t (select b.*,a.c_iden gloab_param_id ,n_param_type,a.c_param_code,a.c_param_name, a.n_app_scorpe " +
                "from t_t_auto_gloab_param a left join t_t_auto_gloab_param_val b on a.c_iden = b.c_param_id where n_type = 0 and trim(c_process_code) is null) bb ")
                .append("\t where aa.c_param_code (+) = bb.c_param_code and (bb.n_param_type = 1 or bb.c_param_code = 'skipNotBuildDateYet' or bb.c_param_code = 'redoRestartStop')  ");
        return sb.toString();
    }


    /*
    查询全量需要配置定时审核的流程信息
     */
    public String queryProcessMsgTimerTriggerSql() {
        StringBuilder builder = new StringBuilder();
        // A blank process code is reported as global, so one result carries both global and
        // per-process trigger rules.
        builder.append(" select distinct nvl(trim(b.c_process_code), 'global') processcode,  ");
        builder.append("                 b.c_value4 triggerrule                              ");
        builder.append("   from t_t_auto_gloab_param a                                       ");
        builder.append("   left join t_t_auto_gloab_param_val b                              ");
        builder.append("     on a.c_iden = b.c_param_id                                      ");
        builder.append("   join t_t_auto_process c                                           ");
        // The second arm joins a global value to every process passing the latest-flag filter, and
        // distinct folds the copies: one global rule R and three processes give three rows but one
        // (global, R) result. With no such process the global rule is not returned.
        builder.append("     on (b.c_process_code = c.c_process_code or                      ");
        builder.append("        trim(b.c_process_code) is null)                              ");
        builder.append("  where a.n_param_type = '1'                                         ");
        // Only enabled rows with C_VALUE2 equal to 1 and a non-blank C_VALUE4 rule are reported.
        builder.append("    and trim(b.c_value4) is not null                                 ");
        builder.append("    and b.n_enable = '1' and b.c_value2 = '1'\t\t\t\t\t\t ");
        builder.append("    and c.n_laterst_flag = '0'                                       ");
        return builder.toString();
    }


    /*
     * @Title: buildQuerySpecGloabParamValuesByParamCodeSql
     * @Description: 根据参数编码查询配置信息
     */
    public String buildQuerySpecGloabParamValuesByParamCodeSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM T_T_AUTO_GLOAB_PARAM A, T_T_AUTO_GLOAB_PARAM_VAL B WHERE A.C_IDEN = B.C_PARAM_ID ");
        // Binds parameter code, process code, then task id. The OR returns the matching task rows
        // and every N_TYPE 0 row of that code together, in no set order.
        sb.append(" AND  A.C_PARAM_CODE = ? AND ( (B.C_PROCESS_CODE=? AND C_TASK_ID=?)  OR N_TYPE=0) ");
        return sb.toString();
    }


    public String queryGloalParamValueByParamCodeSql() {
        return " SELECT C_VALUE FROM T_T_AUTO_GLOAB_PARAM_VAL A, T_T_AUTO_GLOAB_PARAM B WHERE A.C_PARAM_ID = B.C_IDEN AND N_TYPE = 0 AND B.C_PARAM_CODE = ? ";
    }

    public String getCopyAutoGloabParamValsSql() {
        StringBuilder sb = new StringBuilder();
        //复制流程基础参数
        sb.append(" insert into t_t_auto_gloab_param_val (c_iden, c_param_id, n_type, c_task_id, c_process_code, n_enable, c_value, c_value1, c_value2, c_value3, c_value4 )  ");
        // The first bind, in the select list, is the target process code written into each copy;
        // the second, in the where clause, is the source. Each copy takes a new id from the
        // sequence and keeps its N_TYPE, task id and values.
        sb.append(" select sequ_t_auto_gloab_param_val.nextval ,c_param_id, n_type, c_task_id, ?, n_enable, c_value, c_value1, c_value2, c_value3, c_value4  ");
        sb.append(" from t_t_auto_gloab_param_val where c_process_code = ? ");

        return sb.toString();
    }

    public String buildDeleteByProcessCodeForProcModify() {
        // Leaves the process's N_TYPE 2 task rows in place.
        return " delete from t_t_auto_gloab_param_val a WHERE  a.c_process_code = ? and a.n_type = 1";
    }

    public String queryGolabPramValUsageCountSql() {
        StringBuilder sb = new StringBuilder();
        // Counts how many distinct places use each global value: task configuration parameters
        // named gloabVariableName or gloabVarName with their node code, and process variables with
        // their line code, both only for processes with latest flag 0. DISTINCT removes repeats
        // within a branch, UNION ALL keeps both, and GROUP BY counts. Example: value V set on node
        // N1 of process P and declared on line L1 of P gives USAGE_COUNT 2.
        sb.append("SELECT C_PARAM_VALUE, COUNT(1) AS USAGE_COUNT       ")
                .append("   FROM (SELECT DISTINCT T.C_PARAM_VALUE,\t\t\t   ")
                .append("\t\t\tT.C_PROCESS_CODE,T2.C_NODE_CODE AS C_CODE  ")
                .append("           FROM T_T_AUTO_TASK_CONFIG_PARAM T          ")
                .append("           LEFT JOIN T_T_AUTO_PROCESS T1              ")
                .append("             ON T.C_PROCESS_CODE = T1.C_PROCESS_CODE  ")
                .append("           LEFT JOIN T_S_WF_NODE_INFO T2              ")
                .append("             ON T.C_TASK_ID = T2.C_NODE_CODE          ")
                .append("            AND T.C_PROCESS_CODE = T2.C_PROCESS_CODE  ")
                .append("          WHERE T.C_PARAM_CODE \t\t\t\t\t   ")
                .append("\t\t\tIN ('gloabVariableName','gloabVarName')    ")
                .append("            AND T1.N_LATERST_FLAG = 0 \t\t\t\t   ")
                .append("\t\t\tAND T.C_PARAM_VALUE IN (SELECT C_VALUE     ")
                .append("               FROM T_T_AUTO_GLOAB_PARAM_VAL  \t\t   ")
                .append("             WHERE N_TYPE = 0         \t\t\t\t   ")
                .append("              AND TRIM(C_PROCESS_CODE) IS NULL)\t   ")
                .append("         UNION ALL                                    ")
                .append("         SELECT DISTINCT T.C_VAR_CODE AS C_PARAM_VALUE,")
                .append("         T.C_PROCESS_CODE,T.C_LINE_CODE AS C_CODE    ")
                .append("           FROM T_T_AUTO_PROCESS_VAR T                ")
                .append("           LEFT JOIN T_T_AUTO_PROCESS T1              ")
                .append("             ON T.C_PROCESS_CODE = T1.C_PROCESS_CODE  ")
                .append("          WHERE T1.N_LATERST_FLAG = 0                 ")
                .append("            AND T.C_VAR_CODE IN                       ")
                .append("                (SELECT C_VALUE                       ")
                .append("                   FROM T_T_AUTO_GLOAB_PARAM_VAL      ")
                .append("                  WHERE N_TYPE = 0                    ")
                .append("                   AND TRIM(C_PROCESS_CODE) IS NULL)) ")
                .append("  GROUP BY C_PARAM_VALUE        \t\t\t\t\t   ");
        return sb.toString();
    }
}
