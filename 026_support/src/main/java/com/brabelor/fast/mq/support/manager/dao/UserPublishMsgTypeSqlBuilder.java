/*
 * Produces list and count SQL over T_S_MG_USR_PUB_MT, the table of message types a publisher or
 * app may publish. Both queries take their filter and ordering from the private setWhereSql. Table
 * and column names for other uses are resolved through DBNameResolver with the matching enums.
 * Extended condition and order-by state lives on the builder instance and is set to null after
 * each build, so it must be set before every call that needs it.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 
 * 功能: 用户发布消息类型表 <br/>
 * 
 */
public class UserPublishMsgTypeSqlBuilder extends MQBaseSQLBuilder {

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(UserPublishMsgTypeTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		// The lookup is case-sensitive: c_MSG_TYPE_CODE resolves, while C_MSG_TYPE_CODE throws
		// IllegalArgumentException.
		return dbNameResolver.getColumnName(UserPublishMsgTypeColumnName.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select A.* From T_S_MG_USR_PUB_MT A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_USR_PUB_MT A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}

	private void setWhereSql(StringBuffer sqlBuff,List<String> paraNameList){
		StringBuffer valueFieldbuf = new StringBuffer();
		// Recognised names, in any case, are C_IDEN, C_PUBLISHER_CODE, C_MSG_TYPE_CODE and
		// C_APPCODE. An empty list, or one with no recognised name, goes to the else branch and
		// gives no Where unless an extended condition is set.
		for (String fieldedName : paraNameList) {
			if(fieldedName.equalsIgnoreCase("C_IDEN")){
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_PUBLISHER_CODE")){
				valueFieldbuf.append(" A.C_PUBLISHER_CODE LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE")){
				valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_APPCODE")){
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
			}
		}
		if(valueFieldbuf.length()>0){
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())){
				sqlBuff.append(" AND ");
				sqlBuff.append(getExtendQueryCondition());
			}
		}else{
			if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())){
				sqlBuff.append(" Where ");
				sqlBuff.append(getExtendQueryCondition());
			}
		}
		setExtendQueryCondition(null);
		// Order By is appended last, after any Where. The value is then cleared, so a later count
		// query built without setting it again has no ordering.
		if(!StringUtil.IsNullOrEmptyT(getOrderBy())){
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
