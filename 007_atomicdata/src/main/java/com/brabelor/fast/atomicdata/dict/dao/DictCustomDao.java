/*
 * Reads and changes customized dictionary entries through the inherited AtomicdataDao helpers,
 * with SQL mostly from DictCustomSqlBuilder. Map methods wrap a builder query as a subquery
 * aliased d and select code and value first, which queryMap uses as key and value. Type and id
 * lists are bound as one String[] array. The deletes and the code-existence check branch on
 * whether searchType is subDict, ignoring case.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义字典（T_S_DICT_CUSTOM，未定制的类型取 T_S_DICT）数据访问，SQL取自 DictCustomSqlBuilder
 */
public class DictCustomDao extends AtomicdataDao {

	private DictCustomSqlBuilder dictSqlBuilder = null;

	public DictCustomDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// A builder of any other class makes this cast throw ClassCastException.
		dictSqlBuilder = (DictCustomSqlBuilder) sqlBuilder;
	}

	public List<DictCustom> getAllDataList() {
		return queryList(dictSqlBuilder.getAllDataListSql(), DictCustom.class);
	}

	public List<DictCustom> getDataListByTimestamp(String timestamp) {
		return queryList(dictSqlBuilder.getDataListByTimestamp(), DictCustom.class, timestamp);
	}

	public List<DictCustom> getDataListByTimestampAndKey(String timestamp, String key) {
		return queryList(dictSqlBuilder.getDataListByTimestampAndKey(), DictCustom.class, key);
	}

	/** 字典代码到值 */
	public HashMap<String, String> getKeyConvertMap() {
		// The subquery puts the code and value columns first, so queryMap reads them as key and
		// value.
		return queryMap("select c_dict_code, c_dict_value from (" + dictSqlBuilder.getAllDataListSql() + ") d");
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey) {
		// The key list binds as one array; a null list throws NullPointerException.
		return queryMap("select C_DICT_CODE, C_DICT_VALUE from (" + dictSqlBuilder.getListByKeysSql() + ") d",
				(Object) listKey.toArray(new String[0]));
	}

	/** 一个字典类型的代码到值 */
	public HashMap<String, String> getShortDataMap(String type) {
		// The builder's short-data SQL must take exactly one placeholder, for the type.
		return queryMap("select C_DICT_CODE, C_DICT_VALUE from (" + dictSqlBuilder.getShortDataSql() + ") d", type);
	}

	/** 字典类型代码到名称 */
	public HashMap<String, String> getTypeMap() {
		return queryMap(dictSqlBuilder.getTypeMapSql());
	}

	/** C_DICT_TYPE（逗号分隔）各类型的字典项 */
	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) {
		Object types = paraMap.get("C_DICT_TYPE");
		// A String[] is used as it is, null gives an empty array, and text is split on commas,
		// e.g. "A,B" gives {"A","B"}. asSubclass throws ClassCastException when clazz does not
		// extend BasePojo.
		String[] typeArray = types instanceof String[] ? (String[]) types
				: types == null ? new String[0] : String.valueOf(types).split(",");
		return new ArrayList<BasePojo>(queryList(dictSqlBuilder.getVocByTypeSql(), clazz.asSubclass(BasePojo.class), (Object) typeArray));
	}

	public List<DictCustom> getDefaultDictByCode(String c_DICT_CODE_P, String c_DICT_CODE) {
		// Binds the parent code first, then the code.
		return queryList(dictSqlBuilder.getDefaultDictSql(), DictCustom.class, c_DICT_CODE_P, c_DICT_CODE);
	}

	public int getMaxOrderNum(String c_DICT_TYPE) {
		// 0 when the type has no row or a null maximum.
		return queryInt(dictSqlBuilder.getMaxOrderNumSql(), c_DICT_TYPE);
	}

	/** 新增一条字典项，返回其id */
	public String insertSubDict(DictCustom dict) {
		return this.insert(dict);
	}

	/** searchType 为 subDict 时只删这些字典项，否则删除这些id所属类型的全部字典项 */
	public void deleteByIdList(String[] idList, String searchType) {
		// A null or other searchType takes the else branch. The id array is bound as one argument
		// in both branches.
		if ("subDict".equalsIgnoreCase(searchType)) {
			execute("delete from T_S_DICT_CUSTOM where C_IDEN in (select * from table(?))", (Object) idList);
		} else {
			execute(dictSqlBuilder.deleteDictByIdListSql(), (Object) idList);
		}
	}

	/** 字典代码（subDict 时在上级代码下）是否已存在于 T_S_DICT 或 T_S_DICT_CUSTOM */
	public boolean isExistedDictCode(String searchType, DictCustom dict) {
		String sql = dictSqlBuilder.isExistDictCodeSql(searchType);
		if ("subDict".equalsIgnoreCase(searchType)) {
			// Binds code and parent twice, one pair for each table in the existence query. Any
			// returned row means the code exists.
			return !queryStrings(sql, dict.getC_DICT_CODE(), dict.getC_DICT_CODE_P(), dict.getC_DICT_CODE(), dict.getC_DICT_CODE_P()).isEmpty();
		}
		// Outside subDict, only the code is checked, bound once for each table.
		return !queryStrings(sql, dict.getC_DICT_CODE(), dict.getC_DICT_CODE()).isEmpty();
	}
}
