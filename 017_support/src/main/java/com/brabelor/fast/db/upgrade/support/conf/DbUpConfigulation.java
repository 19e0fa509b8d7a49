/*
 * Holds upgrade settings in memory. These cover flags for automatic upgrade and multi-version
 * mode, skip lists of requirement and bug ids, and per-component tablespaces and XML paths. They
 * also cover the parallel size, the update order, per-app info, and SQL to run before and after
 * upgrading. Values come in through setters and the add and parse helpers. Getters for lists and
 * maps return the stored objects themselves, so a caller that changes them changes this
 * configuration. Lookups for a component that was never added return null for tablespaces but an
 * empty string for XML paths.
 */
package com.brabelor.fast.db.upgrade.support.conf;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 配置文件信息类
 */
public class DbUpConfigulation {

	/**
	 * 是否自动升级,默认false
	 */
	private boolean autoUpdate = false;

	public boolean isAutoUpdate() {
		return autoUpdate;
	}

	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}

	/**
	 * Only the text "true", in any letter case, turns automatic upgrade on; null, "yes" or "1"
	 * turn it off.
	 */
	public void parseAutoUpdate(String autoUp) {
		this.autoUpdate = "true".equalsIgnoreCase(autoUp);
	}

	/*
	 * 是否多版本
	 */
	private boolean distribute = false;

	public boolean isDistribute() {
		return distribute;
	}

	public void setDistribute(boolean distribute) {
		this.distribute = distribute;
	}

	/**
	 * 公共版本出来后修改【公共版本信息，之前所有非公共版本信息】
	 */
	private Map<String, String> publicAppMap = new HashMap<String, String>();

	public Map<String, String> getPublicAppMap() {
		return publicAppMap;
	}

	public void setPublicAppMap(Map<String, String> publicAppMap) {
		this.publicAppMap = publicAppMap;
	}

	/**
	 * 取消删除不存在的索引操作
	 */
	private boolean dropUnExistIndex = false;

	public boolean isDropUnExistIndex() {
		return dropUnExistIndex;
	}

	public void setDropUnExistIndex(boolean dropUnExistIndex) {
		this.dropUnExistIndex = dropUnExistIndex;
	}

	/**
	 * Ordered list of requirement ids; addReqSkips keeps duplicates out.
	 */
	private List<String> skipReqIds = new ArrayList<String>();

	public List<String> getSkipReqIds() {
		return skipReqIds;
	}

	/**
	 * The pattern splits on a comma or a pipe, because "[|]" is a character class holding only
	 * "|"; "R1,R2|R1" adds R1 and R2 once each. Parts are not trimmed, so "R1, R2" stores " R2"
	 * with its space, and an empty string adds one empty id.
	 */
	public void addReqSkips(String ids) {
		String[] idArray = ids.split(",|[|]");
		for (String id : idArray) {
			if (!skipReqIds.contains(id)) {
				skipReqIds.add(id);
			}
		}
	}

	private List<String> skipBugIds = new ArrayList<String>();

	public List<String> getSkipBugIds() {
		return skipBugIds;
	}

	/**
	 * Uses the same splitting and duplicate check as addReqSkips, but writes to the bug id list.
	 */
	public void addBugSkips(String ids) {
		String[] idArray = ids.split(",|[|]");
		for (String id : idArray) {
			if (!skipBugIds.contains(id)) {
				skipBugIds.add(id);
			}
		}
	}

	private Map<String, TableSpaceInfo> tableSpaceInfoMap = new HashMap<String, TableSpaceInfo>();

	/**
	 * Returns null for a component that was never added; otherwise it returns whatever
	 * addTableSpaceInfo last stored, including null.
	 */
	public String getTbTableSpace(String component) {
		if (tableSpaceInfoMap.containsKey(component))
			return tableSpaceInfoMap.get(component).getTbTableSpace();
		else
			return null;
	}

	public String getIdxTableSpace(String componet) {
		if (tableSpaceInfoMap.containsKey(componet))
			return tableSpaceInfoMap.get(componet).getIdxTableSpace();
		else
			return null;
	}

	/**
	 * An existing entry for the component is reused and both names are overwritten, so the last
	 * call wins.
	 */
	public void addTableSpaceInfo(String component, String tbTableSpace,
                                  String idxTableSpace) {
		if (!tableSpaceInfoMap.containsKey(component)) {
			tableSpaceInfoMap.put(component, new TableSpaceInfo());
		}
		TableSpaceInfo info = tableSpaceInfoMap.get(component);
		info.setTbTableSpace(tbTableSpace);
		info.setIdxTableSpace(idxTableSpace);
	}

	private Map<String, UpdateXmlInfo> updateXmlInfoMap = new HashMap<String, UpdateXmlInfo>();

	/**
	 * A later call for the same component replaces its earlier pair of paths.
	 */
	public void addUpdateXmlInfo(String commponent, String dataXmlPath,
                                 String structXmlPath) {
		UpdateXmlInfo info = new UpdateXmlInfo(dataXmlPath, structXmlPath);
		updateXmlInfoMap.put(commponent, info);
	}

	/**
	 * A component that was never added yields an empty string rather than null, and so does
	 * getStructXmlPath.
	 */
	public String getDataXmlPath(String commponent) {
		String path = "";
		if (updateXmlInfoMap.containsKey(commponent)) {
			path = updateXmlInfoMap.get(commponent).getDataXmlPath();
		}
		return path;
	}

	public String getStructXmlPath(String commponent) {
		String path = "";
		if (updateXmlInfoMap.containsKey(commponent)) {
			path = updateXmlInfoMap.get(commponent).getStructXmlPath();
		}
		return path;
	}

	/**
	 * Starts at 1, and the setter stores any value as given.
	 */
	private int parallelSize = 1;

	public int getParallelSize() {
		return parallelSize;
	}

	public void setParallelSize(int parallelSize) {
		this.parallelSize = parallelSize;
	}

	/**
	 * Replaced wholesale by the setter; the getter returns the stored list itself.
	 */
	private List<String> updateOrderList = new ArrayList<String>();

	public List<String> getUpdateOrderList() {
		return updateOrderList;
	}

	public void setUpdateOrderList(List<String> updateOrderList) {
		this.updateOrderList = updateOrderList;
	}

	private Map<String, DbUpAppInfo> appInfoMap = new HashMap<String, DbUpAppInfo>();

	public Map<String, DbUpAppInfo> getAppInfoMap() {
		return appInfoMap;
	}

	public void setAppInfoMap(Map<String, DbUpAppInfo> appInfoMap) {
		this.appInfoMap = appInfoMap;
	}

	/**
	 * 需要升级到的版本信息
	 */
	private Map<String, String> needExecuteAppMap = new HashMap<String, String>();

	public Map<String, String> getNeedExecuteAppMap() {
		return needExecuteAppMap;
	}

	public void setNeedExecuteAppMap(Map<String, String> needExecuteAppMap) {
		this.needExecuteAppMap = needExecuteAppMap;
	}

	/**
	 * 升级前需要执行的语句
	 */
	private Map<String, String> exeBeforeSQLMap = new HashMap<String, String>();

	public Map<String, String> getExeBeforeSQLMap() {
		return exeBeforeSQLMap;
	}

	public void setExeBeforeSQLMap(Map<String, String> exeBeforeSQLMap) {
		this.exeBeforeSQLMap = exeBeforeSQLMap;
	}

	/**
	 * 升级后需要执行的语句
	 */
	private Map<String, String> exeAfterSQLMap = new HashMap<String, String>();

	public Map<String, String> getExeAfterSQLMap() {
		return exeAfterSQLMap;
	}

	public void setExeAfterSQLMap(Map<String, String> exeAfterSQLMap) {
		this.exeAfterSQLMap = exeAfterSQLMap;
	}

	/**
	 * 如果升级创建新表，并且有初始数据
	 * 当一张表中有至少upWithCreateTableDataCount条的变更记录，才创建这张表，并执行初始化语句
	 * 默认值-1，表示不做任何处理。
	 */
	private int upWithCreateTableDataCount = -1;

	public int getUpWithCreateTableDataCount() {
		return upWithCreateTableDataCount;
	}

	public void setUpWithCreateTableDataCount(int upWithCreateTableDataCount) {
		this.upWithCreateTableDataCount = upWithCreateTableDataCount;
	}

	/**
	 * 升级前需要执行的创建表。
	 */
	private List<String> upWithCreateTableNames = new ArrayList<String>();

	public List<String> getUpWithCreateTableNames() {
		return upWithCreateTableNames;
	}

	public void setUpWithCreateTableNames(List<String> upWithCreateTableNames) {
		this.upWithCreateTableNames = upWithCreateTableNames;
	}
}
