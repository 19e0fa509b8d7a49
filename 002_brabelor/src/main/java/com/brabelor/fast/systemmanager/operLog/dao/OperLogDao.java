/*
 * Reads operation-log records for the query screens from two stores: the Oracle tables
 * T_S_OPER_LOG and T_S_OPER_LOG_SUB, and, when NoSqlConfig enables it, the NoSql collection
 * "yssoperlog". With NoSql on, analyzeLogTimeSpan cuts a request's D_TRADE_START/D_TRADE_END range
 * at the enable time stored in T_S_NOSQL_INIT and builds one parameter map per store. The paging
 * and count methods then read NoSql first for the newer rows and fill the rest from Oracle.
 * Single-log lookups route by id: an id the NoSql service accepts as an object id is read from
 * NoSql, and any other id from Oracle. Oracle queries bind values in the order getParaName
 * produces, and that order has to match the placeholders in the SQL that OperLogSqlBuilder builds
 * from the same list.
 */
package com.brabelor.fast.systemmanager.operLog.dao;

import com.brabelor.fast.systemmanager.log.LogDealer;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.log.IOperLogChildPojo;
import com.brabelor.framework.log.OperLog;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlPage;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;
import com.brabelor.nosql.config.NoSqlConfig;

import java.io.BufferedReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Uses pool, sqlbuilder, dbNameResolver, logger and the close and release helpers from GeneralDao.
 */
public class OperLogDao extends GeneralDao {

	/**
	 * Holds the same builder object as the inherited sqlbuilder, kept with its concrete type so
	 * the log-specific SQL methods can be called.
	 */
	private OperLogSqlBuilder logSqlBuilder = null;
	/**
	 * Every NoSql call here uses this collection, except the enable-time lookup, which reads
	 * T_S_NOSQL_INIT.
	 */
	private final static String NOSQL_TABLE_NAME = "yssoperlog";
	/**
	 * Caches c_enable_time from T_S_NOSQL_INIT. It stays null until analyzeLogTimeSpan first needs
	 * it and is then reused for the life of this instance.
	 */
	private String noSqlInitTime = null;
	/**
	 * Keys of the map that analyzeLogTimeSpan returns; that method writes the same literals
	 * "oracle" and "noSql".
	 */
	private final static String ORACLE_KEY = "oracle";
	private final static String NOSQL_KEY = "noSql";
	/**
	 * Caches the NoSql match count, with -1 meaning not yet counted. Once either paging or
	 * counting sets it, later calls on this instance reuse it instead of querying again.
	 */
	private int nosqlLogTocalNum = -1;

	public OperLogDao(DbPool pool, SQLBuilder sqlbuilder) {
		super(pool, sqlbuilder);
		// The builder passed in must be an OperLogSqlBuilder; any other type makes this cast throw
		// ClassCastException at construction.
		this.logSqlBuilder = (OperLogSqlBuilder) sqlbuilder;
	}

