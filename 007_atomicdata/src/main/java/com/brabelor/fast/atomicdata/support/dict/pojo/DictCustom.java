/*
 * Holds one custom dictionary record as plain string properties with paired getters and setters.
 * IDictCustomService takes it as an argument and QueryExistedDictCodeVo carries it in a request.
 * Every field starts as an empty string, so an unset property reads as "" rather than null unless
 * a setter explicitly stores null. No accessor validates or converts, and the n_ prefixed fields
 * are text like the rest.
 */
package com.brabelor.fast.atomicdata.support.dict.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 自定义字典（T_S_DICT_CUSTOM）
 */
public class DictCustom extends BasePojo {

	/**
	 * Fixed serialization id; changing it makes instances serialized under the current value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String c_DICT_TYPE = "";
	private String c_DICT_CODE = "";
	private String c_DICT_VALUE = "";
	/**
	 * Passed together with c_DICT_CODE to IDictCustomService.getDefaultDictByCode, whose
	 * parameters use the same two names.
	 */
	private String c_DICT_CODE_P = "";
	/**
	 * Kept as String although named like a number, so a caller that needs a number must parse it
	 * and handle the empty-string default.
	 */
	private String n_ENABLE = "";
	private String c_DESC = "";
	/**
	 * Text, not a number: compared as strings, "10" sorts before "2", so numeric ordering needs a
	 * parse first.
	 */
	private String n_ORDER = "";
	private String c_AUTH_ORG_CODE = "";
	private String n_EXTEND = "";
	private String n_EDIT = "";
	private String n_DEFAULT = "";
	private String c_ORIGIN = "";
	private String c_DICT_VALUE_P = "";
	/**
	 * Each _NAME field is separate from its partner, such as n_EXTEND. No code here keeps the two
	 * in step, so whoever sets one also sets the other.
	 */
	private String n_EXTEND_NAME = "";
	private String n_EDIT_NAME = "";
	private String n_DEFAULT_NAME = "";
	private String c_ORIGIN_NAME = "";
	private String n_ENABLE_NAME = "";
	/**
	 * These last three properties change only through their setters; nothing in this class derives
	 * them from the code fields.
	 */
	private String modifierName = "";
	private String operatorName = "";
	private String auditStateName = "";

	public String getC_DICT_TYPE() {
		return c_DICT_TYPE;
	}
	public void setC_DICT_TYPE(String c_DICT_TYPE) {
		this.c_DICT_TYPE = c_DICT_TYPE;
	}
	public String getC_DICT_CODE() {
		return c_DICT_CODE;
	}
	public void setC_DICT_CODE(String c_DICT_CODE) {
		this.c_DICT_CODE = c_DICT_CODE;
	}
	public String getC_DICT_VALUE() {
		return c_DICT_VALUE;
	}
	public void setC_DICT_VALUE(String c_DICT_VALUE) {
		this.c_DICT_VALUE = c_DICT_VALUE;
	}
	public String getC_DICT_CODE_P() {
		return c_DICT_CODE_P;
	}
	public void setC_DICT_CODE_P(String c_DICT_CODE_P) {
		this.c_DICT_CODE_P = c_DICT_CODE_P;
	}
	public String getN_ENABLE() {
		return n_ENABLE;
	}
	public void setN_ENABLE(String n_ENABLE) {
		this.n_ENABLE = n_ENABLE;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
	public String getN_ORDER() {
		return n_ORDER;
	}
	public void setN_ORDER(String n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}
	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}
	public String getN_EXTEND() {
		return n_EXTEND;
	}
	public void setN_EXTEND(String n_EXTEND) {
		this.n_EXTEND = n_EXTEND;
	}
	public String getN_EDIT() {
		return n_EDIT;
	}
	public void setN_EDIT(String n_EDIT) {
		this.n_EDIT = n_EDIT;
	}
	public String getN_DEFAULT() {
		return n_DEFAULT;
	}
	public void setN_DEFAULT(String n_DEFAULT) {
		this.n_DEFAULT = n_DEFAULT;
	}
	public String getC_ORIGIN() {
		return c_ORIGIN;
	}
	public void setC_ORIGIN(String c_ORIGIN) {
		this.c_ORIGIN = c_ORIGIN;
	}
	public String getC_DICT_VALUE_P() {
		return c_DICT_VALUE_P;
	}
	public void setC_DICT_VALUE_P(String c_DICT_VALUE_P) {
		this.c_DICT_VALUE_P = c_DICT_VALUE_P;
	}
	public String getN_EXTEND_NAME() {
		return n_EXTEND_NAME;
	}
	public void setN_EXTEND_NAME(String n_EXTEND_NAME) {
		this.n_EXTEND_NAME = n_EXTEND_NAME;
	}
	public String getN_EDIT_NAME() {
		return n_EDIT_NAME;
	}
	public void setN_EDIT_NAME(String n_EDIT_NAME) {
		this.n_EDIT_NAME = n_EDIT_NAME;
	}
	public String getN_DEFAULT_NAME() {
		return n_DEFAULT_NAME;
	}
	public void setN_DEFAULT_NAME(String n_DEFAULT_NAME) {
		this.n_DEFAULT_NAME = n_DEFAULT_NAME;
	}
	public String getC_ORIGIN_NAME() {
		return c_ORIGIN_NAME;
	}
	public void setC_ORIGIN_NAME(String c_ORIGIN_NAME) {
		this.c_ORIGIN_NAME = c_ORIGIN_NAME;
	}
	public String getN_ENABLE_NAME() {
		return n_ENABLE_NAME;
	}
	public void setN_ENABLE_NAME(String n_ENABLE_NAME) {
		this.n_ENABLE_NAME = n_ENABLE_NAME;
	}
	public String getModifierName() {
		return modifierName;
	}
	public void setModifierName(String modifierName) {
		this.modifierName = modifierName;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getAuditStateName() {
		return auditStateName;
	}
	public void setAuditStateName(String auditStateName) {
		this.auditStateName = auditStateName;
	}
}
