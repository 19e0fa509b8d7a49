/*
 * Handles table-level upgrade work for one app through a TableDao: existence checks, creating and
 * renaming tables, adding and altering columns, syncing indexes, constraints and partitions,
 * synonyms, and metadata queries that return maps keyed by table code. Methods that change
 * structure mostly branch on DbUpSQlStore.isExeSQL(). In execute mode the DAO applies the change;
 * otherwise the matching NoExe DAO method builds SQL objects that are appended to the store's
 * table list for appCode. Queries and several maintenance calls such as renames, drops and data
 * copies are not branched and go to the DAO in either mode.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.TableDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ITableService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

public class TableService extends CommonService implements ITableService {

	// 表
	private TableDao tableDao = null;

	// 应用代码
	private String appCode = "";

	/**
	 * 构造方法
	 */
	public TableService(String appCode, String dbServerName, String relaID) {
		super(appCode);
		this.appCode = appCode;
		// The DAO receives the pool found by dbServerName, a fresh CommonSqlBuilder, the app code
		// and relaID.
		this.tableDao = new TableDao(
				DbPoolFactory.getInstance().getPool(dbServerName),
				new CommonSqlBuilder(), appCode, relaID);
	}

	/**
	 * 构造方法
	 */
	public TableService(String dbServerName) {
		// This form uses the DAO's two-argument constructor with null and never sets appCode, so
		// the collect-mode branches file SQL under the field's initial value.
		this.tableDao = new TableDao(
				DbPoolFactory.getInstance().getPool(dbServerName), null);
	}

	/**
	 * Also used by both rename methods as an existence check: a false result makes them return
	 * before touching anything.
	 */
	@Override
	public boolean compareTable(String tableName) {
		return tableDao.compareTable(tableName);
	}

	@Override
	public void createNewTable(String tableName,
			List<ColumnInfo> columnInfoList, boolean isTempTable) {
		this.tableDao.createNewTable(tableName, columnInfoList, isTempTable);
	}

	/**
	 * Missing columns go to updateLackColumn whatever isExeSQL says, while changed columns follow
	 * the execute-or-collect branch. A null or empty list skips its own step only.
	 */
	@Override
	public void updateColumn(String tableName, List<ColumnInfo> lackColList,
			List<ColumnInfo> diffColList) {
		// 补充缺少的字段
		if (lackColList != null && lackColList.size() > 0) {
			tableDao.updateLackColumn(tableName, lackColList);
		}
		// update
		if (diffColList != null && diffColList.size() > 0) {
			// 执行K3库SQL
			if (DbUpSQlStore.newInstance().isExeSQL()) {
				tableDao.updateDiffColumn(tableName, diffColList);
			}
			// 执行还原SQL
			else {
				// Nothing runs here; the column-change statements wait in the store's per-app
				// table list.
				DbUpSQlStore.newInstance()
						.getTbSqlListByApp(appCode)
						.addAll(tableDao.updateDiffColumnNoExe(tableName, diffColList));
			}
		}
	}

	/**
	 * Index and primary-key renames come before the table rename, and each gets the same
	 * tableName, so they are handled while the table still carries that name.
	 */
	@Override
	public void reNameTable(String tableName) {
		// 判断表是否存在
		if (!tableDao.compareTable(tableName)) {
			return;
		}
		// 重命名索引
		tableDao.reNameIndex(tableName);

		// 重命名约束
		tableDao.reNamePKConstr(tableName);

		// 重命名表
		tableDao.reNameTable(tableName);
	}

	@Override
	public void dropTEMPTBTable() {
		// 删除临时表
		tableDao.dropTEMPTBTable();

	}

	@Override
	public void dropBkupTable() {
		// 删除备份表
		tableDao.dropBkupTable();
	}

	@Override
	public List<ColumnInfo> getBkupColumnInfos(String tableName) {
		return tableDao.getBkupColumnInfos(tableName);
	}

	@Override
	public void insertDataToTable(String tableName) {
		tableDao.insertDataToTable(tableName);
	}

	/**
	 * Same steps in the same order as reNameTable, including the early return when compareTable
	 * reports the table absent.
	 */
	@Override
	public void reNamePartionTable(String tableName) {
		// 判断表是否存在
		if (!tableDao.compareTable(tableName)) {
			return;
		}
		// 重命名索引
		tableDao.reNameIndex(tableName);

		// 重命名约束
		tableDao.reNamePKConstr(tableName);

		// 重命名表
		tableDao.reNameTable(tableName);
	}

	@Override
	public void createSynonym(String realName, String aliasName) {
		tableDao.createSynonym(realName, aliasName);
	}

	@Override
	public void createUPRecordTable() {
		tableDao.createUPRecordTable();
	}

	@Override
	public void updateLogTablePKData(String tbName, String seqName) {
		tableDao.updateLogTablePKData(tbName, seqName);
	}

	@Override
	public void updateLogDataCode(String name) {
		tableDao.updateLogDataCode(name);

	}

	@Override
	public void grandOperRight(String tableName, String userName) {
		tableDao.grandOperRight(tableName, userName);
	}

	@Override
	public void dropTable(String tableName) {
		// A direct DAO call in both modes; no SQL is collected for it.
		tableDao.dropTable(tableName);
	}

	/**
	 * 返回结构库比数据库中缺少的字段map
	 */
	@Override
	public Map<String, List<ColumnInfo>> lackColumnMap(String colTbName,
			String[] tableArray) {
		return tableDao.lackColumnMap(colTbName, tableArray);
	}

	/**
	 * map key 为tableCode
	 */
	@Override
	public Map<String, List<ColumnInfo>> diffColumnMap(String colTbName,
			String[] tableArray) {
		return tableDao.diffColumnMap(colTbName, tableArray);
	}

	/**
	 * 获得数据库中所有分区表 map,value-tableCode
	 */
	@Override
	public Map<String, String> queryPartitionTables() {
		return tableDao.queryPartitionTables();
	}

	/**
	 * 查询数据库中索引信息 map,key:tableCode;value:索引map,key:索引名
	 */
	@Override
	public Map<String, Map<String, IndexInfo>> queryIndexInfo(String[] tableArray) {
		return tableDao.queryIndexInfo(tableArray);
	}

	/**
	 * 查询数据库中约束信息 map,key:tableCode;value:约束map,key:约束名
	 */
	@Override
	public Map<String, Map<String, ConsInfo>> queryConsInfo(String[] tableArray) {
		return tableDao.queryConsInfo(tableArray);
	}

	/**
	 * 更新约束
	 */
	@Override
	public void updateConstr(Map<String, ConsInfo> stdConsInfo,
			Map<String, ConsInfo> consInfoInDB,Map<String,IndexInfo> idxInfoInDB) throws Exception {
		// 执行K3库sql
		if (DbUpSQlStore.newInstance().isExeSQL()) {
			// Both branches get the same three maps, so execute mode and collect mode work from
			// the same standard and database state. The declared throws Exception lets a failure
			// in either DAO call reach the caller unhandled.
			tableDao.updateConstr(stdConsInfo, consInfoInDB,idxInfoInDB);
		}
		// 获取还原sql
		else {
			List<SQL> sqlList = tableDao.updateConstrNoExe(stdConsInfo,
					consInfoInDB,idxInfoInDB);
			DbUpSQlStore.newInstance().getTbSqlListByApp(appCode)
					.addAll(sqlList);
		}
	}

	/**
	 * 更新表索引
	 */
	@Override
	public void updateIndex(Map<String, IndexInfo> stdIndexInfo,
			Map<String, IndexInfo> indexInfoInDB,
			Map<String, ConsInfo> consInfoInDB) {
		//更新k3库表索引
		if(DbUpSQlStore.newInstance().isExeSQL()){
			// Mirrors updateConstr, but takes the database constraint map alongside the two index
			// maps.
			tableDao.updateIndex(stdIndexInfo, indexInfoInDB,consInfoInDB);
		}
		//获取还原数据库sql
		else{
			List<SQL>  sqlList = tableDao.updateIndexNoExe(stdIndexInfo, indexInfoInDB,consInfoInDB);
			DbUpSQlStore.newInstance().getTbSqlListByApp(appCode).addAll(sqlList);
		}
	}

	@Override
	public List<String> queryLogLackSeq(Map<String, String> map) {
		return tableDao.queryLogLackSeq(map);
	}
	/**
	 * 获取分区表缺少的分区信息
	 */
	@Override
	public Map<String, List<PartitionInfo>> lackPartMap(String partiTableName,
			String[] partTableArray) {
		return tableDao.lackPartMap(partiTableName,partTableArray);
	}

	@Override
	public void createParti(String partiName,
			List<ColumnInfo> lackColList,
			List<PartitionInfo> lackPartiList,
			String partColumns,String partiType) {
		if(DbUpSQlStore.newInstance().isExeSQL()){
			tableDao.createParti(partiName,lackColList,lackPartiList,partColumns,partiType);
		}
		else{
			// In collect mode one statement is built by createPartiSQL and filed via addTbSQL,
			// with a description that ends in the partition table name.
			String sql = tableDao.createPartiSQL(partiName,lackColList,lackPartiList,partColumns,partiType);
			DbUpSQlStore.newInstance().addTbSQL(appCode, new SQL(sql,false,"创建分区表" + partiName));
		}
		
	}
	
	/**
	 * 更新分区信息
	 */
	@Override
	public void updateParti(String tableName,
			 List<PartitionInfo> lackPartiList,String partiType) {
		// A null or empty lack list means there is nothing to add, so the method neither executes
		// nor collects anything.
		if(lackPartiList != null && lackPartiList.size() > 0){
			if(DbUpSQlStore.newInstance().isExeSQL()){
				tableDao.updateParti(tableName,lackPartiList,partiType);
			}else{
				List<SQL> sqlList = tableDao.updatePartiNoExe(tableName,lackPartiList,partiType);
				DbUpSQlStore.newInstance().getTbSqlListByApp(appCode).addAll(sqlList);
			}
				
		}
	}
	
	/**
	 * 查询所有非分区表
	 */
	@Override
	public Map<String, String> queryNotPartiTables(String[] tableArray) {
		return tableDao.queryNotPartiTables(tableArray);
	}

	@Override
	public void adjustTableToPartTable(String partiName,
			List<PartitionInfo> lackPartiList, String partiType,
			String partColumns, Map<String, IndexInfo> stdIdxMap,
			Map<String, ConsInfo> stdConsMap) {
		// Not branched on isExeSQL: the conversion to a partitioned table is handed to the DAO in
		// both modes, with the standard index and constraint maps.
		tableDao.adjustTableToPartTable(partiName,lackPartiList,partiType,partColumns,stdIdxMap,stdConsMap);
	}

	@Override
	public void updateColumnWithCreateTB(String tableName,
			List<ColumnInfo> colListInDb, List<ColumnInfo> lackColList,
			List<ColumnInfo> diffColList, Map<String, IndexInfo> stdIdxMap,
			Map<String, ConsInfo> stdConsMap) throws Exception {
		// The column lists and the standard index and constraint maps are passed whole to
		// whichever DAO method the mode selects; in collect mode the result joins the table list.
		if(DbUpSQlStore.newInstance().isExeSQL()){
			tableDao.updateColumnWithCreateTB(tableName,colListInDb,lackColList,
					diffColList,stdIdxMap,stdConsMap);
		}
		else{
			List<SQL> sqlList = tableDao.updateColumnWithCreateTBNoExe(tableName,colListInDb,lackColList,
					diffColList,stdIdxMap,stdConsMap);
			DbUpSQlStore.newInstance().getTbSqlListByApp(appCode).addAll(sqlList);
		}
	}

	@Override
	public Map<String, List<ColumnInfo>> queryColumnMapByTables(String[] tables) {
		return tableDao.queryColumnMapByTables(tables);
	}

	@Override
	public Map<String, List<PartitionInfo>> queryPartiInfoByTables(
			String[] tables) {
		return tableDao.queryPartiInfoByTables(tables);
	}


	@Override
	public void updatePartiLackColumnWithCreateTB(String partiName,
			List<ColumnInfo> colListInDB, List<ColumnInfo> lackColList,
			List<ColumnInfo> diffColList, List<PartitionInfo> partListInDb,
			List<PartitionInfo> lackPartiList, String partColumns,
			Map<String, IndexInfo> stdIndexInfo,
			Map<String, ConsInfo> stdConsInfo) {
		if(DbUpSQlStore.newInstance().isExeSQL()){
			tableDao.updatePartiLackColumnWithCreateTB(partiName,colListInDB,lackColList,
					diffColList,partListInDb,lackPartiList,partColumns,stdIndexInfo,stdConsInfo);
		}else{
			// The collect branch calls updatePartiLackColumnWithCreateTBBNoExe, with the same nine
			// arguments the execute branch passes.
			List<SQL> list = tableDao.updatePartiLackColumnWithCreateTBBNoExe(partiName,colListInDB,lackColList,
					diffColList,partListInDb,lackPartiList,partColumns,stdIndexInfo,stdConsInfo);
			DbUpSQlStore.newInstance().getTbSqlListByApp(appCode).addAll(list);
		}
		
	}

	@Override
	public Map<String, ColumnInfo> queryColumnMapByTable(String tableName) {
		return tableDao.queryColumnMapByTable(tableName);
	}

	@Override
	public void updateSynonym(String name, String type, UpdateType updateType,
			String updateId) {
		// Unlike SynonymService, this path has no distributed-environment check, and collected SQL
		// goes to the table list rather than the function list.
		if(DbUpSQlStore.newInstance().isExeSQL()){
			tableDao.updateSynonym(name,type,updateType,updateId);
		}
		else{
			List<SQL> list = tableDao.updateSynonymNoSQL(name,type,updateType,updateId);
			DbUpSQlStore.newInstance().getTbSqlListByApp(appCode).addAll(list);
		}
		
	}

	@Override
	public IndexInfo queryUniqueIndexInfo(String tableName, String uniqueIndexName) {
		return tableDao.queryUniqueIndexInfo(tableName, uniqueIndexName);
	}

	@Override
	public ConsInfo queryPrimaryConsInfo(String tableName) {
		return tableDao.queryPrimaryConsInfo(tableName);
	}

	@Override
	public List<String> queryColumnOrderMapByTable(String tableName) {
		return tableDao.queryColumnOrderMapByTable(tableName);
	}

	@Override
	public int getTableDataCountByTableName(String tableName) {
		return tableDao.getTableDataCountByTableName(tableName);
	}

}
