/*
 * Admin facade over ElecSealFileDao for electronic seal files and seal rights. Every method
 * forwards to the DAO and returns its result unchanged.
 */
package com.brabelor.fast.systemmanager.seal.admin;

import com.brabelor.fast.systemmanager.seal.dao.ElecSealFileDao;
import com.brabelor.fast.systemmanager.seal.dao.ElecSealFileSqlBuilder;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.seal.pojo.ElecSealFile;
import com.brabelor.platform.support.seal.pojo.ElecSealRight;

import java.util.HashMap;
import java.util.List;

public class ElecSealFileAdmin extends BaseAdmin {

	private ElecSealFileDao svcDao = null;

	/**
	 * The no-argument form builds the DAO on the shared pool from DbPoolFactory with a fresh
	 * ElecSealFileSqlBuilder. The other form lets the caller supply both, for example a different
	 * pool.
	 */
	public ElecSealFileAdmin() {
		svcDao = new ElecSealFileDao(DbPoolFactory.getInstance().getPool(),
				new ElecSealFileSqlBuilder());
	}
	public ElecSealFileAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		svcDao = new ElecSealFileDao(pool, sqlBuilder);
	}

	public ElecSealFile getPojoByCode(String pojoCode) {
		return svcDao.getPojoByCode(pojoCode);
	}

	public List<ElecSealFile> getDataList() {
		return svcDao.getDataList();
	}
	
	public List<ElecSealRight> getElecSealRightDataList(){
		return svcDao.getElecSealRightDataList();
	}

	public HashMap<String, String> getKeyConvertMap(List<String> listKey)
			throws Exception {
		return svcDao.getKeyConvertMap(listKey);
	}

	/**
	 * Both key-map overloads declare Exception, unlike the list and code lookups, so callers must
	 * handle it.
	 */
	public HashMap<String, String> getKeyConvertMap() throws Exception {
		return svcDao.getKeyConvertMap();
	}

}
