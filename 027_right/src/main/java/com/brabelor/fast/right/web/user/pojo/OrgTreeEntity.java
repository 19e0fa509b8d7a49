/*
 * Adds to TreeEntity the codes, name, type and description of an organisation node plus an audit
 * state, all through plain getters and setters.
 */
package com.brabelor.fast.right.web.user.pojo;

import com.brabelor.fast.webplus.support.modle.TreeEntity;

/**
 * 组织机构树节点（权限组织 + 公司组织）
 */
public class OrgTreeEntity extends TreeEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Set independently of the corporate codes; a node may carry either or both, as no setter
	 * checks them.
	 */
	private String c_AUTH_ORG_CODE;
	private String c_CORP_ORG_CODE;
	private String c_CORP_ORG_CODE_P;
	private String c_CORP_ORG_NAME;
	private String c_ORG_TYPE;
	private String c_DESC;
	/**
	 * A primitive int, so an unset audit state reads as 0, while every String field reads as null.
	 */
	private int auditState;

	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}

	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}

	public String getC_CORP_ORG_CODE() {
		return c_CORP_ORG_CODE;
	}

	public void setC_CORP_ORG_CODE(String c_CORP_ORG_CODE) {
		this.c_CORP_ORG_CODE = c_CORP_ORG_CODE;
	}

	public String getC_CORP_ORG_CODE_P() {
		return c_CORP_ORG_CODE_P;
	}

	public void setC_CORP_ORG_CODE_P(String c_CORP_ORG_CODE_P) {
		this.c_CORP_ORG_CODE_P = c_CORP_ORG_CODE_P;
	}

	public String getC_CORP_ORG_NAME() {
		return c_CORP_ORG_NAME;
	}

	public void setC_CORP_ORG_NAME(String c_CORP_ORG_NAME) {
		this.c_CORP_ORG_NAME = c_CORP_ORG_NAME;
	}

	public String getC_ORG_TYPE() {
		return c_ORG_TYPE;
	}

	public void setC_ORG_TYPE(String c_ORG_TYPE) {
		this.c_ORG_TYPE = c_ORG_TYPE;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public int getAuditState() {
		return auditState;
	}

	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}
}
