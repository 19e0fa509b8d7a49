/*
 * Holds as plain strings the SQL generated for cleaning one table: delete, backup through a temp
 * table, earliest-row, count and shrink statements. Nothing here builds or runs SQL; callers fill
 * the fields through setters and read them back. Related tables hang off relatedCleanWrapperList
 * as wrappers of this same type, so wrappers can nest to any depth. Each instance also owns one
 * ordered map of wrappers by table name, which callers fill through its getter.
 */
package com.brabelor.framework.api.task.pojo.dbmigration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SQL a data clean-up task runs for one table: delete, backup (through a temp table), earliest-row,
 * count and shrink statements, the conditions related tables are cleaned by, and, for a task's whole
 * script set, every table's wrapper by table name in run order.
 */
public class DataMigrationTaskCleanSqlWrapper {

	/**
	 * Every String field below is null until set, and none is checked or derived from another.
	 */
	private String tableName;
	private String segmentColumn;
	/**
	 * A primitive, so it is false until set; its getter is isHasPortCode, the bean name for a
	 * hasPortCode property.
	 */
	private boolean hasPortCode;
	private String cleanSql;
	private String cleanSqlDesc;
	private String queryEarliestDataSql;
	private String shrinkSpaceSql;
	private String releatedCleanConditionSql;
	private String releatedBakConditionSql;
	private String queryDataCountSql;
	private String asnycStatDataCoutSql;
	/**
	 * The temp-table statements (create, write, read, drop) are four independent fields; this
	 * class keeps no order between them.
	 */
	private String bakSql_WriteToTmpTable;
	private String bakSql_ReadFromTmpTable;
	private String createTmpTableSql;
	private String dropTmpTableSql;
	/**
	 * Starts as an empty list, so a new wrapper never answers null here until a setter passes
	 * null.
	 */
	private List<String> cleanSqlList = new ArrayList<String>();
	/**
	 * Also starts empty; entries are full wrappers, each with its own related list and its own
	 * map.
	 */
	private List<DataMigrationTaskCleanSqlWrapper> relatedCleanWrapperList = new ArrayList<DataMigrationTaskCleanSqlWrapper>();
	/**
	 * Final and without a setter, so the map object never changes; the LinkedHashMap keeps
	 * insertion order, and putting an existing table name again replaces the value but keeps its
	 * first position.
	 */
	private final Map<String, DataMigrationTaskCleanSqlWrapper> allCleanSqlWrapperMap = new LinkedHashMap<String, DataMigrationTaskCleanSqlWrapper>();

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getSegmentColumn() {
		return segmentColumn;
	}

	public void setSegmentColumn(String segmentColumn) {
		this.segmentColumn = segmentColumn;
	}

	public boolean isHasPortCode() {
		return hasPortCode;
	}

	public void setHasPortCode(boolean hasPortCode) {
		this.hasPortCode = hasPortCode;
	}

	public String getCleanSql() {
		return cleanSql;
	}

	public void setCleanSql(String cleanSql) {
		this.cleanSql = cleanSql;
	}

	public String getCleanSqlDesc() {
		return cleanSqlDesc;
	}

	public void setCleanSqlDesc(String cleanSqlDesc) {
		this.cleanSqlDesc = cleanSqlDesc;
	}

	public String getQueryEarliestDataSql() {
		return queryEarliestDataSql;
	}

	public void setQueryEarliestDataSql(String queryEarliestDataSql) {
		this.queryEarliestDataSql = queryEarliestDataSql;
	}

	public String getShrinkSpaceSql() {
		return shrinkSpaceSql;
	}

	public void setShrinkSpaceSql(String shrinkSpaceSql) {
		this.shrinkSpaceSql = shrinkSpaceSql;
	}

	public String getReleatedCleanConditionSql() {
		return releatedCleanConditionSql;
	}

	public void setReleatedCleanConditionSql(String releatedCleanConditionSql) {
		this.releatedCleanConditionSql = releatedCleanConditionSql;
	}

	public String getReleatedBakConditionSql() {
		return releatedBakConditionSql;
	}

	public void setReleatedBakConditionSql(String releatedBakConditionSql) {
		this.releatedBakConditionSql = releatedBakConditionSql;
	}

	public String getQueryDataCountSql() {
		return queryDataCountSql;
	}

	public void setQueryDataCountSql(String queryDataCountSql) {
		this.queryDataCountSql = queryDataCountSql;
	}

	public String getAsnycStatDataCoutSql() {
		return asnycStatDataCoutSql;
	}

	public void setAsnycStatDataCoutSql(String asnycStatDataCoutSql) {
		this.asnycStatDataCoutSql = asnycStatDataCoutSql;
	}

	public String getBakSql_WriteToTmpTable() {
		return bakSql_WriteToTmpTable;
	}

	public void setBakSql_WriteToTmpTable(String bakSql_WriteToTmpTable) {
		this.bakSql_WriteToTmpTable = bakSql_WriteToTmpTable;
	}

	public String getBakSql_ReadFromTmpTable() {
		return bakSql_ReadFromTmpTable;
	}

	public void setBakSql_ReadFromTmpTable(String bakSql_ReadFromTmpTable) {
		this.bakSql_ReadFromTmpTable = bakSql_ReadFromTmpTable;
	}

	public String getCreateTmpTableSql() {
		return createTmpTableSql;
	}

	public void setCreateTmpTableSql(String createTmpTableSql) {
		this.createTmpTableSql = createTmpTableSql;
	}

	public String getDropTmpTableSql() {
		return dropTmpTableSql;
	}

	public void setDropTmpTableSql(String dropTmpTableSql) {
		this.dropTmpTableSql = dropTmpTableSql;
	}

	/**
	 * Returns the live list, so adding through the getter changes this wrapper.
	 */
	public List<String> getCleanSqlList() {
		return cleanSqlList;
	}

	/**
	 * Replaces the list reference; code still holding the old list no longer sees this wrapper's
	 * entries.
	 */
	public void setCleanSqlList(List<String> cleanSqlList) {
		this.cleanSqlList = cleanSqlList;
	}

	/**
	 * The live list, as for cleanSqlList.
	 */
	public List<DataMigrationTaskCleanSqlWrapper> getRelatedCleanWrapperList() {
		return relatedCleanWrapperList;
	}

	public void setRelatedCleanWrapperList(List<DataMigrationTaskCleanSqlWrapper> relatedCleanWrapperList) {
		this.relatedCleanWrapperList = relatedCleanWrapperList;
	}

	/**
	 * The live map; callers add entries through it, since there is no setter.
	 */
	public Map<String, DataMigrationTaskCleanSqlWrapper> getAllCleanSqlWrapperMap() {
		return allCleanSqlWrapperMap;
	}
}
