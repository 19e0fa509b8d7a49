/*
 * Holds per-database column definitions for the columns an import table must carry, as column name
 * to definition text such as NUMBER(10,2), in two pairs of maps: a default set and a special set.
 * The volatile expandchar flag picks which pair every lookup reads, so all public methods follow
 * the last setExpandchar call. Subclasses supply the map contents through the four init hooks and
 * the delete field. Callers use the maps to list names as comma strings, test membership, read a
 * definition, or turn entries into ColumnInfo objects through handler.
 */
package com.brabelor.fast.db.upgrade.support.dataintegration.api;

import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

/**
 * <pre>
 * Title: 各数据库对应的默认字段
 * Description:
 * </pre>
 */
public abstract class TableDefaultFieldsSupper {

	/** 默认字段 */
	protected final HashMap<String, String> DEFAULT_FIELD = new HashMap<String, String>();
	/** 特殊字段 */
	protected final HashMap<String, String> SPECIAL_PARAM = new HashMap<String, String>();
	/** 扩展符默认字段 */
	protected final HashMap<String, String> EXPANDCHAR_DEFAULT_FIELD = new HashMap<String, String>();
	/** 扩展符特殊字段 */
	protected final HashMap<String, String> EXPANDCHAR_SPECIAL_PARAM = new HashMap<String, String>();
	/** 开启扩展符 */
	public volatile boolean expandchar = false;

	/**
	 * 初始化数据库的默认字段
	 */
	protected abstract void initDefaultFieldMap();

	/**
	 * 初始化数据库的特殊字段
	 */
	protected abstract void initSpecialParamMap();

	/**
	 * 初始化数据库的默认字段--扩展符
	 */
	protected abstract void initExpandcharDefaultFieldMap();

	/**
	 * 初始化数据库的特殊字段--扩展符
	 */
	protected abstract void initExpandcharSpecialParamMap();

	/**
	 * 获取默认保留字段
	 * @return
	 */
	public String getDefaultFields() {
		// Order follows HashMap iteration, so it is not fixed; the selected map needs at least one
		// entry, because the comma trim below would otherwise start at -1.
		StringBuffer buf = new StringBuffer();
		for (Entry<String, String> kv : getDefaultFieldMap().entrySet()) {
			buf.append(kv.getKey()).append(",");
		}
		// Drops the trailing comma, e.g. A,B, becomes A,B.
		buf.delete(buf.length() - 1, buf.length());
		return buf.toString();
	}

	/**
	 * 获取保留字段的定义
	 * @param fieldName
	 * @return
	 */
	public String getFieldDefine(String fieldName) {
		// Lookups upper-case the name, so map keys must be stored in upper case to be found.
		fieldName = fieldName.toUpperCase();
		// The default map wins when a name is in both maps.
		if (getDefaultFieldMap().containsKey(fieldName)) {
			return getDefaultFieldMap().get(fieldName);
		} else if (getSpecialParamMap().containsKey(fieldName)) {
			return getSpecialParamMap().get(fieldName);
		}
		return null;
	}

	/**
	 * 返回是否是默认字段
	 * @param columnName
	 * @return
	 */
	public boolean exists(String columnName) {
		// Only the default map is checked; special fields answer false here.
		return getDefaultFieldMap().containsKey(columnName.toUpperCase());
	}

	/**
	 * 是否是特殊字段
	 * @param columnName
	 * @return
	 */
	public boolean existsSpecialParam(String columnName) {
		return getSpecialParamMap().containsKey(columnName.toUpperCase());
	}

	/**
	 * 获取数据库的特殊字段
	 * @return
	 */
	public String getSpecialParam() {
		StringBuffer buf = new StringBuffer();
		for (Entry<String, String> kv : getSpecialParamMap().entrySet()) {
			buf.append(kv.getKey()).append(",");
		}
		// As in getDefaultFields, an empty special map leaves nothing to trim and the delete start
		// goes negative.
		buf.delete(buf.length() - 1, buf.length());
		return buf.toString();
	}

	/**
	 * 获取导入需要添加的默认字段
	 * @param specialParam
	 * @return
	 */
	public List<ColumnInfo> getDefaultImpFields(String specialParam) {
		List<ColumnInfo> list = new ArrayList<ColumnInfo>();
		for (Entry<String, String> kv : getDefaultFieldMap().entrySet()) {
			ColumnInfo field = new ColumnInfo();
			handler(kv, field);
			list.add(field);
		}

		// Only whether specialParam is empty matters; its text is never read, and any non-empty
		// value appends every special field.
		if (!StringUtil.IsNullOrEmpty(specialParam)) {
			for (Entry<String, String> kv : getSpecialParamMap().entrySet()) {
				ColumnInfo field = new ColumnInfo();
				handler(kv, field);
				list.add(field);
			}
		}
		return list;
	}

	/**
	 * Fills name, full definition and type from one entry; e.g. VARCHAR2(50) gives type VARCHAR2
	 * and length 50.
	 */
	protected void handler(Entry<String, String> kv, ColumnInfo field) {
		field.setName(kv.getKey());
		String value = kv.getValue();
		field.setFieldDefine(value);
		// Anything other than DATE must contain an opening parenthesis, since the type is cut just
		// before it.
		field.setType("DATE".equalsIgnoreCase(value) ? value : value.substring(0, value.indexOf("(")));
		if ("NUMBER".equalsIgnoreCase(field.getType())) {
			// NUMBER(10,2) gives precision 10 and scale 2; NUMBER(18) gives precision 18 and scale
			// 0.
			String precision = value.substring(value.indexOf("(") + 1, value.indexOf(")"));
			if (precision.contains(",")) {
				String[] arr = precision.split(",");
				field.setDataPrecision(arr[0]);
				field.setDataScale(arr[1]);
			} else {
				field.setDataPrecision(precision);
				field.setDataScale("0");
			}
		} else if ("DATE".equalsIgnoreCase(field.getType())) {
			// A DATE column gets the fixed length 7; other types set no length or precision.
			field.setDataLength("7");
		} else if ("VARCHAR2".equalsIgnoreCase(field.getType())) {
			field.setDataLength(value.substring(value.indexOf("(") + 1, value.indexOf(")")));
		}
	}

	/**
	 * 获取用于删除的字段
	 * @return
	 */
	public abstract String getDefaultDeleteField();

	private HashMap<String, String> getDefaultFieldMap() {
		if (expandchar) {
			return EXPANDCHAR_DEFAULT_FIELD;
		}
		return DEFAULT_FIELD;
	}

	private HashMap<String, String> getSpecialParamMap() {
		if (expandchar) {
			return EXPANDCHAR_SPECIAL_PARAM;
		}
		return SPECIAL_PARAM;
	}

	/**
	 * 设置字符扩展
	 * @param expandchar
	 */
	public void setExpandchar(boolean expandchar) {
		this.expandchar = expandchar;
	}

}
