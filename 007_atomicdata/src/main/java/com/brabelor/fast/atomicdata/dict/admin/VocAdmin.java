/*
 * Reads vocabulary data through a VocabularyDiDao created from the given pool and SQL builder.
 * Each method passes its arguments straight to the DAO with no service lookup or fallback, so any
 * DAO exception reaches the caller.
 */
package com.brabelor.fast.atomicdata.dict.admin;

import com.brabelor.fast.atomicdata.dict.dao.VocabularyDiDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

public class VocAdmin extends BaseAdmin {

	private VocabularyDiDao svcDao = null;

	public VocAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		this.svcDao = new VocabularyDiDao(pool, sqlBuilder);
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getAllDataList() throws Exception {
		return (List<T>) this.svcDao.getAllDataList();
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListByTypes(String[] types) throws Exception {
		return (List<T>) this.svcDao.getDataListByTypes(types);
	}

	/**
	 * The array named types is passed to the DAO's key lookup unchanged.
	 */
	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListByKeys(String[] types) throws Exception {
		return (List<T>) this.svcDao.getDataListByKeys(types);
	}

	/**
	 * Unlike the generic getters, this returns BasePojo as is, without a cast.
	 */
	public BasePojo getDataByCode(String codeStr) throws Exception {
		return this.svcDao.getDataByCode(codeStr);
	}

	public HashMap<String, String> getKeyConvertMap() {
		return this.svcDao.getKeyConvertMap();
	}

}
