/*
 * Administers database upgrades for components. Most methods pass straight through to one
 * DbUpgradeDao built on the default pool, but a few add real logic: listing pending scripts,
 * running the before/after SQL files, and checking sequences against table data. Script listing
 * has two steps: it first regenerates structure SQL through UpdateDBMain while DbUpSQlStore's
 * execution is switched off, then merges in the stored scripts with each statement's execution
 * status taken from the DAO's CRC map. SQL files are filtered by configured names, sorted, decoded
 * after encoding detection, executed, and then backed up and removed. The sequence check writes
 * its result lines into a queue held in DbUpContext under a caller key, ending with "END";
 * getCheckResult drains that queue one line per call and clearCheckResult drops it.
 */
package com.brabelor.fast.db.upgrade.admin;

import com.brabelor.fast.db.upgrade.dao.DbUpgradeDao;
import com.brabelor.fast.db.upgrade.dao.DbUpgradeSqlBuilder;
import com.brabelor.fast.db.upgrade.servlet.pojo.DBObject;
import com.brabelor.fast.db.upgrade.servlet.pojo.Table;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.script.pojo.ScriptMap;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.UpdateDBMain;
import com.brabelor.fast.db.upgrade.util.SQLExtractor;
import com.brabelor.fast.db.upgrade.util.charset.CharsetDetector;
import com.brabelor.fast.db.upgrade.util.charset.ChasetBom;
import com.brabelor.fast.db.upgrade.util.version.VersionUtil;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.copyfile.util.CopyFileUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class DbUpgradeAdmin extends BaseAdmin {
	/**
	 * Built once in the constructor on the default pool and shared by every delegating method; the
	 * standard-service pool gets its own short-lived DAO in execute.
	 */
	private DbUpgradeDao dbUpDao = null;
	private static final Logger logger = LogManager
			.getLogger(DbUpgradeAdmin.class);

	public DbUpgradeAdmin() {
		dbUpDao = new DbUpgradeDao(DbPoolFactory.getInstance().getPool(),
				new DbUpgradeSqlBuilder());
	}

	/**
	 * Runs on the business database first, so a failure there throws before the standard database
	 * is touched. The run is repeated on the "stdservice" pool only when that pool exists and
	 * isSameDB finds a different URL or user; errors there are only logged, so the caller still
	 * sees success.
	 */
	public void execute(DbUpgrade dbUpgrade, String componentCode) throws Exception {
		dbUpDao.execute(dbUpgrade, componentCode);
		DbPool stdPool = DbPoolFactory.getInstance().getPool("stdservice");
		if (stdPool != null && !isSameDB()) {
			try {
				DbUpgradeDao stdDao = new DbUpgradeDao(stdPool,
						new DbUpgradeSqlBuilder());
				stdDao.execute(dbUpgrade, componentCode);
			} catch (Exception ex) {
				logger.log("标准库上执行sql出错", ex);
			}
		}
	}

	public void executeWait4Scritp(DbUpgrade dbUpgrade, String componentCode) throws Exception {
		dbUpDao.executeWait4Scritp(dbUpgrade, componentCode);
	}

	/**
	 * 将所有sql标记为执行完成
	 */
	public void markAllFinish() {
		dbUpDao.markAllFinish();
	}

	/**
	 * 根据组件代码，查询更新记录
	 *
	 * @param componentCode
	 * @return
	 */
	public List<UpdateState> getUpStateByComponentCode(String componentCode) {
		return dbUpDao.getUpStateByComponentCode(componentCode);
	}

	/**
	 * The DAO returns the component's scripts, and each SQL then gets its status from the CRC map.
	 * SQL with no entry in the map keep the status they were loaded with.
	 */
	public List<Script> getScriptsByComponentCode(String componentCode) {
		List<Script> scripts = dbUpDao.getScriptsByComponentCode(componentCode);
		Map<String, Integer> crcMap = dbUpDao.getSqlCrcMap(false);
		for (Script script : scripts) {
			for (SQL sql : script.getSqlList()) {
				// Same "<crc32>@@<scriptId>" key as the CRC map. Only codes 0 to 4 are mapped
				// here. Other codes leave the status unchanged.
				if (crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
					switch (crcMap.get(sql.getCrc32Value() + "@@" + script.getId())) {
						case 0:
							sql.setExeStatus(SqlExeStatus.UNEXE);
							break;
						case 1:
							sql.setExeStatus(SqlExeStatus.EXE_FAIL);
							break;
						case 2:
							sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
							break;
						case 3:
							sql.setExeStatus(SqlExeStatus.EXE_ING);
							break;
						case 4:
							sql.setExeStatus(SqlExeStatus.EXE_WARN);
							break;
					}
				}
			}
		}
		return scripts;
	}

	/**
	 * 添加结构脚本
	 *
	 * @param appcode
	 * @param map
	 * @param sqlList
	 * @param objType
	 */
	private void addStructStricpt(String appcode,
								  Map<String, List<Script>> map, List<SQL> sqlList, String objType) {
		if (sqlList != null && sqlList.size() > 0) {
			if (!map.containsKey(appcode)) {
				map.put(appcode, new ArrayList<Script>());
			}

			Script script = new Script();
			script.setType(ScriptType.STRUCTURE);
			script.setUpdateType(UpdateType.REQUEST);
			script.setVersion("结构升级-" + objType);
			script.setId(objType);
			script.setAppCode(appcode);
			for (SQL sql : sqlList) {
				script.getSqlList().add(sql);
			}

			map.get(appcode).add(script);
		}
	}

	/**
	 * Tags every statement with the object kind so callers can tell the generated scripts apart; a
	 * null or empty list is a no-op.
	 */
	private void updateSQLType(List<SQL> sqlList, String type) {
		if (sqlList != null && sqlList.size() > 0) {
			for (SQL sql : sqlList) {
				sql.setObjType(type);
			}
		}
	}

	/**
	 * Returns scripts per component code from two sources. Phase one is generated structure SQL;
	 * phase two is stored scripts narrowed by optional keys in param: C_VERSION, C_ID_ARRAY, C_SQL
	 * and C_EXE_STATUS. Phase-two scripts are appended after the structure scripts for the same
	 * code.
	 */
	public HashMap<String, List<Script>> getScriptsByComponentCodes(
			HashMap<String, String> param, List<String> componentCodeList) {
		HashMap<String, List<Script>> map = new HashMap<String, List<Script>>();
		// Switches the shared store to collect-only so the UpdateDBMain calls below record
		// statements instead of running them; the finally block turns execution back on even when
		// generation fails.
		DbUpSQlStore.newInstance().setExeSQL(false);
		try {
			for (String appCode : componentCodeList) {
				UpdateDBMain main = new UpdateDBMain(appCode);
				// Drops statements left from an earlier run for this app, so the store lists read
				// below hold only this pass.
				DbUpSQlStore.newInstance().clearByApp(appCode);

				List<SQL> sqlList = null;
				if (param.containsKey("C_ID_ARRAY")) {
					String ids = param.get("C_ID_ARRAY");
					if (!StringUtil.IsNullOrEmpty(ids)) {
						// The regex splits on a comma or a literal pipe, e.g. "A1,B2|C3" gives
						// [A1, B2, C3]; all matching statements become a single script with id
						// "需求或BUG".
						List<String> idList = Arrays.asList(ids.split(",|[|]"));
						sqlList = main.updateByIds(appCode, idList, idList);
						addStructStricpt(appCode, map, sqlList, "需求或BUG");
					}
				} else {
					// 类型
					main.updateDb(appCode);
					// updateDb runs the full structure pass in collect-only mode, and then the
					// store is read one object kind at a time. Scripts are appended in the order
					// types, sequences, tables, functions, views, procedures, and that is their
					// order in the result.
					sqlList = DbUpSQlStore.newInstance().getTypeSqlListByApp(
							appCode);
					updateSQLType(sqlList, "TYPE");
					addStructStricpt(appCode, map, sqlList, appCode + "自定义类型");

					// 序列
					sqlList = DbUpSQlStore.newInstance()
							.getSeqSqlListByApp(appCode);
					updateSQLType(sqlList, "SEQUENCE");
					addStructStricpt(appCode, map, sqlList, appCode + "序列");
					// 创建表
					sqlList = DbUpSQlStore.newInstance().getTbSqlListByApp(
							appCode);
					updateSQLType(sqlList, "TABLE");
					addStructStricpt(appCode, map, sqlList, appCode + "表");

					// 创建函数
					sqlList = DbUpSQlStore.newInstance().getFunSqlListByApp(
							appCode);
					updateSQLType(sqlList, "FUNCTION");
					addStructStricpt(appCode, map, sqlList, appCode + "函数");

					// 创建视图
					sqlList = DbUpSQlStore.newInstance()
							.getViewSqlListByApp(appCode);
					updateSQLType(sqlList, "VIEW");
					addStructStricpt(appCode, map, sqlList, appCode + "视图");

					// 创建存储过程
					sqlList = DbUpSQlStore.newInstance()
							.getProSqlListByApp(appCode);
					updateSQLType(sqlList, "PROCEDURE");
					addStructStricpt(appCode, map, sqlList, appCode + "存储过程");
				}
			}
		} catch (Exception e) {
			// Any generation failure ends the whole call here, so phase two never runs and the
			// partly filled map is discarded.
			throw new DataAccessException("查询失败" + e.getMessage(), e);
		} finally {
			DbUpSQlStore.newInstance().setExeSQL(true);
		}
		// Phase two works on stored scripts; one CRC map serves all components.
		Map<String, Integer> crcMap = dbUpDao.getSqlCrcMap(false);
		for (String componentCode : componentCodeList) {
			List<Script> scriptList = dbUpDao
					.getScriptsByComponentCode(componentCode);
			List<Script> needList = new ArrayList<>();
			for (Script script : scriptList) {
				if (param.containsKey("C_VERSION")) {
					String version = param.get("C_VERSION");
					// Skips a script when VersionUtil.compare(requested, script version) is
					// negative, so only scripts that do not sort above the requested version
					// remain.
					if (VersionUtil.compare(version, script.getVersion()) < 0)
						continue;
				}
				if (param.containsKey("C_ID_ARRAY")) {
					String ids = param.get("C_ID_ARRAY");
					List<String> idList = Arrays.asList(ids.split(",|[|]"));
					if (!idList.contains(script.getId()))
						continue;
				}
				// The copy carries the script's metadata but only the statements that pass the
				// filters. The SQL objects themselves are added as they are, so the status set
				// below is written onto them.
				Script scriptCopy = new Script();
				String appCode = script.getAppCode();
				// Stored scripts without an app code inherit the component code they were fetched
				// under.
				if (StringUtils.isEmpty(appCode)) {
					appCode = componentCode;
				}
				scriptCopy.setAppCode(appCode);
				scriptCopy.setC_IDEN_RELA(script.getC_IDEN_RELA());
				scriptCopy.setId(script.getId());
				scriptCopy.setLicenseIDs(script.getLicenseIDs());
				scriptCopy.setType(script.getType());
				scriptCopy.setUpdateType(script.getUpdateType());
				scriptCopy.setVersion(script.getVersion());
				for (SQL sqlPojo : script.getSqlList()) {
					if (param.containsKey("C_SQL")) {
						String sqlKey = param.get("C_SQL");
						// Only the key is upper-cased, so key "insert" matches statements whose
						// text contains "INSERT" but not "insert".
						if (!sqlPojo.getSql().contains(sqlKey.toUpperCase()))
							continue;
					}
					// The status is refreshed before the C_EXE_STATUS filter so that filter tests
					// the stored state, not the loaded one.
					if (crcMap.containsKey(sqlPojo.getCrc32Value() + "@@" + script.getId())) {
						switch (crcMap.get(sqlPojo.getCrc32Value() + "@@" + script.getId())) {
							case 0:
								sqlPojo.setExeStatus(SqlExeStatus.UNEXE);
								break;
							case 1:
								sqlPojo.setExeStatus(SqlExeStatus.EXE_FAIL);
								break;
							case 2:
								sqlPojo.setExeStatus(SqlExeStatus.EXE_SUCCESS);
								break;
							case 3:
								sqlPojo.setExeStatus(SqlExeStatus.EXE_ING);
								break;
							case 4:
								sqlPojo.setExeStatus(SqlExeStatus.EXE_WARN);
								break;
						}
					}
					if (param.containsKey("C_EXE_STATUS")) {
						// A value such as "1|4" keeps only statements whose SqlExeStatus value is
						// 1 or 4; a non-numeric entry makes parseInt throw.
						String[] array = param.get("C_EXE_STATUS").split("[|]");
						Map<Integer, String> statusMap = new HashMap<>();
						for (String status : array) {
							statusMap.put(Integer.parseInt(status), null);
						}
						if (!statusMap.containsKey(sqlPojo.getExeStatus().getValue()))
							continue;
					}
					scriptCopy.getSqlList().add(sqlPojo);
				}
				// A script whose statements were all filtered out is dropped, so a component with
				// nothing left gets no phase-two entry.
				if (scriptCopy.getSqlList().size() > 0)
					needList.add(scriptCopy);
			}
			if (needList.size() > 0) {
				if (map.containsKey(componentCode))
					map.get(componentCode).addAll(needList);
				else
					map.put(componentCode, needList);
			}
		}
		return map;
	}

	public String insertState(UpdateState state) {
		return dbUpDao.insertState(state);
	}

	public List<String> getAllVersionInfo() {
		return dbUpDao.getAllVersionInfo();
	}

	public void executeScripts(String executeID, List<ScriptMap> scriptsMap) throws Exception {
		dbUpDao.executeScriptsNew(executeID, scriptsMap, true);
	}

	/**
	 * 根据状态表id查询升级历史信息
	 *
	 * @param paramMap 查询参数
	 * @return
	 */
	public List<Script> queryUpdateHistoryByState(HashMap<String, Object> paramMap) throws Exception {
		return dbUpDao.queryUpdateHistoryByState(paramMap);
	}

	/**
	 * 根据状态表id查询升级历史信息
	 *
	 * @param paramMap 查询参数
	 * @return
	 */
	public List<BasePojo> queryUpdateHistoryByState(HashMap<String, Object> paramMap, PageInation page) throws Exception {
		return dbUpDao.queryUpdateHistoryByState(paramMap, page);
	}

	/**
	 * 根据状态表id查询升级历史信息数量
	 *
	 * @param paramMap 查询参数
	 * @return
	 */
	public int queryUpdateHistoryByStateCount(HashMap<String, Object> paramMap) {
		return dbUpDao.queryUpdateHistoryByStateCount(paramMap);
	}

	public void execute(List<String> sqlList) {

	}

	/**
	 * Treats the two pools as one database when both JDBC_URL and USER match, ignoring case; a
	 * difference in either counts as a separate database.
	 */
	private boolean isSameDB() {
		boolean isSameDB = false;
		DbPool busPool = DbPoolFactory.getInstance().getPool();
		DbPool stdPool = DbPoolFactory.getInstance().getPool("stdservice");

		Map<String, String> busMap = new HashMap<>();
		Map<String, String> logMap = new HashMap<>();
		for (Property pro : busPool.getDs().getProperty()) {
			busMap.put(pro.getName().name(), pro.getValue());
		}

		for (Property pro : stdPool.getDs().getProperty()) {
			logMap.put(pro.getName().name(), pro.getValue());
		}

		if (logMap.get("JDBC_URL").equalsIgnoreCase(busMap.get("JDBC_URL")) && logMap.get("USER").equalsIgnoreCase(busMap.get("USER"))) {
			isSameDB = true;
		}

		return isSameDB;
	}

	public void updateStateById(UpdateState state) {
		dbUpDao.updateStateById(state);
	}

	/**
	 * One DAO export per app code; a null or empty list gives an empty map, and a repeated code
	 * keeps its last export.
	 */
	public Map<String, List<SQL>> exportAll(List<String> appList) {
		Map<String, List<SQL>> map = new HashMap<>();
		if (appList != null && appList.size() > 0) {
			for (String appcode : appList) {
				List<SQL> list = dbUpDao.exportAll(appcode);
				map.put(appcode, list);
			}
		}
		return map;
	}

	public List<DBObject> getDbObjectList(PageInation page) {
		return dbUpDao.getAllUserObject(page);
	}

	public int getDbObjectCount() {
		return dbUpDao.getDbObjectCount();
	}

	public void rebuildInvalidObject() {
		dbUpDao.rebuildInvalidObject();
	}

	/**
	 * 根据名称查询对象
	 *
	 * @param objType
	 * @return
	 */
	public List<Table> queryObjectByName(String objType) {
		return dbUpDao.queryObjectByName(objType);
	}

	/**
	 * Reads the files under dbupgrade/sql/before that the configured map allows, executes them
	 * with tag "BEFORE", and then moves the directory into the backup tree. A parse error throws
	 * before anything executes; copy or delete errors are only logged.
	 */
	public void executeBeforeSQLFile() {
		FileStorePathUtil pathUtil = new FileStorePathUtil("dbupgrade/sql/before");
		String sourcePath = pathUtil.getFilePath();
		Map<String, String> exeBeforeSQLMap = DbUpContext.getInstance().getConfiguration().getExeBeforeSQLMap();
		List<String> sqlList = paserSQLList(sourcePath, exeBeforeSQLMap);
		if (sqlList.size() > 0) {
			dbUpDao.executeSQL(sqlList, "BEFORE");
		}
		sourcePath = PreventInjectionUtility.pathManipulation(sourcePath);
		File dir = new File(sourcePath);
		File[] files = dir.listFiles();
		// The backup runs whenever the directory holds any entry, including files the name filter
		// skipped, so those are moved and cleared too.
		if (dir.exists() && files != null && files.length > 0) {
			pathUtil = new FileStorePathUtil("dbupgrade/sql/back/"
					+ DbUpContext.getInstance().getBackDir() + "/before");
			try {
				CopyFileUtil.copyDirectiory(sourcePath, pathUtil.getFilePath());
				CopyFileUtil.deleteDirectory(sourcePath, false);
			} catch (Exception e) {
				logger.log("复制文件出错:" + e.getMessage(), e);
			}
		}
	}

	/**
	 * Same sequence as executeBeforeSQLFile for dbupgrade/sql/after, tag "AFTER", backed up under
	 * the "after" folder.
	 */
	public void executeAfteSQLFile() {
		FileStorePathUtil pathUtil = new FileStorePathUtil("dbupgrade/sql/after");
		String sourcePath = pathUtil.getFilePath();
		Map<String, String> exeAfterSQLMap = DbUpContext.getInstance().getConfiguration().getExeAfterSQLMap();
		List<String> sqlList = paserSQLList(pathUtil.getFilePath(), exeAfterSQLMap);
		if (sqlList.size() > 0) {
			logger.debug("开始执行数据库升级后脚本");
			dbUpDao.executeSQL(sqlList, "AFTER");
			logger.debug("结束执行数据库升级后脚本");
		}
		//备份脚本文件并清空原目录
		sourcePath = PreventInjectionUtility.pathManipulation(sourcePath);
		File dir = new File(sourcePath);
		File[] files = dir.listFiles();
		if (dir.exists() && files != null && files.length > 0) {
			pathUtil = new FileStorePathUtil("dbupgrade/sql/back/"
					+ DbUpContext.getInstance().getBackDir() + "/after");
			try {
				CopyFileUtil.copyDirectiory(sourcePath, pathUtil.getFilePath());
				CopyFileUtil.deleteDirectory(sourcePath, false);
			} catch (Exception e) {
				logger.log("复制文件出错:" + e.getMessage(), e);
			}
		}
	}

	/**
	 * Collects statements from every .sql file in path, matching the extension in any case. When
	 * fileMap is non-empty, a file's name without its last extension must be a key, e.g.
	 * "01_init.sql" needs key "01_init". Gives an empty list when the path is missing or not a
	 * directory.
	 */
	public List<String> paserSQLList(String path, final Map<String, String> fileMap) {
		List<String> sqlList = new ArrayList<>();
		path = PreventInjectionUtility.pathManipulation(path);
		File dir = new File(path);
		if (dir.exists() && dir.isDirectory()) {
			File[] sqlFiles = dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					if (name.toUpperCase().endsWith(".SQL")) {
						if (fileMap == null || fileMap.isEmpty()) {
							return true;
						} else {
							if (fileMap.containsKey(StringUtils.substringBeforeLast(name, "."))) {
								return true;
							} else {
								return false;
							}
						}
					}
					return false;
				}
			});
			if (sqlFiles != null && sqlFiles.length > 0) {
				// Plain string order fixes the execution order, so "10_a.sql" runs before
				// "2_b.sql"; numeric prefixes need zero padding.
				Arrays.sort(sqlFiles, new Comparator<File>() {
					@Override
					public int compare(File o1, File o2) {
						return o1.getName().compareTo(o2.getName());
					}
				});
			}
			SQLExtractor sqlExtractor = SQLExtractor.getInstance()
					.setKeepformat(true).setKeepDelimiter(false);
			CharsetDetector detector = new CharsetDetector();
			if (sqlFiles != null) {
				for (File sqlFile : sqlFiles) {
					FileInputStream fis = null;
					try {
						// The encoding is detected with a 1024-byte limit, and the BOM bytes it
						// reports are read off first so the extractor does not see them as SQL
						// text.
						ChasetBom chasetBom = detector.detectEncoding(sqlFile, 1024);
						fis = new FileInputStream(sqlFile);
						if (chasetBom.getBom_size() > 0) {
							byte[] unread = new byte[chasetBom.getBom_size()];
							fis.read(unread);
						}
						sqlExtractor.setEncoding(chasetBom.getCharsetName());
						sqlList.addAll(sqlExtractor.extract(fis));
					} catch (Exception e) {
						// One bad file aborts the whole parse; statements already collected from
						// earlier files are lost with the exception.
						throw new YssRuntimeException("解析SQL文件报错:" + e.getMessage(), e);
					} finally {
						CloseUtil.close(fis);
					}
				}
			}
		}
		return sqlList;
	}

	/**
	 * 根据表名称数组，查询表记录数量
	 *
	 * @param tableArray
	 * @return
	 */
	public Map<String, String> queryTableRowCount(String[] tableArray) {
		return dbUpDao.queryTableRowCount(tableArray);
	}

	/**
	 * 执行延期创建索引
	 *
	 * @param list 延期索引信息
	 * @return - 执行结果
	 */
	public String executeDelayIndex(List<IndexDelayInfo> list) {
		return dbUpDao.executeDelayIndex(list);
	}

	/**
	 * 升级完成之后执行最后的解析
	 */
	public void executeLastParser() {
		dbUpDao.executeLastParser();
	}

	public String executeSQLFromOtherPDLine(String sql) {
		return dbUpDao.executeSQLFromOtherPDLine(sql);
	}

	/**
	 * Each DAO row has the form "table,column,sequence". For every table with exactly one such
	 * mapping and not listed in the config file, the column's max value is compared with the
	 * sequence's value. A lagging sequence is advanced by the difference. Each message goes into
	 * the key's queue, then "END". Always returns "true"; outcomes are read through
	 * getCheckResult.
	 */
	public String startCheckSequence(String key) {
		// The "###" pattern prints no fraction digits, e.g. 150.0 becomes "150".
		DecimalFormat df = new DecimalFormat("###");
		List<String> list = dbUpDao.getTableNameAndSequName();
		Map<String, List<String>> map = new HashMap<>();
		if (list != null && !list.isEmpty()) {
			for (String s : list) {
				//格式：表名,字段名,序列名
				String[] arr = s.split(",");
				String tName = arr[0];
				String id = arr[1];
				String sName = arr[2];
				if (map.containsKey(tName)) {
					map.get(tName).add(id + "," + sName);
				} else {
					List<String> temp = new ArrayList<>();
					temp.add(id + "," + sName);
					map.put(tName, temp);
				}
			}
		}
		//将配置文件中需要跳过的表名存放到list中
		List<String> skipTabName = checkConfigFile();
		Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<String>> entry = it.next();
			List<String> value = entry.getValue();
			String tName = entry.getKey();
			// Tables tied to several column/sequence pairs are ambiguous and dropped with no
			// message.
			if (value.size() > 1) {
				//同一张表对应多个字段和序列，忽略
				it.remove();
				continue;
			}
			if (!skipTabName.isEmpty() && skipTabName.contains(tName)) {
				//需要跳过的表名
				it.remove();
				continue;
			}
			String[] arr = value.get(0).split(",");
			String id = arr[0];
			String sName = arr[1];
			String desc = "";
			String iden = null;
			try {
				iden = dbUpDao.getMaxIdenByTableName(id, tName);
				// An empty max, as for a table with no usable value, skips the table silently.
				if (StringUtils.isEmpty(iden)) {
					continue;
				}
			} catch (Exception e) {
				String err = e.getMessage();
				// This database error text is replaced by a message saying the column holds
				// non-numeric strings; the message format is "table|sequence|error".
				if (err.contains("ORA-01722")) {
					err = id + "字段上的值含有非数字字符串";
				}
				desc = tName + "|" + sName + "|" + err;

				if (!StringUtils.isEmpty(desc)) {
					if (DbUpContext.getInstance().getCheckResult().containsKey(key)) {
						DbUpContext.getInstance().getCheckResult().get(key).offer(desc);
					} else {
						Queue<String> queue = new ConcurrentLinkedQueue<>();
						queue.add(desc);
						DbUpContext.getInstance().getCheckResult().put(key, queue);
					}
				}
				continue;
			}
			String val = null;
			try {
				val = dbUpDao.getMaxSequValBySequName(sName);
				if (StringUtils.isEmpty(val)) {
					continue;
				}
			} catch (Exception e) {
				desc = tName + "|" + sName + "|" + e.getMessage();

				if (!StringUtils.isEmpty(desc)) {
					if (DbUpContext.getInstance().getCheckResult().containsKey(key)) {
						DbUpContext.getInstance().getCheckResult().get(key).offer(desc);
					} else {
						Queue<String> queue = new ConcurrentLinkedQueue<>();
						queue.add(desc);
						DbUpContext.getInstance().getCheckResult().put(key, queue);
					}
				}
				continue;
			}
			// Both values are compared as doubles. Example: sequence 100 and column max 150 give
			// diff 50, so adjustSequences gets "50" and, on success, the message reports "150".
			// When the sequence is not below the max, desc stays empty and nothing is queued.
			double i = Double.parseDouble(val);
			double j = Double.parseDouble(iden);
			if (i < j) {
				double diff = j - i;//差值
				desc = tName + "|" + sName + "|";
				if (adjustSequences(sName, df.format(diff))) {
					desc += "序列值已做调整，调整至" + df.format(j);
				} else {
					desc += "SQL执行出现异常，序列值调整失败";
				}
			}

			if (!StringUtils.isEmpty(desc)) {
				if (DbUpContext.getInstance().getCheckResult().containsKey(key)) {
					DbUpContext.getInstance().getCheckResult().get(key).offer(desc);
				} else {
					Queue<String> queue = new ConcurrentLinkedQueue<>();
					queue.add(desc);
					DbUpContext.getInstance().getCheckResult().put(key, queue);
				}
			}
		}
		// "END" is always queued last so a poller knows the check has finished.
		if (DbUpContext.getInstance().getCheckResult().containsKey(key)) {
			DbUpContext.getInstance().getCheckResult().get(key).offer("END");
		} else {
			Queue<String> queue = new ConcurrentLinkedQueue<>();
			queue.add("END");
			DbUpContext.getInstance().getCheckResult().put(key, queue);
		}
		return "true";
	}

	private boolean adjustSequences(String sName, String diffStr) {
		return dbUpDao.adjustSequences(sName, diffStr);
	}

	/**
	 * Takes one line per call; "" is returned both for an unknown key and for a queue that is
	 * empty for now, so only "END" marks completion.
	 */
	public String getCheckResult(String key) {
		if (DbUpContext.getInstance().getCheckResult().containsKey(key)) {
			Queue<String> queue = DbUpContext.getInstance().getCheckResult().get(key);
			String s = queue.poll();
			if (!StringUtils.isEmpty(s)) {
				return s;
			}
		}
		return "";
	}

	/**
	 * Removes the key's queue if present; returns "true" either way.
	 */
	public String clearCheckResult(String key) {
		if (!StringUtils.isEmpty(key)) {
			if (DbUpContext.getInstance().getCheckResult().containsKey(key)) {
				DbUpContext.getInstance().getCheckResult().remove(key);
			}
		}
		return "true";
	}

	/**
	 * Reads dbupgrade/dbupgrade.xml and gathers trimmed, non-empty comma-separated names from
	 * every skipCheckTable child of the root, e.g. " T_A, T_B ," gives [T_A, T_B]. A missing file
	 * or a parse error (logged) gives an empty list. Later matching uses List.contains, so names
	 * must match table names exactly, including case.
	 */
	private List<String> checkConfigFile() {
		List<String> list = new ArrayList<>();
		FileStorePathUtil util = new FileStorePathUtil("dbupgrade");
		File file = new File(util.getFilePath() + "/dbupgrade.xml");
		if (file.exists()) {
			SAXReader sax = null;
			try {
				sax = new SAXReader();
				// 禁止解析外部实体
				sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document doc = sax.read(file);
				Element root = doc.getRootElement();
				List<Element> skipElemets = root.elements("skipCheckTable");
				if (skipElemets != null && skipElemets.size() > 0) {
					for (Element element : skipElemets) {
						String ids = element.getText().trim();
						if (!StringUtils.isEmpty(ids)) {
							String[] split = ids.split(",");
							for (String s : split) {
								s = s.trim();
								if (!StringUtils.isEmpty(s)) {
									list.add(s);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			}
		}

		return list;
	}
}
