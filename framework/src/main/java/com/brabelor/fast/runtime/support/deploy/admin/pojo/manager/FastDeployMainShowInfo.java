/*
 * Bundles the three lists one grid needs: column heads and rows as string maps, and the MenuTree
 * items that belong to no group. The lists are stored by reference as given.
 */
package com.brabelor.fast.runtime.support.deploy.admin.pojo.manager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.brabelor.deploy.pojo.manager.MenuTree;

/** The deploy-space main grid: column heads, rows and the metadata that is in no group. */
public class FastDeployMainShowInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * One map per column head, with string keys and values.
	 */
	private List<Map<String, String>> gridHeadInfo;
	/**
	 * One map per row, with string keys and values. This class does not tie a row's keys to the
	 * heads in gridHeadInfo.
	 */
	private List<Map<String, String>> gridData;
	private List<MenuTree> unGroupData;

	public List<Map<String, String>> getGridHeadInfo() {
		return gridHeadInfo;
	}

	public void setGridHeadInfo(List<Map<String, String>> gridHeadInfo) {
		this.gridHeadInfo = gridHeadInfo;
	}

	public List<Map<String, String>> getGridData() {
		return gridData;
	}

	public void setGridData(List<Map<String, String>> gridData) {
		this.gridData = gridData;
	}

	public List<MenuTree> getUnGroupData() {
		return unGroupData;
	}

	public void setUnGroupData(List<MenuTree> unGroupData) {
		this.unGroupData = unGroupData;
	}
}
