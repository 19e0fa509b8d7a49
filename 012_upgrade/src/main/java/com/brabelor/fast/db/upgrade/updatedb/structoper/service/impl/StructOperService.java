/*
 * Maintains per-app bookkeeping tables in one database server through a StructOperDao. It rebuilds
 * the column-info and partition-info tables, whose names are the app code followed by an enum
 * constant's text. It saves business, log and cache object metadata, and reads object maps back by
 * app code, by story and bug lists, or by a DbUpInfoMap. Most methods pass their arguments
 * straight to the single DAO built in the constructor.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.ColumnInfoTableName;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.PartiInfoTableName;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.StructOperDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.DbObjectMap;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IStructOperService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

/**
 * 结构化库操作实现类
 */
public class StructOperService implements IStructOperService {

	private StructOperDao structOperDao = null;
	
	public StructOperService(String dbServer) {
		super();
		// The DAO gets the pool looked up by dbServer, with null as its second argument.
		this.structOperDao = new StructOperDao(
				DbPoolFactory.getInstance().getPool(dbServer), null);
	}

	@Override
	public void createTable(String appCode) {
		// Names are plain concatenation: app code "ABC" yields "ABC" followed by the text of
		// ColumnInfoTableName.userInfo, so each app gets its own tables.
		String colTableName = appCode + ColumnInfoTableName.userInfo.toString();
		String partiTableName = appCode
				+ PartiInfoTableName.userInfo.toString();
		// 先检查表是否存在,存在则先删除
		if (structOperDao.existTable(colTableName)) {
			// Dropping first makes the call repeatable: rows left from an earlier run are
			// discarded and createColumnTable rebuilds the table empty.
			structOperDao.dropTable(colTableName);
		}
		structOperDao.createColumnTable(colTableName);

		// 先检查表是否存在,存在则先删除
		if (structOperDao.existTable(partiTableName)) {
			// The partition-info table gets the same drop-and-recreate step, keyed by
			// PartiInfoTableName.userInfo.
			structOperDao.dropTable(partiTableName);
		}
		structOperDao.createPartiTable(partiTableName);
	}

	@Override
	public List<String> dbObjectToSQL(DbObjectMap dbObjectMap) {
		return null;
	}

	@Override
	public void createLogTable(String appCode) {
		// Only a column-info table is rebuilt for log data; no partition-info table is created
		// here.
		String colTableName = appCode + ColumnInfoTableName.logInfo.toString();

		// 先检查表是否存在,存在则先删除
		if (structOperDao.existTable(colTableName)) {
			structOperDao.dropTable(colTableName);
		}
		structOperDao.createColumnTable(colTableName);

	}

	@Override
	public void saveBusInfo(String appCode, DbObjectMap dbObjectMap) {
		structOperDao.saveBusInfo(appCode, dbObjectMap);
	}

	@Override
	public void saveLogInfo(String appCode, DbObjectMap dbObjectMap) {
		structOperDao.saveLogInfo(appCode, dbObjectMap);
	}

	@Override
	public void createCacheTable(String appCode) {
		// Same drop-and-recreate step as createLogTable, keyed by the cacheInfo constant, so
		// earlier cache metadata is lost.
		String colTableName = appCode + ColumnInfoTableName.cacheInfo.toString();

		// 先检查表是否存在,存在则先删除
		if (structOperDao.existTable(colTableName)) {
			structOperDao.dropTable(colTableName);
		}
		structOperDao.createColumnTable(colTableName);
	}

	@Override
	public void saveCacheTableInfo(String appCode, DbObjectMap dbObjectMap) {
		structOperDao.saveCacheTableInfo(appCode, dbObjectMap);
	}

	@Override
	public DbObjectMap processDataNew(String appCode) {
		return structOperDao.processDataNew(appCode);
	}

	@Override
	public DbObjectMap processData(String appCode, List<String> stroryList,
			List<String> bugsId) {
		return structOperDao.processData(appCode, stroryList,bugsId);
	}
	
	@Override
	public DbObjectMap processDataNew(String appCode ,DbUpInfoMap infoMap) {
		return structOperDao.processDataNew(appCode,infoMap);
	}

	@Override
	public List<SQL> getUpdateSQL(String appCode,List<String> storyList,List<String> bugList) {
		return structOperDao.getUpdateSQL(appCode,storyList,bugList);
	}


}
