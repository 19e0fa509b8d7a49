/*
 * Exposes system word data only through a SysWordDao built from the given pool and SQL builder.
 * Every method is a direct pass-through with no service lookup or fallback, so DAO exceptions
 * reach the caller as declared.
 */
package com.brabelor.fast.atomicdata.dict.admin;

import com.brabelor.fast.atomicdata.dict.dao.SysWordDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

public class SysWordDataAdmin extends BaseAdmin {

	private SysWordDao svcDao = null;

	public SysWordDataAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		this.svcDao = new SysWordDao(pool, sqlBuilder);
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getAllDataList() throws Exception {
		return (List<T>) this.svcDao.getAllDataList();
	}

	/**
	 * The result is cast unchecked to the caller's T, so a mismatched type fails only where the
	 * caller uses it.
	 */
	@SuppressWarnings("unchecked")
	public <T extends BasePojo> T getDataByCode(String code) throws Exception {
		return (T) this.svcDao.getDataByCode(code);
	}

	@SuppressWarnings("unchecked")
	public <T extends BasePojo> List<T> getDataListByTypes(String[] types) throws Exception {
		return (List<T>) this.svcDao.getDataListByTypes(types);
	}

	public HashMap<String, String> getKeyConvertMap() throws Exception {
		return this.svcDao.getKeyConvertMap();
	}

}
