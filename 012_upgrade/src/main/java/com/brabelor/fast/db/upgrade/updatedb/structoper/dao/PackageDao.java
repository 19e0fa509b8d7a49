/*
 * Brings Oracle package specs and bodies in line with a supplied list, either by running their
 * source at once or by returning it as SQL objects to run later. Each update call loads the known
 * checksums and object names for one object type into the shared fields crc32Map and
 * pacNameMapInDB. The executing path then backs up the current source to a file and runs each
 * changed object through executePackage or executePackageBody, which log a DBUP_RECORD. The
 * execute methods rely on the maps loaded by the latest update call of the same type. The
 * executed-name maps are never cleared, so a name runs at most once per instance.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cxf.common.util.CollectionUtils;

public class PackageDao extends CommonDao {
	/**
	 * Keys are text checksums, values are always null; both maps are replaced on every update call
	 * and grown as objects execute.
	 */
	private Map<String, String> crc32Map = null;
	private Map<String, String> pacNameMapInDB = null;
	/**
	 * Value equals the key, and only the key is read, so a name already run is skipped later even
	 * if its text has changed.
	 */
	private Map<String, String> executedPackageMap = new HashMap<String, String>();// 用来记录已经执行过的
																					// key
																					// 为PackageName
	private Map<String, String> executedPackageBodyMap = new HashMap<String, String>();// 用来记录已经执行过的
																						// key
																						// 为PackageName

	public PackageDao(DbPool pool, SQLBuilder sqlBuilder, String appCode, String relaId) {
		super(pool, sqlBuilder, appCode, relaId);
	}

	/**
	 * Returns true as soon as any object's text CRC32 or name is absent from its map. An empty list returns
	 * false, so nothing is backed up or run.
	 */
	private boolean needUpdate(Map<String, String> crc32Map, Map<String, String> pacNameMapInDB, List infoList,
			boolean isbody) {
		boolean flag = false;
		for (int i = 0; i < infoList.size(); i++) {
			Object info = infoList.get(i);
			String key = isbody ? ((PackageBodyInfo) info).getName() : ((PackageInfo) info).getName();
			String crc32 = CRC32Util.getCrc32Value(isbody ? ((PackageBodyInfo) info).getC_TEXT() : ((PackageInfo) info).getC_TEXT());
			// The two checks are independent. For example, a new name whose text checksum is
			// already known still returns true, and so does a known name with an unknown checksum.
			if (!crc32Map.containsKey(crc32) || !pacNameMapInDB.containsKey(key)) {
				flag = true;
				break;
			}
		}
		return flag;

	}

	/**
	 * Names keep list order and duplicates, and serve as the filter for the backup query.
	 */
	private String[] getProNameArray(List infoList, boolean isbody) {
		int size = infoList.size();
		String[] array = new String[size];
		for (int i = 0; i < size; i++) {
			Object info = infoList.get(i);
			String name = isbody ? ((PackageBodyInfo) info).getName() : ((PackageInfo) info).getName();
			array[i] = name;
		}
		return array;
	}

	/**
	 * A failure in executePackage throws out of the loop, so later specs in the list are not run.
	 */
	public void updatePackage(List<PackageInfo> infoList) {
		// 不需要更新时不执行
		crc32Map = queryCRC32MapByType("PACKAGE");
		pacNameMapInDB = queryObjectMapByType("PACKAGE");
		if (!needUpdate(crc32Map, pacNameMapInDB, infoList, false)) {
			return;
		}
		// Every listed name is backed up, not only the changed ones, and the backup finishes
		// before anything is executed.
		backupPackages(getProNameArray(infoList, false));
		for (PackageInfo info : infoList) {
			String crc32 = CRC32Util.getCrc32Value(info.getC_TEXT());

			// Skipped only when both checksum and name are known, or when this instance has
			// already run the name.
			if ((crc32Map.containsKey(crc32) && pacNameMapInDB.containsKey(info.getName()))
					|| executedPackageMap.containsKey(info.getName())) {
				continue;
			}
			executePackage(info);
		}
	}

	public void updatePackageBody(List<PackageBodyInfo> infoList) {
		// 不需要更新时不执行
		crc32Map = queryCRC32MapByType("PACKAGE BODY");
		pacNameMapInDB = queryObjectMapByType("PACKAGE BODY");
		if (!needUpdate(crc32Map, pacNameMapInDB, infoList, true)) {
			return;
		}
		backupPackageBodys(getProNameArray(infoList, true));
		for (PackageBodyInfo info : infoList) {
			// 如果是基础生成的，那么DP中就应该有同义词
			if (isDistribute && isPublic && info.isSynonym()) {
				updateSynonym(info.getName(), "PACKAGE BODY", UpdateType.REQUEST, appCode + "_BASE");
				continue;
			}

			String crc32 = CRC32Util.getCrc32Value(info.getC_TEXT());

			if ((crc32Map.containsKey(crc32) && pacNameMapInDB.containsKey(info.getName()))
					|| executedPackageBodyMap.containsKey(info.getName())) {
				continue;
			}
			executePackageBody(info);
		}
	}

	/**
	 * Builds SQL without backing up or executing, and neither reads nor updates the executed-name
	 * maps.
	 */
	public List<SQL> updatePackageNoExe(List<PackageInfo> infoList) {
		List<SQL> list = new ArrayList<SQL>();
		crc32Map = queryCRC32MapByType("PACKAGE");
		pacNameMapInDB = queryObjectMapByType("PACKAGE");
		// 基础库不判断是否需要更新，直接生成SQL
		if (!(isDistribute && isPublic) && !needUpdate(crc32Map, pacNameMapInDB, infoList, false)) {
			return list;
		}
		if (CollectionUtils.isEmpty(infoList)) {
			return list;
		}

		for (PackageInfo pi : infoList) {

			// 如果是基础生成的，那么DP中就应该有同义词
			if (isDistribute && isPublic && pi.isSynonym()) {
				// Spec synonyms use the item's own update type and id, whereas body synonyms
				// always use REQUEST and appCode + "_BASE".
				list.addAll(updateSynonymNoSQL(pi.getName(), "PACKAGE", pi.getUpdateType(), pi.getUpdateId()));
				continue;
			}
			String crc32 = CRC32Util.getCrc32Value(pi.getC_TEXT());
			// 判断是否存在相同脚本，如果存在，则不执行。
			if (crc32Map.containsKey(crc32) && pacNameMapInDB.containsKey(pi.getName())) {
				continue;
			}

			// The label joins a fixed prefix and the package name with a bar.
			SQL sqlPojo = new SQL(pi.getC_TEXT(), true, "创建或替换包头|" + pi.getName());
			sqlPojo.setObjType("PACKAGE");
			list.add(sqlPojo);

		}
		return list;
	}

	public List<SQL> updatePackageBodyNoExe(List<PackageBodyInfo> infoList) {
		List<SQL> list = new ArrayList<SQL>();

		crc32Map = queryCRC32MapByType("PACKAGE BODY");
		pacNameMapInDB = queryObjectMapByType("PACKAGE BODY");
		// 基础库不判断是否需要更新，直接生成SQL
		if (!(isDistribute && isPublic) && !needUpdate(crc32Map, pacNameMapInDB, infoList, true)) {
			return list;
		}

		if (CollectionUtils.isEmpty(infoList)) {
			return list;
		}

		for (PackageBodyInfo pbi : infoList) {
			// 如果是基础生成的，那么DP中就应该有同义词
			if (isDistribute && isPublic && pbi.isSynonym()) {
				List<SQL> sqlList = updateSynonymNoSQL(pbi.getName(), "PACKAGE BODY", UpdateType.REQUEST,
						appCode + "_BASE");
				list.addAll(sqlList);
				continue;
			}
			String crc32 = CRC32Util.getCrc32Value(pbi.getC_TEXT());
			// 判断是否存在相同脚本，如果存在，则不执行。
			if (crc32Map.containsKey(crc32) && pacNameMapInDB.containsKey(pbi.getName())) {
				continue;
			}
			SQL sqlPojo = new SQL(pbi.getC_TEXT(), true, "创建或替换包体|" + pbi.getName());
			sqlPojo.setObjType("PACKAGE BODY");
			list.add(sqlPojo);

		}
		return list;
	}

	/**
	 * Each call opens its own connection. The record is logged in the inner finally whether the
	 * statement succeeds or fails, and a failure is rethrown as a DataAccessException that the
	 * outer catch wraps again.
	 */
	private void executePackage(PackageInfo info) {
		if (info == null) {
			return;
		}
		if (executedPackageMap.containsKey(info.getName())) {
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = loadNewConnection();
			String packageName = info.getName();
			// 替换符号
			String sql = replaceSymbol(info.getC_TEXT());

			DBUP_RECORD record = getRecord(sql, info.getUpdateType(), info.getUpdateId(), false);

			pst = conn.prepareStatement(sql);

			try {
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new Date(beginMills));

				pst.executeUpdate();

				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
				record.setC_VERSION(info.getVersion());
				record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));

				// Recording the name and checksum makes later items in the same run see this
				// object as already present.
				executedPackageMap.put(packageName, packageName);

				// 要更新HashMap了
				crc32Map.put(record.getC_CRC32(), null);
				pacNameMapInDB.put(packageName, null);
			} catch (Exception ex) {
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC(packageName + " 更新包头失败：：" + ex.getMessage());
				throw new DataAccessException(packageName + " 更新包头失败：" + ex.getMessage(), ex);
			} finally {
				this.recordUpLog(record);
			}

		} catch (Exception e) {
			throw new DataAccessException("更新包头失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}

	}

	/**
	 * An empty or null updateId falls back to appCode + "_BASE", and a null update type falls back
	 * to REQUEST.
	 */
	private DBUP_RECORD getRecord(String sql, UpdateType updateType, String updateId, boolean isBody) {
		DBUP_RECORD record = new DBUP_RECORD();
		record.setC_CRC32(CRC32Util.getCrc32Value(sql));
		if (isBody) {
			record.setC_OBJECT_TYPE("PACKAGE BODY");
		} else {
			record.setC_OBJECT_TYPE("PACKAGE");
		}
		record.setC_SQL(sql);
		record.setC_UPDATE_ID(StringUtil.IsNullOrEmpty(updateId) ? appCode + "_BASE" : updateId);
		record.setC_UPDATE_TYPE(updateType == null ? UpdateType.REQUEST.toString() : updateType.toString());
		record.setN_TYPE(ScriptType.STRUCTURE.getValue());
		return record;
	}

	/**
	 * Mirrors executePackage for bodies, except that the record is typed PACKAGE BODY and no
	 * version is set.
	 */
	private void executePackageBody(PackageBodyInfo info) {
		if (info == null) {
			return;
		}
		if (executedPackageBodyMap.containsKey(info.getName())) {
			return;
		}

		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = loadNewConnection();
			String packageBodyName = info.getName();
			String sql = replaceSymbol(info.getC_TEXT());
			DBUP_RECORD record = getRecord(sql, info.getUpdateType(), info.getUpdateId(), true);
			pst = conn.prepareStatement(sql);
			try {
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new Date(beginMills));

				pst.executeUpdate();

				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
				record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));

				executedPackageBodyMap.put(packageBodyName, packageBodyName);

				// 要更新HashMap了
				crc32Map.put(record.getC_CRC32(), null);
				pacNameMapInDB.put(packageBodyName, null);

			} catch (Exception ex) {
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC(packageBodyName + " 更新包体失败：：" + ex.getMessage());
				throw new DataAccessException(packageBodyName + " 更新包体失败：" + ex.getMessage(), ex);
			} finally {
				this.recordUpLog(record);
			}
		} catch (Exception e) {
			throw new DataAccessException("更新包体失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 备份包
	 */
	public void backupPackages(String[] pros) {
		// Returns before opening a connection when there are no names.
		if (pros == null || pros.length == 0) {
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Map<String, StringBuffer> map = new HashMap();
		BufferedWriter bw = null;
		try {
			conn = this.loadNewConnection();
			// Binding the names as an array and reading them through table(?) avoids building a
			// long IN list. Ordering by name, then line, lets the appends rebuild each source in
			// order.
			pst = conn.prepareStatement(
					"select * from user_source where type = 'PACKAGE' and name in (select * from table(?)) order by name,line ");
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(pros, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				String name = rs.getString("name");
				String line = rs.getString("text");
				if (!map.containsKey(name)) {
					// user_source text has no CREATE OR REPLACE, so the prefix is added once per
					// name before its first line.
					map.put(name, new StringBuffer("CREATE OR REPLACE "));
				}
				map.get(name).append(line);
			}
			FileStorePathUtil util = new FileStorePathUtil("dbupgrade/backup");
			// The timestamp has one-second resolution. A second backup in the same second is
			// appended to the file.
			String path = util.getFilePath() + "package_backup_"
					+ YssFun.formatDate(new java.util.Date(), "yyyy_MM_dd HHmmss") + ".sql";
			path =PreventInjectionUtility.pathManipulation(path);
			// The file is opened even when no rows matched, so a backup of names absent from
			// user_source leaves an empty file.
			bw = new BufferedWriter(new FileWriter(path, true));
			// HashMap iteration gives no name order. Each block gets a header comment and a
			// closing ";", and is flushed before the next.
			for (String name : map.keySet()) {
				bw.write("-- PACKAGE " + name + "\n");
				bw.write(map.get(name).toString());
				bw.write(";\n\n");
				bw.flush();
			}
		} catch (Exception e) {
			throw new DataAccessException("备份包失败:" + e.getMessage(), e);
		} finally {
			CloseUtil.close(rs, pst);
			CloseUtil.close(conn);
			CloseUtil.close(bw);
		}
	}

	/**
	 * 备份包体
	 */
	public void backupPackageBodys(String[] pros) {
		// Same steps as backupPackages, but for PACKAGE BODY source written to a
		// packagebody_backup_ file.
		if (pros == null || pros.length == 0) {
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Map<String, StringBuffer> map = new HashMap();
		BufferedWriter bw = null;
		try {
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(
					"select * from user_source where type = 'PACKAGE BODY' and name in (select * from table(?)) order by name,line ");
			// The same array binding and name-then-line ordering rebuild each body's source in
			// sequence.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(pros, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				String name = rs.getString("name");
				String line = rs.getString("text");
				if (!map.containsKey(name)) {
					map.put(name, new StringBuffer("CREATE OR REPLACE "));
				}
				map.get(name).append(line);
			}
			FileStorePathUtil util = new FileStorePathUtil("dbupgrade/backup");
			String path = util.getFilePath() + "packagebody_backup_"
					+ YssFun.formatDate(new java.util.Date(), "yyyy_MM_dd HHmmss") + ".sql";
			path =PreventInjectionUtility.pathManipulation(path);

			bw = new BufferedWriter(new FileWriter(path, true));
			for (String name : map.keySet()) {
				bw.write("-- PACKAGE BODY " + name + "\n");
				bw.write(map.get(name).toString());
				bw.write(";\n\n");
				bw.flush();
			}
		} catch (Exception e) {
			throw new DataAccessException("备份包体失败:" + e.getMessage(), e);
		} finally {
			CloseUtil.close(rs, pst);
			CloseUtil.close(conn);
			CloseUtil.close(bw);
		}
	}

}
