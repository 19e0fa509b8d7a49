/*
 * Supplies names and SQL for the white name table. The table, column and log sequence names come
 * from the resolver through the two name enums. The query text is fixed strings over
 * T_S_WHITENAME, two of which WhiteNameDao runs directly.
 */
package com.brabelor.fast.systemmanager.system.whitename.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class WhiteNameSqlBuilder implements SQLBuilder {

	public String buildDeleteSql(DBNameResolver resolver) {
		return null;
	}

	public String buildInsertSql(DBNameResolver resolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver resolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver resolver) {
		return null;
	}

	/**
	 * property must equal a WhiteNameColumnName constant exactly, for example "id" resolves
	 * C_IDEN. Any other name makes valueOf throw IllegalArgumentException.
	 */
	public String getColumnNameByProperty(DBNameResolver resolver, String property) {
		return resolver.getColumnName(WhiteNameColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver resolver) {
		return null;
	}

	public String getTableName(DBNameResolver resolver) {
		return resolver.getTableName(WhiteNameTableName.whiteName);
	}

	/**
	 * paraList is ignored, so the count always covers every row with no filter.
	 */
	public String getQueryConditionCountSql(List<String> paraList) throws Exception {
		 StringBuffer buf = new StringBuffer() ;
		 buf.append("select count(*) from T_S_WHITENAME");
		 return buf.toString();
	}

	/**
	 * paraList is unused. Rows are sorted with the newest update first, and C_IDEN descending
	 * breaks ties between equal update times.
	 */
	public String getQueryConditionSql(List<String> paraList)
			throws Exception {
	  StringBuffer buf = new StringBuffer();
	  buf.append(" SELECT C_IP,C_SYS_ID,C_SYS_NAME,C_MAC,C_IDEN,C_UPDATE_BY,C_UPDATE_TIME ")
	  	.append(" FROM T_S_WHITENAME A ")
	  	.append(" ORDER BY A.C_UPDATE_TIME DESC, A.C_IDEN DESC ");      
      return buf.toString();
	}

	public String getLogSequenceName(DBNameResolver resolver) {
		return resolver.getLogSequenceName(WhiteNameTableName.whiteName);
	}
	
	/**
	 * Has three placeholders in the order IP, system id, MAC. A row must match all three to count.
	 */
	public String getValidateWhiteSql() {
		 StringBuffer buf = new StringBuffer();
		  buf.append(" SELECT C_IDEN ")
		  	.append(" FROM T_S_WHITENAME A ")
		  	.append(" WHERE C_IP = ? AND C_SYS_ID = ? AND C_MAC = ? ");      
	      return buf.toString();
	}

	/**
	 * Has no DISTINCT, so a system id stored on several rows is returned once per row.
	 */
	public String getAllAppCode() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT C_SYS_ID FROM T_S_WHITENAME ");
		return buf.toString();
	}

}
