/*
 * Runs per-table schema upgrades on a fixed pool of four threads, with one manager per app code
 * cached in a static map. Callers submit a TableUpInfo or PartTableUpInfo, and each one is wrapped
 * in a callable. The callable picks the business and log data sources from DbUpContext, then
 * creates or alters columns, partitions, indexes and constraints through TableService. When the
 * info asks for it, the callable applies the same steps to a derived log table and log sequence.
 * Futures are collected in submission order so callers can wait for completion. Each callable
 * catches any Exception, logs it and returns null, so failures never surface through the futures.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.thread;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.updatedb.renameoper.TBRename;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.PartTableUpInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.TableUpInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ISequenceService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ITableService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.SequenceService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.TableService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TableUpdateManager {
	private static volatile TableUpdateManager manager = null;

	/**
	 * Key under which this manager sits in manageMap; shutdown uses it to remove itself.
	 */
	private String appCode = "";

	/**
	 * Each distinct appCode gets its own manager and its own thread pool, created on first request
	 * and reused until shutdown.
	 */
	public static TableUpdateManager getInstanceByAppcode(String appCode) {
		if (!manageMap.containsKey(appCode))
			manageMap.put(appCode, new TableUpdateManager(appCode));
		return manageMap.get(appCode);
	}

	/**
	 * ExecutorService.shutdown rejects new tasks but lets already submitted ones finish. Once the
	 * manager is removed, the next getInstanceByAppcode call builds a new manager with an empty
	 * future list.
	 */
	public void shutdown() {
		executorService.shutdown();
		manageMap.remove(appCode);
	}

	/**
	 * Shared by every app code; holds the live managers between getInstanceByAppcode and shutdown.
	 */
	private static Map<String, TableUpdateManager> manageMap = new HashMap<String, TableUpdateManager>();
	/**
	 * Grows by one future per updateTable or updatePartiTable call and is never cleared.
	 */
	private List<Future<String>> futureList = null;
	private ExecutorService executorService = null;

	private TableUpdateManager(String appCode) {
		this.appCode = appCode;
		// At most four tables are upgraded at once; further submissions wait in the pool's queue.
		this.executorService = Executors.newFixedThreadPool(4);
		this.futureList = new ArrayList<Future<String>>();
	}

	public List<Future<String>> getFutureList() {
		return futureList;
	}

	/**
	 * Returns immediately; the work runs later on a pool thread, and its future is recorded for
	 * callers to wait on.
	 */
	public void updateTable(TableUpInfo tbUpInfo) {
		Future<String> fu = executorService.submit(new TableUpdateCallable(tbUpInfo));
		futureList.add(fu);
	}

	public void updatePartiTable(PartTableUpInfo info) {
		Future<String> fu = executorService.submit(new PartTableUpdateCallable(info));
		futureList.add(fu);
	}

	/**
	 * Upgrades one ordinary table and, optionally, its log table and log sequence.
	 */
	class TableUpdateCallable implements Callable<String> {
		private Logger logger = LogManager.getLogger(this.getClass());

		public TableUpdateCallable(TableUpInfo info) {
			this.tbUpInfo = info;
		}

		private TableUpInfo tbUpInfo = null;

		@Override
		public String call() throws Exception {
			String tableName = tbUpInfo.getTableName();
			// Pool threads are reused, so the thread name reflects the table currently or most
			// recently handled.
			Thread.currentThread().setName("TableUpdateCallable-" + tableName);
			logger.log("开始更新表:" + tableName);
			String appCode = tbUpInfo.getAppCode();
			String relaID = tbUpInfo.getRelaID();
			try {
				// These defaults apply only when DbUpContext has no DbInfo for this app code.
				String dbServiceName = "dbservice001";
				String logDbServiceName = "logUser";
				DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(appCode);
				if (dbInfo != null) {
					dbServiceName = dbInfo.getDsId();
					// An empty log data source id falls back to the business data source.
					if (!StringUtil.IsNullOrEmpty(dbInfo.getLogDsId())) {
						logDbServiceName = dbInfo.getLogDsId();
					} else {
						logDbServiceName = dbServiceName;
					}
				}
				ITableService busTableService = new TableService(appCode, dbServiceName, relaID);
				List<ColumnInfo> allColInDB = tbUpInfo.getAllColInDB();
				// When the full column list from the database is present, one service call handles
				// columns, indexes and constraints together. Otherwise the incremental path runs.
				if (allColInDB != null && allColInDB.size() > 0) {
					busTableService.updateColumnWithCreateTB(tableName, allColInDB, tbUpInfo.getLackColList(),
							tbUpInfo.getDiffColList(), tbUpInfo.getStdIdxInfo(), tbUpInfo.getStdConsInfo());
				} else {
					// The incremental path does columns first, then indexes, then constraints. The
					// index step is given the existing constraints and the constraint step the
					// existing indexes, so each can take the other into account.
					this.updateTableColumns(busTableService, tableName, tbUpInfo.getLackColList(),
							tbUpInfo.getDiffColList(), false, tbUpInfo.isTempTable());
					busTableService.updateIndex(tbUpInfo.getStdIdxInfo(), tbUpInfo.getIdxInfoInDB(),
							tbUpInfo.getConsInfoInDB());
					busTableService.updateConstr(tbUpInfo.getStdConsInfo(), tbUpInfo.getConsInfoInDB(),
							tbUpInfo.getIdxInfoInDB());
				}
				if (tbUpInfo.isNeedToUpdateLogTB()) {
					ITableService logTableService = null;
					// If no pool is registered under the log data source name, the log table is
					// updated through the business data source instead.
					if (DbPoolFactory.getInstance().getPool(logDbServiceName) == null)
						logTableService = new TableService(appCode, dbServiceName, relaID);
					else
						logTableService = new TableService(appCode, logDbServiceName, relaID);
					ISequenceService synSeqService = null;
					if (DbPoolFactory.getInstance().getPool(logDbServiceName) == null)
						synSeqService = new SequenceService(appCode, dbServiceName, relaID);
					else
						synSeqService = new SequenceService(appCode, logDbServiceName, relaID);
					// Drops the first character and wraps the rest, e.g. TABC becomes RABC_R. An
					// empty table name makes substring throw, which the catch below logs.
					String logTable = "R"+tableName.substring(1)+"_R";
					// For TABC this gives SEQ_TABC.
					String logSeqName = "SEQ_"+tableName;
					// The log sequence is created before the log table's columns are touched.
					if (tbUpInfo.isNeedCreateLogSEQ()) {
						synSeqService.createLogSequence(logSequence(logSeqName));
					}
					// Log tables never take the backup path and are never created as temporary
					// tables.
					this.updateTableColumns(logTableService, logTable, tbUpInfo.getLogLackColList(),
							tbUpInfo.getLogDiffColList(), false, false);
					Map<String, IndexInfo> stdLogIdxInfo = tbUpInfo.getLogStdIdxInfo();
					Map<String, ConsInfo> stdLogConsInfo = tbUpInfo.getLogStdConsInfo();
					Map<String, IndexInfo> logIdxInfoInDB = tbUpInfo.getLogIdxInfoInDB();
					Map<String, ConsInfo> logConsInfoInDD = tbUpInfo.getLogConsInfoInDB();
					logTableService.updateIndex(stdLogIdxInfo, logIdxInfoInDB, logConsInfoInDD);
					logTableService.updateConstr(stdLogConsInfo, logConsInfoInDD, logIdxInfoInDB);
				}
			} catch (Exception e) {
				// The error is logged and swallowed, so the future still completes normally with
				// null.
				logger.log(e.getMessage(), e);
			}
			return null;
		}

		/**
		 * Describes a sequence that starts at 1, steps by 1 and caches 5 values, with fixed
		 * minimum and maximum bounds.
		 */
		private SequenceInfo logSequence(String sequName) {
			SequenceInfo seq = new SequenceInfo();
			seq.setName(sequName);
			seq.setMinValue("1");
			seq.setMaxValue("9999999999999999999999999999");
			seq.setStartWith("1");
			seq.setIncrement("1");
			seq.setCache("5");
			return seq;
		}
		
		/**
		 * For an existing table, this changes columns only when some column is lacking or differs.
		 * For a missing table, it creates the table from the lacking columns and copies data only
		 * when TBRename has a non-empty entry for the name. Every caller in this file passes
		 * isBackup as false.
		 */
		private void updateTableColumns(ITableService tableService, String tableName, List<ColumnInfo> lackColList,
				List<ColumnInfo> diffColList, boolean isBackup, boolean isTempTable) {
			if (tableService.compareTable(tableName)) {
				// The else below pairs with the inner if (!isBackup), so both branches run only
				// when there is a column change.
				if ((lackColList != null && lackColList.size() > 0) || (diffColList != null && diffColList.size() > 0))
					if (!isBackup) {
						tableService.updateColumn(tableName, lackColList, diffColList);
					} else {
						// The backup path reads the current columns, renames the table, recreates
						// it with those columns, copies the rows back, and only then applies the
						// column changes.
						List<ColumnInfo> colList = tableService.getBkupColumnInfos(tableName);
						tableService.reNameTable(tableName);
						tableService.createNewTable(tableName, colList, isTempTable);
						tableService.insertDataToTable(tableName);
						tableService.updateColumn(tableName, lackColList, diffColList);
					}
			} else {
				tableService.createNewTable(tableName, lackColList, isTempTable);
				Map<String, String> tbMap = TBRename.getMap(tableName);
				if (tbMap != null && tbMap.get(tableName) != null && !"".equals(tbMap.get(tableName))) {
					tableService.insertDataToTable(tableName);
				}
			}
		}
	}

	/**
	 * Upgrades one partitioned table, or a table that is to become partitioned, plus its optional
	 * log table and sequence.
	 */
	class PartTableUpdateCallable implements Callable<String> {
		private Logger logger = LogManager.getLogger(this.getClass());

		private PartTableUpInfo partTbUpInfo = null;

		public PartTableUpdateCallable(PartTableUpInfo info) {
			this.partTbUpInfo = info;
		}

		@Override
		public String call() throws Exception {
			String partiName = partTbUpInfo.getTableName();
			String appCode = partTbUpInfo.getAppCode();
			Thread.currentThread().setName("PartTableUpdateCallable-" + partiName);
			try {
				String dbServiceName = "dbservice001";
				String logDbServiceName = "logUser";
				DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(appCode);
				if (dbInfo != null) {
					dbServiceName = dbInfo.getDsId();
					if (!StringUtil.IsNullOrEmpty(dbInfo.getLogDsId())) {
						logDbServiceName = dbInfo.getLogDsId();
					} else {
						logDbServiceName = dbServiceName;
					}
				}
				String relaID = partTbUpInfo.getRelaID();
				ITableService busTableService = new TableService(appCode, dbServiceName, relaID);
				logger.log("开始更新分区表：" + partiName);
				String partiType = partTbUpInfo.getPartType();
				List<ColumnInfo> lackColList = partTbUpInfo.getLackColList();
				List<ColumnInfo> diffColList = partTbUpInfo.getDiffColList();
				List<PartitionInfo> lackPartiList = partTbUpInfo.getLackPartList();
				Map<String, IndexInfo> stdIndexInfo = partTbUpInfo.getStdIdxInfo();
				Map<String, IndexInfo> indexInfoInDB = partTbUpInfo.getIdxInfoInDB();
				Map<String, ConsInfo> stdConsInfo = partTbUpInfo.getStdConsInfo();
				Map<String, ConsInfo> consInfoInDB = partTbUpInfo.getConsInfoInDB();
				String partColumns = partTbUpInfo.getPartColumns();
				List<ColumnInfo> allColInDb = partTbUpInfo.getAllColInDB();
				List<PartitionInfo> allPartInfoInDB = partTbUpInfo.getAllPartInfoInDB();
				// Both full database lists are needed for the combined call. If either is null,
				// the incremental path runs.
				if (allColInDb != null && allPartInfoInDB != null) {
					busTableService.updatePartiLackColumnWithCreateTB(partiName, allColInDb, lackColList, diffColList,
							allPartInfoInDB, lackPartiList, partColumns, stdIndexInfo, stdConsInfo);
					stdIndexInfo = null;
					stdConsInfo = null;
					lackColList = null;
				} else {
					// Columns and partitions are touched only when something is lacking or
					// differs. The index and constraint updates below run either way.
					if ((lackColList != null && lackColList.size() > 0)
							|| (lackPartiList != null && lackPartiList.size() > 0)
							|| (diffColList != null && diffColList.size() > 0)) {
						if (busTableService.compareTable(partiName)) {
							logger.log("更新分区表" + partiName + "的字段");
							busTableService.updateColumn(partiName, lackColList, diffColList);
							// An existing plain table is converted to a partitioned one. An
							// already partitioned table only gets its lacking partitions added.
							if (!partTbUpInfo.isPartiTable()) {
								busTableService.adjustTableToPartTable(partiName, lackPartiList, partiType,
										partColumns, stdIndexInfo, stdConsInfo);
							} else {
								logger.log("更新分区表" + partiName + "的分区");
								busTableService.updateParti(partiName, lackPartiList, partiType);
							}
						} else {
							// A missing table is created with its partitions. Data is copied only
							// when TBRename has a non-empty entry for it.
							busTableService.createParti(partiName, lackColList, lackPartiList, partColumns, partiType);
							Map<String, String> tbMap = TBRename.getMap(partiName);
							if (tbMap != null && tbMap.get(partiName) != null && !"".equals(tbMap.get(partiName))) {
								busTableService.insertDataToTable(partiName);
							}
						}
					}
					busTableService.updateIndex(stdIndexInfo, indexInfoInDB, consInfoInDB);
					busTableService.updateConstr(stdConsInfo, consInfoInDB, indexInfoInDB);
				}
				// Computed before the flag check, so an empty name throws here even when no log
				// update is wanted.
				String logTable = "R"+partiName.substring(1)+"_R";
				if (partTbUpInfo.isNeedToUpdateLogTB()) {
					ITableService logTableService = null;
					if (DbPoolFactory.getInstance().getPool(logDbServiceName) == null)
						logTableService = new TableService(appCode, dbServiceName, relaID);
					else
						logTableService = new TableService(appCode, logDbServiceName, relaID);
					// Built from the log table name rather than the table name: TABC gives log
					// table RABC_R and sequence SEQABC_R.
					String logSeqName = "SEQ"+logTable.substring(1);
					if (partTbUpInfo.isNeedCreateLogSEQ()) {
						// The sequence service is only built when a sequence has to be created.
						ISequenceService synSeqService = null;
						if (DbPoolFactory.getInstance().getPool(logDbServiceName) == null)
							synSeqService = new SequenceService(appCode, dbServiceName, relaID);
						else 
							synSeqService = new SequenceService(appCode, logDbServiceName, relaID);
						
						synSeqService.createLogSequence(logSequence(logSeqName));
					}
					List<ColumnInfo> logLackColList = partTbUpInfo.getLogLackColList();
					List<ColumnInfo> logDiffColList = partTbUpInfo.getLogDiffColList();
					// Uses this class's own copy of updateTableColumns, so the log table is
					// created or altered the same way as in the plain-table path.
					this.updateTableColumns(logTableService, logTable, logLackColList, logDiffColList, false, false);
					Map<String, IndexInfo> stdLogIdxInfo = partTbUpInfo.getLogStdIdxInfo();
					Map<String, ConsInfo> stdLogConsInfo = partTbUpInfo.getLogStdConsInfo();
					Map<String, IndexInfo> logIdxInfoInDB = partTbUpInfo.getLogIdxInfoInDB();
					Map<String, ConsInfo> logConsInfoInDD = partTbUpInfo.getLogConsInfoInDB();
					logTableService.updateIndex(stdLogIdxInfo, logIdxInfoInDB, logConsInfoInDD);
					logTableService.updateConstr(stdLogConsInfo, logConsInfoInDD, logIdxInfoInDB);
				}
			} catch (Exception e) {
				// As in the plain-table path, the error is logged and the future completes with
				// null.
				logger.log(e.getMessage(), e);
			}
			return null;
		}

		/**
		 * Same sequence settings as the plain-table callable, so log sequences for both kinds of
		 * table are created alike.
		 */
		private SequenceInfo logSequence(String sequName) {
			SequenceInfo seq = new SequenceInfo();
			seq.setName(sequName);
			seq.setMinValue("1");
			seq.setMaxValue("9999999999999999999999999999");
			seq.setStartWith("1");
			seq.setIncrement("1");
			seq.setCache("5");
			return seq;
		}
		
		/**
		 * Same steps as the plain-table callable. It creates the table from the lacking columns
		 * when missing, otherwise alters it only when there are column changes.
		 */
		private void updateTableColumns(ITableService tableService, String tableName, List<ColumnInfo> lackColList,
				List<ColumnInfo> diffColList, boolean isBackup, boolean isTempTable) {
			if (tableService.compareTable(tableName)) {
				if ((lackColList != null && lackColList.size() > 0) || (diffColList != null && diffColList.size() > 0))
					if (!isBackup) {
						tableService.updateColumn(tableName, lackColList, diffColList);
					} else {
						List<ColumnInfo> colList = tableService.getBkupColumnInfos(tableName);
						tableService.reNameTable(tableName);
						tableService.createNewTable(tableName, colList, isTempTable);
						tableService.insertDataToTable(tableName);
						tableService.updateColumn(tableName, lackColList, diffColList);
					}
			} else {
				tableService.createNewTable(tableName, lackColList, isTempTable);
				Map<String, String> tbMap = TBRename.getMap(tableName);
				if (tbMap != null && tbMap.get(tableName) != null && !"".equals(tbMap.get(tableName))) {
					tableService.insertDataToTable(tableName);
				}
			}
		}
	}
}
