/*
 * Plain data holder with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.vo;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;

/** One index-to-dashboard binding as the UI saves it, with its view parameter values. */
public class IndexBoardLinkageSaveVo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The dashboard and index codes name the two sides of the binding.
	 */
	private String dashboardCode;
	private String indexCode;
	/**
	 * The alias is stored as given, with no check against the index name.
	 */
	private String indexAlias;
	/**
	 * Primitive ints, so width and order read 0 when unset.
	 */
	private int cols;
	private int order;
	/**
	 * Values as IndexParamValueVo items; the field is null until set, not an empty list.
	 */
	private List<IndexParamValueVo> paramValues;

	public String getDashboardCode() {
		return dashboardCode;
	}

	public void setDashboardCode(String dashboardCode) {
		this.dashboardCode = dashboardCode;
	}

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getIndexAlias() {
		return indexAlias;
	}

	public void setIndexAlias(String indexAlias) {
		this.indexAlias = indexAlias;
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

	public List<IndexParamValueVo> getParamValues() {
		return paramValues;
	}

	public void setParamValues(List<IndexParamValueVo> paramValues) {
		this.paramValues = paramValues;
	}
}
