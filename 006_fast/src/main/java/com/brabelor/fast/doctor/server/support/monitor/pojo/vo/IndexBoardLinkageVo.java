/*
 * Plain data holder joining an index's code, name and alias with a dashboard's code and name, plus
 * layout and view fields, with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.vo;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.framework.api.common.co.BasePojo;

/** One index-to-dashboard binding as the UI lists it. */
public class IndexBoardLinkageVo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String indexCode;
	private String indexName;
	/**
	 * Kept beside indexName, and neither is derived from the other here.
	 */
	private String indexAliasName;
	private String dashboardCode;
	private String dashboardName;
	/**
	 * Primitive ints, so they read 0 when unset.
	 */
	private int cols;
	private int order;
	/**
	 * One of CHART, TABLE or CUSTOM, or null.
	 */
	private IndexViewType viewType;
	/**
	 * The parameter description as one String, unlike the IndexParamValueVo list in
	 * IndexBoardLinkageSaveVo.
	 */
	private String viewParamDesc;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getIndexAliasName() {
		return indexAliasName;
	}

	public void setIndexAliasName(String indexAliasName) {
		this.indexAliasName = indexAliasName;
	}

	public String getDashboardCode() {
		return dashboardCode;
	}

	public void setDashboardCode(String dashboardCode) {
		this.dashboardCode = dashboardCode;
	}

	public String getDashboardName() {
		return dashboardName;
	}

	public void setDashboardName(String dashboardName) {
		this.dashboardName = dashboardName;
	}

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public IndexViewType getViewType() {
		return viewType;
	}

	public void setViewType(IndexViewType viewType) {
		this.viewType = viewType;
	}

	public String getViewParamDesc() {
		return viewParamDesc;
	}

	public void setViewParamDesc(String viewParamDesc) {
		this.viewParamDesc = viewParamDesc;
	}
}
