/*
 * Reads and writes data-migration plans, the tasks inside them, each task's custom parameters and
 * each plan's data-dimension codes, with all SQL except one insert taken from the
 * DataMigrationPlanSqlBuilder given at construction. Query methods open their own connection with
 * loadNewConnection and map each row onto a pojo. They release the result set, statement and
 * connection in finally, and on any exception they log it and return whatever was gathered, which
 * may be an empty collection or null. Methods that take a Connection run on the caller's
 * connection and close only their statement, leaving the connection open. They wrap failures in
 * RuntimeException, so a caller can chain several deletes and inserts on one connection and see
 * the first failure. Placeholder positions in each method must match the order used by the
 * builder's SQL.
 */
package com.brabelor.fast.db.migration.schedule.dao;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlan;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskInfo;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskParamInfo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.xmlPojo.DataMigrationTaskParam;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataMigrationPlanDao extends GeneralDao {

    /**
     * Same object that is passed to the superclass, held under its concrete type so the
     * plan-specific build methods can be reached.
     */
    DataMigrationPlanSqlBuilder dmSqlBuilder = null;

    public DataMigrationPlanDao(DbPool pool, SQLBuilder sqlbuilder) {
        super(pool, sqlbuilder);
        // The cast throws ClassCastException for any other SQLBuilder type, so this DAO can only
        // be built with a DataMigrationPlanSqlBuilder.
        this.dmSqlBuilder = (DataMigrationPlanSqlBuilder)sqlbuilder;
    }

    /**
     * Maps every row to a DataMigrationPlan, returned as BasePojo, and adds a derived child code
     * that tells a plan's root row apart from its task rows.
     */
    public List<BasePojo> queryAllDataManipulationPlan() {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        List<BasePojo> list = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildQueryAllDataManipulationPlan();
            statement = conn.prepareStatement(sql);
            rs = statement.executeQuery();
            while(rs.next()) {
                String c_CHILD_CODE = null;
                DataMigrationPlan plan = new DataMigrationPlan();
                plan.setC_DM_PLAN_CODE(rs.getString("C_DM_PLAN_CODE"));
                String c_DM_PLAN_CODE_P = rs.getString("C_DM_PLAN_CODE_P");
                String c_DM_TASK_CODE = rs.getString("C_DM_TASK_CODE");
                // The literal comes first, so a null parent code is null-safe and falls to the
                // else branch. For example, a root row with plan "P1" gets child code "P1", while
                // plan "P1" with task "T3" gets "P1_T3"; a null plan or task code is appended as
                // the text "null".
                if("[root]".equals(c_DM_PLAN_CODE_P)){
                    c_CHILD_CODE = plan.getC_DM_PLAN_CODE();
                } else {
                    c_CHILD_CODE = new StringBuilder(String.valueOf(plan.getC_DM_PLAN_CODE())).append("_").append(c_DM_TASK_CODE).toString();
                }
                plan.setC_CHILD_CODE(c_CHILD_CODE);
                plan.setC_DM_PLAN_CODE_P(rs.getString("C_DM_PLAN_CODE_P"));
                plan.setC_DM_PLAN_NAME(rs.getString("C_DM_PLAN_NAME"));
                plan.setC_DM_TASK_CODE(rs.getString("C_DM_TASK_CODE"));
                plan.setC_DM_TASK_NAME(rs.getString("C_DM_TASK_NAME"));
                plan.setN_SCHEDULE_ENABLE(rs.getInt("N_SCHEDULE_ENABLE"));
                plan.setModifier(rs.getString("C_UPDATE_BY"));
                plan.setModifyDate(rs.getString("C_UPDATE_TIME"));
                plan.setC_SCHEDULE_TRIGGER_RULE(rs.getString("C_SCHEDULE_TRIGGER_RULE"));
                list.add(plan);
            }
        } catch (Exception e) {
            logger.error("查询所有数据操作方案失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * Lists the tasks that can be placed in a plan, each with its full description and a shortened
     * one for display.
     */
    public List<DataMigrationTaskInfo> queryAllTaskInfo() {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        List<DataMigrationTaskInfo> list = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildQueryAllTaskInfo();
            statement = conn.prepareStatement(sql);
            rs = statement.executeQuery();
            while(rs.next()) {
                DataMigrationTaskInfo task = new DataMigrationTaskInfo();
                task.setC_DM_TASK_ID(rs.getString("C_TASK_ID"));
                task.setC_DM_TASK_NAME(rs.getString("C_TASK_NAME"));
                task.setC_DM_TASK_SERVICE(rs.getString("C_TASK_SERVICE"));
                String taskDesc = rs.getString("C_TASK_DESC");
                // The short description is set only when the text is not null or empty; otherwise
                // the field keeps the pojo's default.
                if(!StringUtil.IsNullOrEmptyT(taskDesc)){
                    String simpleTaskDesc = taskDesc;
                    // A 50-character description becomes its first 38 characters plus "....", 42
                    // characters in all; a description of 38 characters or fewer is kept whole.
                    if(taskDesc.length() > 38){
                        simpleTaskDesc = new StringBuilder(taskDesc.substring(0, 38)).append("....").toString();
                    }
                    task.setC_DM_TASK_DESC_SIMPLE(simpleTaskDesc);
                }
                task.setC_DM_TASK_DESC(taskDesc);
                list.add(task);
            }
        } catch (Exception e) {
            logger.error("查询所有数据操作任务失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * Returns the rows of one plan with their execution sequence, and parses each task's stored
     * JSON parameters into a map.
     */
    public List<DataMigrationPlan> queryAllDataManipulationPlanTaskInfo(String c_DM_PLAN_CODE) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        List<DataMigrationPlan> list = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildQueryAllDataManipulationPlanTaskInfo();
            statement = conn.prepareStatement(sql);
            // The same plan code fills both placeholders, so the builder's query must compare it
            // in two places.
            statement.setString(1, c_DM_PLAN_CODE);
            statement.setString(2, c_DM_PLAN_CODE);
            rs = statement.executeQuery();
            while(rs.next()) {
                DataMigrationPlan plan = new DataMigrationPlan();
                plan.setC_DM_PLAN_CODE(rs.getString("C_DM_PLAN_CODE"));
                plan.setC_DM_PLAN_CODE_P(rs.getString("C_DM_PLAN_CODE_P"));
                plan.setC_DM_PLAN_NAME(rs.getString("C_DM_PLAN_NAME"));
                plan.setC_DM_TASK_CODE(rs.getString("C_DM_TASK_CODE"));
                plan.setC_DM_TASK_NAME(rs.getString("C_DM_TASK_NAME"));
                plan.setN_EXE_SEQUENCE(rs.getInt("N_EXE_SEQUENCE"));
                String taskParam = rs.getString("C_DM_TASK_PARAM");
                // Null or empty JSON leaves taskParam unset. If parsing throws, the catch below
                // logs it and returns the plans mapped up to that row.
                if(!StringUtil.IsNullOrEmptyT(taskParam)){
                    Map<String,Object> params = JsonUtil.toMap(taskParam, Object.class);
                    plan.setTaskParam(params);
                }
                list.add(plan);
            }
        } catch (Exception e) {
            logger.error("查询所有数据操作方案失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * Sets the schedule flag and trigger rule of one plan on its own connection. The result is
     * "fail" only when an exception is thrown; the updated row count is not read, so a code that
     * matches no row still yields "success".
     */
    public String updatePlanSchedule(String c_DM_PLAN_CODE, int n_SCHEDULE_ENABLE, String c_SCHEDULE_TRIGGER_RULE) {
        String result = "success";
        Connection conn = null;
        PreparedStatement statement = null;
        try {
            conn = loadNewConnection();
            String sql = dmSqlBuilder.buildUpdatePlanSchedule();
            statement = conn.prepareStatement(sql);
            // The bind order is flag, rule, then plan code, matching the builder's SQL.
            statement.setInt(1, n_SCHEDULE_ENABLE);
            statement.setString(2, c_SCHEDULE_TRIGGER_RULE);
            statement.setString(3, c_DM_PLAN_CODE);
            statement.executeUpdate();
        } catch (Exception e) {
            logger.error("更新方案调度信息失败", e);
            result = "fail";
        } finally {
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    /**
     * Deletes the plan's rows on the caller's connection. The statement is closed here, the
     * connection is not, and a failure is logged and rethrown wrapped.
     */
    public void deleteDMPlanByPlanCode(String c_DM_PLAN_CODE, Connection conn) {
        PreparedStatement statement = null;
        try {
            String sql = dmSqlBuilder.buildDeleteDMPlanByPlanCode();
            statement = conn.prepareStatement(sql);
            statement.setString(1, c_DM_PLAN_CODE);
            statement.execute();
        } catch (Exception e) {
            logger.error("删除数据操作方案失败", e);
            throw new RuntimeException(e);
        }
        finally {
            DbFun.closeStatementFinal(statement);
        }
    }

    /**
     * Fills only code, name and trigger rule; which plans count as scheduled is decided by the
     * builder's SQL.
     */
    public List<DataMigrationPlan> queryAllScheduledPlanInfo() {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        List<DataMigrationPlan> list = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildQueryAllScheduledPlanInfo();
            statement = conn.prepareStatement(sql);
            rs = statement.executeQuery();
            while(rs.next()) {
                DataMigrationPlan plan = new DataMigrationPlan();
                plan.setC_DM_PLAN_CODE(rs.getString("C_DM_PLAN_CODE"));
                plan.setC_DM_PLAN_NAME(rs.getString("C_DM_PLAN_NAME"));
                plan.setC_SCHEDULE_TRIGGER_RULE(rs.getString("C_SCHEDULE_TRIGGER_RULE"));
                list.add(plan);
            }
        } catch (Exception e) {
            logger.error("查询所有启用定时调度的方案失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * Removes the plan's data-dimension rows on the caller's connection, rethrowing any failure
     * wrapped.
     */
    public void deleteDMPlanDataDimensionSet(String c_DM_PLAN_CODE, Connection conn) {
        PreparedStatement statement = null;
        try {
            String sql = dmSqlBuilder.buildDeleteDMPlanDataDimSetByPlanCode();
            statement = conn.prepareStatement(sql);
            statement.setString(1, c_DM_PLAN_CODE);
            statement.execute();
        } catch (Exception e) {
            logger.error("删除方案数据维度参数失败", e);
            throw new RuntimeException(e);
        }
        finally {
            DbFun.closeStatementFinal(statement);
        }
    }

    /**
     * The map key is the parameter type and the value holds codes separated by "|". Each non-empty
     * entry gets its own statement and batch with one insert row per code. For example, {"A":
     * "x|y"} inserts (plan, "x", "A") and (plan, "y", "A"). A null map throws NullPointerException
     * before any insert.
     */
    public void doInsertDataDimSet(Map<String, String> dataDimensionSet, String planCode, Connection conn)
    {

        Iterator<Map.Entry<String, String>> it = dataDimensionSet.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> dataDimEntry = it.next();
            String cType = dataDimEntry.getKey();
            String dataValues = dataDimEntry.getValue();
            // Null or empty values are skipped, so such a type stores no rows at all.
            if (StringUtil.IsNullOrEmptyT(dataValues)) {
                continue;
            }
            // The pipe is escaped because split takes a regex. Trailing empty pieces are dropped,
            // but "x||y" still yields an empty code in the middle.
            String[] datas = dataValues.split("\\|");
            PreparedStatement statment = null;
            try {
                // This insert's SQL is written inline instead of coming from the builder; its
                // column order matches the three bindings below.
                statment = conn.prepareStatement("INSERT INTO T_S_DM_PARAM(C_DM_PLAN_CODE ,C_PARAM_CODE, C_PARAM_TYPE) VALUES(?,?,?)");
                for (String data : datas) {
                    statment.setString(1, planCode);
                    statment.setString(2, data);
                    statment.setString(3, cType);
                    statment.addBatch();
                }
                statment.executeBatch();
                statment.clearBatch();
            } catch (SQLException e) {
                // A failure is printed and rethrown, so the caller does not commit the plan
                // without its dimensions.
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            finally {
                // Each entry's statement is closed before the next entry prepares a new one.
                DbFun.closeStatementFinal(statment);
            }
        }
    }

    /**
     * Rebuilds the map that doInsertDataDimSet takes by grouping rows by parameter type and
     * joining codes with "|". For example, rows (x,A), (y,A), (z,B) give {A:"x|y", B:"z"}, with
     * codes in result-set order.
     */
    public HashMap<String, String> queryPlanDataDimSetByPlanCode(String c_DM_PLAN_CODE) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        HashMap<String, StringBuilder> tempMap = new HashMap<>();
        HashMap<String, String> resultMap = new HashMap<>();
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildQueryPlanDataDimSetByPlanCode();
            statement = conn.prepareStatement(sql);
            statement.setString(1, c_DM_PLAN_CODE);
            rs = statement.executeQuery();
            while(rs.next()) {
                String c_PARAM_CODE = rs.getString("C_PARAM_CODE");
                String c_type = rs.getString("C_PARAM_TYPE");
                // The first code of a type is appended without a leading separator, and later
                // codes are appended with one.
                if(!tempMap.containsKey(c_type)){
                    tempMap.put(c_type, new StringBuilder());
                    tempMap.get(c_type).append(c_PARAM_CODE);
                } else {
                    tempMap.get(c_type).append("|").append(c_PARAM_CODE);
                }
            }
            // Strings are copied into the result only after every row is read, so an exception
            // during reading returns an empty map instead of a partial one.
            for(String key : tempMap.keySet()) {
                resultMap.put(key, tempMap.get(key).toString());
            }
        } catch (Exception e) {
            logger.error("查询方案配置的数据维度信息失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return resultMap;
    }

    /**
     * Each row replaces the previous plan, so the last row read wins. The method returns null when
     * no row matches, and also when the query fails before any row is mapped.
     */
    public DataMigrationPlan queryMigrationPlanByPlanCode(String planCode) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        DataMigrationPlan plan = null;
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildQueryMigrationPlanByPlanCode();
            statement = conn.prepareStatement(sql);
            statement.setString(1, planCode);
            rs = statement.executeQuery();
            while(rs.next()) {
                plan = new DataMigrationPlan();
                plan.setC_DM_PLAN_CODE(rs.getString("C_DM_PLAN_CODE"));
                plan.setC_DM_PLAN_CODE_P(rs.getString("C_DM_PLAN_CODE_P"));
                plan.setC_DM_PLAN_NAME(rs.getString("C_DM_PLAN_NAME"));
                plan.setC_DM_TASK_CODE(rs.getString("C_DM_TASK_CODE"));
                plan.setC_DM_TASK_NAME(rs.getString("C_DM_TASK_NAME"));
                plan.setN_EXE_SEQUENCE(rs.getInt("N_EXE_SEQUENCE"));
            }
        } catch (Exception e) {
            logger.error("查询数据操作方案失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return plan;
    }

    /**
     * Fills only code and name for every plan the builder's query returns.
     */
    public List<DataMigrationPlan> queryAllDataMigrationPlan() {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        List<DataMigrationPlan> list = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildQueryAllDataMigrationPlan();
            statement = conn.prepareStatement(sql);
            rs = statement.executeQuery();
            while(rs.next()) {
                DataMigrationPlan plan = new DataMigrationPlan();
                plan.setC_DM_PLAN_CODE(rs.getString("C_DM_PLAN_CODE"));
                plan.setC_DM_PLAN_NAME(rs.getString("C_DM_PLAN_NAME"));
                list.add(plan);
            }
        } catch (Exception e) {
            logger.error("查询所有启用定时调度的方案失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * Puts "planCode" in the result when a returned row has the same code, and "planName" when one
     * has the same name. An empty map means neither matched or the query failed.
     */
    public HashMap<String, String> isPlanCodeOrNameExist(String c_DM_PLAN_CODE, String c_DM_PLAN_NAME) {
        HashMap<String, String> result = new HashMap<>();
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildIsPlanCodeOrNameExist();
            statement = conn.prepareStatement(sql);
            statement.setString(1, c_DM_PLAN_CODE);
            statement.setString(2, c_DM_PLAN_NAME);
            rs = statement.executeQuery();
            while(rs.next()) {
                String existCode = rs.getString("C_DM_PLAN_CODE");
                // Equals is called on the arguments, so a null argument throws once a row is read;
                // the catch logs it and returns the map as filled so far.
                if(c_DM_PLAN_CODE.equals(existCode)){
                    result.put("planCode", existCode);
                }
                String existName = rs.getString("C_DM_PLAN_NAME");
                if(c_DM_PLAN_NAME.equals(existName)){
                    result.put("planName", existName);
                }
            }
        } catch (Exception e) {
            logger.error("查询所有启用定时调度的方案失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return result;
    }

    /**
     * Each row holds a JSON array of parameter definitions. Key, description, name and type are
     * copied from each element, and the elements of all rows are joined into one list; rows with
     * null or empty JSON add nothing.
     */
    public List<DataMigrationTaskParamInfo> getSpecTaskParamDesc(String c_TASK_ID) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement statement = null;
        List<DataMigrationTaskParamInfo> list = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            String sql = dmSqlBuilder.buildGetSpecTaskParamDesc();
            statement = conn.prepareStatement(sql);
            statement.setString(1, c_TASK_ID);
            rs = statement.executeQuery();
            while(rs.next()) {
                String params = rs.getString("C_TASK_PARAMS");
                if(!StringUtil.IsNullOrEmptyT(params)){
                    List<DataMigrationTaskParam> xmlParamObjList = new ArrayList<>();
                    xmlParamObjList = JsonUtil.toList(params, DataMigrationTaskParam.class);
                    for(DataMigrationTaskParam xmlParamObj : xmlParamObjList){
                        DataMigrationTaskParamInfo paramInfo = new DataMigrationTaskParamInfo();
                        paramInfo.setKey(xmlParamObj.getKey());
                        paramInfo.setDesc(xmlParamObj.getDesc());
                        paramInfo.setName(xmlParamObj.getName());
                        paramInfo.setType(xmlParamObj.getType());
                        list.add(paramInfo);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("查询任务参数描述信息失败", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(statement);
            DbFun.releaseConnection(conn);
        }
        return list;
    }

    /**
     * Deletes the plan's task custom parameters on the caller's connection and rethrows any
     * failure wrapped.
     */
    public void deleteDMTaskParamByPlanCode(String c_DM_PLAN_CODE, Connection conn) {
        PreparedStatement statement = null;
        try {
            String sql = dmSqlBuilder.buildDeleteDMTaskParamByPlanCode();
            statement = conn.prepareStatement(sql);
            statement.setString(1, c_DM_PLAN_CODE);
            statement.execute();
        } catch (Exception e) {
            logger.error("删除方案中任务自定义参数失败", e);
            throw new RuntimeException(e);
        }
        finally {
            DbFun.closeStatementFinal(statement);
        }
    }

    /**
     * Adds one batched insert per task holding the plan code, task id and the task's parameter map
     * serialized to JSON. An empty list runs an empty batch.
     */
    public void batchSaveTaskParam(List<DataMigrationTaskInfo> taskList, String planCode, Connection conn) {
        PreparedStatement statement = null;
        try {
            String sql = dmSqlBuilder.buildSaveTaskParamSQL();
            statement = conn.prepareStatement(sql);
            for(DataMigrationTaskInfo taskInfo : taskList){
                // The placeholder order is plan code, task id, then JSON, matching
                // buildSaveTaskParamSQL.
                statement.setString(1, planCode);
                statement.setString(2, taskInfo.getC_DM_TASK_ID());
                statement.setString(3, JsonUtil.toString(taskInfo.getTaskParam()));
                statement.addBatch();
            }
            statement.executeBatch();
        } catch (Exception e) {
            logger.error("保存方案中任务自定义参数失败", e);
            throw new RuntimeException(e);
        }
        finally {
            DbFun.closeStatementFinal(statement);
        }
    }

    /**
     * Like the other delete methods, this one runs on the supplied connection and releases only
     * the statement.
     */
    public void deleteDMPlanTaskParams(String planCode, Connection conn) {
        PreparedStatement statement = null;
        try {
            String sql = dmSqlBuilder.buildDeleteDMPlanTaskParams();
            statement = conn.prepareStatement(sql);
            statement.setString(1, planCode);
            // The affected row count is ignored, so deleting a plan that has no parameters is not
            // an error.
            statement.executeUpdate();
        } catch (Exception e) {
            logger.error("删除方案中任务自定义参数失败", e);
            // The failure is wrapped unchecked, so the caller stops before running its later steps
            // on the same connection.
            throw new RuntimeException(e);
        }
        finally {
            DbFun.closeStatementFinal(statement);
        }
    }
}
