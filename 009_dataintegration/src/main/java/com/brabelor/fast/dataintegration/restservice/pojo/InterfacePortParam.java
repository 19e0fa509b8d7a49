/*
 * Carries the report interface port query parameters, bound from XML by JAXB. With FIELD access
 * the private fields themselves are bound, so the getters and setters play no part in binding.
 * portCodes is one comma-separated string that the REST service splits into a list.
 */
package com.brabelor.fast.dataintegration.restservice.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>查询报表字段定义参数</p>
 */
@XmlRootElement(name = "InterfacePortParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class InterfacePortParam {

	/** 页面编码 */
	private String pageName;

	/** 报表分类编码 */
	private String catalogCode;

	/** 报表编码 */
	private String reportCode;

	/** 接口点编码 ，字符串，以逗号分隔*/
	private String portCodes;

	/** 接口点构测默认值 */
	private boolean expDefault = true;

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getCatalogCode() {
		return catalogCode;
	}

	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getPortCodes() {
		return portCodes;
	}

	public void setPortCodes(String portCodes) {
		this.portCodes = portCodes;
	}

	/**
	 * The field starts as true, so this stays true unless a setter call or the bound input sets it
	 * to false.
	 */
	public boolean isExpDefault() {
		return expDefault;
	}

	public void setExpDefault(boolean expDefault) {
		this.expDefault = expDefault;
	}

}
