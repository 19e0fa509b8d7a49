/*
 * Holds a product line's code, its name and its version as three strings.
 */
package com.brabelor.fast.systemmanager.support.version.pojo;

import java.io.Serializable;

/**
 * 产品线及其版本
 */
public class DistributedVersoin implements Serializable {

	/**
	 * Implements Serializable directly rather than extending BasePojo as the other data classes
	 * here do, so it carries only these three fields.
	 */
	private static final long serialVersionUID = 1L;

	private String productLineCode;
	private String productLineName;
	private String version;

	public String getProductLineCode() {
		return productLineCode;
	}

	public void setProductLineCode(String productLineCode) {
		this.productLineCode = productLineCode;
	}

	public String getProductLineName() {
		return productLineName;
	}

	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
