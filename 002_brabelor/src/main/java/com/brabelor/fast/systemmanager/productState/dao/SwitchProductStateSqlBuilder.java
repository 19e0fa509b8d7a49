/*
 * Provides the hand-written SQL for T_S_PROD_FILTER. The generic build and query methods of
 * SQLBuilder return null here. The DAO uses getProdStateSql and getDelSql instead, while the
 * table, sequence and column lookups go through DBNameResolver with the two enums.
 */
package com.brabelor.fast.systemmanager.productState.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 切换产品状态sql管理类
 */
public class SwitchProductStateSqlBuilder  implements SQLBuilder {

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		// valueOf throws IllegalArgumentException for a property name with no matching constant.
		return dbNameResolver.getColumnName(SwitchProductStateColumnName
				.valueOf(propertyName));
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(SwitchProductStateTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(SwitchProductStateTableName.userInfo);
	}
	
	
	public String getProdStateSql(List<String> list){
		StringBuffer sqlBuffer=new StringBuffer();
		sqlBuffer.append("select * from T_S_PROD_FILTER a ");
		sqlBuffer.append(" where ");
		sqlBuffer.append(getWhereSql(list));
		return sqlBuffer.toString();
	}
	
	/**
	 * Emits one fragment per recognised name, in list order, and skips unknown names.
	 * ["C_USER_CODE","C_POST_CODE"] gives the user test then the post-code test. The trailing "
	 * and " left by the loop is handed to StringUtil.delLastSplitMark.
	 */
	public String getWhereSql(List<String> list){
		StringBuffer sqlBuffer=new StringBuffer();
		for(String fieldName : list){
			if(fieldName.equalsIgnoreCase("C_USER_CODE")){
				sqlBuffer.append(" a.c_user_code = ? and ");
			}else if(fieldName.equalsIgnoreCase("C_POST_CODE")){
				sqlBuffer.append(" a.c_post_code in (select * from table(?)) and ");
			}
		}
		if(sqlBuffer.length()>0){
			StringUtil.delLastSplitMark(sqlBuffer," and ");
		}
		return sqlBuffer.toString();
	}

	/**
	 * Takes the user code as parameter 1 and a post-code array as parameter 2, so only the posts
	 * being saved are cleared.
	 */
	public String getDelSql(){
		StringBuffer sqlBuffer=new StringBuffer();
		
		sqlBuffer.append("delete T_S_PROD_FILTER ");
		sqlBuffer.append(" where c_user_code = ?");
		sqlBuffer.append(" and c_post_code in (select * from table(?))");
		
		return sqlBuffer.toString();
	}
	
}
