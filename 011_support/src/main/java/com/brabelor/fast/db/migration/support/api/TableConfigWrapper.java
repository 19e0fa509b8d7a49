/*
 * Describes one table taking part in migration and, through relateTables, the tables tied to it,
 * forming a tree of the same type. It holds only strings naming columns and SQL condition text,
 * and applies no logic to them.
 */
package com.brabelor.fast.db.migration.support.api;

import java.util.ArrayList;
import java.util.List;

public class TableConfigWrapper {
	private String relateForeignColumName;
	/**
	 * Starts as an empty list so callers can add to it without a null check. setRelateTables
	 * replaces it with the caller's list reference, which may be null.
	 */
	private List<TableConfigWrapper> relateTables = new ArrayList<TableConfigWrapper>();
	private String tableName;
	private String tableDesc;
	private String segmentColumn;
	private String portCodeColumn;
	private String primaryKeyColumn;
	/**
	 * Free SQL text for cleaning related tables, kept apart from releatedBakSqlCondition, its
	 * backup counterpart. The parameter of setReleatedCleanSqlCondition drops "Clean" from its
	 * name but still writes this field.
	 */
	private String releatedCleanSqlCondition;
	//关联表备份的时候，自定义备份的关联条件。
	private String releatedBakSqlCondition;
	

	public String getReleatedBakSqlCondition() {
		return releatedBakSqlCondition;
	}

	public void setReleatedBakSqlCondition(String releatedBakSqlCondition) {
		this.releatedBakSqlCondition = releatedBakSqlCondition;
	}

	public String getReleatedCleanSqlCondition() {
		return releatedCleanSqlCondition;
	}

	public void setReleatedCleanSqlCondition(String releatedSqlCondition) {
		this.releatedCleanSqlCondition = releatedSqlCondition;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableDesc() {
		return tableDesc;
	}

	public void setTableDesc(String tableDesc) {
		this.tableDesc = tableDesc;
	}

	public String getSegmentColumn() {
		return segmentColumn;
	}

	public void setSegmentColumn(String segmentColumn) {
		this.segmentColumn = segmentColumn;
	}

	public String getPortCodeColumn() {
		return portCodeColumn;
	}

	public void setPortCodeColumn(String portCodeColumn) {
		this.portCodeColumn = portCodeColumn;
	}

	public String getPrimaryKeyColumn() {
		return primaryKeyColumn;
	}

	public void setPrimaryKeyColumn(String primaryKeyColumn) {
		this.primaryKeyColumn = primaryKeyColumn;
	}

	public String getRelateForeignColumName() {
		return relateForeignColumName;
	}

	public void setRelateForeignColumName(String relateForeignColumName) {
		this.relateForeignColumName = relateForeignColumName;
	}

	/**
	 * Returns the live list, so entries added through it change this wrapper.
	 */
	public List<TableConfigWrapper> getRelateTables() {
		return relateTables;
	}

	public void setRelateTables(List<TableConfigWrapper> relatedTables) {
		this.relateTables = relatedTables;
	}

}