	/**
	 * Returns one page of logs, newest first within each store. Rows are always mapped to OperLog,
	 * whatever clazz is passed.
	 */
	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
		if (!NoSqlConfig.getInstance().isEnable()) {
			// Without NoSql only Oracle is read, starting at the page's first 1-based row: page
			// size 20, page 3 starts at row 20*2+1 = 41.
			return queryByConditionRangeFromOracle(paraMap, page.getPageSize() * (page.getCurrPage() - 1) + 1,
					page.getPageSize(), OperLog.class);
		} else {
			// Splits the conditions by date. Either key can be missing from the result when the
			// range lies wholly in one store.
			HashMap<String, HashMap<String, Object>> dbsParaMap = analyzeLogTimeSpan(paraMap);
			List<BasePojo> pojoList = new ArrayList<BasePojo>();
			if (dbsParaMap.get(NOSQL_KEY) != null) {
				// NoSql holds the newer logs, so its page is read first.
				ArrayList<BasePojo> list = (ArrayList<BasePojo>) queryByConditionPageFromNoSql(
						dbsParaMap.get(NOSQL_KEY), page, OperLog.class);
				for (int i = 0; i < list.size(); i++) {
					pojoList.add(list.get(i));
				}
			}
			// A full page from NoSql means Oracle is not queried at all.
			if (pojoList.size() >= page.getPageSize()) {
				return pojoList;
			} else {
				if (dbsParaMap.get(ORACLE_KEY) != null) {
					int beginRow = 1;
					int readNum = 0;
					// NoSql filled part of this page, so the rest comes from the start of Oracle:
					// with page size 20 and 7 NoSql rows, 13 Oracle rows are read from row 1.
					if (pojoList.size() > 0) {
						readNum = page.getPageSize() - pojoList.size();
					} else {
						// No NoSql rows came back, so the Oracle start begins as the plain page
						// offset. It is shifted below only when the range also reaches NoSql.
						beginRow = page.getPageSize() * (page.getCurrPage() - 1) + 1;
						if (dbsParaMap.get(NOSQL_KEY) != null) {
							// 本页已越过NoSql中的记录，Oracle起始行需扣除NoSql记录总数
							if (nosqlLogTocalNum == -1) {
								// The count is made once per instance and shared with
								// queryByConditionCount.
								nosqlLogTocalNum = queryByConditionCountFromNoSql(dbsParaMap.get(NOSQL_KEY));
							}
							// Example: page size 20, page 4, 47 NoSql matches. Combined rows 1-47
							// come from NoSql, so this page's rows 61-80 are Oracle rows 60-47+1 =
							// 14 through 33.
							beginRow = page.getPageSize() * (page.getCurrPage() - 1) - nosqlLogTocalNum + 1;
						}
						readNum = page.getPageSize();
					}
					ArrayList<BasePojo> list = (ArrayList<BasePojo>) queryByConditionRangeFromOracle(
							dbsParaMap.get(ORACLE_KEY), beginRow, readNum, OperLog.class);
					for (int i = 0; i < list.size(); i++) {
						pojoList.add(list.get(i));
					}
				}
			}
			return pojoList;
		}
	}

	/**
	 * 基于NoSql的分页查询
	 * 
	 * @param paraMap
	 * @param page
	 * @param clazz
	 * @return
	 */
	public List<BasePojo> queryByConditionPageFromNoSql(HashMap<String, Object> paraMap, PageInation page,
			Class<?> clazz) {
		// Page number and size go straight to NoSqlPage, and results are sorted by d_LOG_DATE
		// descending. clazz is not used; results are always OperLog.
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// 1.填充查询字段
		List<String> paraNameList = getParaName(paraMap);

		List<NoSqlSort> sortList = new ArrayList<NoSqlSort>(); // 排序
		sortList.add(new NoSqlSort("d_LOG_DATE", NOSQL_ORDER.DESC));
		// 2.查询
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);

		List<OperLog> datas = client.queryPageAndSort(new NoSqlPage(page.getPageSize(), page.getCurrPage()),
				// 查询条件
				this.getWhereBson(paraNameList, paraMap),
				// 返回值映射类
				OperLog.class, sortList);

		// The raw List cast lets OperLog elements be added to the List<BasePojo> without a
		// compile-time type check.
		for (OperLog log : datas) {
			((List) pojoList).add(log);
		}
		return pojoList;
	}

	/**
	 * 范围查询
	 * 
	 * @param paraMap
	 * @param skip
	 * @param limit
	 * @param clazz
	 * @return
	 */
	public List<BasePojo> queryByConditionRangeFromNoSql(HashMap<String, Object> paraMap, int skip, int limit,
			Class<?> clazz) {
		// Works like the paged NoSql query but windows the results by raw skip and limit counts,
		// also newest first.
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		// 1.填充查询字段
		List<String> paraNameList = getParaName(paraMap);
		// 2.查询
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);

		NoSqlQuery condition = this.getWhereBson(paraNameList, paraMap);
		// skip and limit are set on the condition object before it is passed to queryAndSort.
		condition.skip(skip);
		condition.limit(limit);
		List<NoSqlSort> sortList = new ArrayList<NoSqlSort>(); // 排序
		sortList.add(new NoSqlSort("d_LOG_DATE", NOSQL_ORDER.DESC));
		List<OperLog> datas = client.queryAndSort(condition,
				// 返回值映射类
				OperLog.class, sortList);

		for (OperLog log : datas) {
			((List) pojoList).add(log);
		}
		return pojoList;
	}

	/**
	 * 范围查询
	 * 
	 * @param paraMap
	 * @param beginRow
	 * @param readNum
	 * @param clazz
	 * @return
	 */
	public List<BasePojo> queryByConditionRangeFromOracle(HashMap<String, Object> paraMap, int beginRow, int readNum,
			Class<?> clazz) {
		// Reads readNum Oracle rows from beginRow for the given conditions. The steps below decide
		// both the SQL shape and the order of bound values.
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		BasePojo t = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// 1.填充查询字段
			List<String> paraNameList = getParaName(paraMap);
			// 2.数据库连接处理
			conn = pool.getConnection();
			// Auto-commit is turned off here and restored after the query runs, so the whole read
			// runs as one transaction that is committed before rows are mapped.
			conn.setAutoCommit(false);
			// 3.SQL传参处理
			Map<String, String> funMap = new HashMap<String, String>();
			Map<String, String> specialFunMap = new HashMap<String, String>();
			// Splits fun codes into two groups: khzlMgr, zhzlMgr and DVPMgr (in any letter case)
			// go to specialFunMap, and all others go to funMap. Map keys drop exact duplicates, so
			// "a,a,A,khzlMgr" gives funMap {a, A} and specialFunMap {khzlMgr}.
			if (paraMap.containsKey("ARRAY_C_FUN_CODE")) {
				String[] funArray = ((String) paraMap.get("ARRAY_C_FUN_CODE")).split(",");
				for (String funCode : funArray) {
					if (!"khzlMgr".equalsIgnoreCase(funCode) && !"zhzlMgr".equalsIgnoreCase(funCode)
							&& !"DVPMgr".equalsIgnoreCase(funCode)) {
						funMap.put(funCode, null);
					} else {
						specialFunMap.put(funCode, null);
					}
				}

			}
			// 用户编号和操作类型值转换
			if (paraMap.containsKey("ARRAY_C_USER_CODE")) {
				paraMap.put("ARRAY_C_USER_CODE",
						((String) paraMap.get("ARRAY_C_USER_CODE")).replaceAll("\\|", ","));
			}
			if (paraMap.containsKey("ARRAY_C_OPER_TYPE")) {
				paraMap.put("ARRAY_C_OPER_TYPE",
						((String) paraMap.get("ARRAY_C_OPER_TYPE")).replaceAll("\\|", ","));
			}
			
			// When special codes exist, the flag goes to the builder and a second round of
			// bindings runs below for them. The SQL must therefore carry placeholders for both
			// rounds.
			boolean hasSpecailParam = specialFunMap.size() > 0;
			// 0-并集查询表模式，1-视图联合查询表模式
			String queryType = paraMap.containsKey("QUERY_TYPE") ? (String) paraMap.get("QUERY_TYPE") : "0";
			// The SQL is built from paraNameList before the list is trimmed or extended below, so
			// the builder still sees the N_CHECK_STATE value that getParaName appended.
			sql = logSqlBuilder.getQueryConditonSql(paraNameList, hasSpecailParam, queryType);
			// 拼接分页范围
			sql = buildSpecifiedRangeSql(sql, beginRow, readNum);
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);

			// When this check returns true, the last list entry is removed. getParaName places the
			// N_CHECK_STATE value there, so that value is not bound as a parameter.
			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				paraNameList.remove(paraNameList.size() - 1);
			}
			// 模糊搜索关键字
			if (paraNameList.contains("KEY_WORD")) {
				paraNameList.add("KEY_WORD");
			}

			// 查询模式为0时参数绑定一遍，否则绑定两遍
			int index = 1;
			int indexSize = "0".equals(queryType) ? 1 : 2;
			for (int i = 0; i < indexSize; i++) {
				for (String valueFieldName : paraNameList) {
					// 剔除标准字段【审核状态】
					if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
						continue;
					}
					// IN条件以数组参数绑定
					if (valueFieldName.startsWith("ARRAY_")) {
						if (valueFieldName.equalsIgnoreCase("ARRAY_C_FUN_CODE")) {
							String[] array = new String[funMap.size()];
							array = funMap.keySet().toArray(array);
							// funMap keys are bound as one Oracle array built by
							// OraDbTool.sqlOverLongCondition.
							pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
						} else if (valueFieldName.equalsIgnoreCase("ARRAY_C_USER_CODE")
								|| valueFieldName.equalsIgnoreCase("ARRAY_C_OPER_TYPE")) {
							Object paraValue = paraMap.get(valueFieldName);
							String[] array = String.valueOf(paraValue).split(",");
							pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
						} else {
							// Other ARRAY_ keys pass their whole value string to
							// sqlOverLongCondition without splitting it.
							pstmt.setArray(index, OraDbTool.newInstance()
									.sqlOverLongCondition(paraMap.get(valueFieldName).toString(), conn));
						}
					} else {
						Object paraValue = paraMap.get(valueFieldName);
						// Date objects bind as SQL dates, D_ keys holding strings are parsed by
						// YssFun first, and everything else binds with setObject.
						if (paraValue instanceof Date) {
							java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
							pstmt.setDate(index, dateValue);
						} else if (valueFieldName.startsWith("D_")) {
							pstmt.setDate(index, YssFun.toSqlDate(YssFun.toDate(paraValue.toString())));
						} else {
							pstmt.setObject(index, paraMap.get(valueFieldName));
						}
					}
					index++;
				}
			}
			// Special round: it uses the same list, the same skip rule, the same pass count and
			// the same running index, but ARRAY_C_FUN_CODE now binds the specialFunMap keys.
			if (hasSpecailParam) {
				for (int i = 0; i < indexSize; i++) {
					for (String valueFieldName : paraNameList) {
						// 剔除标准字段【审核状态】
						if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
							continue;
						}
						if (valueFieldName.startsWith("ARRAY_")) {
							if (valueFieldName.equalsIgnoreCase("ARRAY_C_FUN_CODE")) {
								String[] array = new String[specialFunMap.size()];
								array = specialFunMap.keySet().toArray(array);
								pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
							} else if (valueFieldName.equalsIgnoreCase("ARRAY_C_USER_CODE")
									|| valueFieldName.equalsIgnoreCase("ARRAY_C_OPER_TYPE")) {
								Object paraValue = paraMap.get(valueFieldName);
								String[] array = String.valueOf(paraValue).split(",");
								pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
							} else {
								pstmt.setArray(index, OraDbTool.newInstance()
										.sqlOverLongCondition(paraMap.get(valueFieldName).toString(), conn));
							}
						} else {
							Object paraValue = paraMap.get(valueFieldName);
							if (paraValue instanceof Date) {
								java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
								pstmt.setDate(index, dateValue);
							} else if (valueFieldName.startsWith("D_")) {
								java.sql.Date dateValue = YssFun.toSqlDate(YssFun.toDate(paraValue.toString()));
								pstmt.setDate(index, dateValue);
							} else {
								pstmt.setObject(index, paraMap.get(valueFieldName));
							}
						}
						index++;
					}
				}
			}
			// 4.数据集封装
			rs = pstmt.executeQuery();
			conn.commit();
			conn.setAutoCommit(true);
			while (rs.next()) {
				t = rsTools.ResultToBean(rs, clazz);
				OperLog operLog = (OperLog) (Object) t;
				// An empty C_SHOW_FUN_CODE falls back to C_FUN_CODE, so the row shows its function
				// code instead.
				if (StringUtil.IsNullOrEmpty(operLog.getC_SHOW_FUN_CODE())) {
					operLog.setC_SHOW_FUN_CODE(operLog.getC_FUN_CODE());
				}
				pojoList.add(t);
			}
		} catch (Exception ex) {
			// Any failure, including parse or cast errors while binding, is wrapped in
			// DataAccessException. The finally block still closes the result set and statement and
			// releases the connection.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	@Override
	public int queryByConditionCount(HashMap<String, Object> paraMap) {
		if (!NoSqlConfig.getInstance().isEnable()) {
			return queryByConditionCountFromOracle(paraMap);
		}
		int recCount = 0;
		HashMap<String, HashMap<String, Object>> dbsParaMap = analyzeLogTimeSpan(paraMap);
		if (dbsParaMap.get(ORACLE_KEY) != null) {
			recCount += queryByConditionCountFromOracle(dbsParaMap.get(ORACLE_KEY));
		}
		if (dbsParaMap.get(NOSQL_KEY) != null) {
			// Reuses the count cached by an earlier paging or counting call on this instance.
			if (nosqlLogTocalNum == -1) {
				nosqlLogTocalNum = queryByConditionCountFromNoSql(dbsParaMap.get(NOSQL_KEY));
			}
			recCount += nosqlLogTocalNum;
		}
		return recCount;
	}

	/**
	 * 基于NoSql的条件查询总数
	 * 
	 * @param paraMap
	 * @return
	 */
	public int queryByConditionCountFromNoSql(HashMap<String, Object> paraMap) {
		// Counts the NoSql documents that match getWhereBson's conditions. The long result is
		// narrowed to int.
		int recCount = 0;
		// 1.填充查询字段
		List<String> paraNameList = getParaName(paraMap);
		// 2.查询
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
		recCount = new Long(client.queryCount(this.getWhereBson(paraNameList, paraMap))).intValue();
		return recCount;
	}

	/**
	 * Oracle条件查询总数
	 * 
	 * @param paraMap
	 * @return
	 */
	public int queryByConditionCountFromOracle(HashMap<String, Object> paraMap) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		int recCount = 0;
		try {
			// 1.填充查询字段
			List<String> paraNameList = getParaName(paraMap);
			// 2.数据库连接处理
			conn = pool.getConnection();
			conn.setAutoCommit(false);
			// 3.SQL传参处理
			Map<String, String> funMap = new HashMap<String, String>();
			Map<String, String> specialFunMap = new HashMap<String, String>();
			// Groups fun codes into ordinary and special exactly as the range query does, so both
			// queries bind in the same layout.
			if (paraMap.containsKey("ARRAY_C_FUN_CODE")) {
				String[] funArray = ((String) paraMap.get("ARRAY_C_FUN_CODE")).split(",");
				for (String funCode : funArray) {
					if (!"khzlMgr".equalsIgnoreCase(funCode) && !"zhzlMgr".equalsIgnoreCase(funCode)
							&& !"DVPMgr".equalsIgnoreCase(funCode)) {
						funMap.put(funCode, null);
					} else {
						specialFunMap.put(funCode, null);
					}
				}
			}
			boolean hasSpecailParam = specialFunMap.size() > 0;
			// 0-并集查询表模式，1-视图联合查询表模式
			String queryType = paraMap.containsKey("QUERY_TYPE") ? (String) paraMap.get("QUERY_TYPE") : "0";
			// The count SQL is built from the same list and flags as the range SQL, so the binding
			// loops below mirror queryByConditionRangeFromOracle.
			sql = logSqlBuilder.getQueryConditionCountSql(paraNameList, hasSpecailParam, queryType);
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);

			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				paraNameList.remove(paraNameList.size() - 1);
			}
			// 模糊搜索关键字
			if (paraNameList.contains("KEY_WORD")) {
				paraNameList.add("KEY_WORD");
			}
			// 查询模式为0时参数绑定一遍，否则绑定两遍
			int index = 1;
			int indexSize = "0".equals(queryType) ? 1 : 2;
			Object paraValue = null;
			for (int i = 0; i < indexSize; i++) {
				for (String valueFieldName : paraNameList) {
					// 剔除标准字段【审核状态】
					if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
						continue;
					}
					if (valueFieldName.startsWith("ARRAY_")) {
						if (valueFieldName.equalsIgnoreCase("ARRAY_C_FUN_CODE")) {
							String[] array = new String[funMap.size()];
							array = funMap.keySet().toArray(array);
							pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
						} else if (valueFieldName.equalsIgnoreCase("ARRAY_C_USER_CODE")
								|| valueFieldName.equalsIgnoreCase("ARRAY_C_OPER_TYPE")) {
							// User codes and operation types are split on ',' only; this method
							// does not rewrite '|' the way the range query does.
							paraValue = paraMap.get(valueFieldName);
							String[] array = String.valueOf(paraValue).split(",");
							pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
						} else {
							pstmt.setArray(index, OraDbTool.newInstance()
									.sqlOverLongCondition(paraMap.get(valueFieldName).toString(), conn));
						}
					} else {
						paraValue = paraMap.get(valueFieldName);
						if (paraValue instanceof Date) {
							java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
							pstmt.setDate(index, dateValue);
						} else if (valueFieldName.startsWith("D_")) {
							pstmt.setDate(index, YssFun.toSqlDate(YssFun.toDate(paraValue.toString())));
						} else {
							pstmt.setObject(index, paraMap.get(valueFieldName));
						}
					}
					index++;
				}
			}
			if (hasSpecailParam) {
				for (int i = 0; i < indexSize; i++) {
					for (String valueFieldName : paraNameList) {
						// 剔除标准字段【审核状态】
						if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
							continue;
						}
						if (valueFieldName.startsWith("ARRAY_")) {
							if (valueFieldName.equalsIgnoreCase("ARRAY_C_FUN_CODE")) {
								String[] array = new String[specialFunMap.size()];
								array = specialFunMap.keySet().toArray(array);
								pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
							} else if (valueFieldName.equalsIgnoreCase("ARRAY_C_USER_CODE")
									|| valueFieldName.equalsIgnoreCase("ARRAY_C_OPER_TYPE")) {
								paraValue = paraMap.get(valueFieldName);
								String[] array = String.valueOf(paraValue).split(",");
								pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
							} else {
								pstmt.setArray(index, OraDbTool.newInstance()
										.sqlOverLongCondition(paraMap.get(valueFieldName).toString(), conn));
							}
						} else {
							paraValue = paraMap.get(valueFieldName);
							if (paraValue instanceof Date) {
								java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
								pstmt.setDate(index, dateValue);
							} else if (valueFieldName.startsWith("D_")) {
								pstmt.setDate(index, YssFun.toSqlDate(YssFun.toDate(paraValue.toString())));
							} else {
								pstmt.setObject(index, paraMap.get(valueFieldName));
							}
						}
						index++;
					}
				}
			}
			// 4.数据集封装
			rs = pstmt.executeQuery();
			conn.commit();
			conn.setAutoCommit(true);
			while (rs.next()) {
				// Reads the CNT column. If there are several rows the last one wins, and if there
				// are none the count stays 0.
				recCount = rs.getInt("CNT");
			}
		} catch (Exception ex) {
			throw new DataAccessException("条件查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return recCount;
	}

	/**
	 * 构建查询条件
	 * 
	 * @param paraNameList
	 * @param paraMap
	 * @return
	 */

	private NoSqlQuery getWhereBson(List<String> paraNameList, HashMap<String, Object> paraMap) {
		// Builds an AND of criteria from the known keys only. Fun codes, user codes and operation
		// types become in-lists, and the two trade dates bound d_LOG_DATE. Other keys, such as
		// KEY_WORD or N_CHECK_STATE, add no NoSql condition. Unlike the Oracle path, special and
		// ordinary fun codes share one in-list.
		NoSqlCriteria criteria = new NoSqlCriteria();
		// AND条件
		List<NoSqlCriteria> contitions = new ArrayList<NoSqlCriteria>();
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("ARRAY_C_FUN_CODE")) {
				// Values are read as Strings, and a comma list "a,b" becomes in [a, b].
				String[] funArray = ((String) paraMap.get("ARRAY_C_FUN_CODE")).split(",");
				contitions.add(NoSqlCriteria.where("c_FUN_CODE").in(Arrays.asList(funArray)));
			} else if (fieldedName.equalsIgnoreCase("ARRAY_C_USER_CODE")) {
				String[] funArray = ((String) paraMap.get("ARRAY_C_USER_CODE")).split(",");
				contitions.add(NoSqlCriteria.where("c_USER_CODE").in(Arrays.asList(funArray)));
			} else if (fieldedName.equalsIgnoreCase("D_TRADE_START")) {
				String dateStr = (String) paraMap.get("D_TRADE_START");
				Date date = null;
				try {
					// The start date is parsed as yyyy-MM-dd to midnight of that day. On a parse
					// error the error is logged and a null date goes into gte.
					date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
				} catch (ParseException e) {
					this.logger.error(e.getMessage());
				}
				contitions.add(NoSqlCriteria.where("d_LOG_DATE").gte(date));
			} else if (fieldedName.equalsIgnoreCase("D_TRADE_END")) {
				String dateStr = (String) paraMap.get("D_TRADE_END");
				Date date = null;
				// Calendar.getInstance() holds the current time, so if parsing fails the end bound
				// falls back to now.
				Calendar calendar = Calendar.getInstance();
				try {
					date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
					calendar.setTime(date);
					// The end bound becomes midnight after the end day, and lte is inclusive. So
					// every log on the end day matches, plus any stamped exactly at that next
					// midnight.
					calendar.add(Calendar.DAY_OF_YEAR, 1);// 把日期往后增加一天
				} catch (ParseException e) {
					this.logger.error(e.getMessage());
				}
				contitions.add(NoSqlCriteria.where("d_LOG_DATE").lte(calendar.getTime()));
			} else if (fieldedName.equalsIgnoreCase("ARRAY_C_OPER_TYPE")) {
				String[] funArray = ((String) paraMap.get("ARRAY_C_OPER_TYPE")).split(",");
				contitions.add(NoSqlCriteria.where("c_OPER_TYPE").in(Arrays.asList(funArray)));
			}
		}
		// All criteria are joined with andOperator and wrapped in a NoSqlQuery.
		NoSqlCriteria[] array = new NoSqlCriteria[contitions.size()];
		array = contitions.toArray(array);
		criteria.andOperator(array);
		return new NoSqlQuery(criteria);
	}

	/**
	 * 根据日志ID获取日志详情信息
	 * 
	 * @param id
	 *            String
	 * @return String
	 */
	public String getLogDetailInfo(String id) throws YssException {
		// Returns the log's C_DETAIL. With NoSql on, an id the service accepts as an object id is
		// read from NoSql, and any other id from Oracle.
		if (!NoSqlConfig.getInstance().isEnable()) {
			return getLogDetailInfoFromOracle(id);
		} else {
			INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
			if (client.isObjectIdValid(id)) {
				return getLogDetailInfoFromNoSql(id);
			} else {
				return getLogDetailInfoFromOracle(id);
			}
		}
	}

	/**
	 * 从NoSql获取日志详情信息
	 * 
	 * @param id
	 *            String
	 * @return String
	 */
	public String getLogDetailInfoFromNoSql(String id) throws YssException {
		// 1.获取集合
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
		// 2.查询数据
		OperLog log = new OperLog();
		// queryById replaces the OperLog created just above, and that result's C_DETAIL is
		// returned.
		log = client.queryById(id, OperLog.class);
		return log.getC_DETAIL();
	}

	/**
	 * 从Oracle数据库获取日志详情信息
	 * 
	 * @param id
	 *            String
	 * @return String
	 */
	public String getLogDetailInfoFromOracle(String id) throws YssException {
		// Returns "" when no row matches. If several rows match, the last row's detail wins.
		String detailInfo = "";
		char[] detailChar = null;
		StringBuffer buf = new StringBuffer();
		String strSql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			buf.append(" SELECT C_DETAIL FROM ");
			buf.append("T_S_OPER_LOG ");
			buf.append(" WHERE ");
			buf.append("ID_S_OPER_LOG = ? ");
			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			conn = loadNewConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, id);
			rs = pst.executeQuery();
			while (rs.next()) {
				Clob clob = rs.getClob("C_DETAIL");
				// The CLOB length, narrowed to int, sizes a char array that is filled by repeated
				// reads until it is full or the stream ends. One read call can return fewer chars
				// than requested, which is why the loop is needed.
				int charLength = (int) clob.length();
				detailChar = new char[charLength];
				BufferedReader br = new BufferedReader(clob.getCharacterStream());
				int readLen = 0;
				int n;
				while (readLen < charLength && (n = br.read(detailChar, readLen, charLength - readLen)) > 0) {
					readLen += n;
				}
				if (detailChar != null) {
					detailInfo = new String(detailChar);
				}
				br.close();
			}
		} catch (Exception e) {
			throw new YssException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return detailInfo;
	}

	/**
	 * 根据日志ID获取日志信息
	 * 
	 * @param id
	 *            String
	 * @return OperLog
	 */
	public OperLog getLogInfo(String id) throws YssException {
		// Applies the same routing rule as getLogDetailInfo.
		if (!NoSqlConfig.getInstance().isEnable()) {
			return getLogInfoFromOracle(id);
		} else {
			INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
			if (client.isObjectIdValid(id)) {
				return getLogInfoFromNoSql(id);
			} else {
				return getLogInfoFromOracle(id);
			}
		}
	}

	/**
	 * 从NOSQL数据库获取日志详细信息
	 * 
	 * @param id
	 * @return
	 * @throws YssException
	 */
	public OperLog getLogInfoFromNoSql(String id) throws YssException {
		// 1.获取集合
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
		// 2.查询数据
		OperLog log = new OperLog();
		log = client.queryById(id, OperLog.class);
		return log;
	}

	/**
	 * 从Oracle数据库获取日志详细信息
	 * 
	 * @param id
	 * @return
	 * @throws YssException
	 */
	public OperLog getLogInfoFromOracle(String id) throws YssException {
		String detailInfo = "";
		char[] detailChar = null;
		StringBuffer buf = new StringBuffer();
		String strSql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		// With no matching row an empty OperLog is returned, not null. Only the oper data id, fun
		// code, class name and detail are filled.
		OperLog operLog = new OperLog();
		try {
			buf.append(" SELECT * FROM ");
			buf.append("T_S_OPER_LOG ");
			buf.append(" WHERE ");
			buf.append("ID_S_OPER_LOG = ? ");
			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			conn = loadNewConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, id);
			rs = pst.executeQuery();
			while (rs.next()) {
				operLog.setC_OPER_DATA_ID(rs.getString("C_OPER_DATA_ID"));
				operLog.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				operLog.setC_CLASS_NAME(rs.getString("C_CLASS_NAME"));
				// The CLOB is read the same way as in getLogDetailInfoFromOracle.
				Clob clob = rs.getClob("C_DETAIL");
				int charLength = (int) clob.length();
				detailChar = new char[charLength];
				BufferedReader br = new BufferedReader(clob.getCharacterStream());
				int readLen = 0;
				int n;
				while (readLen < charLength && (n = br.read(detailChar, readLen, charLength - readLen)) > 0) {
					readLen += n;
				}
				if (detailChar != null) {
					detailInfo = new String(detailChar);
				}
				br.close();
				operLog.setC_DETAIL(detailInfo);
			}
		} catch (Exception e) {
			throw new YssException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return operLog;
	}

	@Override
	public List<String> getParaName(HashMap<String, Object> paraMap) {
		// Lists the condition keys in the map's iteration order, skipping dataClass,
		// OPER_FUN_CODES and QUERY_TYPE. N_CHECK_STATE's value, not its key, is appended last:
		// {C_USER_CODE, N_CHECK_STATE="1"} gives [C_USER_CODE, "1"].
		List<String> paraNameList = new ArrayList<String>();
		Iterator<Map.Entry<String, Object>> it = paraMap.entrySet().iterator();
		String checkStateValue = "";
		while (it.hasNext()) {
			Map.Entry<String, Object> paraEntry = it.next();
			String entryKey = paraEntry.getKey();
			if ("dataClass".equalsIgnoreCase(entryKey)) {
				continue;
			}
			// 记录审核状态参数值，查询条件中放在最后
			if ("N_CHECK_STATE".equalsIgnoreCase(entryKey)) {
				// String.valueOf turns a null value into "null", which is not empty and so is
				// still appended.
				checkStateValue = String.valueOf(paraEntry.getValue());
				continue;
			}
			if ("OPER_FUN_CODES".equalsIgnoreCase(entryKey) || "QUERY_TYPE".equalsIgnoreCase(entryKey)) {
				continue;
			}
			paraNameList.add(entryKey);
		}
		// 放在最后
		if (!"".equalsIgnoreCase(checkStateValue)) {
			paraNameList.add(checkStateValue);
		}
		return paraNameList;
	}

	/**
	 * 根据日志ID获取日志详情子表信息
	 * 
	 * @param id
	 *            String
	 * @return List
	 */
	public List<String> getLogDetailSubInfo(String id) throws YssException {
		// Applies the same routing rule as getLogDetailInfo.
		if (!NoSqlConfig.getInstance().isEnable()) {
			return getLogDetailSubInfoFromOracle(id);
		} else {
			INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
			if (client.isObjectIdValid(id)) {
				return getLogDetailSubInfoFromNoSql(id);
			} else {
				return getLogDetailSubInfoFromOracle(id);
			}
		}
	}

	/**
	 * Returns every Oracle log with the given c_oper_data_id, one OperLog per row with its listed
	 * columns and full C_DETAIL. NoSql is not consulted.
	 */
	public List<OperLog> getLogInfoByOperDataId(String dataId) throws YssException {
		String detailInfo = "";
		char[] detailChar = null;
		StringBuffer buf = new StringBuffer();
		String strSql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<OperLog> list = new ArrayList<OperLog>();
		try {
			buf.append(" SELECT * FROM ");
			buf.append("T_S_OPER_LOG ");
			buf.append(" WHERE ");
			buf.append("c_oper_data_id = ? ");
			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			conn = loadNewConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, dataId);
			rs = pst.executeQuery();
			while (rs.next()) {
				OperLog operLog = new OperLog();
				operLog.setC_OPER_DATA_ID(rs.getString("C_OPER_DATA_ID"));
				operLog.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				operLog.setC_CLASS_NAME(rs.getString("C_CLASS_NAME"));
				Clob clob = rs.getClob("C_DETAIL");
				int charLength = (int) clob.length();
				detailChar = new char[charLength];
				BufferedReader br = new BufferedReader(clob.getCharacterStream());
				int readLen = 0;
				int n;
				while (readLen < charLength && (n = br.read(detailChar, readLen, charLength - readLen)) > 0) {
					readLen += n;
				}
				if (detailChar != null) {
					detailInfo = new String(detailChar);
				}
				br.close();
				operLog.setC_DETAIL(detailInfo);
				operLog.setID_S_OPER_LOG(rs.getString("ID_S_OPER_LOG"));
				operLog.setC_LOG_TIME(rs.getString("C_LOG_TIME"));
				operLog.setC_USER_CODE(rs.getString("C_USER_CODE"));
				operLog.setC_IP(rs.getString("C_IP"));
				operLog.setC_MAC(rs.getString("C_MAC"));
				operLog.setC_METHOD_NAME(rs.getString("C_METHOD_NAME"));
				operLog.setC_OPER_TYPE(rs.getString("C_OPER_TYPE"));
				operLog.setC_RESULT(rs.getString("C_RESULT"));
				list.add(operLog);
			}
		} catch (Exception e) {
			throw new YssException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 从NOSQL数据库中获取日志详情子表信息
	 * 
	 * @param id
	 *            String
	 * @return List
	 */
	public List<String> getLogDetailSubInfoFromNoSql(String id) throws YssException {
		// Reads the parent log document and returns the C_DETAIL of each child, in stored order.
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
		OperLog operLog = client.queryById(id, OperLog.class);
		List<IOperLogChildPojo> logDetailSubInfoList = operLog.getChilds();
		List<String> details = new ArrayList<String>();
		for (IOperLogChildPojo pojo : logDetailSubInfoList) {
			details.add(pojo.getC_DETAIL());
		}
		return details;
	}

	/**
	 * 从ORACLE数据库中获取日志详情子表信息
	 * 
	 * @param id
	 *            String
	 * @return List
	 */
	public List<String> getLogDetailSubInfoFromOracle(String id) throws YssException {
		// Reads C_DETAIL with getString for every T_S_OPER_LOG_SUB row of the parent id. There is
		// no ORDER BY, so the order is whatever the database returns.
		StringBuffer buf = new StringBuffer();
		String strSql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<String> details = new ArrayList<String>();
		try {
			buf.append(" SELECT C_DETAIL ");

			buf.append(" FROM ");
			buf.append("T_S_OPER_LOG_SUB ");
			buf.append(" WHERE ");
			buf.append("ID_S_OPER_LOG = ? ");
			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			conn = loadNewConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, id);
			rs = pst.executeQuery();
			while (rs.next()) {
				details.add(rs.getString("C_DETAIL"));
			}
		} catch (Exception e) {
			throw new YssException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return details;
	}

	/**
	 * Oracle rows come first, sorted by c_log_time descending; when NoSql is on, its rows follow,
	 * sorted by d_LOG_DATE descending. The combined list is not re-sorted. Each entry maps "key"
	 * to the log id and "value" to its detail.
	 */
	public List<Map<String, String>> getLogDetailList(OperLog operLog) throws YssException {
		List<Map<String, String>> detailList = getLogDetailListFromOracle(operLog.getC_OPER_DATA_ID(), operLog.getC_FUN_CODE());
		if (NoSqlConfig.getInstance().isEnable()) {
			List<Map<String, String>> nosqlLogDetailList = getLogDetailListFromNoSql(operLog.getC_OPER_DATA_ID(), operLog.getC_FUN_CODE());
			for (Map<String, String> detail : nosqlLogDetailList) {
				detailList.add(detail);
			}
		}
		return detailList;
	}

	public List<Map<String, String>> getLogDetailListFromNoSql(String unionId, String funcode) throws YssException {
		List<Map<String, String>> detailList = new ArrayList<Map<String, String>>();
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
		// Matches c_FUN_CODE and c_OPER_DATA_ID exactly.
		NoSqlQuery condition = new NoSqlQuery(NoSqlCriteria.where("c_FUN_CODE").is(funcode));
		condition.addCriteria(NoSqlCriteria.where("c_OPER_DATA_ID").is(unionId));
		List<NoSqlSort> sortList = new ArrayList<NoSqlSort>(); // 排序
		sortList.add(new NoSqlSort("d_LOG_DATE", NOSQL_ORDER.DESC));
		List<OperLog> datas = client.queryAndSort(condition,
				// 返回值映射类
				OperLog.class, sortList);

		for (OperLog log : datas) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", log.getId());
			map.put("value", log.getC_DETAIL());
			detailList.add(map);
		}
		return detailList;
	}

	/**
	 * Builds entries keyed by ID_S_OPER_LOG, with the whole CLOB text as the value.
	 */
	public List<Map<String, String>> getLogDetailListFromOracle(String unionId, String funcode) throws YssException {
		List<Map<String, String>> detailList = new ArrayList<Map<String, String>>();
		char[] detailChar = null;
		StringBuffer buf = new StringBuffer();
		String strSql = "";
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		try {
			buf.append(" select * from T_S_OPER_LOG where c_fun_code = ? and c_oper_data_id = ? order by c_log_time desc ");
			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			conn = loadNewConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, funcode);
			pst.setString(2, unionId);
			rs = pst.executeQuery();
			while (rs.next()) {
				Clob clob = rs.getClob("C_DETAIL");
				int charLength = (int) clob.length();
				detailChar = new char[charLength];
				BufferedReader br = new BufferedReader(clob.getCharacterStream());
				int readLen = 0;
				int n;
				while (readLen < charLength && (n = br.read(detailChar, readLen, charLength - readLen)) > 0) {
					readLen += n;
				}
				if (detailChar != null) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("key", rs.getString("ID_S_OPER_LOG"));
					map.put("value", new String(detailChar));
					detailList.add(map);
				}
				br.close();
			}
		} catch (Exception e) {
			throw new YssException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return detailList;
	}

	/**
	 * 通过id获取具体的信息
	 * 
	 * @param id
	 *            String
	 * @return detailList list
	 * @throws YssException
	 */
	public List<Map<String, String>> getSubLogDetailList(String id) throws YssException {
		// Applies the same routing rule as getLogDetailInfo.
		if (!NoSqlConfig.getInstance().isEnable()) {
			return getSubLogDetailListFromOracle(id);
		} else {
			INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
			if (client.isObjectIdValid(id)) {
				return getSubLogDetailListFromNoSql(id);
			} else {
				return getSubLogDetailListFromOracle(id);
			}
		}
	}

	public List<Map<String, String>> getSubLogDetailListFromNoSql(String id) throws YssException {
		List<Map<String, String>> detailList = new ArrayList<Map<String, String>>();
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
		OperLog operLog = client.queryById(id, OperLog.class);
		List<IOperLogChildPojo> logDetailSubInfoList = operLog.getChilds();
		// Sorts the child list in place by the children's natural order before building entries;
		// each key is the child's ID_S_OPER_LOG.
		Collections.sort(logDetailSubInfoList);
		for (IOperLogChildPojo pojo : logDetailSubInfoList) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", pojo.getID_S_OPER_LOG());
			map.put("value", pojo.getC_DETAIL());
			detailList.add(map);
		}
		return detailList;
	}

	public List<Map<String, String>> getSubLogDetailListFromOracle(String id) throws YssException {
		List<Map<String, String>> detailList = new ArrayList<Map<String, String>>();
		char[] detailChar = null;
		StringBuffer buf = new StringBuffer();
		String strSql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			buf.append(" select * from t_s_Oper_Log_Sub where id_s_oper_log = ? order by id_s_oper_log_sub desc ");
			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			conn = loadNewConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, id);
			rs = pst.executeQuery();
			// Only the first row is read. Because of the descending ORDER BY on id_s_oper_log_sub,
			// that is the sub-record first in that order, so at most one entry is returned, keyed
			// by the parent ID_S_OPER_LOG.
			if (rs.next()) {
				Clob clob = rs.getClob("C_DETAIL");
				int charLength = (int) clob.length();
				detailChar = new char[charLength];
				BufferedReader br = new BufferedReader(clob.getCharacterStream());
				int readLen = 0;
				int n;
				while (readLen < charLength && (n = br.read(detailChar, readLen, charLength - readLen)) > 0) {
					readLen += n;
				}
				if (detailChar != null) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("key", rs.getString("ID_S_OPER_LOG"));
					map.put("value", new String(detailChar));
					detailList.add(map);
				}
				br.close();
			}
		} catch (Exception e) {
			throw new YssException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return detailList;
	}

	/**
	 * Returns c_enable_time from the first T_S_NOSQL_INIT document whose c_table_name is
	 * t_s_oper_log. If there is no such document, get(0) throws IndexOutOfBoundsException.
	 */
	public String getNoSqlInitTime() {
		// the row is written where logging to NoSql begins, as LogDealer loads (also before any log of this start)
		LogDealer.newInstance();
		INosqlService logClient = NoSqlServiceFactory.createService("T_S_NOSQL_INIT");
		// 构建query查询条件
		NoSqlQuery condition = new NoSqlQuery();
		condition.addCriteria(NoSqlCriteria.where("c_table_name").is("t_s_oper_log"));
		List<HashMap> noSqlInitInfoList = logClient.query(condition, HashMap.class);
		return (String) noSqlInitInfoList.get(0).get("c_enable_time");
	}

	public HashMap<String, HashMap<String, Object>> analyzeLogTimeSpan(HashMap<String, Object> paraMap) {
		// Copies every condition except the two trade dates into both an Oracle map and a NoSql
		// map, then sets each store's date bounds from the enable time.
		HashMap<String, HashMap<String, Object>> resultMap = new HashMap<String, HashMap<String, Object>>();
		HashMap<String, Object> oracleParaMap = new HashMap<String, Object>();
		HashMap<String, Object> noSqlParaMap = new HashMap<String, Object>();
		Iterator<Map.Entry<String, Object>> it = paraMap.entrySet().iterator();
		String tradeStartDate = "";
		String tradeEndDate = "";
		while (it.hasNext()) {
			Map.Entry<String, Object> paraEntry = it.next();
			String entryKey = paraEntry.getKey();
			if ("D_TRADE_START".equalsIgnoreCase(entryKey)) {
				tradeStartDate = String.valueOf(paraEntry.getValue());
			} else if ("D_TRADE_END".equalsIgnoreCase(entryKey)) {
				tradeEndDate = String.valueOf(paraEntry.getValue());
			} else {
				oracleParaMap.put(entryKey, paraEntry.getValue());
				noSqlParaMap.put(entryKey, paraEntry.getValue());
			}
		}
		if (noSqlInitTime == null) {
			// The enable time is loaded once and kept in the field for later calls.
			noSqlInitTime = getNoSqlInitTime();
		}
		// The first ten characters are compared with the request dates as strings. This orders
		// them like dates only when both use the same zero-padded yyyy-MM-dd layout, which is the
		// layout getWhereBson parses.
		String firstNoSqlLogDate = noSqlInitTime.substring(0, 10);
		// A missing end date ("") reaches the newest logs, NoSql's; a missing bound is left out of the sets.
		if (!"".equals(tradeEndDate) && firstNoSqlLogDate.compareTo(tradeEndDate) > 0) {
			// The whole range ends before the enable day, so only Oracle is queried.
			oracleParaMap.put("D_TRADE_START", tradeStartDate);
			oracleParaMap.put("D_TRADE_END", tradeEndDate);
			resultMap.put("oracle", oracleParaMap);
		} else if (firstNoSqlLogDate.compareTo(tradeStartDate) < 0) {
			noSqlParaMap.put("D_TRADE_START", tradeStartDate);
			noSqlParaMap.put("D_TRADE_END", tradeEndDate);
			resultMap.put("noSql", noSqlParaMap);
		} else {
			// Otherwise the range spans the switch, including a start equal to the enable day:
			// Oracle gets start up to the full enable time, and NoSql gets the enable time up to
			// end. An empty start and end leave Oracle with only an end bound and NoSql with only
			// a start bound.
			oracleParaMap.put("D_TRADE_START", tradeStartDate);
			oracleParaMap.put("D_TRADE_END", noSqlInitTime);
			resultMap.put("oracle", oracleParaMap);
			noSqlParaMap.put("D_TRADE_START", noSqlInitTime);
			noSqlParaMap.put("D_TRADE_END", tradeEndDate);
			resultMap.put("noSql", noSqlParaMap);
		}
		for (HashMap<String, Object> map : resultMap.values()) {
			// The two-argument remove drops a bound only when its value is "", so a missing date
			// adds no condition rather than an empty one.
			map.remove("D_TRADE_START", "");
			map.remove("D_TRADE_END", "");
		}
		return resultMap;
	}

	public List<OperLog> getLogListByFuncAndDataId(String unionId, String funCode) throws YssException {
		// Oracle rows first, then NoSql rows appended when NoSql is on, each block sorted newest
		// first; the combined list is not re-sorted.
		List<OperLog> logList = getLogListByFuncAndDataIdFromOracle(unionId, funCode);
		if (NoSqlConfig.getInstance().isEnable()) {
			List<OperLog> nosqlLogList = getLogListByFuncAndDataIdFromNoSql(unionId, funCode);
			for (OperLog detail : nosqlLogList) {
				logList.add(detail);
			}
		}
		return logList;
	}

	public List<OperLog> getLogListByFuncAndDataIdFromNoSql(String unionId, String funCode) throws YssException {
		INosqlService client = NoSqlServiceFactory.createService(NOSQL_TABLE_NAME);
		// Uses the same exact-match query and d_LOG_DATE descending sort as
		// getLogDetailListFromNoSql, but returns whole OperLog objects.
		NoSqlQuery condition = new NoSqlQuery(NoSqlCriteria.where("c_FUN_CODE").is(funCode));
		condition.addCriteria(NoSqlCriteria.where("c_OPER_DATA_ID").is(unionId));
		List<NoSqlSort> sortList = new ArrayList<NoSqlSort>(); // 排序
		sortList.add(new NoSqlSort("d_LOG_DATE", NOSQL_ORDER.DESC));
		return client.queryAndSort(condition,
				// 返回值映射类
				OperLog.class, sortList);
	}

	public List<OperLog> getLogListByFuncAndDataIdFromOracle(String unionId, String funCode) throws YssException {
		List<OperLog> logList = new ArrayList<OperLog>();
		StringBuffer buf = new StringBuffer();
		String strSql = "";
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		try {
			// ResultSetTools maps each selected row onto an OperLog bean.
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			buf.append(" select * from T_S_OPER_LOG where c_fun_code = ? and c_oper_data_id = ? order by c_log_time desc ");
			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			conn = loadNewConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, funCode);
			pst.setString(2, unionId);
			rs = pst.executeQuery();
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, OperLog.class);
				// The cast through Object turns the mapped BasePojo into an OperLog.
				logList.add((OperLog) (Object) t);
			}
		} catch (Exception e) {
			throw new YssException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return logList;
	}

	/**
	 * Runs the builder's last-audit SQL and binds funCode and operDataId twice, as parameters 1-4.
	 * The connection comes from the global DbPoolFactory pool rather than this DAO's pool, and
	 * errors are logged, then rethrown as DataAccessException.
	 */
	public List<OperLog> getLastAuditOperLog(String funCode, String operDataId) throws DataAccessException {
		List<OperLog> logList = new ArrayList<OperLog>();
		String strSql = "";
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		try {
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			strSql = logSqlBuilder.getLastAuditOperLogSql();
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			pst = conn.prepareStatement(strSql);
			pst.setString(1, funCode);
			pst.setString(2, operDataId);
			pst.setString(3, funCode);
			pst.setString(4, operDataId);
			rs = pst.executeQuery();
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, OperLog.class);
				logList.add((OperLog) (Object) t);
			}
		} catch (Exception e) {
			logger.error("查询出错" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return logList;
	}

	/**
	 * Parses a fixed JSON sample with JsonUtil.toMap and discards the result.
	 */
	public static void main(String[] args) {
		String json = "{\"test\":[1,2,3]}";
		JsonUtil.toMap(json, Object.class);
	}
}
