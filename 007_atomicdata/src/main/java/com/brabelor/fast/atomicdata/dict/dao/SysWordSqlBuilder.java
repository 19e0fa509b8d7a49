/*
 * Supplies the keyword table's name, its property-to-column mapping and the select texts that
 * SysWordDao runs. The list queries order by keyword type, then code, and the insert, update,
 * delete and select builders return null.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 系统关键字SQL生成类
 */
public class SysWordSqlBuilder implements SQLBuilder {

	public static final String TABLE = "T_S_SYS_WORD";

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
		return TABLE;
	}

	/** 属性名须与 SysWordColumnName 的常量名一致 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		// An unknown property name makes valueOf throw IllegalArgumentException.
		return SysWordColumnName.valueOf(propertyName).toString();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/** 条件列依次为 " and 列 = ?" */
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		// where 1=1 lets each kept condition begin with " and", and no names selects every row.
		return "select * from " + TABLE + " where 1=1" + getWhere(paraNameList);
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return "select count(*) as CNT from " + TABLE + " where 1=1" + getWhere(paraNameList);
	}

	private String getWhere(List<String> paraNameList) {
		StringBuffer buf = new StringBuffer();
		for (String name : paraNameList) {
			// Names with other characters, such as dots, get no placeholder.
			if (name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				buf.append(" and ").append(name).append(" = ?");
			}
		}
		return buf.toString();
	}

	public String getAllDataListSql() {
		// No filter applies, so every keyword row is returned.
		return "select * from " + TABLE + " order by C_DV_KEY_TYPE, C_KEY_CODE";
	}

	public String getDataByCodeSql() {
		return "select * from " + TABLE + " where C_KEY_CODE = ?";
	}

	public String getListByTypesSql() {
		// The type array is bound once and unpacked by table(?).
		return "select * from " + TABLE + " where C_DV_KEY_TYPE in (select * from table(?)) order by C_DV_KEY_TYPE, C_KEY_CODE";
	}
}
