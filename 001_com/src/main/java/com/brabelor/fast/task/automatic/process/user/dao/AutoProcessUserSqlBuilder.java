/*
 * Builds the SQL text for the process-user DAO, taking table and column names from the two name
 * enums. The generic statements join the fixed table name with column names from the
 * DBNameResolver. The permission-table statements and the no-version statement are fixed strings
 * that name their tables directly.
 */
package com.brabelor.fast.task.automatic.process.user.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 流程用户数据sql语句
 * 
 *
 */
public class AutoProcessUserSqlBuilder implements SQLBuilder {
  /**
   * 获取sql语句中的列名
   * 
   * @param dbNameResolver
   * @return
   */
  private String getAutoProcessUserSelectSql(DBNameResolver dbNameResolver) {
    // Produces the column list in the order id, process code, view user code; buildInsertSql's
    // placeholders and buildSelectSql both depend on this order.
    StringBuilder sqlBuilder = new StringBuilder();
    sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessUserColumnName.id)).append(",");
    sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessUserColumnName.processCode))
        .append(",");
    sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessUserColumnName.viewUserCode));
    return sqlBuilder.toString();
  }

  /**
   * 流程用户数据插入语句
   * 
   * @param dbNameResolver
   * @return
   */
  public String buildInsertSql(DBNameResolver dbNameResolver) {
    StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
    sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
    // Each placeholder binds to the column at the same position in the list, so placeholder 1 is
    // the id column.
    sqlBuilder.append(getAutoProcessUserSelectSql(dbNameResolver)).append(") VALUES(?,?,?)");
    return sqlBuilder.toString();
  }
  
  
  /**
   * 更新流程用户语句
   * @param dbNameResolver
   * @return
   */
  public String buildUpdateSql(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 根据流程码删除流程用户数据语句
   * 
   * @param dbNameResolver
   * @return
   */
  public String buildDeleteSql(DBNameResolver dbNameResolver) {
    StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
    sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
    // The statement has a single placeholder, the process code, compared with equality against the
    // resolved process-code column.
    sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessUserColumnName.processCode))
        .append("=?");
    return sqlBuilder.toString();
  }

  /**
   * 查询流程用户数据语句
   * 
   * @param dbNameResolver
   * @return
   */
  public String buildSelectSql(DBNameResolver dbNameResolver) {
    StringBuilder sqlBuilder = new StringBuilder("SELECT ");
    // No WHERE clause is added here; buildSelectByProcessCodeSql appends one.
    sqlBuilder.append(getAutoProcessUserSelectSql(dbNameResolver)).append(" FROM ")
        .append(getTableName(dbNameResolver));
    return sqlBuilder.toString();
  }

  /**
   * 根据NoVersion列删除流程用户数据
   * 
   * @param dbNameResolver
   * @return
   */

  public String buildSelectSqlNoVersion(DBNameResolver dbNameResolver) {
    // Despite the name, this returns a DELETE that removes process-user rows whose process code
    // matches a process row with the given no-version code, bound as the only placeholder; the
    // resolver is not used.
    return " delete from T_T_AUTO_PROCESS_USER a where exists  (select 1 from T_T_AUTO_PROCESS b "
        + "where b.C_PROCESS_CODE=a.C_PROCESS_CODE AND b.C_PROCESS_CODE_NOVERSION= ? )";
  }

  /**
   * 根据流程码查询流程用户语句
   * 
   * @param dbNameResolver
   * @return
   */
  public String buildSelectByProcessCodeSql(DBNameResolver dbNameResolver) {
    StringBuilder sb = new StringBuilder();
    sb.append(buildSelectSql(dbNameResolver));
    sb.append(" where ");
    // The column name here is the enum's own value, not one from the resolver as in the select
    // list.
    sb.append(AutoProcessUserColumnName.processCode.toString());
    sb.append("= ? ");
    return sb.toString();
  }

  /**
   * 获取流程用户表名
   * 
   * @param dbNameResolver
   * @return
   */
  public String getTableName(DBNameResolver dbNameResolver) {
    // The resolver is ignored; the table name is always the enum constant's value.
    return AutoProcessUserTable.AutoProcessUser.toString();
  }

  /**
   * 根据字段名获取列名
   * 
   * @param dbNameResolver 数据名称解析器
   * @param beanName 字段名
   * @return
   */
  public String getColumnNameByProperty(DBNameResolver dbNameResolver, String beanName) {
    return null;
  }

  /**
   * 获取回收表名
   * 
   * @param dbNameResolver
   * @return
   */
  public String getRecycleTableName(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 获取日志序列名
   * 
   * @param dbNameResolver
   * @return
   */
  public String getLogSequenceName(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 获取查询条件sql
   * @param paraNameList 查询条件列名称列表
   * @throws Exception
   */
  public String getQueryConditionSql(List<String> paraNameList) throws Exception {
    return null;
  }

  /**
   * 获取查询条件sql,返回总条数
   * @param paraNameList 查询条件列名称列表
   * @throws Exception
   */
  public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
    return null;
  }

  /**
   * 插入流程权限表的sql
   * 
   * @param dbNameResolver
   * @return
   */
  public String buildInserAutoProcessRighttSql(DBNameResolver dbNameResolver) {
    return "  INSERT INTO T_T_AUTO_PROCESS_USER_RIGHT(C_IDEN,C_PROCESS_CODE,C_RIGHT_TYPE"
        + ",C_DATA_TYPE,C_DATA_VALUE,C_DATA_DISPLAY)"
        + " VALUES(SEQU_T_AUTO_PROCESS_USER_RIGHT.NEXTVAL,?,?,?,?,?)";
  }

  /**
   * 删除流程权限表的sql
   * 
   * @return
   */
  public String buildDeleteAutoProcessRightSql() {
    // Matches rows by process code only, so all right types for that process are deleted together.
    return " DELETE FROM T_T_AUTO_PROCESS_USER_RIGHT WHERE C_PROCESS_CODE = ? ";
  }

  /**
   * 插入流程权限表的sql
   * 
   * @return
   */
  public String buildInsertAutoProcessRightSql() {
    // The id comes from the sequence's NEXTVAL, leaving five placeholders in the order process
    // code, right type, data type, data value, data display.
    return " INSERT INTO T_T_AUTO_PROCESS_USER_RIGHT(C_IDEN,C_PROCESS_CODE,C_RIGHT_TYPE"
        + ",C_DATA_TYPE,C_DATA_VALUE,C_DATA_DISPLAY)"
        + " VALUES(SEQU_T_AUTO_PROCESS_USER_RIGHT.NEXTVAL,?,?,?,?,?)";
  }
}
