/*
 * Carries one user/post/function row, with its operation value held twice: as a BigInteger, which
 * @JsonIgnore keeps out of JSON, and as decimal text, which is serialised. Each of the two
 * operation setters writes both fields, so they stay in step whichever form a caller or
 * deserialiser supplies. Null or empty input becomes zero in both forms. The getters also fall
 * back to zero when a field was never set.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.math.BigInteger;

public class UserPostRight extends AuditableParamPojo {

	private static final long serialVersionUID = 2896013465665856027L;
	/**
	 * 用户编号
	 */
	private String c_USER_CODE;

	/**
	 * 用户名称
	 */
	private String c_USER_NAME;

	/**
	 * 是否授权
	 */
	private int n_IS_AUTHORIZATION;
	
	/**
	 * 岗位编号
	 */
	private String c_POST_CODE;
	
	/**
	 * 岗位名称
	 */
	private String c_POST_NAME;
	
	/**
	 * 功能编号
	 */
	private String c_FUN_CODE;
	
	/**
	 * 功能名称
	 */
	private String c_FUN_NAME;
	
	/**
	 * 操作编码
	 */
	@JsonIgnore
	private BigInteger n_OPER_VALUE;
	
	/**
	 * 操作编码
	 */
	private String c_OPER_VALUE;

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_USER_NAME() {
		return c_USER_NAME;
	}

	public void setC_USER_NAME(String c_USER_NAME) {
		this.c_USER_NAME = c_USER_NAME;
	}

	public int getN_IS_AUTHORIZATION() {
		return n_IS_AUTHORIZATION;
	}

	public void setN_IS_AUTHORIZATION(int n_IS_AUTHORIZATION) {
		this.n_IS_AUTHORIZATION = n_IS_AUTHORIZATION;
	}

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	public String getC_POST_NAME() {
		return c_POST_NAME;
	}

	public void setC_POST_NAME(String c_POST_NAME) {
		this.c_POST_NAME = c_POST_NAME;
	}

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public String getC_FUN_NAME() {
		return c_FUN_NAME;
	}

	public void setC_FUN_NAME(String c_FUN_NAME) {
		this.c_FUN_NAME = c_FUN_NAME;
	}

	public BigInteger getN_OPER_VALUE() {
		// Returns BigIntegerUtil.bigZero instead of null for an instance whose operation value was
		// never set.
		return null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
	}

	/**
	 * Replaces null with BigIntegerUtil.bigZero before deriving the text form, so a null argument
	 * never reaches toString().
	 */
	public void setN_OPER_VALUE(BigInteger n_OPER_VALUE) {
		this.n_OPER_VALUE = null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
		// Example: setN_OPER_VALUE(BigInteger.valueOf(12)) makes getC_OPER_VALUE() return "12".
		this.c_OPER_VALUE = this.n_OPER_VALUE.toString();
	}

	public String getC_OPER_VALUE() {
		// A fresh instance, or one whose text was set to "", reads as "0".
		return !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
	}

	public void setC_OPER_VALUE(String c_OPER_VALUE) {
		// Null or "" is stored as "0", so the parse on the next line always gets non-empty text.
		this.c_OPER_VALUE = !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
		// new BigInteger parses base-10 text, so "12" yields 12, while text such as "1a" throws
		// NumberFormatException with c_OPER_VALUE already assigned.
		this.n_OPER_VALUE = new BigInteger(this.c_OPER_VALUE);
	}



}
