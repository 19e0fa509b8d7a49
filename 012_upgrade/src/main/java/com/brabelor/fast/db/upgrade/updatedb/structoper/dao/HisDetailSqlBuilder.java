/*
 * Builds the SQL strings used by HisDetailDao: an insert for failed-script detail rows, a
 * condition query, a duplicate-key query and a state update. All the SQLBuilder interface methods
 * return null, so only the four methods below produce SQL. Table and column names are written into
 * the text as given, and only row values become ? parameters.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;
import java.util.Map;

public class HisDetailSqlBuilder implements SQLBuilder{

  @Override
  public String buildInsertSql(DBNameResolver paramDBNameResolver)
  {
    return null;
  }

  @Override
  public String buildUpdateSql(DBNameResolver paramDBNameResolver)
  {
    return null;
  }

  @Override
  public String buildDeleteSql(DBNameResolver paramDBNameResolver)
  {
    return null;
  }

  @Override
  public String buildSelectSql(DBNameResolver paramDBNameResolver)
  {
    return null;
  }

  @Override
  public String getTableName(DBNameResolver paramDBNameResolver)
  {
    return null;
  }

  @Override
  public String getColumnNameByProperty(DBNameResolver paramDBNameResolver,
      String paramString)
  {
    return null;
  }

  @Override
  public String getRecycleTableName(DBNameResolver paramDBNameResolver)
  {
    return null;
  }

  @Override
  public String getLogSequenceName(DBNameResolver paramDBNameResolver)
  {
    return null;
  }

  @Override
  public String getQueryConditionSql(List<String> paramList) throws Exception
  {
    return null;
  }

  @Override
  public String getQueryConditionCountSql(List<String> paramList)
      throws Exception
  {
    return null;
  }
  
  /**
   * 保存脚本详情日志sql
   * @return
   */
  public String getRecordExcuteLogDetailSql(){
  	// C_IDEN comes from the SEQU_S_DB_UP_HIS_DETAIL sequence. The three placeholders take
  	// C_IDEN_RELA, C_TABLE_NAME and C_CONTENT in that order, which is the order HisDetailDao sets
  	// them.
  	StringBuffer bf = new StringBuffer();
  	bf.append(" INSERT INTO T_S_DB_UP_HIS_DETAIL (");
  	bf.append(" C_IDEN,C_IDEN_RELA,C_TABLE_NAME,C_CONTENT)");
  	bf.append(" VALUES(SEQU_S_DB_UP_HIS_DETAIL.NEXTVAL,?,?,?) ");
  	return bf.toString();
  }
  
  /**
   * Adds one "column = ?" per params key in keySet order, so the caller must bind values in that
   * same order. Each condition is followed by " and ", and the trailing one is passed to
   * delLastSplitMark as the mark to strip. Example: keys C_A and C_B on table T give roughly
   * select * from T where C_A = ? and C_B = ?.
   */
  public String queryTableDataByCondition(String tableName, Map<String,String> params){
  	StringBuffer buf = new StringBuffer();
  	buf.append(" select * from ");
  	buf.append(tableName);
  	buf.append(" where ");
  	for(String columnKey : params.keySet()){
   		buf.append(columnKey).append(" = ? ").append(" and ");
			}
  	StringUtil.delLastSplitMark(buf, " and ");
  	return buf.toString();
  }
  
  /**
   * Returns every row whose combination of indexColumns occurs more than once. Example:
   * indexColumns [C_A, C_B] give where (C_A,C_B) in (select C_A,C_B from T Group By C_A,C_B Having
   * Count(*) > 1). As a result, two rows sharing both C_A and C_B are both returned.
   */
  public String queryDistinctTableDataByIndexColumns(String tableName,List<String> indexColumns) throws Exception{
  	String columnStr = StringUtil.join(indexColumns, ",");
  	StringBuffer buf = new StringBuffer();
  	buf.append(" select * from ");
  	buf.append(tableName);
  	buf.append(" where (").append(columnStr).append(") ");
  	buf.append("in (select ").append(columnStr);
  	buf.append(" from ").append(tableName);
  	buf.append(" Group By ").append(columnStr);
  	buf.append(" Having Count(*) > 1) ");
  	return buf.toString();
  }
  
  /**
   * 更新stat表详情记录状态
   * @return
   */
  public String getUpdateRecordStateSql(){
  	// Only the row id is a parameter, and the new state value 1 is fixed in the text.
  	StringBuffer buf = new StringBuffer();
  	buf.append(" UPDATE T_S_DB_UP_STATE SET N_RECORD_STATE = 1 WHERE C_IDEN = ?");
  	return buf.toString();
  }

}
