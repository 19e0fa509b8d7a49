/*
 * A serializable pair of a model code and a table name; TreeTools uses the model code as a leaf's
 * id and the name as its label.
 */
package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;

public class Table implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String modelCode;
	private String tableName;
	
	public Table(String modelCode, String tableName) {
		super();
		this.modelCode = modelCode;
		this.tableName = tableName;
	}
	public String getModelCode() {
		return modelCode;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
