package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;

/**
 * 页面查询条件：产品（逗号分隔）、SQL 关键字、版本、需求或BUG编号、执行状态。
 */
public class QueryPojo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String products;
	private String sql;
	private String version;
	private String reqOrBug;
	private String status;

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getReqOrBug() {
		return reqOrBug;
	}

	public void setReqOrBug(String reqOrBug) {
		this.reqOrBug = reqOrBug;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
