/*
 * Holds one table's definition together with its columns, indexes and constraints. Each column,
 * index or constraint name maps to a list of its successive definitions in columnMap, indexMap and
 * consMap, which callers fill through the map getters. The getColumnList, getIndexList and
 * getConsList methods reduce each list to its last entry and cache the result, while the
 * *WithCreate methods pick CREATE definitions and the *ById methods pick definitions tied to given
 * story or bug ids through needToAdd. getPrimaryKeyCols derives and caches the columns of the
 * latest primary-key constraint.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.pojo.ChangeLog;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.StructOperType;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseTable extends BaseObject {

	private static final long serialVersionUID = 1L;

	public BaseTable() {
	}

	public BaseTable(String name) {
		super();
		this.name = name;
	}

	private String version = "";
	private UpdateType updateType;
	private String updateId = "";
	private String name;
	private String compression = "";
	private String compress_for = "";
	private String tablespace = "";
	private String comment = "";
	private String moduleCode = "";
	 
	/**
	 * Cache filled by getColumnList; a non-empty list, whether built or passed to setColumnList,
	 * is returned as is without being rebuilt from columnMap.
	 */
	private List<ColumnInfo> columnList = new ArrayList<ColumnInfo>();
	private List<IndexInfo> indexList = new ArrayList<IndexInfo>();
	private List<ConsInfo> consList = new ArrayList<ConsInfo>();
	/**
	 * LinkedHashMap keeps column names in insertion order, so getColumnList and
	 * getColumnsWithCreate list columns in that order. consMap and indexMap are HashMaps, so their
	 * results come in unspecified order.
	 */
	private Map<String, List<ColumnInfo>> columnMap = new LinkedHashMap<String, List<ColumnInfo>>();
	private Map<String, List<ConsInfo>> consMap = new HashMap<String, List<ConsInfo>>();
	private Map<String, List<IndexInfo>> indexMap = new HashMap<String, List<IndexInfo>>();
	private List<ChangeLog> changeLogList = new ArrayList<ChangeLog>();
	private String desc;
	/**
	 * An empty value means not yet derived; getPrimaryKeyCols fills it on demand.
	 */
	private String primaryKeyCols = "";
	
	//是否需要移至回收站再删除
	private boolean needRecycle = true;
	//指定在删除索引/主键时如果不存在是否会报错
	private boolean dropUnExitIndex = false;
	
	//当前表是否是cache表，默认false
	private boolean createCacheTable = false;
	
	//判断是通过升级文件升级还是通过CreateTable文件夹升级
	private boolean upWithCreate = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompression() {
		return compression;
	}

	public void setCompression(String compression) {
		this.compression = compression;
	}

	public String getCompress_for() {
		return compress_for;
	}

	public void setCompress_for(String compress_for) {
		this.compress_for = compress_for;
	}

	public String getTablespace() {
		return tablespace;
	}

	public void setTablespace(String tablespace) {
		this.tablespace = tablespace;
	}

	/**
	 * Lazily builds the column list from the last definition of each column. For a column with
	 * definitions [d1 comment "x", d2 comment "", d3 comment ""], d3 is chosen and its comment
	 * becomes "x". The stored ColumnInfo itself is changed. A name mapped to an empty list makes
	 * get(-1) throw IndexOutOfBoundsException.
	 */
	public List<ColumnInfo> getColumnList() {
		// Rebuilt only while empty, so columns added to columnMap after the first call do not
		// appear until the list is emptied again.
		if (columnList.isEmpty()) {
			//字段取最后一个定义，注释从后往前取
			for (String colName : columnMap.keySet()) {
				List<ColumnInfo> colList = this.columnMap.get(colName);
				int index = colList.size() - 1;
				ColumnInfo info = colList.get(index);
				// 注释为空,从后往前找第一个不为空的
				if (StringUtil.IsNullOrEmpty(info.getComment())) {
					// Scans backwards from the second-to-last definition and stops at the first
					// non-empty comment, so the newest such comment wins.
					for (int i = index - 1; i >= 0; i--) {
						ColumnInfo nowInfo = colList.get(i);
						if (!StringUtil.IsNullOrEmpty(nowInfo.getComment())) {
							info.setComment(nowInfo.getComment());
							break;
						}
					}
				}
				columnList.add(info);
			}
		}
		return columnList;
	}

	public void setColumnList(List<ColumnInfo> columnList) {
		this.columnList = columnList;
	}

	/**
	 * Same lazy cache as getColumnList: the last definition per index name, with no comment
	 * backfill. It is built only while the list is empty.
	 */
	public List<IndexInfo> getIndexList() {
		if (this.indexList.isEmpty()) {
			for (String idxName : indexMap.keySet()) {
				List<IndexInfo> idxList = this.indexMap.get(idxName);
				int index = idxList.size() - 1;
				IndexInfo info = idxList.get(index);
				indexList.add(info);
			}
		}
		return indexList;
	}

	public void setIndexList(List<IndexInfo> indexList) {
		this.indexList = indexList;
	}

	/**
	 * Takes the last definition of each constraint name and caches it in the field. The local
	 * consList inside the loop shadows the field, which is why the add goes through this.consList.
	 */
	public List<ConsInfo> getConsList() {
		if (this.consList.isEmpty()) {
			for (String consName : consMap.keySet()) {
				List<ConsInfo> consList = this.consMap.get(consName);
				int index = consList.size() - 1;
				ConsInfo info = consList.get(index);
				this.consList.add(info);
			}
		}
		return consList;
	}

	public void setConsList(List<ConsInfo> consList) {
		this.consList = consList;
	}

	public Map<String, List<ColumnInfo>> getColumnMap() {
		return columnMap;
	}

	public Map<String, List<ConsInfo>> getConsMap() {
		return consMap;
	}

	public Map<String, List<IndexInfo>> getIndexMap() {
		return indexMap;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the updateType
	 */
	public UpdateType getUpdateType() {
		return updateType;
	}

	/**
	 * @param updateType
	 *            the updateType to set
	 */
	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	/**
	 * @return the updateId
	 */
	public String getUpdateId() {
		return updateId;
	}

	/**
	 * @param updateId
	 *            the updateId to set
	 */
	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}

	/**
	 * For each column, adds at most one entry: the first definition whose operType is CREATE.
	 * Columns that have no CREATE definition are left out.
	 */
	public List<ColumnInfo> getColumnsWithCreate() {
		List<ColumnInfo> list = new ArrayList<ColumnInfo>();
		for (String name : columnMap.keySet()) {
			List<ColumnInfo> l = columnMap.get(name);
			for (ColumnInfo info : l) {
				if (info.getOperType() == StructOperType.CREATE) {
					list.add(info);
					break;
				}
			}

		}
		return list;
	}

	/**
	 * Checks every definition, not just the latest, so one column can contribute several entries
	 * when several of its definitions match the ids.
	 */
	public List<ColumnInfo> getColumnsById(List<String> stroyList, List<String> bugList) {
		List<ColumnInfo> list = new ArrayList<ColumnInfo>();
		for (String name : columnMap.keySet()) {
			for (ColumnInfo info : columnMap.get(name)) {
				if (needToAdd(info.getUpdateType(), info.getUpdateId(), stroyList, bugList)) {
					list.add(info);
				}
			}
		}
		return list;
	}

	/**
	 * Unlike getConsWithCreate, only the first definition of each index is tested. With [ALTER,
	 * CREATE], the index is omitted.
	 */
	public Map<String, IndexInfo> getIndexesWithCreate() {
		Map<String, IndexInfo> map = new HashMap<String, IndexInfo>();
		for (String indexName : indexMap.keySet()) {
			// 只看每个索引的第一条定义
			for (IndexInfo info : indexMap.get(indexName)) {
				if (info.getOperType() == StructOperType.CREATE) {
					map.put(indexName, info);
				}
				// The unconditional break stops after the first element whatever its operType is.
				break;
			}
		}
		return map;
	}

	/**
	 * Keys by the definition's own name rather than the map key. A later matching definition with
	 * the same name overwrites the earlier one.
	 */
	public Map<String, IndexInfo> getIndexByIds(List<String> storyList, List<String> bugList) {
		Map<String, IndexInfo> map = new HashMap<String, IndexInfo>();
		for (String indexName : indexMap.keySet()) {
			for (IndexInfo info : indexMap.get(indexName)) {
				if (needToAdd(info.getUpdateType(), info.getUpdateId(), storyList, bugList)) {
					map.put(info.getName(), info);
				}
			}
		}
		return map;
	}

	/**
	 * Scans each constraint's definitions until the first CREATE and maps the constraint name to
	 * it.
	 */
	public Map<String, ConsInfo> getConsWithCreate() {
		Map<String, ConsInfo> map = new HashMap<String, ConsInfo>();
		for (String consName : consMap.keySet()) {
			for (ConsInfo info : consMap.get(consName)) {
				if (info.getOperType() == StructOperType.CREATE) {
					map.put(consName, info);
					break;
				}
			}
		}
		return map;
	}

	/**
	 * Like getIndexByIds, it keys by info.getName(), so the last matching definition per name is
	 * kept.
	 */
	public Map<String, ConsInfo> getConsByIds(List<String> storyList, List<String> bugsList) {
		Map<String, ConsInfo> map = new HashMap<String, ConsInfo>();
		for (String consName : consMap.keySet()) {
			for (ConsInfo info : consMap.get(consName)) {
				if (needToAdd(info.getUpdateType(), info.getUpdateId(), storyList, bugsList)) {
					map.put(info.getName(), info);
				}
			}

		}
		return map;
	}

	/**
	 * REQUEST definitions are matched against storyList and BUG definitions against bugsList. A
	 * null type, a null or empty list, or any other type gives false. Example: type BUG with id
	 * "B7" and bugsList ["B7"] gives true, while the same id found only in storyList gives false.
	 */
	private boolean needToAdd(UpdateType updateType, String id, List<String> storyList, List<String> bugsList) {
		boolean flag = false;
		if (updateType != null) {
			switch (updateType) {
			case REQUEST:
				if (storyList != null && storyList.size() > 0) {
					if (storyList.contains(id)) {
						flag = true;
					}
				}
				break;
			case BUG:
				if (bugsList != null && bugsList.size() > 0) {
					if (bugsList.contains(id)) {
						flag = true;
					}
				}
				break;
			default:
				break;
			}
		}
		return flag;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public List<ChangeLog> getChangeLogList() {
		return changeLogList;
	}

	public void setChangeLogList(List<ChangeLog> changeLogList) {
		this.changeLogList = changeLogList;
	}

	/**
	 * Scans consMap in its unspecified HashMap order and takes the latest definition of each
	 * constraint. The first one whose type is "P" supplies the columns. If none matches, the field
	 * stays empty and the scan repeats on the next call.
	 */
	public String getPrimaryKeyCols() {
		if (StringUtil.IsNullOrEmpty(this.primaryKeyCols)) {
			String consName;
			List<ConsInfo> consList;
			int index;
			ConsInfo info;
			// 取第一个最新定义为主键的约束的列
			for (Iterator iterator = consMap.keySet().iterator(); iterator.hasNext();) {
				consName = (String) iterator.next();
				consList = consMap.get(consName);
				index = consList.size() - 1;
				info = consList.get(index);
				if (info.getType().equals("P")) {
					primaryKeyCols = info.getColumns();
					// Ensures a trailing comma: constraint columns "ID,CODE" are stored as
					// "ID,CODE,".
					if (!primaryKeyCols.endsWith(",")) {
						primaryKeyCols += ",";
					}
					break;
				}
			}

		}
		return primaryKeyCols;
	}

	public void setPrimaryKeyCols(String primaryKeyCols) {
		this.primaryKeyCols = primaryKeyCols;
	}

	public boolean isNeedRecycle() {
		return needRecycle;
	}

	public void setNeedRecycle(boolean needRecycle) {
		this.needRecycle = needRecycle;
	}

	public boolean isDropUnExitIndex() {
		return dropUnExitIndex;
	}

	public void setDropUnExitIndex(boolean dropUnExitIndex) {
		this.dropUnExitIndex = dropUnExitIndex;
	}

	public boolean isCreateCacheTable() {
		return createCacheTable;
	}

	public void setCreateCacheTable(boolean createCacheTable) {
		this.createCacheTable = createCacheTable;
	}

	public boolean isUpWithCreate() {
		return upWithCreate;
	}

	public void setUpWithCreate(boolean upWithCreate) {
		this.upWithCreate = upWithCreate;
	}
}
