/*
 * Generates select and count SQL over the V_S_MG_CLS_MD view and resolves table and column names
 * for a DBNameResolver. getQueryConditionSql and getQueryConditionCountSql both pass their
 * statement head to setWhereSql. That method adds a WHERE clause from the given column names, then
 * the inherited extra condition and order by, and nulls both afterwards.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class CloseModelSqlBuilder extends MQBaseSQLBuilder {
	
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
	
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(CloseModelTableName.tableInfo);
	}
	
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// CloseModelColumnName.valueOf needs the exact constant name, such as id or c_DV_CODE. Any
		// other spelling throws IllegalArgumentException.
		return dbNameResolver.getColumnName(CloseModelColumnName.valueOf(name));
	}
	
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select A.* From V_S_MG_CLS_MD A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}
	
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// The count uses the same WHERE builder, so its placeholders line up with a select built
		// from the same list.
		sqlBuff.append("Select Count(1) From V_S_MG_CLS_MD A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}
	
	/**
	 * Only N_ORDER is compared with =, and the six text columns use LIKE, so any wildcard must be
	 * in the bound value. A null list throws NullPointerException in the loop, and a duplicate
	 * name adds its fragment twice. An empty list yields no Where unless an extra condition is
	 * set.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
            if(fieldedName.equalsIgnoreCase("C_IDEN")){
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_DV_CODE")){
                valueFieldbuf.append(" A.C_DV_CODE LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_DV_NAME")){
                valueFieldbuf.append(" A.C_DV_NAME LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_DV_TYPE")){
                valueFieldbuf.append(" A.C_DV_TYPE LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_DESC")){
                valueFieldbuf.append(" A.C_DESC LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("N_ORDER")){
                valueFieldbuf.append(" A.N_ORDER = ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_DV_STATE")){
                valueFieldbuf.append(" A.C_DV_STATE LIKE ? AND ");
            }
		}

		if(valueFieldbuf.length()>0){
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if(!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())){
				sqlBuff.append(" AND ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		} else if(!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())){
			sqlBuff.append(" Where ");
			sqlBuff.append(this.getExtendQueryCondition());
		}
		this.setExtendQueryCondition(null);
		
		if(!StringUtil.IsNullOrEmptyT(this.getOrderBy())){
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		// Order by is also one-shot: it is nulled whether or not it was used.
		this.setOrderBy(null);
	}
}
