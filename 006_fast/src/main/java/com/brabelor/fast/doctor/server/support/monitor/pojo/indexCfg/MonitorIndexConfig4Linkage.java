/*
 * Plain data holder with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.brabelor.framework.api.common.co.BasePojo;

/** The binding of an index to a dashboard: alias, order and width. */
public class MonitorIndexConfig4Linkage extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The id of the binding itself, besides the indexCode it binds.
	 */
	private String linkId;
	private String indexCode;
	/**
	 * The alias is stored as given and may be null.
	 */
	private String indexAlias;
	/**
	 * Primitive ints, so an unset order or width reads 0, and no range is checked.
	 */
	private int order;
	private int cols;

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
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

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}
}
