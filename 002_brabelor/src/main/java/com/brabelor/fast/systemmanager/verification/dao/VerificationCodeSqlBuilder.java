/*
 * Supplies the SQL for the verification-code table. Of the SQLBuilder interface methods, only
 * getTableName returns a value; the others return null. Three extra methods return the fixed
 * statements that the DAO calls directly.
 */
package com.brabelor.fast.systemmanager.verification.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class VerificationCodeSqlBuilder implements SQLBuilder{

  @Override
  public String getTableName(DBNameResolver drs) {
    // Resolves the physical name through DBNameResolver from the enum constant; the statements
    // below use the literal name instead.
    return drs.getTableName(VerificationCodeTableName.verification_code);
  }

  @Override
  public String getColumnNameByProperty(DBNameResolver drs, String propertyes) {
    return null;
  }

  public String getLogSequenceName(DBNameResolver dnr) {
    return null;
  }

  public String getRecycleTableName(DBNameResolver drs) {
    return null;
  }

  public String buildSelectSql(DBNameResolver drs) {
    return null;
  }

  @Override
  public String buildDeleteSql(DBNameResolver drs) {
    return null;
  }

  public String buildInsertSql(DBNameResolver drs) {
    return null;
  }

  public String buildUpdateSql(DBNameResolver drs) {
    return null;
  }

  @Override
  public String getQueryConditionSql(List<String> conditions) throws Exception {
    return null;
  }

  @Override
  public String getQueryConditionCountSql(List<String> conditions) throws Exception {
    return null;
  }
  
  
  /**
   * Two placeholders, both bound to the same key: one for the outer filter and one for the
   * subquery that picks that key's latest N_TIME.
   */
  public String getQueryByKeySql(){
  	StringBuffer buf = new StringBuffer();
  	buf.append("SELECT C_VERIFI_CODE, N_TIME FROM T_S_VERIFICATION_CODE WHERE C_KEY=?");
  	buf.append(" AND N_TIME=(SELECT MAX(N_TIME) FROM T_S_VERIFICATION_CODE WHERE C_KEY = ?) ");
  	return buf.toString();
  }
  
  /**
   * A positional insert with no column list, so the table's columns must run id, key, code, time
   * for the DAO's three bindings to land correctly. The id comes from the sequence.
   */
  public String getInsertSql(){
  	StringBuffer buf = new StringBuffer();
  	buf.append("INSERT INTO T_S_VERIFICATION_CODE VALUES (SEQU_S_VERIFICATION_CODE.NEXTVAL,?,?,?) ");
  	return buf.toString();
  }
  
  public String getRemoveSql(){
  	StringBuffer buf = new StringBuffer();
  	buf.append("DELETE FROM T_S_VERIFICATION_CODE WHERE C_KEY = ?  ");
  	return buf.toString();
  }

}
