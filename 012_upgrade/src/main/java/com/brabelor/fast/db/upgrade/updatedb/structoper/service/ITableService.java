/*
 * Declares the table operations an upgrade works through: comparing and creating tables, and
 * altering columns, partitions, constraints and indexes. It also covers renaming, dropping and
 * backing up tables, granting rights, creating and updating synonyms, and querying current column,
 * partition, index and constraint metadata. The query methods take table names and return
 * string-keyed maps, and several update methods take such maps as old and new state. Constraint
 * and index updates each receive the other's map as well, so one kind of change can be applied
 * with the other in view.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;

import java.util.List;
import java.util.Map;

public interface ITableService {
	public boolean compareTable(String tableName);

	/**
	 * Receives both the old and the new column lists for one table, so the change is derived from
	 * the two lists rather than from a diff.
	 */
	public void updateColumn(String tableName, List<ColumnInfo> oldColmns, List<ColumnInfo> newColmns);

	void createNewTable(String tableName, List<ColumnInfo> columns, boolean isLog);

	public void updateParti(String tableName, List<PartitionInfo> oldParti, String tableSpace);

	public void reNameTable(String tableName);

	public void dropBkupTable();
	
	public void dropTEMPTBTable();

	public List<ColumnInfo> getBkupColumnInfos(String tableName);

	public void insertDataToTable(String tableName);

	public void reNamePartionTable(String bkupTB);

	public void createSynonym(String suser, String tableName);

	public void createUPRecordTable();

	/**
	 * Takes the schema user together with the table name.
	 */
	public void updateLogTablePKData(String suser,String tableName);
	
	/**
	 * 
	 * @param suser
	 */
	public void updateLogDataCode(String suser);
	
	public void grandOperRight(String tableName, String user);

	public void dropTable(String tableName);

	/**
	 * Takes a schema user and an array of table names, and returns ColumnInfo lists in a
	 * string-keyed map; diffColumnMap below has the same shape.
	 */
	public Map<String, List<ColumnInfo>> lackColumnMap(String suser,String[] tableNames);

	public Map<String, List<ColumnInfo>> diffColumnMap(String suser,String[] tableNames);

	public Map<String, String> queryPartitionTables();
	/**
	 * Takes an array of table names and returns a two-level map of IndexInfo values; queryConsInfo
	 * returns the same shape for ConsInfo values.
	 */
	public Map<String, Map<String, IndexInfo>> queryIndexInfo(String[] tabs);

	public Map<String, Map<String, ConsInfo>> queryConsInfo(String[] tabs);

	/**
	 * Receives two constraint maps plus the index map, and is declared to throw Exception, so
	 * callers must handle failure.
	 */
	public void updateConstr(Map<String, ConsInfo> cMap, Map<String, ConsInfo> oMap, Map<String, IndexInfo> iiMap) throws Exception;

	/**
	 * Receives two index maps plus a constraint map, mirroring updateConstr.
	 */
	public void updateIndex(Map<String, IndexInfo> ciMap, Map<String, IndexInfo> oiMap, Map<String, ConsInfo> oMap);

	public List<String> queryLogLackSeq(Map<String, String> logSeqMap);

	/**
	 * Takes a key and table names, and returns PartitionInfo lists in a string-keyed map.
	 */
	public Map<String, List<PartitionInfo>> lackPartMap(String key,String[] tableNames);

	public void createParti(String tableName, List<ColumnInfo> columnInfos, List<PartitionInfo> partis, String prefix, String tableSpace_index);

	public Map<String, String> queryNotPartiTables(String[] hasSpace);

	/**
	 * Takes the partitions, a prefix and a default index tablespace, plus the table's index and
	 * constraint maps.
	 */
	void adjustTableToPartTable(String tableName, List<PartitionInfo> partis, String prefix, String defaultTableSpaceIndex,
                                Map<String, IndexInfo> iiMap, Map<String, ConsInfo> ciMap);
    /**
     * Takes old, new and differing column lists together with index and constraint maps, and is
     * declared to throw Exception.
     */
    public void updateColumnWithCreateTB(String tableName, List<ColumnInfo> old,
            List<ColumnInfo> newInfo, List<ColumnInfo> diff,Map<String, IndexInfo> iiMap, Map<String, ConsInfo> ciMap) throws Exception;

    public Map<String, List<ColumnInfo>> queryColumnMapByTables(String[] tables);

    Map<String, List<PartitionInfo>> queryPartiInfoByTables(String[] logTables);

    /**
     * Combines old and new columns, lacking columns, old and new partitions, a tablespace and the
     * index and constraint maps in one call.
     */
    void updatePartiLackColumnWithCreateTB(String logTable, List<ColumnInfo> oldColumns,
            List<ColumnInfo> newColumns, List<ColumnInfo> lackColumns, List<PartitionInfo> oldPartis, List<PartitionInfo> newPartis,
        String tableSpace, Map<String, IndexInfo> iiMap, Map<String, ConsInfo> ciMap);

    Map<String, ColumnInfo> queryColumnMapByTable(String table);

    /**
     * The UpdateType argument is passed along with the old and new table names and the database
     * user.
     */
    void updateSynonym(String originTableName, String newTableName, UpdateType upByType, String dbUser);
    
    /**
     * Used by HisDetailService to look up the unique index named in a duplicate-key error.
     */
    IndexInfo queryUniqueIndexInfo(String tableName, String indexName);
    
    ConsInfo queryPrimaryConsInfo(String tableName);

	/**
	 * Returns the table's column names as an ordered list, which HisDetailService caches per
	 * table.
	 */
	List<String> queryColumnOrderMapByTable(String tableName);

	int  getTableDataCountByTableName(String tableName);

}
