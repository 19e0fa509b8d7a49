/*
 * A process-wide singleton that collects generated SQL per application code in separate buckets
 * for types, tables, sequences, functions, views and procedures. Each getter creates an empty list
 * for an unseen code and returns the stored list itself, so callers append to it directly. The
 * exeSQL flag gates the progress logging in UpdateDBMain, and clearByApp empties an application's
 * buckets between runs.
 */
package com.brabelor.fast.db.upgrade.updatedb;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbUpSQlStore {
	/**
	 * volatile is what makes the double-checked lock in newInstance correct: without it another
	 * thread could see a non-null reference before the constructor has finished.
	 */
	private static volatile DbUpSQlStore instance = null;

	private DbUpSQlStore() {

	}

	public static DbUpSQlStore newInstance() {
		if (instance == null) {
			synchronized (DbUpSQlStore.class) {
				if (instance == null) {
					instance = new DbUpSQlStore();
				}
			}
		}
		return instance;
	}

	/**
	 * Defaults to true, so progress messages are logged until someone calls setExeSQL(false).
	 */
	private boolean exeSQL = true;

	private Map<String, List<SQL>> appSqlMap = new ConcurrentHashMap<String, List<SQL>>();

	/**
	 * Marks the statement with object type "TABLE" before storing it, so it lands in the same list
	 * that getTbSqlListByApp returns.
	 */
	public void addTbSQL(String appCode, SQL sql) {
		sql.setObjType("TABLE");
		if(!tbSQLMap.containsKey(appCode)){
			tbSQLMap.put(appCode, new ArrayList<SQL>());
		}
		tbSQLMap.get(appCode).add(sql);
		
	}

	public boolean isExeSQL() {
		return exeSQL;
	}

	public void setExeSQL(boolean exeSQL) {
		this.exeSQL = exeSQL;
	}

	public List<SQL> getTbSqlListByApp(String appCode) {
		if (!tbSQLMap.containsKey(appCode)) {
			tbSQLMap.put(appCode, new ArrayList<SQL>());
		}
		return tbSQLMap.get(appCode);
	}

	private Map<String, List<SQL>> typeSQLMap = new HashMap<String, List<SQL>>();

	public List<SQL> getTypeSqlListByApp(String appCode) {
		if (!typeSQLMap.containsKey(appCode)) {
			typeSQLMap.put(appCode, new ArrayList<SQL>());
		}
		return typeSQLMap.get(appCode);
	}

	private Map<String, List<SQL>> seqSQLMap = new HashMap<String, List<SQL>>();

	public List<SQL> getSeqSqlListByApp(String appCode) {
		if (!seqSQLMap.containsKey(appCode)) {
			seqSQLMap.put(appCode, new ArrayList<SQL>());
		}
		return seqSQLMap.get(appCode);
	}

	/**
	 * Declared below the methods that use it, but field initializers all run when the instance is
	 * built, so it is never null when they are called.
	 */
	private Map<String, List<SQL>> tbSQLMap = new HashMap<String, List<SQL>>();
	private Map<String, List<SQL>> funSQLMap = new HashMap<String, List<SQL>>();

	public List<SQL> getFunSqlListByApp(String appCode) {
		if (!funSQLMap.containsKey(appCode)) {
			funSQLMap.put(appCode, new ArrayList<SQL>());
		}
		return funSQLMap.get(appCode);
	}

	private Map<String, List<SQL>> viewSQLMap = new HashMap<String, List<SQL>>();

	public List<SQL> getViewSqlListByApp(String appcode) {
		if (!viewSQLMap.containsKey(appcode)) {
			viewSQLMap.put(appcode, new ArrayList<SQL>());
		}
		return viewSQLMap.get(appcode);
	}

	private Map<String, List<SQL>> proSQLMap = new HashMap<String, List<SQL>>();

	public List<SQL> getProSqlListByApp(String appcode) {
		if (!proSQLMap.containsKey(appcode)) {
			proSQLMap.put(appcode, new ArrayList<SQL>());
		}
		return proSQLMap.get(appcode);
	}

	/**
	 * Lists are emptied but the keys stay in place, so a list a caller obtained earlier is emptied
	 * too and can still be filled again. Codes with no bucket are skipped.
	 */
	public void clearByApp(String appCode) {
		if (typeSQLMap.containsKey(appCode)) {
			typeSQLMap.get(appCode).clear();
		}
		if (tbSQLMap.containsKey(appCode)) {
			tbSQLMap.get(appCode).clear();
		}
		if (seqSQLMap.containsKey(appCode)) {
			seqSQLMap.get(appCode).clear();
		}
		if (funSQLMap.containsKey(appCode)) {
			funSQLMap.get(appCode).clear();
		}
		if (viewSQLMap.containsKey(appCode)) {
			viewSQLMap.get(appCode).clear();
		}
		if (proSQLMap.containsKey(appCode)) {
			proSQLMap.get(appCode).clear();
		}
	}

}
