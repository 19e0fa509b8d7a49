/*
 * Supplies the SQL text that DeployItemDao runs against T_S_DEPLOY_ITEM, plus the table and column
 * name lookups that the SQLBuilder contract requires. The generic build and query-condition
 * methods of that contract return null here. The item-specific methods return fixed statements
 * whose "?" placeholders the DAO binds in a fixed order. One method inlines a list of group codes
 * as literals.
 */
package com.brabelor.uco.manage.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DeployItemSqlBuilder implements SQLBuilder {

	@Override
	public String buildInsertSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbnameresolver) {
		// Resolves the physical table name through the resolver, so mapping by ResultSetTools can
		// follow configured names.
		return dbnameresolver.getTableName(DeployItemTableName.DeployItem);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbnameresolver,
			String name) {
		// The property name is turned into a DeployItemColumnName by valueOf, so it must match one
		// of that type's names exactly.
		return dbnameresolver.getColumnName(DeployItemColumnName.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String delItemByCode() {
		return "delete from T_S_DEPLOY_ITEM g where g.C_TYPE = ? and C_CODE = ?";
	}
	
	public String modifyItemGroupByCode() {
		// Placeholder order is group code, order number, type, code; DeployItemDao binds in
		// exactly this sequence.
		return "update T_S_DEPLOY_ITEM g set g.C_GROUP_CODE = ?,g.N_ORDER = ? where g.C_TYPE = ? and C_CODE = ?";
	}

	public String updateItemNameByCode() {
		return "update T_S_DEPLOY_ITEM g set g.C_NAME = ? where g.C_TYPE = ? and C_CODE = ?";
	}

	public String updateItemStatusByCode() {
		return "update T_S_DEPLOY_ITEM g set g.c_status = ? where g.C_TYPE = ? and C_CODE = ?";
	}

	public String getDeleteDeployItemsByGroups(List<String> groupCodes) {
		StringBuffer sb = new StringBuffer();
		// The codes are joined into one literal list: ["A","B"] gives "in ( 'A','B' )". A null
		// element becomes the text null through String.valueOf.
		for(int i=0;i < groupCodes.size();i++){
			// single quotes are doubled so a code cannot break out of the SQL literal
			String code = String.valueOf(groupCodes.get(i)).replace("'", "''");
			if(i == 0){
				sb.append(code);
			}else{
				sb.append("','").append(code);
			}
		}
		return new StringBuilder("delete from T_S_DEPLOY_ITEM where C_GROUP_CODE in ( '")
				.append(sb.toString()).append("' ) ").toString();
	}

	public String getDeployItemsByGroup() {
		return "select * from T_S_DEPLOY_ITEM where C_GROUP_CODE = ? order by n_order asc";
	}
	
	public String getDeployItemsByType() {
		return "select * from T_S_DEPLOY_ITEM where C_TYPE = ? order by n_order asc";
	}

	public String getGroupItemByCodeSql() {
		return "select * from T_S_DEPLOY_ITEM where C_CODE = ? order by n_order asc";
	}
	
	public String getQueryAllChildrenItemByGroupsSql() {
		// Hierarchical walk over T_S_DEPLOY_GROUP, starting at the bound codes and following child
		// groups whose C_GROUP_CODE_P points at the prior group. Given A with child B and
		// grandchild C, the exists test matches items in A, B and C.
		return "select * from T_S_DEPLOY_ITEM t where exists ( select 1    from T_S_DEPLOY_GROUP p" + 
			   "    where p.c_group_code = t.c_group_code" + 
			   "   start with p.c_group_code in (select * from table(?))" + 
			   "  connect by prior p.c_group_code = p.c_group_code_p)";
	}
}
