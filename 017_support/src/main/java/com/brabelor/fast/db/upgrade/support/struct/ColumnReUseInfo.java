/*
 * Carries one reuse entry as plain fields: the table, the column's code and name, the reuse type
 * with its value, and the update type and id of the declaration that recorded it. Every field
 * starts null and is set one by one.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

import java.io.Serializable;

/**
 * One cell of the field-reuse matrix: a column (code and name) of a table, reused under a type with
 * a value.
 */
public class ColumnReUseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tableName;
	private String fieldCode;
	private String fieldName;
	/**
	 * type and value are free-form strings; nothing in this class checks them against each other
	 * or against the table's columns.
	 */
	private String type;
	private String value;
	private UpdateType updateType;
	private String updateId;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}
}
