/*
 * Reads and updates dispatch history rows in T_S_WF_DISPATCH_HIS and job rows in T_T_JOB over
 * plain JDBC. Each method takes its own connection from the inherited loadNewConnection and
 * releases it in finally, so no connection or statement outlives a call. The query helpers build a
 * parameter map and hand it to either the inherited queryByCondition or getSubTask, whose SQL
 * comes from the DispatchHisSqlBuilder. The "latest" helpers then keep only the first returned row
 * per plan or per item key. The update methods stamp start or end times with the current clock,
 * and the cleanup methods delete old history and mark running jobs as failed.
 */
package com.brabelor.fast.task.schedulingscheme.dao;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.DaoAssistance;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.DateUtil;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 调度执行历史dao
 *
 */
public class DispatchHisDao extends GeneralDao {
    /**
     * The same builder object given to the superclass, kept under its concrete type so that
     * builder-specific SQL methods can be called. It supplies the SQL for getSubTask, the batched
     * state update and the end-time updates, and it resolves column names in setFieldsValue.
     */
    private DispatchHisSqlBuilder sqlbuilder;
    
    public DispatchHisDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast throws ClassCastException for any SQLBuilder that is not a
        // DispatchHisSqlBuilder, so this DAO can only be built with that builder.
        sqlbuilder = (DispatchHisSqlBuilder)sqlBuilder;
    }
    
    /**
     * Runs the builder's sub-task query for the keys in paraMap and maps each row to a
     * DispatchManagerHis. Names come from getParaName, the builder writes the SQL from that list,
     * and values are then bound in the same list order. The builder and the loop below must
     * therefore agree on which names produce a placeholder. Any failure is logged and rethrown as
     * DataAccessException.
     */
    public List<BasePojo> getSubTask (HashMap<String, Object> paraMap) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        
        try {
            connection = loadNewConnection();
            List<String> paraNameList = getParaName(paraMap);
            String sql = sqlbuilder.getSubTask(paraNameList);
            preparedStatement = connection.prepareStatement(sql);
            // When SqlUtil reports a search-type entry, the last name is dropped after the SQL has
            // been built, so it never receives a bind value.
            if (SqlUtil.isSearchTypeValueExists(paraNameList))
                paraNameList.remove(paraNameList.size() - 1);
            // Binding is skipped entirely when the SQL contains no placeholder.
            if (sql.indexOf("?") > -1) {
                // JDBC parameter positions start at 1, and this counter advances only for names
                // that are actually bound.
                int index = 1;
                Object paraValue = null;
                for (String valueFieldName : paraNameList) {
                    // These names take no position. Every later value therefore binds one slot
                    // earlier than its place in the name list.
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName) || "c_EXECUTE_OPER_CODE".equalsIgnoreCase(valueFieldName)
                            || "C_EXECUTE_OPER_CODE".equalsIgnoreCase(valueFieldName))
                        continue;
                    paraValue = paraMap.get(valueFieldName);
                    // Plan-code and execution-code lists are passed through OraDbTool's
                    // sqlOverLongCondition with the open connection instead of being bound as
                    // plain text. The value is cast to String, so any other type here throws
                    // ClassCastException.
                    if ("ExecCodes".equalsIgnoreCase(valueFieldName) || "ARRAY_PLAN_CODE".equalsIgnoreCase(valueFieldName)) {
                        preparedStatement.setObject(index, OraDbTool.newInstance().sqlOverLongCondition((String)paraValue, connection));
                    } else {
                        // Only an exact java.util.Date is converted and bound with setDate.
                        // Subclasses such as java.sql.Timestamp, and the date-range strings passed
                        // in by the query helpers below, go to setObject unchanged.
                        if (paraValue != null && java.util.Date.class == paraValue.getClass()) {
                            java.sql.Date dateValue = new java.sql.Date(((java.util.Date)paraValue).getTime());
                            preparedStatement.setDate(index, dateValue);
                            
                        } else
                            preparedStatement.setObject(index, paraValue);
                    }
                    // The index is advanced only after a value is bound, so skipped names leave no
                    // gap in the placeholder positions.
                    index++;
                }
            }
            rs = preparedStatement.executeQuery();
            // Maps column values onto bean properties through dbNameResolver and the builder's
            // column mapping. It is used by the inherited setResultSet.
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            while (rs.next()) {
                DispatchManagerHis t = setResultSet(rsTools, rs, DispatchManagerHis.class);
                
                // Builds composite keys from the mapped fields. For example, item "A01", execution
                // code "E9" and category "X" give C_CODE "A01_E9_X", and with plan "P1" C_CODE_P
                // becomes "P1_E9". A null part is concatenated as the text "null".
                t.setC_CODE(t.getC_ITEM_CODE() + "_" + t.getC_EXECUTE_OPER_CODE() + "_" + t.getC_Task_Category());
                t.setC_CODE_P(t.getC_PLAN_CODE() + "_" + t.getC_EXECUTE_OPER_CODE());

                // The category is read straight from the C_TASK_CATEGORY column after the keys
                // above are built. C_CODE therefore holds the value that setResultSet had put in
                // the property.
                t.setC_Task_Category(rs.getString("C_TASK_CATEGORY"));
                pojoList.add(t);
            }

        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return pojoList;
    }
    
    /**
     * 更新拆分子任务执行状态
     * @param subDataList
     */
    public void updateSubItemStateAndRemark(List<BasePojo> subDataList) {
        // Updates execute state and remarks for each listed sub-item in a single batch. Rows are
        // matched on execution code, plan code and item code.
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;

        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement(sqlbuilder.updateSubItemStateAndRemark());
            // Every element must be a DispatchManagerHis, or the cast throws and the error is
            // rethrown as DataAccessException. An empty list executes an empty batch.
            for (BasePojo basePojo : subDataList) {
                DispatchManagerHis dispatchManagerHis = (DispatchManagerHis) basePojo;
                // Parameters are bound in the order state, remarks, execution code, plan code,
                // item code. The builder's SQL must place its placeholders in that same order.
                preparedStatement.setString(1, dispatchManagerHis.getC_EXECUTE_STATE());
                preparedStatement.setString(2, dispatchManagerHis.getC_REMARKS());
                preparedStatement.setString(3, dispatchManagerHis.getC_EXECUTE_OPER_CODE());
                preparedStatement.setString(4, dispatchManagerHis.getC_PLAN_CODE());
                preparedStatement.setString(5, dispatchManagerHis.getC_ITEM_CODE());
                preparedStatement.addBatch();
            }
            // No explicit commit is issued, so the connection's current commit mode decides when
            // the changes persist.
            preparedStatement.executeBatch();
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
    }

    /**
     * 查找同一个方案在一定日期范围内最新的一个调度履历
     * @param planCode
     * @param dStart
     * @param dEnd
     * @return
     */
    public DispatchManagerHis queryLatestDispatchHis(String planCode, String dStart, String dEnd) {
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        paraMap.put("ARRAY_PLAN_CODE", planCode);
        paraMap.put("D_EXECUTE_DATE_BEGIN", dStart);
        paraMap.put("D_EXECUTE_DATE_END", dEnd);
        // The plan code goes under ARRAY_PLAN_CODE and the execution-date range is passed as
        // strings. The first row returned is taken as the latest, so the result depends on the
        // order queryByCondition returns. Returns null when nothing matches.
        List<BasePojo> list = queryByCondition(paraMap, DispatchManagerHis.class);
        if (list != null && !list.isEmpty()) {
            return (DispatchManagerHis) list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查找属于同一个方案，编号相同的一个子任务在一定日期范围内最新的一个调度履历
     * @param planCode
     * @param itemCode
     * @param dStart
     * @param dEnd
     * @return
     */
    public DispatchManagerHis queryLatestDispatchHisSubItem(String planCode, String itemCode, String dStart, String dEnd) {
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        paraMap.put("ARRAY_PLAN_CODE", planCode);
        paraMap.put("C_FUN_CODE", itemCode);

        paraMap.put("D_EXECUTE_DATE_BEGIN", dStart);
        paraMap.put("D_EXECUTE_DATE_END", dEnd);
        // Goes through getSubTask instead of queryByCondition, so the row also carries C_CODE,
        // C_CODE_P and the category from its column. The item code is filtered through the
        // C_FUN_CODE key.
        List<BasePojo> list = getSubTask(paraMap);
        if (list != null && !list.isEmpty()) {
            return (DispatchManagerHis) list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Stamps the current time as D_EXECUTE_DATE and records the executor on every history row that
     * matches the execution code, plan code and function code. There is no category filter, so
     * rows of all categories under that function are updated, and zero rows are updated when
     * nothing matches.
     */
    public void updateTaskStartTime(String planCode, String execOperCode, String funCode, String executorId) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        
        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement("update T_S_WF_DISPATCH_HIS set D_EXECUTE_DATE = ?," +
                    "C_EXECUTOR_ID = ? where C_EXECUTE_OPER_CODE=? and C_PLAN_CODE= ? and C_FUN_CODE=?");
            // A Timestamp keeps the time of day. Most java.util.Date values bound elsewhere in
            // this class are converted to java.sql.Date.
            preparedStatement.setTimestamp(1, new Timestamp(new Date().getTime()));
            preparedStatement.setString(2, executorId);
            preparedStatement.setString(3, execOperCode);
            preparedStatement.setString(4, planCode);
            preparedStatement.setString(5, funCode);
            preparedStatement.executeUpdate();

        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
    }

    /**
     * Same update as the executor variant of updateTaskStartTime, but limited to rows with the
     * given C_TASK_CATEGORY, bound as the sixth parameter.
     */
    public void updateCategoryTaskStartTime(String planCode, String execOperCode, String funCode, String executorId, String taskCategory) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        
        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement("update T_S_WF_DISPATCH_HIS set D_EXECUTE_DATE = ?,"
                    +"C_EXECUTOR_ID = ? where C_EXECUTE_OPER_CODE=? and C_PLAN_CODE= ? and C_FUN_CODE=? and C_TASK_CATEGORY=?");
            preparedStatement.setTimestamp(1, new Timestamp(new Date().getTime()));
            preparedStatement.setString(2, executorId);
            preparedStatement.setString(3, execOperCode);
            preparedStatement.setString(4, planCode);
            preparedStatement.setString(5, funCode);
            preparedStatement.setString(6, taskCategory);
            preparedStatement.executeUpdate();

        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
    }

    /**
     * The SQL comes from the builder and is bound as current time, execution code, plan code,
     * function code. The builder's placeholders must follow that order.
     */
    public void updateTaskEndTime(String planCode, String execOperCode, String funCode) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        
        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement(sqlbuilder.updateTaskEndTime());
            preparedStatement.setTimestamp(1, new Timestamp(new Date().getTime()));
            preparedStatement.setString(2, execOperCode);
            preparedStatement.setString(3, planCode);
            preparedStatement.setString(4, funCode);

            preparedStatement.executeUpdate();

        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
    }

    
    /**
     * Binds one bean property to the next placeholder and returns the next free index. A property
     * is bound only when its value is non-null, DaoAssistance.isAppendEffectDate accepts it, and
     * the builder maps it to a column. Otherwise the index comes back unchanged, so the caller's
     * SQL must also have left that property out. The binding type is chosen by the name prefix
     * (D_, N_ or other) and by the declared property type.
     */
    @Override
    protected <T extends BaseBean> int setFieldsValue(PropertyDescriptor prop, T baseBean, int index,
        PreparedStatement pstmt)
        throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SQLException {
        Object value = prop.getReadMethod().invoke(baseBean);
        if (value != null && DaoAssistance.isAppendEffectDate(baseBean, prop.getName())) {
            String columnName = "";
            try {
                // A failed lookup is only logged. columnName then stays empty and the property is
                // skipped below.
                columnName = sqlbuilder.getColumnNameByProperty(dbNameResolver, prop.getName());
            } catch (Exception ex) {
                logger.log(ex.getMessage(), ex);
            }
            if (!"".equalsIgnoreCase(columnName)) {
                if (prop.getName().toUpperCase().startsWith("D_")) {
                    if (java.sql.Date.class == prop.getPropertyType()) {
                        pstmt.setObject(index, value);
                    } else if (java.util.Date.class == prop.getPropertyType()) {
                        // D_EXECUTE_DATE keeps its time of day as a Timestamp. Other
                        // java.util.Date properties with the D_ prefix are bound as java.sql.Date.
                        if ("D_EXECUTE_DATE".equalsIgnoreCase(prop.getName())) {
                            pstmt.setTimestamp(index, new Timestamp(((java.util.Date)value).getTime()));
                        } else {
                            pstmt.setObject(index, new java.sql.Date(((java.util.Date)value).getTime()));
                        }
                    } else if (Timestamp.class == prop.getPropertyType()) {
                        pstmt.setObject(index, value);
                    } else {
                        // For any other declared type the value is cast to String and parsed with
                        // the pattern yyyy-MM-dd. An empty string binds a SQL NULL date, and a
                        // non-String value throws ClassCastException.
                        if(value==null||((String)value).equalsIgnoreCase("")) {
                            pstmt.setDate(index, null);
                        } else {
                            pstmt.setDate(index, new java.sql.Date(DateUtil.stringtoDate(value.toString(), "yyyy-MM-dd").getTime()));
                        }
                    }
                } else {
                    if (prop.getName().toUpperCase().startsWith("N_")) {
                        if (BigDecimal.class.isAssignableFrom(prop.getPropertyType())) {
                            // BigDecimal values are bound as plain strings with trailing zeros
                            // removed. For example, 12.500 becomes "12.5", and 100.00 becomes
                            // "100" because toPlainString expands the 1E+2 produced by
                            // stripTrailingZeros.
                            pstmt.setObject(index, ((BigDecimal)value).stripTrailingZeros().toPlainString());
                        } else {
                            pstmt.setObject(index, value);
                        }                    
                    } else {
                        // For properties without a D_ or N_ prefix, only an exact java.util.Date
                        // is converted to java.sql.Date. Everything else is passed through as is.
                        if (value.getClass() == java.util.Date.class) {
                            pstmt.setObject(index, new java.sql.Date(((java.util.Date)value).getTime()));
                        } else {
                            pstmt.setObject(index, value);
                        }
                    }
                }
                // The index is advanced only when a value was bound, which keeps later properties
                // aligned with their placeholders.
                index++;
            }
        }
        return index;
    }

    /**
     * Same as the four-argument overload except that C_EXECUTOR_ID is left unchanged. The same
     * three keys may match several rows, and each match gets the current time.
     */
    public void updateTaskStartTime(String planCode, String execOperCode, String funCode) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        
        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement("update T_S_WF_DISPATCH_HIS set D_EXECUTE_DATE = ? where " +
                                                            "C_EXECUTE_OPER_CODE=? and C_PLAN_CODE= ? and C_FUN_CODE=?");
            preparedStatement.setTimestamp(1, new Timestamp(new Date().getTime()));
            preparedStatement.setString(2, execOperCode);
            preparedStatement.setString(3, planCode);
            preparedStatement.setString(4, funCode);
            preparedStatement.executeUpdate();

        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
    }

    /**
     * 查找属于同一个方案，编号相同，任务分类相同的一个子任务在一定日期范围内最新的一个调度履历
     */
    public DispatchManagerHis queryLatestDispatchHisSubItemWithCategory(String planCode, String itemCode, String taskCategory, String dStart, String dEnd) {
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        paraMap.put("ARRAY_PLAN_CODE", planCode);
        paraMap.put("C_FUN_CODE", itemCode);
        paraMap.put("D_EXECUTE_DATE_BEGIN", dStart);
        paraMap.put("D_EXECUTE_DATE_END", dEnd);
        paraMap.put("C_TASK_CATEGORY",taskCategory);
        // C_TASK_CATEGORY is added to the map so the builder's SQL can filter on it, and the item
        // code goes under C_FUN_CODE. The first matching row is returned, or null when nothing
        // matches.
        List<BasePojo> list = getSubTask(paraMap);
        if (list != null && !list.isEmpty()) {
            return (DispatchManagerHis) list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查找同一个方案在一定日期范围内最新的调度履历，一个方案只留一份记录
     */
    public List<DispatchManagerHis> queryLatestDispatchHisList(String arrPlanCode, String dStart, String dEnd) {
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        paraMap.put("ARRAY_PLAN_CODE", arrPlanCode);
        paraMap.put("D_EXECUTE_DATE_BEGIN", dStart);
        paraMap.put("D_EXECUTE_DATE_END", dEnd);
        // Keeps the first row per plan code, in the order queryByCondition returns them. A null
        // plan code also counts as a key, so only the first row with a null code is kept.
        List<BasePojo> list = queryByCondition(paraMap, DispatchManagerHis.class);
        List<DispatchManagerHis> resultList = new ArrayList<DispatchManagerHis>();
        List<String> codeList = new ArrayList<String>();
        String planCdoe;
        if (list != null && !list.isEmpty()) {
            for (BasePojo basePojo : list) {
                DispatchManagerHis tmp = (DispatchManagerHis) basePojo;
                planCdoe = tmp.getC_PLAN_CODE();
                if (!codeList.contains(planCdoe)) {
                    resultList.add(tmp);
                    codeList.add(planCdoe);
                }
            }
        }
        return resultList;
    }

    /**
     * 查找属于同一个方案，编号相同的一个子任务在一定日期范围内最新的一个调度履历，一个子任务，只留一份记录
     */
    public List<DispatchManagerHis> queryLatestDispatchHisSubItem(String planCode, String dStart, String dEnd) {
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        paraMap.put("ARRAY_PLAN_CODE", planCode);
        paraMap.put("D_EXECUTE_DATE_BEGIN", dStart);
        paraMap.put("D_EXECUTE_DATE_END", dEnd);
        // Sub-task rows for the plan in the execution-date range, with keys and category filled in
        // by getSubTask.
        List<BasePojo> list = getSubTask(paraMap);
        List<DispatchManagerHis> resultList = new ArrayList<DispatchManagerHis>();
        List<String> tempList = new ArrayList<String>();
        String itemCode;
        String uniqueKey;
        String taskCategory;
        boolean hasCategory = false;
        if (list != null && !list.isEmpty()) {
            for (BasePojo his : list) {
                DispatchManagerHis obj = (DispatchManagerHis)his;
                itemCode = obj.getC_ITEM_CODE();
                taskCategory = obj.getC_Task_Category();
                // The key is the item code alone, or the item code plus "_" and the category when
                // one is present. For example, item A with categories X and Y gives keys A_X and
                // A_Y, so both rows stay. An uncategorised row of A gets key A and is kept
                // separately from them.
                uniqueKey=itemCode;
                //分类存在，uniquekey
                if(!StringUtil.IsNullOrEmptyT(taskCategory)){
                    hasCategory=true;
                    uniqueKey=itemCode + "_"+taskCategory;
                }
                if (!tempList.contains(uniqueKey)) {
                    tempList.add(uniqueKey);
                    resultList.add(obj);
                }
            }
        }
        return resultList;
    }

    /**
     * 查找属于同一个方案，编号相同的一个子任务在一定日期范围内最新的一个调度履历，一个子任务，只留一份记录
     */
    public List<DispatchManagerHis> queryLatestDispatchHisSubItemByBizDate(String planCode, String dStart, String dEnd) {
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        paraMap.put("ARRAY_PLAN_CODE", planCode);
        // Filters on the business start and end time keys instead of the execution-date range.
        // Deduplication then works as in queryLatestDispatchHisSubItem, keeping the first row per
        // item or item plus category.
        paraMap.put("D_BIZ_START_TIME", dStart);
        paraMap.put("D_BIZ_END_TIME", dEnd);
        List<BasePojo> list = getSubTask(paraMap);
        List<DispatchManagerHis> resultList = new ArrayList<DispatchManagerHis>();
        List<String> tempList = new ArrayList<String>();
        String itemCode;
        String uniqueKey;
        String taskCategory;
        boolean hasCategory = false;
        if (list != null && !list.isEmpty()) {
            for (BasePojo his : list) {
                DispatchManagerHis obj = (DispatchManagerHis)his;
                itemCode = obj.getC_ITEM_CODE();
                taskCategory = obj.getC_Task_Category();
                uniqueKey=itemCode;
                //分类存在，uniquekey
                if(!StringUtil.IsNullOrEmptyT(taskCategory)){
                    hasCategory=true;
                    uniqueKey=itemCode + "_"+taskCategory;
                }
                if (!tempList.contains(uniqueKey)) {
                    tempList.add(uniqueKey);
                    resultList.add(obj);
                }
            }
        }
        return resultList;
    }

    /**
     * 查找同一个方案在一定日期范围内最新的调度履历，一个方案只留一份记录
     */
    public List<DispatchManagerHis> queryLatestDispatchHisListByBizDate(String arrPlanCode, String dStart, String dEnd) {
        HashMap<String,Object> paraMap = new HashMap<String,Object>();
        paraMap.put("ARRAY_PLAN_CODE", arrPlanCode);
        paraMap.put("D_BIZ_START_TIME", dStart);
        paraMap.put("D_BIZ_END_TIME", dEnd);
        // Filters on business start and end times. As in queryLatestDispatchHisList, only the
        // first row per plan code is kept.
        List<BasePojo> list = queryByCondition(paraMap, DispatchManagerHis.class);
        List<DispatchManagerHis> resultList = new ArrayList<DispatchManagerHis>();
        List<String> codeList = new ArrayList<String>();
        String planCdoe;
        if (list != null && !list.isEmpty()) {
            for (BasePojo basePojo : list) {
                DispatchManagerHis tmp = (DispatchManagerHis) basePojo;
                planCdoe = tmp.getC_PLAN_CODE();
                if (!codeList.contains(planCdoe)) {
                    resultList.add(tmp);
                    codeList.add(planCdoe);
                }
            }
        }
        return resultList;
    }


    /**
     * The builder's SQL is bound as current time, execution code, plan code, function code,
     * category. Its placeholders must follow that order.
     */
    public void updateCategoryTaskEndTime(String planCode, String execOperCode, String funCode, String taskCategory) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;

        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement(sqlbuilder.updateCategoryTaskEndTime());
            preparedStatement.setTimestamp(1, new Timestamp(new Date().getTime()));
            preparedStatement.setString(2, execOperCode);
            preparedStatement.setString(3, planCode);
            preparedStatement.setString(4, funCode);
            preparedStatement.setString(5, taskCategory);

            preparedStatement.executeUpdate();

        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
    }

    /**
     * Deletes every history row whose D_EXECUTE_DATE falls before earliestDate, in one explicit
     * transaction. Errors, including a null argument, are only logged. The method returns normally
     * in either case.
     */
    public void cleanDispatchHis(java.util.Date earliestDate) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        try {
            connection = loadNewConnection();
            connection.setAutoCommit(false);
            preparedStatement = connection.prepareStatement(" DELETE FROM T_S_WF_DISPATCH_HIS T WHERE  T.D_EXECUTE_DATE < ? ");
            // Bound as java.sql.Date, so the cutoff is compared as a date value rather than the
            // Timestamp used by the start-time updates.
            preparedStatement.setDate(1, new java.sql.Date(earliestDate.getTime()));
            
            preparedStatement.execute();
            connection.commit();
            // Auto-commit is switched back on after the commit, before the connection is released.
            connection.setAutoCommit(true);
        } catch (Exception ex) {
            logger.error("清理调度历史T_S_WF_DISPATCH_HIS数据表失效" + ex.getMessage());
        } finally {
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
    }

    /**
     * Marks each job still flagged 'EXECUTEING' and lacking an end time as failed, writing a
     * summary remark per execution code. The select returns literal '0' counts, so every remark
     * gets the same zero-count text. All updates go in one batch and one commit, and errors are
     * only logged.
     */
    public void cleanJobDescState() {
        Connection connection=null;
        PreparedStatement preparedStatement=null;
        PreparedStatement updateStatement=null;
        ResultSet resultSet=null;
        try {
            StringBuilder sb=new StringBuilder();
            sb.append("select distinct t1.C_EXECUTE_OPER_CODE, '0' as SUCCESS, '0' as FAIL, '0' as WARN FROM T_T_JOB T1 where t1.C_EXECUTE = 'EXECUTEING'");
            String sql=sb.toString();
            connection=loadNewConnection();
            preparedStatement=connection.prepareStatement(sql);
            // Auto-commit is turned off before the select, so the select and the batch update
            // share one transaction that the commit below ends.
            connection.setAutoCommit(false);
            resultSet=preparedStatement.executeQuery();
            HashMap<String,String> map=new HashMap<String,String>();
            while (resultSet.next()) {
                String execId=resultSet.getString("C_EXECUTE_OPER_CODE");
                String successCount= resultSet.getString("SUCCESS");
                String failCount=resultSet.getString("FAIL");
                String warnCount=resultSet.getString("WARN");
                // With the three '0' columns, each remark reads 成功(0)失败(0)警告(0). The map is keyed
                // by execution code, so each code gets one remark.
                String result="成功("+successCount+")失败("+failCount+")警告("+warnCount+")";
                map.put(execId, result);
            }
            // When no job is running, no update is prepared and no commit is issued.
            if (!map.isEmpty()) {
                // The update also requires C_END_TIME to be null, so jobs that have ended keep
                // their state even when they share an execution code.
                String sql2=" update T_T_job t set t.c_execute = 'Fail', t.c_result='RESULT_FAILED',t.c_remarks=? where t.c_execute_oper_code=? AND t.C_END_TIME is null";
                updateStatement=connection.prepareStatement(sql2);
                Set<Map.Entry<String, String>> entrySet=map.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    // Null or empty execution codes are skipped rather than matched.
                    if (StringUtil.IsNullOrEmptyT(entry.getKey())) {
                        continue;
                    }
                    updateStatement.setString(1, entry.getValue());
                    updateStatement.setString(2, entry.getKey());
                    updateStatement.addBatch();
                }
                updateStatement.executeBatch();
                connection.commit();
                connection.setAutoCommit(true);
            }
        } catch (Exception ex) {
            logger.error("清理调度状态数据表失效" + ex.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
            closeStatementFinal(updateStatement);
            releaseConnection(connection);
        } 
    }

    /**
     * Returns one "code,start,end" string per row. The job row is listed under the fixed code
     * 'dispatchExecute', and root history rows (C_ITEM_CODE_P '[root]') are listed under their
     * function code with times formatted to seconds. UNION removes exact duplicate rows, and a
     * null time prints as "null", for example "dispatchExecute,<start>,null".
     */
    public List<String> queryTaskStarAndEndTime (String executeId) {
        List<String> list=new ArrayList<String>();
        Connection connection=null;
        PreparedStatement preparedStatement=null;
        ResultSet resultSet=null;
        try {
            String sql="select 'dispatchExecute' as C_FUN_CODE, c_start_time,c_end_TIME  from T_T_job where C_EXECUTE_OPER_CODE = ? union select c_fun_code, to_char(d_execute_date,'yyyy-mm-dd HH24:mi:ss') as c_start_time,to_char(d_endtime,'yyyy-mm-dd HH24:mi:ss') as c_end_TIME from t_s_Wf_Dispatch_his t3 where C_EXECUTE_OPER_CODE = ? and c_ITEM_CODE_P='[root]'";
            connection=loadNewConnection();
            preparedStatement=connection.prepareStatement(sql);
            // The same execution id is bound to both halves of the UNION.
            preparedStatement.setString(1, executeId);
            preparedStatement.setString(2, executeId);
            resultSet=preparedStatement.executeQuery();
            while(resultSet.next()) {
                String c_FUN_CODE=resultSet.getString("C_FUN_CODE");
                String c_start_time=resultSet.getString("c_start_time");
                String c_end_TIME=resultSet.getString("c_end_TIME");
                String sb=c_FUN_CODE+","+c_start_time+","+c_end_TIME;
                list.add(sb);
            }
        } catch (Exception ex) {
            logger.error("清理调度状态数据表失效" + ex.getMessage());
            // On error the caller gets a DataAccessException instead of the rows collected so far.
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return list;
    }

    /**
     * 检查任务是否已执行完成
     * 即，判断该任务根节点调度历史的D_ENDTIME字段是否有值
     */
    public String taskCompleted(String execOperCode, String taskItemCode, String taskCategory) {
        // Returns the string "true" when a root history row for the execution code and function
        // code has a non-null D_ENDTIME, and "false" otherwise. The category condition and its
        // third parameter are both added only for a non-empty category, so the placeholder count
        // and the bindings stay matched. Without a category, a finished root row of any category
        // counts.
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        String completed = "false";
        try {
            connection = loadNewConnection();
            StringBuilder sb = new StringBuilder();
            // 公共查询语句
            sb.append("SELECT C_IDEN FROM T_S_WF_DISPATCH_HIS WHERE C_ITEM_CODE_P='[root]' AND C_EXECUTE_OPER_CODE= ? AND C_FUN_CODE = ? AND D_ENDTIME IS NOT NULL");
            // 有任务分类，则增加以下条件
            if (!StringUtil.IsNullOrEmptyT(taskCategory)) {
                sb.append(" AND C_TASK_CATEGORY = ? ");
            }
            preparedStatement = connection.prepareStatement(sb.toString());
            // 设置查询参数值
            preparedStatement.setString(1, execOperCode);
            preparedStatement.setString(2, taskItemCode);
            if (!StringUtil.IsNullOrEmptyT(taskCategory)) {
                preparedStatement.setString(3, taskCategory);
            }
            rs = preparedStatement.executeQuery();
            // 查询完成，返回结果
            if (rs.next()) {
                completed = "true";
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return completed;
    }
}
