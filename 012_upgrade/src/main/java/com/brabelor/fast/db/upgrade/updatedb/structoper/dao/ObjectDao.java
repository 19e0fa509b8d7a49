/*
 * Creates database objects that do not yet exist. It either executes their SQL with a log record
 * per statement, or returns that SQL without running it. When the DAO is both distributed and
 * public, both public entry points first hand synonym entries to the parent's synonym handling and
 * remove them from the caller's map. They then look up which names already exist in user_objects.
 * Each missing object is reached depth-first through its dependency list, so dependencies inside
 * the same map are handled first. The existence map grows as objects are handled, so each object
 * is created or emitted at most once per call.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ObjectInfo;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObjectDao extends CommonDao {

	public ObjectDao(DbPool dbPool, SQLBuilder sqlBuilder, String appCode,
			String relaID) {
		super(dbPool, sqlBuilder, appCode, relaID);
	}

	private DBUP_RECORD getRecord(String sql, UpdateType updateType,
			String updateID) {
		// Builds the log entry for one statement: the CRC32 of the SQL text, object type OBJECT
		// and the structure script type. A missing update id falls back to appCode plus "_BASE"
		// (appCode X gives X_BASE), and a null update type falls back to REQUEST.
		DBUP_RECORD record = new DBUP_RECORD();
		record.setC_CRC32(CRC32Util.getCrc32Value(sql));
		record.setC_OBJECT_TYPE("OBJECT");
		record.setC_SQL(sql);
		// 如果已设置需求=>设置需求ID
		record.setC_UPDATE_ID(StringUtil.IsNullOrEmpty(updateID) ? appCode
				+ "_BASE" : updateID); // 如果不是则=>设置appCode_BASE
		// 如果设置了需求类型=>设置需求类型
		record
				.setC_UPDATE_TYPE(updateType == null ? UpdateType.REQUEST
						.toString() : updateType.toString()); // 如果不是=>设置request
		record.setN_TYPE(ScriptType.STRUCTURE.getValue());
		return record;
	}

	/**
	 * 创建对象
	 * 
	 * @param objectInfo
	 */
	private void executeObject(ObjectInfo objectInfo) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String objectName = objectInfo.getName();
		try {
			conn = loadNewConnection();
			StringBuffer descBuff = new StringBuffer();
			descBuff.append(" 执行创建对象 ").append("|").append(" 对象名 ")
					.append(objectName);
			// Statements run in list order on one connection. A failing statement is logged with
			// EXE_FAIL and its message, and the loop goes on to the next one. Every statement,
			// successful or not, is passed to recordUpLog in the inner finally.
			for (String sql : objectInfo.getSqlList()) {
				// The rewritten text is what gets executed, checksummed and logged.
				String strText = replaceSymbol(sql);// 替换掉oracle的dbsql符号
				DBUP_RECORD record = getRecord(strText, objectInfo
						.getUpdateType(), objectInfo.getUpdateId());
				try {
					long beginMills = System.currentTimeMillis();
					record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
					pstmt = conn.prepareStatement(strText);
					pstmt.executeUpdate();
					record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS
							.getValue());
					record.setC_EXE_MILLS(""
							+ (System.currentTimeMillis() - beginMills));
				} catch (Exception ex) {
					record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
					record.setC_DESC(objectName + " 创建对象失败："
							+ ex.getMessage());
				} finally {
					closeStatementFinal(pstmt);
					recordUpLog(record);
				}
			}
		} catch (Exception ex) {
			// Only failures outside the per-statement try reach here, such as getting the
			// connection.
			throw new DataAccessException("创建对象失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	public void updateObject(Map<String, ObjectInfo> objMap) {
		// 更新同义词
		if (isDistribute && isPublic) {
			Iterator<Map.Entry<String, ObjectInfo>> it = objMap.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, ObjectInfo> valueSet = it.next();
				ObjectInfo info = valueSet.getValue();
				if (info.isSynonym()) {
					updateSynonym(info.getName(), "OBJECT",
							UpdateType.REQUEST, appCode + "_BASE");
					it.remove();
				}
			}
		}
		// Nothing is queried when every entry was a synonym or the map was empty.
		if (objMap.size() == 0) {
			return;
		}
		// 取出依赖关系
		Map<String, List<String>> depenMap = new HashMap<String, List<String>>();
		// Only non-empty dependency lists are kept, so containsKey on depenMap means the object
		// has dependencies to resolve.
		for (String objName : objMap.keySet()) {
			List<String> dList = objMap.get(objName).getDependency();
			if (dList != null && dList.size() > 0) {
				depenMap.put(objName, dList);
			}
		}

		String[] objectArray = new String[objMap.size()];
		objectArray = objMap.keySet().toArray(objectArray);
		Map<String, String> existsMap = queryExistsObject(objectArray); // 数据库中已存在的对象名
		// existsMap is shared across iterations, and executeObjects adds each created name to it.
		// An object already created as a dependency is therefore skipped when the loop reaches it.
		// A fresh exedDepenList per top-level object limits cycle tracking to that one walk.
		for (String objectName : objMap.keySet()) {
			if (!existsMap.containsKey(objectName)) {
				List<String> exedDepenList = new ArrayList<String>();
				executeObjects(objectName, objMap, existsMap, depenMap, exedDepenList);
			}
		}

	}

	private void executeObjects(String objectName,
			Map<String, ObjectInfo> objMap, Map<String, String> existMap,
			Map<String, List<String>> depMap, List<String> exedDepenList) {
		// Guards against dependency cycles: an object with dependencies is recorded before
		// recursing, so meeting it again returns. Example: A depends on B and B depends on A. A is
		// recorded, then B is recorded, the step back to A returns, and B is created before A.
		if (exedDepenList.contains(objectName)) {
			return;
		}
		if (depMap.containsKey(objectName)) {
			exedDepenList.add(objectName);
			for (String newObjName : depMap.get(objectName)) {
				// Dependencies that already exist, or are not in this map, are not followed.
				if (!existMap.containsKey(newObjName)
						&& objMap.containsKey(newObjName)) {
					executeObjects(newObjName, objMap, existMap, depMap,
							exedDepenList);
				}
			}
		}
		if (!existMap.containsKey(objectName)) {
			executeObject(objMap.get(objectName));
			// The null value only marks the name as present, the same form queryExistsObject
			// returns.
			existMap.put(objectName, null);
		}
	}

	public List<SQL> updateObjectNoExe(Map<String, ObjectInfo> objMap) {
		List<SQL> list = new ArrayList<SQL>();
		// 更新同义词
		if (isDistribute && isPublic) {
			Iterator<Map.Entry<String, ObjectInfo>> it = objMap.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, ObjectInfo> valueSet = it.next();
				ObjectInfo info = valueSet.getValue();
				if (info.isSynonym()) {
					List<SQL> sqlList = updateSynonymNoSQL(info.getName(),
							"OBJECT", UpdateType.REQUEST, appCode
									+ "_BASE");
					list.addAll(sqlList);// 保存同义词的脚本
					it.remove();
				}
			}
		}
		if (objMap.size() == 0) {
			return list;
		}
		String[] objectArray = new String[objMap.size()];
		objectArray = objMap.keySet().toArray(objectArray);
		// Same set-up as updateObject, except the existence query runs before the dependency map
		// is built; neither step uses the other's result.
		Map<String, String> existsMap = queryExistsObject(objectArray);

		// 取出依赖关系
		Map<String, List<String>> depenMap = new HashMap<String, List<String>>();
		for (String objName : objMap.keySet()) {
			List<String> dList = objMap.get(objName).getDependency();
			if (dList != null && dList.size() > 0) {
				depenMap.put(objName, dList);
			}
		}

		for (String objectName : objMap.keySet()) {
			if (!existsMap.containsKey(objectName)) {
				List<String> exedDepenList = new ArrayList<String>();
				executeObjectsNoSQL(objectName, objMap, existsMap, depenMap, exedDepenList, list);
			}
		}

		return list;
	}

	private void executeObjectsNoSQL(String objectName,
			Map<String, ObjectInfo> objMap, Map<String, String> existMap,
			Map<String, List<String>> depMap, List<String> exedDepenList,
			List<SQL> sqlList) {
		if (exedDepenList.contains(objectName)) {
			return;
		}
		if (depMap.containsKey(objectName)) {
			exedDepenList.add(objectName);
			for (String newObjName : depMap.get(objectName)) {
				if (!existMap.containsKey(newObjName)
						&& objMap.containsKey(newObjName)) {
					executeObjectsNoSQL(newObjName, objMap, existMap, depMap,
							exedDepenList, sqlList);
				}
			}
		}
		if (!existMap.containsKey(objectName)) {
			// Emits each SQL string as given, without the replaceSymbol rewrite that executeObject
			// applies. Marking the name in existMap keeps later references from emitting it again.
			for (String sql : objMap.get(objectName).getSqlList()) {
				SQL sqlPojo = new SQL(sql, true, "创建对象" + "|"
						+ objectName);
				sqlPojo.setObjType("OBJECT");
				sqlList.add(sqlPojo);
			}
			existMap.put(objectName, null);
		}
	}

	/**
	 * 查询已存在的对象
	 * 
	 * @param objectArray
	 *            要检查的对象
	 */
	public Map<String, String> queryExistsObject(String[] objectArray) {
		Map<String, String> objMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// All names are bound as one array parameter built by OraDbTool and unnested with
			// table(?), so the number of names never changes the SQL text.
			sql = "select * from user_objects where object_name in (select * from table(?)) ";
			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
					objectArray, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				// Keys are the names user_objects returns and values are null, so callers use the
				// map as a set. Lookups against objMap keys are exact string matches.
				objMap.put(rs.getString("OBJECT_NAME"), null);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败:" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return objMap;
	}
}
