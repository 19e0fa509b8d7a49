/*
 * Reads and writes the run history of data migration plans and their tasks, and reads stored task
 * parameter values. Each method opens its own connection with loadNewConnection, binds arguments
 * to SQL that mostly comes from the DataMigrationPlanHisSqlBuilder held in dmHisSqlBuilder, and
 * closes the result set, statement and connection in finally. Most methods log failures and return
 * a default, such as "fail", null or an empty list. queryByConditionPage,
 * isManualSchedulerCompleted and both parameter queries instead wrap the error in a
 * DataAccessException. Rows are turned into DataMigrationPlanHis beans either by ResultSetTools or
 * by hand, and the hand-built ones get tree codes and display status labels.
 */
package com.brabelor.fast.db.migration.schedule.dao;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlanHis;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlanStatusWrapper;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.DaoAssistance;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.JsonUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataMigrationPlanHisDao extends GeneralDao {

  /**
   * Typed view of the builder given to the constructor, so the history-specific build methods can
   * be called without casting at each use.
   */
  DataMigrationPlanHisSqlBuilder dmHisSqlBuilder = null;


  public DataMigrationPlanHisDao(DbPool pool, SQLBuilder sqlBuilder) {
    super(pool, sqlBuilder);
    // The cast throws ClassCastException at construction if any other SQLBuilder is passed, so
    // this DAO must always be paired with a DataMigrationPlanHisSqlBuilder.
    dmHisSqlBuilder = (DataMigrationPlanHisSqlBuilder) sqlBuilder;
  }


  /**
   * 
   * @Description: 更新数据库方案调度日志信息
   * @param dataManipulationPlanHis
   * @return
   */
  public String updatePlanScheduleHis(DataMigrationPlanHis dataManipulationPlanHis) {
    // Reports the outcome as the string "success" or "fail" rather than throwing, so callers must
    // check the returned text.
    String result = "success";
    Connection conn = null;
    PreparedStatement statement = null;
    try {
      conn = loadNewConnection();
      String sql = dmHisSqlBuilder.buildUpdatePlanScheduleHis();
      statement = conn.prepareStatement(sql);
      // Placeholder order must match the builder's UPDATE: end time, status, result, summary, then
      // plan code and execute id in the key. A null end time throws here, is caught below, and the
      // method returns "fail".
      statement.setTimestamp(1, new Timestamp(dataManipulationPlanHis.getD_END_TIME().getTime()));
      statement.setString(2, dataManipulationPlanHis.getC_STATUS());
      statement.setString(3, dataManipulationPlanHis.getC_RESULT());
      statement.setString(4, dataManipulationPlanHis.getC_SUMMARIZE());
      statement.setString(5, dataManipulationPlanHis.getC_DM_PLAN_CODE());
      statement.setString(6, dataManipulationPlanHis.getC_EXECUTE_ID());
      statement.executeUpdate();
    } catch (Exception e) {
      logger.error("更新方案调度历史信息失败", e);
      result = "fail";
    } finally {
      DbFun.closeStatementFinal(statement);
      DbFun.releaseConnection(conn);
    }
    return result;
  }

  /**
   * 
   * @Description: 根据方案编号和执行编号更新数据库方案任务日志信息
   * @param dataManipulationPlanHis
   * @return
   */
  public String updateTaskPlanScheduleHis(DataMigrationPlanHis dataManipulationPlanHis) {
    // Same binding order and outcome strings as updatePlanScheduleHis, but the row is keyed by
    // task code and execute id instead of plan code.
    String result = "success";
    Connection conn = null;
    PreparedStatement statement = null;
    try {
      conn = loadNewConnection();
      String sql = dmHisSqlBuilder.buildUpdateTaskPlanScheduleHis();
      statement = conn.prepareStatement(sql);
      statement.setTimestamp(1, new Timestamp(dataManipulationPlanHis.getD_END_TIME().getTime()));
      statement.setString(2, dataManipulationPlanHis.getC_STATUS());
      statement.setString(3, dataManipulationPlanHis.getC_RESULT());
      statement.setString(4, dataManipulationPlanHis.getC_SUMMARIZE());
      // Task code takes the slot used by the plan code in the plan-level update, so the SQL built
      // for this method must filter on the task column.
      statement.setString(5, dataManipulationPlanHis.getC_DM_TASK_CODE());
      statement.setString(6, dataManipulationPlanHis.getC_EXECUTE_ID());
      
      statement.executeUpdate();
    } catch (Exception e) {
      logger.error("更新方案调度历史信息失败", e);
      result = "fail";
    } finally {
      DbFun.closeStatementFinal(statement);
      DbFun.releaseConnection(conn);
    }
    return result;
  }

  /**
   * 
   * @Description: 根据执行编号获取最后一次任务执行状态
   * @param executeId
   * @param taskCode
   * @return
   */
  public DataMigrationPlanHis queryDataMigrationTaskByExecuteId(String executeId, String taskCode) {
    // Returns null both when no row matches and when the query fails, so callers cannot tell the
    // two apart.
    Connection conn = null;
    PreparedStatement statement = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    DataMigrationPlanHis planHis = null;
    try {
      conn = loadNewConnection();
      String sql = dmHisSqlBuilder.buildueryDataMigrationTaskByExecuteId();
      statement = conn.prepareStatement(sql);
      statement.setString(1, executeId);
      statement.setString(2, taskCode);
      rs = statement.executeQuery();
      // Every row overwrites planHis, so when several rows match, the last one the query returns
      // is kept.
      while (rs.next()) {
        rsTools = new ResultSetTools(dbNameResolver, dmHisSqlBuilder);
        planHis = (DataMigrationPlanHis) rsTools.ResultToBean(rs, DataMigrationPlanHis.class);
      }
    } catch (Exception e) {
      logger.error("查询任务调度历史信息失败", e);
    } finally {
      DbFun.closeResultSetFinal(rs);
      DbFun.closeStatementFinal(statement);
      DbFun.releaseConnection(conn);
    }
    return planHis;
  }


  /**
   * 
   * @Description: 给实例对象的属性赋值
   *
   * @param prop
   * @param baseBean
   * @param index
   * @param pstmt
   *
   * @return
   */
  public <T extends BaseBean> int setFieldsValue(PropertyDescriptor prop, T baseBean, int index,
      PreparedStatement pstmt) throws IllegalArgumentException, IllegalAccessException,
      InvocationTargetException, SQLException {


    // Reads the property through its getter. Null values bind nothing and leave index unchanged,
    // so the returned index is also the next free placeholder for the caller's following property.
    Object value = prop.getReadMethod().invoke(baseBean);
    if (value != null) {
      // A placeholder is bound and index advanced only when DaoAssistance accepts the property and
      // a column name resolves. A failed name lookup leaves columnName empty, and the property is
      // skipped.
      if (DaoAssistance.isAppendEffectDate(baseBean, prop.getName())) {
        String columnName = "";
        try {
          columnName = sqlbuilder.getColumnNameByProperty(dbNameResolver, prop.getName());
        } catch (Exception ex) {
          logger.error(ex.getMessage(), ex);
        }
        if (!"".equals(columnName)) {
          // Property names decide the binding: the D_ prefix marks date columns, N_ marks numeric
          // ones, and everything else is bound mostly as is.
          if (prop.getName().toUpperCase().startsWith("D_")) {

            if (java.sql.Date.class.equals(prop.getPropertyType())) {
              pstmt.setObject(index, value);
            } else if (java.util.Date.class.equals(prop.getPropertyType())) {
              // java.util.Date values become java.sql.Date, except D_START_TIME and D_END_TIME,
              // which are bound as Timestamp so their time of day is kept.
              if (!"D_START_TIME".equalsIgnoreCase(prop.getName())
                  && !"D_END_TIME".equalsIgnoreCase(prop.getName())) {
                pstmt.setObject(index, new java.sql.Date(((java.util.Date) value).getTime()));
              } else {
                pstmt.setTimestamp(index, new java.sql.Timestamp(((java.util.Date) value).getTime()));
              }

            } else if (java.sql.Timestamp.class.equals(prop.getPropertyType())) {
              pstmt.setObject(index, value);
            } else {
              // Any other D_ type is taken as text in yyyy-MM-dd form and parsed. For example
              // "2020-01-31" binds that day, and an empty string binds SQL NULL.
              if (!value.equals("")) {
                pstmt.setDate(index,
                    new java.sql.Date(DateUtil.stringtoDate(value.toString(), "yyyy-MM-dd").getTime()));
              } else {
                pstmt.setDate(index, null);
              }
            }
          } else if (prop.getName().toUpperCase().startsWith("N_")) {

            if (BigDecimal.class.isAssignableFrom(prop.getPropertyType())) {
              // BigDecimal is sent as plain text without trailing zeros. For example 12.500 binds
              // "12.5", and 1E+3 binds "1000" instead of scientific notation.
              pstmt.setObject(index, ((BigDecimal) value).stripTrailingZeros().toPlainString());
            } else {
              pstmt.setObject(index, value);
            }
          } else {

            // The exact-class test means subclasses such as Timestamp fail it and go to setObject
            // unchanged; only plain java.util.Date values are turned into java.sql.Date.
            if (value.getClass().equals(java.util.Date.class)) {
              pstmt.setObject(index, new java.sql.Date(((java.util.Date) value).getTime()));
            } else {
              pstmt.setObject(index, value);
            }
          }
          // Advances only after a successful bind, so skipped properties leave no gaps in
          // placeholder numbering.
          index++;

        }
      }
    }
    return index;
  }

  /**
   * 
   * @Description: 查询所有方案最后执行的状态
   * @return
   */
  public List<DataMigrationPlanStatusWrapper> getLastPlanExecuteHis(String dStart, String dEnd) {
    // Builds one wrapper per distinct plan code from history rows between dStart and dEnd, which
    // are bound as strings in the form the builder's SQL expects.
    Connection conn = null;
    PreparedStatement statement = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    List<DataMigrationPlanStatusWrapper> list = new ArrayList<>();
    try {
      conn = loadNewConnection();
      String sql = dmHisSqlBuilder.buildueryPlanHisSql();
      statement = conn.prepareStatement(sql);
      statement.setString(1, dStart);
      statement.setString(2, dEnd);
      rs = statement.executeQuery();
      //去除重复的方案节点
      Set<String> set = new HashSet<>();
      while (rs.next()) {
        DataMigrationPlanStatusWrapper wrapper = new DataMigrationPlanStatusWrapper();
        rsTools = new ResultSetTools(dbNameResolver, dmHisSqlBuilder);
        DataMigrationPlanHis planHis = (DataMigrationPlanHis) rsTools.ResultToBean(rs, DataMigrationPlanHis.class);
        String planCode = planHis.getC_DM_PLAN_CODE();
        // Set.add returns false for a plan code already seen, so only the first row returned for
        // each plan is kept. For example, rows for plans A, B, A yield two wrappers, and A's holds
        // its first row. The result therefore depends on the query's ordering.
        if(set.add(planCode))
        {
        	wrapper.setDataManipulationPlanHis(planHis);
        	list.add(wrapper);
        }
        
      }
    } catch (Exception e) {
      logger.error("查询任务调度历史信息失败", e);
    } finally {
      DbFun.closeResultSetFinal(rs);
      DbFun.closeStatementFinal(statement);
      DbFun.releaseConnection(conn);
    }


    return list;
  }

  /**
   * 
   * @Description: 根据执行编号查询所有任务最后执行的状态
   * @param executeId
   * @return
   */
  public List<DataMigrationPlanHis> getLastTaskExecuteHisStatus(String planCode, String executeId) {
	    // Returns every matching task history row for one plan run in query order, without
	    // removing duplicates. On failure it returns the rows read so far, which is empty if the
	    // query never ran.
	    Connection conn = null;
	    PreparedStatement statement = null;
	    ResultSet rs = null;
	    ResultSetTools rsTools = null;
	    List<DataMigrationPlanHis> list = new ArrayList<>();
	    try {
	      conn = loadNewConnection();
	      String sql = dmHisSqlBuilder.buildueryPlanTaskHisSql();
	      statement = conn.prepareStatement(sql);
	      statement.setString(1, planCode);
	      statement.setString(2, executeId);
	      rs = statement.executeQuery();
	      while (rs.next()) {
	        rsTools = new ResultSetTools(dbNameResolver, dmHisSqlBuilder);
	        DataMigrationPlanHis planHis = (DataMigrationPlanHis) rsTools.ResultToBean(rs, DataMigrationPlanHis.class);
	               
	          list.add(planHis);
	      }
	    } catch (Exception e) {
	      logger.error("查询任务调度历史信息失败", e);
	    } finally {
	      DbFun.closeResultSetFinal(rs);
	      DbFun.closeStatementFinal(statement);
	      DbFun.releaseConnection(conn);
	    }


	    return list;
	  }


  /**
   * 
   * @Description: 根据执行编号查询最后一次执行日志的输出内容
   * @param executeId
   * @return
   */
  public List<DataMigrationPlanHis> getLastPlanExecuteSummarizeContent(String executeId) {
    // Collects all history rows for the given execute id. On error the list holds whatever rows
    // were mapped before the failure.
    Connection conn = null;
    PreparedStatement statement = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    List<DataMigrationPlanHis> list = new ArrayList<>();
    try {
      conn = loadNewConnection();
      String sql = dmHisSqlBuilder.buildGetLastPlanExecuteSummarizeContent();
      statement = conn.prepareStatement(sql);
      statement.setString(1,executeId);
      rs = statement.executeQuery();
      while (rs.next()) {
        rsTools = new ResultSetTools(dbNameResolver, dmHisSqlBuilder);
        DataMigrationPlanHis planHis = (DataMigrationPlanHis) rsTools.ResultToBean(rs, DataMigrationPlanHis.class);
        list.add(planHis);
      }
    } catch (Exception e) {
      logger.error("查询任务调度历史信息失败", e);
    } finally {
      DbFun.closeResultSetFinal(rs);
      DbFun.closeStatementFinal(statement);
      DbFun.releaseConnection(conn);
    }


    return list;
  }

  /**
   * Lists history rows for several plans in a date range and builds them into parent/child tree
   * nodes with readable status labels. Errors are logged and an empty or partial list is returned.
   */
  public List<BasePojo> queryDataMigrationPlanHis(String planCodes, String startDate,
      String endDate) {
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement statement = null;
    List<BasePojo> list = new ArrayList<>();
    try {
      conn = loadNewConnection();

      String sql = dmHisSqlBuilder.buildQueryDataMigrationPlanHis();
      statement = conn.prepareStatement(sql);
      // planCodes is passed as one string and turned into a SQL array by OraDbTool, so the
      // builder's SQL must compare against an array-valued parameter instead of an IN list of
      // placeholders.
      statement.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(planCodes, conn));
      statement.setString(2, startDate);
      statement.setString(3, endDate);
      rs = statement.executeQuery();
      while (rs.next()) {
        DataMigrationPlanHis plan = new DataMigrationPlanHis();

        plan.setC_DM_PLAN_CODE(rs.getString("C_DM_PLAN_CODE"));
        String planCodeP = rs.getString("C_DM_PLAN_CODE_P");
        String taskCode = rs.getString("C_DM_TASK_CODE");
        String executeId = rs.getString("C_EXECUTE_ID");
        // A plan-level row has parent code "[root]". It becomes a node keyed by plan code plus
        // execute id, under a node keyed by the bare plan code. For example, plan P1 in run E9
        // gives child "P1E9" with parent "P1", and its task T3 gives child "P1_T3E9" with parent
        // "P1E9", so task rows hang under their run.
        if ("[root]".equals(planCodeP)) {
          plan.setC_CHILD_CODE(plan.getC_DM_PLAN_CODE()+executeId);
          plan.setC_PARENT_CODE(plan.getC_DM_PLAN_CODE());
        } else {
          plan.setC_CHILD_CODE(plan.getC_DM_PLAN_CODE() + "_" + taskCode+executeId);
          plan.setC_PARENT_CODE(plan.getC_DM_PLAN_CODE()+executeId);
        }
        plan.setC_DM_PLAN_CODE_P(rs.getString("C_DM_PLAN_CODE_P"));
        plan.setC_DM_PLAN_NAME(rs.getString("C_DM_PLAN_NAME"));
        plan.setC_DM_TASK_CODE(rs.getString("C_DM_TASK_CODE"));
        plan.setC_DM_TASK_NAME(rs.getString("C_DM_TASK_NAME"));
        plan.setD_START_TIME(rs.getTimestamp("D_START_TIME"));
        plan.setD_END_TIME(rs.getTimestamp("D_END_TIME"));
        plan.setC_EXECUTE_ID(executeId);
        plan.setC_SUMMARIZE(rs.getString("C_SUMMARIZE"));
        String staus = rs.getString("C_STATUS");
        String statusName = "";
        // Maps stored status codes, ignoring case, to Chinese display labels. A null or
        // unrecognized status ends up as an empty label, and the raw code is not kept on the bean.
        if ("COMPLETED".equalsIgnoreCase(staus)) {
          statusName = "完成";
        } else if ("SCHEDULING".equalsIgnoreCase(staus)) {
          statusName = "执行中";
        }
        else if ("SUCCESS".equalsIgnoreCase(staus)) {
            statusName = "成功";
          } else if ("FAIL".equalsIgnoreCase(staus)) {
            statusName = "失败";
          }else if ("WARN".equalsIgnoreCase(staus)) {
              statusName = "警告";
            }
        plan.setC_STATUS(statusName);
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

  @Override
  public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page,
      Class<?> clazz) {
    List<BasePojo> pojoList = new ArrayList<BasePojo>();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      List<String> paraNameList = getParaName(paraMap);
      conn = loadNewConnection();

      sql = sqlbuilder.getQueryConditionSql(paraNameList);

      // The state filter and the relation filter exclude each other: the relation SQL wins
      // whenever showState is marked as PLM, and paging is applied last so it wraps whichever
      // filter was chosen.
      if ((showState != null) && (showState.isShow()) && (!showState.getIsPlm())) {
        sql = buildStateSql(sql, sqlbuilder.getTableName(dbNameResolver));
      } else if ((showState != null) && (showState.getIsPlm())) {
        sql = buildRelaSql(sql, sqlbuilder.getTableName(dbNameResolver), showState);
      }

      sql = buildPagingSql(sql, page);

      pstmt = conn.prepareStatement(sql);

      // When SqlUtil reports a search-type entry, the last parameter name is removed before
      // binding, so it consumes no placeholder.
      if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
        paraNameList.remove(paraNameList.size() - 1);
      }

      if (sql.indexOf("?") > -1) {
        int index = 1;
        for (String valueFieldName : paraNameList) {
          // These three names are skipped without using a placeholder index, so the condition SQL
          // must hold no "?" for them; otherwise every later value would shift one slot.
          if (("N_CHECK_STATE".equals(valueFieldName)) || ("QUERY_SOURCE".equals(valueFieldName))
              || ("N_AUTHORG".equals(valueFieldName))) {
            continue;
          }
          // Names prefixed ARRAY_ carry a single string that OraDbTool turns into a SQL array,
          // matching how queryDataMigrationPlanHis binds plan codes.
          if (valueFieldName.startsWith("ARRAY_")) {
            pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(
                String.valueOf(paraMap.get(valueFieldName)), conn));
          } else {
            Object paraValue = paraMap.get(valueFieldName);
            // java.util.Date values are bound through setDate as java.sql.Date, and all other
            // values go to setObject for the driver to map.
            if (paraValue instanceof java.util.Date) {

              java.sql.Date dateValue = new java.sql.Date(((java.util.Date) paraValue).getTime());
              pstmt.setDate(index, dateValue);
            } else {
              pstmt.setObject(index, paraValue);
            }
          }
          index = index + 1;
        }
      }
      rs = pstmt.executeQuery();
      while (rs.next()) {
        DataMigrationPlanHis plan = new DataMigrationPlanHis();

        plan.setC_DM_PLAN_CODE(rs.getString("C_DM_PLAN_CODE"));
        String planCodeP = rs.getString("C_DM_PLAN_CODE_P");
        String taskCode = rs.getString("C_DM_TASK_CODE");
        String executeId = rs.getString("C_EXECUTE_ID");
        // Same tree-code and status mapping as in queryDataMigrationPlanHis; any change to one
        // copy should be made to the other so both views stay consistent.
        if ("[root]".equals(planCodeP)) {
          plan.setC_CHILD_CODE(plan.getC_DM_PLAN_CODE()+executeId);
          plan.setC_PARENT_CODE(plan.getC_DM_PLAN_CODE());
        } else {
          plan.setC_CHILD_CODE(plan.getC_DM_PLAN_CODE() + "_" + taskCode+executeId);
          plan.setC_PARENT_CODE(plan.getC_DM_PLAN_CODE()+executeId);
        }
        plan.setC_DM_PLAN_CODE_P(rs.getString("C_DM_PLAN_CODE_P"));
        plan.setC_DM_PLAN_NAME(rs.getString("C_DM_PLAN_NAME"));
        plan.setC_DM_TASK_CODE(rs.getString("C_DM_TASK_CODE"));
        plan.setC_DM_TASK_NAME(rs.getString("C_DM_TASK_NAME"));
        plan.setD_START_TIME(rs.getTimestamp("D_START_TIME"));
        plan.setD_END_TIME(rs.getTimestamp("D_END_TIME"));
        plan.setC_EXECUTE_ID(executeId);
        plan.setC_SUMMARIZE(rs.getString("C_SUMMARIZE"));
        String staus = rs.getString("C_STATUS");
        String statusName = "";
        if ("COMPLETED".equalsIgnoreCase(staus)) {
          statusName = "完成";
        } else if ("SCHEDULING".equalsIgnoreCase(staus)) {
          statusName = "执行中";
        }
        else if ("SUCCESS".equalsIgnoreCase(staus)) {
            statusName = "成功";
          } else if ("FAIL".equalsIgnoreCase(staus)) {
            statusName = "失败";
          }else if ("WARN".equalsIgnoreCase(staus)) {
              statusName = "警告";
            }
        plan.setC_STATUS(statusName);
        pojoList.add(plan);
      }
    } catch (Exception ex) {
      throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return pojoList;
  }


  /**
   * 
   * @Description: 根据执行编号查询方案是否执行完成
   * @param executeId
   * @return
   */
  public String isManualSchedulerCompleted(String executeId) {
    // Answers with the strings "true" or "false". Only the first matching history row is checked,
    // and a missing row gives "false".
    Connection conn = null;
    PreparedStatement st = null;
    ResultSet rs = null;
    String isComplete = "false";
    try {
      conn = loadNewConnection();
      String sql = "select t.C_STATUS from T_S_DM_SCHEME_HIS t where t.C_EXECUTE_ID = ?";
      st = conn.prepareStatement(sql);
      st.setString(1, executeId);
      rs = st.executeQuery();
      if (rs.next()) {
        String c_EXECUTE = rs.getString("C_STATUS");
        // Only COMPLETED, in any case, counts as finished. Statuses such as SUCCESS, FAIL or WARN,
        // which other methods also label, give "false" here.
        if ("COMPLETED".equalsIgnoreCase(c_EXECUTE)) {
          isComplete = "true";
        }
      }
    } catch (Exception ex) {
      throw new DataAccessException("根据执行ID查询调度是否完成失败：", ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(st);
      releaseConnection(conn);
    }
    return isComplete;
  }

  /**
   * 
   * @Description: 查询某个任务的所有参数和参数实例值
   * @param c_DM_PLAN_CODE
   * @param c_DM_TASK_CODE
   * @return
   */
  public Map<String, Object> queryAllDmTaskParamInst(String c_DM_PLAN_CODE, String c_DM_TASK_CODE) {
    // Returns an empty map when no parameter row exists for the plan and task. If several rows
    // match, only the first is parsed.
    Connection conn = null;
    PreparedStatement st = null;
    ResultSet rs = null;
    Map<String, Object> resultMap = new HashMap<>();
    try {
      conn = loadNewConnection();
      StringBuilder sqlBuffer = new StringBuilder();
      sqlBuffer.append("SELECT T2.C_DM_TASK_PARAM,T2.C_DM_PLAN_CODE FROM T_S_DM_TASK_PARAM T2 ");
      sqlBuffer.append("WHERE T2.C_DM_PLAN_CODE=?  AND T2.C_DM_TASK_CODE=?");
      String sql = sqlBuffer.toString();
      st = conn.prepareStatement(sql);
      st.setString(1, c_DM_PLAN_CODE);
      st.setString(2, c_DM_TASK_CODE);
      rs = st.executeQuery();
      if (rs.next()) {
        String taskParam = rs.getString("C_DM_TASK_PARAM");

        // The stored C_DM_TASK_PARAM text is parsed as JSON into a key-to-value map, replacing the
        // empty default map.
        resultMap = JsonUtil.toMap(taskParam, Object.class);
      }
    } catch (Exception ex) {
      throw new DataAccessException("查询任务参数实例信息失败：", ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(st);
      releaseConnection(conn);
    }
    return resultMap;
  }




  /**
   * 
   * @Description: 查询任务参数实例信息
   * @param c_DM_PLAN_CODE
   * @param c_DM_TASK_CODE
   * @return
   */
  public Map<String, String> queryDmTaskParamInst(String c_DM_PLAN_CODE, String c_DM_TASK_CODE) {
    // Joins task definitions with stored parameter values and returns a map from each parameter's
    // display name to its value as text. Keys with no matching description are left out.
    Connection conn = null;
    PreparedStatement st = null;
    ResultSet rs = null;
    Map<String, String> resultMap = new HashMap<>();
    try {
      conn = loadNewConnection();
      StringBuilder sqlBuffer = new StringBuilder();
      sqlBuffer
          .append("SELECT T1.C_TASK_ID,T2.C_DM_TASK_PARAM,T1.C_TASK_PARAMS,T2.C_DM_PLAN_CODE FROM T_S_DM_TASK_INFO T1, T_S_DM_TASK_PARAM T2 ");
      sqlBuffer
          .append("WHERE T1.C_TASK_ID  = T2.C_DM_TASK_CODE AND C_DM_PLAN_CODE=?  AND T2.C_DM_TASK_CODE=?");
      String sql = sqlBuffer.toString();
      st = conn.prepareStatement(sql);
      st.setString(1, c_DM_PLAN_CODE);
      st.setString(2, c_DM_TASK_CODE);
      rs = st.executeQuery();
      while (rs.next()) {
        String taskParam = rs.getString("C_DM_TASK_PARAM");
        String taskParmDesc = rs.getString("C_TASK_PARAMS");
        // C_DM_TASK_PARAM holds a JSON object of values by key, and C_TASK_PARAMS holds a JSON
        // list of descriptions, each with "key" and "name" entries, used to relabel those values.
        Map<String, Object> paramInst = JsonUtil.toMap(taskParam, Object.class);
        List<HashMap> paramDesc = JsonUtil.toList(taskParmDesc, HashMap.class);
        Iterator Iter = paramInst.keySet().iterator();

        while (Iter.hasNext()) {
          String paramKey = (String) Iter.next();

          // only the first description entry with a matching key is used
          for (Iterator<HashMap> iterator = paramDesc.iterator(); iterator.hasNext();) {
            HashMap map = iterator.next();
            if (map.get("key").equals(paramKey)) {
              // c_refer_date falls back to today's date as yyyy-MM-dd when its stored value is
              // null or empty. For example, an empty value gives the current day in that format.
              if (paramKey.equals("c_refer_date")) {
                Object obj = paramInst.get(paramKey);
                if (obj == null || StringUtil.IsNullOrEmpty((String) obj)) {
                  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                  paramInst.put(paramKey, format.format(new java.util.Date()));
                }
              }
              // Values go through String.valueOf, so a JSON null becomes the text "null". Because
              // the map is keyed by display name, a later row or key with the same name overwrites
              // an earlier one.
              resultMap.put(String.valueOf(map.get("name")), String.valueOf(paramInst.get(paramKey)));
              break;
            }
          }
        }
      }
    } catch (Exception ex) {
      throw new DataAccessException("查询任务参数实例信息失败：", ex);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(st);
      releaseConnection(conn);
    }
    return resultMap;
  }

}
