/*
 * Holds one index definition: its table, name, columns, type and the update that produced it, with
 * temporary and local flags. setColumns resets and rebuilds the IndexColumnInfo list from a comma
 * string, positioned from 1. getColumns returns the raw string when set and otherwise joins the
 * sorted list. cloneIndex copies the definition onto a new table and index name.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.StructOperType;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @类名：IndexInfo 
 */
public class IndexInfo extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String tableName = "";
	private String name;
	private String columns;
	private UpdateType updateType = null;
	private String updateId = "";
	private StructOperType operType = StructOperType.CREATE;
	//用于获取临时索引
	private boolean isTemp = false;
	/**
	 * 是否本地化索引 
	 * 
	 */
	private boolean isLocal = false;

	public List<IndexColumnInfo> getColunmList() {
		return colunmList;
	}

	/**
	 * Filled by setColumns or through getColunmList. getColumns sorts it in place when columns is
	 * empty.
	 */
	private List<IndexColumnInfo> colunmList = new ArrayList<IndexColumnInfo>();
	/**
	 * Defaults to "normal"; getType returns "" only if the type was set to null.
	 */
	private String type = "normal";
	private String updateDate = "";
	private String updateAuthor = "";
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * With columns empty, joins the sorted entries with commas and no trailing comma, for example
	 * two entries giving "A,B". The result is not stored back into columns.
	 */
	public String getColumns() {
		if (StringUtil.IsNullOrEmpty(columns)) {
			Collections.sort(colunmList);
			StringBuffer buf = new StringBuffer();
			int length = colunmList.size();
			for (IndexColumnInfo indexColumnInfo : colunmList) {
				if(--length > 0){
					buf.append(indexColumnInfo.getColumnName()).append(",");
				}else{
					buf.append(indexColumnInfo.getColumnName());
				}
				
			}
			return buf.toString();
		}
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
		// split drops trailing empty strings, so "A,B," gives two entries. A null argument throws
		// NullPointerException.
		String[] array = columns.split(",");
		int index = 1;
		// Clearing first means a second call replaces the columns rather than appending, unlike
		// ConsInfo.setColumns.
		colunmList.clear();
		for (String string : array) {
			IndexColumnInfo info = new IndexColumnInfo();
			info.setColumnName(string);
			info.setPosition(index++);
			colunmList.add(info);
		}

	}

	public String getType() {
		return type == null ? "" : type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public UpdateType getUpdateType() {
		return updateType;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	public String getUpdateId() {
		return updateId;
	}

	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}

	public StructOperType getOperType() {
		return operType;
	}

	public void setOperType(StructOperType operType) {
		this.operType = operType;
	}

	/**
	 * Copies columns, id, type, update type, update id and operType onto the new table and index
	 * name. isLocal, isTemp, updateDate and updateAuthor keep their defaults in the copy.
	 */
	public IndexInfo cloneIndex(String tbName, String idxName) {
		IndexInfo info = new IndexInfo();
		info.setColumns(this.columns);
		info.setName(idxName);
		info.setTableName(tbName);
		info.setId(super.getId());
		info.setType(type);
		info.setUpdateType(updateType);
		info.setUpdateId(updateId);
		info.setOperType(operType);
		return info;
	}

	
	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateAuthor() {
		return updateAuthor;
	}

	public void setUpdateAuthor(String updateAuthor) {
		this.updateAuthor = updateAuthor;
	}

	public boolean isTemp() {
		return isTemp;
	}

	public void setTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}
}
