/*
 * Describes the indexes of one table with one flat string per attribute, so several indexes are
 * held by joining each attribute's values with commas in the same order.
 */
package com.brabelor.fast.systemmanager.support.sqlMgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 表的索引信息，多个索引的各项以逗号连接
 */
public class TableIndexPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The table name starts as null, but the index fields below start as empty strings, so their
	 * getters on a fresh object never return null.
	 */
	private String tableName;
	private String indexName = "";
	private String indexType = "";
	private String columnName = "";
	private String uniqueness = "";
	private String descend = "";

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getIndexType() {
		return indexType;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getUniqueness() {
		return uniqueness;
	}

	public void setUniqueness(String uniqueness) {
		this.uniqueness = uniqueness;
	}

	public String getDescend() {
		return descend;
	}

	public void setDescend(String descend) {
		this.descend = descend;
	}
}
