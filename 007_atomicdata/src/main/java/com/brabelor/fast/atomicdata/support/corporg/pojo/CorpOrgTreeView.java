/*
 * Carries one node of the organisation tree as bean properties on top of AuditableParamPojo. A
 * node has an organisation code and name, the C_CORP_ORG_CODE_P code, an authorised-organisation
 * code, a description, a type, an integer level, and nodeCode and parentCode values.
 */
package com.brabelor.fast.atomicdata.support.corporg.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * 机构树的节点：组织机构（C_ORG_TYPE "0"）或授权机构（"1"）
 */
public class CorpOrgTreeView extends AuditableParamPojo {

	/**
	 * Fixes the serialized form's version, so instances written before a recompile of this class
	 * can still be read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * String fields start empty, so a property that is never set reads as "" rather than null.
	 */
	private String c_CORP_ORG_CODE = "";
	private String c_CORP_ORG_NAME = "";
	private String c_CORP_ORG_CODE_P = "";
	private String c_AUTH_ORG_CODE = "";
	private String c_DESC = "";
	private String c_ORG_TYPE = "";
	/**
	 * Defaults to 0 when it is not set.
	 */
	private int n_Level;
	private String nodeCode = "";
	private String parentCode = "";

	public String getC_CORP_ORG_CODE() {
		return c_CORP_ORG_CODE;
	}
	public void setC_CORP_ORG_CODE(String c_CORP_ORG_CODE) {
		this.c_CORP_ORG_CODE = c_CORP_ORG_CODE;
	}
	public String getC_CORP_ORG_NAME() {
		return c_CORP_ORG_NAME;
	}
	public void setC_CORP_ORG_NAME(String c_CORP_ORG_NAME) {
		this.c_CORP_ORG_NAME = c_CORP_ORG_NAME;
	}
	public String getC_CORP_ORG_CODE_P() {
		return c_CORP_ORG_CODE_P;
	}
	public void setC_CORP_ORG_CODE_P(String c_CORP_ORG_CODE_P) {
		this.c_CORP_ORG_CODE_P = c_CORP_ORG_CODE_P;
	}
	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}
	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
	public String getC_ORG_TYPE() {
		return c_ORG_TYPE;
	}
	public void setC_ORG_TYPE(String c_ORG_TYPE) {
		this.c_ORG_TYPE = c_ORG_TYPE;
	}
	public int getN_Level() {
		return n_Level;
	}
	public void setN_Level(int n_Level) {
		this.n_Level = n_Level;
	}
	public String getNodeCode() {
		return nodeCode;
	}
	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}
	public String getParentCode() {
		return parentCode;
	}
	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
}
