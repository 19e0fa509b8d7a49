/*
 * Holds one column's definition as plain mutable fields: the declared type, length, precision,
 * scale, nullability, default and comment, plus the update metadata of the declaration that
 * recorded it. The *_old fields and sameNullable carry the database's current values beside the
 * declared ones. compareTo looks only at c_COLUMN_ID, so sorting a column list restores
 * declaration order whatever the names are.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.StructOperType;
import com.brabelor.framework.api.common.co.BasePojo;

/**
 * One column definition, as declared by the builders or read back from the column-info tables.
 * The *_old values and sameNullable come from the database side when the two are compared.
 * Columns sort by their column id, the declaration order.
 */
public class ColumnInfo extends BasePojo implements Comparable<ColumnInfo> {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as "" rather than null, like comment, updateId, c_Desc and updateDate, so these read
	 * as empty until set.
	 */
	private String tableName = "";
	private String name;
	private String type;
	/**
	 * Length, precision and scale are kept as text, e.g. "20" for a VARCHAR2 of 20, or "19" and
	 * "4" for NUMBER(19,4); each is null until set.
	 */
	private String dataLength;
	private String dataPrecision;
	private String dataScale;
	/**
	 * Nullability as text: a column declared not nullable reads "N", a nullable one "Y".
	 */
	private String nullale;
	private String defaultValue;
	private String comment = "";
	/**
	 * Position of the column in its table, counted from 1 in declaration order; columns added by a
	 * later alter continue the count, e.g. 4 and 5 after three created columns.
	 */
	private int c_COLUMN_ID;
	/**
	 * Defaults to CREATE; columns declared through alterTable are expected to carry ADD instead.
	 */
	private StructOperType operType = StructOperType.CREATE;
	private UpdateType updateType;
	private String updateId = "";
	private String c_Desc = "";
	private String updateDate = "";
	//数据集成预处理中字段的定义部分(类型及其后的内容)
	private String fieldDefine;
	//数据库中原有的字段信息
	private String c_DATATYPE_OLD;
	/**
	 * Counterparts of dataLength, dataPrecision and dataScale as read from the database; null
	 * until that side is filled in.
	 */
	private String dataLength_old;
	private String dataPrecision_old;
	private String dataScale_old;
	/**
	 * True by default, so a column that was never compared counts as having unchanged nullability.
	 */
	private boolean sameNullable = true;

	@Override
	public int compareTo(ColumnInfo o) {
		// Integer.compare avoids the overflow that subtracting two ids could cause; equal ids
		// compare as 0, so a stable sort such as List.sort keeps such columns in their existing
		// order.
		return Integer.compare(c_COLUMN_ID, o.c_COLUMN_ID);
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDataLength() {
		return dataLength;
	}

	public void setDataLength(String dataLength) {
		this.dataLength = dataLength;
	}

	public String getDataPrecision() {
		return dataPrecision;
	}

	public void setDataPrecision(String dataPrecision) {
		this.dataPrecision = dataPrecision;
	}

	public String getDataScale() {
		return dataScale;
	}

	public void setDataScale(String dataScale) {
		this.dataScale = dataScale;
	}

	/**
	 * "Y" or "N".
	 */
	public String getNullale() {
		return nullale;
	}

	public void setNullale(String nullale) {
		this.nullale = nullale;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getC_COLUMN_ID() {
		return c_COLUMN_ID;
	}

	public void setC_COLUMN_ID(int c_COLUMN_ID) {
		this.c_COLUMN_ID = c_COLUMN_ID;
	}

	public StructOperType getOperType() {
		return operType;
	}

	public void setOperType(StructOperType operType) {
		this.operType = operType;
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

	public String getC_Desc() {
		return c_Desc;
	}

	public void setC_Desc(String c_Desc) {
		this.c_Desc = c_Desc;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getFieldDefine() {
		return fieldDefine;
	}

	public void setFieldDefine(String fieldDefine) {
		this.fieldDefine = fieldDefine;
	}

	public String getC_DATATYPE_OLD() {
		return c_DATATYPE_OLD;
	}

	public void setC_DATATYPE_OLD(String c_DATATYPE_OLD) {
		this.c_DATATYPE_OLD = c_DATATYPE_OLD;
	}

	public String getDataLength_old() {
		return dataLength_old;
	}

	public void setDataLength_old(String dataLength_old) {
		this.dataLength_old = dataLength_old;
	}

	public String getDataPrecision_old() {
		return dataPrecision_old;
	}

	public void setDataPrecision_old(String dataPrecision_old) {
		this.dataPrecision_old = dataPrecision_old;
	}

	public String getDataScale_old() {
		return dataScale_old;
	}

	public void setDataScale_old(String dataScale_old) {
		this.dataScale_old = dataScale_old;
	}

	public boolean isSameNullable() {
		return sameNullable;
	}

	public void setSameNullable(boolean sameNullable) {
		this.sameNullable = sameNullable;
	}
}
