/*
 * Holds one post's right on one function: post and function codes and names, the operation bit
 * value, parent codes, ordering and authorization flags. The operation value lives in two
 * synchronized forms, a BigInteger that JSON skips and a decimal string that JSON carries, and
 * each setter rewrites the other form.
 */
package com.brabelor.fast.right.support.post.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.util.BigIntegerUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.math.BigInteger;

public class PostRight extends AuditableParamPojo {
	private static final long serialVersionUID = 2234326661096803381L;
	// 岗位编码
	private String c_POST_CODE;
	// 岗位名称
	private String c_POST_NAME;
	// 功能编号
	private String c_FUN_CODE;
	// 功能名称
	private String c_FUN_NAME;

	// 操作类型的位值
	@JsonIgnore
	private BigInteger n_OPER_VALUE;
	// 操作类型的位值
	private String c_OPER_VALUE;
	// 功能节点放回的位值
	private long n_FUN_OPER_VALUE;
	// 父节点
	private String c_FUN_CODE_P;
	private String code;
	/**
	 * canAuthorization and n_IS_AUTHORIZATION are independent fields; setting the boolean does not
	 * change the int, nor the reverse.
	 */
	private boolean canAuthorization;
	private int n_IS_AUTHORIZATION;
	public boolean isCanAuthorization() {
		return canAuthorization;
	}

	public void setCanAuthorization(boolean canAuthorization) {
		this.canAuthorization = canAuthorization;
	}
	public int getN_IS_AUTHORIZATION() {
		return n_IS_AUTHORIZATION;
	}

	public void setN_IS_AUTHORIZATION(int n_IS_AUTHORIZATION) {
		this.n_IS_AUTHORIZATION = n_IS_AUTHORIZATION;
	}
	/**
	 * 授权类型的父节点
	 */
	private String c_CODE_P;
	/**
	 * 操作权限的添加位次的功能
	 */
	private int n_Add;

	public String getC_CODE_P() {
		return c_CODE_P;
	}

	public void setC_CODE_P(String c_CODE_P) {
		this.c_CODE_P = c_CODE_P;
	}

	private int n_ORDER = 0;

	/**
	 * These three fields are capitalised unlike the rest, and their setters assign without this
	 * because the parameter names differ in case.
	 */
	private String C_DV_OPER_TYPE;
	private String C_OPER_CODE;
	private String C_DV_FUN_CLS;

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
		// A missing value reads as BigIntegerUtil.bigZero instead of null.
		return null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
	}

	public void setN_OPER_VALUE(BigInteger n_OPER_VALUE) {
		// Null becomes bigZero, then the string form is recomputed from it, so after
		// setN_OPER_VALUE(new BigInteger("12")) getC_OPER_VALUE returns "12".
		this.n_OPER_VALUE = null != n_OPER_VALUE ? n_OPER_VALUE : BigIntegerUtil.bigZero;
		this.c_OPER_VALUE = this.n_OPER_VALUE.toString();
	}

	public String getC_OPER_VALUE() {
		return !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
	}

	public void setC_OPER_VALUE(String c_OPER_VALUE) {
		// Null or empty input is stored as "0"; the string is then parsed as decimal, so "5" gives
		// 5, while a non-numeric value such as "a1" throws NumberFormatException after
		// c_OPER_VALUE has already changed.
		this.c_OPER_VALUE = !StringUtil.IsNullOrEmpty(c_OPER_VALUE) ? c_OPER_VALUE : "0";
		this.n_OPER_VALUE = new BigInteger(this.c_OPER_VALUE);
	}

	/**
	 * A long, unlike the BigInteger operation value, so this function value is limited to 64 bits.
	 */
	public long getN_FUN_OPER_VALUE() {
		return n_FUN_OPER_VALUE;
	}

	public void setN_FUN_OPER_VALUE(long n_FUN_OPER_VALUE) {
		this.n_FUN_OPER_VALUE = n_FUN_OPER_VALUE;
	}

	public String getC_FUN_CODE_P() {
		return c_FUN_CODE_P;
	}

	public void setC_FUN_CODE_P(String c_FUN_CODE_P) {
		this.c_FUN_CODE_P = c_FUN_CODE_P;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getN_Add() {
		return n_Add;
	}

	public void setN_Add(int n_Add) {
		this.n_Add = n_Add;
	}

	public int getN_ORDER() {
		return n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}

	public String getC_DV_OPER_TYPE() {
		return C_DV_OPER_TYPE;
	}

	public void setC_DV_OPER_TYPE(String c_DV_OPER_TYPE) {
		C_DV_OPER_TYPE = c_DV_OPER_TYPE;
	}

	public String getC_OPER_CODE() {
		return C_OPER_CODE;
	}

	public void setC_OPER_CODE(String c_OPER_CODE) {
		C_OPER_CODE = c_OPER_CODE;
	}

	public String getC_DV_FUN_CLS() {
		return C_DV_FUN_CLS;
	}

	public void setC_DV_FUN_CLS(String c_DV_FUN_CLS) {
		C_DV_FUN_CLS = c_DV_FUN_CLS;
	}
}
