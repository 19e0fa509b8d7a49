/*
 * Supplies SQL and database names for the navigation DAO. Table, log sequence and column names are
 * resolved through the given DBNameResolver from the navigation table and column enums. The
 * condition query returns a fixed select of the whole table. The other build, count and recycle
 * methods return null.
 */
package com.brabelor.fast.task.task.navigation.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 导航表的SQL构造器
 */
public class TaskNavigationSqlBuilder implements SQLBuilder {

  /**
   * 删除时使用
   */
  @Override
  public String buildDeleteSql(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 插入时使用
   */
  @Override
  public String buildInsertSql(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 查询时使用
   */
  @Override
  public String buildSelectSql(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 更新时使用
   */
  @Override
  public String buildUpdateSql(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 根据属性名称获取相应的字段名称
   */
  public String getColumnNameByProperty(DBNameResolver dbNameResolver,
      String propertyName) {
    // valueOf requires propertyName to match an enum constant exactly, such as "c_USER_CODE" or
    // "id"; any other name throws IllegalArgumentException.
    return dbNameResolver.getColumnName(TaskNavigationColumnName.valueOf(propertyName));
  }

  /**
   * 获取对应数据库的序列
   */
  public String getLogSequenceName(DBNameResolver dbNameResolver) {
    return dbNameResolver.getLogSequenceName(TaskNavigationTableName.tableInfo);
  }

  /**
   * 获取条件查询记录数
   */
  public String getQueryConditionCountSql(List<String> paraNameList)
      throws Exception {
    return null;
  }

  /**
   * 获取条件查询的Sql
   */
  @Override
  public String getQueryConditionSql(List<String> paraNameList) throws Exception {
    // paraNameList is ignored: the select has no WHERE clause and no placeholders.
    StringBuffer buf = new StringBuffer();
    buf.append(" Select * from t_s_WF_navigation");
    return buf.toString();
  }

  /**
   * 获取对应数据库的回收表表名
   */
  public String getRecycleTableName(DBNameResolver dbNameResolver) {
    return null;
  }

  /**
   * 获取对应数据库的表名
   */
  @Override
  public String getTableName(DBNameResolver dbNameResolver) {
    return dbNameResolver.getTableName(TaskNavigationTableName.tableInfo);
  }

}
