/*
 * Pairs a DocumentConfig object with an operation-status string; both are stored by reference and
 * returned exactly as set.
 */
package com.brabelor.fast.document.support.config.vo;

import com.brabelor.fast.document.support.config.pojo.DocumentConfig;

/**
 * isExistsDocumentConfig的参数：组件配置和操作状态
 */
public class QueryExistsConfigVo {

	private DocumentConfig pojo;
	private String operStatus;

	public DocumentConfig getPojo() {
		return pojo;
	}

	public void setPojo(DocumentConfig pojo) {
		this.pojo = pojo;
	}

	public String getOperStatus() {
		return operStatus;
	}

	public void setOperStatus(String operStatus) {
		this.operStatus = operStatus;
	}
}
