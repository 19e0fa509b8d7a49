/*
 * Adds a port code to the function code and business conditions it inherits from
 * QueryConfigExtByCondVo.
 */
package com.brabelor.fast.document.support.config.vo;

/**
 * getDocumentConfigByCond的参数：功能编码、组合代码和业务条件
 */
public class QueryConfigByCondVo extends QueryConfigExtByCondVo {

	private String portCode;

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}
}
