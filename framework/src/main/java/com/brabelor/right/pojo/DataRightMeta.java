/*
 * Describes one registered data-right type as a bean: application code, type code and name,
 * provider class name, status, invoke type and URL. IFastDataRightService.register takes a list of
 * these.
 */
package com.brabelor.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A registered kind of data right: the application, the provider class or remote address that serves it. */
public class DataRightMeta extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String appCode;
	private String type;
	private String typeName;
	/**
	 * clazz holds a class name as a plain string, not a Class, so this bean neither loads nor
	 * checks it.
	 */
	private String clazz;
	private String status;
	/**
	 * invokeType and url are unchecked strings, and the bean does not check them against each
	 * other or against clazz.
	 */
	private String invokeType;
	private String url;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInvokeType() {
		return invokeType;
	}

	public void setInvokeType(String invokeType) {
		this.invokeType = invokeType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
