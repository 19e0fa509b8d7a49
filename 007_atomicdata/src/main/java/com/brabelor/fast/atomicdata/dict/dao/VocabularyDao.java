/*
 * Serves vocabulary rows as the platform Vocabulary type. Each query maps rows into the
 * support-package Vocabulary held in ROW, and results are exposed through its platform supertype.
 * SQL comes from VocabularySqlBuilder, except in the code-to-name maps and the getVocByType
 * methods, which wrap its list or use its table name and add conditions from a parameter map.
 * Paging binds end before begin, and the stock query binds its filter values in a fixed order.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 词汇（V_S_DV_VOC）数据访问，SQL取自 VocabularySqlBuilder
 */
public class VocabularyDao extends AtomicdataDao {

	private VocabularySqlBuilder vocSqlBuilder = null;

	/** 查出的行为含类型、排序的词汇 */
	private static final Class<com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary> ROW =
			com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary.class;

	public VocabularyDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// A builder of any other class makes this cast throw ClassCastException.
		vocSqlBuilder = (VocabularySqlBuilder) sqlBuilder;
	}

	public List<Vocabulary> getAllDataList() {
		// Copying into a new list turns the List of the support type into a List of the platform
		// Vocabulary that it extends.
		return new ArrayList<Vocabulary>(queryList(vocSqlBuilder.getAllDataListSql(), ROW));
	}

	public Vocabulary getDataByCode(String code) {
		// Returns null when no row matches.
		return queryOne(vocSqlBuilder.getDataByCodeSql(), ROW, code);
	}

	public List<Vocabulary> getDataListByKeys(String[] keys) {
		return new ArrayList<Vocabulary>(queryList(vocSqlBuilder.getListByKeysSql(), ROW, (Object) keys));
	}

	public List<Vocabulary> getDataListByTypes(String[] types) {
		return new ArrayList<Vocabulary>(queryList(vocSqlBuilder.getListByTypesSql(), ROW, (Object) types));
	}

	public List<Vocabulary> getDataListByTimestamp(String timestamp) {
		// No parameter is bound, so the builder's SQL must contain no placeholder.
		return new ArrayList<Vocabulary>(queryList(vocSqlBuilder.getDataListByTimestamp(), ROW));
	}

	public Vocabulary getDataListByTimestampAndKey(String timestamp, String key) {
		return queryOne(vocSqlBuilder.getDataListByTimestampAndKey(), ROW, key);
	}

	/** 第 begin 到 end 条（从1起） */
	public List<Vocabulary> getDataListByTimestampAndPage(int begin, int end, String timestamp) {
		// Binds end, then begin, the order the builder's paging SQL must use; e.g. begin 1, end 50
		// binds 50, then 1.
		return new ArrayList<Vocabulary>(queryList(vocSqlBuilder.getDataListByTimestampAndPage(), ROW, end, begin));
	}

	/**
	 * 股票持仓的发行方式：paramsString 为JSON条件，IS_GPJY_SELL_TRADE_MODE 时按
	 * C_PORT_CODE、C_SEC_CODE、C_DV_INVEST_CLS、C_DTA_CODE、D_STOCK 过滤
	 */
	public List<Vocabulary> getDataListForStock(String paramsString) {
		// A null or blank string gives an empty map, so no names and no values reach the builder.
		Map<String, Object> paraMap = paramsString == null || paramsString.trim().length() == 0
				? new HashMap<String, Object>() : JsonUtil.toMap(paramsString, Object.class);
		List<String> names = new ArrayList<String>(paraMap.keySet());
		List<Object> params = new ArrayList<Object>();
		// Only the presence of the flag key matters, not its value. Values then follow the fixed
		// list's order and absent names are skipped, e.g. C_PORT_CODE=P1 and D_STOCK=d give [P1,
		// d]. Without the flag nothing is bound, although the builder still sees every name.
		if (names.contains("IS_GPJY_SELL_TRADE_MODE")) {
			for (String name : new String[] { "C_PORT_CODE", "C_SEC_CODE", "C_DV_INVEST_CLS", "C_DTA_CODE", "D_STOCK" }) {
				if (names.contains(name)) {
					params.add(paraMap.get(name));
				}
			}
		}
		return new ArrayList<Vocabulary>(queryList(vocSqlBuilder.getDataListForStockSQL(names), ROW, params.toArray()));
	}

	/** 词汇代码到名称 */
	public HashMap<String, String> getKeyConvertMap() {
		// The subquery lets code and name come first, which queryMap reads as key and value.
		return queryMap("select C_DV_CODE, C_DV_NAME from (" + vocSqlBuilder.getAllDataListSql() + ") v");
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		// The key list binds as one String[] array; a null list throws NullPointerException.
		return queryMap("select C_DV_CODE, C_DV_NAME from (" + vocSqlBuilder.getListByKeysSql() + ") v",
				(Object) listKey.toArray(new String[0]));
	}

	public HashMap<String, String> getShortDataMap(String type) {
		return queryMap(vocSqlBuilder.getShortDataSql(), type);
	}

	/** 启用的词汇，按条件表中的列过滤 */
	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<Object> params = new ArrayList<Object>();
		// Conditions apply outside the getAllDataListSql subquery, and buildAndConditions adds
		// each placeholder's value to params as it appends the placeholder.
		String sql = "select * from (" + vocSqlBuilder.getAllDataListSql() + ") v where 1=1 " + buildAndConditions(paraMap, params)
				+ " order by C_DV_TYPE, N_ORDER";
		return new ArrayList<BasePojo>(queryList(sql, clazz.asSubclass(BasePojo.class), params.toArray()));
	}

	/** 词汇表中所有状态的词汇，按条件表中的列过滤 */
	public List<BasePojo> getVocByTypeDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<Object> params = new ArrayList<Object>();
		String sql = "select * from " + getTableNameOfVoc() + " where 1=1 " + buildAndConditions(paraMap, params)
				+ " order by C_DV_TYPE, N_ORDER";
		return new ArrayList<BasePojo>(queryList(sql, clazz.asSubclass(BasePojo.class), params.toArray()));
	}

	private String getTableNameOfVoc() {
		// The table name comes from the builder through dbNameResolver, not from a constant.
		return vocSqlBuilder.getTableName(dbNameResolver);
	}
}
