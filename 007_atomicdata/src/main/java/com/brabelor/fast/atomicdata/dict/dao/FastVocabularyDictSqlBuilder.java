/*
 * Supplies the SQL texts that FastVocabularyDictDao runs against the dictionary table, plus the
 * table name and the property-to-column mapping used while mapping rows. The list queries keep
 * only rows with N_ENABLE = 1, and the multi-row lists order by type, then N_ORDER. The paging
 * query wraps the full list, so that list's order defines the pages.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * FAST字典（T_S_DICT）SQL生成类
 */
public class FastVocabularyDictSqlBuilder implements SQLBuilder {

	public static final String TABLE = "T_S_DICT";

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

	/** 属性名须与 FastVocabularyDictColumnName 的常量名一致 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		// An unknown property name makes valueOf throw IllegalArgumentException.
		return FastVocabularyDictColumnName.valueOf(propertyName).toString();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/** 条件列依次为 " and 列 = ?" */
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		// where 1=1 lets every condition start with " and", and no names selects every row.
		return "select * from " + TABLE + " where 1=1" + getWhere(paraNameList);
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return "select count(*) as CNT from " + TABLE + " where 1=1" + getWhere(paraNameList);
	}

	private String getWhere(List<String> paraNameList) {
		StringBuffer buf = new StringBuffer();
		for (String name : paraNameList) {
			// Names with dots or other characters get no placeholder, so no value should be bound
			// for them.
			if (name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				buf.append(" and ").append(name).append(" = ?");
			}
		}
		return buf.toString();
	}

	/** 启用的字典项（有上级代码的行） */
	public String getAllDataListSql() {
		// The paging query and two DAO wrappers build on this text, so changing its filter or
		// order changes their results too.
		return "select * from " + TABLE + " where N_ENABLE = 1 and C_DICT_CODE_P is not null order by C_DICT_TYPE, N_ORDER";
	}

	public String getDataByTypeCodeSql() {
		return "select * from " + TABLE + " where N_ENABLE = 1 and C_DICT_CODE = ?";
	}

	public String getListByKeysSql() {
		// table(?) unpacks the single bound array into rows, so one placeholder can hold any
		// number of codes.
		return "select * from " + TABLE + " where N_ENABLE = 1 and C_DICT_CODE in (select * from table(?)) order by C_DICT_TYPE, N_ORDER";
	}

	public String getListByTypesSql() {
		return "select * from " + TABLE + " where N_ENABLE = 1 and C_DICT_TYPE in (select * from table(?)) order by C_DICT_TYPE, N_ORDER";
	}

	/** 第 begin 到 end 条（从1起）：参数 end、begin */
	public String getDataListByPageSql() {
		// rownum is captured as rn1 inside the upper limit, so the lower bound filters a fixed
		// number. E.g. begin 11, end 20 binds 20 then 11 and returns rows 11 to 20.
		return "select a3.* from (select a2.* from (select a1.*, rownum rn1 from (" + getAllDataListSql()
				+ ") a1 where rownum <= ?) a2) a3 where rn1 >= ?";
	}

	public String getShortDataSql() {
		// Selects only code and value, in that order, so the result feeds queryMap as key and
		// value.
		return "select C_DICT_CODE, C_DICT_VALUE from " + TABLE + " where N_ENABLE = 1 and C_DICT_TYPE = ? order by N_ORDER";
	}
}
