/*
 * Holds one constraint definition: its table, name, type code, columns, and the update that
 * produced it. setColumns keeps the raw comma string and also appends one ConsColumnInfo per item,
 * numbered from 1. getColumns returns the raw string when it is set and otherwise joins the sorted
 * column list. cloneCons copies the definition onto a new table and constraint name.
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
 * @类名：ConsInfo 
 */
public class ConsInfo extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String tableName = "";
	private String name;
	private String columns;
	private String type;
	private String version;
	private UpdateType updateType;
	private String updateId;
	private StructOperType operType = StructOperType.CREATE;
	/**
	 * setColumns appends to this list without clearing it, so each call adds its items after any
	 * existing ones.
	 */
	private List<ConsColumnInfo> colunmList = new ArrayList<ConsColumnInfo>();
	private String idxName = "";
	private String updateDate = "";
	private String updateAuthor = "";
	private boolean isTemp = false;
	
	public List<ConsColumnInfo> getColunmList() {
		return colunmList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * When columns is null or empty, sorts colunmList in place and joins the names with commas and
	 * no trailing comma, for example three entries giving "A,B,C". The joined text is not stored
	 * back into columns.
	 */
	public String getColumns() {
		if (StringUtil.IsNullOrEmpty(columns)) {
			//规范20：当编写的约束或者索引为“XXX(A,C,B)”时，则在版本管理文件中应描述为“XXX(A,B,C)”，列名顺序应与表字段顺序保持一致。
			Collections.sort(colunmList);
			int length = colunmList.size();
			StringBuffer buf = new StringBuffer();
			for (ConsColumnInfo consColumnInfo : colunmList) {
				if(--length > 0){
					buf.append(consColumnInfo.getColumnName()).append(",");
				}else{
					buf.append(consColumnInfo.getColumnName());
				}
				
			}
			return buf.toString();
		}
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
		// split drops trailing empty strings, so "A,B," yields A at position 1 and B at position
		// 2. A null argument throws NullPointerException.
		String[] array = columns.split(",");
		int index = 1;
		for (String string : array) {
			colunmList.add(new ConsColumnInfo(string, index++));
		}

	}

	public String getType() {
		// A null type reads as "", so equality checks such as "P" in BaseTable do not throw.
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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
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
	 * Copies columns, id, operType, type, update id, update type and version. idxName, updateDate,
	 * updateAuthor and isTemp keep their defaults. The columns are rebuilt through setColumns, so
	 * a null columns value throws there.
	 */
	public ConsInfo cloneCons(String tbName,String consName) {
		ConsInfo info = new ConsInfo();
		info.setTableName(tbName);
		info.setName(consName);
		info.setColumns(this.columns);
		info.setId(super.getId());
		info.setOperType(this.operType);
		info.setType(this.type);
		info.setUpdateId(this.updateId);
		info.setUpdateType(this.updateType);
		info.setVersion(this.version);
		return info;
	}

	public String getIdxName() {
		// Falls back to the constraint name and stores it, so later calls return the same value
		// even if the name changes.
		if(StringUtil.IsNullOrEmpty(idxName))
			this.idxName = this.name; 
		return idxName;
	}

	public void setIdxName(String idxName) {
		this.idxName = idxName;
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
}
