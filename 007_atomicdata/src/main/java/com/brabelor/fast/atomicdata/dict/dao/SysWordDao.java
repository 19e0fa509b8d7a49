/*
 * Reads system keyword rows as SysWord objects, either in full, by code or by a type array, using
 * SQL from SysWordSqlBuilder. It also builds a keyword code-to-name map from the same table.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.platform.support.dataservice.pojo.dict.SysWord;

import java.util.HashMap;
import java.util.List;

/**
 * 系统关键字数据访问
 */
public class SysWordDao extends AtomicdataDao {

	private SysWordSqlBuilder wordSqlBuilder = null;

	public SysWordDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		wordSqlBuilder = (SysWordSqlBuilder) sqlBuilder;
	}

	public List<SysWord> getAllDataList() {
		return queryList(wordSqlBuilder.getAllDataListSql(), SysWord.class);
	}

	public SysWord getDataByCode(String code) {
		// Returns null when no keyword has this code, or the first row if several do.
		return queryOne(wordSqlBuilder.getDataByCodeSql(), SysWord.class, code);
	}

	public List<SysWord> getDataListByTypes(String[] types) {
		// The cast binds the type array as one SQL array for table(?).
		return queryList(wordSqlBuilder.getListByTypesSql(), SysWord.class, (Object) types);
	}

	/** 关键字代码到名称 */
	public HashMap<String, String> getKeyConvertMap() {
		return queryMap("select C_KEY_CODE, C_KEY_NAME from " + SysWordSqlBuilder.TABLE);
	}
}
