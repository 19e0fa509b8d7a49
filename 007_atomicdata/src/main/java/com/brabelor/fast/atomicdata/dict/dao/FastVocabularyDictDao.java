/*
 * Reads dictionary entries from the dictionary table through the inherited AtomicdataDao helpers,
 * taking SQL text from FastVocabularyDictSqlBuilder. Map methods wrap a builder query as a
 * subquery so code and value come first for queryMap. The getVocByType methods append equality
 * conditions from a parameter map; the values are added to params as each condition is appended.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * FAST字典（T_S_DICT）数据访问
 */
public class FastVocabularyDictDao extends AtomicdataDao {

	private FastVocabularyDictSqlBuilder dictSqlBuilder = null;

	public FastVocabularyDictDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// A builder of any other class makes this cast throw ClassCastException.
		dictSqlBuilder = (FastVocabularyDictSqlBuilder) sqlBuilder;
	}

	public List<FastVocabularyDict> getAllDataList() {
		return queryList(dictSqlBuilder.getAllDataListSql(), FastVocabularyDict.class);
	}

	public FastVocabularyDict getDataByTypeCode(String code) {
		return queryOne(dictSqlBuilder.getDataByTypeCodeSql(), FastVocabularyDict.class, code);
	}

	public List<FastVocabularyDict> getDataListByKeys(String[] keys) {
		return queryList(dictSqlBuilder.getListByKeysSql(), FastVocabularyDict.class, (Object) keys);
	}

	public List<FastVocabularyDict> getDataListByTypes(String[] types) {
		return queryList(dictSqlBuilder.getListByTypesSql(), FastVocabularyDict.class, (Object) types);
	}

	public List<FastVocabularyDict> getDataListByTimestamp(String timestamp) {
		// Returns the same rows as getAllDataList.
		return getAllDataList();
	}

	public List<FastVocabularyDict> getDataListByTimestampAndKey(String timestamp, String key) {
		// Looks the key up as a dictionary code and returns all matching enabled rows.
		return queryList(dictSqlBuilder.getDataByTypeCodeSql(), FastVocabularyDict.class, key);
	}

	public List<FastVocabularyDict> getDataListByTimestampAndPage(int begin, int end, String timestamp) {
		// Binds end before begin to match the paging SQL; e.g. begin 11, end 20 returns rows 11 to
		// 20.
		return queryList(dictSqlBuilder.getDataListByPageSql(), FastVocabularyDict.class, end, begin);
	}

	/** 字典代码到值 */
	public HashMap<String, String> getKeyConvertMap() {
		return queryMap("select C_DICT_CODE, C_DICT_VALUE from (" + dictSqlBuilder.getAllDataListSql() + ") d");
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		return queryMap("select C_DICT_CODE, C_DICT_VALUE from (" + dictSqlBuilder.getListByKeysSql() + ") d",
				(Object) listKey.toArray(new String[0]));
	}

	public HashMap<String, String> getShortDataMap(String type) {
		// The short-data SQL already selects code then value, so no wrapping is needed.
		return queryMap(dictSqlBuilder.getShortDataSql(), type);
	}

	/** 启用的字典项，按条件表中的列过滤 */
	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<Object> params = new ArrayList<Object>();
		// Conditions apply outside the enabled-list subquery. Names containing dots and empty
		// values are skipped, and the outer order by restores type and N_ORDER order.
		String sql = "select * from (" + dictSqlBuilder.getAllDataListSql() + ") d where 1=1 "
				+ buildAndConditions(paraMap, params) + " order by C_DICT_TYPE, N_ORDER";
		return new ArrayList<BasePojo>(queryList(sql, clazz.asSubclass(BasePojo.class), params.toArray()));
	}

	/** 字典表中所有行，按条件表中的列过滤 */
	public List<BasePojo> getVocByTypeDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<Object> params = new ArrayList<Object>();
		// Queries the table itself, so disabled rows and rows without a parent code are included.
		String sql = "select * from " + FastVocabularyDictSqlBuilder.TABLE + " where 1=1 "
				+ buildAndConditions(paraMap, params) + " order by C_DICT_TYPE, N_ORDER";
		return new ArrayList<BasePojo>(queryList(sql, clazz.asSubclass(BasePojo.class), params.toArray()));
	}
}
