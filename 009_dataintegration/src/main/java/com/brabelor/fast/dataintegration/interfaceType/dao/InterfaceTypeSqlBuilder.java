/*
 * Supplies SQL and naming for interface type data under the framework's SQLBuilder contract. Table
 * and column names are resolved through the DBNameResolver from the InterfaceTypeTableName and
 * InterfaceTypeColumnName constants. The two list queries are fixed strings that read the
 * T_S_INF_VAR table directly and select the four columns those column constants name.
 */
package com.brabelor.fast.dataintegration.interfaceType.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class InterfaceTypeSqlBuilder implements SQLBuilder{

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildInsertSql(com.brabelor.framework
	 * .api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildUpdateSql(com.brabelor.framework
	 * .api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildDeleteSql(com.brabelor.framework
	 * .api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildSelectSql(com.brabelor.framework
	 * .api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor.framework.
	 * api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// Resolves through the userInfo constant, whose value is T_S_INF_VAR, the same table the
		// fixed queries below read.
		return dbNameResolver.getTableName(InterfaceTypeTableName.userInfo);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#
	 * getColumnNameByProperty(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver,
	 * java.lang.String)
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The name must equal a constant's Java name exactly, such as "c_INF_CODE" or "id", not
		// its column value; "C_IDEN" or any unknown name makes valueOf throw
		// IllegalArgumentException, and a null name throws NullPointerException.
		return dbNameResolver.getColumnName(InterfaceTypeColumnName.valueOf(name));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getRecycleTableName(com.brabelor.
	 * framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getLogSequenceName(com.brabelor.
	 * framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTreeViewQuerySql(java.util.
	 * List)
	 */
	@Override
	public String getTreeViewQuerySql(List<String> paraNameList) throws Exception {
		// paraNameList is not read; the query has no WHERE clause and no ORDER BY, so every row
		// comes back in whatever order the database returns it.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT C_IDEN, C_INF_CODE,C_INF_NAME,C_INF_CODE_P FROM T_S_INF_VAR ");
		return buf.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getQueryConditionSql(java.util.
	 * List)
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer buf = new StringBuffer();
		// Selects the same columns as the tree query but sorts by N_ORDER, a column that is
		// neither selected here nor named by any InterfaceTypeColumnName constant.
		buf.append(" SELECT C_IDEN, C_INF_CODE,C_INF_NAME,C_INF_CODE_P FROM T_S_INF_VAR ORDER BY N_ORDER ");
		return buf.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#
	 * getQueryConditionCountSql(java.util.List)
	 */
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

}
