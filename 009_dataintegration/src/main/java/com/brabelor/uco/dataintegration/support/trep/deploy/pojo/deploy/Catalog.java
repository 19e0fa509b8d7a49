/*
 * Holds a catalog code and name plus a reference to another Catalog, so catalogs can be linked
 * into a chain through parentCatalog.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

public class Catalog extends BasePojo {
	private String catalogCode;

	private String catalogName;

	/**
	 * A walk up the chain stops where parentCatalog is null, which is also its value until set.
	 */
	private Catalog parentCatalog;

	public String getCatalogCode() {
		return catalogCode;
	}

	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public Catalog getParentCatalog() {
		return parentCatalog;
	}

	public void setParentCatalog(Catalog parentCatalog) {
		this.parentCatalog = parentCatalog;
	}

}
