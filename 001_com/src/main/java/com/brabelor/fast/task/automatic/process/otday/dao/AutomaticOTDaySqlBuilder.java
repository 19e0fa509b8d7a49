/*
 * Supplies the SQL text for the OT day set table as fixed strings, plus one delete statement whose
 * IN list is sized to the ids given. The SQLBuilder interface methods and the other generic
 * getters return null. The DAO in this package calls only the OT-day-specific getters.
 */
package com.brabelor.fast.task.automatic.process.otday.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutomaticOTDaySqlBuilder implements SQLBuilder{

	@Override
	public String buildInsertSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver paramDBNameResolver) {
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver paramDBNameResolver, String paramString) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver paramDBNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver paramDBNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paramList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paramList) throws Exception {
		return null;
	}

	/**
	 * @Description: 查询所有OT_DAY分组
	 */
	public String getQueryAllOTDayGroupSql(){
		return "select * from T_T_OT_DAY_SET";
	}

	/**
	 * @Description: 通过ID查询OT_DAY
	 */
	public String getQueryByIdSql(){
		return "select * from T_T_OT_DAY_SET where c_iden=?";
	}

	public String getDeleteOTDayInfosSql(List<String> deleteList) {
		// 每个待删除ID对应一个占位符
		StringBuilder placeholders = new StringBuilder();
		// One "?" per id, comma-separated: two ids give "?,?". An empty list would give "IN ()",
		// but the DAO returns before calling this with an empty list.
		for (int i = 0; i < deleteList.size(); i++) {
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		return " DELETE FROM T_T_OT_DAY_SET WHERE C_IDEN IN ("+placeholders+")";
	}

	public String getInsertOTDayInfosSql() {
		// C_IDEN comes from the sequence; the five placeholders follow the order in which the DAO
		// binds name, base group, related group, selected day and default flag.
		return " INSERT INTO T_T_OT_DAY_SET(C_IDEN,C_OT_DAY_NAME,C_BASE_HDAY_GROUP,C_REL_HDAY_GROUP,C_SELECTED_OT_DAY,C_IS_DEFAULT) VALUES(SEQU_T_OT_DAY_SET.NEXTVAL,?,?,?,?,?)";
	}

	public String getUpdateOTDayInfosSql() {
		// Six placeholders: the first five match the insert order and the sixth is the id in the
		// WHERE clause.
		return " UPDATE T_T_OT_DAY_SET SET C_OT_DAY_NAME = ? ,C_BASE_HDAY_GROUP = ?,C_REL_HDAY_GROUP= ? ,C_SELECTED_OT_DAY = ? ,C_IS_DEFAULT= ? WHERE C_IDEN = ? ";
	}

}
